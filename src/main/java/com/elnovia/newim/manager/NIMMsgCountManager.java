package com.elnovia.newim.manager;

import com.elnovia.newim.model.MsgCountModel;
import com.elnovia.newim.qbdb.manager.BaseManager;

import org.greenrobot.greendao.AbstractDao;

/**
 * Unread counts, one row per (session_id, chat_type).
 */
public class NIMMsgCountManager extends BaseManager<MsgCountModel, String> {
    private static final NIMMsgCountManager instance = new NIMMsgCountManager();

    public static NIMMsgCountManager getInstance() {
        return instance;
    }

    @Override
    public AbstractDao<MsgCountModel, String> getAbstractDao() {
        return daoSession.getMsgCountModelDao();
    }

    /** Adds model.unread_count to the stored count of its session and chat type. */
    public void UpsertUnreadCount(MsgCountModel model) {
        model.primary_key = model.session_id + "_" + model.chat_type;
        MsgCountModel old = getAbstractDao().load(model.primary_key);
        if (old != null) {
            model.unread_count += old.unread_count;
        }
        insertOrReplace(model);
    }
}
