/*
 * Checks the local database managers on a real database under Robolectric: chat messages,
 * official-account messages, moments and their cache, article comments and word red packets. Each
 * test inserts a few rows with chosen times, reads pages back and compares ids in order, so the
 * assertions fix both the filter and the newest-first sort. Between an update and its check,
 * BaseManager.daoSession.clear() drops the session's cached entities, so the next read comes from
 * the table and not from the object the test just changed.
 */
package com.elnovia.newim.qbdb.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elnovia.newim.manager.NIMMomentsManager;
import com.elnovia.newim.model.CommentInfo;
import com.elnovia.newim.model.IMWordRedPacket;
import com.elnovia.newim.model.MomentInfo;
import com.elnovia.newim.model.message.EscDBMessageModel;
import com.elnovia.newim.model.message.OcDbMessageModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.ToLongFunction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The DB managers on the database NIMApplication opens (a fresh one per test). */
@RunWith(RobolectricTestRunner.class)
public class DBManagersTest {

    /**
     * Messages are grouped by b_id, the key getMessageList and getMessageCount take; chat_type is
     * the same for every message.
     */
    private static EscDBMessageModel esc(long id, long b_id, long time) {
        EscDBMessageModel m = new EscDBMessageModel();
        m.message_id = id;
        m.b_id = b_id;
        m.msg_time = time;
        m.chat_type = 5;
        return m;
    }

    /**
     * official_id is the key of the per-account queries; official_type is fixed at 2 so a read can
     * show it was stored.
     */
    private static OcDbMessageModel oc(long id, long official_id, int chat_type, long time) {
        OcDbMessageModel m = new OcDbMessageModel();
        m.message_id = id;
        m.official_id = official_id;
        m.chat_type = (short) chat_type;
        m.msg_time = time;
        m.official_type = 2;
        return m;
    }

    /**
     * Keeps list order, so a comparison also checks sorting.
     */
    private static <T> List<Long> ids(List<T> list, ToLongFunction<T> id) {
        List<Long> ids = new ArrayList<>();
        for (T t : list) {
            ids.add(id.applyAsLong(t));
        }
        return ids;
    }

    @Test
    public void storeChatMessagesPageUpdateAndDelete() {
        EscDBMessageManager db = EscDBMessageManager.getInstance();
        // Conversation 7 gets times 100, 300 and 200 for ids 1, 2 and 3, and conversation 8 one
        // message, so a newest-first page of two is ids 2 and 3 and the page from offset 2 is id
        // 1.
        for (EscDBMessageModel m : Arrays.asList(esc(1, 7, 100), esc(2, 7, 300), esc(3, 7, 200), esc(4, 8, 50))) {
            assertTrue(db.insertOrReplace(m));
        }
        assertEquals(Arrays.asList(2L, 3L), ids(db.getMessageList(7, 0, 2), m -> m.message_id));
        assertEquals(Arrays.asList(1L), ids(db.getMessageList(7, 2, 2), m -> m.message_id));
        assertEquals(3, db.getMessageCount(7));
        // the 2 newest of each store, as loaded at start
        assertEquals(Arrays.asList(2L, 3L, 4L), ids(db.getRecentMessageList(2), m -> m.message_id));

        // The last message of conversation 7 is id 2, the one at time 300.
        EscDBMessageModel last = db.getLastMessage(7);
        last.msg_status = 6;
        last.pic_path = "/sdcard/a.jpg";
        assertTrue(db.update(last));
        BaseManager.daoSession.clear();
        assertEquals(6, db.getLastMessage(7).msg_status);
        assertEquals("/sdcard/a.jpg", db.getLastMessage(7).pic_path);

        // With id 2 gone the page is 3 then 1, still newest first.
        assertTrue(db.deleteByKey(2L));
        assertEquals(Arrays.asList(3L, 1L), ids(db.getMessageList(7, 0, 20), m -> m.message_id));
        // deleteAllMessage clears one conversation only; deleteAll then empties conversation 8 as
        // well.
        assertTrue(db.deleteAllMessage(7));
        assertEquals(0, db.getMessageCount(7));
        assertTrue(db.deleteAll());
        assertEquals(0, db.getMessageCount(8));
    }

    @Test
    public void officialMessagesPageAndDeleteByKind() {
        OcDBMessageManager db = OcDBMessageManager.getInstance();
        // Account 1 gets times 10, 30 and 20 for ids 1 to 3; account 2 has one message of
        // chat_type 6 and account 3 one of chat_type 3, which lets the delete calls below be told
        // apart.
        for (OcDbMessageModel m : Arrays.asList(oc(1, 1, 3, 10), oc(2, 1, 3, 30), oc(3, 1, 3, 20),
                oc(4, 2, 6, 40), oc(5, 3, 3, 5))) {
            assertTrue(db.insertOrReplace(m));
        }
        List<OcDbMessageModel> page = db.getMessageList(1, 0, 2);
        assertEquals(Arrays.asList(2L, 3L), ids(page, m -> m.message_id));
        assertEquals(2, page.get(0).official_type);
        assertEquals(Arrays.asList(1L), ids(db.getMessageList(1, 2, 2), m -> m.message_id));
        // Two newest per account: ids 2 and 3 from account 1, then 4 and 5, the only messages of
        // accounts 2 and 3.
        assertEquals(Arrays.asList(2L, 3L, 4L, 5L), ids(db.getRecentMessageList(2), m -> m.message_id));

        // page.get(0) is id 2, the newest of account 1, so a one-row page read afterwards must
        // return it with the new status.
        OcDbMessageModel newest = page.get(0);
        newest.msg_status = 3;
        assertTrue(db.update(newest));
        BaseManager.daoSession.clear();
        assertEquals(3, db.getMessageList(1, 0, 1).get(0).msg_status);

        assertTrue(db.deleteByKey(2L));
        assertEquals(Arrays.asList(3L, 1L), ids(db.getMessageList(1, 0, 20), m -> m.message_id));
        // As checked below, deleteAllEocMessage empties account 2, whose message has chat_type 6,
        // and keeps account 3's chat_type 3 message; deleteAllMessage(3) then goes by account, and
        // deleteAllOcMessage empties account 1.
        assertTrue(db.deleteAllEocMessage());
        assertTrue(db.getMessageList(2, 0, 20).isEmpty());
        assertEquals(Arrays.asList(5L), ids(db.getMessageList(3, 0, 20), m -> m.message_id));
        assertTrue(db.deleteAllMessage(3));
        assertTrue(db.getMessageList(3, 0, 20).isEmpty());
        assertTrue(db.deleteAllOcMessage());
        assertTrue(db.getMessageList(1, 0, 20).isEmpty());
    }

    @Test
    public void momentsStorePageAndDelete() {
        MomentsDBManager db = MomentsDBManager.getInstance();
        ArrayList<MomentInfo> list = new ArrayList<>();
        for (long id = 1; id <= 3; id++) {
            // article_id is the first argument and create_time the ninth, here id times 100, so
            // higher ids are newer.
            list.add(new MomentInfo(id, 9, "", 10, "text " + id, 0, "", "", id * 100, null));
        }
        assertTrue(db.insertList(list));
        // a page met again is replaced, not refused
        assertTrue(db.insertList(list));
        // Newest first: offset 0 gives 3 and 2, offset 2 gives 1, and the repeated insert left no
        // duplicates.
        assertEquals(Arrays.asList(3L, 2L), ids(db.getLimitMoment(0, 2), m -> m.article_id));
        assertEquals(Arrays.asList(1L), ids(db.getLimitMoment(2, 2), m -> m.article_id));

        // list.get(2) is article 3.
        assertTrue(db.delete(list.get(2)));
        assertEquals(Arrays.asList(2L, 1L), ids(db.getLimitMoment(0, 10), m -> m.article_id));

        // the cache over them: moments two by two at one time sort, and the stored ones past the
        // cache come back as the next page
        NIMMomentsManager moments = NIMMomentsManager.getInstance();
        moments.init();
        moments.clearCache();
        ArrayList<MomentInfo> pairs = new ArrayList<>();
        // Ids 10 to 41 make 32 moments whose create_time is 501 for odd ids and 500 for even ones,
        // sixteen of each.
        for (long id = 10; id < 42; id++) {
            pairs.add(new MomentInfo(id, 9, "", 10, "", 0, "", "", 500 + id % 2, null));
        }
        moments.addMomentList(pairs);
        // The cache starts with a moment at 501, the newer time, while getRecentMoment returns the
        // stored articles 2 and 1.
        assertEquals(501, moments.getCacheMoment().get(0).create_time);
        assertEquals(Arrays.asList(2L, 1L), ids(moments.getRecentMoment(), m -> m.article_id));
    }

    @Test
    public void commentsAndLikesOfAnArticle() {
        CommentsDBManager db = CommentsDBManager.getInstance();
        ArrayList<CommentInfo> list = new ArrayList<>();
        // The fifth argument is the article (5 or 6), the sixth the comment_id, the seventh the
        // content and the eighth the comment_type; article 5's comments come back as 11 then 12.
        list.add(new CommentInfo(0, 1, "a", 9, 5, 11, "hi", (byte) 1, 0, "", 100, false));
        list.add(new CommentInfo(0, 2, "b", 9, 5, 12, "", (byte) 2, 0, "", 200, false));
        list.add(new CommentInfo(0, 3, "c", 9, 6, 13, "other", (byte) 1, 0, "", 300, false));
        assertTrue(db.insertList(list));
        assertEquals(Arrays.asList(11L, 12L), ids(db.getCommentList(5), c -> c.comment_id));

        // stored twice under the same comment_id: one row, the latest content
        CommentInfo again = new CommentInfo(0, 1, "a", 9, 5, 11, "edited", (byte) 1, 0, "", 100, false);
        assertTrue(db.insertOrReplace(again));
        BaseManager.daoSession.clear();
        List<CommentInfo> stored = db.getCommentList(5);
        assertEquals(2, stored.size());
        assertEquals("edited", stored.get(0).content);
        // Comment 12 keeps its comment_type 2 next to the replaced row.
        assertEquals(2, stored.get(1).comment_type);

        assertTrue(db.delete(again));
        assertEquals(Arrays.asList(12L), ids(db.getCommentList(5), c -> c.comment_id));
        // Article 6's comment is untouched by deletes on article 5.
        assertEquals(Arrays.asList(13L), ids(db.getCommentList(6), c -> c.comment_id));
    }

    @Test
    public void wordRedPacketsOfTheLastTwoDays() {
        RedPacketDBManager db = new RedPacketDBManager();
        long now = System.currentTimeMillis();
        // Times are set from the wall clock because the active list filters by age: now, one hour
        // ago and three days ago.
        IMWordRedPacket fresh = new IMWordRedPacket("r1", now, -1, 1, "口令", 1);
        assertTrue(db.insertOrReplace(fresh));
        assertTrue(db.insertOrReplace(new IMWordRedPacket("r2", now - 3600 * 1000, -1, 2, "口令2", 2)));
        assertTrue(db.insertOrReplace(new IMWordRedPacket("r3", now - 3L * 24 * 3600 * 1000, -1, 3, "旧", 2)));

        List<IMWordRedPacket> active = db.getAllActiveList();
        // The three-day-old r3 is left out of the active list.
        assertEquals(2, active.size());

        // DeleteSessionMsg(2) removes r2, leaving r1, word 口令, as the only active packet.
        assertTrue(db.DeleteSessionMsg(2));
        active = db.getAllActiveList();
        assertEquals(1, active.size());
        assertEquals("口令", active.get(0).redPacket_word);
        assertTrue(db.delete(fresh));
        assertTrue(db.getAllActiveList().isEmpty());
    }
}
