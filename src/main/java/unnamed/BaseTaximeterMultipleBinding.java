/*
 * Stores the taximeter page's views and view model for the subclass that fills them. The
 * subclass's constructor takes each view out of the inflated layout and passes it here, and the
 * references stay fixed for the binding's life. The subclass also implements setViewModel to set
 * the @Bindable viewModel that the layout's expressions read.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renneTo.driving.bussiness.pricing.vm.TaximeterMultipleVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * The views and the view model of fragment_taxi_meter_multiple, the four-meter page: the state
 * strip (peak, night and low-speed flags, speed, GPS signal) and the list of the four meters.
 */
public abstract class BaseTaximeterMultipleBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout tabLayout;
    @NonNull
    public final RecyclerView detailRecycler;
    @NonNull
    public final RelativeLayout contentView;
    @NonNull
    public final RelativeLayout iconView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final CommonTitleBar titleView;
    @NonNull
    public final TextView gnssView;
    @NonNull
    public final TextView idleView;
    @NonNull
    public final TextView nightModeView;
    @NonNull
    public final TextView peakModeView;
    @NonNull
    public final TextView speedView;

    @Bindable
    public TaximeterMultipleVM viewModel;

    /**
     * The views must be passed in exactly this order. Five parameters are TextViews and two are
     * RelativeLayouts, so swapping two of them still compiles but wires the wrong views.
     */
    public BaseTaximeterMultipleBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout tabLayout, RecyclerView detailRecycler, RelativeLayout contentView,
            RelativeLayout iconView, SmartRefreshLayout refreshLayout, CommonTitleBar titleView,
            TextView gnssView, TextView idleView, TextView nightModeView, TextView peakModeView,
            TextView speedView) {
        // localFieldCount is the number of observable fields the subclass registers for change
        // callbacks.
        super(bindingComponent, root, localFieldCount);
        this.tabLayout = tabLayout;
        this.detailRecycler = detailRecycler;
        this.contentView = contentView;
        this.iconView = iconView;
        this.refreshLayout = refreshLayout;
        this.titleView = titleView;
        this.gnssView = gnssView;
        this.idleView = idleView;
        this.nightModeView = nightModeView;
        this.peakModeView = peakModeView;
        this.speedView = speedView;
    }

    /**
     * Implementations store the model, which may be null, and request a rebind so the state strip
     * and list refresh.
     */
    public abstract void setViewModel(@Nullable TaximeterMultipleVM viewModel);
}
