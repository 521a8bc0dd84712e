/*
 * Shows one user's moments as a paged list, titled from the signed-in user's id or from cached
 * friend info. initView reads the user id and registers for data events, and processLogic asks the
 * moments processor for the first page. Replies come back through OnChange, which appends pages,
 * drops a removed entry or refreshes the title. Scrolling near the end calls onLoadMore, which
 * asks for the page older than the last loaded create_time, and item clicks open a player or a
 * detail screen.
 */
package com.elnovia.newim.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elnovia.newim.adapter.FriendMomentAdapter;
import com.elnovia.newim.manager.NIMFriendInfoManager;
import com.elnovia.newim.manager.NIMMomentsManager;
import com.elnovia.newim.manager.NIMUserInfoManager;
import com.elnovia.newim.model.IMFriendInfo;
import com.elnovia.newim.model.MomentInfo;
import com.elnovia.newim.processor.GlobalProcessor;
import com.elnovia.newim.processor.MomentsProcessor;
import com.elnovia.newim.util.BaseUtil;
import com.elnovia.newim.util.DataObserver;
import com.elnovia.newim.util.IDataObserver;
import com.elnovia.newim.util.Utils;
import com.elnovia.newim.views.TitleBar;
import com.yegm.im.R;

import java.util.ArrayList;

/**
 * Acts as the data observer that receives query replies, and as the adapter's click listener.
 */
public class FriendMomentsActivity extends BaseTitleBarActivity implements IDataObserver,FriendMomentAdapter.onItemClickListener{
    private long user_id;                       //从前一个界面带过来的值,某个好友的id
    private ArrayList<MomentInfo> momentsInfoList;  //某个好友的朋友圈的具体信息列表
    private FriendMomentAdapter adapter;        //朋友圈列表的用于显示的适配器类
    private RecyclerView circleRecyclerView;    //朋友圈列表的RecyclerView
    private LinearLayoutManager manager;        //朋友圈列表的布局管理
    /**
     * Updated on each scroll by onScrolled and read when scrolling stops; stays 0 until the first
     * scroll.
     */
    private int lastVisibleItemPosition;        //朋友圈的列表中最后一条可见的项
    /**
     * Cursor of the last older-page query that queryFriend accepted; 0 until then.
     */
    private long asked_time;                    //上拉加载更多最后一次查询用的时间
    protected TitleBar titleBar;
    /**
     * Index of the last clicked row, so a later removal event can delete that row.
     */
    private int pos;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.nim_friend_moments);
        mToolbar.setVisibility(View.GONE);

        Intent intent = getIntent();
        // Falls back to 0 when the extra is missing.
        user_id = intent.getLongExtra("user_id", 0);

        momentsInfoList = new ArrayList<>();

        // Registered before processLogic sends the first query, so the first reply can reach
        // OnChange; onDestroy cancels it.
        DataObserver.Register(this);

        circleRecyclerView = (RecyclerView) findViewById(R.id.moment_recycler);
        manager = new LinearLayoutManager(this);
        circleRecyclerView.setLayoutManager(manager);
    }

    @Override
    protected void setListener() {

        if (titleBar == null) {
            titleBar = (TitleBar) findViewById(R.id.title_bar_view);
        }

        // The user's own album gets a fixed title. For a friend, Utils.getUserShowName picks from
        // remark name, nickname and user name. With no cached friend info the title stays unset
        // until event 8 sets it.
        if (user_id == NIMUserInfoManager.getInstance().GetSelfUserId()) {
            titleBar.setTitle("我的相册");
        } else {
            IMFriendInfo friendInfo = NIMFriendInfoManager.getInstance().getFriendReqInfo(user_id);
            if (friendInfo != null) {
                titleBar.setTitle(Utils.getUserShowName(new String[]{friendInfo.remark_name, friendInfo.nickName, friendInfo.user_name}));

            }
        }

        titleBar.setTitleBarMode(17);
        titleBar.setShowRightIcon(false);
        titleBar.setShowLeftIcon(true);
        titleBar.setLeftIcon(R.mipmap.nim_white_back);

        if (titleBar != null) {
            titleBar.setOnTitleBarClickListener(new TitleBar.OnTitleBarClickListener() {
                @Override
                public boolean onLeftClick(View view, boolean isLong) {
                    onBackPressed();
                    return false;
                }

                @Override
                public boolean onRightClick(View view, boolean isLong) {
                    return false;
                }
            });
        }

        //上拉加载更多
        circleRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int childCount = layoutManager.getChildCount();
                int itemCount = layoutManager.getItemCount();
                // Loads more only when scrolling has stopped, rows are laid out, and the last
                // visible row is among the final five: with 20 items, position 15 or later
                // qualifies.
                if (childCount > 0 && newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition >= itemCount - 5) {
                    onLoadMore();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Cached here because onScrollStateChanged reads it but does not compute it.
                lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        //get moment info
        MomentsProcessor base = GlobalProcessor.getInstance().getMomentsProcessor();
        // The current server time is the cursor for the first page.
        base.queryFriend(user_id, BaseUtil.GetServerTime());
    }

    @Override
    public void OnChange(int what, Object arg1, Object arg2) {
        switch (what) {
            case 16385:
                // Removes the entry opened last (pos, saved by onItemClick) once that moment is
                // gone from the cache.
                switch ((int) arg2) {
                    case 3:
                        // The bounds check stops a stale pos from indexing past the end after the
                        // list has shrunk.
                        if (pos >= momentsInfoList.size() || NIMMomentsManager.getInstance().queryMoment(momentsInfoList.get(pos).article_id) != null)
                            break;
                        momentsInfoList.remove(pos);
                        adapter.notifyItemRemoved(pos);
                        break;
                }
                break;

            case 16389:
                long tempid = (long) arg2;
                // Replies whose arg2 user id is not this screen's user are ignored.
                if (tempid != user_id) {
                    return;
                }

                ArrayList<MomentInfo> list = (ArrayList<MomentInfo>)arg1;

                // An empty page changes neither the list nor asked_time, so a later stop at the
                // bottom hits the asked_time check in onLoadMore and sends no new query.
                if (list == null || list.size() == 0) {
                    showToastStr("没有更多数据了");
                    break;
                }

                if (momentsInfoList == null) {
                    momentsInfoList = new ArrayList<>();
                }

                momentsInfoList.addAll(list);

                // The first page creates the adapter over this same list, so later addAll calls
                // are visible to it. Later pages report the whole new block: 10 existing plus 5
                // new notifies 5 rows from position 10.
                if (adapter == null) {
                    adapter = new FriendMomentAdapter(this, user_id, momentsInfoList);
                    adapter.setListener(this);
                    circleRecyclerView.setAdapter(adapter);
                } else {
                    adapter.notifyItemRangeInserted(momentsInfoList.size() - list.size(), list.size());
                }
                break;
            case 8:
                // Re-reads the friend info and retitles when it is now available.
                IMFriendInfo friendInfo = NIMFriendInfoManager.getInstance().getFriendReqInfo(user_id);
                if (friendInfo != null)
                    titleBar.setTitle(Utils.getUserShowName(new String[]{friendInfo.remark_name, friendInfo.nickName, friendInfo.user_name}));
                break;
        }
    }

    //上拉加载更多的回调函数
    public void onLoadMore() {
        // There is nothing to page from until the first page has arrived.
        int len = momentsInfoList.size();
        if (len == 0) {
            return;
        }

        // The next cursor is one below the oldest loaded time: an oldest create_time of 1000
        // queries with 999.
        long last = momentsInfoList.get(len - 1).create_time;
        // A page already asked for is not asked again, so a second stop near the bottom before
        // its reply does not append it twice.
        if (last - 1 == asked_time) {
            return;
        }
        MomentsProcessor base = GlobalProcessor.getInstance().getMomentsProcessor();
        // asked_time is recorded only when queryFriend returns true, so a send that returns false
        // can be retried at the next scroll stop.
        if (base.queryFriend(user_id, last - 1)) {
            asked_time = last - 1;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so the destroyed activity no longer receives OnChange calls.
        DataObserver.Cancel(this);
    }

    //朋友圈列表的某项被点击时查询朋友圈该项的详细信息
    @Override
    public void onItemClick(int position) {
        // Kept for the removal branch in OnChange.
        pos = position;
        MomentInfo selected = momentsInfoList.get(pos);

        Intent intent = new Intent();
        //进入视频播放的页面
        if (selected.content_type == 30) {
            // content holds two URLs joined by '#': index 0 is sent as img_url and index 1 as the
            // player url.
            String[] arr = selected.content.split("#");
            String imgUrl = arr[0];
            String url = arr[1];

            intent.setClass(this, VideoPlayActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("img_url", imgUrl);
            intent.putExtra("article_id", selected.article_id);

            startActivity(intent);
        } else {          //跳转至朋友圈某项的详细信息界面
            intent.setClass(this, MomentDetailActivity.class);
            intent.putExtra("type", selected.content_type);
            // The whole MomentInfo travels as an extra, so it must be Serializable or Parcelable.
            intent.putExtra("data", selected);

            startActivity(intent);
        }

    }
}
