/*
 * Attaches, on construction, the handlers for replies 5002, pushes 5003 and offline lists 5006,
 * and builds requests 5001 and 5005 through SendRQ. A sent message waits in the sending map by
 * message_id until its 5002 reply removes it. That reply has only the id, so the kept model
 * supplies the official_id and chat_type needed to find its session. Pushed and fetched messages
 * both end in NIMOcMsgManager.AddMessageList.
 */
package com.elnovia.newim.processor;

import com.elnovia.newim.manager.NIMOcMsgManager;
import com.elnovia.newim.manager.NIMSessionManager;
import com.elnovia.newim.model.IMGetOfflineInfo;
import com.elnovia.newim.model.message.OcMessageModel;
import com.elnovia.newim.netcenter.NetCenter;
import com.elnovia.newim.network.IProcessInterface;
import com.google.flatbuffers.FlatBufferBuilder;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;

import officialpack.T_OFFICIAL_MSG_RQ;
import officialpack.T_OFFICIAL_MSG_RS;
import officialpack.T_OFFICIAL_OFFLINE_RQ;
import officialpack.T_OFFICIAL_OFFLINE_RS;

/**
 * Official accounts: a fan's message to an account (5001/5002, then status 1 sent or 6 failed),
 * the account's messages pushed (5003) or fetched after login from the newest id known per account
 * (5005/5006). chat_type 6 is an enterprise account (a store's), anything else a plain one.
 */
public class OfficialProcessor extends BaseProcessor {
    /**
     * Keyed by message_id. A second send with the same id replaces the first entry, and an entry
     * whose reply never comes stays in the map.
     */
    private final HashMap<Long, OcMessageModel> sending = new HashMap<>();

    public OfficialProcessor() {
        this.Init();
    }

    @Override
    protected void Init() {
        super.Init();
        NetCenter.getInstance().AttachNetMsg(5002, new IProcessInterface() {
            @Override
            public int OnProcess(int packet_id, int socket, byte[] buff, int offset) {
                T_OFFICIAL_MSG_RS rs = T_OFFICIAL_MSG_RS.getRootAsT_OFFICIAL_MSG_RS(ByteBuffer.wrap(buff));
                // An empty body, or an id not in sending (already answered or never sent from
                // here), yields null and -1 with no status change. The entry is removed before the
                // head check, so a refused reply still clears it.
                OcMessageModel msg = BodyEmpty(packet_id, rs) ? null : sending.remove(rs.messageId());
                if (msg == null) {
                    return -1;
                }
                boolean ok = CheckHead(rs.sRsHead());
                NIMOcMsgManager.getInstance().SetMessageStatus(SessionId(msg), msg.message_id, (short) (ok ? 1 : 6));
                return ok ? 1 : -1;
            }
        });
        NetCenter.getInstance().AttachNetMsg(5003, new IProcessInterface() {
            @Override
            public int OnProcess(int packet_id, int socket, byte[] buff, int offset) {
                T_OFFICIAL_MSG_RQ rq = T_OFFICIAL_MSG_RQ.getRootAsT_OFFICIAL_MSG_RQ(ByteBuffer.wrap(buff));
                OcMessageModel msg = new OcMessageModel();
                if (BodyEmpty(packet_id, rq) || !msg.UnSerializeRQ(rq)) {
                    return -1;
                }
                // The single message is wrapped in a list so that pushes and offline fetches share
                // the one AddMessageList path.
                ArrayList<OcMessageModel> list = new ArrayList<>();
                list.add(msg);
                NIMOcMsgManager.getInstance().AddMessageList(list);
                return 1;
            }
        });
        NetCenter.getInstance().AttachNetMsg(5006, new IProcessInterface() {
            @Override
            public int OnProcess(int packet_id, int socket, byte[] buff, int offset) {
                T_OFFICIAL_OFFLINE_RS rs = T_OFFICIAL_OFFLINE_RS.getRootAsT_OFFICIAL_OFFLINE_RS(ByteBuffer.wrap(buff));
                if (BodyEmpty(packet_id, rs) || !CheckHead(rs.sRsHead())) {
                    return -1;
                }
                ArrayList<OcMessageModel> list = new ArrayList<>();
                // A message that fails to unserialize is skipped, not fatal. The list goes to the
                // manager even when it is empty.
                for (int i = 0; i < rs.msgsLength(); i++) {
                    OcMessageModel msg = new OcMessageModel();
                    if (msg.UnSerializeRQ(rs.msgs(i))) {
                        list.add(msg);
                    }
                }
                NIMOcMsgManager.getInstance().AddMessageList(list);
                return 1;
            }
        });
    }

    /**
     * For chat_type 6 the session is the value NIMSessionManager.setStoreId returns for
     * official_id. For any other chat_type it is official_id itself, e.g. official_id 42 with
     * chat_type 2 gives session 42.
     */
    private static long SessionId(OcMessageModel msg) {
        return msg.chat_type == 6 ? NIMSessionManager.getInstance().setStoreId(msg.official_id, true) : msg.official_id;
    }

    public void FansSendMsg(OcMessageModel msg) {
        FlatBufferBuilder builder = new FlatBufferBuilder();
        msg.SerializeRQ(builder);
        // Stored before SendRQ so the entry exists whenever the reply is handled. It stays stored
        // even if SendRQ returns a negative value.
        sending.put(msg.message_id, msg);
        SendRQ(5001, builder);
    }

    /** An enterprise account's message (chat_type 6) goes the same way. */
    public void FansSendEocMsg(OcMessageModel msg) {
        FansSendMsg(msg);
    }

    /** Asks each known account (but the system one) for its messages from the next id on. */
    public void GetOfflineMsg() {
        ArrayList<IMGetOfflineInfo> infos = NIMOcMsgManager.getInstance().getOfficialAllNextMsgID();
        if (infos.isEmpty()) {
            return;
        }
        // The two arrays pair by index. Infos (100, next 7) and (200, next 15) give official_ids
        // {100, 200} and next_ids {7, 15}, so both must be filled in the same order.
        long[] official_ids = new long[infos.size()];
        long[] next_ids = new long[infos.size()];
        for (int i = 0; i < infos.size(); i++) {
            official_ids[i] = infos.get(i).official_id;
            next_ids[i] = infos.get(i).next_message_id;
        }
        FlatBufferBuilder builder = new FlatBufferBuilder();
        // Both vectors are built before the table is started, because FlatBuffers does not allow
        // creating a vector while a table is open.
        int ids = T_OFFICIAL_OFFLINE_RQ.createOfficialIdsVector(builder, official_ids);
        int nexts = T_OFFICIAL_OFFLINE_RQ.createNextIdsVector(builder, next_ids);
        T_OFFICIAL_OFFLINE_RQ.startT_OFFICIAL_OFFLINE_RQ(builder);
        T_OFFICIAL_OFFLINE_RQ.addOfficialIds(builder, ids);
        T_OFFICIAL_OFFLINE_RQ.addNextIds(builder, nexts);
        SendRQ(5005, builder);
    }
}
