/*
 * Lazily created holder that keeps the self IMUserInfo and an invite string in memory only, for as
 * long as the process lives. Nothing is written to storage here.
 */
package com.elnovia.newim.manager;

import com.elnovia.newim.model.IMUserInfo;

/**
 * 缓存管理，主要管理会话保留的数据
 */

public class NIMCacheDataManager {

    private static NIMCacheDataManager instance;

    private IMUserInfo self_info;
    private String invite_info;

    public static NIMCacheDataManager getInstance() {

        if (instance == null) {
            instance = new NIMCacheDataManager();
        }
        return instance;
    }

    /**
     * Always returns true. The string is stored as given, null included.
     */
    public boolean setInviteInfo(String invite) {

        invite_info = invite;
        return true;
    }

    public String getInviteInfo() {
        return invite_info;
    }


    public void setSelf_info(IMUserInfo info) {
        self_info = info;
    }

    public IMUserInfo getSelf_info() {
        return self_info;
    }
}
