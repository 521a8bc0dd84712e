/*
 * Gives the LoadMoreView base its row layout and the ids of the loading, failed and no-more views,
 * which must all exist in view_load_more.
 */
package com.elnovia.newim.views;

import com.elnovia.newim.adapter.adapterhelper.loadmore.LoadMoreView;
import com.yegm.im.R;

/** The load-more row of the app's lists: 正在加载 / 加载失败 / 没有更多了. */
public class CommonLoadMoreView extends LoadMoreView {
    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_end;
    }
}
