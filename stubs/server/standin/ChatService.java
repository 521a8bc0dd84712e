// Stand-in server part (not the real server): its chats, stores, groups and official accounts.
package standin;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import commonpack.S_MSG;
import grouppack.T_GROUP_CHAT_MSG_RQ;
import grouppack.T_GROUP_CHAT_MSG_RS;
import grouppack.T_GROUP_INFO;
import grouppack.T_GROUP_LIST_RS;
import officialpack.T_OFFICIAL_MSG_RQ;
import officialpack.T_OFFICIAL_MSG_RS;
import officialpack.T_OFFICIAL_OFFLINE_RQ;
import officialpack.T_OFFICIAL_OFFLINE_RS;
import quaratro.T_EC_GETBUSINESS_RQ;
import quaratro.T_EC_GETBUSINESS_RS;
import scpack.T_CHAT_CLIENT_SEND_MESSAGE_RQ;
import scpack.T_CHAT_CLIENT_SEND_MESSAGE_RS;
import scpack.T_CHAT_SERVER_SEND_MESSAGE_RQ;
import scpack.T_OFFLINE_MSG;
import scpack.T_OFFLINE_MSG_RS;
import scpack.T_WAITER_INFO_RQ;
import scpack.T_WAITER_INFO_RS;

/**
 * The stand-in server's chats, in memory: single and store chats (3001-3008; a store chat goes from
 * its customer c_id to the waiter w_id, else to the store's owner, the user b_id, and back to
 * c_id), stores (3009-3010; set up by setStore, as a store's owner does outside the IM), groups
 * (4001-4006; set up by createGroup) and official accounts (5001-5006; the account's owner is the user
 * with the account's id). A message for a user who is away waits in that user's offline queue;
 * official messages stay stored and are fetched by next id. HTTP GET im/consumer/waiters.html?bid=
 * lists a store's waiters: its owner, then the others.
 */
public class ChatService {
    /** The time given to the last message: each message gets its own, increasing time. */
    private static final AtomicLong last_time = new AtomicLong();

    /** A chat message as stored: the S_MSG fields and the ids around it (the time is the server's). */
    static class Msg {
        long from, to, message_id, b_id, w_id, c_id, time;
        short app_id, chat_type;
        int m_type, s_type, ext_type, official_type;
        String name, content;

        Msg(long from, long to, long message_id, S_MSG s) {
            this.from = from;
            this.to = to;
            this.message_id = message_id;
            name = s.sendUserName() == null ? "" : s.sendUserName();
            content = s.msgContent() == null ? "" : s.msgContent();
            app_id = s.appId();
            chat_type = s.chatType();
            m_type = s.mType();
            s_type = s.sType();
            ext_type = s.extType();
            time = last_time.updateAndGet(t -> Math.max(t + 1, System.currentTimeMillis()));
        }

        int sMsg(FlatBufferBuilder b) {
            int name_offset = b.createString(name);
            int content_offset = b.createString(content);
            S_MSG.startS_MSG(b);
            S_MSG.addSendUserName(b, name_offset);
            S_MSG.addAppId(b, app_id);
            S_MSG.addChatType(b, chat_type);
            S_MSG.addMType(b, m_type);
            S_MSG.addSType(b, s_type);
            S_MSG.addExtType(b, ext_type);
            S_MSG.addMsgContent(b, content_offset);
            S_MSG.addMsgTime(b, time);
            return S_MSG.endS_MSG(b);
        }
    }

    static class Store {
        long id;
        int type;
        String avatar = "", name = "", url = "";
        final Set<Long> waiters = new LinkedHashSet<>();
    }

    private final StandInServer server;
    private final Map<Long, List<Msg>> offline = new HashMap<>();
    private final Map<Long, Store> stores = new HashMap<>();
    private final Map<Long, Set<Long>> groups = new HashMap<>();
    private final Map<Long, String> group_names = new HashMap<>();
    /** Official messages, from a fan to an account's owner or from the owner to a fan. */
    private final List<Msg> official = new ArrayList<>();
    private final AtomicLong next_group_id = new AtomicLong(50000);

    ChatService(StandInServer server) {
        this.server = server;
        registerChat();
        registerStores();
        registerGroups();
        registerOfficial();
    }

    /** A store of the user id with its waiters. */
    public void setStore(long id, int type, String name, String url, long... waiters) {
        synchronized (server) {
            Store store = stores.computeIfAbsent(id, k -> new Store());
            store.id = id;
            store.type = type;
            store.name = name;
            store.url = url;
            for (long waiter : waiters) {
                store.waiters.add(waiter);
            }
        }
    }

    /** A new group of the members, the first one its manager; returns its id. */
    public long createGroup(String name, long... members) {
        synchronized (server) {
            long group_id = next_group_id.incrementAndGet();
            Set<Long> set = new LinkedHashSet<>();
            for (long member : members) {
                set.add(member);
            }
            groups.put(group_id, set);
            group_names.put(group_id, name);
            return group_id;
        }
    }

    private void registerChat() {
        server.on(3001, (conn, rq) -> {
            T_CHAT_CLIENT_SEND_MESSAGE_RQ req = T_CHAT_CLIENT_SEND_MESSAGE_RQ.getRootAsT_CHAT_CLIENT_SEND_MESSAGE_RQ(rq);
            long to = req.opUserId();
            if (req.sMsg() != null && req.sMsg().chatType() == 5) {
                to = conn.user_id != req.cId() ? req.cId() : req.wId() != 0 ? req.wId() : req.bId();
            }
            boolean ok = conn.user_id > 0 && req.sMsg() != null && server.users.containsKey(to);
            if (ok) {
                Msg m = new Msg(conn.user_id, to, req.messageId(), req.sMsg());
                m.b_id = req.bId();
                m.w_id = req.wId();
                m.c_id = req.cId();
                FlatBufferBuilder p = new FlatBufferBuilder();
                int s_msg = m.sMsg(p);
                T_CHAT_SERVER_SEND_MESSAGE_RQ.startT_CHAT_SERVER_SEND_MESSAGE_RQ(p);
                T_CHAT_SERVER_SEND_MESSAGE_RQ.addOpUserId(p, m.from);
                T_CHAT_SERVER_SEND_MESSAGE_RQ.addMessageId(p, m.message_id);
                T_CHAT_SERVER_SEND_MESSAGE_RQ.addSMsg(p, s_msg);
                T_CHAT_SERVER_SEND_MESSAGE_RQ.addBId(p, m.b_id);
                T_CHAT_SERVER_SEND_MESSAGE_RQ.addWId(p, m.w_id);
                T_CHAT_SERVER_SEND_MESSAGE_RQ.addCId(p, m.c_id);
                if (!server.push(to, 3003, StandInServer.finish(p, T_CHAT_SERVER_SEND_MESSAGE_RQ.endT_CHAT_SERVER_SEND_MESSAGE_RQ(p)))) {
                    offline.computeIfAbsent(to, k -> new ArrayList<>()).add(m);
                }
            }
            FlatBufferBuilder b = new FlatBufferBuilder();
            T_CHAT_CLIENT_SEND_MESSAGE_RS.startT_CHAT_CLIENT_SEND_MESSAGE_RS(b);
            T_CHAT_CLIENT_SEND_MESSAGE_RS.addOpUserId(b, to);
            T_CHAT_CLIENT_SEND_MESSAGE_RS.addMessageId(b, req.messageId());
            conn.send(3002, StandInServer.finishRS(b, rq, ok ? 0 : 1));
        });
        server.on(3004, (conn, rq) -> {
            // the receiver's ack of a push: nothing is kept for a delivered message
        });
        server.on(3005, (conn, rq) -> {
            List<Msg> list = offline.remove(conn.user_id);
            FlatBufferBuilder b = new FlatBufferBuilder();
            int[] msgs = new int[list == null ? 0 : list.size()];
            for (int i = 0; i < msgs.length; i++) {
                Msg m = list.get(i);
                int s_msg = m.sMsg(b);
                T_OFFLINE_MSG.startT_OFFLINE_MSG(b);
                T_OFFLINE_MSG.addOpUserId(b, m.from);
                T_OFFLINE_MSG.addMessageId(b, m.message_id);
                T_OFFLINE_MSG.addSMsg(b, s_msg);
                T_OFFLINE_MSG.addBId(b, m.b_id);
                T_OFFLINE_MSG.addWId(b, m.w_id);
                T_OFFLINE_MSG.addCId(b, m.c_id);
                msgs[i] = T_OFFLINE_MSG.endT_OFFLINE_MSG(b);
            }
            int vector = T_OFFLINE_MSG_RS.createMsgsVector(b, msgs);
            T_OFFLINE_MSG_RS.startT_OFFLINE_MSG_RS(b);
            T_OFFLINE_MSG_RS.addMsgs(b, vector);
            conn.send(3006, StandInServer.finishRS(b, rq, 0));
        });
        server.on(3007, (conn, rq) -> {
            T_WAITER_INFO_RQ req = T_WAITER_INFO_RQ.getRootAsT_WAITER_INFO_RQ(rq);
            long w_id = req.bId();
            for (int i = 0; i < req.widsLength(); i++) {
                if (server.online.containsKey(req.wids(i))) {
                    w_id = req.wids(i);
                    break;
                }
            }
            FlatBufferBuilder b = new FlatBufferBuilder();
            T_WAITER_INFO_RS.startT_WAITER_INFO_RS(b);
            T_WAITER_INFO_RS.addBId(b, req.bId());
            T_WAITER_INFO_RS.addWId(b, w_id);
            conn.send(3008, StandInServer.finishRS(b, rq, 0));
        });
    }

    private void registerStores() {
        server.on(3009, (conn, rq) -> {
            long seller_id = T_EC_GETBUSINESS_RQ.getRootAsT_EC_GETBUSINESS_RQ(rq).sellerId();
            Store store = stores.get(seller_id);
            FlatBufferBuilder b = new FlatBufferBuilder();
            int avatar = b.createString(store == null ? "" : store.avatar);
            int name = b.createString(store == null ? "" : store.name);
            int url = b.createString(store == null ? "" : store.url);
            T_EC_GETBUSINESS_RS.startT_EC_GETBUSINESS_RS(b);
            T_EC_GETBUSINESS_RS.addSellerId(b, seller_id);
            T_EC_GETBUSINESS_RS.addSellerType(b, store == null ? 0 : store.type);
            T_EC_GETBUSINESS_RS.addSellerAvatar(b, avatar);
            T_EC_GETBUSINESS_RS.addSellerName(b, name);
            T_EC_GETBUSINESS_RS.addSellerUrl(b, url);
            conn.send(3010, StandInServer.finishRS(b, rq, store == null ? 1 : 0));
        });
        server.route("/im/consumer/waiters.html", exchange -> {
            List<Map<String, Object>> data = new ArrayList<>();
            synchronized (server) {
                long bid = Long.parseLong(StandInServer.form(exchange).getOrDefault("bid", "0"));
                List<Long> ids = new ArrayList<>();
                ids.add(bid);
                if (stores.containsKey(bid)) {
                    ids.addAll(stores.get(bid).waiters);
                }
                for (long id : ids) {
                    StandInServer.User user = server.users.get(id);
                    if (user != null) {
                        Map<String, Object> waiter = new HashMap<>();
                        waiter.put("wid", id);
                        waiter.put("widname", user.nick_name.isEmpty() ? user.user_name : user.nick_name);
                        String head = "head_" + id + ".png";
                        waiter.put("widavatra", server.files.containsKey(head) ? server.httpBase() + "uploads/header/" + head : "");
                        data.add(waiter);
                    }
                }
            }
            Map<String, Object> reply = new HashMap<>();
            reply.put("data", data);
            StandInServer.json(exchange, new Gson().toJson(reply));
        });
    }

    private void registerGroups() {
        server.on(4001, (conn, rq) -> {
            T_GROUP_CHAT_MSG_RQ req = T_GROUP_CHAT_MSG_RQ.getRootAsT_GROUP_CHAT_MSG_RQ(rq);
            Set<Long> members = groups.get(req.groupId());
            boolean ok = members != null && members.contains(conn.user_id) && req.sMsg() != null;
            if (ok) {
                Msg m = new Msg(conn.user_id, 0, req.messageId(), req.sMsg());
                FlatBufferBuilder p = new FlatBufferBuilder();
                int s_msg = m.sMsg(p);
                T_GROUP_CHAT_MSG_RQ.startT_GROUP_CHAT_MSG_RQ(p);
                T_GROUP_CHAT_MSG_RQ.addGroupId(p, req.groupId());
                T_GROUP_CHAT_MSG_RQ.addMessageId(p, m.message_id);
                T_GROUP_CHAT_MSG_RQ.addUserId(p, m.from);
                T_GROUP_CHAT_MSG_RQ.addSMsg(p, s_msg);
                byte[] push = StandInServer.finish(p, T_GROUP_CHAT_MSG_RQ.endT_GROUP_CHAT_MSG_RQ(p));
                for (long member : members) {
                    if (member != conn.user_id) {
                        server.push(member, 4003, push);
                    }
                }
            }
            FlatBufferBuilder b = new FlatBufferBuilder();
            T_GROUP_CHAT_MSG_RS.startT_GROUP_CHAT_MSG_RS(b);
            T_GROUP_CHAT_MSG_RS.addGroupId(b, req.groupId());
            T_GROUP_CHAT_MSG_RS.addMessageId(b, req.messageId());
            conn.send(4002, StandInServer.finishRS(b, rq, ok ? 0 : 1));
        });
        server.on(4005, (conn, rq) -> {
            FlatBufferBuilder b = new FlatBufferBuilder();
            List<Integer> infos = new ArrayList<>();
            for (Map.Entry<Long, Set<Long>> group : groups.entrySet()) {
                if (group.getValue().contains(conn.user_id)) {
                    int name = b.createString(group_names.get(group.getKey()));
                    T_GROUP_INFO.startT_GROUP_INFO(b);
                    T_GROUP_INFO.addGroupId(b, group.getKey());
                    T_GROUP_INFO.addGroupName(b, name);
                    T_GROUP_INFO.addGroupCount(b, group.getValue().size());
                    T_GROUP_INFO.addGroupManagerUserId(b, group.getValue().iterator().next());
                    T_GROUP_INFO.addIsMember(b, 1);
                    infos.add(T_GROUP_INFO.endT_GROUP_INFO(b));
                }
            }
            int vector = T_GROUP_LIST_RS.createGroupsVector(b, infos.stream().mapToInt(Integer::intValue).toArray());
            T_GROUP_LIST_RS.startT_GROUP_LIST_RS(b);
            T_GROUP_LIST_RS.addGroups(b, vector);
            conn.send(4006, StandInServer.finishRS(b, rq, 0));
        });
    }

    private void registerOfficial() {
        server.on(5001, (conn, rq) -> {
            T_OFFICIAL_MSG_RQ req = T_OFFICIAL_MSG_RQ.getRootAsT_OFFICIAL_MSG_RQ(rq);
            boolean from_owner = conn.user_id == req.officialId();
            long to = from_owner ? req.opUserId() : req.officialId();
            boolean ok = conn.user_id > 0 && req.sMsg() != null && server.users.containsKey(to);
            if (ok) {
                Msg m = new Msg(conn.user_id, to, req.messageId(), req.sMsg());
                m.b_id = req.bId();
                m.w_id = req.wId();
                m.c_id = req.cId();
                m.official_type = 3; // a subscribed account's message: the app keeps its id for the next fetch
                official.add(m);
                FlatBufferBuilder p = new FlatBufferBuilder();
                server.push(to, 5003, StandInServer.finish(p, official(p, m, req.officialId())));
            }
            FlatBufferBuilder b = new FlatBufferBuilder();
            T_OFFICIAL_MSG_RS.startT_OFFICIAL_MSG_RS(b);
            T_OFFICIAL_MSG_RS.addOfficialId(b, req.officialId());
            T_OFFICIAL_MSG_RS.addMessageId(b, req.messageId());
            conn.send(5002, StandInServer.finishRS(b, rq, ok ? 0 : 1));
        });
        server.on(5005, (conn, rq) -> {
            T_OFFICIAL_OFFLINE_RQ req = T_OFFICIAL_OFFLINE_RQ.getRootAsT_OFFICIAL_OFFLINE_RQ(rq);
            FlatBufferBuilder b = new FlatBufferBuilder();
            List<Integer> msgs = new ArrayList<>();
            for (int i = 0; i < req.officialIdsLength(); i++) {
                for (Msg m : official) {
                    if (m.from == req.officialIds(i) && m.to == conn.user_id && m.message_id >= req.nextIds(i)) {
                        msgs.add(official(b, m, m.from));
                    }
                }
            }
            int vector = T_OFFICIAL_OFFLINE_RS.createMsgsVector(b, msgs.stream().mapToInt(Integer::intValue).toArray());
            T_OFFICIAL_OFFLINE_RS.startT_OFFICIAL_OFFLINE_RS(b);
            T_OFFICIAL_OFFLINE_RS.addMsgs(b, vector);
            conn.send(5006, StandInServer.finishRS(b, rq, 0));
        });
    }

    /** An official message as pushed or listed; op_user_id is the fan. */
    private static int official(FlatBufferBuilder b, Msg m, long official_id) {
        int s_msg = m.sMsg(b);
        T_OFFICIAL_MSG_RQ.startT_OFFICIAL_MSG_RQ(b);
        T_OFFICIAL_MSG_RQ.addOfficialId(b, official_id);
        T_OFFICIAL_MSG_RQ.addMessageId(b, m.message_id);
        T_OFFICIAL_MSG_RQ.addOpUserId(b, m.from == official_id ? m.to : m.from);
        T_OFFICIAL_MSG_RQ.addOfficialType(b, m.official_type);
        T_OFFICIAL_MSG_RQ.addSMsg(b, s_msg);
        T_OFFICIAL_MSG_RQ.addBId(b, m.b_id);
        T_OFFICIAL_MSG_RQ.addWId(b, m.w_id);
        T_OFFICIAL_MSG_RQ.addCId(b, m.c_id);
        return T_OFFICIAL_MSG_RQ.endT_OFFICIAL_MSG_RQ(b);
    }
}
