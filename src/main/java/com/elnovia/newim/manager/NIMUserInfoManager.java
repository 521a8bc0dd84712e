package com.elnovia.newim.manager;

import android.text.TextUtils;

import com.elnovia.newim.model.IMUserInfo;

import java.util.HashMap;

/**
 * The logged-in user's id and the profiles seen so far.
 */
public class NIMUserInfoManager {
    private static NIMUserInfoManager instance;

    private long self_user_id = -1;
    private final HashMap<Long, IMUserInfo> users = new HashMap<>();

    public static synchronized NIMUserInfoManager getInstance() {
        if (instance == null) {
            instance = new NIMUserInfoManager();
        }
        return instance;
    }

    /** Negative before any login. */
    public long GetSelfUserId() {
        return self_user_id;
    }

    public void SetSelfUserId(long user_id) {
        self_user_id = user_id;
    }

    public IMUserInfo getSelfUser() {
        return getIMUser(self_user_id);
    }

    /** The own nickname, else the user name, else "". */
    public String GetSelfUserName() {
        IMUserInfo self = getSelfUser();
        if (self == null) {
            return "";
        }
        return !TextUtils.isEmpty(self.nickName) ? self.nickName : (self.user_name == null ? "" : self.user_name);
    }

    public synchronized IMUserInfo getIMUser(long user_id) {
        return users.get(user_id);
    }

    public void AddIMUser(long user_id, IMUserInfo user) {
        AddIMUser(user_id, user, true);
    }

    public synchronized void AddIMUser(long user_id, IMUserInfo user, boolean save) {
        users.put(user_id, user);
    }
}
