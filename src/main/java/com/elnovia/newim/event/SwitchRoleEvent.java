package com.elnovia.newim.event;

/**
 * The user's role changed to type (1 job seeker, 2 recruiter, as UserInfo.type).
 */
public class SwitchRoleEvent {
    private int mType;

    public int getType() {
        return mType;
    }

    public SwitchRoleEvent(int type) {
        mType = type;
    }
}
