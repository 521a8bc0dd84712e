/*
 * Hosts a page in a Tencent WebView for the tab fragments below, which set the URL in their
 * onInitView before calling this one. onCreateView reads the cached user, onInitView serialises
 * that user and configures the view, and onViewCreated loads the URL. After each load the client
 * passes login fields to the page's scripts. The page calls back through the "fromApp" object,
 * whose role switch updates the cache and posts a SwitchRoleEvent.
 */
package com.elnovia.newim.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.elnovia.newim.activity.NIMChatScActivity;
import com.elnovia.newim.app.NavHelper;
import com.elnovia.newim.event.SwitchRoleEvent;
import com.elnovia.newim.model.UserInfo;
import com.elnovia.newim.util.ACache;
import com.elnovia.newim.util.CodeUtils;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.yegm.im.R;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseWebViewFragment extends BaseFragment {

    private WebView mWebView;
    private View titleLayout;
    /**
     * Set by subclasses before onViewCreated loads it, and reloaded by them on their refresh
     * events.
     */
    private String mUrl;
    /**
     * JSON snapshot of mUserInfo that userInfo() hands to the page; Gson writes the text null when
     * no user is cached, and jsselected rewrites it after a role change.
     */
    private String mUserInfoJson;
    protected UserInfo mUserInfo;

    @Override
    protected void onInitView(View rootView) {
        mWebView = findView(R.id.webView);
        // userInfo
        mUserInfoJson = new Gson().toJson(mUserInfo);

        initWebView();
    }

    private void initWebView() {
        // Web设置
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);// 缩放占满整个 WebView
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // WebViewClient
        mWebView.setWebViewClient(new MyWebViewClient());
        // JavascriptInterface
        mWebView.addJavascriptInterface(new JSHandler(), "fromApp");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Read before the base builds the view so subclasses can branch on it in onInitView; it
        // stays null when the cache holds no USERINFO entry.
        mUserInfo = (UserInfo) ACache.get(getActivity()).getAsObject("USERINFO");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadUrl(getUrl());
    }

    /**
     * 加载 URL
     */
    public void loadUrl(String url) {
        mWebView.loadUrl(url);
    }


    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link the page follows opens in a separate web activity, and returning true
            // keeps this WebView on its current page.
            NavHelper.toCommonWebActivity(getActivity(), url);
            return true;
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            sslErrorHandler.cancel();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Runs on every finished load, before the user check, so the page gets isAppFunc(0)
            // even without a cached user.
            mWebView.loadUrl("javascript:isAppFunc(0)");

            // No cached user yet: nothing to pass to the page
            if (mUserInfo == null) {
                return;
            }

            try {
                JSONObject inputObj = new JSONObject();
                // With token "abc" and nowuser_id 42 the userid is "abcGUF_42"; the password is
                // CodeUtils.MD5 of the token, the id and a fixed suffix run together.
                String username = mUserInfo.token + "GUF_" + mUserInfo.nowuser_id;
                String password = CodeUtils.MD5(mUserInfo.token + mUserInfo.nowuser_id + "YOUR_PASSWORD_SALT");

                inputObj.put("userid", username);
                inputObj.put("password", password);
                // The JSONObject's text is inlined as a script object literal, e.g.
                // getUserInfo({"userid":"abcGUF_42","password":"..."}).
                mWebView.loadUrl("javascript:getUserInfo(" + inputObj + ")");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Registered for page scripts as the global fromApp; only methods marked JavascriptInterface
     * can be called from the page.
     */
    public class JSHandler {
        @JavascriptInterface
        public String userInfo() {
            return mUserInfoJson;
        }

        @JavascriptInterface
        public int fromApp() {
            return 1;
        }

        @JavascriptInterface
        public void sendMessage(long fromId, long toId) {
            // Opens the chat screen for toId, which is passed as the long extra "id".
            Intent intent_sc = new Intent(getActivity(), NIMChatScActivity.class);
            intent_sc.putExtra("id", toId);
            startActivity(intent_sc);
        }

        @JavascriptInterface
        public void jsselected(String typeStr) { // 选择雇主或者学生
            if (mUserInfo == null) { // no cached user to keep the role in: the tabs switch all the same
                EventBus.getDefault().post(new SwitchRoleEvent("work".equals(typeStr) ? 1 : 2));
                return;
            }
            // Only the exact string "work" selects type 1; any other value, null included, selects
            // type 2.
            if ("work".equals(typeStr)) {
                mUserInfo.type = 1;
            } else {
                mUserInfo.type = 2;
            }

            // The role is stored before the event is posted, so fragments that read USERINFO when
            // they are next created see the new role.
            ACache.get(getActivity()).put("USERINFO", mUserInfo);
            mUserInfoJson = new Gson().toJson(mUserInfo);

            // 切换角色
            EventBus.getDefault().post(new SwitchRoleEvent(mUserInfo.type));
        }
    }

}
