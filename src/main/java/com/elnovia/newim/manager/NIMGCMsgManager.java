/*
 * Appends group messages to an in-memory list per group and writes them to the database as rows
 * keyed by group and message id.
 */
package com.elnovia.newim.manager;

import com.elnovia.newim.model.message.GcDBMessageModel;
import com.elnovia.newim.model.message.GcMessageModel;

import org.greenrobot.greendao.AbstractDao;

/**
 * Group chat messages per group, in arrival order (no group chat screen shows them yet).
 */
public class NIMGCMsgManager extends NIMSessionMsgManager<GcDBMessageModel, String, GcMessageModel> {
    private static final NIMGCMsgManager instance = new NIMGCMsgManager();

    public static NIMGCMsgManager getInstance() {
        return instance;
    }

    @Override
    public AbstractDao<GcDBMessageModel, String> getAbstractDao() {
        return daoSession.getGcDBMessageModelDao();
    }

    public void addGroupOneMsgInfo(long group_id, GcMessageModel msg, boolean write_sql) {
        // The message joins the cache even when write_sql is false; it then stays in memory only.
        list(group_id).add(msg);
        if (write_sql) {
            save(msg);
        }
    }

    /**
     * Every cached copy with that id is updated and saved; no event is sent.
     */
    public void SetMessageStatus(long group_id, long message_id, short msg_status) {
        for (GcMessageModel msg : list(group_id)) {
            if (msg.message_id == message_id) {
                msg.msg_status = msg_status;
                save(msg);
            }
        }
    }

    public boolean SavePicMessage(GcMessageModel msg) {
        return save(msg);
    }

    private boolean save(GcMessageModel msg) {
        // The message is copied through JSON, so that fields of the same name fill the row.
        GcDBMessageModel row = gson.fromJson(gson.toJson(msg), GcDBMessageModel.class);
        // Group 12 and message 345 give "12_345", so insertOrReplace overwrites that same row on a
        // later save.
        row.primary_key = msg.group_id + "_" + msg.message_id;
        return insertOrReplace(row);
    }
}
