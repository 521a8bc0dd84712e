package com.elnovia.newim.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elnovia.newim.TestClient;
import com.elnovia.newim.TestServer;
import com.elnovia.newim.manager.NIMUserInfoManager;
import com.elnovia.newim.model.IMUserInfo;
import com.elnovia.newim.model.PublishArticleInfo;
import com.elnovia.newim.netcenter.NetCenter;
import com.elnovia.newim.niminterface.NIMCoreSDK;
import com.elnovia.newim.processor.GlobalProcessor;
import com.elnovia.newim.test.TestUtil;
import com.google.flatbuffers.FlatBufferBuilder;

import java.io.IOException;
import java.util.Random;

import momentspack.T_MOMENTS_TIMELINE_QUERY_RQ;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CoreTest extends TestServer {
    /**
     * JUnit makes a new instance for each test, so each test draws its own number between
     * 13000000000 and 13099999998.
     */
    private final long phone = 13000000000L + new Random().nextInt(99999999);

    private StandInServer.User login() {
        StandInServer.User user = server.userByPhone(phone, true);
        NIMCoreSDK.getInstance().Start(user.id, user.token);
        assertEquals(Boolean.TRUE, events.await(25)[1]);
        return user;
    }

    @Test
    public void logsInAgainAfterDisconnectAndRefusesAWrongToken() {
        StandInServer.User user = login();
        assertTrue(NetCenter.getInstance().IsLogined());
        assertEquals(user.id, NIMUserInfoManager.getInstance().GetSelfUserId());

        // Dropping the connection must clear the logged-in flag before Start is called again with
        // the same credentials.
        NetCenter.getInstance().DisConnect();
        assertFalse(NetCenter.getInstance().IsLogined());
        NIMCoreSDK.getInstance().Start(user.id, user.token);
        Object[] again = events.await(25);
        assertEquals(Boolean.TRUE, again[1]);
        assertEquals(Boolean.FALSE, again[2]); // no nickname yet: the profile screen comes next
        assertTrue(NetCenter.getInstance().IsLogined());

        NetCenter.getInstance().DisConnect();
        // The same event 25 comes back with FALSE in slot 1 for a bad token, and the SDK stays
        // logged out.
        NIMCoreSDK.getInstance().Start(user.id, "wrong");
        assertEquals(Boolean.FALSE, events.await(25)[1]);
        assertFalse(NetCenter.getInstance().IsLogined());
    }

    @Test
    public void kickedWhenTheUserLogsInElsewhereThenSendsNothing() throws IOException {
        StandInServer.User user = login();
        // A second client logging in as the same user makes the server push event 12289 with the
        // notice text in slot 1. Try-with-resources closes that client when the block ends.
        try (TestClient elsewhere = new TestClient(server, user)) {
            assertEquals("您的账号已在其他设备登录", events.await(12289)[1]);
            assertFalse(NetCenter.getInstance().IsLogined());
            // After the kick, SendUserInfoRQ refuses to send and returns false.
            assertFalse(GlobalProcessor.getInstance().getUser_processor().SendUserInfoRQ(String.valueOf(user.id)));
        }
    }

    @Test
    public void verificationCodeThenRegister() {
        GlobalProcessor.getInstance().getSys_processor().sendVerifyCodeRQ(phone);
        assertEquals(Boolean.TRUE, events.await(19)[2]);

        // A wrong code still answers with event 24, but slots 1 and 2 are null instead of an id
        // and a token.
        GlobalProcessor.getInstance().getSys_processor().sendRegisterRQ(phone, "wrong");
        Object[] refused = events.await(24);
        assertNull(refused[1]);
        assertNull(refused[2]);

        String code = server.sentCodes.get(phone);
        GlobalProcessor.getInstance().getSys_processor().sendRegisterRQ(phone, code);
        Object[] registered = events.await(24);
        // Registration created the user, and event 24 carries its id and token.
        StandInServer.User user = server.userByPhone(phone, false);
        assertEquals(user.id, registered[1]);
        assertEquals(user.token, registered[2]);
    }

    @Test
    public void looksUpAUserAndSavesTheOwnProfile() {
        // phone + 1 gives a second user who differs from the one this test logs in as.
        StandInServer.User other = server.userByPhone(phone + 1, true);
        other.nick_name = "小王";
        login();

        GlobalProcessor.getInstance().getUser_processor().SendUserInfoRQ(String.valueOf(other.id));
        Object[] found = events.await(8);
        assertEquals(Boolean.TRUE, found[2]);
        assertEquals("小王", ((IMUserInfo) found[1]).nickName);
        // The lookup also caches the user in NIMUserInfoManager, which this line reads back.
        assertEquals("小王", NIMUserInfoManager.getInstance().getIMUser(other.id).nickName);

        // A lookup for id "1" answers event 8 with FALSE in slot 2.
        GlobalProcessor.getInstance().getUser_processor().SendUserInfoRQ("1");
        assertEquals(Boolean.FALSE, events.await(8)[2]);

        IMUserInfo self = new IMUserInfo();
        self.userId = NIMUserInfoManager.getInstance().GetSelfUserId();
        self.nickName = "阿明";
        self.sex = 2;
        GlobalProcessor.getInstance().getUser_processor().addUserToTcpService(self, true);
        // The save is not acknowledged through an event, so the test polls the server's record
        // until the nickname shows up.
        assertTrue(TestServer.waitFor(() -> "阿明".equals(server.users.get(self.userId).nick_name)));
        assertEquals(2, server.users.get(self.userId).sex);
    }

    @Test
    public void timelineOverTheHttpDebugPack() {
        login();
        PublishArticleInfo article = new PublishArticleInfo();
        article.article_id = NetCenter.getInstance().CreateMsgID();
        article.user_id = NIMUserInfoManager.getInstance().GetSelfUserId();
        article.content = "hello";
        article.content_type = 10;
        article.create_time = System.currentTimeMillis();
        assertTrue(GlobalProcessor.getInstance().getMomentsProcessor().publishArticleRQ(article));
        // Publishing is answered by event 16384 with TRUE in slot 2.
        assertEquals(Boolean.TRUE, events.await(16384)[2]);

        // The debug pack goes over HTTP, apart from the socket: ask again until the article is there.
        int[] tries = {0};
        // A one-element array lets the lambda count its calls, since locals it captures must be
        // effectively final.
        assertTrue(TestServer.waitFor(() -> {
            // Resends the query on the first poll and on every 25th poll after it, instead of
            // flooding the server on each check.
            if (tries[0]++ % 25 == 0) {
                FlatBufferBuilder query = new FlatBufferBuilder();
                T_MOMENTS_TIMELINE_QUERY_RQ.startT_MOMENTS_TIMELINE_QUERY_RQ(query);
                T_MOMENTS_TIMELINE_QUERY_RQ.addUserId(query, article.user_id);
                T_MOMENTS_TIMELINE_QUERY_RQ.addPageSize(query, 10);
                TestUtil.SendService(query, (short) 0x1B6C);
            }
            // The article counts as found once the NewIM log tag holds "article_id" followed by
            // its id.
            return ShadowLog.getLogsForTag("NewIM").stream().anyMatch(l -> l.msg.equals("article_id" + article.article_id));
        }));
    }
}
