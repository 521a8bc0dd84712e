/*
 * Drives the app's moments screens end to end under Robolectric against the server held in the
 * inherited server field, checking both what the screens show and what that server stores. Each
 * test logs in a user picked by a random phone number, opens the third tab of the main screen, and
 * taps its way through publishing, the timeline, comments, albums, video and the wall cover. A
 * second user at phone + 1 talks to the server through TestClient with raw FlatBuffers messages,
 * so its posts, comments and deletes reach the app as pushes. Screens started for a result are
 * chained with next, which starts the peeked intent, and answer, which consumes it and hands back
 * the finished screen's result. Client callbacks are waited for with events.await and checked by
 * array index, and the server's maps are read only while holding the server's lock.
 */
package com.elnovia.newim.moments;

import static com.elnovia.newim.account.AccountTest.start;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elnovia.newim.TestClient;
import com.elnovia.newim.TestServer;
import com.elnovia.newim.account.AccountTest;
import com.elnovia.newim.activity.FriendMomentsActivity;
import com.elnovia.newim.activity.MomentDetailActivity;
import com.elnovia.newim.activity.MomentPermissionActivity;
import com.elnovia.newim.activity.NIMChooseCardActivity;
import com.elnovia.newim.activity.NIMTabMainActivity;
import com.elnovia.newim.activity.PhotoBrowseActivity;
import com.elnovia.newim.activity.PhotoSelectActivity;
import com.elnovia.newim.activity.PublishActivity;
import com.elnovia.newim.activity.VideoPlayActivity;
import com.elnovia.newim.configure.Constants;
import com.elnovia.newim.fragment.MomentsFragment;
import com.elnovia.newim.manager.NIMCommentsManager;
import com.elnovia.newim.manager.NIMFriendInfoManager;
import com.elnovia.newim.manager.NIMMomentsManager;
import com.elnovia.newim.manager.NIMUserInfoManager;
import com.elnovia.newim.model.IMUserInfo;
import com.elnovia.newim.model.ImageInfo;
import com.elnovia.newim.model.PublishArticleInfo;
import com.elnovia.newim.netcenter.NetCenter;
import com.elnovia.newim.niminterface.NIMCoreSDK;
import com.elnovia.newim.processor.GlobalProcessor;
import com.elnovia.newim.views.CircleRecyclerView;
import com.elnovia.newim.views.TitleBar;
import com.elnovia.newim.views.commentwidget.CommentBox;
import com.elnovia.newim.views.commentwidget.CommentWidget;
import com.google.flatbuffers.FlatBufferBuilder;
import com.mabeijianxi.smallvideorecord2.MediaRecorderActivity;
import com.yegm.im.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import momentspack.T_MOMENTS_ARTICLE_ADD_RQ;
import momentspack.T_MOMENTS_ARTICLE_ADD_RS;
import momentspack.T_MOMENTS_ARTICLE_DELETE_RQ;
import momentspack.T_MOMENTS_ARTICLE_DTO;
import momentspack.T_MOMENTS_ARTICLE_QUERY_BY_USER_RS;
import momentspack.T_MOMENTS_COMMENT_ADD_RQ;
import momentspack.T_MOMENTS_COMMENT_DTO;
import momentspack.T_MOMENTS_FULL_INFO_DTO;
import momentspack.T_MOMENTS_QUERY_BY_IDS_RS;
import momentspack.T_MOMENTS_TIMELINE_QUERY_RS;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import standin.MomentsService;
import standin.StandInServer;

/**
 * JUnit makes a fresh instance for every test method, so each test gets its own random phone and
 * its own id counter.
 */
@RunWith(RobolectricTestRunner.class)
public class MomentsTest extends TestServer {
    /**
     * nextInt(99999999) yields 0 to 99999998, so the phone lies in 15000000000..15099999998; other
     * users use phone + 1 and phone + 2, which keeps each test's users apart from those of earlier
     * tests.
     */
    private final long phone = 15000000000L + new Random().nextInt(99999999);
    /**
     * Ids start at the current milliseconds times 1000 and only grow by one per use, so article
     * and comment ids made here differ within a test, and a later instance starts from a larger
     * value.
     */
    private long nextId = System.currentTimeMillis() * 1000;

    /**
     * The moments manager is a singleton that outlives a test, so without this, moments cached by
     * an earlier test would change counts such as the 1 + 10 rows checked below.
     */
    @Before
    public void clearMoments() {
        NIMMomentsManager.getInstance().clearCache();
    }

    private StandInServer.User login() {
        // The same phone is looked up again by post and openTimeline, so all of them resolve to
        // this one user.
        StandInServer.User me = server.userByPhone(phone, true);
        me.nick_name = "阿明";
        // Start runs asynchronously; the await below blocks until the client reports, and the test
        // requires TRUE at index 1 before going on.
        NIMCoreSDK.getInstance().Start(me.id, me.token);
        assertEquals(Boolean.TRUE, events.await(25)[1]);
        return me;
    }

    private TestClient other() throws IOException {
        // phone + 1 keeps this user distinct from the logged-in one; the nickname set here is what
        // the screens are expected to show for this user.
        StandInServer.User user = server.userByPhone(phone + 1, true);
        user.nick_name = "小王";
        return new TestClient(server, user);
    }

    /** The other user publishes for this test's user only (7001 → 7002); returns the article id. */
    private long post(TestClient c, String title, int type, String content, long time) throws IOException {
        // The article id is chosen here rather than by the server, so the caller can match it in
        // the cache and in later deletes and comments.
        long id = nextId++;
        FlatBufferBuilder b = new FlatBufferBuilder();
        // FlatBuffers needs every string built before the table is started, which is why all
        // offsets are made first.
        int t = b.createString(title), x = b.createString(content), e = b.createString("");
        // The white list holds only the logged-in user's id as text, so the article is addressed
        // to that user alone.
        int white = b.createString(String.valueOf(server.userByPhone(phone, true).id));
        T_MOMENTS_ARTICLE_ADD_RQ.startT_MOMENTS_ARTICLE_ADD_RQ(b);
        T_MOMENTS_ARTICLE_ADD_RQ.addArticleId(b, id);
        T_MOMENTS_ARTICLE_ADD_RQ.addTitle(b, t);
        T_MOMENTS_ARTICLE_ADD_RQ.addContentType(b, type);
        T_MOMENTS_ARTICLE_ADD_RQ.addContent(b, x);
        T_MOMENTS_ARTICLE_ADD_RQ.addWhiteList(b, white);
        T_MOMENTS_ARTICLE_ADD_RQ.addBlackList(b, e);
        T_MOMENTS_ARTICLE_ADD_RQ.addCreateTime(b, time);
        // The send is followed by a blocking receive of the reply, so the article is stored before
        // post returns and later queries see it.
        c.send(7001, b);
        assertNotNull(c.receive(7002));
        return id;
    }

    private MomentsService.Article article(long id) {
        // Held on the server object, as every read of its maps in this file is, so the lookup is
        // not interleaved with the server updating them.
        synchronized (server) {
            return server.moments.articles.get(id);
        }
    }

    private Activity openTimeline() {
        // Without the saved account the launcher would not go straight to the logged-in main
        // screen.
        AccountTest.save(server.userByPhone(phone, true)); // the saved login the launcher asks for
        // Tab index 2 is the tab the fragment helper below finds under the tag "tab2".
        Intent intent = new Intent().putExtra(NIMTabMainActivity.EXTRA_TAB, 2);
        Activity activity = start(NIMTabMainActivity.class, intent);
        // Blocks until the timeline has been loaded once, so item counts read right after are
        // final.
        assertNotNull(events.await(16386));
        return activity;
    }

    private static RecyclerView list(Activity activity) {
        // The recycler sits inside CircleRecyclerView, so the inner view must be unwrapped to
        // reach its adapter.
        return ((CircleRecyclerView) activity.findViewById(R.id.moment_recycler)).getRecyclerView();
    }

    private static MomentsFragment fragment(Activity activity) {
        return (MomentsFragment) ((NIMTabMainActivity) activity).getSupportFragmentManager().findFragmentByTag("tab2");
    }

    /** Starts the activity that the screen started last (for a result) and returns it. */
    private <T extends Activity> T next(Activity from, Class<T> cls) {
        // Peek leaves the intent queued, so answer can still consume it later with
        // getNextStartedActivityForResult.
        Intent intent = shadowOf(from).peekNextStartedActivity();
        // Fails at once if the screen started something else, instead of starting the wrong class.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // Starting with the same intent keeps every extra the caller put in it.
        return start(cls, intent);
    }

    /** Hands the result of the finished screen to the screen that started it. */
    private static void answer(Activity from, Activity finished) {
        // Consumes the queued for-result start, so the request code given back matches the one the
        // caller used.
        Intent started = shadowOf(from).getNextStartedActivityForResult().intent;
        shadowOf(from).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    @Test
    public void publishesTextForAWhiteList() throws IOException {
        // Created before login so the friend already exists when the chooser's result names it.
        StandInServer.User friend = server.userByPhone(phone + 1, true);
        login();
        Activity main = openTimeline();
        // Counted before publishing, so the check below expects exactly one more row, whatever the
        // timeline held already.
        int shown = list(main).getAdapter().getItemCount();
        TitleBar title = (TitleBar) main.findViewById(R.id.title_bar_view);
        // A long click on the title bar's third child opens the text-only publish screen; a short
        // click opens a popup, as the photo test shows.
        title.getChildAt(2).performLongClick();
        PublishActivity publish = next(main, PublishActivity.class);
        ((EditText) publish.findViewById(R.id.publish_input)).setText("只给小王看");

        publish.findViewById(R.id.publish_member_layout).performClick();
        MomentPermissionActivity permission = next(publish, MomentPermissionActivity.class);
        // With nothing chosen yet, the public option is the one marked.
        assertEquals(View.VISIBLE, permission.findViewById(R.id.permission_public_img).getVisibility());
        permission.findViewById(R.id.permission_white_layout).performClick();
        // The chooser itself is started but never finished; its result is faked right after, with
        // "data" carrying the friend's id as text.
        next(permission, NIMChooseCardActivity.class);
        Intent started = shadowOf(permission).getNextStartedActivityForResult().intent;
        shadowOf(permission).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("data", String.valueOf(friend.id)));
        // Confirming finishes the permission screen with its result, which answer passes back to
        // the publish screen.
        permission.findViewById(R.id.title_right).performClick();
        assertTrue(permission.isFinishing());
        answer(publish, permission);
        // The publish screen turns a white list result into this label.
        assertEquals("部分可见", ((TextView) publish.findViewById(R.id.publish_permission)).getText().toString());

        publish.findViewById(R.id.publish_member_layout).performClick();
        permission = next(publish, MomentPermissionActivity.class);
        // Reopened, the screen marks the white list again, so the earlier choice travels in the
        // intent and does not have to be picked again.
        assertEquals(View.VISIBLE, permission.findViewById(R.id.permission_white_img).getVisibility());
        assertEquals(View.GONE, permission.findViewById(R.id.permission_black_img).getVisibility());
        permission.findViewById(R.id.title_right).performClick(); // confirmed as it is: the list stays
        answer(publish, permission);
        // the black list tapped instead, its picker cancelled: no one is listed
        MomentPermissionActivity black = start(MomentPermissionActivity.class, permission.getIntent());
        black.findViewById(R.id.permission_black_layout).performClick();
        // Cancelling the picker returns null data, and confirming then yields an empty string, not
        // the earlier white list.
        shadowOf(black).receiveResult(shadowOf(black).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        black.findViewById(R.id.title_right).performClick();
        assertEquals("", shadowOf(black).getResultIntent().getStringExtra("data"));

        // Publishing now uses the white list kept by the publish screen, since the black list copy
        // was never answered to it.
        publish.onTitleRightClick();
        // This event carries the article id at index 1 and the success flag at index 2.
        Object[] published = events.await(16384);
        assertEquals(Boolean.TRUE, published[2]);
        MomentsService.Article stored = article((Long) published[1]);
        assertEquals("只给小王看", stored.title);
        // A text-only publish is stored with type 10; the photo and video tests expect 20 and 30.
        assertEquals(10, stored.content_type);
        assertEquals(String.valueOf(friend.id), stored.white_list);
        assertTrue(publish.isFinishing());
        // The new article is put first in the cache, and the timeline grows by one row without a
        // reload.
        assertEquals(stored.article_id, NIMMomentsManager.getInstance().getCacheMoment().get(0).article_id);
        assertEquals(shown + 1, list(main).getAdapter().getItemCount());

        // Handing the publish result back to the main screen makes it load the timeline again,
        // which the await confirms.
        answer(main, publish);
        assertNotNull(events.await(16386));
    }

    private static View popup(int id) {
        // Popups are not part of the activity's views, so their items are found through the latest
        // popup window of the application.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    private static byte[] jpeg() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A real 40 by 30 bitmap compressed at quality 90, so the files written from it are
        // non-empty JPEG data.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** The device's gallery: the given pictures. */
    public static class Gallery extends ContentProvider {
        /**
         * The picture paths each query returns, in the given order.
         */
        private final String[] paths;

        Gallery(String... paths) {
            this.paths = paths;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // The cursor takes the columns the caller asked for; addRow fails with
            // IllegalArgumentException unless exactly four columns were requested, since every row
            // has four values.
            MatrixCursor cursor = new MatrixCursor(columns);
            for (String path : paths) {
                // Values are placed by position, so the caller's column order decides which value
                // each column gets.
                cursor.addRow(new Object[]{path, "相机", 1L, 0});
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Only query is used by the photo picker; the other operations do nothing and report
         * nothing changed.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void publishesPhotosFromTheCameraAndTheAlbum() throws IOException, InterruptedException {
        login();
        Activity main = openTimeline();
        // A short click on this title bar child shows a popup with shoot, album and video items.
        View camera = ((TitleBar) main.findViewById(R.id.title_bar_view)).getChildAt(2);
        camera.performClick();
        popup(R.id.item_shoot).performClick();
        // The camera intent is consumed here, so the next for-result start read below is the one
        // that follows the shot.
        Intent shoot = shadowOf(main).getNextStartedActivityForResult().intent;
        // the camera app writes the picture into the file shared as EXTRA_OUTPUT
        Uri output = shoot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The file lands in ICON_PIC_DIR under the name the app put in EXTRA_OUTPUT, which is
        // where the app looks for it.
        Files.write(new File(Constants.ICON_PIC_DIR, output.getLastPathSegment()).toPath(), jpeg());
        shadowOf(main).receiveResult(shoot, Activity.RESULT_OK, null);
        // After the shot, the app starts its next screen with a "photoList" whose first picture is
        // the file just written.
        ArrayList<ImageInfo> shot = shadowOf(main).getNextStartedActivityForResult().intent.getParcelableArrayListExtra("photoList");
        assertTrue(new File(shot.get(0).getImagePath()).length() > 0);

        // Two pictures in the cache directory serve as the gallery's content.
        String[] pictures = new String[2];
        for (int i = 0; i < 2; i++) {
            File file = new File(main.getCacheDir(), "p" + i + ".jpg");
            Files.write(file.toPath(), jpeg());
            pictures[i] = file.getPath();
        }
        // Registered under the MediaStore authority, so the photo picker's queries reach the
        // gallery above.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new Gallery(pictures));
        camera.performClick();
        popup(R.id.item_album).performClick();
        PhotoSelectActivity select = next(main, PhotoSelectActivity.class);
        RecyclerView grid = (RecyclerView) select.findViewById(R.id.photo_grid);
        // Tapping rows 0 and 1 selects both pictures before confirming.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        select.onTitleRightClick();
        answer(main, select);
        PublishActivity publish = next(main, PublishActivity.class);
        ((ViewGroup) publish.findViewById(R.id.preview_image_content)).getChildAt(0).performClick();
        assertEquals(PhotoBrowseActivity.class.getName(), shadowOf(publish).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // Counted before publishing, so the loop can tell when the first upload has arrived.
        int stored = server.files.size();
        publish.onTitleRightClick();
        // Waits up to 1000 times 10 ms for the first file, keeping the upload of the second for
        // after the base address is changed.
        for (int i = 0; i < 1000 && server.files.size() == stored; i++) { // the looper held till the first picture is up
            Thread.sleep(10);
        }
        // the second meets an error reply; the user sends again
        Constants.HTTP_BASE = server.httpBase() + "gone/";
        // The progress dialog closes once the failure is handled; the real base is only restored
        // after that.
        assertTrue(TestServer.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
        Constants.HTTP_BASE = server.httpBase();
        // Sending again re-runs the publish and ends with success.
        publish.onTitleRightClick();
        Object[] published = events.await(16384);
        assertEquals(Boolean.TRUE, published[2]);
        long id = (Long) published[1];
        // Each picture is stored as id_index.jpg with '#' after every name; for id 5 the content
        // is "5_0.jpg#5_1.jpg#".
        assertEquals(id + "_0.jpg#" + id + "_1.jpg#", article(id).content);
        assertEquals(20, article(id).content_type);
        assertTrue(server.files.containsKey(id + "_1.jpg"));
    }

    @Test
    public void publishesARecordedVideo() throws IOException {
        // The recorder needs both permissions granted, or it would not come up in a usable state.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        login();
        Activity main = openTimeline();
        ((TitleBar) main.findViewById(R.id.title_bar_view)).getChildAt(2).performClick();
        popup(R.id.item_video).performClick();
        MediaRecorderActivity recorder = next(main, MediaRecorderActivity.class);
        ((ViewGroup) ((ViewGroup) recorder.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0).performClick();
        PublishActivity publish = next(recorder, PublishActivity.class);
        // The publish screen receives the recorded file's path in "video_uri".
        String recorded = publish.getIntent().getStringExtra("video_uri");
        publish.onTitleRightClick();
        Object[] published = events.await(16384);
        long id = (Long) published[1];
        assertEquals(30, article(id).content_type);
        // A video is stored as a cover at index 2 and the clip at index 3, joined by one '#' and
        // with no trailing '#', unlike the photo list.
        assertEquals(id + "_2.jpg#" + id + "_3.mp4", article(id).content);
        // The uploaded clip must be byte for byte the recorded file.
        assertArrayEquals(Files.readAllBytes(new File(recorded).toPath()), server.files.get(id + "_3.mp4"));
        // The app also keeps a local copy named by the article id, the same place the video player
        // reads its cache from.
        assertTrue(new File(Constants.VIDEO_PATH + id + ".mp4").exists());
    }

    @Test
    public void timelineRefreshesLoadsMoreAndTakesPushes() throws IOException {
        // Ten seconds ahead, so these posts sort before any other article the user can see.
        long time = System.currentTimeMillis() + 10000;
        long[] ids = new long[12];
        try (TestClient other = other()) {
            for (int i = 0; i < 12; i++) {
                // Times grow by one per post, so ids[11] is the newest and ids[0] the oldest.
                ids[i] = post(other, "第" + i + "条", 10, "", time + i);
            }
            login();
            Activity activity = openTimeline();
            RecyclerView list = list(activity);
            // The first page holds ten articles, ids[11] down to ids[2], plus one more adapter
            // item before them.
            assertEquals(1 + 10, list.getAdapter().getItemCount());
            assertEquals(ids[11], NIMMomentsManager.getInstance().getCacheMoment().get(0).article_id);
            // ids[1] is past the first page, so it is not cached until more is loaded.
            assertNull(NIMMomentsManager.getInstance().queryMoment(ids[1]));

            fragment(activity).onLoadMore();
            // The next page brings the two oldest posts, ids[1] and ids[0].
            assertTrue(TestServer.waitFor(() -> NIMMomentsManager.getInstance().queryMoment(ids[0]) != null));
            int shown = list.getAdapter().getItemCount();
            // At least, since the server may hold other articles addressed to this user.
            assertTrue(shown >= 1 + 12);

            // The newest time, so the pushed article goes to the top.
            long pushed = post(other, "新的", 10, "", time + 100);
            assertTrue(TestServer.waitFor(() -> list.getAdapter().getItemCount() == shown + 1));
            assertEquals(pushed, NIMMomentsManager.getInstance().getCacheMoment().get(0).article_id);

            comment(other, pushed, 0, "好");
            // This event carries the commented article's id at index 2.
            assertEquals(pushed, events.await(16387)[2]);

            FlatBufferBuilder d = new FlatBufferBuilder();
            T_MOMENTS_ARTICLE_DELETE_RQ.startT_MOMENTS_ARTICLE_DELETE_RQ(d);
            T_MOMENTS_ARTICLE_DELETE_RQ.addArticleId(d, pushed);
            // Sent by the author without waiting for a reply; the app learns of the delete by
            // push.
            other.send(7003, d);
            assertTrue(TestServer.waitFor(() -> list.getAdapter().getItemCount() == shown));
            // The deleted article leaves both the list and the cache.
            assertNull(NIMMomentsManager.getInstance().queryMoment(pushed));
        }
    }

    /** The other user comments (or replies to replied_user_id). */
    private static void comment(TestClient other, long article_id, long replied_user_id, String text) throws IOException {
        FlatBufferBuilder c = new FlatBufferBuilder();
        // Both strings are built before the DTO is started, as FlatBuffers requires.
        int content = c.createString(text), name = c.createString("小王");
        T_MOMENTS_COMMENT_DTO.startT_MOMENTS_COMMENT_DTO(c);
        T_MOMENTS_COMMENT_DTO.addArticleId(c, article_id);
        T_MOMENTS_COMMENT_DTO.addUserNickname(c, name);
        T_MOMENTS_COMMENT_DTO.addCommentType(c, (byte) 1);
        // 0 is passed for a plain comment; a user id makes it a reply to that user.
        T_MOMENTS_COMMENT_DTO.addCommentedUserId(c, replied_user_id);
        T_MOMENTS_COMMENT_DTO.addContent(c, content);
        // The DTO must be ended before the request table starts, since FlatBuffers cannot nest
        // table construction.
        int dto = T_MOMENTS_COMMENT_DTO.endT_MOMENTS_COMMENT_DTO(c);
        T_MOMENTS_COMMENT_ADD_RQ.startT_MOMENTS_COMMENT_ADD_RQ(c);
        T_MOMENTS_COMMENT_ADD_RQ.addComment(c, dto);
        // Nothing is read back, so callers wait for the comment to show up in the app or on the
        // server.
        other.send(7009, c);
    }

    private List<MomentsService.Comment> comments(long article_id) {
        synchronized (server) {
            // The copy lets callers index and count without holding the lock; get(0) and get(2)
            // below rely on the map's value order.
            return new ArrayList<>(server.moments.articles.get(article_id).comments.values());
        }
    }

    private static void clickContent(View item, int index) {
        // Each comment view under comment_layout is a CommentWidget, in the order shown.
        CommentWidget widget = (CommentWidget) ((ViewGroup) item.findViewById(R.id.comment_layout)).getChildAt(index);
        ClickableSpan[] spans = ((Spanned) widget.getText()).getSpans(0, widget.length(), ClickableSpan.class);
        // The last clickable span of that comment's text is clicked; if the text has no spans this
        // throws ArrayIndexOutOfBoundsException.
        spans[spans.length - 1].onClick(widget);
    }

    @Test
    public void likesCommentsRepliesAndDeletesACommentOnTheTimeline() throws IOException {
        try (TestClient other = other()) {
            // The later time puts this post in row 1 and the other in row 2.
            long id = post(other, "看这里", 10, "", System.currentTimeMillis() + 10000);
            post(other, "早些的", 10, "", System.currentTimeMillis() + 5000);
            login();
            RecyclerView list = list(openTimeline());
            // Waits until row 1 shows the author's nickname, so the user info has arrived before
            // interacting.
            assertTrue(TestServer.waitFor(() -> "小王".equals(((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.nick)).getText().toString())));
            // two rows liked before the first reply arrives: each row shows its own like
            list.scrollToPosition(2);
            // Row 2 has no view holder until it is scrolled into view.
            assertTrue(TestServer.waitFor(() -> list.findViewHolderForAdapterPosition(2) != null));
            for (int row = 1; row <= 2; row++) {
                // Each row's menu button opens a popup whose like item is clicked.
                list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.menu_button).performClick();
                popup(R.id.comment_like).performClick();
            }
            // Only one like lands on id, since the second like went to the other row's article.
            assertTrue(TestServer.waitFor(() -> comments(id).size() == 1));
            // A like is stored as a comment with type 2; plain comments use type 1.
            assertEquals(2, comments(id).get(0).comment_type);
            for (int row = 1; row <= 2; row++) {
                int at = row;
                // Each row must show the liker's nickname after the heart, not just the row that
                // was liked first.
                assertTrue(TestServer.waitFor(() -> "♥ 阿明".equals(((TextView) list.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.praise)).getText().toString())));
            }

            list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.menu_button).performClick();
            // On a liked row the same popup item reads as cancel, and clicking it removes the
            // like.
            assertEquals("取消", ((TextView) popup(R.id.comment_like)).getText().toString());
            popup(R.id.comment_like).performClick();
            assertTrue(TestServer.waitFor(() -> comments(id).isEmpty()));

            list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.menu_button).performClick();
            popup(R.id.comment_comment).performClick();
            Activity main = (Activity) list.getContext();
            CommentBox box = (CommentBox) main.findViewById(R.id.widget_comment);
            // Choosing comment opens the comment box on the main screen.
            assertTrue(box.isShowing());
            ((EditText) box.findViewById(R.id.comment_input)).setText("不错");
            box.findViewById(R.id.comment_send).performClick();
            assertTrue(TestServer.waitFor(() -> comments(id).size() == 1));
            assertEquals("不错", comments(id).get(0).content);
            // The box hides once the comment is sent.
            assertFalse(box.isShowing());

            // The other user's comment arrives by push and appears as the second comment view.
            comment(other, id, 0, "谢谢");
            assertTrue(TestServer.waitFor(() -> ((ViewGroup) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.comment_layout)).getChildCount() == 2));
            // Clicking that comment's span opens the box as a reply to its author.
            clickContent(list.findViewHolderForAdapterPosition(1).itemView, 1);
            ((EditText) box.findViewById(R.id.comment_input)).setText("客气");
            box.findViewById(R.id.comment_send).performClick();
            assertTrue(TestServer.waitFor(() -> comments(id).size() == 3));
            // The reply is the third entry and names the other user as the commented user.
            assertEquals(other.user.id, comments(id).get(2).commented_user_id);

            assertTrue(TestServer.waitFor(() -> ((ViewGroup) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.comment_layout)).getChildCount() == 3));
            ViewGroup shown = (ViewGroup) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.comment_layout);
            // Replies show as "nick 回复 nick: text".
            assertEquals("阿明 回复 小王: 客气", ((TextView) shown.getChildAt(2)).getText().toString());
            // Clicking this user's own comment offers a delete item, which removes it on the
            // server.
            clickContent(list.findViewHolderForAdapterPosition(1).itemView, 0);
            popup(R.id.item_delete).performClick();
            assertTrue(TestServer.waitFor(() -> comments(id).size() == 2));
            // With the own comment gone, the other user's comment is the first left.
            assertEquals("谢谢", comments(id).get(0).content);

            // The avatar opens that author's album, titled with the author's nickname.
            list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.avatar).performClick();
            FriendMomentsActivity album = next(main, FriendMomentsActivity.class);
            assertEquals("小王", ((TextView) ((ViewGroup) album.findViewById(R.id.title_bar_view)).getChildAt(1)).getText().toString());

            // Once disconnected, each request below is refused at the processor and reports false.
            NetCenter.getInstance().DisConnect(); // not logged in: not sent
            assertFalse(GlobalProcessor.getInstance().getMomentsProcessor().addComment(1, NIMCommentsManager.getInstance().queryCommentList(id).get(0)));
            assertFalse(GlobalProcessor.getInstance().getMomentsProcessor().queryFriend(other.user.id, 0));
            CircleRecyclerView timeline = (CircleRecyclerView) main.findViewById(R.id.moment_recycler);
            // A refresh that cannot send is ended at once, so the spinner is already off.
            timeline.autoRefresh(); // the refresh is over at once
            assertFalse(((SwipeRefreshLayout) timeline.getChildAt(0)).isRefreshing());
            StandInServer.User third = server.userByPhone(phone + 2, true);
            third.nick_name = "小李";
            // Offline, the info for an unknown user comes back with an empty nickname, so a row
            // drawn meanwhile shows no name.
            assertEquals("", NIMFriendInfoManager.getInstance().getFriendReqInfo(third.id).nickName); // a row drawn meanwhile
            login();
            // After logging in again, the same request reaches the server and the answer arrives
            // as an event with the user info at index 1.
            NIMFriendInfoManager.getInstance().getFriendReqInfo(third.id); // drawn again once logged in, it is asked
            assertEquals("小李", ((IMUserInfo) events.await(8)[1]).nickName);
        }
    }

    /** Publishes an own moment through the processor, seen by nobody else. */
    private long publish(String title, int type, String content, long time) {
        PublishArticleInfo info = new PublishArticleInfo();
        // The client makes the article id itself, unlike post, which takes it from the id counter.
        info.article_id = NetCenter.getInstance().CreateMsgID();
        info.user_id = NIMUserInfoManager.getInstance().GetSelfUserId();
        info.title = title;
        info.content_type = type;
        info.content = content;
        // The white list holds just "1", so no other test user sees these articles.
        info.white_list = "1";
        info.create_time = time;
        // The call must report that the request was sent; the await then requires the success flag
        // at index 2.
        assertTrue(GlobalProcessor.getInstance().getMomentsProcessor().publishArticleRQ(info));
        assertEquals(Boolean.TRUE, events.await(16384)[2]);
        return info.article_id;
    }

    @Test
    public void albumPagesOpensTheVideoAndTheDetailWhereOwnThingsAreDeleted() {
        StandInServer.User me = login();
        // One second in the past, so with the twelve added milliseconds every article is older
        // than now.
        long time = System.currentTimeMillis() - 1000;
        long[] ids = new long[12];
        for (int i = 0; i < 11; i++) {
            ids[i] = publish("第" + i + "条", 10, "", time + i);
        }
        // The newest article is a video, so it sits first in the album.
        ids[11] = publish("视频", 30, "v_2.jpg#v_3.mp4", time + 11);
        Activity main = openTimeline();
        main.findViewById(R.id.friend_avatar).performClick();
        FriendMomentsActivity album = next(main, FriendMomentsActivity.class);
        RecyclerView rows = (RecyclerView) album.findViewById(R.id.moment_recycler);
        // The album shows ten articles on its first page.
        assertTrue(TestServer.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 10));
        int[] inserted = {0};
        // The observer counts inserted rows to show that loading more appends items instead of
        // replacing the list.
        rows.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted[0] += count;
            }
        });
        album.onLoadMore();
        assertTrue(TestServer.waitFor(() -> rows.getAdapter().getItemCount() == 12));
        // The second page adds exactly the two remaining articles.
        assertEquals(2, inserted[0]);

        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent video = shadowOf(album).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), video.getComponent().getClassName());
        // The player gets the clip, the part after '#', and the article id that names its local
        // copy.
        assertEquals("v_3.mp4", video.getStringExtra("url"));
        assertEquals(ids[11], video.getLongExtra("article_id", 0));

        // the oldest, which the timeline has not loaded, with a comment made earlier
        MomentsService.Comment earlier = new MomentsService.Comment();
        earlier.comment_id = nextId++;
        earlier.article_id = ids[0];
        earlier.user_id = me.id;
        earlier.comment_type = 1;
        earlier.content = "早先";
        earlier.user_nickname = earlier.commented_user_nickname = "";
        synchronized (server) {
            article(ids[0]).comments.put(earlier.comment_id, earlier);
        }
        // Row 11 is the oldest article, ids[0], and needs a scroll before it has a view holder.
        rows.scrollToPosition(11);
        assertTrue(TestServer.waitFor(() -> rows.findViewHolderForAdapterPosition(11) != null));
        rows.findViewHolderForAdapterPosition(11).itemView.performClick();
        // A copy of the detail intent with "type" 50 makes the detail screen finish during create;
        // the peeked intent itself is left untouched.
        Intent unknown = new Intent(shadowOf(album).peekNextStartedActivity()).putExtra("type", 50);
        assertTrue(Robolectric.buildActivity(MomentDetailActivity.class, unknown).create().get().isFinishing());
        MomentDetailActivity detail = next(album, MomentDetailActivity.class);
        assertEquals("阿明", ((TextView) detail.findViewById(R.id.nick)).getText().toString());
        View content = detail.findViewById(R.id.moment_content);
        // The detail screen fetches the article's comments, including the one added on the server.
        assertTrue(TestServer.waitFor(() -> ((ViewGroup) content.findViewById(R.id.comment_layout)).getChildCount() == 1));
        detail.findViewById(R.id.menu_button).performClick();
        popup(R.id.comment_like).performClick();
        // The like adds a second entry on the server without adding a comment view.
        assertTrue(TestServer.waitFor(() -> comments(ids[0]).size() == 2));
        detail.findViewById(R.id.menu_button).performClick();
        popup(R.id.comment_comment).performClick();
        ((EditText) detail.findViewById(R.id.comment_input)).setText("自己评论");
        detail.findViewById(R.id.comment_send).performClick();
        assertTrue(TestServer.waitFor(() -> ((ViewGroup) content.findViewById(R.id.comment_layout)).getChildCount() == 2));
        // Three on the server: the earlier comment, the like and the new comment.
        assertEquals(3, comments(ids[0]).size());
        // The second comment view is the one just sent, and deleting it leaves two entries.
        clickContent(content, 1);
        popup(R.id.item_delete).performClick();
        assertTrue(TestServer.waitFor(() -> comments(ids[0]).size() == 2));

        detail.findViewById(R.id.tv_delete_moment).performClick();
        // Deleting the moment needs the dialog's confirmation.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        assertTrue(TestServer.waitFor(detail::isFinishing));
        assertNull(article(ids[0]));
        // The deleted article also leaves the album, down from 12 rows to 11.
        assertEquals(11, rows.getAdapter().getItemCount());
    }

    @Test
    public void playsAVideoStreamedThenCachedAndChangesTheWallCover() throws IOException {
        StandInServer.User me = login();
        // Five bytes under the clip's name are enough to tell the downloaded file apart.
        byte[] clip = {1, 2, 3, 4, 5};
        server.files.put("clip_3.mp4", clip);
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every data source reports a 1000 ms duration with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Players are collected in creation order, so index 0 is the first screen's and index 1
        // the second's.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        long id = nextId++;
        Intent play = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class)
                .putExtra("url", "clip_3.mp4").putExtra("img_url", "clip_2.jpg").putExtra("article_id", id);
        Activity player = start(VideoPlayActivity.class, play);
        File cached = new File(Constants.VIDEO_PATH + id + ".mp4");
        // The first play downloads the clip into a file named by the article id while it streams.
        assertTrue(TestServer.waitFor(() -> cached.length() == clip.length));
        assertArrayEquals(clip, Files.readAllBytes(cached.toPath()));
        // The first player streams from the server's uploads/header path.
        assertEquals(DataSource.toDataSource(player, Uri.parse(Constants.HTTP_BASE + "uploads/header/clip_3.mp4"), null), players.get(0).getDataSource());
        start(VideoPlayActivity.class, play);
        // With the file cached, a second play reads the local copy instead of the server.
        assertEquals(DataSource.toDataSource(player, Uri.parse(cached.getPath()), null), players.get(1).getDataSource());

        Activity main = openTimeline();
        main.findViewById(R.id.friend_wall_pic).performClick();
        // For the wall cover the popup hides the shoot item, leaving only the album.
        assertEquals(View.GONE, popup(R.id.item_shoot).getVisibility());
        popup(R.id.item_album).performClick();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picked = new File(main.getCacheDir(), "wall.jpg");
        Files.write(picked.toPath(), jpeg());
        // The picked file is returned as the result's data URI, and the app then asks for a crop
        // of it.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(main).getNextStartedActivityForResult().intent;
        // The crop is asked for at 400 pixels wide.
        assertEquals(400, crop.getIntExtra("outputX", 0));
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // As with the camera, the cropped picture is written where the crop intent's EXTRA_OUTPUT
        // points.
        Files.write(new File(Constants.ICON_PIC_DIR, output.getLastPathSegment()).toPath(), jpeg());
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, null);
        // The cover is uploaded under a name made from the user's id.
        assertTrue(TestServer.waitFor(() -> server.files.containsKey("wall_" + me.id + ".png")));
    }

    @Test
    public void repliesWithABadHeadOrEmptyListsChangeNothing() {
        StandInServer.User me = login();
        FlatBufferBuilder b = new FlatBufferBuilder();
        T_MOMENTS_ARTICLE_ADD_RS.startT_MOMENTS_ARTICLE_ADD_RS(b);
        T_MOMENTS_ARTICLE_ADD_RS.addArticleId(b, 42);
        // The reply's head is finished with 0x1003 in place of the 0 used below, and the app
        // reports article 42 as not published.
        server.push(me.id, 7002, StandInServer.finishRS(b, ByteBuffer.allocate(8), 0x1003));
        Object[] refused = events.await(16384);
        assertEquals(42L, refused[1]);
        assertEquals(false, refused[2]);

        FlatBufferBuilder d = new FlatBufferBuilder();
        int title = d.createString("坏的");
        T_MOMENTS_ARTICLE_DTO.startT_MOMENTS_ARTICLE_DTO(d);
        T_MOMENTS_ARTICLE_DTO.addArticleId(d, 43);
        T_MOMENTS_ARTICLE_DTO.addTitle(d, title);
        int article = T_MOMENTS_ARTICLE_DTO.endT_MOMENTS_ARTICLE_DTO(d);
        T_MOMENTS_FULL_INFO_DTO.startT_MOMENTS_FULL_INFO_DTO(d);
        T_MOMENTS_FULL_INFO_DTO.addArticle(d, article);
        // The only article has just an id and a title, and the reply is finished with 1.
        int infos = T_MOMENTS_QUERY_BY_IDS_RS.createFullInfosVector(d, new int[]{T_MOMENTS_FULL_INFO_DTO.endT_MOMENTS_FULL_INFO_DTO(d)});
        T_MOMENTS_QUERY_BY_IDS_RS.startT_MOMENTS_QUERY_BY_IDS_RS(d);
        T_MOMENTS_QUERY_BY_IDS_RS.addFullInfos(d, infos);
        // The query-by-user reply with nothing in it is pushed right after.
        server.push(me.id, 7006, StandInServer.finishRS(d, ByteBuffer.allocate(8), 1));
        FlatBufferBuilder u = new FlatBufferBuilder();
        T_MOMENTS_ARTICLE_QUERY_BY_USER_RS.startT_MOMENTS_ARTICLE_QUERY_BY_USER_RS(u);
        server.push(me.id, 7008, StandInServer.finishRS(u, ByteBuffer.allocate(8), 0));
        // An empty body and an empty timeline reply follow, both for message 7021.
        server.push(me.id, 7021, new byte[0]);
        FlatBufferBuilder t = new FlatBufferBuilder();
        T_MOMENTS_TIMELINE_QUERY_RS.startT_MOMENTS_TIMELINE_QUERY_RS(t);
        server.push(me.id, 7021, StandInServer.finishRS(t, ByteBuffer.allocate(8), 0));

        // Waits for the timeline event that the empty replies lead to.
        assertTrue(TestServer.waitFor(() -> events.last(16386) != null));
        // Exactly one event is listed at the end, so none of the other replies produced a
        // callback.
        assertEquals(1, events.list.size());
        // The timeline event carries null at index 1, and article 43 was never cached.
        assertNull(events.last(16386)[1]);
        assertNull(NIMMomentsManager.getInstance().queryMoment(43L));
    }
}
