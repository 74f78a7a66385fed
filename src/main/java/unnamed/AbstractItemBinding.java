/*
 * Abstract data binding for the item_meter layout: a concrete subclass passes the inflated views
 * into the constructor, where they are kept as final references. Two @Bindable variables hold the
 * dark-mode flag and the TaxiMeter whose figures the views display. How each variable is stored
 * and applied is left to the subclass's setDarkMode and setItemVo.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;

/**
 * The views and variables of item_meter, one of the four meters: its name, start/finish and
 * pause/continue buttons, the return-empty flag and its figures, styled by the dark-mode flag.
 */
public abstract class AbstractItemBinding extends ItemBinding {
    @NonNull
    public final View backgroundView;
    @NonNull
    public final TextView stopOrContinueHintView;
    @NonNull
    public final TextView distanceView;
    @NonNull
    public final TextView serviceTimeUnitView;
    @NonNull
    public final TextView unitPriceView;
    @NonNull
    public final TextView waitTimeView;
    @NonNull
    public final Button startOrFinishButton;
    @NonNull
    public final TextView totalAmountView;
    @NonNull
    public final Button stopOrContinueButton;
    @NonNull
    public final TextView tabEmptyView;
    @NonNull
    public final TextView waitTimeUnitView;
    @NonNull
    public final TextView labelView;
    @NonNull
    public final TextView serviceTimeView;

    /**
     * An ObservableBoolean rather than a plain boolean, so changes to its value can be observed
     * after the variable has been set.
     */
    @Bindable
    public ObservableBoolean mDarkMode;

    @Bindable
    public TaxiMeter mItemVo;

    public AbstractItemBinding(Object bindingComponent, View root, int localFieldCount,
            View backgroundView, TextView stopOrContinueHintView, TextView distanceView,
            TextView serviceTimeUnitView, TextView unitPriceView, TextView waitTimeView,
            Button startOrFinishButton, TextView totalAmountView, Button stopOrContinueButton,
            TextView tabEmptyView, TextView waitTimeUnitView, TextView labelView,
            TextView serviceTimeView) {
        // Only the binding component, root and field count go to the superclass; every view
        // reference is kept in this class.
        super(bindingComponent, root, localFieldCount);
        this.backgroundView = backgroundView;
        this.stopOrContinueHintView = stopOrContinueHintView;
        this.distanceView = distanceView;
        this.serviceTimeUnitView = serviceTimeUnitView;
        this.unitPriceView = unitPriceView;
        this.waitTimeView = waitTimeView;
        this.startOrFinishButton = startOrFinishButton;
        this.totalAmountView = totalAmountView;
        this.stopOrContinueButton = stopOrContinueButton;
        this.tabEmptyView = tabEmptyView;
        this.waitTimeUnitView = waitTimeUnitView;
        this.labelView = labelView;
        this.serviceTimeView = serviceTimeView;
    }

    /**
     * Abstract: a subclass decides how a new flag, which may be null, is stored and applied to the
     * views.
     */
    public abstract void setDarkMode(@Nullable ObservableBoolean darkMode);

    public abstract void setItemVo(@Nullable TaxiMeter itemVo);
}
