// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written from this app's
// callers: what ClassicsHeader and ClassicsFooter share.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.StringRes;

/**
 * A line with a spinning indicator and a text that tells the state: pull on, release, working,
 * done or failed.
 */
public abstract class ClassicsView extends LinearLayout {

    private final int pullText;
    private final int releaseText;
    private final int workingText;
    private final int finishText;
    private final int failedText;
    protected final ProgressBar progressView;
    protected final TextView titleView;

    protected ClassicsView(Context context, @StringRes int pullText, @StringRes int releaseText,
                           @StringRes int workingText, @StringRes int finishText, @StringRes int failedText) {
        super(context);
        this.pullText = pullText;
        this.releaseText = releaseText;
        this.workingText = workingText;
        this.finishText = finishText;
        this.failedText = failedText;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setMinimumHeight(dp(60));

        progressView = new ProgressBar(context);
        progressView.setIndeterminate(true);
        progressView.setVisibility(GONE);
        LayoutParams progressParams = new LayoutParams(dp(20), dp(20));
        progressParams.rightMargin = dp(10);
        addView(progressView, progressParams);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleView.setTextColor(0xFF666666);
        titleView.setText(pullText);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public View getView() {
        return this;
    }

    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            titleView.setTextColor(colors[1]);
            progressView.setIndeterminateTintList(ColorStateList.valueOf(colors[1]));
        }
    }

    public void onPulling(float percent) {
        // While pulled, this stub shows no indicator beside the text, unlike the library's classic
        // header and footer, which show an arrow there.
        progressView.setVisibility(GONE);
        titleView.setText(percent >= 1f ? releaseText : pullText);
    }

    public void onWorking() {
        progressView.setVisibility(VISIBLE);
        titleView.setText(workingText);
    }

    public void onFinish(boolean success) {
        progressView.setVisibility(GONE);
        titleView.setText(success ? finishText : failedText);
    }

    protected int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }
}
