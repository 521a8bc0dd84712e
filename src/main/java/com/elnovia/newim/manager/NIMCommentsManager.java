/*
 * In-memory cache of comment and like entries, keyed by article id and backed by
 * CommentsDBManager. Entries with comment_type 1 go to comment_map and all others go to like_map.
 * The single-entry add and delete calls update the map, post DataObserver event 16387 with the
 * caller's position and the article id, and write through to the database. init reloads one
 * article from the database without writing back or notifying. The query methods return only
 * entries written by the self user or by a friend.
 */
package com.elnovia.newim.manager;

import com.elnovia.newim.model.CommentInfo;
import com.elnovia.newim.model.IMFriendInfo;
import com.elnovia.newim.qbdb.manager.CommentsDBManager;
import com.elnovia.newim.util.DataObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 评论信息管理
 */

public class NIMCommentsManager {

    /**
     * Each key maps to that article's entries in insertion order. A key can map to an empty list
     * after deletions or after addCommentList.
     */
    private HashMap<Long, ArrayList<CommentInfo>> comment_map;    //评论
    private HashMap<Long, ArrayList<CommentInfo>> like_map;   //点赞
    private CommentsDBManager dbManager;

    /**
     * The holder class delays building the singleton until getInstance first runs. JVM class
     * initialization runs that creation once.
     */
    private static class NIMCommentManagerHolder {
        private static final NIMCommentsManager instance = new NIMCommentsManager();
    }

    public static NIMCommentsManager getInstance() {
        return NIMCommentManagerHolder.instance;
    }

    /**
     * The constructor is public, so any instance made outside getInstance keeps its own separate
     * maps. dbManager stays null until init or getDbManager sets it.
     */
    public NIMCommentsManager() {

        comment_map = new HashMap<>();
        like_map = new HashMap<>();
        dbManager = null;
    }

    /**
     * Appends each stored entry through the private addComment with toDb set to false, so nothing
     * is re-inserted and no event is posted. Calling init twice for the same article appends the
     * same entries again.
     */
    public void init(long articleId) {

        dbManager = CommentsDBManager.getInstance();
        List<CommentInfo> comments = dbManager.getCommentList(articleId);

        for (CommentInfo c : comments) {
            addComment(-1, c, false);
        }
    }

    private CommentsDBManager getDbManager() {

        if (dbManager == null) {
            dbManager = CommentsDBManager.getInstance();
        }
        return dbManager;
    }

    /**
     * Caller-facing add. It caches the entry, posts event 16387 with the position, then inserts or
     * replaces the entry in the database.
     */
    public int addComment(int position, CommentInfo info) {
        return addComment(position, info, true);
    }

    /**
     * Returns -1 for null info or for an article_id of 0 or less, and 1 otherwise. There is no
     * duplicate check, so adding the same info twice leaves it in the list twice.
     */
    private int addComment(int position, CommentInfo info, boolean toDb) {

        if (info == null || info.article_id <= 0)
            return -1;

        if (info.comment_type == 1) {   //评论数据
            ArrayList<CommentInfo> cache_list = comment_map.get(info.article_id);
            if (cache_list == null) {
                cache_list = new ArrayList<>();
            }
            cache_list.add(info);
            // The put is needed when the list was just created, because the new list is not yet in
            // the map.
            comment_map.put(info.article_id, cache_list);
        }
        else {
            ArrayList<CommentInfo> cache_list = like_map.get(info.article_id);
            if (cache_list == null) {
                cache_list = new ArrayList<>();
            }
            cache_list.add(info);
            like_map.put(info.article_id, cache_list);
        }

        // Observers are notified before the database write, so a listener that reads the cache
        // already sees the new entry.
        if (toDb) {
            DataObserver.Notify(16387, position, info.article_id);
            getDbManager().insertOrReplace(info);
        }
        return 1;
    }

    /**
     * Replaces both cached lists for articleId with the split of list instead of appending, then
     * bulk-inserts the whole list. No event is posted. Entries are filed under articleId, not
     * under their own article_id. An empty list returns -1, and a null list throws
     * NullPointerException. Example: types [1, 2, 1] give two comments and one like.
     */
    public int addCommentList(long articleId, ArrayList<CommentInfo> list) {

        if (articleId <= 0 || list.isEmpty()) {
            return -1;
        }
        ArrayList<CommentInfo> cache_list = new ArrayList<>();
        ArrayList<CommentInfo> cache_like_list = new ArrayList<>();

        for (CommentInfo comInfo : list) {
            switch (comInfo.comment_type) {
                case 1: //评论
                    cache_list.add(comInfo);
                    break;
                default:
                    cache_like_list.add(comInfo);
            }
        }
        comment_map.put(articleId, cache_list);
        like_map.put(articleId, cache_like_list);

        getDbManager().insertList(list);

        return 1;
    }

    /**
     * Returns false when the article has no cached list of the matching kind. Otherwise it removes
     * the first entry equal to info, then notifies, deletes info from the database and returns
     * true.
     */
    public boolean deleteComment(int position, CommentInfo info) {

        if (info == null || info.article_id <= 0)
            return false;

        if (info.comment_type == 1 && !comment_map.containsKey(info.article_id)) {
            //评论数据
            return false;
        }
        else if (info.comment_type != 1 && !like_map.containsKey(info.article_id)) {
            //点赞数据
            return false;
        }

        if (info.comment_type == 1) {
            ArrayList<CommentInfo> cache_list = comment_map.get(info.article_id);
            int _index = cache_list.indexOf(info);
            if (_index >= 0) {
                cache_list.remove(_index);

            }
        }
        else {
            ArrayList<CommentInfo> cache_list = like_map.get(info.article_id);
            int _index = cache_list.indexOf(info);
            if (_index >= 0) {
                cache_list.remove(_index);
            }

        }

        DataObserver.Notify(16387, position, info.article_id);
        getDbManager().delete(info);
        return true;
    }

    /**
     * Looks for commentId under articleId in both maps and removes the first match from each. If
     * both maps match, deletedInfo ends up as the like entry, so that is the entry deleted from
     * the database. The database delete and the event happen only when something matched.
     */
    public boolean deleteComment(int position, long articleId, long commentId) {

        if (articleId <= 0 || commentId <= 0)
            return false;

        CommentInfo deletedInfo = null;

        if (comment_map.containsKey(articleId)) {    //评论数据

            ArrayList<CommentInfo> cache_list = comment_map.get(articleId);

            for (int i = 0; i < cache_list.size(); i ++) {
                CommentInfo item = cache_list.get(i);
                if (commentId == item.comment_id) {
                    deletedInfo = item;
                    cache_list.remove(i);
                    break;
                }
            }
        }

        if (like_map.containsKey(articleId)) {    //点赞数据

            ArrayList<CommentInfo> cache_list = like_map.get(articleId);

            for (int i = 0; i < cache_list.size(); i ++) {
                CommentInfo item = cache_list.get(i);
                if (commentId == item.comment_id) {
                    deletedInfo = item;
                    cache_list.remove(i);
                    break;
                }
            }
        }
        if (deletedInfo != null) {
            getDbManager().delete(deletedInfo);
            DataObserver.Notify(16387, position, deletedInfo.article_id);
        }
        return deletedInfo != null;
    }

    /**
     * Drops only the cached lists. The database and observers are not touched. Returns true if
     * either map held articleId.
     */
    public boolean deleteCommentList(long articleId) {

        if (articleId <= 0) {
            return false;
        }
        if (comment_map.containsKey(articleId)) {
            comment_map.remove(articleId);
            like_map.remove(articleId);
            return true;
        }
        else if (like_map.containsKey(articleId)) {
            like_map.remove(articleId);
            return true;
        }
        return false;
    }

    /**
     * Builds a new list, so callers never get the cached list itself. An entry is kept when its
     * user_id equals the self id or resolves to a friend. Any articleId of 0 or less, or one with
     * no cached comments, gives an empty list.
     */
    public ArrayList<CommentInfo> queryCommentList(long articleId) {

        ArrayList<CommentInfo> return_list = new ArrayList<>();

        if (articleId <= 0) {
            return return_list;
        }

        if (comment_map.containsKey(articleId)) {
            ArrayList<CommentInfo> cache_list = comment_map.get(articleId);

            for (CommentInfo _info : cache_list) {
                long commUserId = _info.user_id;

                long selfUserId = NIMUserInfoManager.getInstance().GetSelfUserId();
                if (commUserId == selfUserId) {
                    return_list.add(_info);
                }
                IMFriendInfo friendInfo = NIMFriendInfoManager.getInstance().getFriendUser(commUserId);
                if (friendInfo != null) {
                    return_list.add(_info);
                }
            }
        }

        return return_list;
    }

    /**
     * Uses the same self-or-friend filter as queryCommentList, applied to like entries.
     */
    public ArrayList<CommentInfo> queryLikeList(long articleId) {

        ArrayList<CommentInfo> return_list = new ArrayList<>();

        if (articleId <= 0) {
            return return_list;
        }
        if (like_map.containsKey(articleId)) {
            ArrayList<CommentInfo> cache_list = like_map.get(articleId);

            for (CommentInfo _info : cache_list) {
                long commUserId = _info.user_id;

                long selfUserId = NIMUserInfoManager.getInstance().GetSelfUserId();
                if (commUserId == selfUserId) {
                    return_list.add(_info);
                }
                IMFriendInfo friendInfo = NIMFriendInfoManager.getInstance().getFriendUser(commUserId);
                if (friendInfo != null) {
                    return_list.add(_info);
                }
            }
        }

        return return_list;
    }

    /**
     * Clears memory only. The stored rows stay and can be reloaded through init.
     */
    public void clearCache() {
        comment_map.clear();
        like_map.clear();
    }
}
