/*
 * Reads and deletes chat room message rows, grouped into sessions by their B_id column. Each query
 * starts from the inherited query builder for the EscDBMessageModel DAO. The queries count a
 * session's messages, page through them newest first, fetch the latest one, or get the newest few
 * messages of every session in one raw SQL join.
 */
package com.elnovia.newim.qbdb.manager;

import com.elnovia.newim.model.message.EscDBMessageModel;
import com.elnovia.newim.qbdb.EscDBMessageModelDao;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

/**
 * 聊天室消息操作管理类
 */
public class EscDBMessageManager extends BaseManager<EscDBMessageModel,Long> {

    public static EscDBMessageManager instance;

    @Override
    public AbstractDao<EscDBMessageModel, Long> getAbstractDao() {
        return daoSession.getEscDBMessageModelDao();
    }

    /**
     * The instance is created on the first call and reused after that.
     */
    public static EscDBMessageManager getInstance(){
        if (instance == null){
            instance = new EscDBMessageManager();
        }
        return instance;
    }

    /**
     * 会话聊天消息总数
     * @param session_id 会话ID
     */
    public long getMessageCount(long session_id){
        // Counts rows in SQL without loading the messages themselves.
        return getQueryBuilder().where(EscDBMessageModelDao.Properties.B_id.eq(session_id)).count();
    }

    /**
     * 按时间倒序分页获取会话消息
     */
    public List<EscDBMessageModel> getMessageList(long session_id,int offset,int number){
        // Newest first by Msg_time; offset 20 with number 20 returns the 21st to 40th most recent
        // messages of the session.
        return getQueryBuilder().where(EscDBMessageModelDao.Properties.B_id.eq(session_id))
                .limit(number).offset(offset).orderDesc(EscDBMessageModelDao.Properties.Msg_time).list();
    }


    /**
     * 最近多少条：每个会话的聊天记录
     */
    public List<EscDBMessageModel> getRecentMessageList(int num){
        // greenDAO's queryRaw appends this text after its own SELECT from the table aliased T. The
        // subquery joins each message a with every message b of the same session that is at least
        // as new, then keeps a when that count is at most num. With num 2 and times 5, 7 and 9,
        // the counts are 3, 2 and 1, so 9 and 7 are kept. Messages sharing a timestamp count each
        // other.
        String sqlStr = " inner join(select a.b_id,a.msg_time from "+getAbstractDao().getTablename()+" a "
                + "left join "+getAbstractDao().getTablename()+" b on a.b_id=b.b_id and a.msg_time<=b.msg_time "
                + "group by a.b_id,a.msg_time having count(b.msg_time)<="+String.valueOf(num)+")"
                + "b1 on T.b_id=b1.b_id and T.msg_time=b1.msg_time order by T.b_id,T.msg_time desc";
        return getAbstractDao().queryRaw(sqlStr);
    }


    /**
     * 单个会话最后一条消息
     */
    public EscDBMessageModel getLastMessage(long session_id){
        // limit(1) keeps unique() from seeing several rows; it returns null when the session has
        // no messages.
        return getQueryBuilder().where(EscDBMessageModelDao.Properties.B_id.eq(session_id))
                .orderDesc(EscDBMessageModelDao.Properties.Msg_time).limit(1).unique();
    }


    /**
     * 会话消息
     */
    public List<EscDBMessageModel> getMessageList(long session_id){
        return getQueryBuilder().where(EscDBMessageModelDao.Properties.B_id.eq(session_id)).list();
    }

    /**
     * 删除聊天室对话记录
     */
    public boolean deleteAllMessage(long session_id){
        // Loads every message of the session and passes the list to deleteList, returning that
        // method's result.
        List<EscDBMessageModel> all_message = getQueryBuilder()
                .where(EscDBMessageModelDao.Properties.B_id.eq(session_id)).list();
        return deleteList(all_message);
    }
}
