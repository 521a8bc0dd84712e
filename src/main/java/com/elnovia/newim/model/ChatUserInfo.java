/*
 * Pairs a chat user's nickname and jid with an avatar held only through a WeakReference, so the
 * bitmap can be reclaimed.
 */
package com.elnovia.newim.model;

import android.graphics.Bitmap;

import java.lang.ref.WeakReference;

public class ChatUserInfo {
    /**
     * 消息头像
     */
    public WeakReference<Bitmap> bmpAvatar;
    /**
     * 昵称
     */
    public String nickName;
    /**
     * 消息用户Id
     */
    public String jid;

    public int friendType;

    public ChatUserInfo(Bitmap bmpAvatar, String nickName, String jid) {
        this.bmpAvatar = new WeakReference<>(bmpAvatar);
        this.nickName = nickName;
        this.jid = jid;
    }

    /**
     * Returns null once the bitmap has been garbage collected, so callers must check before
     * drawing it.
     */
    public Bitmap getAvatar() {
        return bmpAvatar.get();
    }
}
