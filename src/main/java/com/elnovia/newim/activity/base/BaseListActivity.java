/*
 * Supplies a generic pull-to-refresh, paged RecyclerView screen that a subclass completes by
 * providing a row layout, a row binder and a data loader. initView builds the views and the
 * adapter, then calls refresh; the subclass's getListData must later answer with onGetDataSuccess
 * or onGetDataFailed. Whether the swipe spinner is showing tells those callbacks if a result
 * belongs to a refresh, which replaces the list, or to a load-more, which appends rows and
 * advances page. Load-more is switched off while a pull refresh runs.
 */
package com.elnovia.newim.activity.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.Space;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elnovia.newim.adapter.adapterhelper.BaseQuickAdapter;
import com.elnovia.newim.adapter.adapterhelper.BaseViewHolder;
import com.elnovia.newim.adapter.adapterhelper.listener.OnItemClickListener;
import com.elnovia.newim.adapter.adapterhelper.loadmore.LoadMoreView;
import com.elnovia.newim.views.CommonLoadMoreView;
import com.yegm.im.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListActivity<E> extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    protected RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    protected BaseQuickAdapter mAdapter;

    /**
     * Last page successfully shown; load-more asks for page + 1, and a pull refresh resets it to
     * 1.
     */
    private int page = 1;
    private boolean autoRefresh = true;

    /**
     * When false, refresh loads without showing the spinner.
     */
    private boolean canRefresh = true;
    /**
     * Read in initView, so a subclass must set it before calling super.initView.
     */
    private boolean canLoadMore = true;

    /**
     * Chooses between a vertical linear layout and the manager returned by getGridLayoutManager.
     */
    private int layoutManager = LAYOUT_LINEAR;
    public static int LAYOUT_LINEAR = 1;
    public static int LAYOUT_GRID = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 列表数据
     *
     * @param page 当前页
     */
    protected abstract void getListData(int page);

    /**
     * 编辑Item
     *
     * @param helper 默认holder
     * @param item   Item Bean
     */
    protected abstract void convertBean(BaseViewHolder helper, E item);

    /**
     * Item布局
     *
     * @return item layoutResID
     */
    protected abstract int getItemLayoutId();

    @Override
    public int getContentId() {
        return R.layout.activity_list_common;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        mSwipeRefreshLayout.setColorSchemeResources(
                R.color.colorPrimary,
                R.color.colorPrimary,
                R.color.colorPrimary);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_common);
        if (layoutManager == LAYOUT_LINEAR) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            mRecyclerView.setHasFixedSize(false);
            mRecyclerView.setLayoutManager(linearLayoutManager);
        } else {
            mRecyclerView.setLayoutManager(getGridLayoutManager());
        }


        RecyclerView.ItemDecoration mItemDecoration = getItemDivider();
        if (mItemDecoration != null)
            mRecyclerView.addItemDecoration(mItemDecoration);

        // Starts with an empty list and hands each row bind to the subclass's convertBean.
        mAdapter = new BaseQuickAdapter<E, BaseViewHolder>(getItemLayoutId(), new ArrayList<E>()) {

            @Override
            protected void convert(BaseViewHolder helper, E item) {
                convertBean(helper, item);
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                onListItemClick(adapter, view, position);
            }
        });
        // Without this listener the adapter never requests further pages.
        if (isCanLoadMore()) {
            mAdapter.setOnLoadMoreListener(this);
        }
        // On the spinner path the load is posted, so the load-more view below is installed before
        // getListData runs.
        refresh();
        LoadMoreView loadMoreView = getLoadMoreView();
        if (loadMoreView != null) {
            mAdapter.setLoadMoreView(loadMoreView);
        } else {
            mAdapter.setLoadMoreView(new CommonLoadMoreView());
        }

    }

    /**
     * Returns a blank Space with a minimum height of 200 pixels.
     */
    public View getBottomSpaceView() {
        Space space = new Space(this);
        space.setMinimumHeight(200);
        return space;
    }

    public boolean isCanLoadMore() {
        return canLoadMore;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    /**
     * 空内容视图的布局,返回0时不设置空视图
     */

    protected int getEmptyViewLayoutId() {
        return R.layout.layout_status_empty_common;
    }

    /**
     * Installs the empty view only when getEmptyViewLayoutId returns a non-zero id.
     */
    protected void setEmptyView() {
        int emptyViewId = getEmptyViewLayoutId();
        if (emptyViewId != 0) {
            mAdapter.setEmptyView(emptyViewId, mRecyclerView);
        }
    }

    protected void onListItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    protected RecyclerView.ItemDecoration getItemDivider() {
        return new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
    }

    protected GridLayoutManager getGridLayoutManager() {
        return null;
    }

    protected void addData(List<E> data) {
        getAdapter().addData(data);
    }

    protected void addData(E e) {
        getAdapter().addData(e);
    }

    private BaseQuickAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * For a pull gesture the spinner is already showing, so the result is handled as a refresh.
     * Load-more stays disabled until onGetDataSuccess re-enables it, so scrolling cannot start a
     * parallel page request.
     */
    @Override
    public void onRefresh() {
        mAdapter.setEnableLoadMore(false);
        page = 1;
        getListData(page);
    }

    /**
     * Requests the next page without changing page; onGetDataSuccess increments it only when that
     * page returns data.
     */
    @Override
    public void onLoadMoreRequested() {
        getListData(page + 1);
    }

    /**
     * The spinner state decides which request failed: a refresh stops the spinner, and otherwise
     * the load-more footer is completed so it can trigger again.
     */
    public void onGetDataFailed() {
        if (mSwipeRefreshLayout.isRefreshing()) {
            refreshFailed();
        } else {
            loadMoreFailed();
        }
    }

    /**
     * Posting lets the spinner appear once the layout is ready, and the spinner must be on before
     * getListData so the result is handled as a refresh. It loads page 1 but, unlike onRefresh,
     * does not reset page.
     */
    public void refresh() {
        if (canRefresh) {
            mSwipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefreshLayout.setRefreshing(true);
                    getListData(1);
                }
            });
        } else {
            getListData(1);
        }
    }

    public int getPaddingBottom() {
        return 0;
    }

    public void loadMoreFailed() {
        mAdapter.loadMoreComplete();
    }

    public void refreshFailed() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * An empty refresh clears the list and shows the empty view, while an empty load-more marks
     * the end. A refresh with fewer than 10 items is treated as the last page: 7 items end paging,
     * while 10 leave load-more open. A non-empty load-more appends the rows and advances page, for
     * example from 1 to 2.
     */
    protected void onGetDataSuccess(List<E> dataList) {
        if (dataList == null || dataList.size() == 0) {
            if (mSwipeRefreshLayout.isRefreshing()) {
                mAdapter.setNewData(new ArrayList<E>());
                mSwipeRefreshLayout.setRefreshing(false);
                setEmptyView();
            } else {
                mAdapter.loadMoreEnd();
            }
        } else {
            if (mSwipeRefreshLayout.isRefreshing()) {
                mAdapter.setNewData(dataList);
                mSwipeRefreshLayout.setRefreshing(false);
                if (dataList.size() < 10) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }
            } else {
                page++;
                mAdapter.addData(dataList);
                mAdapter.loadMoreComplete();
            }
        }
        // Re-enables the load-more that onRefresh switched off.
        mAdapter.setEnableLoadMore(true);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public LoadMoreView getLoadMoreView() {
        return null;
    }
}
