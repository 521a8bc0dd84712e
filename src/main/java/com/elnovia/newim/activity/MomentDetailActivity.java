/*
 * Shows one moment in full. initView reads the "type" and "data" extras, inflates a body layout
 * chosen by type into moment_content, binds the views and wires the listeners; processLogic then
 * fills in author, text, time and the like and comment lists from the NIMCommentsManager caches.
 * setListener and processLogic use views and data that initView sets, so initView must run first.
 * While resumed, the screen is registered with DataObserver, and OnChange redraws likes and
 * comments or closes the screen when cache events arrive. Likes, comments and deletions are built
 * here as CommentInfo records and handed to the MomentsProcessor from GlobalProcessor.
 */
package com.elnovia.newim.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elnovia.newim.configure.Constants;
import com.elnovia.newim.helper.ActivityLauncher;
import com.elnovia.newim.helper.CircleViewHelper;
import com.elnovia.newim.helper.IMomentView;
import com.elnovia.newim.helper.ImageLoadManager;
import com.elnovia.newim.helper.MomentPresenter;
import com.elnovia.newim.manager.NIMCommentsManager;
import com.elnovia.newim.manager.NIMFriendInfoManager;
import com.elnovia.newim.manager.NIMMomentsManager;
import com.elnovia.newim.manager.NIMUserInfoManager;
import com.elnovia.newim.model.CommentInfo;
import com.elnovia.newim.model.IMFriendInfo;
import com.elnovia.newim.model.IMUserInfo;
import com.elnovia.newim.model.MomentInfo;
import com.elnovia.newim.model.PhotoBrowseInfo;
import com.elnovia.newim.model.TimeLineInfo;
import com.elnovia.newim.processor.GlobalProcessor;
import com.elnovia.newim.processor.MomentsProcessor;
import com.elnovia.newim.util.AppUtil;
import com.elnovia.newim.util.BaseUtil;
import com.elnovia.newim.util.DataObserver;
import com.elnovia.newim.util.DateUtil;
import com.elnovia.newim.util.IDataObserver;
import com.elnovia.newim.util.ShowUtils;
import com.elnovia.newim.util.ToolUtil;
import com.elnovia.newim.util.Utils;
import com.elnovia.newim.util.ViewUtil;
import com.elnovia.newim.views.ClickShowMoreLayout;
import com.elnovia.newim.views.CommentPopup;
import com.elnovia.newim.views.DeleteCommentPopup;
import com.elnovia.newim.views.ForceClickImageView;
import com.elnovia.newim.views.PraiseWidget;
import com.elnovia.newim.views.TitleBar;
import com.elnovia.newim.views.commentwidget.CommentBox;
import com.elnovia.newim.views.commentwidget.CommentContentsLayout;
import com.elnovia.newim.views.commentwidget.CommentWidget;
import com.elnovia.newim.views.commentwidget.IComment;
import com.yegm.im.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import razerdp.github.com.widget.PhotoContents;
import razerdp.github.com.widget.adapter.PhotoContentsBaseAdapter;

/**
 * Acts as its own IMomentView, so MomentPresenter calls back into showCommentBox. It is also the
 * IDataObserver for cache events and the click listener for the photo grid.
 */
public class MomentDetailActivity extends BaseTitleBarActivity implements IMomentView, IDataObserver,PhotoContents.OnItemClickListener {

    protected TextView nick;
    protected ImageView avatar;
    protected ClickShowMoreLayout userText;
    protected TextView deleteMoments;
    protected TextView createTime;

    /**
     * Anchor view that the comment/like popup is shown against when the menu button is tapped.
     */
    protected ImageView commentImage;

    /**
     * Carries the shown MomentInfo as a view tag, which onMenuButtonClickListener reads back.
     */
    protected FrameLayout menuButton;
    protected LinearLayout commentAndPraiseLayout;
    protected PraiseWidget praiseWidget;
    protected CommentContentsLayout commentLayout;
    /**
     * Divider between likes and comments; it is visible only when both lists have entries.
     */
    protected View line;
    protected LinearLayout contentLayout;

    private CommentPopup commentPopup;
    private CommentBox commentBox;
    private DeleteCommentPopup deleteCommentPopup;
    /**
     * Records which view and item position the comment box is anchored to before the box opens.
     */
    private CircleViewHelper mViewHelper;

    /**
     * Created only for type 20; onItemClick reads its image names.
     */
    private InnerContainerAdapter adapter;
    /**
     * Moment passed in the "data" extra; nearly every handler reads its article_id and user_id.
     * The caller must supply it, because initView dereferences it without a null check.
     */
    private MomentInfo data;
    private MomentPresenter momentPresenter;

    /**
     * Value of the "type" extra. The default of 0 falls into the switch's default branch, which
     * finishes the screen.
     */
    private int nType = 0;

    private PhotoContents imageContainer;
    private ImageView ivImg;
    private ImageView ivPlay;

    private LinearLayout content;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_moments_detail);
        mToolbar.setVisibility(View.GONE);
        nType = getIntent().getIntExtra("type",0);
        int bodyLayout =  0;
        data = (MomentInfo)  getIntent().getSerializableExtra("data");
        // The base class may already have bound titleBar; it is looked up here only if it has not.
        if (titleBar == null)
            titleBar = (TitleBar) findViewById(R.id.title_bar_view);
        titleBar.setTitle("详情");
        content = findView(R.id.moment_content);

        // Maps type to body layout: 10 to moments_only_text, 20 to moments_multi_image, 30 to
        // moments_video, 40 to moments_web. Any other value finishes and returns before a body is
        // inflated or any view below is bound.
        switch (nType){
            case 10 :
                bodyLayout = R.layout.moments_only_text;
                break;
            case 30:
                bodyLayout = R.layout.moments_video;
                break;
            case 40:
                bodyLayout = R.layout.moments_web;
                break;
            case 20:
                bodyLayout = R.layout.moments_multi_image;
                break;
            default:
                finish();
                return;
        }
        // The body is attached to moment_content before the lookups below, so views it contributes
        // are already in the window's hierarchy when they are searched.
        View view = View.inflate(this, bodyLayout, null);
        content.addView(view);
        avatar = findView(R.id.avatar);
        nick = findView(R.id.nick);
        userText = findView(R.id.item_text_field);
        // Returns the key unchanged, so the expand/collapse state key is whatever
        // ClickShowMoreLayout generated.
        userText.setOnStateKeyGenerateListener(new ClickShowMoreLayout.OnStateKeyGenerateListener() {
            @Override
            public int onStateKeyGenerated(int originKey) {
                return originKey;
            }
        });
        mViewHelper = new CircleViewHelper(this);
        createTime = findView(R.id.create_time);
        deleteMoments = findView(R.id.tv_delete_moment);
        commentImage = findView(R.id.menu_img);
        menuButton = findView(R.id.menu_button);
        commentAndPraiseLayout = findView(R.id.comment_praise_layout);
        praiseWidget = findView(R.id.praise);
        line = findView(R.id.divider);
        commentLayout = findView(R.id.comment_layout);
        commentLayout.setOnCommentItemClickListener(onCommentItemClickListener);
        commentLayout.setOnCommentWidgetItemClickListener(onCommentWidgetItemClickListener);
        // The presenter receives this activity as its IMomentView; its showCommentBox calls come
        // back to the override below.
        momentPresenter = new MomentPresenter(this);
        commentBox = findView(R.id.widget_comment);
        commentBox.setOnCommentSendClickListener(onCommentSendClickListener);
        // Only the multi-image body has the photo grid.
        if(nType == 20){
            imageContainer = (PhotoContents)findViewById(R.id.circle_image_container);
            imageContainer.setmOnItemClickListener(this);
            List<String> pics = new ArrayList<>();
            // content is split on '#' only when the moment's own content_type is also 20;
            // otherwise the grid gets an empty list. For example, "a.jpg#b.jpg" gives ["a.jpg",
            // "b.jpg"].
            if (data.content_type == 20) {
                String[] pic_arr = data.content.split("#");
                pics = Arrays.asList(pic_arr);
            }
            // adapter is null on a first initView, so the update branch matters only if initView
            // runs again on the same instance.
            if(adapter == null){
                adapter = new InnerContainerAdapter(this,pics);
                imageContainer.setAdapter(adapter);
            }else{
                adapter.updateData(pics);
            }
        }
        if(nType == 30){
            ivImg = findView(R.id.video_img);
            ivPlay = findView(R.id.video_play);
            // content holds "<preview image>#<video url>"
            final String[] pic_arr = data.content.split("#");
            // The split must yield at least two parts; a content with no '#' throws at pic_arr[1].
            final String  img_url = pic_arr[0];
            final String video_url = pic_arr[1];
            RequestOptions options = new RequestOptions();
            // The preview is loaded from the same upload path that the grid uses for its images.
            Glide.with(this).load(Constants.HTTP_BASE + "uploads/header/"+img_url).apply(options).into(ivImg);
            ivPlay.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(MomentDetailActivity.this, VideoPlayActivity.class);
                    // A local cached path takes precedence over the remote URL, so exactly one of
                    // "cache_url" or "url" is sent; img_url and article_id are always sent.
                    if (!TextUtils.isEmpty(data.video_path)) {
                        intent.putExtra("cache_url", data.video_path);
                    }else {
                        intent.putExtra("url", video_url);
                    }
                    intent.putExtra("img_url",img_url);
                    intent.putExtra("article_id", data.article_id);
                    startActivity(intent);
                }
            });
        }

        // The null checks create each popup and attach its listener only once, even if initView
        // runs again.
        if (commentPopup == null) {
            commentPopup = new CommentPopup(this);
            commentPopup.setOnCommentPopupClickListener(onCommentPopupClickListener);
        }
        if (deleteCommentPopup == null) {
            deleteCommentPopup = new DeleteCommentPopup(this);
            deleteCommentPopup.setOnDeleteCommentClickListener(onDeleteCommentClickListener);
        }
        // A moment the timeline has not loaded (an older one of an album) is asked for as the
        // timeline asks; its reply brings comments and likes (16386) and lets a delete reach 16385.
        if (NIMMomentsManager.getInstance().queryMoment(data.article_id) == null) {
            TimeLineInfo timeLine = new TimeLineInfo();
            timeLine.article_id = data.article_id;
            timeLine.article_user_id = data.user_id;
            GlobalProcessor.getInstance().getMomentsProcessor().queryDetailInfo(NIMUserInfoManager.getInstance().GetSelfUserId(), new TimeLineInfo[]{timeLine});
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the Cancel in onPause, so OnChange runs only while this screen is resumed.
        DataObserver.Register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        DataObserver.Cancel(this);
    }

    @Override
    protected void setListener() {
        menuButton.setOnClickListener(onMenuButtonClickListener);
        // setListener needs data and menuButton from initView; the tag lets the shared listener
        // read the moment without touching the field.
        menuButton.setTag(R.id.moment_info_data_tag_id, data);
        deleteMoments.setOnClickListener(onDeleteMomentClickListener);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // For the user's own moment, the self profile is used. For anyone else, the friend cache
        // is used, and with no friend entry the avatar and nick keep their inflated defaults.
        if (data.user_id == NIMUserInfoManager.getInstance().GetSelfUserId()) {
            IMUserInfo userInfo = NIMUserInfoManager.getInstance().getSelfUser();
            if (avatar != null && nick != null) {
                ImageLoadManager.INSTANCE.loadImage(avatar, AppUtil.getHeadUrl(userInfo.userId));
                nick.setText(NIMUserInfoManager.getInstance().GetSelfUserName());
            }
        } else {
            IMFriendInfo friendInfo = NIMFriendInfoManager.getInstance().getFriendReqInfo(data.user_id);
            if (friendInfo != null && avatar != null && nick != null) {
                ImageLoadManager.INSTANCE.loadImage(avatar, AppUtil.getHeadUrl(friendInfo.userId));
                String name = Utils.getUserShowName(friendInfo.user_name, friendInfo.nickName, friendInfo.remark_name);
                nick.setText(name);
            }
        }
        if(avatar != null){
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

        userText.setText(data.title);
        // Hides the text view when the title is null or empty.
        ViewUtil.setViewsVisible(!TextUtils.isEmpty(data.title) ? View.VISIBLE : View.GONE, userText);

        createTime.setText(DateUtil.getTimeString(data.create_time));
        // The delete action is shown only when the moment's author is the signed-in user.
        ViewUtil.setViewsVisible(data.user_id == NIMUserInfoManager.getInstance().GetSelfUserId() ? View.VISIBLE : View.GONE, deleteMoments);

        // addLikes and addComments each report whether they got data. Likes only: praise is
        // visible, comments and divider are gone, container visible. Neither: the whole container
        // is gone.
        boolean needPraiseData = addLikes(NIMCommentsManager.getInstance().queryLikeList(data.article_id));
        boolean needCommentData = commentLayout.addComments(NIMCommentsManager.getInstance().queryCommentList(data.article_id));
        praiseWidget.setVisibility(needPraiseData ? View.VISIBLE : View.GONE);
        commentLayout.setVisibility(needCommentData ? View.VISIBLE : View.GONE);
        line.setVisibility(needPraiseData && needCommentData ? View.VISIBLE : View.GONE);
        commentAndPraiseLayout.setVisibility(needCommentData || needPraiseData ? View.VISIBLE : View.GONE);

    }

    @Override
    public void showCommentBox(@Nullable View viewHolderRootView, int itemPos, long article_id, long article_user_id, CommentWidget commentWidget) {
        if (viewHolderRootView != null) {
            mViewHelper.setCommentAnchorView(viewHolderRootView);
        } else if (commentWidget != null) {
            mViewHelper.setCommentAnchorView(commentWidget);
        }
        mViewHelper.setCommentItemDataPosition(itemPos);
        commentBox.toggleCommentBox(article_id, article_user_id, commentWidget == null ? null : commentWidget.getData(), false);
    }

    @Override
    public void OnChange(int event, Object arg, Object value) {
        switch (event) {
            // Closes when value is the Integer 3 (a delete) and the moment shown is gone from the cache.
            case 16385:
                // Unboxes value as an Integer for this event; any status other than 3 is ignored.
                // The screen closes only when the cache no longer holds this article, so this
                // event for another moment leaves it open.
                final int status = ((Integer) value).intValue();
                if (status == 3 && NIMMomentsManager.getInstance().queryMoment(data.article_id) == null)
                    finish();
                break;
            // A profile arrived: the author's name is shown again.
            case 8:
                // processLogic recomputes everything, so text, time, likes and comments are
                // redrawn along with the name.
                processLogic(null);
                break;
            // Details arrived (16386) or comments changed (16387): reloads likes and comments for
            // this article and reapplies the same visibility rules as processLogic; keep the two
            // blocks identical.
            case 16386:
            case 16387:
                boolean needPraiseData = addLikes(NIMCommentsManager.getInstance().queryLikeList(data.article_id));
                boolean needCommentData = commentLayout.addComments(NIMCommentsManager.getInstance().queryCommentList(data.article_id));
                praiseWidget.setVisibility(needPraiseData ? View.VISIBLE : View.GONE);
                commentLayout.setVisibility(needCommentData ? View.VISIBLE : View.GONE);
                line.setVisibility(needPraiseData && needCommentData ? View.VISIBLE : View.GONE);
                commentAndPraiseLayout.setVisibility(needCommentData || needPraiseData ? View.VISIBLE : View.GONE);
            // 16386 and 16387 fall through to here, which only breaks.
            default:
                break;
        }
    }

    /**
     * On an empty list it returns false without touching praiseWidget, which keeps its old data;
     * the callers hide it instead.
     */
    private boolean addLikes(List<CommentInfo> likesList) {
        if (ToolUtil.isListEmpty(likesList)) {
            return false;
        }
        praiseWidget.setDatas(likesList);
        return true;
    }

    private View.OnClickListener onDeleteMomentClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Deletion is left to the presenter, using the context of the tapped view.
            momentPresenter.deleteMoments(v.getContext(), data);
        }
    };

    private DeleteCommentPopup.OnDeleteCommentClickListener onDeleteCommentClickListener = new DeleteCommentPopup
            .OnDeleteCommentClickListener() {
        @Override
        public void onDelClick(CommentInfo commentInfo) {
            // Passes -1 as the first argument, as every processor call in this file does.
            GlobalProcessor.getInstance().getMomentsProcessor().deleteComment(-1, commentInfo);
        }
    };

    private View.OnClickListener onMenuButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag was set in setListener; a view without it opens no popup.
            MomentInfo info = (MomentInfo) v.getTag(R.id.moment_info_data_tag_id);
            if (info != null) {
                commentPopup.updateMomentInfo(info);
                commentPopup.showPopupWindow(commentImage);
            }
        }
    };

    private CommentPopup.OnCommentPopupClickListener onCommentPopupClickListener = new CommentPopup
            .OnCommentPopupClickListener() {
        @Override
        public void onLikeClick(View v, @NonNull MomentInfo info, long comment_id) {

            // A positive comment_id is taken as the id of an existing like (type 2) and deleted.
            // Zero or less builds a new like and adds it.
            if (comment_id > 0) {
                CommentInfo commentInfo = new CommentInfo();
                commentInfo.comment_type = 2;
                commentInfo.user_id = NIMUserInfoManager.getInstance().GetSelfUserId();
                commentInfo.article_id = info.article_id;
                commentInfo.comment_id = comment_id;
                commentInfo.article_user_id = info.user_id;
                commentInfo.create_time = BaseUtil.GetServerTime();
                commentInfo.user_nickname = NIMUserInfoManager.getInstance().GetSelfUserName();
                MomentsProcessor processor = GlobalProcessor.getInstance().getMomentsProcessor();
                processor.deleteComment(-1, commentInfo);
            } else {
                CommentInfo commentInfo = new CommentInfo();
                commentInfo.comment_type = 2;
                commentInfo.user_id = NIMUserInfoManager.getInstance().GetSelfUserId();
                commentInfo.article_id = info.article_id;
                commentInfo.article_user_id = info.user_id;
                commentInfo.create_time = BaseUtil.GetServerTime();
                commentInfo.user_nickname = NIMUserInfoManager.getInstance().GetSelfUserName();
                // The new like's id and create_time both come from separate GetServerTime calls.
                commentInfo.comment_id = BaseUtil.GetServerTime();
                MomentsProcessor processor = GlobalProcessor.getInstance().getMomentsProcessor();
                processor.addComment(-1, commentInfo);
            }
        }

        @Override
        public void onCommentClick(View v, @NonNull MomentInfo info) {
            // Opens the box anchored on moment_content with position -1 and no reply target, so
            // the comment is top-level.
            momentPresenter.showCommentBox(content, -1, info.article_id, info.user_id, null);
        }
    };

    private CommentBox.OnCommentSendClickListener onCommentSendClickListener = new CommentBox.OnCommentSendClickListener() {
        @Override
        public void onCommentSendClick(View v, long article_id, long article_user_id, long commentAuthorId, String
                commentContent) {
            // An empty draft is dropped without clearing or closing the box.
            if (TextUtils.isEmpty(commentContent)) return;
            CommentInfo commentInfo = new CommentInfo();
            commentInfo.user_id = NIMUserInfoManager.getInstance().GetSelfUserId();
            if (commentInfo.user_id == NIMUserInfoManager.getInstance().GetSelfUserId()) {
                commentInfo.user_nickname = NIMUserInfoManager.getInstance().GetSelfUserName();
            } else {
                IMFriendInfo friendInfo = NIMFriendInfoManager.getInstance().getFriendReqInfo(commentInfo.user_id);
                if (friendInfo != null) {
                    commentInfo.user_nickname = Utils.getUserShowName(friendInfo.user_name, friendInfo.nickName, friendInfo
                            .remark_name);
                }
            }
            commentInfo.article_id = article_id;
            // commentAuthorId is the user being replied to. Their name comes from the self profile
            // or the friend cache, and with no friend entry commented_user_name is left unset.
            commentInfo.commented_user_id = commentAuthorId;
            if (commentAuthorId == NIMUserInfoManager.getInstance().GetSelfUserId()) {
                commentInfo.commented_user_name = NIMUserInfoManager.getInstance().GetSelfUserName();
            } else {
                IMFriendInfo friendInfo = NIMFriendInfoManager.getInstance().getFriendReqInfo(commentAuthorId);
                if (friendInfo != null) {
                    commentInfo.commented_user_name = Utils.getUserShowName(friendInfo.user_name, friendInfo.nickName,
                            friendInfo.remark_name);
                }
            }

            commentInfo.content = commentContent;
            commentInfo.comment_type = 1;
            // As with likes, the comment id is taken from the server time.
            commentInfo.comment_id = BaseUtil.GetServerTime();
            commentInfo.create_time = BaseUtil.GetServerTime();
            commentInfo.article_user_id = article_user_id;

            GlobalProcessor.getInstance().getMomentsProcessor().addComment(-1, commentInfo);

            // The draft is cleared and the box closed only after the comment has been handed to
            // the processor.
            commentBox.clearDraft();
            commentBox.dismissCommentBox(true);
        }
    };

    private CommentContentsLayout.OnCommentWidgetItemClickListener onCommentWidgetItemClickListener = new
            CommentContentsLayout
                    .OnCommentWidgetItemClickListener() {
        @Override
        public void onCommentItemClicked(@NonNull IComment comment) {
            // The creator must be in the friend cache, or the click does nothing. When the reply
            // target is also a friend, the toast shows the reply target's name instead of the
            // creator's.
            IMFriendInfo friendInfo = NIMFriendInfoManager.getInstance().getFriendReqInfo(comment.getCommentCreatorId());
            IMFriendInfo imFriendInfo = NIMFriendInfoManager.getInstance().getFriendReqInfo(comment.getReplyId());
            if (friendInfo == null)return;
            if (imFriendInfo == null) {
                String name = Utils.getUserShowName(friendInfo.user_name,friendInfo.nickName,friendInfo.remark_name);
                ShowUtils.showToast("点击的用户 ： 【 " + name + " 】");

            } else {
                String name = Utils.getUserShowName(imFriendInfo.user_name,imFriendInfo.nickName,imFriendInfo.remark_name);
                ShowUtils.showToast("点击的用户 ： 【 " + name + " 】");
            }
        }
    };

    private CommentContentsLayout.OnCommentItemClickListener onCommentItemClickListener = new CommentContentsLayout
            .OnCommentItemClickListener() {
        @Override
        public void onCommentWidgetClick(@NonNull CommentWidget widget) {
            // Widget data that is not a CommentInfo is ignored.
            IComment comment = widget.getData();
            CommentInfo commentInfo = null;
            if (comment instanceof CommentInfo) {
                commentInfo = (CommentInfo) comment;
            }
            if (commentInfo == null) {
                return;
            }
            // Deletable comments open the delete popup. Any other comment opens the reply box
            // anchored on that widget, with the comment as reply target.
            if (commentInfo.canDelete()) {
                deleteCommentPopup.showPopupWindow(commentInfo);
            } else {
                mViewHelper.setCommentAnchorView(widget);
                commentBox.toggleCommentBox(data.article_id, data.user_id, widget.getData(), false);
            }
        }
    };

    /**
     * 照片点击事件
     */
    @Override
    public void onItemClick(ImageView view, int position) {
        // Uses the adapter's raw image names, the on-screen rects of the grid cells, and the
        // tapped position as the starting image. Only the type 20 body sets adapter and
        // imageContainer.
        PhotoBrowseInfo info = PhotoBrowseInfo.create(adapter.datas, imageContainer.getContentViewsDrawableRects(),
                position);
        ActivityLauncher.startToPhotoBrowseActivity(this, info);
    }


    /**
     * Keeps its own copy of the names, so the caller's list, possibly the fixed-size one from
     * Arrays.asList, is never changed by updateData.
     */
    public static class InnerContainerAdapter extends PhotoContentsBaseAdapter{
        private Context context;
        private List<String> datas;

        public InnerContainerAdapter(Context context, List<String> datas) {
            this.context = context;
            this.datas = new ArrayList<>();
            this.datas.addAll(datas);
        }

        @Override
        public ImageView onCreateView(ImageView convertView, ViewGroup parent, int position) {
            // Reuses a passed view; new cells are ForceClickImageView instances cropped to fill
            // the cell.
            if (convertView == null) {
                convertView = new ForceClickImageView(context);
                convertView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }

            return convertView;
        }

        @Override
        public void onBindData(int position,@NonNull ImageView convertView) {
            String url = datas.get(position);
            // Names are relative, so "a.jpg" becomes HTTP_BASE + "uploads/header/a.jpg".
            String final_url = Constants.HTTP_BASE + "uploads/header/" + url;
            ImageLoadManager.INSTANCE.loadImage(convertView,final_url);
        }

        @Override
        public int getCount() {
            return datas.size();
        }
        /**
         * Replaces the contents in place and notifies the grid so that it rebinds every cell.
         */
        public void updateData(List<String> datas) {
            this.datas.clear();
            this.datas.addAll(datas);
            notifyDataChanged();
        }
    }
}
