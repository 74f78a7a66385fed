/*
 * Inflates the meter floating-window layout and, on updateView, chooses its title by whether
 * TaximeterActivity is the top activity.
 */
package com.renneTo.driving.floatingview.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.renneTo.driving.R;
import com.renneTo.driving.bussiness.pricing.TaximeterActivity;

public class MeterFloatView extends BaseFloatView {

    public MeterFloatView(Context context) {
        super(context);
    }

    @Override
    public void inflateContent(Context context) {
        LayoutInflater.from(context).inflate(R.layout.f_meter_item_float_window, this);
    }

    public void updateView() {
        // The view is looked up on every call, so the inflated layout must contain tvTitle.
        TextView textTitle = findViewById(R.id.tvTitle);
        if (ActivityUtils.getTopActivity() instanceof TaximeterActivity) {
            textTitle.setText("出租车计价中");
        } else
            textTitle.setText("返回计价页面");
    }
}
