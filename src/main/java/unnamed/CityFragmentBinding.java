/*
 * Stores the all-cities page's views and view model for the subclass that fills them. Its
 * constructor passes in the index bar, city list, refresh layout and hint TextView, which are kept
 * as final references. The subclass implements setViewModel to set the @Bindable AllCityVM that
 * the layout reads.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renneTo.driving.bussiness.pricing.vm.AllCityVM;
import com.renneto.common.widget.IndexBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding base of fragment_all_city (the all-cities page): the city list in its refresh layout, the
 * letter index and the pressed-letter hint. The mapper's AllCityBinding extends it.
 */
public abstract class CityFragmentBinding extends ViewDataBinding {
    @NonNull
    public final IndexBar indexBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TextView tvSideBarHint;

    @Bindable
    public AllCityVM viewModel;

    /**
     * The views must be passed in this order. Only tvSideBarHint is a TextView, so a misplaced
     * view fails to compile instead of binding silently.
     */
    public CityFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            IndexBar indexBar, RecyclerView recyclerView, SmartRefreshLayout refreshLayout,
            TextView tvSideBarHint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indexBar = indexBar;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.tvSideBarHint = tvSideBarHint;
    }

    /**
     * Implementations store the model, which may be null, and request a rebind.
     */
    public abstract void setViewModel(@Nullable AllCityVM viewModel);
}
