/*
 * Wraps a RecyclerView in a SwipeRefreshLayout inside this FrameLayout. A pull calls the
 * listener's onRefresh. Scrolling down until the last row shows calls onLoadMore once, and again
 * only after complete() clears the loading flag. The adapter passed in is wrapped in
 * HeaderAdapter, which puts the optional header view at position 0 and shifts every inner position
 * and change notice by one. The pre-dispatch listener can take whole touch events before either
 * child sees them.
 */
package com.elnovia.newim.views;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 朋友圈列表：下拉刷新、滑到底加载更多，可加一个头部（头部之后才是 adapter 的各项）。
 */
public class CircleRecyclerView extends FrameLayout implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * View type of the header row; the inner adapter must not use -1000 for its own rows.
     */
    private static final int TYPE_HEADER = -1000;
    private final SwipeRefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    private View header;
    private OnRefreshListener2 onRefreshListener;
    private OnPreDispatchTouchListener onPreDispatchTouchListener;
    /**
     * Set when load-more fires and cleared only by complete(), so repeated scroll callbacks at the
     * end call onLoadMore once.
     */
    private boolean loading;

    public CircleRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        refreshLayout.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        refreshLayout.setOnRefreshListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) rv.getLayoutManager();
                // The count includes the header: with a header and 10 inner items, itemCount is
                // 11, and load-more fires once the last visible index reaches 10 during a downward
                // scroll.
                if (dy > 0 && !loading && onRefreshListener != null
                        && manager.findLastVisibleItemPosition() >= manager.getItemCount() - 1) {
                    loading = true;
                    onRefreshListener.onLoadMore();
                }
            }
        });
    }

    public void setOnRefreshListener(OnRefreshListener2 listener) {
        onRefreshListener = listener;
    }

    public void setOnPreDispatchTouchListener(OnPreDispatchTouchListener listener) {
        onPreDispatchTouchListener = listener;
    }

    public void addHeaderView(View view) {
        // headers() reads this field on each call, so the count follows it, but changing it sends
        // no notice to the list.
        header = view;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(new HeaderAdapter(adapter));
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /** Shows the indicator and refreshes. */
    public void autoRefresh() {
        refreshLayout.setRefreshing(true);
        // setRefreshing does not call the refresh listener, so the refresh is started here by
        // hand.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
    }

    /** Refresh or load-more is over. */
    public void complete() {
        // Must follow both a refresh and a load-more; until then no further load-more fires.
        refreshLayout.setRefreshing(false);
        loading = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A true result consumes the event before the refresh layout or the list gets it.
        if (onPreDispatchTouchListener != null && onPreDispatchTouchListener.onPreTouch(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    public interface OnPreDispatchTouchListener {
        boolean onPreTouch(MotionEvent ev);
    }

    /** The header first, then the inner adapter's items with their positions shifted past it. */
    private class HeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final RecyclerView.Adapter inner;

        HeaderAdapter(RecyclerView.Adapter adapter) {
            inner = adapter;
            inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    if (start >= 0) {
                        // Shifts inner positions past the header: with a header, an inner change
                        // at 3 becomes a change at 4. Negative starts are dropped.
                        notifyItemRangeChanged(start + headers(), count);
                    }
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start + headers(), count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start + headers(), count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    // Moves are not shifted one by one; the whole list is redrawn instead.
                    notifyDataSetChanged();
                }
            });
        }

        private int headers() {
            return header == null ? 0 : 1;
        }

        @Override
        public int getItemCount() {
            return headers() + inner.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            // With a header, position 0 is the header and position 1 is inner position 0.
            return position < headers() ? TYPE_HEADER : inner.getItemViewType(position - headers());
        }

        @Override
        @SuppressWarnings("unchecked")
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) {
                // The one header view becomes every header holder, with full-width, content-height
                // list params. ViewHolder is abstract, hence the empty subclass.
                header.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(header) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The header needs no binding; only inner rows are bound, at their unshifted
            // positions.
            if (position >= headers()) {
                inner.onBindViewHolder(holder, position - headers());
            }
        }
    }
}
