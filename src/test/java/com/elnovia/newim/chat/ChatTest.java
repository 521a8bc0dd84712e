/*
 * Exercises single, store, official-account and group chat end to end. The app user logs in
 * through NIMCoreSDK, and the other users are TestClient sockets that send raw packets and read
 * what reaches them. Helpers make users with fresh phones, open chat screens directly or through a
 * web link on the main tabs, and read the ChatAdapter's list or render its rows to tap bubbles and
 * buttons. Assertions check the message caches, the local database managers, what peers receive
 * and which page each tap opens. Clients made with connect are closed after every test.
 */
package com.elnovia.newim.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elnovia.newim.TestClient;
import com.elnovia.newim.TestServer;
import com.elnovia.newim.account.AccountTest;
import com.elnovia.newim.activity.NIMChatActivity;
import com.elnovia.newim.activity.NIMChatEocActivity;
import com.elnovia.newim.activity.NIMChatEscActivity;
import com.elnovia.newim.activity.NIMChatScActivity;
import com.elnovia.newim.activity.NIMChooseCardActivity;
import com.elnovia.newim.activity.NIMTabMainActivity;
import com.elnovia.newim.activity.NIMUserInfoActivity;
import com.elnovia.newim.activity.VideoPlayActivity;
import com.elnovia.newim.adapter.ChatAdapter;
import com.elnovia.newim.configure.Constants;
import com.elnovia.newim.manager.NIMEscMsgManager;
import com.elnovia.newim.manager.NIMGCSendManager;
import com.elnovia.newim.manager.NIMGroupInfoManager;
import com.elnovia.newim.manager.NIMOcMsgManager;
import com.elnovia.newim.manager.NIMSCMsgManager;
import com.elnovia.newim.manager.NIMStoreListManager;
import com.elnovia.newim.manager.NIMUserInfoManager;
import com.elnovia.newim.model.ChatOrderInfo;
import com.elnovia.newim.model.ChatProductInfo;
import com.elnovia.newim.model.IMUserInfo;
import com.elnovia.newim.model.NIMChatID;
import com.elnovia.newim.model.SessionModel;
import com.elnovia.newim.model.UserInfo;
import com.elnovia.newim.model.message.BaseMessageModel;
import com.elnovia.newim.model.message.EscMessageModel;
import com.elnovia.newim.model.message.GcMessageModel;
import com.elnovia.newim.model.message.OcDbMessageModel;
import com.elnovia.newim.model.message.OcMessageModel;
import com.elnovia.newim.model.message.ScDBMessageModel;
import com.elnovia.newim.netcenter.NetCenter;
import com.elnovia.newim.niminterface.NIMCoreSDK;
import com.elnovia.newim.qbdb.manager.EscDBMessageManager;
import com.elnovia.newim.qbdb.manager.OcDBMessageManager;
import com.elnovia.newim.web.WebTest;
import com.google.flatbuffers.FlatBufferBuilder;
import com.google.gson.Gson;
import com.yegm.im.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

import grouppack.T_GROUP_CHAT_MSG_RQ;
import officialpack.T_OFFICIAL_MSG_RQ;
import scpack.T_CHAT_SERVER_SEND_MESSAGE_RQ;
import standin.StandInServer;

/** The chat jobs through the screens, as the app user, against the stand-in server; the others are TestClients. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest extends TestServer {
    /**
     * Filled by connect and emptied of connections by closeClients; a new list is created per test
     * instance.
     */
    private final List<TestClient> clients = new ArrayList<>();
    /**
     * This is not final because user increments it, so one test's users get consecutive numbers
     * above a random base in the 140 range.
     */
    private long phone = 14000000000L + new Random().nextInt(99999999);

    @After
    public void closeClients() throws IOException {
        for (TestClient client : clients) {
            client.close();
        }
    }

    private StandInServer.User user(String nick) {
        // The pre-increment means no two users in one test share a phone: a base of 14000001234
        // gives 14000001235, then 14000001236.
        StandInServer.User user = server.userByPhone(++phone, true);
        user.nick_name = nick;
        return user;
    }

    private TestClient connect(StandInServer.User user) throws IOException {
        // The constructor has already logged in and read the 1006 reply, so the client is online
        // when it returns.
        TestClient client = new TestClient(server, user);
        clients.add(client);
        return client;
    }

    private long login() {
        StandInServer.User me = user("我");
        NIMCoreSDK.getInstance().Start(me.id, me.token);
        // The TRUE check makes a refused login fail here rather than at some later, less clear
        // step.
        assertEquals(Boolean.TRUE, events.await(25)[1]);
        return me.id;
    }

    /** The app starts and logs the user in: its chat caches begin empty, and login fills them from the database. */
    private void start(StandInServer.User me) {
        // Emptying the store and official caches and the connection before Start mimics a cold
        // launch, so anything the screens show afterwards was loaded from the database during
        // login.
        NIMEscMsgManager.getInstance().clear();
        NIMOcMsgManager.getInstance().clear();
        NetCenter.getInstance().DisConnect();
        NIMCoreSDK.getInstance().Start(me.id, me.token);
        assertEquals(Boolean.TRUE, events.await(25)[1]);
    }

    /** The other user sends a single (chat_type 1) or store (5) chat message. */
    private void chat(TestClient from, int chat_type, long to, long b_id, long c_id, int m_type, int s_type, String content)
            throws IOException {
        EscMessageModel msg = new EscMessageModel();
        msg.chat_type = (short) chat_type;
        msg.opt_user_id = to;
        msg.b_id = b_id;
        // Only store chats (5) carry the sending client as w_id; single chats send 0.
        msg.w_id = chat_type == 5 ? from.user.id : 0;
        msg.c_id = c_id;
        msg.m_type = m_type;
        msg.s_type = s_type;
        msg.msg_content = content;
        msg.msg_time = System.currentTimeMillis();
        // nanoTime keeps ids distinct across calls made in quick succession.
        msg.message_id = System.nanoTime();
        FlatBufferBuilder b = new FlatBufferBuilder();
        msg.SerializeRQ(b);
        from.send(3001, b);
        // Waiting for the 3002 reply before returning sends a burst strictly one message after
        // another; a null after 10 s fails the test.
        assertNotNull(from.receive(3002));
    }

    private EscMessageModel received(TestClient client) throws IOException {
        EscMessageModel msg = new EscMessageModel();
        // receive skips every packet except 3003; if none arrives within 10 s, the null buffer
        // makes getRootAs throw.
        msg.UnSerializeRQ(T_CHAT_SERVER_SEND_MESSAGE_RQ.getRootAsT_CHAT_SERVER_SEND_MESSAGE_RQ(client.receive(3003)));
        return msg;
    }

    private static void setStore(long store_id, String name, long... waiters) {
        // Registers the store on the shared server, passing 5 as it is, with a store page under
        // HTTP_BASE; waiter ids are optional.
        TestServer.get().chat.setStore(store_id, 5, name, Constants.HTTP_BASE + "store/" + store_id, waiters);
    }

    private <T extends NIMChatActivity> T open(Class<T> screen, long id, Intent extras) {
        // setClass points the caller's extras intent at the screen, and the id extra names the
        // session: the peer, store or account id.
        T activity = TestServer.track(Robolectric.buildActivity(screen, extras.setClass(RuntimeEnvironment.getApplication(), screen)
                .putExtra("id", id)).setup());
        // Idling runs what the screen posted while starting, so its list is filled before the test
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** On the tabs, the logged-in user types the id into the firm page (tab 1) and taps its link to the chat. */
    private <T extends NIMChatActivity> T linked(Class<T> screen, String link, long me, long id, Intent extras) {
        // The saved login makes the main screen show its tabs instead of a login screen.
        AccountTest.save(server.users.get(me));
        NIMTabMainActivity main = AccountTest.start(NIMTabMainActivity.class, null);
        main.findViewById(R.id.tab_firm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WebTest.link(main, 1, link + "?id=" + id);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The id is read back from the intent the link produced, so the link's own parsing is what
        // gets tested.
        return open(screen, intent.getLongExtra("id", 0), extras);
    }

    private static ArrayList<BaseMessageModel> items(Activity activity) {
        // This is the adapter's backing list, so later reads see the screen's later updates.
        return ((ChatAdapter) ((ListView) activity.findViewById(R.id.chat_list)).getAdapter()).getList();
    }

    private static View row(Activity activity, int index) {
        ListView list = (ListView) activity.findViewById(R.id.chat_list);
        // With a null convertView, getView inflates and binds a fresh row, so the ListView needs
        // no layout pass.
        return list.getAdapter().getView(index, null, list);
    }

    /** The message at index drawn into a recycled row that showed the one at from. */
    private static View reused(Activity activity, int index, int from) {
        ListView list = (ListView) activity.findViewById(R.id.chat_list);
        // The row made for from is passed back in as convertView, which checks that binding
        // overwrites everything the earlier item set.
        return list.getAdapter().getView(index, row(activity, from), list);
    }

    private static BaseMessageModel last(Activity activity) {
        ArrayList<BaseMessageModel> items = items(activity);
        // The method returns null on an empty list instead of throwing.
        return items.isEmpty() ? null : items.get(items.size() - 1);
    }

    private static int indexOf(Activity activity, int m_type, int s_type) {
        ArrayList<BaseMessageModel> items = items(activity);
        // The search runs from the end, so the newest match wins: with matching items at 20 and
        // 25, it returns 25.
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).m_type == m_type && items.get(i).s_type == s_type) {
                return i;
            }
        }
        return -1;
    }

    /** The page a web link opened (the web screen's "url" extra, or the data of a plain view intent). */
    private static String opened(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent.getData() != null ? intent.getDataString() : intent.getStringExtra("url");
    }

    private static void send(NIMChatActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.chat_input)).setText(text);
        activity.findViewById(R.id.chat_send).performClick();
    }

    private static void assertInTimeOrder(List<? extends BaseMessageModel> expected, List<BaseMessageModel> shown) {
        // List equality requires the same items in the same order as the cache; the loop also
        // requires times never to decrease, so 5, 5, 7 passes and 7, 5 fails.
        assertEquals(expected, shown);
        for (int i = 1; i < shown.size(); i++) {
            assertTrue(shown.get(i - 1).msg_time <= shown.get(i).msg_time);
        }
    }

    @Test
    public void storeChatHistorySendAnswerLoadMoreAndClear() throws IOException {
        StandInServer.User owner = user("店主");
        TestClient store = connect(owner);
        setStore(owner.id, "小店");
        StandInServer.User user = user("我");
        long me = user.id;
        start(user);
        // All 25 messages are sent before any screen exists, so they reach the app only through
        // the connection and the database.
        for (int i = 0; i < 25; i++) {
            chat(store, 5, me, owner.id, me, 1, 0, "old " + i); // one burst: each gets its own time from the server
        }
        // Restarting before all 25 are stored would reload fewer than the counts below expect.
        assertTrue(TestServer.waitFor(() -> EscDBMessageManager.getInstance().getMessageCount(owner.id) == 25));
        start(user); // the newest 20 come back from the database

        Intent product = new Intent().putExtra("has_product", true).putExtra("product_title", "茶杯");
        NIMChatEscActivity activity = linked(NIMChatEscActivity.class, "app://chatesc", me, owner.id, product);
        assertTrue(TestServer.waitFor(() -> indexOf(activity, 1, 10) >= 0)); // the waiter tip
        // The 20 newest messages, the waiter tip and the product card make 22.
        assertEquals(22, items(activity).size()); // and the product card
        // The newest 20 of the 25 are old 5 to old 24.
        assertEquals("old 5", items(activity).get(0).msg_content);

        activity.onRefresh();
        // Loading more adds old 0 to old 4: 25 messages, plus the tip and the card, make 27.
        assertEquals(27, items(activity).size());
        assertEquals("old 0", items(activity).get(0).msg_content);
        assertInTimeOrder(NIMEscMsgManager.getInstance().GetMessageList(owner.id), items(activity));

        send(activity, "你好");
        EscMessageModel got = received(store);
        assertEquals("你好", got.msg_content);
        assertEquals(owner.id, got.b_id);
        // In a store chat, b_id carries the store and c_id carries the customer, which here is the
        // app user.
        assertEquals(me, got.c_id);
        assertTrue(TestServer.waitFor(() -> last(activity).msg_status == 1));

        chat(store, 5, me, owner.id, me, 1, 0, "欢迎光临");
        assertTrue(TestServer.waitFor(() -> "欢迎光临".equals(last(activity).msg_content)));
        assertInTimeOrder(NIMEscMsgManager.getInstance().GetMessageList(owner.id), items(activity));

        activity.findViewById(R.id.chat_clear).performClick();
        // Clearing empties both the screen's list and the database rows for the store.
        assertTrue(items(activity).isEmpty());
        assertEquals(0, EscDBMessageManager.getInstance().getMessageCount(owner.id));
    }

    @Test
    public void waiterTipNamesTheServingWaiterAndChangesWithIt() throws IOException {
        StandInServer.User owner = user("店主");
        StandInServer.User li = user("小李");
        TestClient waiter = connect(li);
        setStore(owner.id, "小店", li.id);
        long me = login();

        NIMChatEscActivity activity = linked(NIMChatEscActivity.class, "app://chatesc", me, owner.id, new Intent());
        assertTrue(TestServer.waitFor(() -> indexOf(activity, 1, 10) >= 0));
        // With a waiter registered for the store, the tip names that waiter's nick.
        assertEquals("小李为您服务", last(activity).msg_content);
        // another store's chat opened over it asks for that store's waiter: this chat still writes to its own
        long other = user("别家").id;
        setStore(other, "别家");
        open(NIMChatEscActivity.class, other, new Intent());
        // The other store has no waiters, so its own id is recorded as its serving waiter.
        assertTrue(TestServer.waitFor(() -> NIMEscMsgManager.getInstance().GetLastServiceWID(other) == other));
        send(activity, "在吗");
        // The first screen still routes to its own waiter after the other chat's lookup.
        assertEquals("在吗", received(waiter).msg_content);

        waiter.close();
        connect(owner);
        // With the waiter's socket closed and the owner online, the test first waits for the
        // server to drop the waiter.
        assertTrue(TestServer.waitFor(() -> !server.online.containsKey(waiter.user.id)));
        // Advancing the looper clock by 10 minutes runs timed work the screen has posted; the tip
        // then falls back to the store itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertTrue(TestServer.waitFor(() -> "小店为您服务".equals(last(activity).msg_content)));
        // The title now shows the store's name.
        assertEquals("小店", activity.tvName.getText().toString());
    }

    @Test
    public void officialChatSendAnswerLoadMoreAndClear() throws IOException {
        StandInServer.User owner = user("公司");
        TestClient account = connect(owner);
        StandInServer.User me = user("我");
        for (int i = 0; i < 21; i++) {
            // These 21 answers exist on the server before the app user has ever logged in.
            answer(account, me.id, "old " + i); // before the app user ever chatted with the account, while away
        }
        start(me); // from an empty store

        // the store is not known: the screen opens all the same, and the account's messages arrive
        NIMChatEocActivity first = linked(NIMChatEocActivity.class, "app://chateoc", me.id, owner.id, new Intent());
        // The 21 answers and the tip make 22.
        assertTrue(TestServer.waitFor(() -> items(first).size() == 22 && indexOf(first, 1, 10) >= 0));
        NetCenter.getInstance().DisConnect();
        answer(account, me.id, "离线消息"); // while the app user is away: fetched after login from the newest id known
        start(me); // the newest 20 come back from the database

        Intent product = new Intent().putExtra("has_product", true).putExtra("product_title", "茶杯");
        NIMChatEocActivity activity = open(NIMChatEocActivity.class, owner.id, product);
        assertTrue(TestServer.waitFor(() -> items(activity).stream().anyMatch(m -> "离线消息".equals(m.msg_content))));
        activity.onRefresh();
        assertEquals(24, items(activity).size()); // 21 and 1 messages, the tip and the product card
        assertEquals("old 0", items(activity).get(0).msg_content);
        // Plain equality with the cache is checked here, without the time-order loop.
        assertEquals(NIMOcMsgManager.getInstance().GetMessageList(owner.id), items(activity));

        send(activity, "在吗");
        OcMessageModel got = new OcMessageModel();
        // The account sees the app user's message as a 5003 packet.
        got.UnSerializeRQ(T_OFFICIAL_MSG_RQ.getRootAsT_OFFICIAL_MSG_RQ(account.receive(5003)));
        assertEquals("在吗", got.msg_content);
        assertEquals(owner.id, got.official_id);
        assertTrue(TestServer.waitFor(() -> last(activity).msg_status == 1));

        answer(account, me.id, "您好，请讲");
        assertTrue(TestServer.waitFor(() -> "您好，请讲".equals(last(activity).msg_content)));

        activity.findViewById(R.id.chat_clear).performClick();
        assertTrue(items(activity).isEmpty());

        // not a store: no store page, and another store's info, asked by its own chat, is not taken
        long other = user("别家").id;
        setStore(other, "别家");
        open(NIMChatEocActivity.class, other, new Intent());
        assertTrue(TestServer.waitFor(() -> NIMStoreListManager.getInstance().getStore(other) != null));
        // The title stays empty because the other store's info, fetched for its own screen, is not
        // applied to this one.
        assertEquals("", activity.tvName.getText().toString());
        activity.ivSetting.performClick();
        // With no store known, tapping the setting icon opens nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(TestServer.waitFor(() -> NIMOcMsgManager.getInstance().GetLastServiceWID(other) == other));
        send(activity, "还在吗");
        got.UnSerializeRQ(T_OFFICIAL_MSG_RQ.getRootAsT_OFFICIAL_MSG_RQ(account.receive(5003)));
        assertEquals(owner.id, got.w_id); // its own waiter, not the other store's
    }

    /** The account's owner writes to a fan. */
    private static void answer(TestClient account, long fan, String text) throws IOException {
        // chat_type 6 and official_id equal to b_id make this a store account's message.
        OcMessageModel answer = new OcMessageModel();
        answer.official_id = account.user.id;
        answer.b_id = account.user.id;
        answer.chat_type = 6;
        answer.m_type = 1;
        answer.msg_content = text;
        answer.msg_time = System.currentTimeMillis();
        answer.message_id = System.nanoTime();
        FlatBufferBuilder b = new FlatBufferBuilder();
        answer.SerializeRQ(b);
        // SerializeRQ leaves the table open, so the fan's id can still be added before send
        // appends the head and finishes it.
        T_OFFICIAL_MSG_RQ.addOpUserId(b, fan);
        account.send(5001, b);
        assertNotNull(account.receive(5002));
    }

    @Test
    public void singleChatOfflineHistorySendAnswerLoadMoreAndClear() throws IOException {
        StandInServer.User other = user("小王");
        TestClient peer = connect(other);
        StandInServer.User me = user("我");
        chat(peer, 1, me.id, 0, 0, 1, 0, "早上好"); // while the app user is away
        long now = System.currentTimeMillis();
        for (int i = 0; i < 25; i++) {
            // Rows are written straight into the single-chat database, 1 s apart starting 100 s
            // ago, so the last is at now minus 76 s; all of them predate the offline message.
            ScDBMessageModel row = new ScDBMessageModel(now - 100000 + i, "", true, 0, 0, me.id, (short) 0, 0,
                    (short) 1, 1, 0, 0, "old " + i, now - 100000 + i * 1000, (short) 1, null, null, null, other.id);
            NIMSCMsgManager.getInstance().insertOrReplace(row);
        }
        NIMCoreSDK.getInstance().Start(me.id, me.token);
        events.await(25);

        NIMChatScActivity activity = open(NIMChatScActivity.class, other.id, new Intent());
        // The offline message is newer than every seeded row, so it ends up last.
        assertTrue(TestServer.waitFor(() -> last(activity) != null && "早上好".equals(last(activity).msg_content)));
        assertTrue(TestServer.waitFor(() -> "小王".equals(activity.tvName.getText().toString())));
        // The 20 newest seeded rows and the 1 offline message make 21.
        assertEquals(21, items(activity).size());
        activity.onRefresh();
        assertEquals("old 0", items(activity).get(0).msg_content);

        send(activity, "hi");
        EscMessageModel got = received(peer);
        assertEquals("hi", got.msg_content);
        // opt_user_id carries the addressee, here the app user.
        assertEquals(me.id, got.opt_user_id);
        assertTrue(TestServer.waitFor(() -> last(activity).msg_status == 1));
        chat(peer, 1, me.id, 0, 0, 1, 0, "你好呀");
        assertTrue(TestServer.waitFor(() -> "你好呀".equals(last(activity).msg_content)));
        assertInTimeOrder(NIMSCMsgManager.getInstance().GetMessageList(other.id), items(activity));

        activity.findViewById(R.id.chat_clear).performClick();
        assertTrue(items(activity).isEmpty());
        // LoadMoreMessage finding nothing shows that the clear reached the database, not just the
        // list.
        assertTrue(NIMSCMsgManager.getInstance().LoadMoreMessage(other.id).isEmpty());
    }

    @Test
    public void pictureIsUploadedThenSent() throws IOException {
        StandInServer.User other = user("小王");
        TestClient peer = connect(other);
        login();
        NIMChatScActivity activity = open(NIMChatScActivity.class, other.id, new Intent());
        File picture = File.createTempFile("pic", ".jpg");
        // Three arbitrary bytes; the tests compare only the uploaded length, not any image
        // content.
        Files.write(picture.toPath(), new byte[]{1, 2, 3});

        activity.findViewById(R.id.chat_pic).performClick();
        // The picker is not run; the file Uri is fed back as its result.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        assertTrue(TestServer.waitFor(() -> last(activity).msg_status == 1));
        EscMessageModel got = received(peer);
        assertEquals(3, got.m_type);
        // The server keeps the upload under the name carried in msg_content, with all 3 bytes.
        assertEquals(3, server.files.get(got.msg_content).length);
        assertEquals(got.msg_content, last(activity).msg_content);
    }

    @Test
    public void productAndOrderCardsAreSentAndTheirBubblesOpenThePages() throws IOException {
        StandInServer.User owner = user("店主");
        TestClient store = connect(owner);
        setStore(owner.id, "小店");
        long me = login();

        Intent product = new Intent().putExtra("has_product", true).putExtra("product_title", "茶杯")
                .putExtra("product_url", Constants.HTTP_BASE + "goods/7").putExtra("product_price_fen", "1250");
        NIMChatEscActivity activity = open(NIMChatEscActivity.class, owner.id, product);
        // tvName is checked for null because the store info arrives after the screen opens.
        assertTrue(TestServer.waitFor(() -> activity.tvName != null && "小店".equals(activity.tvName.getText().toString())));
        activity.ivSetting.performClick();
        assertEquals(Constants.HTTP_BASE + "store/" + owner.id, opened(activity));
        // The send-product button lives in the item of type 8/13; the product card is 8/11.
        row(activity, indexOf(activity, 8, 13)).findViewById(R.id.send_product_btn).performClick();
        assertEquals("茶杯", new Gson().fromJson(received(store).msg_content, ChatProductInfo.class).product_title);
        row(activity, indexOf(activity, 8, 11)).findViewById(R.id.chat_bubble).performClick();
        // The card's link is the product url with the store id as bid and channel=0 appended.
        assertEquals(Constants.HTTP_BASE + "goods/7?bid=" + owner.id + "&channel=0", opened(activity));

        Intent order = new Intent().putExtra("has_order", true).putExtra("order_id", "A1").putExtra("buyer_id", "9")
                .putExtra("has_refund", true).putExtra("refund_id", "R1").putExtra("order_status_value", 3);
        NIMChatEscActivity second = open(NIMChatEscActivity.class, owner.id, order);
        row(second, indexOf(second, 8, 14)).findViewById(R.id.send_order_btn).performClick();
        // The refund flag in the sent card comes from has_refund.
        assertTrue(new Gson().fromJson(received(store).msg_content, ChatOrderInfo.class).refund_order);
        row(second, indexOf(second, 8, 12)).findViewById(R.id.chat_bubble).performClick();
        // The refund page's query carries the status, buyer, order and refund ids from the extras.
        assertEquals(Constants.HTTP_BASE + "order/refund.html?status=3&buyer_id=9&order_id=A1&refund_id=R1", opened(second));

        ChatOrderInfo plain = new ChatOrderInfo();
        plain.order_id = "B2";
        plain.buyer_id = "9";
        // An order card with no refund comes in from the store.
        chat(store, 5, me, owner.id, me, 8, 12, new Gson().toJson(plain));
        // Waiting for an item that is not is_self ensures the incoming card is last.
        assertTrue(TestServer.waitFor(() -> !last(second).is_self));
        row(second, items(second).size() - 1).findViewById(R.id.chat_bubble).performClick();
        // Without a refund, the bubble opens the order detail page.
        assertEquals(Constants.HTTP_BASE + "order/detail.html?buyer_id=9&order_id=B2", opened(second));
    }

    @Test
    public void redPacketsShowTheirStateAndOpenOnTap() throws IOException {
        StandInServer.User owner = user("店主");
        TestClient store = connect(owner);
        long me = login();
        chat(store, 5, me, owner.id, me, 8, 16,
                "{\"id\":\"r1\",\"type\":\"NORMAL\",\"status\":1,\"desc\":\"恭喜发财\",\"openUrl\":\"" + Constants.HTTP_BASE + "red/r1\"}");
        // This WORD packet has no openUrl.
        chat(store, 5, me, owner.id, me, 8, 16, "{\"id\":\"r2\",\"type\":\"WORD\",\"status\":0,\"desc\":\"芝麻开门\"}");
        assertTrue(TestServer.waitFor(() -> NIMEscMsgManager.getInstance().GetMessageList(owner.id).size() == 2));

        NIMChatEscActivity activity = linked(NIMChatEscActivity.class, "app://chatesc", me, owner.id, new Intent());
        View normal = row(activity, 0);
        // The NORMAL packet, whose status is 1, shows the claimed text.
        assertEquals("红包已领取", ((TextView) normal.findViewById(R.id.chat_red_status)).getText().toString());
        View word = row(activity, 1);
        // The WORD packet shows its word in the lock view.
        assertEquals(View.VISIBLE, word.findViewById(R.id.chat_red_lock).getVisibility());
        assertEquals("芝麻开门", ((TextView) word.findViewById(R.id.chat_red_lock)).getText().toString());

        normal.findViewById(R.id.chat_bubble).performClick();
        assertEquals(Constants.HTTP_BASE + "red/r1", opened(activity));
        word.findViewById(R.id.chat_bubble).performClick();
        assertEquals("芝麻开门", received(store).msg_content); // the word packet kept on arrival is claimed with its word
        word.findViewById(R.id.chat_bubble).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity()); // once only, and no page without a url
        // the claimed packet in the row that showed the unclaimed one
        assertTrue(reused(activity, 0, 1).findViewById(R.id.chat_red_layout).getBackground() instanceof ColorDrawable);

        // the store is not known yet: no store page, and another store's info, asked by its own chat, is not taken
        activity.ivSetting.performClick();
        // The store was never registered with setStore in this test, so there is no page to open.
        assertNull(shadowOf(activity).getNextStartedActivity());
        long other = user("别家").id;
        setStore(other, "别家");
        open(NIMChatEscActivity.class, other, new Intent());
        assertTrue(TestServer.waitFor(() -> NIMStoreListManager.getInstance().getStore(other) != null));
        assertEquals("", activity.tvName.getText().toString());
        activity.ivSetting.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void videoMessageOpensThePlayer() throws IOException {
        StandInServer.User owner = user("店主");
        TestClient store = connect(owner);
        long me = login();
        // The content is a thumbnail path and a video path joined by '#'; the player receives each
        // one prefixed with HTTP_BASE.
        chat(store, 5, me, owner.id, me, 10, 0, "v/a.jpg#v/a.mp4");
        assertTrue(TestServer.waitFor(() -> NIMEscMsgManager.getInstance().GetMessageList(owner.id).size() == 1));
        EscMessageModel own = new EscMessageModel(); // a video the user sent, kept with its local copies
        own.chat_type = 5;
        own.b_id = owner.id;
        own.is_self = true;
        own.m_type = 10;
        own.msg_content = "v/b.jpg#v/b.mp4";
        own.audio_path = "/sdcard/b.mp4";
        own.pic_path = "/sdcard/b.jpg";
        // Being 60 s in the future keeps the user's own video after the received one, which stays
        // at index 0.
        own.msg_time = System.currentTimeMillis() + 60000;
        own.message_id = NetCenter.getInstance().CreateMsgID();
        NIMEscMsgManager.getInstance().AddMessage(new NIMChatID(owner.id, own.message_id), own);

        NIMChatEscActivity activity = linked(NIMChatEscActivity.class, "app://chatesc", me, owner.id, new Intent());
        row(activity, 0).findViewById(R.id.chat_bubble).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Constants.HTTP_BASE + "v/a.mp4", intent.getStringExtra("url"));
        assertEquals(Constants.HTTP_BASE + "v/a.jpg", intent.getStringExtra("img_url"));
        // article_id carries the message id.
        assertEquals(items(activity).get(0).message_id, intent.getLongExtra("article_id", 0));

        // The user's own video row, recycled to show the received one, must not carry over its
        // local cache_url.
        reused(activity, 0, indexOf(activity, 10, 0)).findViewById(R.id.chat_bubble).performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Constants.HTTP_BASE + "v/a.mp4", intent.getStringExtra("url"));
        assertNull(intent.getStringExtra("cache_url"));
        assertEquals(Constants.HTTP_BASE + "v/a.jpg", intent.getStringExtra("img_url"));
    }

    @Test
    public void aVideoWhoseDownloadBreaksIsNotKept() throws Exception {
        // nanoTime gives a file-name prefix no other run's download shares.
        long id = System.nanoTime();
        File dir = new File(Constants.VIDEO_PATH);
        AtomicBoolean dropped = new AtomicBoolean();
        try (ServerSocket socket = new ServerSocket(0)) {
            new Thread(() -> {
                try (Socket s = socket.accept()) { // the connection drops after 3 of 100 bytes
                    // The header promises 100 bytes, but only 3 are sent.
                    s.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 100\r\n\r\nabc".getBytes());
                    // The socket is held open until the player has written the 3 bytes to a file
                    // named after the id, then it closes.
                    while (dir.listFiles((d, name) -> name.startsWith(id + ".") && new File(d, name).length() == 3).length == 0) {
                        Thread.sleep(10);
                    }
                } catch (Exception ignored) {
                }
                // The flag is set even if the thread fails, so the test's wait still ends.
                dropped.set(true);
            }).start();
            Intent play = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class)
                    .putExtra("url", "http://127.0.0.1:" + socket.getLocalPort() + "/v.mp4").putExtra("article_id", id);
            TestServer.track(Robolectric.buildActivity(VideoPlayActivity.class, play).setup());
            // This passes only once the connection has dropped and no file for the id remains.
            assertTrue(TestServer.waitFor(() -> dropped.get() && dir.list((d, name) -> name.startsWith(id + ".")).length == 0));
        }
    }

    @Test
    public void messageCachesAnswerForSessionsTheyDoNotHold() {
        NIMEscMsgManager esc = NIMEscMsgManager.getInstance();
        esc.clear();
        EscMessageModel held = new EscMessageModel();
        held.b_id = 11;
        held.opt_user_id = 1;
        held.message_id = 21;
        esc.AddMessage(new NIMChatID(11L, 21L), held, false, false);
        // Asking for a session the cache does not hold returns null rather than throwing.
        assertNull(esc.GetMessage(new NIMChatID(12L, 0)));
        held.b_id = 12; // its picture saved while the session 12 is not cached
        assertFalse(esc.SavePicMessage(held));

        // an ordinary official account: its session is its id; older pages come in time order
        NIMOcMsgManager oc = NIMOcMsgManager.getInstance();
        oc.clear();
        // Two rows, with times 1 and 2 and ids 41 and 42, go into the official-message database.
        for (long t = 1; t <= 2; t++) {
            OcDbMessageModel row = new OcDbMessageModel();
            row.message_id = 40 + t;
            row.official_id = 31;
            row.chat_type = 3;
            row.msg_time = t;
            OcDBMessageManager.getInstance().insertOrReplace(row);
        }
        ArrayList<BaseMessageModel> page = oc.LoadMoreOcMessage(31);
        // The page comes oldest first and becomes the cached list.
        assertEquals(1, page.get(0).msg_time);
        assertEquals(page, oc.GetMessageList(31));

        OcMessageModel card = new OcMessageModel(); // a store account's message, deleted by its id
        card.chat_type = 6;
        card.b_id = card.official_id = 32;
        card.message_id = 50;
        oc.AddEocMessage(new NIMChatID(32L, 50L), card, false, false);
        // Removing by id reports 1 removed message.
        assertEquals(1, oc.RemoveOneMessage(new NIMChatID(32L, 50L)));
        // The removal fires event 12306, and 12308 is never recorded.
        assertNotNull(events.last(12306));
        assertNull(events.last(12308));

        // Sessions that differ only in id compare as equal.
        assertEquals(0, new SessionModel(1L, 5, false, 100).compareTo(new SessionModel(2L, 5, false, 100)));
    }

    @Test
    public void groupMessageReachesTheMembersAndANonMemberIsRefused() throws IOException {
        StandInServer.User manager = user("群主");
        TestClient member = connect(manager);
        StandInServer.User me = user("我");
        long group = TestServer.get().chat.createGroup("群", manager.id, me.id);
        // The second group has the manager as its only member.
        long other_group = TestServer.get().chat.createGroup("群", manager.id);
        NIMCoreSDK.getInstance().Start(me.id, me.token);
        events.await(25);
        assertTrue(TestServer.waitFor(() -> NIMGroupInfoManager.getInstance().getGroupInfo(group) != null));

        GcMessageModel refused = groupMessage(other_group, "不该发出");
        // The refused message is sent first, so the member's first 4003 can only be the accepted
        // one.
        NIMGCSendManager.getInstance().sendMessage(refused);
        GcMessageModel sent = groupMessage(group, "大家好");
        NIMGCSendManager.getInstance().sendMessage(sent);
        GcMessageModel got = new GcMessageModel();
        got.UnSerializeRQ(T_GROUP_CHAT_MSG_RQ.getRootAsT_GROUP_CHAT_MSG_RQ(member.receive(4003)));
        assertEquals("大家好", got.msg_content);
        assertEquals(group, got.group_id);
        assertTrue(TestServer.waitFor(() -> sent.msg_status == 1));
        // No group info is loaded for a group the user is not in.
        assertNull(NIMGroupInfoManager.getInstance().getGroupInfo(other_group));
        assertEquals(6, refused.msg_status); // not a member: failed
    }

    private static GcMessageModel groupMessage(long group_id, String text) {
        GcMessageModel msg = new GcMessageModel();
        msg.group_id = group_id;
        msg.message_id = NetCenter.getInstance().CreateMsgID();
        msg.is_self = true;
        msg.m_type = 1;
        msg.msg_content = text;
        // Status 2 is the starting value before sending; 1 and 6 are checked afterwards.
        msg.msg_status = 2;
        return msg;
    }

    @Test
    public void profileOpensTheChatAndTheCardPickerReturnsTheChosenIds() {
        UserInfo info = new UserInfo();
        info.nowuser_id = 123;
        info.nickname = "小红";
        Intent profile = new Intent(RuntimeEnvironment.getApplication(), NIMUserInfoActivity.class)
                .putExtra("json_user", new Gson().toJson(info)).putExtra("source_type", (byte) 4);
        NIMUserInfoActivity user = Robolectric.buildActivity(NIMUserInfoActivity.class, profile).setup().get();
        assertEquals("小红", ((TextView) user.findViewById(R.id.user_name)).getText().toString());
        user.findViewById(R.id.user_send_msg).performClick();
        Intent chat = shadowOf(user).getNextStartedActivity();
        assertEquals(NIMChatScActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(123, chat.getLongExtra("id", 0));

        for (long id : new long[]{201, 202}) {
            IMUserInfo seen = new IMUserInfo();
            seen.userId = id;
            seen.nickName = "用户" + id;
            // Users added to the IM user cache are what the picker lists.
            NIMUserInfoManager.getInstance().AddIMUser(id, seen);
        }
        NIMChooseCardActivity picker = Robolectric.buildActivity(NIMChooseCardActivity.class,
                new Intent().putExtra("type", 2)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) picker.findViewById(R.id.choose_list);
        for (int i = 0; i < list.getCount(); i++) {
            // Only the rows added here are checked; users left from earlier tests stay unchecked.
            list.setItemChecked(i, ((String) list.getItemAtPosition(i)).startsWith("用户"));
        }
        picker.findViewById(R.id.title_right).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The chosen ids come back joined by commas, in list order.
        assertEquals("201,202", shadowOf(picker).getResultIntent().getStringExtra("data"));
    }
}
