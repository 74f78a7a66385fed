/*
 * Fixes what every trip record row binding exposes: the begin-time text view, handed in by the
 * concrete subclass, and the bindable record, which callers set through setBean.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.renneTo.driving.bussiness.record.vo.RecordItemVo;

/**
 * Base of the trip record row binding (item_main_record): the begin-time text and the bound record.
 */
public abstract class RecordItemBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView beginTimeText;

    @Bindable
    public RecordItemVo bean;

    public RecordItemBindingBase(Object bindingComponent, View root, int localFieldCount, TextView beginTimeText) {
        super(bindingComponent, root, localFieldCount);
        this.beginTimeText = beginTimeText;
    }

    /**
     * Each concrete binding implements this; null is allowed, as the annotation states.
     */
    public abstract void setBean(@Nullable RecordItemVo bean);
}
