/*
 * Custom View with no drawing, fields or attribute handling; init is empty.
 */
package com.renneTo.driving.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class WaveView extends View {

    /**
     * Each constructor path calls init exactly once: this one calls it directly, the attribute
     * constructors delegate down to the four-argument one, whose defStyleRes overload needs API
     * level 21.
     */
    public WaveView(Context context) {
        super(context);
        init();
    }

    private void init() {
    }

    public WaveView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public WaveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr,0);
    }

    public WaveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }
}
