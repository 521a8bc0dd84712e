package com.elnovia.newim.niminterface;

import android.text.TextUtils;

import com.elnovia.newim.manager.NIMMomentsManager;
import com.elnovia.newim.manager.NIMEscMsgManager;
import com.elnovia.newim.manager.NIMOcMsgManager;
import com.elnovia.newim.manager.NIMRedPacketManager;
import com.elnovia.newim.manager.NIMStoreListManager;
import com.elnovia.newim.manager.NIMUserInfoManager;
import com.elnovia.newim.model.IMUserInfo;
import com.elnovia.newim.netcenter.NetCenter;
import com.elnovia.newim.processor.GlobalProcessor;
import com.elnovia.newim.util.DataObserver;

/**
 * Entry of the IM SDK: Start logs a user in (connecting when needed), then fetches the own profile
 * and fires event 25 (Boolean logged in, Boolean profile exists).
 */
public class NIMCoreSDK {
    private static NIMCoreSDK instance;
    private boolean waitingSelfInfo;

    public static synchronized NIMCoreSDK getInstance() {
        if (instance == null) {
            instance = new NIMCoreSDK();
        }
        return instance;
    }

    public void SetNetDelegate(INIMNetDelegate delegate) {
        NetCenter.getInstance().SetNetDelegate(delegate);
    }

    public void Start(long user_id, String token) {
        NIMUserInfoManager.getInstance().SetSelfUserId(user_id);
        GlobalProcessor.getInstance().getSys_processor().sendLoginRQ(token);
    }

    /** The login reply arrived. */
    public void OnLoginResult(boolean ok) {
        INIMNetDelegate delegate = NetCenter.getInstance().GetNetDelegate();
        if (!ok) {
            DataObserver.Notify(25, false, false);
            if (delegate != null) {
                delegate.OnNeedLogin();
            }
            return;
        }
        NetCenter.getInstance().SetLogined(true);
        if (delegate != null) {
            delegate.OnLogined();
        }
        // the per-user caches load here, once the database is open and the user is known
        NIMStoreListManager.getInstance().init();
        NIMEscMsgManager.getInstance().init();
        NIMOcMsgManager.getInstance().init();
        NIMRedPacketManager.getInstance().init();
        GlobalProcessor.getInstance().GetScProcessor().GetOfflineMsg();
        GlobalProcessor.getInstance().getOfficialProcessor().GetOfflineMsg();
        GlobalProcessor.getInstance().getGc_processor().GetGroupList();
        NIMMomentsManager.getInstance().init();
        long self = NIMUserInfoManager.getInstance().GetSelfUserId();
        waitingSelfInfo = GlobalProcessor.getInstance().getUser_processor().SendUserInfoRQ(String.valueOf(self));
    }

    /**
     * A profile reply arrived (null when the lookup failed).
     * @return true when it was the own profile fetched after login
     */
    public boolean OnSelfInfo(IMUserInfo user) {
        if (!waitingSelfInfo || user != null && user.userId != NIMUserInfoManager.getInstance().GetSelfUserId()) {
            return false;
        }
        waitingSelfInfo = false;
        DataObserver.Notify(25, true, user != null && !TextUtils.isEmpty(user.nickName));
        INIMNetDelegate delegate = NetCenter.getInstance().GetNetDelegate();
        if (delegate != null) {
            delegate.OnUpdateFinished();
        }
        return true;
    }

    /** The same user logged in elsewhere: the server closes this connection. */
    public void OnKicked(String reason) {
        NetCenter.getInstance().DisConnect();
        DataObserver.Notify(12289, reason, null);
        INIMNetDelegate delegate = NetCenter.getInstance().GetNetDelegate();
        if (delegate != null) {
            delegate.OnKicked(reason);
        }
    }
}
