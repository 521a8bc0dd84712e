/*
 * Turns moment actions into calls on the MomentsProcessor fetched from GlobalProcessor on each
 * use, and builds the CommentInfo records itself with the signed-in user as author; opening the
 * comment box goes back to the IMomentView. Likes and comments share one record shape and differ
 * by comment_type.
 */
package com.elnovia.newim.helper;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.elnovia.newim.manager.NIMFriendInfoManager;
import com.elnovia.newim.manager.NIMUserInfoManager;
import com.elnovia.newim.model.CommentInfo;
import com.elnovia.newim.model.IMFriendInfo;
import com.elnovia.newim.model.MomentInfo;
import com.elnovia.newim.processor.GlobalProcessor;
import com.elnovia.newim.processor.MomentsProcessor;
import com.elnovia.newim.util.BaseUtil;
import com.elnovia.newim.util.Utils;
import com.elnovia.newim.views.ProgressDialog;
import com.elnovia.newim.views.commentwidget.CommentWidget;

/**
 * Moment actions of a list item (itemPos = its data position, handed on with the reply):
 * delete, like / unlike, comment / reply, delete a comment; built as MomentDetailActivity builds them.
 */
public class MomentPresenter {
    private final IMomentView view;

    public MomentPresenter(IMomentView view) {
        this.view = view;
    }

    private static MomentsProcessor processor() {
        return GlobalProcessor.getInstance().getMomentsProcessor();
    }

    /** Asks first, then deletes the own moment. */
    public void deleteMoments(Context context, final MomentInfo info) {
        // The delete runs inside the dialog's click listener, so it happens only when that button
        // is pressed.
        ProgressDialog.showCustomDialog(context, "确定删除这条朋友圈吗？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                processor().deleteMoment(info.article_id);
            }
        });
    }

    /**
     * Only forwards, so the screen owns the box and its scrolling.
     */
    public void showCommentBox(@Nullable View viewHolderRootView, int itemPos, long article_id, long article_user_id, CommentWidget commentWidget) {
        view.showCommentBox(viewHolderRootView, itemPos, article_id, article_user_id, commentWidget);
    }

    /** A comment on the moment, or a reply to commentAuthorId's comment (commentAuthorId != 0). */
    public void addComment(int itemPos, long article_id, long article_user_id, long commentAuthorId, String content) {
        // Type 1 carries text content; likeMoment builds type 2 with none.
        CommentInfo info = newComment((byte) 1, article_id, article_user_id);
        info.commented_user_id = commentAuthorId;
        // The reply target's name comes from the own profile or from the friend list; a target
        // found in neither leaves commented_user_name unset.
        if (commentAuthorId == NIMUserInfoManager.getInstance().GetSelfUserId()) {
            info.commented_user_name = NIMUserInfoManager.getInstance().GetSelfUserName();
        } else {
            IMFriendInfo friendInfo = NIMFriendInfoManager.getInstance().getFriendReqInfo(commentAuthorId);
            if (friendInfo != null) {
                info.commented_user_name = Utils.getUserShowName(friendInfo.user_name, friendInfo.nickName, friendInfo.remark_name);
            }
        }
        info.content = content;
        processor().addComment(itemPos, info);
    }

    /** Likes the moment, or takes back the own like when its comment_id is given (> 0). */
    public void likeMoment(int itemPos, MomentInfo moment, long comment_id) {
        CommentInfo like = newComment((byte) 2, moment.article_id, moment.user_id);
        // Unlike sends the same kind of record, but with the existing like's comment_id in place
        // of the generated one, so the processor can tell which like to remove; a comment_id of 0
        // or less adds a new like instead.
        if (comment_id > 0) {
            like.comment_id = comment_id;
            processor().deleteComment(itemPos, like);
        } else {
            processor().addComment(itemPos, like);
        }
    }

    public void deleteComment(int itemPos, CommentInfo info) {
        processor().deleteComment(itemPos, info);
    }

    /**
     * Both ids in the record come from the caller's moment; comment_id and create_time are each
     * read from the server clock, and likeMoment may replace comment_id afterwards.
     */
    private static CommentInfo newComment(byte type, long article_id, long article_user_id) {
        CommentInfo info = new CommentInfo();
        info.comment_type = type;
        info.user_id = NIMUserInfoManager.getInstance().GetSelfUserId();
        info.user_nickname = NIMUserInfoManager.getInstance().GetSelfUserName();
        info.article_id = article_id;
        info.article_user_id = article_user_id;
        info.comment_id = BaseUtil.GetServerTime();
        info.create_time = BaseUtil.GetServerTime();
        return info;
    }
}
