/*
 * Drives the account screens through real clicks against the server from the TestServer base:
 * registration, code and password login, resuming a saved login, logout, password and phone
 * changes, profile editing and the IM code login. Assertions check toasts, the ACache login state,
 * started screens, result codes and what the server recorded about its users. The public static
 * helpers (start, type, click, text, toast, started, cache, save) are shared with ChatTest. sms
 * requests a code and reads it back from the server's sentCodes. Each test instance draws its own
 * random phone, so users left on the shared server by earlier tests rarely collide.
 */
package com.elnovia.newim.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.elnovia.newim.TestServer;
import com.elnovia.newim.activity.ChangePhoneActivity;
import com.elnovia.newim.activity.ChangePsdActivity;
import com.elnovia.newim.activity.CodeLoginActivity;
import com.elnovia.newim.activity.GlobeSettingActivity;
import com.elnovia.newim.activity.NIMEditNameActivity;
import com.elnovia.newim.activity.NIMLoginActivity;
import com.elnovia.newim.activity.NIMSelfEditActivity;
import com.elnovia.newim.activity.NIMTabMainActivity;
import com.elnovia.newim.activity.PsdLoginActivity;
import com.elnovia.newim.activity.RegisterActivity;
import com.elnovia.newim.model.UserInfo;
import com.elnovia.newim.netcenter.NetCenter;
import com.elnovia.newim.niminterface.NIMCoreSDK;
import com.elnovia.newim.util.ACache;
import com.elnovia.newim.util.DateUtil;
import com.elnovia.newim.web.WebTest;
import com.yegm.im.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends TestServer {
    /**
     * nextInt(99999999) yields 0 to 99999998, so phones run from 13100000000 to 13199999998;
     * distinct tests usually get distinct numbers, but this is not guaranteed.
     */
    private final long phone = 13100000000L + new Random().nextInt(99999999);

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // Registering the controller with track makes endSession pause, stop and destroy the
        // screen after the test.
        return TestServer.track(Robolectric.buildActivity(cls, intent).setup());
    }

    /**
     * String.valueOf lets callers pass a long phone or an int code as is; a view that is not a
     * TextView throws ClassCastException.
     */
    public static void type(Activity a, int id, Object text) {
        ((TextView) a.findViewById(id)).setText(String.valueOf(text));
    }

    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits for the toast, then forgets it. */
    public static void toast(String text) {
        // On timeout after waitFor's 10 s, the message shows the expected text and the latest
        // toast. The reset means an identical toast in a later step must be shown again, not
        // matched from this one.
        assertTrue(text + " <> " + ShadowToast.getTextOfLatestToast(), TestServer.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast())));
        ShadowToast.reset();
    }

    public static String started(Activity a) {
        // Consumes the queued start, so a second call sees the next one; with none queued, the
        // call throws NullPointerException.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * The code is read from what the server stored for the number, so the test never depends on
     * how codes are generated.
     */
    private String sms(Activity a, long to) {
        type(a, R.id.edt_phone, to);
        click(a, R.id.btn_getCode);
        toast("发送成功");
        return server.sentCodes.get(to);
    }

    public static ACache cache() {
        // This is the same ACache store that the app reads its login state from.
        return ACache.get(RuntimeEnvironment.getApplication());
    }

    /** A saved login of the server's user, as the login screens leave it. */
    public static void save(StandInServer.User u) {
        // type 1, the phone as username and ISLOGIN set to 1 match what the login screens store,
        // so the main screen tries the IM login with this id and token.
        UserInfo info = new UserInfo();
        info.nowuser_id = u.id;
        info.token = u.token;
        info.username = String.valueOf(u.phone);
        info.type = 1;
        cache().put("ISLOGIN", 1);
        cache().put("USERINFO", info);
    }

    @Test
    public void registerThenLogInByCodeAndByPassword() {
        RegisterActivity reg = start(RegisterActivity.class, null);
        click(reg, R.id.btn_register);
        toast("请输入手机号");
        String code = sms(reg, phone);
        // This always yields a different, wrong code: 0427 parses to 427 and is typed as 428 (the
        // leading zero is dropped), and 9999 wraps to 0.
        type(reg, R.id.edt_code, (Integer.parseInt(code) + 1) % 10000);
        type(reg, R.id.edt_psd, "secret");
        click(reg, R.id.btn_register);
        toast("验证码错误");
        type(reg, R.id.edt_code, code);
        click(reg, R.id.btn_register);
        toast("注册成功");
        // After registering, the screen opens a web page for result, with this asset page in its
        // url extra.
        assertEquals("file:///android_asset/xz/xinXi.html", shadowOf(reg).getNextStartedActivityForResult().intent.getStringExtra("url"));
        assertEquals(1, cache().getAsObject("ISLOGIN"));
        // The cached login belongs to the user the server registered under this phone.
        assertEquals(server.userByPhone(phone, false).id, ((UserInfo) cache().getAsObject("USERINFO")).nowuser_id);
        // await clears the recorded events, so each later await on 25 waits for a new login and
        // cannot match this one.
        assertEquals(Boolean.TRUE, events.await(25)[1]); // the HTTP login's credentials log in to the IM server

        CodeLoginActivity byCode = start(CodeLoginActivity.class, null);
        type(byCode, R.id.edt_code, sms(byCode, phone));
        click(byCode, R.id.btn_login);
        toast("登录成功");
        assertEquals(NIMTabMainActivity.class.getName(), started(byCode));
        assertEquals(Boolean.TRUE, events.await(25)[1]);

        PsdLoginActivity byPsd = start(PsdLoginActivity.class, null);
        type(byPsd, R.id.edt_phone, phone);
        click(byPsd, R.id.btn_login);
        // With the password left empty, this toast comes before anything is sent.
        toast("请输入密码");
        type(byPsd, R.id.edt_psd, "wrong");
        click(byPsd, R.id.btn_login);
        toast("手机号或密码错误");
        type(byPsd, R.id.edt_psd, "secret");
        click(byPsd, R.id.btn_login);
        toast("登录成功");
        assertEquals(NIMTabMainActivity.class.getName(), started(byPsd));
        assertEquals(Boolean.TRUE, events.await(25)[1]);
    }

    @Test
    public void savedLoginResumesAndLogoutFromSettingsLeadsToLogin() {
        save(server.userByPhone(phone, true));
        // Only the cache written by save is in place; no login screen runs before the main screen
        // logs in to IM.
        NIMTabMainActivity main = start(NIMTabMainActivity.class, null);
        assertEquals(Boolean.TRUE, events.await(25)[1]);

        click(main, R.id.tab_mine);
        // Idling runs the work the tab switch posted, so the Mine page exists before its link is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        WebTest.link(main, 3, "app://setting"); // the Mine page's settings link
        // The link opens settings for result; the intent is kept so the result can be fed back
        // below.
        IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        GlobeSettingActivity s = start(GlobeSettingActivity.class, settings.intent);
        click(s, R.id.setting_login_out);
        // Logout first asks for confirmation; only the dialog's confirm button ends the session.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        // Settings returns 78 after logout, the same code the password and phone changes return.
        assertEquals(78, shadowOf(s).getResultCode());
        assertEquals(0, cache().getAsObject("ISLOGIN"));
        // Robolectric does not pass results between activities, so settings' result is handed to
        // the main screen by hand.
        shadowOf(main).receiveResult(settings.intent, 78, null);
        assertEquals(PsdLoginActivity.class.getName(), started(main));
        assertTrue(main.isFinishing());
        // The server removes the user from online once the IM connection closes; waitFor gives
        // this up to 10 s.
        assertTrue(TestServer.waitFor(() -> !server.online.containsKey(server.userByPhone(phone, false).id))); // the IM session ends
    }

    @Test
    public void changePasswordAndPhoneEndWithResult78() {
        StandInServer.User u = server.userByPhone(phone, true);
        // The server checks passwords against this object, so setting the field is enough, and the
        // assertion after the change reads the new value from it.
        u.password = "old";
        save(u);
        GlobeSettingActivity s = start(GlobeSettingActivity.class, null);
        click(s, R.id.change_psd_layout);
        IntentForResult psd = shadowOf(s).getNextStartedActivityForResult();
        ChangePsdActivity c = start(ChangePsdActivity.class, psd.intent);
        // The mismatched repeat is reported before the old password is checked; the
        // wrong-old-password toast appears only once the repeat matches.
        type(c, R.id.edt_psd, "bad");
        type(c, R.id.edt_psd_new, "new1");
        type(c, R.id.edt_psd_rp, "new2");
        click(c, R.id.btn_change);
        toast("两次新密码不相同");
        type(c, R.id.edt_psd_rp, "new1");
        click(c, R.id.btn_change);
        toast("原密码错误");
        type(c, R.id.edt_psd, "old");
        click(c, R.id.btn_change);
        toast("修改成功，请重新登录");
        // A successful change returns 78, the same code as logout.
        assertEquals(78, shadowOf(c).getResultCode());
        assertEquals("new1", u.password);
        // Passing 78 on makes settings return 78 itself and finish, so the chain unwinds to
        // whichever screen opened settings.
        shadowOf(s).receiveResult(psd.intent, 78, null);
        assertEquals(78, shadowOf(s).getResultCode());
        assertTrue(s.isFinishing());

        // Adding 100000000 moves the number into the 132 range (up to 13299999998), which this
        // class's base phones and ChatTest's 140 range do not use.
        long newPhone = phone + 100000000L;
        ChangePhoneActivity p = start(ChangePhoneActivity.class, null);
        assertEquals("当前手机号为：" + phone, text(p, R.id.tv_old_phone));
        type(p, R.id.edt_code, sms(p, newPhone));
        click(p, R.id.btn_change);
        toast("更换成功，请重新登录");
        assertEquals(78, shadowOf(p).getResultCode());
        // The server updates the same User object, so this reference sees the new phone.
        assertEquals(newPhone, u.phone);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes the crop's file as a device does
    public void profileEditIsSavedAndSentAndTheAvatarUploaded() throws Exception {
        StandInServer.User u = server.userByPhone(phone, true);
        // The IM session is started directly, without the login screens; the profile edits are
        // sent over it.
        NIMCoreSDK.getInstance().Start(u.id, u.token);
        // The login outcome is not checked here; the call only waits for the attempt to finish
        // before the screen opens.
        events.await(25);
        NIMSelfEditActivity e = start(NIMSelfEditActivity.class, null);

        click(e, R.id.rl_nick_name);
        IntentForResult nick = shadowOf(e).getNextStartedActivityForResult();
        NIMEditNameActivity name = start(NIMEditNameActivity.class, nick.intent);
        type(name, R.id.edt_content, "小明");
        click(name, R.id.title_right);
        // The name screen's own result code and intent are forwarded, so the profile reads exactly
        // what that screen returned.
        shadowOf(e).receiveResult(nick.intent, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
        assertEquals("小明", text(e, R.id.tv_nick_name));

        click(e, R.id.rl_sex);
        RecyclerView sexes = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list);
        // The dialog's list is never laid out by a window, so measuring and laying it out by hand
        // creates its child rows; child 1 is the second option.
        sexes.measure(0, 0);
        sexes.layout(0, 0, 400, 400);
        sexes.getChildAt(1).performClick();
        assertEquals("女", text(e, R.id.tv_sex));

        click(e, R.id.rl_birthday);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        // Confirming without scrolling keeps the picker's initial date.
        assertEquals("1990-01-01", text(e, R.id.tv_birthday));

        // The area dialog appears later, and until then getLatestDialog still returns the birthday
        // dialog, so that dialog is remembered for comparison.
        Dialog birthday = ShadowDialog.getLatestDialog();
        click(e, R.id.rl_area);
        assertTrue(TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != birthday));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        assertEquals("上海市上海市", text(e, R.id.tv_area));

        click(e, R.id.rl_signature);
        // The signature screen is not run; its result is supplied as an intent with a signature
        // extra.
        shadowOf(e).receiveResult(shadowOf(e).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("signature", "你好"));

        click(e, R.id.rl_avatar);
        IntentForResult pick = shadowOf(e).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // This is a real 20x20 PNG, because native graphics mode decodes the file as a device
        // would.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(e).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        IntentForResult crop = shadowOf(e).getNextStartedActivityForResult();
        // The crop screen is not run; copying the picked photo to the EXTRA_OUTPUT path the
        // profile chose plays its part.
        java.nio.file.Files.copy(photo.toPath(), new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath());
        shadowOf(e).receiveResult(crop.intent, Activity.RESULT_OK, null);
        toast("头像上传成功");
        // The server keeps the upload under head_, then the user id, then .png.
        assertTrue(server.files.containsKey("head_" + u.id + ".png"));
        click(e, R.id.rl_avatar); // a crop that writes an empty file fails without closing the screen
        shadowOf(e).receiveResult(shadowOf(e).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        crop = shadowOf(e).getNextStartedActivityForResult();
        // createNewFile leaves a zero-byte crop output, which must lead to the upload-failure
        // toast.
        new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).createNewFile();
        shadowOf(e).receiveResult(crop.intent, Activity.RESULT_OK, null);
        toast("头像上传失败");

        e.onBackPressed();
        // Backing out returns RESULT_OK and sends the edited fields; waitFor on the signature
        // gives them up to 10 s to reach the server before the other fields are read.
        assertEquals(Activity.RESULT_OK, shadowOf(e).getResultCode());
        assertTrue(TestServer.waitFor(() -> "你好".equals(u.signature)));
        assertEquals("小明", u.nick_name);
        // Picking child 1 in the sex dialog stored 2.
        assertEquals(2, u.sex);
        // The expected value goes through the same DateUtil conversion of the same date string.
        assertEquals(DateUtil.formatDateToLong("1990-01-01"), u.birthday);
        assertEquals("上海市", u.location_pro);
        assertEquals("上海市", u.location_city);
    }

    @Test
    public void refusedSavedLoginOpensTheImLoginByCodeWhichGoesOnToTheProfile() {
        StandInServer.User u = server.userByPhone(phone, true);
        save(u);
        // Changing the server's token after saving makes the saved token stale.
        u.token = "renewed"; // the IM refuses the saved token
        NIMTabMainActivity main = start(NIMTabMainActivity.class, null);
        // The refusal arrives over the socket, so the IM login screen is queued only after waitFor
        // has pumped the looper.
        assertTrue(TestServer.waitFor(() -> shadowOf(main).peekNextStartedActivityForResult() != null));
        IntentForResult im = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(NIMLoginActivity.class.getName(), im.intent.getComponent().getClassName());
        NIMLoginActivity l = start(NIMLoginActivity.class, im.intent);
        ((EditText) l.findViewById(R.id.edt_phone)).getText().append("+ " + phone); // only the digits stay
        click(l, R.id.btn_getCode);
        assertTrue(TestServer.waitFor(() -> text(l, R.id.btn_getCode).matches("\\d+s"))); // the 60 s countdown
        // The code is stored under the bare number, which shows the field dropped the plus and the
        // space.
        String code = server.sentCodes.get(phone);
        type(l, R.id.edt_code, "12");
        click(l, R.id.btn_login);
        toast("请输入4位验证码");
        // Zero-padding to four digits passes the length check, so it is the code itself that is
        // rejected: 0427 becomes 0428, and 9999 becomes 0000.
        type(l, R.id.edt_code, String.format("%04d", (Integer.parseInt(code) + 1) % 10000));
        click(l, R.id.btn_login);
        toast("登录失败，请检查验证码是否正确");
        type(l, R.id.edt_code, code);
        click(l, R.id.btn_login);
        assertTrue(TestServer.waitFor(() -> shadowOf(l).peekNextStartedActivityForResult() != null));
        IntentForResult edit = shadowOf(l).getNextStartedActivityForResult();
        assertEquals(NIMSelfEditActivity.class.getName(), edit.intent.getComponent().getClassName());
        // The extra first=true goes with the profile screen opened after this IM login.
        assertTrue(edit.intent.getBooleanExtra("first", false));
        shadowOf(l).receiveResult(edit.intent, Activity.RESULT_OK, null);
        // The login screen passes the profile's RESULT_OK on as its own and finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(l).getResultCode());
        assertTrue(l.isFinishing());
        NetCenter.getInstance().DisConnect(); // the next start logs in with what the IM accepted, asking no code
        // Clearing the record means the await below sees only the new main screen's login.
        events.list.clear();
        start(NIMTabMainActivity.class, null);
        assertEquals(Boolean.TRUE, events.await(25)[1]);
        shadowOf(main).receiveResult(im.intent, Activity.RESULT_CANCELED, null); // backing out of the IM login instead
        // The main screen that received the cancel falls back to the code login and finishes.
        assertEquals(CodeLoginActivity.class.getName(), started(main));
        assertTrue(main.isFinishing());
    }
}
