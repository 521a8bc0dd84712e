// PLACEHOLDER until the chat branch lands
package com.elnovia.newim.manager;

import com.elnovia.newim.model.IMFriendInfo;

/** Friend list: knows no friend yet. */
public class NIMFriendInfoManager {
    private static final NIMFriendInfoManager instance = new NIMFriendInfoManager();

    public static NIMFriendInfoManager getInstance() {
        return instance;
    }

    public IMFriendInfo getFriendUser(long user_id) {
        return null;
    }

    public IMFriendInfo getFriendReqInfo(long user_id) {
        return null;
    }
}
