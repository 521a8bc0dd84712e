/*
 * Exercises the app's web pages, loaded from the xz asset folder into the main screen's tab
 * fragments and into BaseWebviewActivity, through Robolectric's shadow of the platform WebView
 * inside each X5 view. The test plays the page: link calls the WebViewClient's URL hook as a tap
 * would, pageFinished fires the load callback, and the objects registered as "fromApp" or
 * "shareFromApp" are called as the page's JavaScript would call them. Checks read the URL last
 * loaded into a tab or screen, the activities started, toasts, and the role type kept in the
 * cached USERINFO, which picks each tab's pages. Each test gets a fresh user on the test server.
 */
package com.elnovia.newim.web;

import static com.elnovia.newim.account.AccountTest.cache;
import static com.elnovia.newim.account.AccountTest.click;
import static com.elnovia.newim.account.AccountTest.save;
import static com.elnovia.newim.account.AccountTest.start;
import static com.elnovia.newim.account.AccountTest.started;
import static com.elnovia.newim.account.AccountTest.text;
import static com.elnovia.newim.account.AccountTest.toast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.elnovia.newim.TestServer;
import com.elnovia.newim.account.AccountTest;
import com.elnovia.newim.activity.CodeLoginActivity;
import com.elnovia.newim.activity.NIMChatScActivity;
import com.elnovia.newim.activity.NIMTabMainActivity;
import com.elnovia.newim.activity.PsdLoginActivity;
import com.elnovia.newim.activity.base.BaseWebviewActivity;
import com.elnovia.newim.configure.Constants;
import com.elnovia.newim.fragment.BaseWebViewFragment;
import com.elnovia.newim.model.UserInfo;
import com.elnovia.newim.niminterface.NIMCoreSDK;
import com.google.gson.Gson;
import com.tencent.smtt.sdk.WebView;
import com.yegm.im.R;

import java.util.Random;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowWebView;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class WebTest extends TestServer {
    /**
     * Every app page is read from this asset folder, and URLs are built and compared with this
     * prefix.
     */
    private static final String XZ = "file:///android_asset/xz/";
    private StandInServer.User user;

    @Before
    public void newUser() {
        // A new user in the 132 block for each test; tests that need a signed-in app call
        // save(user) or main first.
        user = server.userByPhone(13200000000L + new Random().nextInt(99999999), true);
    }

    /** The system WebView in the X5 WebView of the activity (tab < 0) or of the main tab's page. */
    public static android.webkit.WebView view(FragmentActivity a, int tab) {
        // Tab fragments are found by the tag "tab" plus their index; here tab 0 holds the home
        // list, tab 1 the firm page and tab 3 the mine page.
        View root = tab < 0 ? a.getWindow().getDecorView() : a.getSupportFragmentManager().findFragmentByTag("tab" + tab).getView();
        // The X5 view hands out the platform WebView it wraps, which is the view the shadow
        // tracks.
        return (android.webkit.WebView) ((WebView) root.findViewById(R.id.webView)).getView();
    }

    public static ShadowWebView web(FragmentActivity a, int tab) {
        return shadowOf(view(a, tab));
    }

    /** The user taps a link of the page. */
    public static void link(FragmentActivity a, int tab, String url) {
        // A true return means the app handled the URL itself, by opening a screen or starting a
        // flow, instead of letting the view load it.
        assertTrue(web(a, tab).getWebViewClient().shouldOverrideUrlLoading(view(a, tab), url));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs a bridge call as the WebView does: on a thread of its own. */
    private static void onBridgeThread(Runnable call) throws Exception {
        // A one-element array lets the lambda hand back whatever the call threw.
        Throwable[] failure = {null};
        Thread t = new Thread(() -> {
            try {
                call.run();
            } catch (Throwable e) {
                failure[0] = e;
            }
        });
        t.start();
        t.join();
        // An error on the other thread would otherwise be lost and the test would pass; it is
        // rethrown here wrapped in an AssertionError.
        if (failure[0] != null) {
            throw new AssertionError(failure[0]);
        }
        // Work the bridge posted to the main thread runs here, before the caller checks results.
        idle();
    }

    private NIMTabMainActivity main(int type) {
        save(user);
        // The role type goes into the cached USERINFO before the main screen starts, since the
        // tabs pick their pages from it: 1 gives firm.html and gerenzhongxin.html, 2 gives
        // student.html and mine.html.
        UserInfo info = (UserInfo) cache().getAsObject("USERINFO");
        info.type = type;
        cache().put("USERINFO", info);
        NIMTabMainActivity main = start(NIMTabMainActivity.class, null);
        // Clicking the firm and mine tabs creates those fragments, so the lookups of tabs 1 and 3
        // find them.
        click(main, R.id.tab_firm);
        click(main, R.id.tab_mine);
        idle();
        return main;
    }

    private static BaseWebviewActivity page(String url) {
        return start(BaseWebviewActivity.class, new Intent().putExtra("url", XZ + url));
    }

    private static BaseWebviewActivity.JSHandler fromApp(BaseWebviewActivity a) {
        return (BaseWebviewActivity.JSHandler) web(a, -1).getJavascriptInterface("fromApp");
    }

    private static void pageFinished(FragmentActivity a, int tab) {
        // Passes the last loaded URL as if that page had just loaded; the app may then load a
        // javascript: URL into the view, which becomes the new last URL.
        web(a, tab).getWebViewClient().onPageFinished(view(a, tab), web(a, tab).getLastLoadedUrl());
    }

    private static void assertPages(FragmentActivity main, String firm, String mine) {
        assertEquals(XZ + firm, web(main, 1).getLastLoadedUrl());
        assertEquals(XZ + mine, web(main, 3).getLastLoadedUrl());
    }

    private static android.widget.PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static int type() {
        return ((UserInfo) cache().getAsObject("USERINFO")).type;
    }

    @Test
    public void tabsShowTheRolePagesAndPagesRefreshThem() throws Exception {
        for (String page : new String[]{"build/list.html", "build/detail.html", "firm.html", "student.html", "gerenzhongxin.html",
                "mine.html", "xinXi.html", "toresume.html", "releasedetailslogin.html"}) {
            // open throws if an asset is missing, so the test stops here when a page the tests
            // load is not packaged.
            RuntimeEnvironment.getApplication().getAssets().open("xz/" + page).close();
        }
        NIMTabMainActivity main = main(2);
        assertEquals(XZ + "build/list.html", web(main, 0).getLastLoadedUrl());
        assertPages(main, "student.html", "mine.html");
        pageFinished(main, 0);
        // On load the home page receives the user through getUserInfo, whose userid starts with
        // the token, "GUF_" and the user id.
        assertTrue(web(main, 0).getLastLoadedUrl().startsWith("javascript:getUserInfo({\"userid\":\"" + user.token + "GUF_" + user.id));
        pageFinished(main, 3);

        link(main, 3, XZ + "datum.html");
        // Links from a tab page open a new BaseWebviewActivity for a result with REQUEST_OPEN.
        IntentForResult datum = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(BaseWebviewActivity.REQUEST_OPEN, datum.requestCode);
        // refreshdatum is called on the child screen, and the refresh reaches the main screen's
        // tabs without any activity result.
        fromApp(start(BaseWebviewActivity.class, datum.intent)).refreshdatum((int) user.id);
        idle();
        assertEquals(XZ + "mine.html", web(main, 3).getLastLoadedUrl()); // RefreshTabEvent(3): Mine reloads
        // The home tab reacts too, with injected script rather than a reload.
        assertTrue(web(main, 0).getLastLoadedUrl().startsWith("javascript:"));
        pageFinished(main, 3);
        link(main, 3, XZ + "postlist.html");
        IntentForResult postlist = shadowOf(main).getNextStartedActivityForResult();
        BaseWebviewActivity list = start(BaseWebviewActivity.class, postlist.intent);
        fromApp(list).refreshpostlist((int) user.id);
        // This refresh reaches the main screen through the child's result code, fed back as on
        // return from the child.
        shadowOf(main).receiveResult(postlist.intent, shadowOf(list).getResultCode(), null);
        idle();
        assertEquals(XZ + "mine.html", web(main, 3).getLastLoadedUrl()); // a page ending OK: the current tab reloads

        BaseWebviewActivity composer = page("build/publish.html");
        // Publishing from the composer closes it.
        fromApp(composer).onSendZoneMessageSuccess();
        idle();
        assertTrue(composer.isFinishing());
        assertEquals(XZ + "build/list.html", web(main, 0).getLastLoadedUrl()); // RefreshTabEvent(0): Home reloads
    }

    @Test
    public void roleChoiceFromPagesStoresTheRoleAndSwitchesTabs() throws Exception {
        NIMTabMainActivity main = main(1);
        assertPages(main, "firm.html", "gerenzhongxin.html");
        BaseWebViewFragment.JSHandler tabBridge = (BaseWebViewFragment.JSHandler) web(main, 3).getJavascriptInterface("fromApp");
        // jsselected is called off the main thread, as the page calls it; "recruit" stores role 2
        // and switches both tab pages.
        onBridgeThread(() -> tabBridge.jsselected("recruit"));
        assertEquals(2, type());
        assertPages(main, "student.html", "mine.html");

        BaseWebviewActivity setting = page("setting.html");
        // A settings page sets the role by number; the screen closes and the tabs follow the new
        // type.
        fromApp(setting).noticeAppChangeStatus(1);
        idle();
        assertEquals(1, type());
        assertTrue(setting.isFinishing());
        assertPages(main, "firm.html", "gerenzhongxin.html");

        BaseWebviewActivity datum = page("datum.html");
        // jscallnative(2) answers its caller with RESULT_OK and switches the tabs to the type-2
        // pages.
        fromApp(datum).jscallnative(2);
        idle();
        assertEquals(Activity.RESULT_OK, shadowOf(datum).getResultCode());
        assertPages(main, "student.html", "mine.html");

        BaseWebviewActivity resume = page("toresume.html");
        // "work" from the resume page stores role 1, restarts the main screen as a new task on tab
        // 1 and closes the page.
        fromApp(resume).jsselected("work");
        idle();
        assertEquals(1, type());
        assertPages(main, "firm.html", "gerenzhongxin.html"); // the event carries the new role
        Intent tabs = shadowOf(resume).getNextStartedActivity();
        assertEquals(1, tabs.getIntExtra(NIMTabMainActivity.EXTRA_TAB, 0));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, tabs.getFlags());
        assertTrue(resume.isFinishing());

        BaseWebviewActivity info = page("xinXi.html");
        // "study" from the info page asks for tab 0 instead.
        fromApp(info).jsselected("study");
        assertEquals(0, shadowOf(info).getNextStartedActivity().getIntExtra(NIMTabMainActivity.EXTRA_TAB, -1));
        assertTrue(info.isFinishing());

        cache().clear(); // the tabs' views are made again, with no user cached
        FragmentManager fm = main.getSupportFragmentManager();
        for (int tab : new int[]{0, 1, 3}) {
            // Detaching and attaching each tab makes its view, WebView and bridge again, so the
            // bridge is looked up anew below.
            fm.beginTransaction().detach(fm.findFragmentByTag("tab" + tab)).commitNow();
            fm.beginTransaction().attach(fm.findFragmentByTag("tab" + tab)).commitNow();
        }
        BaseWebViewFragment.JSHandler again = (BaseWebViewFragment.JSHandler) web(main, 3).getJavascriptInterface("fromApp");
        onBridgeThread(() -> again.jsselected("recruit"));
        // With no cached USERINFO the new bridge still switches to the type-2 pages.
        assertPages(main, "student.html", "mine.html");
    }

    @Test
    public void chatWithAUserFromAPage() throws Exception {
        NIMTabMainActivity main = main(1);
        // The page flows below start only after events reports TRUE at index 1.
        assertEquals(Boolean.TRUE, events.await(25)[1]);
        StandInServer.User other = server.userByPhone(13300000000L + new Random().nextInt(99999999), true);

        BaseWebviewActivity detail = page("build/detail.html");
        // After a search that reports TRUE at index 2, sendMessage opens the chat screen with that
        // user's id.
        fromApp(detail).searchuserwithid(other.id);
        assertEquals(Boolean.TRUE, events.await(8)[2]);
        onBridgeThread(() -> fromApp(detail).sendMessage(user.id, other.id));
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertEquals(NIMChatScActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(other.id, chat.getLongExtra("id", 0));

        // A search for id 1 reports FALSE, and sendMessage then shows the user-info failure toast.
        fromApp(detail).searchuserwithid(1);
        assertEquals(Boolean.FALSE, events.await(8)[2]);
        onBridgeThread(() -> fromApp(detail).sendMessage(user.id, 1));
        toast("获取用户信息失败");

        BaseWebViewFragment.JSHandler firm = (BaseWebViewFragment.JSHandler) web(main, 1).getJavascriptInterface("fromApp");
        // The firm tab's bridge is called on the test thread with no search first and starts the
        // chat from the main screen.
        firm.sendMessage(user.id, other.id);
        assertEquals(other.id, shadowOf(main).getNextStartedActivity().getLongExtra("id", 0));
    }

    @Test
    public void webScreenTakesThePageTitleOpensLinksAndReloadsOnAChildsResult() {
        save(user);
        BaseWebviewActivity mine = page("gerenzhongxin.html");
        assertEquals(XZ + "gerenzhongxin.html", web(mine, -1).getLastLoadedUrl());
        // The title the chrome client receives becomes the screen's title bar text.
        web(mine, -1).getWebChromeClient().onReceivedTitle(view(mine, -1), "个人中心");
        assertEquals("个人中心", text(mine, R.id.title_txt));

        link(mine, -1, XZ + "resume.html");
        IntentForResult child = shadowOf(mine).getNextStartedActivityForResult();
        assertEquals(BaseWebviewActivity.REQUEST_OPEN, child.requestCode);
        BaseWebviewActivity resume = start(BaseWebviewActivity.class, child.intent);
        assertEquals(XZ + "resume.html", web(resume, -1).getLastLoadedUrl());
        // refreshresume ends the child screen with RESULT_OK.
        fromApp(resume).refreshresume((int) user.id);
        assertEquals(Activity.RESULT_OK, shadowOf(resume).getResultCode());
        assertTrue(resume.isFinishing());

        // The parent finishes loading before the child's OK result comes back, after which it
        // loads its page again.
        pageFinished(mine, -1);
        shadowOf(mine).receiveResult(child.intent, Activity.RESULT_OK, null);
        idle();
        assertEquals(XZ + "gerenzhongxin.html", web(mine, -1).getLastLoadedUrl());

        link(mine, -1, "https://example.com/"); // an outside page gets neither the user's token nor the bridges
        // Outside links also open a new screen for a result.
        BaseWebviewActivity outside = start(BaseWebviewActivity.class, shadowOf(mine).getNextStartedActivityForResult().intent);
        pageFinished(outside, -1);
        // No script was injected after the load, so the last URL is still the page's own.
        assertEquals("https://example.com/", web(outside, -1).getLastLoadedUrl());
        assertNull(web(outside, -1).getJavascriptInterface("fromApp"));
    }

    @Test
    public void pictureFromAlbumOrCameraOrNone() {
        save(user);
        BaseWebviewActivity a = page("basicinformation.html");
        Uri[][] got = {null};
        pageFinished(a, -1); // the page learns where to upload the picture
        assertTrue(web(a, -1).getLastLoadedUrl().contains("\"http\":" + JSONObject.quote(Constants.HTTP_BASE)));
        // Each chooser ends in one callback: the picked URIs, or an empty array when nothing is
        // picked.
        web(a, -1).getWebChromeClient().onShowFileChooser(view(a, -1), v -> got[0] = v, null);
        popup().getContentView().findViewById(R.id.choice_0).performClick(); // the camera, its permission refused
        Intent refused = shadowOf(a).getNextStartedActivityForResult().intent;
        // The refusal comes back as the permission request's result, with a denial for each of the
        // two permissions.
        shadowOf(a).receiveResult(refused, Activity.RESULT_OK, new Intent(refused).putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS",
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED}));
        assertArrayEquals(new Uri[0], got[0]);

        web(a, -1).getWebChromeClient().onShowFileChooser(view(a, -1), v -> got[0] = v, null);
        popup().getContentView().findViewById(R.id.choice_1).performClick();
        IntentForResult album = shadowOf(a).getNextStartedActivityForResult();
        // The album opens through a system chooser, and its result's data URI is passed on as the
        // only pick.
        assertEquals(Intent.ACTION_CHOOSER, album.intent.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/1");
        shadowOf(a).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[]{picked}, got[0]);

        web(a, -1).getWebChromeClient().onShowFileChooser(view(a, -1), v -> got[0] = v, null);
        // Dismissing the popup without a choice also answers, with an empty array.
        popup().dismiss();
        assertEquals(0, got[0].length);

        web(a, -1).getWebChromeClient().onShowFileChooser(view(a, -1), v -> got[0] = v, null);
        popup().getContentView().findViewById(R.id.choice_0).performClick();
        // This time the request is read from Robolectric's permission record and answered through
        // onRequestPermissionsResult, after the permissions are granted on the application.
        PermissionsRequest ask = shadowOf(a).getLastRequestedPermission();
        assertTrue(java.util.Arrays.asList(ask.requestedPermissions).contains(Manifest.permission.CAMERA));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ask.requestedPermissions);
        a.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // The camera result carries no data; the picture URI is the EXTRA_OUTPUT the app put on
        // the capture intent.
        assertArrayEquals(new Uri[]{camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)}, got[0]);
        for (int way : new int[]{R.id.choice_0, R.id.choice_1}) { // the camera, then the album, cancelled
            web(a, -1).getWebChromeClient().onShowFileChooser(view(a, -1), v -> got[0] = v, null);
            popup().getContentView().findViewById(way).performClick();
            // A cancelled camera or album leaves the callback with an empty array.
            shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
            assertEquals(0, got[0].length);
        }
    }

    @Test
    public void shareAndLogoutFromPages() throws Exception {
        save(user);
        BaseWebviewActivity detail = page("build/detail.html");
        pageFinished(detail, -1);
        // On this page the finished load shows the title-bar share button.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.title_right).getVisibility());
        click(detail, R.id.title_right);
        // Tapping it asks the page for its share data by evaluating getsharejson().
        assertEquals("javascript:getsharejson()", web(detail, -1).getLastEvaluatedJavascript());
        String json = "{\"url\":\"" + XZ + "build/detail.html\",\"title\":\"任务详情\",\"content\":\"\",\"imgUrl\":\"\"}";
        web(detail, -1).getLastEvaluatedJavascriptCallback().onReceiveValue(new Gson().toJson(json)); // the page's string, as JSON
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share text is the title, a newline and the url, in the intent the chooser wraps.
        assertEquals("任务详情\n" + XZ + "build/detail.html", chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
        toast("分享成功");

        BaseWebviewActivity.ShareJSHandler share = (BaseWebviewActivity.ShareJSHandler) web(detail, -1).getJavascriptInterface("shareFromApp");
        // The shareFromApp bridge takes the same data under other field names, headLine and
        // imgurl, and builds the text the same way.
        onBridgeThread(() -> share.jsshareContent("{\"url\":\"u\",\"headLine\":\"h\",\"description\":\"\",\"imgurl\":\"\"}"));
        assertEquals("h\nu", shadowOf(detail).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
        toast("分享成功");

        // The IM session is started so that quitting can be seen ending it on the server.
        NIMCoreSDK.getInstance().Start(user.id, user.token);
        assertEquals(Boolean.TRUE, events.await(25)[1]);
        BaseWebviewActivity setting = page("setting.html");
        fromApp(setting).jsloginPassword("", "");
        assertEquals(PsdLoginActivity.class.getName(), started(setting));
        // jsquit removes the cached user, ends the IM session, starts code login as a new task and
        // closes the page.
        fromApp(setting).jsquit("");
        assertNull(cache().getAsObject("USERINFO"));
        assertTrue(TestServer.waitFor(() -> !server.online.containsKey(user.id))); // the IM session ends
        Intent login = shadowOf(setting).getNextStartedActivity();
        assertEquals(CodeLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertTrue(setting.isFinishing());
    }
}
