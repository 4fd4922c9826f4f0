// Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter: each item of type T is bound into one
// row layout by convert, with optional header, footer and empty views, and item, child and long-click
// listeners. Positions given to the listeners, remove and setData are item indexes (headers not
// counted); a tap on a row that a data change has left without a position is ignored, as the library does.
package com.chad.library.adapter.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    private static final int ITEM = 0, HEADER = 0x10000, FOOTER = 0x20000, EMPTY = 0x30000;
    private final int layoutResId;
    private List<T> data;
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    private View emptyView;
    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    protected BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<>() : data;
    }

    /**
     * Shows item in the row of holder.
     */
    protected abstract void convert(VH holder, T item);

    public List<T> getData() {
        return data;
    }

    /**
     * Shows these items. The list itself is kept, not copied, so later changes to it show after
     * notifyDataSetChanged.
     */
    public void setNewData(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public void setData(List<T> data) {
        setNewData(data);
    }

    public void setData(int index, T item) {
        data.set(index, item);
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> items) {
        data.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Every change here redraws all rows with notifyDataSetChanged, while the library notifies
     * only the changed range, so its rows animate.
     */
    public void remove(int index) {
        data.remove(index);
        notifyDataSetChanged();
    }

    /**
     * Each header is its own row here, while the library stacks all headers in one LinearLayout
     * row.
     */
    public void addHeaderView(View header) {
        headers.add(header);
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        footers.add(footer);
        notifyDataSetChanged();
    }

    /**
     * Shown instead of the items while there are none.
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    /**
     * Headers and footers stay shown around the empty view here, while the library by default
     * hides them while its empty view shows unless told otherwise.
     */
    private int bodyCount() {
        return data.isEmpty() && emptyView != null ? 1 : data.size();
    }

    @Override
    public int getItemCount() {
        return headers.size() + bodyCount() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) return HEADER + position;
        position -= headers.size();
        if (position < bodyCount()) return data.isEmpty() ? EMPTY : ITEM;
        return FOOTER + position - bodyCount();
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == ITEM) {
            view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        } else {
            view = viewType == EMPTY ? emptyView : viewType >= FOOTER ? footers.get(viewType - FOOTER) : headers.get(viewType - HEADER);
            if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        // This always makes a plain BaseViewHolder, so VH must be BaseViewHolder itself, while the
        // library creates a declared VH subclass by reflection.
        VH holder = (VH) new BaseViewHolder(view, this);
        if (viewType == ITEM) {
            view.setOnClickListener(v -> {
                if (onItemClickListener != null && placed(holder)) onItemClickListener.onItemClick(this, v, indexOf(holder));
            });
            view.setOnLongClickListener(v -> onItemLongClickListener != null
                    && onItemLongClickListener.onItemLongClick(this, v, indexOf(holder)));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        if (holder.getItemViewType() == ITEM) {
            convert(holder, data.get(position - headers.size()));
        }
    }

    /**
     * A click on a child view registered with BaseViewHolder.addOnClickListener.
     */
    void onChildClick(View view, BaseViewHolder holder) {
        if (onItemChildClickListener != null && placed(holder)) onItemChildClickListener.onItemChildClick(this, view, indexOf(holder));
    }

    private static boolean placed(RecyclerView.ViewHolder holder) {
        return holder.getBindingAdapterPosition() != RecyclerView.NO_POSITION;
    }

    private int indexOf(RecyclerView.ViewHolder holder) {
        return holder.getBindingAdapterPosition() - headers.size();
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }
}
