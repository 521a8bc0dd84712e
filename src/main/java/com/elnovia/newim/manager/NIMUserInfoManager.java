/*
 * Holds the logged-in user's id and a map of user profiles that is filled on demand and backed by
 * the database behind UserInfoDBManager. A lookup checks the map first, then loads from the
 * database and caches any hit. Adding a profile puts it in the map and, unless told not to, writes
 * it to the database as well. The own profile is found through the same lookup, so SetSelfUserId
 * has to run before getSelfUser or GetSelfUserName can return it.
 */
package com.elnovia.newim.manager;

import android.text.TextUtils;

import com.elnovia.newim.model.IMUserInfo;
import com.elnovia.newim.qbdb.manager.UserInfoDBManager;

import java.util.HashMap;

/**
 * The logged-in user's id and the profiles seen so far, kept in the database too.
 */
public class NIMUserInfoManager {
    /**
     * Created on first use inside the synchronized getInstance, so concurrent first callers still
     * share one instance.
     */
    private static NIMUserInfoManager instance;

    private long self_user_id = -1;
    private final HashMap<Long, IMUserInfo> users = new HashMap<>();
    private final UserInfoDBManager dbManager = new UserInfoDBManager();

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
        IMUserInfo user = users.get(user_id);
        // Negative ids never reach the database. A database miss is not cached, so each later call
        // for an absent id queries the database again and returns null.
        if (user == null && user_id >= 0) {
            user = dbManager.getAbstractDao().load(user_id);
            if (user != null) {
                users.put(user_id, user);
            }
        }
        return user;
    }

    public void AddIMUser(long user_id, IMUserInfo user) {
        AddIMUser(user_id, user, true);
    }

    /** save: also store it in the database. */
    public synchronized void AddIMUser(long user_id, IMUserInfo user, boolean save) {
        users.put(user_id, user);
        if (save) {
            dbManager.insertOrReplace(user);
        }
    }
}
