package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.renneTo.driving.bussiness.pricing.vo.MyCityItem;

/**
 * Binding base of item_my_mode (a row of my modes and recent cities): the arrow and the tip text,
 * bound to a MyCityItem. The mapper's ItemCityBinding extends it.
 */
public abstract class ItemMyModeBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivRight;

    @NonNull
    public final TextView tvTip;

    @Bindable
    public MyCityItem mBean;

    public ItemMyModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivRight, TextView tvTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivRight = ivRight;
        this.tvTip = tvTip;
    }

    public abstract void setBean(@Nullable MyCityItem bean);
}
