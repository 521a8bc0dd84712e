/*
 * Shows moments in a RecyclerView whose row kinds are registered up front: Builder.addType maps a
 * content_type to a BaseMomentVH subclass and its layout, and build copies the builder's list into
 * the adapter's own. getItemViewType picks the row kind from each moment, onCreateViewHolder
 * constructs that subclass by reflection and gives it the shared presenter, and onBindViewHolder
 * has the holder draw the moment. The update, add and delete methods change datas and send the
 * matching fine-grained notification.
 */
package com.elnovia.newim.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import com.elnovia.newim.helper.BaseMomentVH;
import com.elnovia.newim.helper.MomentPresenter;
import com.elnovia.newim.model.MomentInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The timeline: one view holder class and layout per content_type (unknown types use type 0). Holds
 * its own copy of the moments.
 */
public class CircleMomentsAdapter extends RecyclerView.Adapter<BaseMomentVH> {
    private final Context context;
    private final SparseArray<Class<? extends BaseMomentVH>> holders;
    private final SparseIntArray layouts;
    private final MomentPresenter presenter;
    private final List<MomentInfo> datas = new ArrayList<>();
    private OnRecyclerViewItemClickListener<MomentInfo> onRecyclerViewItemClickListener;

    @SuppressWarnings("unchecked")
    private CircleMomentsAdapter(Builder<?> builder) {
        context = builder.context;
        holders = builder.holders;
        layouts = builder.layouts;
        presenter = builder.presenter;
        if (builder.datas != null) {
            // The builder's T must be MomentInfo; any other element type fails with
            // ClassCastException only when a row reads it.
            datas.addAll((List<MomentInfo>) builder.datas);
        }
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener<MomentInfo> listener) {
        onRecyclerViewItemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        int type = datas.get(position).content_type;
        // A content_type with no registered holder falls back to type 0, e.g. an unregistered 40
        // is drawn as type 0.
        return holders.get(type) != null ? type : 0;
    }

    @Override
    public BaseMomentVH onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            // Each registered class needs a public constructor taking (Context, ViewGroup, int
            // layout id); a missing one or a constructor that throws becomes an
            // IllegalStateException.
            BaseMomentVH holder = holders.get(viewType).getConstructor(Context.class, ViewGroup.class, int.class)
                    .newInstance(context, parent, layouts.get(viewType));
            holder.setPresenter(presenter);
            return holder;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onBindViewHolder(BaseMomentVH holder, final int position) {
        final MomentInfo data = datas.get(position);
        holder.bind(data, position);
        // The click reports the position and item captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRecyclerViewItemClickListener != null) {
                    onRecyclerViewItemClickListener.onItemClick(v, position, data);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Returns the live list; changes made through it need a notify call to show.
     */
    public List<MomentInfo> getDatas() {
        return datas;
    }

    /**
     * Copies the elements, so later changes to the caller's list do not reach the adapter.
     */
    public void updateData(List<MomentInfo> list) {
        datas.clear();
        datas.addAll(list);
        notifyDataSetChanged();
    }

    public void updateData(int position, MomentInfo data) {
        // Null data or a position outside the list is ignored.
        if (data != null && position >= 0 && position < datas.size()) {
            datas.set(position, data);
            notifyItemChanged(position);
        }
    }

    public void addMore(List<MomentInfo> list) {
        datas.addAll(list);
        // The first new row is the old size: 10 rows plus 5 added notify the range start 10, count
        // 5.
        notifyItemRangeInserted(datas.size() - list.size(), list.size());
    }

    public void addListData(int position, List<MomentInfo> list) {
        // No range check: a position below 0 or above the size throws IndexOutOfBoundsException.
        datas.addAll(position, list);
        notifyItemRangeInserted(position, list.size());
    }

    public void addData(int position, MomentInfo data) {
        datas.add(position, data);
        notifyItemInserted(position);
    }

    public void deleteData(int position) {
        if (position >= 0 && position < datas.size()) {
            datas.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Collects the row kinds, data and presenter; registering the same viewType again replaces the
     * earlier holder and layout.
     */
    public static final class Builder<T> {
        private final Context context;
        private final SparseArray<Class<? extends BaseMomentVH>> holders = new SparseArray<>();
        private final SparseIntArray layouts = new SparseIntArray();
        private List<T> datas;
        private MomentPresenter presenter;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder<T> addType(Class<? extends BaseMomentVH> holder, int viewType, int layoutResId) {
            holders.put(viewType, holder);
            layouts.put(viewType, layoutResId);
            return this;
        }

        public Builder<T> setData(List<T> datas) {
            this.datas = datas;
            return this;
        }

        public Builder<T> setPresenter(MomentPresenter presenter) {
            this.presenter = presenter;
            return this;
        }

        public CircleMomentsAdapter build() {
            return new CircleMomentsAdapter(this);
        }
    }
}
