/*
 * Drives the nearby-people screen end to end against the test server that TestServer provides: a
 * signed-in user opens it from a link in the first tab's page, grants or refuses location, and
 * sees the other users who reported a position, nearest first. Other users report their position
 * through the same API call the screen makes, via lookAround, before the list is refreshed with
 * pull. After list forces a layout, row reads each row back as one "nickname distance signature
 * sex" string, so every check compares plain text.
 */
package com.elnovia.newim.nearby;

import static com.elnovia.newim.account.AccountTest.click;
import static com.elnovia.newim.account.AccountTest.save;
import static com.elnovia.newim.account.AccountTest.start;
import static com.elnovia.newim.account.AccountTest.toast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.elnovia.newim.TestServer;
import com.elnovia.newim.activity.NIMTabMainActivity;
import com.elnovia.newim.activity.NIMUserInfoActivity;
import com.elnovia.newim.activity.around.AroundPersonActivity;
import com.elnovia.newim.http.RetrofitManager;
import com.elnovia.newim.util.CodeUtils;
import com.elnovia.newim.web.WebTest;
import com.google.gson.Gson;
import com.elnovia.newim.model.UserInfo;
import com.yegm.im.R;

import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class NearbyTest extends TestServer {
    private final Random random = new Random();

    private static RecyclerView list(android.app.Activity a) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = a.findViewById(R.id.recycler_common);
        // Robolectric lays out nothing by itself, so the list is measured and laid out at a fixed
        // 480 by 8000 pixels; the tall height makes every row a child, so getChildAt(i) matches
        // adapter position i for the short lists here, and the second idle runs work posted during
        // layout.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 8000);
        shadowOf(Looper.getMainLooper()).idle();
        return rv;
    }

    private static String row(RecyclerView rv, int i) {
        // A hidden signature counts as "-", and any sex icon other than person_boy counts as
        // "girl", so a girl with no signature reads "小C 300米 - girl".
        View v = rv.getChildAt(i);
        TextView signature = v.findViewById(R.id.text_user_signature);
        ImageView sex = v.findViewById(R.id.img_user_sex);
        return ((TextView) v.findViewById(R.id.text_user_nickname)).getText() + " " + ((TextView) v.findViewById(R.id.text_user_distance)).getText()
                + " " + (signature.getVisibility() == View.VISIBLE ? signature.getText() : "-")
                + " " + (shadowOf(sex.getDrawable()).getCreatedFromResId() == R.drawable.person_boy ? "boy" : "girl");
    }

    private static BDLocation at(double latitude, double longitude) {
        BDLocation location = new BDLocation();
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    private StandInServer.User user(int sex, String nickname, String signature) {
        // Each user gets a random phone number in the 134 block, and sex, nickname and signature
        // are set on the server's record; in the test below sex 1 shows the boy icon and sex 2 the
        // girl icon.
        StandInServer.User u = server.userByPhone(13400000000L + random.nextInt(99999999), true);
        u.sex = sex;
        u.nick_name = nickname;
        u.signature = signature;
        return u;
    }

    /** At the device's last known position, the user taps the 任务 page's (tab 0) nearby link and grants or refuses the location. */
    private static AroundPersonActivity around(NIMTabMainActivity main, Location here, boolean grant) {
        // The location service reports this position as the last GPS fix, so the screen needs no
        // live location update.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        shadowOf(Looper.getMainLooper()).idle();
        WebTest.link(main, 0, "app://around");
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).getNextStartedActivity().getAction()); // asked first
        // The permission request is recorded both among started activities, whose action is
        // checked above, and among those started for a result, whose intent is needed to send the
        // answer back.
        Intent dialog = shadowOf(main).getNextStartedActivityForResult().intent;
        String[] names = {Manifest.permission.ACCESS_FINE_LOCATION};
        assertArrayEquals(names, dialog.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"));
        // The answer is shaped like the platform's permission result: the names asked for and one
        // result per name.
        shadowOf(main).receiveResult(dialog, Activity.RESULT_OK, new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED}));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AroundPersonActivity.class.getName(), intent.getComponent().getClassName());
        return start(AroundPersonActivity.class, intent);
    }

    /** The user's own nearby screen sends where the user is. */
    private static void lookAround(StandInServer.User u, BDLocation l) {
        // Calls the nearby API as that user's own device would, signed with the MD5 of token plus
        // id, with longitude before latitude; blockingFirst waits for the reply, so the server
        // holds the position before the screen refreshes.
        RetrofitManager.getService().getAroundPerson("" + l.getLongitude(), "" + l.getLatitude(), CodeUtils.MD5(u.token + u.id), u.token, 0, u.id).blockingFirst();
    }

    private static void pull(android.app.Activity a) {
        SwipeRefreshLayout swipe = a.findViewById(R.id.swipe_container);
        // Setting refreshing first lets the wait below see the screen clear the spinner; without
        // it the wait would pass before the reload ran.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) a).onRefresh();
        assertTrue(TestServer.waitFor(() -> !swipe.isRefreshing()));
    }

    @Test
    public void nearbyListShowsTheOthersNearestFirstByTypeAndOpensAProfile() {
        StandInServer.User me = user(1, "我", ""), boy = user(1, "阿B", "你好"), girl = user(2, "小C", "");
        save(me);
        NIMTabMainActivity main = start(NIMTabMainActivity.class, null);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.23);
        here.setLongitude(121.47);
        AroundPersonActivity a = around(main, here, true);
        // The first load runs by itself when the screen opens; with no one else nearby the list
        // holds one placeholder view whose first child shows the no-data text.
        assertTrue(TestServer.waitFor(() -> !((SwipeRefreshLayout) a.findViewById(R.id.swipe_container)).isRefreshing()));
        assertEquals("暂无数据", ((TextView) ((android.view.ViewGroup) list(a).getChildAt(0)).getChildAt(0)).getText());

        // 0.0135 degrees of latitude north is about 1.5 km and 0.0027 about 300 m, so the girl
        // comes first and the boy's distance shows in whole kilometres as 1千米.
        lookAround(boy, at(31.2435, 121.47));
        lookAround(girl, at(31.2327, 121.47));
        pull(a);
        RecyclerView rv = list(a);
        assertEquals(2, rv.getChildCount());
        assertEquals("小C 300米 - girl", row(rv, 0));
        assertEquals("阿B 1千米 你好 boy", row(rv, 1));

        click(a, R.id.title_right);
        // choice_1 of the title button's popup narrows the list to the boy; the list is fetched
        // again, so the wait polls until one row is left.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.choice_1).performClick();
        assertTrue(TestServer.waitFor(() -> list(a).getChildCount() == 1));
        assertEquals("阿B 1千米 你好 boy", row(rv, 0));

        long now = SystemClock.uptimeMillis();
        // A tap at (10, 10) lands in the first row, now the boy's.
        rv.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 10, 10, 0));
        Intent profile = shadowOf(a).getNextStartedActivity();
        assertEquals(NIMUserInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(boy.id, new Gson().fromJson(profile.getStringExtra("json_user"), UserInfo.class).nowuser_id);
        assertEquals(4, profile.getByteExtra("source_type", (byte) 0));
        me.token = "expired"; // the server refuses the request: the spinner stops
        pull(a);
        toast("登录已失效");

        // Refusing the location still opens the screen, which then shows the location-failure
        // toast.
        around(main, here, false);
        toast("定位失败");
    }
}
