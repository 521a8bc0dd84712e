package com.elnovia.newim.manager;

import com.elnovia.newim.model.message.GcDBMessageModel;
import com.elnovia.newim.model.message.GcMessageModel;
import com.elnovia.newim.qbdb.manager.BaseManager;
import com.google.gson.Gson;

import org.greenrobot.greendao.AbstractDao;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Group chat messages per group, in arrival order (no group chat screen shows them yet).
 */
public class NIMGCMsgManager extends BaseManager<GcDBMessageModel, String> {
    private static final NIMGCMsgManager instance = new NIMGCMsgManager();
    private final HashMap<Long, ArrayList<GcMessageModel>> group_msg_map = new HashMap<>();
    private final Gson gson = new Gson();

    public static NIMGCMsgManager getInstance() {
        return instance;
    }

    @Override
    public AbstractDao<GcDBMessageModel, String> getAbstractDao() {
        return daoSession.getGcDBMessageModelDao();
    }

    private ArrayList<GcMessageModel> getGroupMsgList(long group_id) {
        ArrayList<GcMessageModel> list = group_msg_map.get(group_id);
        if (list == null) {
            list = new ArrayList<>();
            group_msg_map.put(group_id, list);
        }
        return list;
    }

    public void addGroupOneMsgInfo(long group_id, GcMessageModel msg, boolean write_sql) {
        getGroupMsgList(group_id).add(msg);
        if (write_sql) {
            save(msg);
        }
    }

    public void SetMessageStatus(long group_id, long message_id, short msg_status) {
        for (GcMessageModel msg : getGroupMsgList(group_id)) {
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
        GcDBMessageModel row = gson.fromJson(gson.toJson(msg), GcDBMessageModel.class);
        row.primary_key = msg.group_id + "_" + msg.message_id;
        return insertOrReplace(row);
    }
}
