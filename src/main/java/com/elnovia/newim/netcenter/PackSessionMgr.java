/*
 * Numbers requests from one atomic counter: the first call returns 1, then 2, 3 and so on, and the
 * count wraps negative after Integer.MAX_VALUE.
 */
package com.elnovia.newim.netcenter;

import java.util.concurrent.atomic.AtomicInteger;

/** Numbers every request's S_RQ_HEAD.pack_session_id. */
public class PackSessionMgr {
    private static final PackSessionMgr instance = new PackSessionMgr();
    private final AtomicInteger session_id = new AtomicInteger();

    public static PackSessionMgr getInstance() {
        return instance;
    }

    public int GetPackSessionID() {
        return session_id.incrementAndGet();
    }
}
