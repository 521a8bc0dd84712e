/*
 * Shows a web page in an in-app WebView and lets the app's own pages call back into native code.
 * initView sets up the view and adds two JavaScript bridges only when the start URL is an own
 * page. It also routes the page's file picker through a camera-or-album popup and installs a
 * client that opens each clicked link in a new web screen. When an own page finishes loading, the
 * user's identity is pushed into it through a javascript: call. Bridge calls rewrite the cached
 * user role, post EventBus events, open chat or login screens, or set RESULT_OK and finish. User
 * lookups started from the page report back through OnChange, which only reaches this activity
 * between onResume and onPause.
 */
package com.elnovia.newim.activity.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mabeijianxi.smallvideorecord2.Log;
import com.elnovia.newim.activity.CodeLoginActivity;
import com.elnovia.newim.activity.DataBindBaseActivity;
import com.elnovia.newim.activity.NIMChatScActivity;
import com.elnovia.newim.app.NavHelper;
import com.elnovia.newim.configure.Constants;
import com.elnovia.newim.constdef.NetConstDef;
import com.elnovia.newim.event.RefreshTabEvent;
import com.elnovia.newim.event.SwitchRoleEvent;
import com.elnovia.newim.helper.PermissionHelper;
import com.elnovia.newim.manager.NIMUserInfoManager;
import com.elnovia.newim.model.IMUserInfo;
import com.elnovia.newim.model.UserInfo;
import com.elnovia.newim.netcenter.NetCenter;
import com.elnovia.newim.processor.GlobalProcessor;
import com.elnovia.newim.processor.UserInfoGetProcessor;
import com.elnovia.newim.util.ACache;
import com.elnovia.newim.util.CodeUtils;
import com.elnovia.newim.util.DataObserver;
import com.elnovia.newim.util.IDataObserver;
import com.elnovia.newim.util.Logger;
import com.elnovia.newim.util.PhotoUtils;
import com.elnovia.newim.views.SelectPhotoWayPopup;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.yegm.im.R;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;

/**
 * Base web screen that subclasses can extend by calling setUrl before initView or by replacing
 * setWebViewClient.
 */
public class BaseWebviewActivity extends DataBindBaseActivity implements IDataObserver {

    private static final String TAG = BaseWebviewActivity.class.getSimpleName();
    /**
     * Cleared by bridge calls that are about to close the screen, so that a link clicked in the
     * meantime does not open yet another web screen.
     */
    private boolean canLoadUrl = true;
    protected WebView webview;
    /**
     * Read from the "USERINFO" cache in initView. Bridge methods change its type and write it
     * back, and onPageFinished reads its token, so it must already be cached when this screen
     * opens.
     */
    protected UserInfo mUserInfo;
    private View titleLayout;
    private TextView tvTitle;
    /**
     * Comes from setUrl, or else from the "url" intent extra. refresh always reloads this URL, not
     * the page currently shown.
     */
    private String mUrl;
    /**
     * Written both when a lookup request is sent (searchuserwithid) and when its answer arrives
     * (OnChange event 8). sendMessage reads whichever of the two came last.
     */
    private boolean getImUserSuccess = false;
    /**
     * Id of the user from the last lookup that was sent. The answer is stored under this id.
     */
    private long toUserId = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // webview is assigned only in initView, so this load depends on initView having run inside
        // super.onCreate.
        webview.loadUrl(getUrl());
    }

    @Override
    public int getLayoutId() {
        // The layout must contain webView and title_bar, with title_back and title_txt inside it.
        // It must also have title_right, which the share button looks up later.
        return R.layout.activity_webview_common;
    }

    @Override
    public void initView() {
        // Only falls back to the intent extra when a subclass has not already set a URL through
        // setUrl.
        if(TextUtils.isEmpty(mUrl)){
            mUrl = getIntent().getStringExtra("url");
        }
        mUserInfo = (UserInfo) ACache.get(this).getAsObject("USERINFO");
        webview = findViewById(R.id.webView);
        titleLayout = findViewById(R.id.title_bar);
        ImageView ivBack = titleLayout.findViewById(R.id.title_back);
        tvTitle = titleLayout.findViewById(R.id.title_txt);
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Pages are fetched from the network on every load.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 关闭webview中缓存

        // The check is made once, against the start URL. Links never navigate this WebView; each
        // one opens its own screen, which runs the same check on its own URL.
        if (isOwnPage(mUrl)) { // the bridges are for the app's own pages only
            webview.addJavascriptInterface(new JSHandler(), "fromApp");
            webview.addJavascriptInterface(new ShareJSHandler(), "shareFromApp");
        }
        // One client instance serves every file-chooser request for the life of the page.
        webview.setWebChromeClient(new WebChromeClient() {
            // set once the user picks camera or album, so dismissing the popup does not cancel the upload
            boolean selectWay = false;

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                Log.d("onShowFileChooser", "onShowFileChooser");
                // The pending callback must get exactly one answer. Closing the popup without a
                // choice, a camera permission denial, or onActivityResult each give that answer
                // and then clear the field.
                mUploadMessageForAndroid5 = filePathCallback;

                mSelectPhotoWayPopup = new SelectPhotoWayPopup(BaseWebviewActivity.this).setOnSelectPhotoWayClickListener(new SelectPhotoWayPopup.OnSelectPhotoClickListener() {
                    @Override
                    public void onCameraClick() {
                        selectWay = true;
                        checkCameraPermission();
                    }

                    @Override
                    public void onAlbumClick() {
                        selectWay = true;
                        takePhotoByAlbum();
                    }
                });
                // Reset on each request because the flag lives in the shared client and would
                // otherwise keep the value from an earlier pick.
                selectWay = false;
                mSelectPhotoWayPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Closing the popup without choosing sends an empty array, so the page's
                        // file input is released and can be used again.
                        if (!selectWay) {
                            mUploadMessageForAndroid5.onReceiveValue(new Uri[0]);
                            mUploadMessageForAndroid5 = null;
                        }
                    }
                });
                mSelectPhotoWayPopup.showPopupWindow();
                // Returning true tells the WebView that the app handles the chooser and will
                // answer through the callback.
                return true;
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                tvTitle.setText(title);
            }
        });
        // Kept as a separate call so a subclass can install its own client in place of
        // BaseWebViewClient.
        setWebViewClient();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    protected void setWebViewClient() {
        webview.setWebViewClient(new BaseWebViewClient());
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void loadData() {

    }

    /**
     * Event codes from DataObserver. 1 is a network status change, 8 is the result of a user-info
     * request, and 4 is a network error. Events that arrive while the activity is paused are not
     * received.
     */
    @Override
    public void OnChange(int nType, Object wParam, Object lParam) {
        switch (nType) {
            case 1:
                NetConstDef.E_NET_STATUS netstatus = (NetConstDef.E_NET_STATUS) wParam; //网络状态参数
                // Any status other than closed or disconnected does not stop here. It carries on
                // into the event-8 handling with the same parameters.
                if (NetConstDef.E_NET_STATUS.CLOSED == netstatus || NetConstDef.E_NET_STATUS.DISCONNECT == netstatus) {
                    break;
                }
                // falls through to the user info result handling
            case 8:
                // The answer to the request sets the final success flag. A non-Boolean lParam
                // leaves the flag unchanged.
                if (lParam instanceof Boolean) {
                    getImUserSuccess = (Boolean) lParam;
                    if ((Boolean) lParam) {
                        IMUserInfo userInfo = (IMUserInfo) wParam;
                        if (userInfo ==null) {
                            return;
                        }
                        Log.d(TAG, "OnChange userId=" + userInfo.getUserId());
                        // The user's own record is not stored under the requested id.
                        if (userInfo.userId == NIMUserInfoManager.getInstance().GetSelfUserId()) {
                            return;
                        }
                        // The record is filed under the id the page asked for. For example, after
                        // searchuserwithid(42), a successful answer is stored as user 42, which
                        // lets sendMessage open a chat with that user.
                        userInfo.setUserId(toUserId);
                        NIMUserInfoManager.getInstance().AddIMUser(toUserId, userInfo, true);
                    }
                }
                break;
            case 4:
                Logger.error(TAG, "EVENT_NET_ERROR");
                break;
            default:
                break;
        }
    }


    /**
     * Bridge exposed to JavaScript as "fromApp". Its calls do not arrive on the UI thread, so
     * anything that touches views is posted through runOnUiThread.
     */
    public class JSHandler {
        @JavascriptInterface
        public int getUserInfo() {
            // Returns the constant 1. A page can call this to find out whether the bridge exists.
            return 1;
        }

        @JavascriptInterface
        public int fromApp() {
            return 1;
        }

        @JavascriptInterface
        public void jsquit(String res) {
            // Empties the whole cache, including USERINFO, before going back to code login.
            ACache aCache = ACache.get(BaseWebviewActivity.this);
            aCache.clear();
            NetCenter.getInstance().DisConnect();
            BaseWebviewActivity.this.finish();
            Intent intent = new Intent(BaseWebviewActivity.this, CodeLoginActivity.class);
            // Starting a new task and clearing the old one removes every screen of the current
            // task, so Back cannot return to a logged-in screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            BaseWebviewActivity.this.startActivity(intent);
        }

        @JavascriptInterface
        public void sendMessage(long fromId, long toId) {
            // Opens the chat only if the last lookup request, or its answer, succeeded. Otherwise
            // a toast is shown on the UI thread.
            if (getImUserSuccess) {
                Intent intent_sc = new Intent(BaseWebviewActivity.this, NIMChatScActivity.class);
                intent_sc.putExtra("id", toId);
                startActivity(intent_sc);
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(BaseWebviewActivity.this, "获取用户信息失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }

        @JavascriptInterface
        public void jsloginPassword(String pwd_id,String tel) {
            NavHelper.toLoginActivity(BaseWebviewActivity.this);
            // Closes this activity and the ones below it in the task that share its affinity,
            // after the login screen has been started.
            BaseWebviewActivity.this.finishAffinity();
        }

        @JavascriptInterface
        public void searchuserwithid(long userId) {
            Log.d("searchuserwithid", "userId=" + userId);
            UserInfoGetProcessor processor = GlobalProcessor.getInstance().getUser_processor();
            // true here only means the request was sent. The actual answer later arrives in
            // OnChange event 8 and replaces this flag.
            getImUserSuccess = processor.SendUserInfoRQ(String.valueOf(userId));
            if (getImUserSuccess) {
                toUserId = userId;
            }
            Log.d("searchuserwithid", "result=" + getImUserSuccess);

        }

        @JavascriptInterface
        public void noticeAppChangeStatus(int type) {
            // Set first, so that links clicked while the screen is closing are ignored.
            canLoadUrl = false;
            mUserInfo.type = type;
            ACache aCache = ACache.get(BaseWebviewActivity.this);
            aCache.put("USERINFO", mUserInfo);
            EventBus.getDefault().post(new SwitchRoleEvent(type));
            finish();
        }

        @JavascriptInterface
        public void jsselected(final String typeStr) {

            // Posted to the UI thread because webview.getUrl must be read on that thread.
            BaseWebviewActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // "work" and "recruit" close the screen only on one particular page. "study"
                    // always closes it. Any other string keeps the role unchanged but still posts
                    // it. For example, "recruit" on another page caches type 2, posts
                    // SwitchRoleEvent(2) and leaves the screen open.
                    if ("work".equals(typeStr)) {
                        mUserInfo.type = 1;
                        ACache aCache = ACache.get(BaseWebviewActivity.this);
                        aCache.put("USERINFO", mUserInfo);
                        if (webview.getUrl().contains("toresume.html")) {
                            canLoadUrl = false;
                            NavHelper.toMainActivity(BaseWebviewActivity.this,1);
                            finish();
                        }
                    } else if ("study".equals(typeStr)) {
                        canLoadUrl = false;
                        mUserInfo.type = 1;
                        ACache aCache = ACache.get(BaseWebviewActivity.this);
                        aCache.put("USERINFO", mUserInfo);
                        NavHelper.toMainActivity(BaseWebviewActivity.this);
                        finish();

                    } else if ("recruit".equals(typeStr)) {
                        mUserInfo.type = 2;
                        ACache aCache = ACache.get(BaseWebviewActivity.this);
                        aCache.put("USERINFO", mUserInfo);
                        if (webview.getUrl().contains("releasedetailslogin.html")) {
                            canLoadUrl = false;
                            NavHelper.toMainActivity(BaseWebviewActivity.this,1);
                            finish();
                        }
                    }
                    EventBus.getDefault().post(new SwitchRoleEvent(mUserInfo.type));
                }
            });
        }

        @JavascriptInterface
        public void jscallnative(int type) {
            // Only 1 and 2 change the stored role. The event still carries the raw value, so a
            // call with 3 posts SwitchRoleEvent(3) while the cached role stays as it was.
            if (type == 1) {
                mUserInfo.type = 1;
            } else if (type == 2) {
                mUserInfo.type = 2;
            }
            ACache aCache = ACache.get(BaseWebviewActivity.this);
            aCache.put("USERINFO", mUserInfo);
            EventBus.getDefault().post(new SwitchRoleEvent(type));
            returnSuccess();
        }

        @JavascriptInterface
        public void refreshdatum(int userid){
            // Posts a tab refresh and leaves this screen open.
            EventBus.getDefault().post(new RefreshTabEvent(3));
        }
        @JavascriptInterface
        public void refreshpostlist(int userid) {
            // A parent that started this screen for a result sees RESULT_OK. In this class,
            // results for REQUEST_OPEN reload the page.
            returnSuccess();
        }

        @JavascriptInterface
        public void refreshresume(int userid) {
            returnSuccess();
        }

        @JavascriptInterface
        public void closecompanybasicinformation(int userid) {
            // The parent skips its reload when it is showing basicinformation.html,
            // companyhome.html or teamintroduction.html, which seem to be the pages these close
            // calls belong to.
            canLoadUrl = false;
            returnSuccess();
        }

        @JavascriptInterface
        public void onSendZoneMessageSuccess(){
            canLoadUrl = false;
            // Refreshes tab 0 and closes the screen without setting a result.
            EventBus.getDefault().post(new RefreshTabEvent(0));
            finish();
        }

        @JavascriptInterface
        public void closecompanycompanyhome(int userid) {

            canLoadUrl = false;
            returnSuccess();
        }

        @JavascriptInterface
        public void closecompanyteamintroduction(int userid) {
            canLoadUrl = false;
            returnSuccess();
        }

    }

    /**
     * A second bridge, named "shareFromApp". The page passes share JSON that uses the type-1 key
     * names.
     */
    public class ShareJSHandler {

        @JavascriptInterface
        public void jsshareContent(final String jsonStr) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    handleShareJson(jsonStr, 1);
                }
            });
        }
    }


    /**
     * Returns true for every key code. On Back it steps back in the page history when there is
     * history, so it never closes the screen itself.
     */
    public boolean clickBack(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webview.canGoBack()) {
                webview.goBack();
            }
            return true;
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration is tied to the visible period and is removed again in onPause.
        DataObserver.Register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        DataObserver.Cancel(this);
    }

    public ValueCallback<Uri[]> uploadMessage;
    /**
     * The pending file-chooser callback. It is shared by the chrome client, the permission handler
     * and onActivityResult.
     */
    public ValueCallback<Uri[]> mUploadMessageForAndroid5;
    /**
     * The same request code serves both the album chooser and the camera capture, so
     * onActivityResult answers both in one case.
     */
    public final static int FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5 = 2;
    /**
     * Results under this code reload the page unless it is one of three company pages.
     */
    public final static int REQUEST_OPEN = 100;

    private void openFileChooserImplForAndroid(ValueCallback<Uri[]> filePathCallback) {

        mUploadMessageForAndroid5 = filePathCallback;

        // A system chooser over any app that can return an openable image. Its answer comes back
        // under request code 2.
        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("image/*");

        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");

        startActivityForResult(chooserIntent, FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5);

    }

    /**
     * Set only by the camera path. onActivityResult uses it when the returned intent has no data.
     */
    private Uri imageUri;
    private SelectPhotoWayPopup mSelectPhotoWayPopup;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Every result goes to the share SDK first, so share callbacks still arrive.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, intent);
        // null when the pick was cancelled or no intent came back.
        Uri result = (intent == null || resultCode != RESULT_OK) ? null : intent.getData();
        switch (requestCode) {
            case FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5: {
                if (null == mUploadMessageForAndroid5)
                    return;
                // Album data takes priority, then the camera file. For example, a camera OK with a
                // null intent delivers imageUri, and a cancel delivers an empty array.
                if(result!=null){
                    mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
                }else if (imageUri != null && resultCode == RESULT_OK) {
                    mUploadMessageForAndroid5.onReceiveValue(new Uri[]{imageUri});
                }else {
                    mUploadMessageForAndroid5.onReceiveValue(new Uri[0]);
                }
                // Both are cleared so the next chooser request starts fresh.
                mUploadMessageForAndroid5 = null;
                imageUri = null;
                break;
            }
            case REQUEST_OPEN:
                // getUrl here is the WebView's current page, not the mUrl field.
                if (!((webview.getUrl().contains("basicinformation.html")) || (webview.getUrl().contains("companyhome.html")) || (webview.getUrl().contains("teamintroduction.html")))) {
                    if (resultCode == RESULT_OK) {
                        refresh();
                    }
                }
                break;
            default:

                break;
        }
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }

    public void returnSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    public void refresh() {
        // Posted to the UI thread because it is called from bridge threads as well as from
        // onActivityResult.
        if (webview != null) {
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webview.loadUrl(getUrl());
                }
            });
        }
    }

    /**
     * Keeps each page on a single URL. Any link opens a new common web screen, or is dropped once
     * canLoadUrl is false.
     */
    public class BaseWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (canLoadUrl) {
                NavHelper.toCommonWebActivity(BaseWebviewActivity.this, url);
            }
            // Always true, so this WebView never follows a link itself.
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Only the build detail page gets the share button in the title bar.
            if (url.contains("build/detail.html")) {
                showTitleBarShareBtn();
            }
            if (!isOwnPage(url)) { // the user's token goes to the app's own pages only
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject();
                // The user id is the token, then "GUF_", then nowuser_id. For example, token "abc"
                // with id 7 gives "abcGUF_7". The password is the MD5 of the token, the id and a
                // fixed suffix.
                final String user_id = mUserInfo.token + "GUF_" + mUserInfo.nowuser_id;
                final String key = CodeUtils.MD5(mUserInfo.token + mUserInfo.nowuser_id + "SALT_PLACEHOLDER");
                jsonObject.put("userid", user_id);
                jsonObject.put("password", key);
                jsonObject.put("http", Constants.HTTP_BASE); // where the page uploads its pictures
                // The JSON text is inserted as an object literal argument, so the page must define
                // a global getUserInfo function.
                webview.loadUrl("javascript:getUserInfo(" + jsonObject + ")");
            } catch (JSONException e) {
                // Only the put calls can throw here. The error is logged and nothing is injected.
                e.printStackTrace();
            }
        }
    }

    /** The app's local pages and those of its server. */
    private static boolean isOwnPage(String url) {
        // null never matches. Local asset pages and pages under the app's HTTP base count as own
        // pages.
        return url != null && (url.startsWith("file:///android_asset/") || url.startsWith(Constants.HTTP_BASE));
    }

    private void takePhotoByCamera() {
        // The file is named after the current thread time in milliseconds and placed at the root
        // of external storage.
        File fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/" + SystemClock.currentThreadTimeMillis() + ".jpg");
        imageUri = Uri.fromFile(fileUri);
        if (Build.VERSION.SDK_INT >= 24) {
            imageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", fileUri);
        }
        // Uses the chooser request code so that onActivityResult delivers imageUri to the page.
        PhotoUtils.takePicture(this, imageUri  , FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5);
    }

    private void takePhotoByAlbum() {
        // Passes on the callback that is already pending, so the album result answers the same
        // file input.
        openFileChooserImplForAndroid(mUploadMessageForAndroid5);
    }

    private void checkCameraPermission() {
        // Request code 4. A denial answers the page with an empty array so its input is released.
        new PermissionHelper(this).requestPermission(4, new PermissionHelper.OnPermissionGrantListener() {
            @Override
            public void onPermissionGranted(int permissionReqCode) {
                takePhotoByCamera();
            }

            @Override
            public void onPermissionsDenied(int permissionReqCode) {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[0]);
                mUploadMessageForAndroid5 = null;
            }
        });
    }
    private void showTitleBarShareBtn() {
        final TextView shareTextView = findViewById(R.id.title_right);
        if (shareTextView != null) {
            shareTextView.setVisibility(View.VISIBLE);
            shareTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // evaluateJavascript hands back the function's return value JSON-encoded, so a
                    // string comes back quoted and escaped. That is why this path uses type 2,
                    // which strips the escaping.
                    webview.evaluateJavascript("javascript:getsharejson()", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String jsonStr) {
                            handleShareJson(jsonStr, 2);
                        }
                    });
                }
            });
        }
    }

    private JSONObject parseShareJsonType(String jsonStr) {
        JSONObject contentObj = null;
        try {
            // Returns null when the text is not a JSON object. The caller shows a toast in that
            // case.
            contentObj = new JSONObject(jsonStr);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return contentObj;
    }

    private void handleShareJson(final String jsonStr, final int objType) {

        Log.d("handleShareJson", jsonStr);
        // Backslashes are removed for both types. For type 2, "\"{\\\"url\\\":\\\"u\\\"}\""
        // becomes "\"{"url":"u"}\"", and substring then drops the outer quotes.
        String subStr =jsonStr.replaceAll("\\\\","");
        JSONObject contentObj = parseShareJsonType(objType == 2 ? subStr.substring(1, subStr.length()-1) : subStr);
        if (contentObj == null) {
            Toast.makeText(BaseWebviewActivity.this, "数据获取失败", Toast.LENGTH_SHORT).show();
            return;
        }
        String url = null, title = null, desc = null, imgUrl = null;
        // Type 1 comes from the share bridge and type 2 from the title button. They use different
        // key names.
        if (objType == 1) {
            try {
                url = contentObj.getString("url");
                title = contentObj.getString("headLine");
                desc = contentObj.getString("description");
                imgUrl = contentObj.getString("imgurl");
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        } else {
            try {
                url = contentObj.getString("url");
                title = contentObj.getString("title");
                desc = contentObj.getString("content");
                imgUrl = contentObj.getString("imgUrl");
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
        // A missing url, title or description stops the share. A missing image falls back to the
        // launcher icon.
        if (url == null || title == null || desc == null) {
            Toast.makeText(BaseWebviewActivity.this, "数据获取失败", Toast.LENGTH_SHORT).show();
            return;
        }

        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(desc);
        if (!TextUtils.isEmpty(imgUrl)) {
            web.setThumb(new UMImage(BaseWebviewActivity.this, imgUrl));
        } else {
            web.setThumb(new UMImage(BaseWebviewActivity.this, R.mipmap.ic_launcher));
        }
        // Opens the share panel with six platforms. Only success and failure get a toast.
        new ShareAction(BaseWebviewActivity.this)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.DOUBAN)
                .withMedia(web).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                Toast.makeText(BaseWebviewActivity.this, "分享成功", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                Toast.makeText(BaseWebviewActivity.this, String.format("分享失败, %s", throwable.getMessage()), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }
        }).open();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // webview is null only if initView never ran.
        if (null != webview) {
            // 停止加载
            this.webview.stopLoading();
            // 清除缓存
            this.webview.clearCache(true);
            // 清除历史记录
            this.webview.clearHistory();
            // 销毁WebView的所有内容
            this.webview.destroy();
        }

    }
}
