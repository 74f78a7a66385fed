/*
 * Shows a list of header rows followed by the rows of another adapter, with every header in front.
 * A header's view type is its own layout resource id, while an inner row's view type is the inner
 * type plus TYPE_ITEM_BASE; onCreateViewHolder and onBindViewHolder use these to route each row
 * either to a header holder bound through onBindHeaderHolder or back to the inner adapter with its
 * position shifted. Any change the inner adapter reports refreshes the whole list. setHeaderView
 * edits the two header lists without notifying observers.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a list adapter and puts header rows before its rows; each header is a layout with its data.
 */
public abstract class HeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Added to every inner view type to keep it apart from header layout ids; for example, inner
     * type 0 becomes 0x10000000, and onCreateViewHolder subtracts it again.
     */
    private static final int TYPE_ITEM_BASE = 0x10000000;

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> inner;
    /**
     * headerLayouts and headerDatas are parallel lists: index i of both describes header i, and
     * both setHeaderView methods keep their sizes equal.
     */
    private final List<Integer> headerLayouts = new ArrayList<>();
    private final List<Object> headerDatas = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public HeaderAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> inner) {
        this.inner = (RecyclerView.Adapter<RecyclerView.ViewHolder>) inner;
        // Inner positions are shifted by the header count, so every reported change, whatever its
        // range, is turned into a full refresh of this adapter.
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Binds the header at headerPos, inflated from layoutResId, to its data.
     */
    public abstract void onBindHeaderHolder(ItemViewHolder holder, int headerPos, int layoutResId, Object data);

    public void setHeaderView(int layoutResId, Object data) {
        headerLayouts.add(layoutResId);
        headerDatas.add(data);
    }

    /**
     * Sets the header at index, adding it when there are fewer headers.
     */
    public void setHeaderView(int index, int layoutResId, Object data) {
        // An index at or past the end appends instead: with one header, index 3 becomes header 1,
        // not header 3.
        if (index < headerLayouts.size()) {
            headerLayouts.set(index, layoutResId);
            headerDatas.set(index, data);
        } else {
            setHeaderView(layoutResId, data);
        }
    }

    public int getHeaderViewCount() {
        return headerLayouts.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerLayouts.size()) {
            return headerLayouts.get(position);
        }
        // Positions after the headers map back to the inner list; with 2 headers, position 5 asks
        // the inner adapter about its position 3.
        return TYPE_ITEM_BASE + inner.getItemViewType(position - headerLayouts.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A view type that is a header layout id is inflated directly from that layout; any other
        // type is handed to the inner adapter after removing the offset.
        if (headerLayouts.contains(viewType)) {
            return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
        }
        return inner.onCreateViewHolder(parent, viewType - TYPE_ITEM_BASE);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position < headerLayouts.size()) {
            // The cast holds because header positions only get view types that are layout ids, and
            // those are created as ItemViewHolder.
            onBindHeaderHolder((ItemViewHolder) holder, position, headerLayouts.get(position), headerDatas.get(position));
        } else {
            inner.onBindViewHolder(holder, position - headerLayouts.size());
        }
    }

    @Override
    public int getItemCount() {
        return headerLayouts.size() + inner.getItemCount();
    }
}
