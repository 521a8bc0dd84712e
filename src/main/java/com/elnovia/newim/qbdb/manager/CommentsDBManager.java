/*
 * Gives the rest of the app one shared CommentInfo manager. It picks the CommentInfo DAO from the
 * inherited daoSession and lists the comments for one article.
 */
package com.elnovia.newim.qbdb.manager;

import com.elnovia.newim.model.CommentInfo;
import com.elnovia.newim.qbdb.CommentInfoDao;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class CommentsDBManager extends BaseManager<CommentInfo,Long>{

    /**
     * The JVM initializes this holder class only on the first getInstance call, so every caller
     * gets the same instance.
     */
    private static class CommentsDBManagerHolder{
        private static final CommentsDBManager instance = new CommentsDBManager();
    }


    @Override
    public AbstractDao<CommentInfo, Long> getAbstractDao() {
        return daoSession.getCommentInfoDao();
    }

    public static CommentsDBManager getInstance(){
        return CommentsDBManagerHolder.instance;
    }

    /**
     * Returns every comment whose Article_id matches, in no set order.
     */
    public List<CommentInfo> getCommentList(long article_id){
        return getQueryBuilder().where(CommentInfoDao.Properties.Article_id.eq(article_id)).build().list();
    }
}
