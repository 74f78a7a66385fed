// Stand-in for CommonTitleBar (com.wuhenzhizao.titlebar.widget), written from this app's callers:
// a title bar with a left button, a centre text and a right text or view.
package com.wuhenzhizao.titlebar.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.wuhenzhizao.titlebar.R;

/**
 * The bar is set from the layout's attributes (values/attrs_titlebar.xml): leftType / leftText /
 * leftTextColor / leftImageResource, centerText / centerTextColor, rightType / rightText /
 * rightTextColor. A click on the left element reports action 2, on the right text action 3, each
 * with the clicked element's text as extra (null for the image button). Without a background of
 * its own the bar takes the theme's colorPrimary.
 */
public class CommonTitleBar extends RelativeLayout {

    /** Told of clicks on the bar's elements. */
    public interface OnTitleBarListener {
        void onClicked(View v, int action, String extra);
    }

    public static final int ACTION_LEFT_BUTTON = 2;
    public static final int ACTION_RIGHT_TEXT = 3;

    private static final int TYPE_NONE = 0;
    private static final int TYPE_TEXT = 1;
    private static final int TYPE_IMAGE_BUTTON = 2;

    private final TextView centerTextView;
    private final FrameLayout rightLayout;
    private OnTitleBarListener listener;

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight(dp(48));
        if (getBackground() == null) {
            // No background in the layout: the theme's primary colour, under the white texts.
            TypedValue primary = new TypedValue();
            if (context.getTheme().resolveAttribute(R.attr.colorPrimary, primary, true)) {
                setBackgroundColor(primary.data);
            }
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleBar);
        try {
            int side = dp(12);

            int leftType = a.getInt(R.styleable.CommonTitleBar_leftType, TYPE_IMAGE_BUTTON);
            View leftView = null;
            if (leftType == TYPE_TEXT) {
                leftView = sideText(a.getString(R.styleable.CommonTitleBar_leftText),
                        a.getColor(R.styleable.CommonTitleBar_leftTextColor, Color.WHITE));
            } else if (leftType == TYPE_IMAGE_BUTTON) {
                ImageButton button = new ImageButton(context);
                Drawable image = AppCompatResources.getDrawable(context, a.getResourceId(
                        R.styleable.CommonTitleBar_leftImageResource, R.drawable.abc_ic_ab_back_material));
                button.setImageDrawable(image);
                button.setBackgroundColor(Color.TRANSPARENT);
                leftView = button;
            }
            if (leftView != null) {
                leftView.setPadding(side, 0, side, 0);
                leftView.setOnClickListener(v -> report(v, ACTION_LEFT_BUTTON));
                LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                params.addRule(ALIGN_PARENT_LEFT);
                params.addRule(CENTER_VERTICAL);
                addView(leftView, params);
            }

            centerTextView = new TextView(context);
            centerTextView.setText(a.getString(R.styleable.CommonTitleBar_centerText));
            centerTextView.setTextColor(a.getColor(R.styleable.CommonTitleBar_centerTextColor, Color.WHITE));
            centerTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            centerTextView.setSingleLine(true);
            centerTextView.setEllipsize(TextUtils.TruncateAt.END);
            centerTextView.setMaxWidth(getResources().getDisplayMetrics().widthPixels * 3 / 5);
            LayoutParams centerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            centerParams.addRule(CENTER_IN_PARENT);
            addView(centerTextView, centerParams);

            rightLayout = new FrameLayout(context);
            String rightText = a.getString(R.styleable.CommonTitleBar_rightText);
            int rightType = a.getInt(R.styleable.CommonTitleBar_rightType,
                    TextUtils.isEmpty(rightText) ? TYPE_NONE : TYPE_TEXT);
            if (rightType == TYPE_TEXT) {
                TextView rightTextView = sideText(rightText,
                        a.getColor(R.styleable.CommonTitleBar_rightTextColor, Color.WHITE));
                rightTextView.setPadding(side, 0, side, 0);
                rightTextView.setOnClickListener(v -> report(v, ACTION_RIGHT_TEXT));
                rightLayout.addView(rightTextView, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT));
            }
            LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            rightParams.addRule(ALIGN_PARENT_RIGHT);
            rightParams.addRule(CENTER_VERTICAL);
            addView(rightLayout, rightParams);
        } finally {
            a.recycle();
        }
    }

    /** Wrapped, the bar is its minimum height: its side views fill the height, so cannot size it. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(getMinimumHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private TextView sideText(CharSequence text, int color) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setGravity(Gravity.CENTER_VERTICAL);
        return view;
    }

    private void report(View v, int action) {
        if (listener != null) {
            String extra = v instanceof TextView ? ((TextView) v).getText().toString() : null;
            listener.onClicked(v, action, extra);
        }
    }

    public void setListener(OnTitleBarListener listener) {
        this.listener = listener;
    }

    public TextView getCenterTextView() {
        return centerTextView;
    }

    /** Puts the view in the right slot in place of whatever was there (the right text included). */
    public void setRightView(View view) {
        rightLayout.removeAllViews();
        rightLayout.addView(view, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL));
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }
}
