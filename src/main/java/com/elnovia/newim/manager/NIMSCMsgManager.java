package com.elnovia.newim.manager;

import com.elnovia.newim.model.NIMChatID;
import com.elnovia.newim.model.message.BaseMessageModel;
import com.elnovia.newim.model.message.ScDBMessageModel;
import com.elnovia.newim.model.message.ScMessageModel;
import com.elnovia.newim.netcenter.NetCenter;
import com.elnovia.newim.qbdb.ScDBMessageModelDao;
import com.elnovia.newim.util.BaseUtil;
import com.elnovia.newim.util.DataObserver;

import org.greenrobot.greendao.AbstractDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Single chat messages per other user (session id = that user's id), oldest first, kept in the
 * database; a chat's newest page is loaded on first use. List changes fire 12296 (NIMChatID with
 * session and index, Integer 1 add / 2 update); a cleared chat fires 12294 (Long session_id).
 */
public class NIMSCMsgManager extends NIMSessionMsgManager<ScDBMessageModel, Long, ScMessageModel> {
    public final static int LIMIT = 20;
    private static final NIMSCMsgManager instance = new NIMSCMsgManager();

    public static NIMSCMsgManager getInstance() {
        return instance;
    }

    @Override
    public AbstractDao<ScDBMessageModel, Long> getAbstractDao() {
        return daoSession.getScDBMessageModelDao();
    }

    @Override
    protected void onNewList(long user_id) {
        LoadMoreMessage(user_id);
    }

    public ArrayList<BaseMessageModel> GetMessageList(long user_id) {
        return new ArrayList<BaseMessageModel>(list(user_id));
    }

    /** The next older page from the database, oldest first; it is also put before the cached ones. */
    public ArrayList<BaseMessageModel> LoadMoreMessage(long user_id) {
        ArrayList<ScMessageModel> cur_list = list(user_id);
        List<ScDBMessageModel> rows = getQueryBuilder().where(ScDBMessageModelDao.Properties.Opt_user_id.eq(user_id))
                .orderDesc(ScDBMessageModelDao.Properties.Msg_time).offset(cur_list.size()).limit(LIMIT).list();
        ArrayList<BaseMessageModel> ret_list = new ArrayList<>();
        for (ScDBMessageModel row : rows) {
            ScMessageModel msg = gson.fromJson(gson.toJson(row), ScMessageModel.class);
            if (msg.is_self && (msg.msg_status == 2 || msg.msg_status == 5)) {
                msg.msg_status = 6;
            }
            cur_list.add(0, msg);
            ret_list.add(0, msg);
        }
        return ret_list;
    }

    /** Stores the message in time order and notifies; -1 for a message already there. */
    public int AddMessage(NIMChatID chat_id, ScMessageModel message_model) {
        ArrayList<ScMessageModel> cache_list = list(chat_id.session_id);
        int index = cache_list.size();
        for (int i = cache_list.size() - 1; i >= 0; --i) {
            if (cache_list.get(i).message_id == message_model.message_id) {
                return -1;
            }
            if (cache_list.get(i).msg_time > message_model.msg_time) {
                index = i;
            }
        }
        cache_list.add(index, message_model);
        insertOrReplace(gson.fromJson(gson.toJson(message_model), ScDBMessageModel.class));
        DataObserver.Notify(12296, new NIMChatID(chat_id.session_id, index), 1);
        return index;
    }

    public ScMessageModel GetMessage(NIMChatID chat_id) {
        ArrayList<ScMessageModel> cache_list = list(chat_id.session_id);
        return chat_id.index >= 0 && chat_id.index < cache_list.size() ? cache_list.get(chat_id.index) : null;
    }

    public void SetMessageStatus(long user_id, long message_id, short msg_status) {
        ArrayList<ScMessageModel> cache_list = list(user_id);
        for (int i = cache_list.size() - 1; i >= 0; --i) {
            ScMessageModel model = cache_list.get(i);
            if (model.message_id == message_id) {
                model.msg_status = msg_status;
                update(gson.fromJson(gson.toJson(model), ScDBMessageModel.class));
                DataObserver.Notify(12296, new NIMChatID(user_id, i), 2);
                return;
            }
        }
    }

    /** A local tip (m_type 1, s_type 10) in the chat with the user. */
    public void GenTipsMessage(long user_id, String tips) {
        ScMessageModel msg = new ScMessageModel();
        msg.chat_type = 1;
        msg.m_type = 1;
        msg.s_type = 10;
        msg.msg_status = 7;
        msg.msg_time = BaseUtil.GetServerTime();
        msg.message_id = NetCenter.getInstance().CreateMsgID();
        msg.opt_user_id = user_id;
        msg.msg_content = tips;
        AddMessage(new NIMChatID(user_id, msg.message_id), msg);
    }

    /** Saves the local picture path (and status) of a cached message. */
    public boolean SavePicMessage(ScMessageModel msg) {
        return msg != null && list(msg.opt_user_id).contains(msg) && update(gson.fromJson(gson.toJson(msg), ScDBMessageModel.class));
    }

    public void ClearMessage(long user_id) {
        list(user_id).clear();
        deleteList(getQueryBuilder().where(ScDBMessageModelDao.Properties.Opt_user_id.eq(user_id)).list());
        DataObserver.Notify(12294, user_id, null);
    }
}
