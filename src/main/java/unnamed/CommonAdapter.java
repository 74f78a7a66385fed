package unnamed;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import java.util.List;

/**
 * The app's list adapter: bound rows, a shared editable flag and a row click listener.
 */
public class CommonAdapter<T> extends BaseBindingAdapter<T, ViewDataBinding> {
    public ObservableBoolean editable = new ObservableBoolean(false);
    private OnItemClickListener<T> onItemClickListener;

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T item);
    }

    public CommonAdapter(List<T> items, int layoutId, int varId) {
        super(items, layoutId, varId);
    }

    public void setOnClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Shows the given rows in place of the current ones.
     */
    public void setDatas(List<T> datas) {
        this.items = datas;
        notifyDataSetChanged();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void addListener(ViewDataBinding binding, ViewHolder holder, Object item, int position) {
        super.addListener(binding, holder, item, position);
        binding.getRoot().setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position, (T) item);
            }
        });
    }
}
