/*
 * Declares the two views that the records tab code uses, a RecyclerView and its
 * SmartRefreshLayout, for a concrete binding to supply.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The records tab's views as RecordListFragment names them; FragmentMainRecordBinding
 * (fragment_main_record) is the concrete binding.
 */
public abstract class FragmentRecordListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    public FragmentRecordListBinding(Object bindingComponent, View root, int localFieldCount,
            RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        // localFieldCount is the number of observables the concrete binding will track, passed
        // straight to ViewDataBinding.
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
