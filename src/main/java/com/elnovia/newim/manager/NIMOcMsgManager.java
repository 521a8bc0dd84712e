package com.elnovia.newim.manager;

import android.text.TextUtils;

import com.elnovia.newim.configure.Constants;
import com.elnovia.newim.model.IMGetOfflineInfo;
import com.elnovia.newim.model.MsgCountModel;
import com.elnovia.newim.model.NIMChatID;
import com.elnovia.newim.model.message.BaseMessageModel;
import com.elnovia.newim.model.message.OcDbMessageModel;
import com.elnovia.newim.model.message.OcMessageModel;
import com.elnovia.newim.netcenter.NetCenter;
import com.elnovia.newim.qbdb.manager.OcDBMessageManager;
import com.elnovia.newim.util.AppUtil;
import com.elnovia.newim.util.BaseUtil;
import com.elnovia.newim.util.DataObserver;
import com.elnovia.newim.util.Logger;
import com.yegm.im.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NIMOcMsgManager {
    private static NIMOcMsgManager _instance = new NIMOcMsgManager();
    private static final String TAG = "NIMOcMsgManager";

    private static final int LIMIT = 20;
    // 公众号的 消息ID 表
    private HashMap<Long, HashMap<Long, Byte>> oc_id_map = new HashMap<>();
    private HashMap<Long, HashMap<Long, Byte>> eoc_id_map = new HashMap<>();
    // oc 列表
    private HashMap<Long, ArrayList<OcMessageModel>> message_oc_list = new HashMap<>();
    private HashMap<Long, ArrayList<OcMessageModel>> message_eoc_list = new HashMap<>();
    //store公众号最新消息消息Id
    private HashMap<Long, Long> mapOfficialNextMsgID = new HashMap<>();
    // 系统公众号 公共消息
    private HashMap<Long, OcMessageModel> sys_common_map = new HashMap<>();
    // 系统公众号 私人消息
    private HashMap<Long, OcMessageModel> sys_private_map = new HashMap<>();

    private HashMap<Integer, Integer> img_position = new HashMap<>();

    private OcDBMessageManager oc_db_manager;

    private NIMOcMsgManager() {
        oc_db_manager = OcDBMessageManager.getInstance();
    }

    public static NIMOcMsgManager getInstance() {
        return _instance;
    }

    public void init() {
        List<OcDbMessageModel> all_message = this.oc_db_manager.getRecentMessageList(LIMIT);
        OcDbMessageModel msg;
        OcMessageModel cache_msg;
        for (int index = all_message.size() - 1; index >= 0; index--) {
            msg = all_message.get(index);
            cache_msg = this.ConvertDB2Cache(msg);
            if (cache_msg.b_id > 0) {
                // 商业公众号
                long session_id = NIMSessionManager.getInstance().setStoreId(
                        cache_msg.b_id, true);
                this.AddEocMessage(new NIMChatID(session_id,
                        msg.message_id), cache_msg, false, false);
            } else {
                long session_id = msg.official_id;
                this.AddOcMessage(new NIMChatID(session_id,
                        msg.message_id), cache_msg, false, false);
            }
        }
    }

    private OcMessageModel ConvertDB2Cache(OcDbMessageModel db_model) {
        OcMessageModel cache_model = new OcMessageModel();
        // 业务id
        cache_model.message_id = db_model.message_id;
        cache_model.official_id = db_model.official_id;
        cache_model.official_name = db_model.send_user_name;
        cache_model.official_type = db_model.official_type;
        cache_model.is_self = db_model.is_self;
        // 商家业务
        cache_model.b_id = db_model.b_id;
        cache_model.w_id = db_model.w_id;
        // 会话ID
        cache_model.c_id = db_model.c_id;
        // 业务字段
        cache_model.app_id = db_model.app_id;
        // 逻辑字段
        cache_model.session_id = db_model.session_id;
        cache_model.chat_type = db_model.chat_type;
        cache_model.m_type = db_model.m_type;
        cache_model.s_type = db_model.s_type;
        cache_model.ext_type = db_model.ext_type;
        // 消息字段
        cache_model.msg_content = db_model.msg_content;
        cache_model.msg_time = db_model.msg_time;
        // 如果是发送状态的都转化为发送失败，因为无法更新
        cache_model.msg_status = db_model.msg_status;
        // 语音的路径
        cache_model.audio_path = db_model.audio_path;
        cache_model.pic_path = db_model.pic_path;
        cache_model.compress_path = db_model.compress_path;
        if (cache_model.is_self) {
            if (cache_model.msg_status == 5
                    || cache_model.msg_status == 2) {
                cache_model.msg_status = 6;
            }
        } else {
            if (cache_model.msg_status == 102) {
                cache_model.msg_status = 103;
            }
        }
        return cache_model;
    }

    private OcDbMessageModel ConvertCache2DB(OcMessageModel cache_model) {
        OcDbMessageModel db_model = new OcDbMessageModel();
        // 业务id
        db_model.message_id = cache_model.message_id;
        db_model.official_id = cache_model.official_id;
        db_model.send_user_name = cache_model.official_name;
        db_model.official_type = cache_model.official_type;
        db_model.is_self = cache_model.is_self;
        // 商家业务
        db_model.b_id = cache_model.b_id;
        db_model.w_id = cache_model.w_id;
        // 会话ID
        db_model.c_id = cache_model.c_id;
        // 业务字段
        db_model.app_id = cache_model.app_id;
        // 逻辑字段
        db_model.session_id = cache_model.session_id;
        db_model.chat_type =  cache_model.chat_type;
        db_model.m_type = cache_model.m_type;
        db_model.s_type = cache_model.s_type;
        db_model.ext_type = cache_model.ext_type;
        // 消息字段
        db_model.msg_content = cache_model.msg_content;
        db_model.msg_time = cache_model.msg_time;
        db_model.msg_status = cache_model.msg_status;
        // 语音的路径
        db_model.audio_path = cache_model.audio_path;
        db_model.pic_path = cache_model.pic_path;
        db_model.compress_path = cache_model.compress_path;
        return db_model;
    }

    public ArrayList<BaseMessageModel> LoadMoreOcMessage(long session_id) {
        ArrayList<BaseMessageModel> ret_list = new ArrayList<>();
        ArrayList<OcMessageModel> cur_list = message_oc_list.get(session_id);

        if (cur_list == null) {
            cur_list = new ArrayList<>();
            message_oc_list.put(session_id, cur_list);
        }
        int cur_length = cur_list.size();
        List<OcDbMessageModel> db_msg_list = this.oc_db_manager.getMessageList(session_id,
                cur_length, LIMIT);
        if (db_msg_list == null || db_msg_list.isEmpty()) {
            return ret_list;
        }
        OcDbMessageModel db_msg;
        OcMessageModel cache_msg;
        for (int index = 0; index < db_msg_list.size(); index++) {
            db_msg = db_msg_list.get(index);
            cache_msg = this.ConvertDB2Cache(db_msg);
            ret_list.add(0, cache_msg);
            // 加入缓存
            long sessionId = db_msg.official_id;
            final NIMChatID chat_id = new NIMChatID(sessionId, 0);
            chat_id.message_id = cache_msg.message_id;
            this.AddOcMessage(chat_id, cache_msg, false, false);
        }
        return ret_list;
    }

    public ArrayList<BaseMessageModel> LoadMoreEocMessage(long session_id) {
        ArrayList<BaseMessageModel> ret_list = new ArrayList<>();
        ArrayList<OcMessageModel> cur_list = this.message_eoc_list.get(session_id);
        if (cur_list == null) {
            cur_list = new ArrayList<>();
            this.message_eoc_list.put(session_id, cur_list);
        }
        int cur_length = cur_list.size();
        for (OcMessageModel msg : cur_list) {
            if (msg.s_type == 13 || msg.s_type == 14) cur_length--;
        }
        List<OcDbMessageModel> db_msg_list = this.oc_db_manager.getMessageList(session_id,
                cur_length, LIMIT);
        if (db_msg_list == null || db_msg_list.isEmpty()) {
            return ret_list;
        }
        OcDbMessageModel db_msg;
        OcMessageModel cache_msg;
        for (int index = 0; index < db_msg_list.size(); index++) {
            db_msg = db_msg_list.get(index);
            cache_msg = this.ConvertDB2Cache(db_msg);
            ret_list.add(0, cache_msg);
            // 加入缓存
            long sessionId = NIMSessionManager.getInstance().setStoreId(
                    db_msg.b_id, true);
            final NIMChatID chat_id = new NIMChatID(sessionId, 0);
            chat_id.message_id = cache_msg.message_id;
            this.AddEocMessage(chat_id, cache_msg, false, false);
        }
        return ret_list;
    }

    /**
     * 加入一条消息到list中
     */
    public int AddMessage(NIMChatID chat_id, OcMessageModel message_model , boolean is_public, boolean write_sql ,boolean notify) {
        if (chat_id.session_id <= 0 || chat_id.message_id <= 0 || null == message_model) {
            Logger.error(TAG, "invalid message session_id = " +
                    chat_id.session_id + " message_id = " +
                    chat_id.message_id);
            return -1;
        }
        HashMap<Long, Byte> msg_info_map;
        if (is_public) {
            msg_info_map  = this.oc_id_map.get(chat_id.session_id);
        } else {
            msg_info_map = this.eoc_id_map.get(chat_id.session_id);
        }
        if (null == msg_info_map) {
            // 创建一个新的消息列表
            msg_info_map = new HashMap<>();
            if (is_public)
                this.oc_id_map.put(chat_id.session_id, msg_info_map);
            else
                this.eoc_id_map.put(chat_id.session_id, msg_info_map);
        }

        if (msg_info_map.containsKey(chat_id.message_id)) {
            Logger.warning(TAG, "message is exist: " + chat_id.message_id);
            return -1;
        }
        msg_info_map.put(chat_id.message_id, (byte) 1);
        if (message_model.official_type == 1 && !this.sys_common_map.containsKey(message_model.message_id)) {
            this.sys_common_map.put(message_model.message_id, message_model);
        }
        switch (message_model.official_type) {
            case 1:
                if (message_model.official_id == 1000) {
                    if (!this.sys_common_map.containsKey(message_model.message_id)) {
                        this.sys_common_map.put(message_model.message_id, message_model);
                    }
                    setOfficialNextMessageId(message_model, true);
                }
                break;
            case 2:
                if (message_model.official_id == 1000) {
                    if (!this.sys_private_map.containsKey(message_model.message_id)) {
                        this.sys_private_map.put(message_model.message_id, message_model);
                    }
                }
                break;
            case 3:
                setOfficialNextMessageId(message_model, true);
                break;
            default:
                break;
        }
        ArrayList<OcMessageModel> cache_msg_list;
        if (is_public) {
            cache_msg_list = this.message_oc_list.get(chat_id.session_id);
            if (null == cache_msg_list) {
                cache_msg_list = new ArrayList<>();
                this.message_oc_list.put(chat_id.session_id, cache_msg_list);
            }
        } else {
            cache_msg_list = this.message_eoc_list.get(chat_id.session_id);
            if (cache_msg_list == null) {
                cache_msg_list = new ArrayList<>();
                this.message_eoc_list.put(chat_id.session_id, cache_msg_list);
            }
        }
        if (write_sql && message_model.chat_type != 6) {
            DataObserver.Notify(4112, 1007L, 11);
        }
        if (chat_id.index == 0) {
            // 把消息插入到列表的最前面，说明是从数据库加载进来的消息
            cache_msg_list.add(0, message_model);
            chat_id.index = 0;
        } else {
            // 说明是实时聊天消息
            cache_msg_list.add(message_model);
            chat_id.index = cache_msg_list.size() - 1;
        }

        if (write_sql) {
            // 聊天消息列表
            if (!message_model.is_self && !(message_model.m_type == 1 && message_model.s_type ==
                    10)) {
                // H5场景化消息不计入红点
                MsgCountModel msg_c_model = new MsgCountModel();
                msg_c_model.session_id = chat_id.session_id;
                msg_c_model.chat_type = 3;
                msg_c_model.unread_count = 1;
                NIMMsgCountManager.getInstance().UpsertUnreadCount(msg_c_model);
                if (message_model.chat_type == 6) {
                    MsgCountModel msg_o_model = new MsgCountModel();
                    msg_o_model.session_id = chat_id.session_id;
                    msg_o_model.chat_type = 10;
                    msg_o_model.unread_count = 1;
                    NIMMsgCountManager.getInstance().UpsertUnreadCount(msg_o_model);
                }
            }
            // 公众号消息，必须插入本地存储
            OcDbMessageModel db_model = this.ConvertCache2DB(message_model);
            this.oc_db_manager.insertOrReplace(db_model);
        }

        if (notify) {
            int chat_event, session_event;
            if (message_model.b_id > 0) {
                chat_event = 12306;
                session_event = 12305;
            } else {
                chat_event = 12308;
                session_event = 12307;
            }
            // 针对消息列表排序
            DataObserver.Notify(chat_event, chat_id, 1);
            if (message_model.m_type == 1 && message_model.s_type == 10) {
                // H5场景化消息不影响排序
                DataObserver.Notify(session_event, chat_id, false);
            } else {
                DataObserver.Notify(session_event, chat_id, true);
            }
        }
        return chat_id.index;
    }

    public int AddEocMessage(NIMChatID chat_id, OcMessageModel message_model, boolean write_sql, boolean notify) {
        return AddMessage(chat_id, message_model, false, write_sql, notify);
    }

    public int AddOcMessage(NIMChatID chat_id, OcMessageModel message_model, boolean write_sql, boolean notify) {
        return AddMessage(chat_id, message_model, true, write_sql, notify);
    }

    public int AddMessageList(List<OcMessageModel> list) {
        ArrayList<OcDbMessageModel> db_list = new ArrayList<>();
        for (OcMessageModel msg : list) {
            db_list.add(this.ConvertCache2DB(msg));
            if (msg.chat_type == 6) {
                long session_id = NIMSessionManager.getInstance().setStoreId(
                        msg.official_id, true);
                this.AddEocMessage(new NIMChatID(session_id, msg.message_id),
                        msg, true, true);
            } else {
                long session_id = msg.official_id;
                this.AddOcMessage(new NIMChatID(session_id, msg.message_id),
                        msg, true, true);
            }
        }
        return 1;
    }

    public ArrayList<BaseMessageModel> GetMessageList(long session_id) {
        ArrayList<BaseMessageModel> ret_list = new ArrayList<>();
        ArrayList<OcMessageModel> src_list = new ArrayList<>();
        if (this.message_eoc_list.containsKey(session_id)) {
            src_list = this.message_eoc_list.get(session_id);
        }
        for (OcMessageModel sc_model : src_list) {
            ret_list.add(sc_model);
        }

        if (!this.message_oc_list.containsKey(session_id)) {
            return ret_list;
        }
        src_list = this.message_oc_list.get(session_id);
        for (OcMessageModel sc_model : src_list) {
            ret_list.add(sc_model);
        }
        return ret_list;
    }

    /**
     * 记录公众号最新消息Id
     */
    public void setOfficialNextMessageId(OcMessageModel message_info, boolean is_self_send) {
        if (is_self_send && message_info.is_self) {
            return;
        }
        long official_id = message_info.official_id;
        long next_message_id = 0;
        if (this.mapOfficialNextMsgID.containsKey(official_id)) {
            next_message_id = this.mapOfficialNextMsgID.get(official_id);
        }
        if (message_info.message_id > next_message_id) {
            next_message_id = message_info.message_id;
        }
        this.mapOfficialNextMsgID.put(official_id, next_message_id);
    }

    /**
     * 获取某个公众号最新消息Id
     */
    public long getOfficialNextMsgId(long official_id) {
        long msg_id;
        if (this.mapOfficialNextMsgID.containsKey(official_id)) {
            msg_id = this.mapOfficialNextMsgID.get(official_id);
        } else {
            msg_id = 0;
        }
        return msg_id;
    }

    public void setNewOfficialNextMsgId(long official_id) {
        if (official_id <= 0)
            return;
        if (this.mapOfficialNextMsgID.containsKey(official_id)) {
            return;
        }
        mapOfficialNextMsgID.put(official_id, 0L);
    }

    /**
     * 获取所有订阅号以及最新消息Id
     */
    public ArrayList<IMGetOfflineInfo> getOfficialAllNextMsgID() {
        Long official_id;
        Long next_message_id;
        ArrayList<IMGetOfflineInfo> list_next_message_id = new ArrayList<>();
        Iterator<Map.Entry<Long, Long>> iterator = this.mapOfficialNextMsgID.entrySet().iterator();
        Map.Entry<Long, Long> entry;
        IMGetOfflineInfo msg_next_id;
        while (iterator.hasNext()) {
            entry = iterator.next();
            official_id = entry.getKey();
            next_message_id = entry.getValue();
            if (next_message_id > 0)
                next_message_id++;
            if (official_id == 1000)
                continue;
            msg_next_id = new IMGetOfflineInfo(official_id, next_message_id);
            list_next_message_id.add(msg_next_id);
        }
        return list_next_message_id;
    }

    /**
     * 获取session_id所有图片地址
     */
    public ArrayList<String> GetPicPathList(long session_id) {
        ArrayList<String> ret_list = new ArrayList<>();
        OcMessageModel sc_model;
        this.img_position.clear();
        ArrayList<OcMessageModel> src_list;
        if (this.message_oc_list.containsKey(session_id)) {
            src_list = this.message_oc_list.get(session_id);
        } else if (this.message_eoc_list.containsKey(session_id)) {
            src_list = this.message_eoc_list.get(session_id);
        } else {
            return ret_list;
        }
        for (int i = 0; i < src_list.size(); i++) {
            sc_model = src_list.get(i);
            if (sc_model.m_type == 3) {
                if (sc_model.is_self) {
                    if (!TextUtils.isEmpty(sc_model.compress_path))
                        ret_list.add(sc_model.compress_path);
                    else
                        ret_list.add(Constants.HTTP_BASE + "uploads/header/" + sc_model.msg_content);
                } else {
                    ret_list.add(Constants.HTTP_BASE + "uploads/header/" + sc_model.msg_content);
                }
                this.img_position.put(i, ret_list.size() - 1);
            }
        }
        return ret_list;
    }

    public HashMap<Integer, Integer> getImgPosition() {
        return this.img_position;
    }
    /**
     * 获取某个session最新一条消息
     * @param session_id 会话Id
     */
    public OcMessageModel GetLastMessage(long session_id) {
        if (this.message_eoc_list.get(session_id) != null) {
            int size = this.message_eoc_list.get(session_id).size();
            if (size > 0)
                return this.message_eoc_list.get(session_id).get(size -1);
        } else if (this.message_oc_list.get(session_id) != null) {
            int size = this.message_oc_list.get(session_id).size();
            if (size > 0)
                return this.message_oc_list.get(session_id).get(size -1);
        }
        return null;
    }

    public long GetLastServiceWID(long session_id) {
        if (this.message_eoc_list.get(session_id) == null) {
            return 0;
        }
        int size = this.message_eoc_list.get(session_id).size();
        if (size > 0) {
            OcMessageModel oc_model;
            ArrayList<OcMessageModel> list = this.message_eoc_list.get(session_id);
            for (int i = list.size() - 1; i >= 0; i--) {
                oc_model = list.get(i);
                if (oc_model.s_type == 10 &&
                        oc_model.msg_content.contains(AppUtil.GetContext().getString(R
                                .string.nim_seller_service_txt)) ) {
                    return oc_model.w_id;
                }
            }
        }
        return 0;
    }

    /**
     * 加入普通公众号消息
     */
    public int AddOcMessage(NIMChatID chat_id, OcMessageModel message_model) {
        return AddOcMessage(chat_id , message_model , true , true);
    }

    /**
     * 加入企业公众号消息
     */
    public int AddEocMessage(NIMChatID chat_id, OcMessageModel message_model) {
        return AddEocMessage(chat_id , message_model , true , true);
    }

    public OcMessageModel GetMessage(NIMChatID chat_id) {
        if (chat_id.session_id <= 0) {
            return null;
        }
        if (chat_id.index >= 0 && this.message_eoc_list.containsKey(chat_id.session_id) && this
                .message_eoc_list.get(chat_id.session_id).size() > chat_id.index) {
            return this.message_eoc_list.get(chat_id.session_id).get(chat_id.index);
        }
        if (chat_id.index >= 0 && this.message_oc_list.containsKey(chat_id.session_id) &&
                this.message_oc_list.get(chat_id.session_id).size() > chat_id.index) {
            return this.message_oc_list.get(chat_id.session_id).get(chat_id.index);
        }
        return this.GetMessageByMessageID(chat_id);
    }

    public OcMessageModel GetMessageByMessageID(NIMChatID chat_id) {
        HashMap<Long, Byte> msg_info_map = null;
        ArrayList<OcMessageModel> message_info_list = new ArrayList<>();
        if (this.oc_id_map.containsKey(chat_id.session_id)) {
            msg_info_map = this.oc_id_map.get(chat_id.session_id);
            message_info_list = this.message_oc_list.get(chat_id.session_id);
        } else if (this.eoc_id_map.containsKey(chat_id.session_id)) {
            msg_info_map = this.eoc_id_map.get(chat_id.session_id);
            message_info_list = this.message_eoc_list.get(chat_id.session_id);
        }

        if (null == msg_info_map) {
            return null;
        }
        if (!msg_info_map.containsKey(chat_id.message_id)) {
            return null;
        }
        OcMessageModel model;
        int nSize = message_info_list.size();
        for (int index = nSize - 1; index >= 0; index--) {
            model = message_info_list.get(index);
            if (model.message_id == chat_id.message_id) {
                chat_id.index = index;
                return model;
            }
        }
        return null;
    }

    /**
     * 设置消息发送是否成功标志
     */
    public int SetMessageStatus(long session_id, long message_id, short msg_status) {
        HashMap<Long, Byte> msg_info_map = null;
        ArrayList<OcMessageModel> message_info_list = new ArrayList<>();
        if (this.oc_id_map.containsKey(session_id)) {
            msg_info_map = this.oc_id_map.get(session_id);
            message_info_list = this.message_oc_list.get(session_id);
        } else if (this.eoc_id_map.containsKey(session_id)) {
            msg_info_map = this.eoc_id_map.get(session_id);
            message_info_list = this.message_eoc_list.get(session_id);
        }

        if (null == msg_info_map) {
            return -1;
        }
        if (!msg_info_map.containsKey(message_id)) {
            return -1;
        }

        OcMessageModel model;
        int nSize = message_info_list.size();
        for (int index = nSize - 1; index >= 0; index--) {
            model = message_info_list.get(index);
            if (model.message_id == message_id) {
                if (model.msg_status == msg_status) {
                    return index;
                }
                model.msg_status = msg_status;
                this.oc_db_manager.update(this.ConvertCache2DB(model));
                final NIMChatID chat_id = new NIMChatID();
                chat_id.session_id = session_id;
                chat_id.message_id = message_id;
                chat_id.index = index;
                int chat_event, session_event;
                if (model.chat_type == 6) {
                    chat_event = 12306;
                    session_event = 12305;
                } else {
                    chat_event = 12308;
                    session_event = 12307;
                }
                DataObserver.Notify(chat_event, chat_id, 2);
                if (index == nSize - 1) {
                    // 最后一条消息
                    DataObserver.Notify(session_event, chat_id, null);
                }
                return index;
            }
        }
        return -1;
    }

    public boolean SavePicMessage(OcMessageModel messageModel) {
        if (messageModel == null || messageModel.official_id <= 0) {
            return false;
        }
        int chat_type = messageModel.chat_type;
        OcMessageModel model;
        ArrayList<OcMessageModel> message_info_list = new ArrayList<>();
        if (chat_type == 6) {
            long session_id = NIMSessionManager.getInstance().setStoreId(messageModel.official_id,
                    true);
            if (this.message_eoc_list.containsKey(session_id)) {
                message_info_list = this.message_eoc_list.get(session_id);
            }
        } else {
            if (this.message_oc_list.containsKey(messageModel.official_id)) {
                message_info_list = this.message_oc_list.get(messageModel.official_id);
            }
        }
        int nSize = message_info_list.size();
        for (int i = nSize - 1; i >= 0; i--) {
            model = message_info_list.get(i);
            if (model.message_id == messageModel.message_id) {
                model.compress_path = messageModel.compress_path;
                this.oc_db_manager.update(this.ConvertCache2DB(model));
                return true;
            }
        }
        return false;
    }

    /**
     * 删除一条消息
     */
    public int RemoveOneMessage(NIMChatID chat_id) {
        if (chat_id.session_id <= 0) {
            return -1;
        }
        HashMap<Long, Byte> msg_info_map = null;
        ArrayList<OcMessageModel> s_model_list = new ArrayList<>();
        if (this.oc_id_map.containsKey(chat_id.session_id)) {
            msg_info_map = this.oc_id_map.get(chat_id.session_id);
            s_model_list = this.message_oc_list.get(chat_id.session_id);
        } else if (this.eoc_id_map.containsKey(chat_id.session_id)) {
            msg_info_map = this.eoc_id_map.get(chat_id.session_id);
            s_model_list = this.message_eoc_list.get(chat_id.session_id);
        }
        if (null == s_model_list || s_model_list.isEmpty()) {
            return -1;
        }
        if (null == msg_info_map) {
            return -1;
        }
        OcMessageModel remove_obj = null;

        if (chat_id.index >= 0 && (chat_id.index < s_model_list.size())) {
            // 先按索引删除，速度快
            remove_obj = s_model_list.get(chat_id.index);
            boolean is_robot = remove_obj.chat_type == 6;
            // 移除缓存的消息
            s_model_list.remove(chat_id.index);
            // 移除消息id列表的消息
            msg_info_map.remove(remove_obj.message_id);
            // 移除数据库
            this.oc_db_manager.deleteByKey(remove_obj.message_id);
            // 通知UI层删除List 中的数据
            if (is_robot) {
                DataObserver.Notify(12306, chat_id, 3);
            } else {
                DataObserver.Notify(12308, chat_id, 3);
            }
            // 删除的是最后一条消息时，要更新消息列表
            int list_size = s_model_list.size();
            if (chat_id.index >= list_size) {
                if (is_robot) {
                    DataObserver.Notify(12305, chat_id, null);
                } else {
                    DataObserver.Notify(12307, chat_id, null);
                }
            }
            return 1;
        }

        if (chat_id.message_id == -1 || !msg_info_map.containsKey(chat_id.message_id)) {
            return -1;
        }

        // 移除缓存的消息
        int nSize = s_model_list.size();
        for (int index = 0; index < nSize; index++) {
            remove_obj = s_model_list.get(index);
            if (remove_obj.message_id != chat_id.message_id) {
                continue;
            }
            s_model_list.remove(index);
            // 移除消息id列表的消息
            msg_info_map.remove(remove_obj.message_id);
            this.oc_db_manager.deleteByKey(remove_obj.message_id);
            // 索引回调到上层
            chat_id.index = index;
            break;
        }
        // 没有找到这条消息
        if (s_model_list.size() == nSize) {
            return -1;
        }

        boolean is_robot = remove_obj.chat_type == 6;
        DataObserver.Notify(is_robot ? 12306 : 12308, chat_id, 3);
        // 删除的是最后一条消息时，要更新消息列表
        int list_size = s_model_list.size();
        if (chat_id.index >= list_size) {
            DataObserver.Notify(is_robot ? 12305 : 12307, chat_id, null);
        }
        return 1;
    }

    public boolean RemoveAllMessage(long session_id, boolean is_notify) {
        if (session_id <= 0) {
            return false;
        }
        HashMap<Long, Byte> msg_info_map = null;
        ArrayList<OcMessageModel> message_list = new ArrayList<>();
        if (this.oc_id_map.containsKey(session_id)) {
            msg_info_map = this.oc_id_map.get(session_id);
            message_list = this.message_oc_list.get(session_id);
        } else if (this.eoc_id_map.containsKey(session_id)) {
            msg_info_map = this.eoc_id_map.get(session_id);
            message_list = this.message_eoc_list.get(session_id);
        }

        if (msg_info_map != null)
            msg_info_map.clear();

        if (message_list.isEmpty()) {
            return true;
        }

        int type = message_list.get(0).chat_type;

        if (message_list != null)
            message_list.clear();

        long delete_id;
        int session_event;
        if (type == 6) {
            // 企业公众号
            delete_id = NIMSessionManager.getInstance().setStoreId(session_id, false);
            session_event = 12305;
        } else {
            delete_id = session_id;
            session_event = 12307;
        }
        this.oc_db_manager.deleteAllMessage(delete_id);
        if (is_notify) {
            DataObserver.Notify(session_event, new NIMChatID(session_id, 0), null);
            DataObserver.Notify(12294, session_id, null);
        }
        return true;
    }

    public void RemoveAllEocMsg() {
        this.eoc_id_map.clear();
        this.message_eoc_list.clear();
        this.oc_db_manager.deleteAllEocMessage();
    }

    public void RemoveAllOcMsg() {
        this.oc_id_map.clear();
        this.message_oc_list.clear();
        this.oc_db_manager.deleteAllOcMessage();
    }

    public ArrayList<BaseMessageModel> getSysCommonMsgList() {
        ArrayList<BaseMessageModel> sys_common_list = new ArrayList<>();
        Iterator<Map.Entry<Long, OcMessageModel>> iterator = this.sys_common_map.entrySet().iterator();
        Map.Entry<Long, OcMessageModel> entry;
        OcMessageModel oc_msg;
        while (iterator.hasNext()) {
            entry = iterator.next();
            oc_msg = entry.getValue();
            if (oc_msg.official_id == 1000) {
                sys_common_list.add(oc_msg);
            }
        }
        return sys_common_list;
    }

    public ArrayList<BaseMessageModel> getSysPrivateMsgList() {
        ArrayList<BaseMessageModel> sys_private_list = new ArrayList<>();
        Iterator<Map.Entry<Long, OcMessageModel>> iterator = sys_private_map.entrySet().iterator();
        Map.Entry<Long, OcMessageModel> entry;
        OcMessageModel oc_msg;
        while (iterator.hasNext()) {
            entry = iterator.next();
            oc_msg = entry.getValue();
            if (oc_msg.official_id == 1000) {
                sys_private_list.add(oc_msg);
            }
        }
        return sys_private_list;
    }

    public void GenTipsMessage(long official_id, long wid, String tips) {
        OcMessageModel messageModel = new OcMessageModel();
        messageModel.chat_type = 6;
        // 商业公众号提示消息
        messageModel.m_type = 1;
        messageModel.s_type = 10;
        messageModel.msg_status = 7;
        messageModel.msg_time = BaseUtil.GetServerTime();
        messageModel.message_id = NetCenter.getInstance().CreateMsgID();
        messageModel.b_id = official_id;
        messageModel.w_id = wid;
        messageModel.official_id = official_id;
        messageModel.msg_content = tips;
        long session_id = NIMSessionManager.getInstance().setStoreId(
                official_id, true);
        this.AddEocMessage(new NIMChatID(session_id, messageModel.message_id), messageModel, true,
                true);
    }

    public void GenProductMessage(long official_id, String content) {
        OcMessageModel messageModel = new OcMessageModel();
        messageModel.chat_type = 6;
        // 商业公众号卡片消息
        messageModel.m_type = 8;
        messageModel.s_type = 13;
        messageModel.msg_status = 7;
        messageModel.msg_time = BaseUtil.GetServerTime();
        messageModel.message_id = NetCenter.getInstance().CreateMsgID();
        messageModel.b_id = official_id;
        messageModel.msg_content = content;
        long session_id = NIMSessionManager.getInstance().setStoreId(
                official_id, true);
        this.AddEocMessage(new NIMChatID(session_id, messageModel.message_id), messageModel,
                false, false);
    }

    public void GenOrderMessage(long official_id, String content) {
        OcMessageModel messageModel = new OcMessageModel();
        messageModel.chat_type = 6;
        // 商业公众号卡片消息
        messageModel.m_type = 8;
        messageModel.s_type = 14;
        messageModel.msg_status = 7;
        messageModel.msg_time = BaseUtil.GetServerTime();
        messageModel.message_id = NetCenter.getInstance().CreateMsgID();
        messageModel.b_id = official_id;
        messageModel.msg_content = content;
        long session_id = NIMSessionManager.getInstance().setStoreId(
                official_id, true);
        this.AddEocMessage(new NIMChatID(session_id, messageModel.message_id), messageModel,
                false, false);
    }
    
    public ArrayList<BaseMessageModel> getSysMsgList() {
        ArrayList<BaseMessageModel> sys_list = new ArrayList<>();
        sys_list.addAll(this.getSysCommonMsgList());
        sys_list.addAll(this.getSysPrivateMsgList());
        return sys_list;
    }

    public void clear() {
        this.oc_id_map.clear();
        this.eoc_id_map.clear();
        this.message_oc_list.clear();
        this.message_eoc_list.clear();
        this.sys_private_map.clear();
        this.sys_common_map.clear();
    }

}
