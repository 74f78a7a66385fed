/*
 * Binds a list to RecyclerView rows that all use one data-binding layout. onCreateViewHolder
 * inflates layoutId without attaching it to the parent. onBindViewHolder sends each row's item
 * through the three-argument addListener hook to the two-argument one, which puts it on the
 * binding at varId. Subclasses override the hook to add per-row behaviour such as click listeners.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list adapter whose rows are one bound layout: each row's binding gets its item at varId.
 */
public class BaseBindingAdapter<T, B extends ViewDataBinding> extends RecyclerView.Adapter<BaseBindingAdapter.ViewHolder> {
    protected List<T> items;
    protected final int layoutId;
    protected final int varId;

    public BaseBindingAdapter(List<T> items, int layoutId, int varId) {
        this.items = items;
        this.layoutId = layoutId;
        this.varId = varId;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ViewDataBinding binding;

        public ViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        addListener(holder.binding, holder, items.get(position), position);
        // This applies the new item now rather than on the next frame, so a reused row does not
        // briefly show its previous item.
        holder.binding.executePendingBindings();
    }

    @SuppressWarnings("unchecked")
    public void addListener(ViewDataBinding binding, ViewHolder holder, Object item, int position) {
        // The cast is unchecked because of erasure, so an item of the wrong type is not caught
        // here and is handed on to setVariable.
        addListener(binding, (T) item, varId);
    }

    public void addListener(ViewDataBinding binding, T item, int varId) {
        binding.setVariable(varId, item);
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return items == null ? 0 : items.size();
    }
}
