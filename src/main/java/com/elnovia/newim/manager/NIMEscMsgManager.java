/*
 * Keeps an in-memory cache of chat messages per session, backed by a local database through
 * EscDBMessageManager, and tells observers through DataObserver when messages change. Two maps
 * share state: user_msg_info_map holds the message ids known for each session and is used to
 * reject duplicates quickly, while message_all_list holds each session's ordered message list.
 * Every add, remove and status change goes through both maps; the database is written only when
 * the caller asks. init fills the cache at startup, and LoadMoreMessage pages older rows in using
 * the cached count as its offset.
 */
package com.elnovia.newim.manager;

import android.text.TextUtils;

import com.elnovia.newim.configure.Constants;
import com.elnovia.newim.model.MsgCountModel;
import com.elnovia.newim.model.NIMChatID;
import com.elnovia.newim.model.message.BaseMessageModel;
import com.elnovia.newim.model.message.EscDBMessageModel;
import com.elnovia.newim.model.message.EscMessageModel;
import com.elnovia.newim.netcenter.NetCenter;
import com.elnovia.newim.qbdb.manager.EscDBMessageManager;
import com.elnovia.newim.util.AppUtil;
import com.elnovia.newim.util.BaseUtil;
import com.elnovia.newim.util.DataObserver;
import com.elnovia.newim.util.Logger;
import com.yegm.im.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NIMEscMsgManager {
	public final static int LIMIT = 20;
	private static final String TAG = "NIMEscMsgManager";

	/**
	 * Each session id maps to the set of its cached message ids; the Byte value is always 1 and
	 * only the keys matter.
	 */
	private HashMap<Long, HashMap<Long, Byte>> user_msg_info_map = new HashMap<Long, HashMap<Long, Byte>>(); // 只保留用户message_id

	/**
	 * Each session id maps to its cached messages, with list positions serving as the index
	 * carried in NIMChatID.
	 */
	private HashMap<Long, ArrayList<EscMessageModel>> message_all_list = new HashMap<Long, ArrayList<EscMessageModel>>(); // 按照session_id、index存储第一次从数据库查出来的msg

	/**
	 * Maps a message's position in the session list to that picture's position in the list last
	 * returned by GetPicPathList.
	 */
	private HashMap<Integer, Integer> img_position = new HashMap<Integer, Integer>();

	/**
	 * Created eagerly when the class loads, so the database manager is fetched before the first
	 * getInstance call returns.
	 */
	private static NIMEscMsgManager _instance = new NIMEscMsgManager();

	private EscDBMessageManager m_esc_db_manager;

	public static NIMEscMsgManager getInstance() {
		return _instance;
	}

	private NIMEscMsgManager() {
		m_esc_db_manager = EscDBMessageManager.getInstance();
	}

	/**
	 * Loads the LIMIT most recent rows and walks them from last to first, adding each to the cache
	 * with no database write and no notification.
	 */
	public void init() {
		List<EscDBMessageModel> all_message = m_esc_db_manager.getRecentMessageList(LIMIT);
		for (int i = all_message.size() - 1; i >= 0; --i) {
			EscDBMessageModel msg = all_message.get(i);
			Logger.error(TAG, "msg_time = " + msg.msg_time + " b_id = " + msg.b_id + " msg_content = " + msg.msg_content);

			EscMessageModel cache_msg = ConvertDB2Cache(msg);

            long session_id = NIMSessionManager.getInstance().setStoreId(msg.b_id, true);
            NIMChatID chat_id = new NIMChatID(session_id, msg.message_id);
            AddMessage(chat_id, cache_msg, false, false);
		}
	}

	/**
	 * Copies every field, then rewrites statuses that cannot finish after a reload: an own message
	 * in status 5 or 2 becomes 6, and a received message in status 102 becomes 103.
	 */
	private EscMessageModel ConvertDB2Cache(EscDBMessageModel db_model) {
		EscMessageModel cache_model = new EscMessageModel();
		cache_model.message_id = db_model.message_id;
		cache_model.opt_user_id = db_model.opt_user_id;
		cache_model.send_user_name = db_model.send_user_name;
		cache_model.is_self = db_model.is_self;
		cache_model.b_id = db_model.b_id;
		cache_model.w_id = db_model.w_id;
		cache_model.c_id = db_model.c_id;
		cache_model.app_id = db_model.app_id;
		cache_model.session_id = db_model.session_id;
		cache_model.chat_type = db_model.chat_type;
		cache_model.m_type = db_model.m_type;
		cache_model.s_type = db_model.s_type;
		cache_model.ext_type = db_model.ext_type;
		cache_model.msg_content = db_model.msg_content;
		cache_model.msg_time = db_model.msg_time;
		cache_model.msg_status = db_model.msg_status;
		cache_model.audio_path = db_model.audio_path;
		cache_model.pic_path = db_model.pic_path;
		cache_model.compress_path = db_model.compress_path;

		if (cache_model.msg_status == 0) {
			Logger.error(TAG, "msg_status is invalid " + "b_id = " + cache_model.b_id + " message_id = " + cache_model.message_id + "send_user_name = " + cache_model.send_user_name);
		}

		// 未完成的发送/下载状态在重新加载时标记为超时
		if (cache_model.is_self) {
			if (cache_model.msg_status == 5 || cache_model.msg_status == 2) {
				cache_model.msg_status = 6;
			}
		} else {
			if (cache_model.msg_status == 102) {
				cache_model.msg_status = 103;
			}
		}
		return cache_model;
	}

	/**
	 * Plain field copy with no status rewriting, so the cached status is what gets stored.
	 */
	private EscDBMessageModel ConvertCache2DB(EscMessageModel cache_model) {
		EscDBMessageModel db_model = new EscDBMessageModel();
		db_model.message_id = cache_model.message_id;
		db_model.opt_user_id = cache_model.opt_user_id;
		db_model.send_user_name = cache_model.send_user_name;
		db_model.is_self = cache_model.is_self;
		db_model.b_id = cache_model.b_id;
		db_model.w_id = cache_model.w_id;
		db_model.c_id = cache_model.c_id;
		db_model.app_id = cache_model.app_id;
		db_model.session_id = cache_model.session_id;
		db_model.chat_type = cache_model.chat_type;
		db_model.m_type = cache_model.m_type;
		db_model.s_type = cache_model.s_type;
		db_model.ext_type = cache_model.ext_type;
		db_model.msg_content = cache_model.msg_content;
		db_model.msg_time = cache_model.msg_time;
		db_model.msg_status = cache_model.msg_status;
		db_model.audio_path = cache_model.audio_path;
		db_model.pic_path = cache_model.pic_path;
		db_model.compress_path = cache_model.compress_path;

		return db_model;
	}

	/**
     * 加载更多信息，从数据库取出缓存之后的消息并加入缓存
     */
    public ArrayList<BaseMessageModel> LoadMoreMessage(long session_id) {
        ArrayList<BaseMessageModel> ret_list = new ArrayList<>();

        // Creates the session list first so the offset below is 0 for a session that was never
        // cached.
        ArrayList<EscMessageModel> cur_list = message_all_list.get(session_id);
        if (cur_list == null) {
            cur_list = new ArrayList<>();
            message_all_list.put(session_id, cur_list);
        }

        // The database offset is the cached count for this session, but for the product and order
        // cards (s_type 13/14), which are kept in the cache only.
        int cur_length = cur_list.size();
        for (EscMessageModel msg : cur_list) {
            if (msg.s_type == 13 || msg.s_type == 14) cur_length--;
        }
        List<EscDBMessageModel> db_msg_list = m_esc_db_manager.getMessageList(session_id, cur_length, LIMIT);
        if (db_msg_list == null || db_msg_list.isEmpty())
            return ret_list;

        for (int i = 0; i < db_msg_list.size(); ++i) {
            EscDBMessageModel db_msg = db_msg_list.get(i);
            EscMessageModel cache_msg = ConvertDB2Cache(db_msg);
            // Inserting at the front reverses the database order in the returned list.
            ret_list.add(0, cache_msg);

            long sessionId = NIMSessionManager.getInstance().setStoreId(db_msg.b_id, true);
            NIMChatID chat_id = new NIMChatID(sessionId, 0);
            chat_id.message_id = cache_msg.message_id;

            // Duplicates are rejected inside AddMessage, but they have already been added to
            // ret_list above.
            AddMessage(chat_id, cache_msg, false, false);
        }

        return ret_list;
    }

    /**
     * Returns a new list holding the same model objects, so changes to a model show in the cache;
     * an unknown session gives an empty list.
     */
    public ArrayList<BaseMessageModel> GetMessageList(long session_id) {
        ArrayList<BaseMessageModel> ret_list = new ArrayList<BaseMessageModel>();

        if (!message_all_list.containsKey(session_id))
            return ret_list;

        ArrayList<EscMessageModel> src_list = message_all_list.get(session_id);

        for (EscMessageModel sc_model : src_list) {
            ret_list.add(sc_model);
        }

        return ret_list;
    }

    /**
     * Convenience form that both writes to the database and notifies observers.
     */
    public int AddMessage(NIMChatID chat_id, EscMessageModel message_model) {
        return AddMessage(chat_id, message_model, true, true);
    }

	/**
	 * 存储全部的：1) 缓存里面增加 2) 是否保存到本地 3) 是否通知 4) 更改unread_count
     */
    public int AddMessage(NIMChatID chat_id, EscMessageModel message_model, boolean write_sql, boolean notify) {
        // A non-positive session or message id is rejected with -1 before any map is touched.
        if (chat_id.session_id <= 0 || chat_id.message_id <= 0 || message_model == null) {
            Logger.error(TAG, "invalid message session_id = " + chat_id.session_id + " message_id = " + chat_id.message_id);
            return -1;
        }


        HashMap<Long, Byte> msg_info_map = user_msg_info_map.get(chat_id.session_id);
        if (msg_info_map == null) {
            msg_info_map = new HashMap<Long, Byte>();
            user_msg_info_map.put(chat_id.session_id, msg_info_map);
        }

        // A message id already known for the session is rejected with -1, so re-adding never
        // changes position, count or database.
        if (msg_info_map.containsKey(chat_id.message_id)) {
            Logger.warning(TAG, "message is exist: " + chat_id.message_id);
            return -1;
        } else {
            msg_info_map.put(chat_id.message_id, (byte) 1);
        }

        ArrayList<EscMessageModel> cache_msg_list = message_all_list.get(chat_id.session_id);
        if (cache_msg_list == null) {
            cache_msg_list = new ArrayList<EscMessageModel>();
            message_all_list.put(chat_id.session_id, cache_msg_list);
        }

        // Index 0 means insert at the front; any other value places the message by msg_time.
        if (chat_id.index == 0) {
            cache_msg_list.add(0, message_model);
            chat_id.index = 0;
        } else {
            // Scans back from the end past every message newer than the new one. Example: times
            // [10, 20, 30] with a new time of 25 stop at 2, giving [10, 20, 25, 30]; equal times
            // go after the existing entries.
            int insert_index = cache_msg_list.size();
            for (int i = cache_msg_list.size() - 1; i >= 0; --i) {
                EscMessageModel cache_msg = cache_msg_list.get(i);
                if (cache_msg.msg_time > message_model.msg_time) {
                    --insert_index;
                } else {
                    break;
                }
            }

            if (insert_index >= cache_msg_list.size()) {
                cache_msg_list.add(message_model);
                insert_index = cache_msg_list.size() - 1;
            } else {
                cache_msg_list.add(insert_index, message_model);
            }

            chat_id.index = insert_index;
        }

        if (write_sql) {
            // 更改数量 message_model来自服务器或本地的一般是收到消息，而不是自己发的消息
            if (!message_model.is_self && (message_model.m_type != 1 || message_model.s_type != 10)) {
                // One unread is added to two counters: chat_type 4 for the chat and chat_type 10
                // for the message center.
                MsgCountModel msg_c_model = new MsgCountModel();
                msg_c_model.session_id = chat_id.session_id;
                msg_c_model.chat_type = 4;
                msg_c_model.unread_count = 1;
                // 更改聊天的消息数量
                NIMMsgCountManager.getInstance().UpsertUnreadCount(msg_c_model);

                MsgCountModel msg_s_model = new MsgCountModel();
                msg_s_model.session_id = chat_id.session_id;
                msg_s_model.chat_type = 10;
                msg_s_model.unread_count = 1;
                // 消息中心
                NIMMsgCountManager.getInstance().UpsertUnreadCount(msg_s_model);
            }

            // 写入本地
            EscDBMessageModel db_model = ConvertCache2DB(message_model);
            // Runs for own and received messages alike whenever write_sql is true.
            m_esc_db_manager.insertOrReplace(db_model);
        }

        if (notify) {
            // Event 12297 with action 1 reports the insert at its index; event 12304 reports the
            // new latest message, with false for tip messages and true otherwise.
            DataObserver.Notify(12297, new NIMChatID(chat_id.session_id, chat_id.index), 1);
            if (message_model.m_type == 1 && message_model.s_type == 10) {
                DataObserver.Notify(12304, chat_id, false);
            } else {
                DataObserver.Notify(12304, chat_id, true);
            }
        }

        // The position the message landed at, or -1 from the early returns above.
        return chat_id.index;
    }

	/**
	 * Each message is written and notified; duplicates are skipped silently, and the result is
	 * always 1.
	 */
	public int AddMessageList(List<EscMessageModel> list) {
        for (EscMessageModel msg : list) {
            long session_id = NIMSessionManager.getInstance().setStoreId(msg.b_id, true);
            NIMChatID chat_id = new NIMChatID(session_id, msg.message_id);
            AddMessage(chat_id, msg, true, true);
        }

        return 1;
    }

	/**
	 * 获得相册列表,并按position缓存相册图片
     */
    public ArrayList<String> GetPicPathList(long session_id) {
        ArrayList<String> ret_list = new ArrayList<String>();
        // Cleared on every call, so positions from an earlier call are never mixed with this list.
        img_position.clear();
        if (!message_all_list.containsKey(session_id))
            return ret_list;
        ArrayList<EscMessageModel> src_list = message_all_list.get(session_id);

        for (int i = 0; i < src_list.size(); i++) {
            EscMessageModel sc_model = src_list.get(i);
            if (sc_model.m_type == 3) {
                if (sc_model.is_self) {
                    // Own pictures use the local compressed file when one exists; otherwise
                    // msg_content is joined to the server upload path.
                    if (!TextUtils.isEmpty(sc_model.compress_path)) {
                        ret_list.add(sc_model.compress_path);
                    } else {
                        ret_list.add(Constants.HTTP_BASE + "uploads/header/" + sc_model.msg_content);
                    }
                } else {
                    ret_list.add(Constants.HTTP_BASE + "uploads/header/" + sc_model.msg_content);
                }
                // For example, pictures at positions 1 and 3 of the session list give {1: 0, 3:
                // 1}.
                img_position.put(i, ret_list.size() - 1);
            }
        }
        return ret_list;
	}

	/**
	 * Returns the live map, which the next GetPicPathList call replaces.
	 */
	public HashMap<Integer, Integer> getImgPosition() {
		return img_position;
	}

	/**
	 * Returns the final entry in list order, or null when the session has no list or an empty one.
	 */
	public EscMessageModel GetLastMessage(long session_id) {
        if (message_all_list.get(session_id) == null) {
            return null;
        }
        int size = message_all_list.get(session_id).size();
        if (size > 0) {
            ArrayList<EscMessageModel> list = message_all_list.get(session_id);
            int i = list.size() - 1;
            if (i >= 0) {
                return list.get(i);
            }
        }

        return null;
    }

	/**
	 * Searches from the end for an s_type 10 message whose text holds the localized seller-service
	 * string and returns its w_id; 0 means none was found.
	 */
	public long GetLastServiceWID(long session_id) {
        if (message_all_list.get(session_id) == null) {
            return 0l;
        }
        int size = message_all_list.get(session_id).size();
        if (size > 0) {
            ArrayList<EscMessageModel> list = message_all_list.get(session_id);
            for (int i = list.size() - 1; i >= 0; i--) {
                EscMessageModel esc_model = list.get(i);
                if (esc_model.s_type == 10 && esc_model.msg_content.contains(AppUtil.GetContext()
                        .getString(R.string.nim_seller_service_txt))) {
                    return esc_model.w_id;
                }
            }
        }

        return 0l;
    }

    /**
     * Uses the index directly when it is in range and does not check that the message there has
     * chat_id.message_id; otherwise it searches by id.
     */
    public EscMessageModel GetMessage(NIMChatID chat_id) {
        if (chat_id.session_id <= 0) {
            return null;
        }

        if (chat_id.index < 0 || !message_all_list.containsKey(chat_id.session_id) || message_all_list.get(chat_id.session_id).size() <= chat_id.index) {
            return GetMessageByMessageID(chat_id);
        }

        return message_all_list.get(chat_id.session_id).get(chat_id.index);
    }

	/**
	 * 删除缓存EscMessageModel，通知，删除数据库记录
     */
    public int RemoveMessage(NIMChatID chat_id) {
        // An invalid session id is only logged; the lookups below then find nothing and return -1.
        if (chat_id.session_id <= 0) {
            Logger.error(TAG, "invalid message");
        }

        HashMap<Long, Byte> msg_info_map = user_msg_info_map.get(chat_id.session_id);
        ArrayList<EscMessageModel> s_model_list = message_all_list.get(chat_id.session_id);

        if (s_model_list == null || s_model_list.isEmpty()) {
            Logger.error(TAG, "not in s_model_list session_id = " + chat_id.session_id + " index = " + chat_id.index + " message_id = " + chat_id.message_id);
            return -1;
        }

        if (msg_info_map == null) {
            Logger.error(TAG, "msg_info_map is null session_id = " + chat_id.session_id + " index = " + chat_id.index + " message_id = " + chat_id.message_id);
            return -1;
        }

        // An index that is out of range falls back to a search by message id, and -1 as the id is
        // treated as unknown.
        if (chat_id.index < 0 || chat_id.index >= s_model_list.size()) {

            if (chat_id.message_id == -1 || !msg_info_map.containsKey(chat_id.message_id)) {
                Logger.error(TAG, "not in msg_info_map session_id = " + chat_id.session_id + " index = " + chat_id.index + " message_id = " + chat_id.message_id);
                return -1;
            }

            for (int i = 0; i < s_model_list.size(); ++i) {
                EscMessageModel remove_obj = s_model_list.get(i);
                if (remove_obj.message_id == chat_id.message_id) {
                    s_model_list.remove(i);
                    msg_info_map.remove(remove_obj.message_id);
                    m_esc_db_manager.deleteByKey(remove_obj.message_id);
                    // Records where the message was, so the checks below can tell whether the last
                    // message was removed.
                    chat_id.index = i;

                    break;
                }
            }

            // Action 3 on event 12297 reports the removal.
            DataObserver.Notify(12297, chat_id, 3);

            int list_size = s_model_list.size();
            // 最后一条消息删除，需要更改Feed Back的消息
            if (chat_id.index >= list_size) {
                DataObserver.Notify(12304, chat_id, null);
            }

            return 1;
        } else {
            EscMessageModel remove_obj = s_model_list.get(chat_id.index);
            s_model_list.remove(chat_id.index);
            msg_info_map.remove(remove_obj.message_id);
            m_esc_db_manager.deleteByKey(remove_obj.message_id);

            DataObserver.Notify(12297, chat_id, 3);

            int list_size = s_model_list.size();
            // 最后一条消息删除，需要更改Feed Back的消息
            if (chat_id.index >= list_size) {
                DataObserver.Notify(12304, chat_id, null);
            }

            return 1;
        }
    }

    /**
     * 清除对话框消息
     */
    public boolean ClearMessage(long session_id, boolean is_notify) {
        if (session_id <= 0) {
            Logger.error(TAG, "invalid message");
            return false;
        }

        // The map entries stay in place but are emptied, so the session still counts in
        // StoreMessageCount.
        HashMap<Long, Byte> msg_info_map = user_msg_info_map.get(session_id);
        if (msg_info_map != null) {
            msg_info_map.clear();
        }

        ArrayList<EscMessageModel> message_list = message_all_list.get(session_id);
        if (message_list != null) {
            message_list.clear();
        }

        // Passing false turns the session id back into the b_id that the database rows are keyed
        // by.
        long bId = NIMSessionManager.getInstance().setStoreId(session_id, false);
        // 删除本地的message
        m_esc_db_manager.deleteAllMessage(bId);

        if (is_notify) {
            // 掉用unmsg，更换信息
            DataObserver.Notify(12304, new NIMChatID(session_id, 0), null);
            DataObserver.Notify(12294, session_id, null);
        }

        return true;
    }

	/**
	 * 清除全部存储的聊天记录
     */
	public boolean ClearAllEscMessage() {
        // Picture positions are left as they are; the return value is the database deletion
        // result.
        user_msg_info_map.clear();
        message_all_list.clear();

        return m_esc_db_manager.deleteAll();
    }

    /**
     * Checks the id set first so unknown ids skip the list scan; on a match it also writes the
     * found position into chat_id.index.
     */
    public EscMessageModel GetMessageByMessageID(NIMChatID chat_id) {
        HashMap<Long, Byte> msg_info_map = user_msg_info_map.get(chat_id.session_id);
        if (msg_info_map == null || !msg_info_map.containsKey(chat_id.message_id)) {
            return null;
        }

        ArrayList<EscMessageModel> message_info_list = message_all_list.get(chat_id.session_id);

        int nSize = message_info_list.size();
        for (int i = nSize - 1; i >= 0; --i) {
            EscMessageModel model = message_info_list.get(i);
            if (model.message_id == chat_id.message_id) {
                chat_id.index = i;
                return model;
            }
        }

        return null;
    }

	/**
	 * 更新本地、缓存数据库消息状态。
     */
    public int SetMessageStatus(long session_id, long message_id, short msg_status) {
        HashMap<Long, Byte> msg_info_map = user_msg_info_map.get(session_id);
        if (msg_info_map == null || !msg_info_map.containsKey(message_id)) {
            return -1;
        }

        ArrayList<EscMessageModel> message_info_list = message_all_list.get(session_id);

        int nSize = message_info_list.size();
        for (int i = nSize - 1; i >= 0; --i) {
            EscMessageModel model = message_info_list.get(i);
            if (model.message_id == message_id) {
                if (model.msg_status == msg_status) {
                    return i;
                }

                model.msg_status = msg_status;
                EscDBMessageModel db_model = ConvertCache2DB(model);
                m_esc_db_manager.update(db_model);

                NIMChatID chat_id = new NIMChatID();
                chat_id.session_id = session_id;
                chat_id.message_id = message_id;
                chat_id.index = i;

                // Action 2 on event 12297 reports the change, and event 12304 also fires when the
                // message is the newest one.
                DataObserver.Notify(12297, chat_id, 2);
                if (i == nSize - 1) {
                    DataObserver.Notify(12304, chat_id, null);
                }
                return i;
            }
        }

        return -1;
    }

	/**
	 * 将SD存储路径更新 message_model中
     */
    public boolean SavePicMessage(EscMessageModel messageModel) {
        if ((null == messageModel) || (messageModel.opt_user_id <= 0)) {
            return false;
        }
        long session_id = NIMSessionManager.getInstance().setStoreId(messageModel.b_id, true);
        if (message_all_list.get(session_id) == null) {
            return false;
        }
        int nSize = message_all_list.get(session_id).size();
        EscMessageModel model;
        for (int i = nSize - 1; i >= 0; --i) {
            model = message_all_list.get(session_id).get(i);
            if (model.message_id == messageModel.message_id) {

                model.compress_path = messageModel.compress_path;
                m_esc_db_manager.update(ConvertCache2DB(model));
                return true;
            }
        }
        return false;
    }

	/**
	 * 缓存聊天消息的个数
	 */
	public int StoreMessageCount() {
		return message_all_list.size();
	}

    /**
     * Empties the cache only; the database and picture positions remain.
     */
    public void clear() {
        user_msg_info_map.clear();
        message_all_list.clear();
    }

	/**
	 * 卖家评价/求助卖家提示消息
	 */
	public void GenTipsMessage(long user_id, long wid, String tips) {
		EscMessageModel messageModel = new EscMessageModel();
		messageModel.chat_type = 5;
		messageModel.m_type = 1;
		messageModel.s_type = 10;
		messageModel.msg_status = 7;
		messageModel.msg_time = BaseUtil.GetServerTime();
		messageModel.message_id = NetCenter.getInstance().CreateMsgID();

		messageModel.b_id = user_id;
		messageModel.w_id = wid;
		messageModel.msg_content = tips;

		long session_id = NIMSessionManager.getInstance().setStoreId(user_id, true);
		NIMChatID chat_id = new NIMChatID(session_id, messageModel.message_id);

		AddMessage(chat_id, messageModel, true, true);
	}

	/**
	 * Product cards (s_type 13) are kept in the cache only, with no database write or
	 * notification, which is why LoadMoreMessage leaves them out of its offset.
	 */
	public void GenProductMessage(long user_id, String content) {
		EscMessageModel messageModel = new EscMessageModel();
		messageModel.chat_type = 5;
        messageModel.m_type = 8;
        messageModel.s_type = 13;
        messageModel.msg_status = 7;
		messageModel.msg_time = BaseUtil.GetServerTime();
		messageModel.message_id = NetCenter.getInstance().CreateMsgID();
		messageModel.b_id = user_id;
		messageModel.msg_content = content;

		long session_id = NIMSessionManager.getInstance().setStoreId(user_id, true);
		NIMChatID chat_id = new NIMChatID(session_id, messageModel.message_id);

		AddMessage(chat_id, messageModel, false, false);
	}

	/**
	 * Order cards (s_type 14) follow the same cache-only rule as product cards.
	 */
	public void GenOrderMessage(long user_id, String content) {
		EscMessageModel messageModel = new EscMessageModel();
		messageModel.chat_type = 5;
		messageModel.m_type = 8;
		messageModel.s_type = 14;
		messageModel.msg_status = 7;
		messageModel.msg_time = BaseUtil.GetServerTime();
		messageModel.message_id = NetCenter.getInstance().CreateMsgID();
		messageModel.b_id = user_id;
		messageModel.msg_content = content;

		long session_id = NIMSessionManager.getInstance().setStoreId(user_id, true);
		NIMChatID chat_id = new NIMChatID(session_id, messageModel.message_id);

		AddMessage(chat_id, messageModel, false, false);
	}

	/**
	 * A time of 0 means the current server time; the message is marked as received, then stored
	 * and notified.
	 */
	public void GenFriendTipsMessage(long user_id, String msg_content, long time) {
		EscMessageModel messageModel = new EscMessageModel();
		messageModel.chat_type = 4;
		messageModel.m_type = 1;
		messageModel.msg_status = 100;

		if (time == 0) {
			messageModel.msg_time = BaseUtil.GetServerTime();
		} else {
			messageModel.msg_time = time;
		}
		messageModel.message_id = NetCenter.getInstance().CreateMsgID();

		messageModel.b_id = user_id;
		messageModel.is_self = false;
		messageModel.msg_content = msg_content;

		long session_id = NIMSessionManager.getInstance().setStoreId(user_id, true);
		NIMChatID chat_id = new NIMChatID(session_id, messageModel.message_id);

		AddMessage(chat_id, messageModel, true, true);
	}
}
