/*
 * Holds the views and bean of an adjust-my row binding. The subclass passes in the type TextView
 * and keeps the @Bindable AdjustMyItemVo that the layout reads.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.renneTo.driving.bussiness.adjustprice.vo.AdjustMyItemVo;

/**
 * Base of the "my adjustments" row binding (item_adjust_my): the type text and the bound request.
 */
public abstract class BaseItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView typeView;

    @Bindable
    public AdjustMyItemVo mBean;

    public BaseItemBinding(Object bindingComponent, View root, int localFieldCount, TextView typeView) {
        super(bindingComponent, root, localFieldCount);
        this.typeView = typeView;
    }

    /**
     * The subclass stores the bean, which may be null, in mBean and schedules a rebind.
     */
    public abstract void setBean(@Nullable AdjustMyItemVo bean);
}
