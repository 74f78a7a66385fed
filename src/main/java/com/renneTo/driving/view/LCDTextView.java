/*
 * TextView that draws its text in a digital-style font loaded from the app's assets. Both
 * constructors end in init, so views inflated from layout and views built in code get the same
 * typeface.
 */
package com.renneTo.driving.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.io.File;

public class LCDTextView extends TextView {

    public LCDTextView(Context context) {
        this(context,null);
    }

    private void init(){
        // The path is relative to the assets root. The typeface is loaded again for every
        // instance, and a missing file makes construction fail.
        String fontPath = "fonts"+ File.separator+"digital-7.ttf";
        Typeface typeface = Typeface.createFromAsset(
                getContext().getAssets(),
                fontPath);
        setTypeface(typeface);
    }

    public LCDTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }
}
