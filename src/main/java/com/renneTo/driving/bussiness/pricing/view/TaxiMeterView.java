/*
 * A ConstraintLayout whose children all come from the layout_taxi_metre resource, inflated into
 * itself during construction.
 */
package com.renneTo.driving.bussiness.pricing.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renneTo.driving.R;

class TaxiMeterView extends ConstraintLayout {

    public TaxiMeterView(Context context) {
        // The shorter constructors delegate to the three-argument one, so init runs exactly once
        // whichever constructor is used.
        this(context,null);
    }

    public TaxiMeterView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TaxiMeterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        inflate(context,R.layout.layout_taxi_metre,this);
    }
}
