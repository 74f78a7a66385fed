// Stand-in for TSnackbar (com.androidadvance.topsnackbar), written from this app's callers: a short
// message bar shown at the top of a window.
package com.androidadvance.topsnackbar;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * make(view, text, duration) builds a bar whose text view is R.id.snackbar_text; show() puts it
 * at the top of the content area of the view's window, in place of any bar still shown, and
 * takes it away after the duration. Durations: 0 long (2750 ms), -1 short (1500 ms), -2 until
 * the action is tapped, a positive value in milliseconds. The action is shown only with a text.
 */
public final class TSnackbar {

    public static final int LENGTH_LONG = 0;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_INDEFINITE = -2;

    /** The bar on screen now, taken away when another is shown. */
    private static WeakReference<TSnackbar> current = new WeakReference<>(null);

    private final ViewGroup parent;
    private final LinearLayout view;
    private final Button actionView;
    private final int duration;
    private final Runnable dismiss = this::dismiss;

    private TSnackbar(ViewGroup parent, CharSequence text, int duration) {
        this.parent = parent;
        this.duration = duration;
        Context context = parent.getContext();
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.HORIZONTAL);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setBackgroundColor(0xFF323232);
        view.setPadding(dp(context, 16), 0, dp(context, 8), 0);
        view.setMinimumHeight(dp(context, 48));
        view.setClickable(true);

        TextView textView = new TextView(context);
        textView.setId(R.id.snackbar_text);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setMaxLines(2);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        int vertical = dp(context, 14);
        textView.setPadding(0, vertical, 0, vertical);
        view.addView(textView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));

        actionView = new Button(context);
        actionView.setBackgroundColor(Color.TRANSPARENT);
        actionView.setVisibility(View.GONE);
        view.addView(actionView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /** A bar for the window that holds the view (not shown until show()). */
    public static TSnackbar make(View view, CharSequence text, int duration) {
        if (view == null) {
            throw new IllegalArgumentException("TSnackbar needs a view in a window");
        }
        View root = view.getRootView();
        View content = root.findViewById(android.R.id.content);
        ViewGroup parent = content instanceof ViewGroup ? (ViewGroup) content
                : root instanceof ViewGroup ? (ViewGroup) root : null;
        if (parent == null) {
            throw new IllegalArgumentException("TSnackbar needs a view in a window");
        }
        return new TSnackbar(parent, text, duration);
    }

    /** The action: shown with a non-empty text; a tap calls the listener and takes the bar away. */
    public TSnackbar setAction(CharSequence text, View.OnClickListener listener) {
        if (TextUtils.isEmpty(text)) {
            actionView.setVisibility(View.GONE);
            actionView.setOnClickListener(null);
        } else {
            actionView.setText(text);
            actionView.setVisibility(View.VISIBLE);
            actionView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(v);
                }
                dismiss();
            });
        }
        return this;
    }

    public TSnackbar setActionTextColor(int color) {
        actionView.setTextColor(color);
        return this;
    }

    /** The bar itself; its text view is R.id.snackbar_text. */
    public View getView() {
        return view;
    }

    public void show() {
        TSnackbar shown = current.get();
        if (shown != null && shown != this) {
            shown.dismiss();
        }
        current = new WeakReference<>(this);
        if (view.getParent() == null) {
            ViewGroup.LayoutParams params = parent instanceof FrameLayout
                    ? new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP)
                    : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            parent.addView(view, params);
        }
        view.removeCallbacks(dismiss);
        long millis = duration == LENGTH_LONG ? 2750 : duration == LENGTH_SHORT ? 1500 : duration;
        if (duration != LENGTH_INDEFINITE && millis > 0) {
            view.postDelayed(dismiss, millis);
        }
    }

    private void dismiss() {
        view.removeCallbacks(dismiss);
        if (view.getParent() == parent) {
            parent.removeView(view);
        }
        if (current.get() == this) {
            current.clear();
        }
    }

    private static int dp(Context context, float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics()));
    }
}
