/*
 * Binds one moment into a recycled row: the constructor inflates the layout and wires the shared
 * views, and bind fills them from the local user, friend and comment stores on every rebind, then
 * hands the type-specific body to the subclass. Clicks and popup choices become calls on the
 * MomentPresenter, tagged with the row's data position, so setPresenter must run before the first
 * delete, like or comment click. Both popups are made on first use and kept for later binds of the
 * same holder.
 */
package com.elnovia.newim.helper;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnovia.newim.manager.NIMCommentsManager;
import com.elnovia.newim.manager.NIMFriendInfoManager;
import com.elnovia.newim.manager.NIMUserInfoManager;
import com.elnovia.newim.model.CommentInfo;
import com.elnovia.newim.model.IMFriendInfo;
import com.elnovia.newim.model.MomentInfo;
import com.elnovia.newim.util.AppUtil;
import com.elnovia.newim.util.DateUtil;
import com.elnovia.newim.util.Utils;
import com.elnovia.newim.util.ViewUtil;
import com.elnovia.newim.views.ClickShowMoreLayout;
import com.elnovia.newim.views.CommentPopup;
import com.elnovia.newim.views.DeleteCommentPopup;
import com.elnovia.newim.views.PraiseWidget;
import com.elnovia.newim.views.commentwidget.CommentContentsLayout;
import com.elnovia.newim.views.commentwidget.CommentWidget;
import com.yegm.im.R;

import java.util.List;

/**
 * One moment of the timeline, as MomentDetailActivity shows one: author, text, time, delete (own),
 * the menu (like / comment), likes and comments; the body of each type comes from the subclass.
 * Built by CircleMomentsAdapter through the (Context, ViewGroup, int layoutResId) constructor.
 */
public abstract class BaseMomentVH extends RecyclerView.ViewHolder implements View.OnClickListener,
        CommentPopup.OnCommentPopupClickListener, DeleteCommentPopup.OnDeleteCommentClickListener,
        CommentContentsLayout.OnCommentItemClickListener {
    protected final Context context;
    /**
     * Null until setPresenter is called; the delete click and every popup callback dereference it.
     */
    protected MomentPresenter presenter;
    /**
     * Replaced on each bind, so click handlers always act on the moment now shown, not one from
     * before recycling.
     */
    protected MomentInfo data;
    protected int itemPosition;
    private ImageView avatar;
    private TextView nick;
    private ClickShowMoreLayout userText;
    private TextView createTime;
    private TextView deleteMoments;
    private ImageView commentImage;
    private View menuButton;
    private View commentAndPraiseLayout;
    private PraiseWidget praiseWidget;
    private View line;
    private CommentContentsLayout commentLayout;
    private CommentPopup commentPopup;
    private DeleteCommentPopup deleteCommentPopup;

    public BaseMomentVH(Context context, ViewGroup parent, int layoutResId) {
        super(LayoutInflater.from(context).inflate(layoutResId, parent, false));
        this.context = context;
        menuButton = itemView.findViewById(R.id.menu_button);
        // Layouts without a menu button skip every lookup and listener, leaving all view fields
        // null; such holders must override bind, as EmptyMomentsVH does, because this bind writes
        // to those views.
        if (menuButton == null) {
            return;
        }
        avatar = (ImageView) itemView.findViewById(R.id.avatar);
        nick = (TextView) itemView.findViewById(R.id.nick);
        userText = (ClickShowMoreLayout) itemView.findViewById(R.id.item_text_field);
        createTime = (TextView) itemView.findViewById(R.id.create_time);
        deleteMoments = (TextView) itemView.findViewById(R.id.tv_delete_moment);
        commentImage = (ImageView) itemView.findViewById(R.id.menu_img);
        commentAndPraiseLayout = itemView.findViewById(R.id.comment_praise_layout);
        praiseWidget = (PraiseWidget) itemView.findViewById(R.id.praise);
        line = itemView.findViewById(R.id.divider);
        commentLayout = (CommentContentsLayout) itemView.findViewById(R.id.comment_layout);
        // One listener serves all three; onClick tells them apart by identity and by the menu
        // button's tag.
        menuButton.setOnClickListener(this);
        deleteMoments.setOnClickListener(this);
        avatar.setOnClickListener(this);
        commentLayout.setOnCommentItemClickListener(this);
    }

    public void setPresenter(MomentPresenter presenter) {
        this.presenter = presenter;
    }

    public void bind(MomentInfo data, int position) {
        this.data = data;
        itemPosition = position;
        // The own id decides both where the name comes from (the profile rather than the friend
        // list) and whether the delete button shows.
        long self = NIMUserInfoManager.getInstance().GetSelfUserId();
        ImageLoadManager.INSTANCE.loadImage(avatar, AppUtil.getHeadUrl(data.user_id));
        if (data.user_id == self) {
            nick.setText(NIMUserInfoManager.getInstance().GetSelfUserName());
        } else {
            IMFriendInfo friendInfo = NIMFriendInfoManager.getInstance().getFriendReqInfo(data.user_id);
            // Authors missing from the friend list appear as their numeric id.
            nick.setText(friendInfo == null ? String.valueOf(data.user_id)
                    : Utils.getUserShowName(friendInfo.user_name, friendInfo.nickName, friendInfo.remark_name));
        }
        userText.setText(data.title);
        ViewUtil.setViewsVisible(!TextUtils.isEmpty(data.title) ? View.VISIBLE : View.GONE, userText);
        createTime.setText(DateUtil.getTimeString(data.create_time));
        ViewUtil.setViewsVisible(data.user_id == self ? View.VISIBLE : View.GONE, deleteMoments);
        // The tag is how onClick recognises a menu tap and gets the moment for the popup.
        menuButton.setTag(R.id.moment_info_data_tag_id, data);

        // Likes and comments are queried afresh on each bind, so a row rebound after a change
        // shows the current state.
        List<CommentInfo> likes = NIMCommentsManager.getInstance().queryLikeList(data.article_id);
        boolean needPraiseData = !likes.isEmpty();
        // With no likes the widget keeps its old data; it is only hidden below.
        if (needPraiseData) {
            praiseWidget.setDatas(likes);
        }
        // The boolean result is taken as meaning there are comments to show.
        boolean needCommentData = commentLayout.addComments(NIMCommentsManager.getInstance().queryCommentList(data.article_id));
        praiseWidget.setVisibility(needPraiseData ? View.VISIBLE : View.GONE);
        commentLayout.setVisibility(needCommentData ? View.VISIBLE : View.GONE);
        // The divider needs both parts, and the whole block needs either one; e.g. 2 likes and no
        // comments shows the likes, hides the comments and the divider, and keeps the block.
        line.setVisibility(needPraiseData && needCommentData ? View.VISIBLE : View.GONE);
        commentAndPraiseLayout.setVisibility(needCommentData || needPraiseData ? View.VISIBLE : View.GONE);
        // Called last, so the subclass runs after the common views are set.
        onBindBody(data, position);
    }

    /** The part of the item that depends on its type. */
    protected abstract void onBindBody(MomentInfo data, int position);

    @Override
    public void onClick(View v) {
        if (v == deleteMoments) {
            presenter.deleteMoments(context, data);
            return;
        }
        if (v == avatar) {
            ActivityLauncher.startToFriendMomentsActivity((Activity) context, data.user_id);
            return;
        }
        // A click from a view with no tag does nothing.
        MomentInfo info = (MomentInfo) v.getTag(R.id.moment_info_data_tag_id);
        if (info != null) {
            if (commentPopup == null) {
                commentPopup = new CommentPopup((Activity) context);
                commentPopup.setOnCommentPopupClickListener(this);
            }
            // The popup is shared across binds, so it gets the current moment before every show.
            commentPopup.updateMomentInfo(info);
            commentPopup.showPopupWindow(commentImage);
        }
    }

    @Override
    public void onLikeClick(View v, @NonNull MomentInfo info, long comment_id) {
        // A comment_id above 0 makes the presenter take the like back; otherwise a like is added.
        presenter.likeMoment(itemPosition, info, comment_id);
    }

    @Override
    public void onCommentClick(View v, @NonNull MomentInfo info) {
        // The row view is passed as the anchor, with no comment widget to answer.
        presenter.showCommentBox(itemView, itemPosition, info.article_id, info.user_id, null);
    }

    /** A comment tapped: delete it when allowed, else answer it. */
    @Override
    public void onCommentWidgetClick(@NonNull CommentWidget widget) {
        CommentInfo comment = (CommentInfo) widget.getData();
        if (comment.canDelete()) {
            if (deleteCommentPopup == null) {
                deleteCommentPopup = new DeleteCommentPopup((Activity) context);
                deleteCommentPopup.setOnDeleteCommentClickListener(this);
            }
            deleteCommentPopup.showPopupWindow(comment);
        } else {
            // Here the widget goes in place of the row view, so the box is tied to the comment
            // being answered.
            presenter.showCommentBox(null, itemPosition, data.article_id, data.user_id, widget);
        }
    }

    @Override
    public void onDelClick(CommentInfo commentInfo) {
        // itemPosition lets the processor's reply update the right row.
        presenter.deleteComment(itemPosition, commentInfo);
    }
}
