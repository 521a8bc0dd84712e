/*
 * Handles single and store chats over one packet set: on construction it attaches handlers for
 * 3002, 3003, 3006, 3008 and 3010, and its senders build 3001, 3004, 3005, 3007 and 3009 through
 * SendRQ. Every incoming message is created by NewMessage from the chat_type in its S_MSG, then
 * routed by its runtime class. A ScMessageModel goes to NIMSCMsgManager keyed by opt_user_id;
 * anything else goes to NIMEscMsgManager keyed by the session id from
 * NIMSessionManager.setStoreId(b_id, true). The sending map links a 3002 reply, which carries only
 * the message id, back to the model that was sent.
 */
package com.elnovia.newim.processor;

import com.elnovia.newim.manager.NIMEscMsgManager;
import com.elnovia.newim.manager.NIMRedPacketManager;
import com.elnovia.newim.manager.NIMSCMsgManager;
import com.elnovia.newim.manager.NIMSessionManager;
import com.elnovia.newim.manager.NIMStoreListManager;
import com.elnovia.newim.model.ChatRedPacket;
import com.elnovia.newim.model.IMStoreInfo;
import com.elnovia.newim.model.IMWordRedPacket;
import com.elnovia.newim.model.NIMChatID;
import com.elnovia.newim.model.message.EscMessageModel;
import com.elnovia.newim.model.message.ScMessageModel;
import com.elnovia.newim.netcenter.NetCenter;
import com.elnovia.newim.network.IProcessInterface;
import com.elnovia.newim.util.DataObserver;
import com.google.flatbuffers.FlatBufferBuilder;
import com.google.gson.Gson;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;

import commonpack.S_MSG;
import quaratro.T_EC_GETBUSINESS_RQ;
import quaratro.T_EC_GETBUSINESS_RS;
import scpack.T_CHAT_CLIENT_SEND_MESSAGE_RS;
import scpack.T_CHAT_SERVER_SEND_MESSAGE_RQ;
import scpack.T_OFFLINE_MSG;
import scpack.T_OFFLINE_MSG_RQ;
import scpack.T_OFFLINE_MSG_RS;
import scpack.T_WAITER_INFO_RQ;
import scpack.T_WAITER_INFO_RS;

/**
 * Single chats (chat_type 1, ScMessageModel) and store chats (chat_type 5): send (3001/3002, then
 * status 1 sent or 6 failed), pushes with their acks (3003/3004), offline messages (3005/3006), the
 * online waiter of a store (3007/3008, event 12295) and store info (3009/3010, event 12310). A
 * received word red packet is kept in NIMRedPacketManager.
 */
public class UserChatProcessor extends BaseProcessor {
    /** Sent messages waiting for their result, by message id. */
    private final HashMap<Long, EscMessageModel> sending = new HashMap<>();

    public UserChatProcessor() {
        this.Init();
    }

    @Override
    protected void Init() {
        super.Init();
        NetCenter.getInstance().AttachNetMsg(3002, new IProcessInterface() {
            @Override
            public int OnProcess(int packet_id, int socket, byte[] buff, int offset) {
                T_CHAT_CLIENT_SEND_MESSAGE_RS rs = T_CHAT_CLIENT_SEND_MESSAGE_RS.getRootAsT_CHAT_CLIENT_SEND_MESSAGE_RS(ByteBuffer.wrap(buff));
                // An empty body or an unknown message id gives -1 without any status change. The
                // entry is removed before the head check, so a refused send also leaves the map.
                EscMessageModel msg = BodyEmpty(packet_id, rs) ? null : sending.remove(rs.messageId());
                if (msg == null) {
                    return -1;
                }
                boolean ok = CheckHead(rs.sRsHead());
                // SetMessageStatus picks the manager and key by the model's class, the same way
                // AddMessage does, so the status lands on the stored message.
                SetMessageStatus(msg, (short) (ok ? 1 : 6));
                return ok ? 1 : -1;
            }
        });
        NetCenter.getInstance().AttachNetMsg(3003, new IProcessInterface() {
            @Override
            public int OnProcess(int packet_id, int socket, byte[] buff, int offset) {
                T_CHAT_SERVER_SEND_MESSAGE_RQ rq = T_CHAT_SERVER_SEND_MESSAGE_RQ.getRootAsT_CHAT_SERVER_SEND_MESSAGE_RQ(ByteBuffer.wrap(buff));
                if (BodyEmpty(packet_id, rq)) {
                    return -1;
                }
                // The model class is chosen before unserializing, because what UnSerializeRQ fills
                // depends on the chat_type NewMessage reads.
                EscMessageModel msg = NewMessage(rq.sMsg());
                if (!msg.UnSerializeRQ(rq)) {
                    return -1;
                }
                // The red packet is recorded and the message stored before the 3004 ack is built.
                // The ack goes out only for a message that unserialized; a failed one returns -1
                // with no ack.
                KeepWordRedPacket(msg);
                AddMessage(msg);
                FlatBufferBuilder builder = new FlatBufferBuilder();
                // SerializeRS has to leave the ack table open with field 0 free, since SendRQ adds
                // the head there and ends it.
                msg.SerializeRS(builder);
                SendRQ(3004, builder);
                return 1;
            }
        });
        NetCenter.getInstance().AttachNetMsg(3006, new IProcessInterface() {
            @Override
            public int OnProcess(int packet_id, int socket, byte[] buff, int offset) {
                T_OFFLINE_MSG_RS rs = T_OFFLINE_MSG_RS.getRootAsT_OFFLINE_MSG_RS(ByteBuffer.wrap(buff));
                if (BodyEmpty(packet_id, rs) || !CheckHead(rs.sRsHead())) {
                    return -1;
                }
                ArrayList<EscMessageModel> esc_list = new ArrayList<>();
                // Each entry is handled on its own, and one that fails UnSerializeRS is skipped.
                // Single-chat messages are stored one at a time, while store messages are gathered
                // and handed over in one AddMessageList call, which happens even when the list is
                // empty.
                for (int i = 0; i < rs.msgsLength(); i++) {
                    T_OFFLINE_MSG data = rs.msgs(i);
                    EscMessageModel msg = NewMessage(data.sMsg());
                    if (!msg.UnSerializeRS(data)) {
                        continue;
                    }
                    KeepWordRedPacket(msg);
                    if (msg instanceof ScMessageModel) {
                        AddMessage(msg);
                    } else {
                        esc_list.add(msg);
                    }
                }
                NIMEscMsgManager.getInstance().AddMessageList(esc_list);
                return 1;
            }
        });
        NetCenter.getInstance().AttachNetMsg(3008, new IProcessInterface() {
            @Override
            public int OnProcess(int packet_id, int socket, byte[] buff, int offset) {
                T_WAITER_INFO_RS rs = T_WAITER_INFO_RS.getRootAsT_WAITER_INFO_RS(ByteBuffer.wrap(buff));
                if (BodyEmpty(packet_id, rs) || !CheckHead(rs.sRsHead())) {
                    return -1;
                }
                // The store id and waiter id from the reply become the two event values.
                DataObserver.Notify(12295, rs.bId(), rs.wId());
                return 1;
            }
        });
        NetCenter.getInstance().AttachNetMsg(3010, new IProcessInterface() {
            @Override
            public int OnProcess(int packet_id, int socket, byte[] buff, int offset) {
                T_EC_GETBUSINESS_RS rs = T_EC_GETBUSINESS_RS.getRootAsT_EC_GETBUSINESS_RS(ByteBuffer.wrap(buff));
                if (BodyEmpty(packet_id, rs) || !CheckHead(rs.sRsHead())) {
                    return -1;
                }
                IMStoreInfo info = new IMStoreInfo();
                // The store is added and event 12310 raised with the store_id filled in by
                // UnSerializeRQ. The event's second value is always null.
                info.UnSerializeRQ(rs);
                NIMStoreListManager.getInstance().AddStore(info);
                DataObserver.Notify(12310, info.store_id, null);
                return 1;
            }
        });
    }

    /**
     * chat_type 5 gives an EscMessageModel. Any other value, or a missing S_MSG, gives a
     * ScMessageModel, e.g. chatType 1 → ScMessageModel. The callers then tell the two apart only
     * with instanceof ScMessageModel.
     */
    private static EscMessageModel NewMessage(S_MSG s_msg) {
        return s_msg != null && s_msg.chatType() == 5 ? new EscMessageModel() : new ScMessageModel();
    }

    /**
     * Both branches key by NIMChatID(session, message_id). For single chats the session is
     * opt_user_id; for store chats it is the id setStoreId returns for b_id.
     */
    private static void AddMessage(EscMessageModel msg) {
        if (msg instanceof ScMessageModel) {
            NIMSCMsgManager.getInstance().AddMessage(new NIMChatID(msg.opt_user_id, msg.message_id), (ScMessageModel) msg);
        } else {
            long session_id = NIMSessionManager.getInstance().setStoreId(msg.b_id, true);
            NIMEscMsgManager.getInstance().AddMessage(new NIMChatID(session_id, msg.message_id), msg);
        }
    }

    /** A received word (口令) red packet is kept until the user claims it (NIMChatActivity, event 4100). */
    private static void KeepWordRedPacket(EscMessageModel msg) {
        // Only messages with m_type 8 and s_type 16 are parsed; all others return before Gson
        // runs.
        if (msg.m_type != 8 || msg.s_type != 16) {
            return;
        }
        ChatRedPacket red = new Gson().fromJson(msg.msg_content, ChatRedPacket.class);
        // Only a WORD packet with status 0 is kept. Its session id is derived the same way as in
        // AddMessage, so the red packet points at the same conversation as the stored message.
        if ("WORD".equals(red.type) && red.status == 0) {
            long session_id = msg instanceof ScMessageModel ? msg.opt_user_id : NIMSessionManager.getInstance().setStoreId(msg.b_id, true);
            NIMRedPacketManager.getInstance().addRedPacket(new IMWordRedPacket(red.id, msg.msg_time, red.status, msg.message_id, red.desc, session_id));
        }
    }

    /**
     * Mirrors AddMessage's routing so the status is set under the same session and message id the
     * message was stored with.
     */
    private static void SetMessageStatus(EscMessageModel msg, short status) {
        if (msg instanceof ScMessageModel) {
            NIMSCMsgManager.getInstance().SetMessageStatus(msg.opt_user_id, msg.message_id, status);
        } else {
            long session_id = NIMSessionManager.getInstance().setStoreId(msg.b_id, true);
            NIMEscMsgManager.getInstance().SetMessageStatus(session_id, msg.message_id, status);
        }
    }

    /** Sends a single chat (ScMessageModel) or store chat message. */
    public void ChatClientSendMessageRQ(EscMessageModel msg) {
        FlatBufferBuilder builder = new FlatBufferBuilder();
        msg.SerializeRQ(builder);
        // Stored before SendRQ so the 3002 reply can find it. SendRQ's result is not checked, so
        // the entry stays in the map even when the send returns a negative value.
        sending.put(msg.message_id, msg);
        SendRQ(3001, builder);
    }

    /** Asks for the messages that came while this user was away. */
    public void GetOfflineMsg() {
        FlatBufferBuilder builder = new FlatBufferBuilder();
        // The request carries no field besides the head that SendRQ adds.
        T_OFFLINE_MSG_RQ.startT_OFFLINE_MSG_RQ(builder);
        SendRQ(3005, builder);
    }

    /** Asks which of the store's waiters (in this order) serves now; the store itself when none. */
    public void getWaiterInfo(long b_id, long[] wids) {
        FlatBufferBuilder builder = new FlatBufferBuilder();
        // The wids vector is built before the table starts, as FlatBuffers forbids creating
        // vectors inside an open table. The order of wids is kept in the vector.
        int wids_offset = T_WAITER_INFO_RQ.createWidsVector(builder, wids);
        T_WAITER_INFO_RQ.startT_WAITER_INFO_RQ(builder);
        T_WAITER_INFO_RQ.addBId(builder, b_id);
        T_WAITER_INFO_RQ.addWids(builder, wids_offset);
        SendRQ(3007, builder);
    }

    public void getBusinessInfo(long seller_id) {
        // The 3010 reply stores the store in NIMStoreListManager and raises event 12310.
        FlatBufferBuilder builder = new FlatBufferBuilder();
        T_EC_GETBUSINESS_RQ.startT_EC_GETBUSINESS_RQ(builder);
        T_EC_GETBUSINESS_RQ.addSellerId(builder, seller_id);
        SendRQ(3009, builder);
    }
}
