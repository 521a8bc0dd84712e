/*
 * Manages stored official account messages, keyed by Official_id. Queries run through the
 * inherited query builder on the OcDbMessageModel DAO. The methods page one account's messages,
 * take the newest few per account with a raw SQL join, or delete messages by account or by
 * Chat_type.
 */
package com.elnovia.newim.qbdb.manager;

import com.elnovia.newim.model.message.OcDbMessageModel;
import com.elnovia.newim.qbdb.OcDbMessageModelDao;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

/**
 * 公众号消息操作管理类
 */
public class OcDBMessageManager extends BaseManager<OcDbMessageModel,Long> {

    public static OcDBMessageManager instance;

    @Override
    public AbstractDao<OcDbMessageModel, Long> getAbstractDao() {
        return daoSession.getOcDbMessageModelDao();
    }

    /**
     * The instance is created on the first call and reused after that.
     */
    public static OcDBMessageManager getInstance(){
        if (instance == null){
            instance = new OcDBMessageManager();
        }
        return instance;
    }

    /**
     * 获取会话消息
     * @param session_id 会话ID
     * @param offset 开始位置
     * @param number 获取数量
     */
    public List<OcDbMessageModel> getMessageList(long session_id,int offset,int number){
        // Session_id here is matched against Official_id; messages come newest first, with offset
        // and number setting the page window.
        return getQueryBuilder().where(OcDbMessageModelDao.Properties.Official_id.eq(session_id))
                .limit(number).offset(offset).orderDesc(OcDbMessageModelDao.Properties.Msg_time).list();
    }

    /**
     * 最近多少条
     */
    public List<OcDbMessageModel> getRecentMessageList(int num){
        // Same per-group ranking as the chat room version, grouped on official_id. Each message is
        // kept when at most num messages of its account have an equal or later msg_time. The
        // result is ordered by account and then newest first.
        String sqlStr = " inner join(select a.official_id,a.msg_time from "+getAbstractDao().getTablename()+" a "
                + "left join "+getAbstractDao().getTablename()+" b on a.official_id=b.official_id and a.msg_time<=b.msg_time "
                + "group by a.official_id,a.msg_time having count(b.msg_time)<="+String.valueOf(num)+")"
                + "b1 on T.official_id=b1.official_id and T.msg_time=b1.msg_time order by T.official_id,T.msg_time desc";
        return getAbstractDao().queryRaw(sqlStr);
    }

    public boolean deleteAllMessage(long session_id){
        List<OcDbMessageModel> message_list = getQueryBuilder().where(OcDbMessageModelDao.Properties.Official_id.eq(session_id)).list();
        return deleteList(message_list);
    }

    /**
     * 通知类公众号
     */
    public boolean deleteAllEocMessage(){
        // Deletes every row whose Chat_type is 6, across all accounts.
        List<OcDbMessageModel> message_list = getQueryBuilder().where(OcDbMessageModelDao.Properties.Chat_type.eq(6)).list();
        return deleteList(message_list);
    }

    /**
     * 普通公众号
     */
    public boolean deleteAllOcMessage(){
        // Deletes every row whose Chat_type is 3, across all accounts.
        List<OcDbMessageModel> message_list = getQueryBuilder().where(OcDbMessageModelDao.Properties.Chat_type.eq(3)).list();
        return deleteList(message_list);
    }

}
