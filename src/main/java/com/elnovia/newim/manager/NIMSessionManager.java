package com.elnovia.newim.manager;

/**
 * Chat sessions: a store or official account chat's session id is the store / account id itself,
 * so the mapping both ways is the identity (the message tables are keyed by those ids).
 */
public class NIMSessionManager {
    private static final NIMSessionManager instance = new NIMSessionManager();
    private long cur_session;

    public static NIMSessionManager getInstance() {
        return instance;
    }

    /** @param toSession true: store id → session id; false: session id → store id */
    public long setStoreId(long id, boolean toSession) {
        return id;
    }

    /** The session on screen (0 = none). */
    public void SetCurSession(long session_id) {
        cur_session = session_id;
    }
}
