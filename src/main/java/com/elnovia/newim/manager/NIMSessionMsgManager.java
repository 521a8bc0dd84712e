package com.elnovia.newim.manager;

import com.elnovia.newim.qbdb.manager.BaseManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

/** Chat messages M kept per session (the other user, the group) in lists, and as rows T in the database. */
public abstract class NIMSessionMsgManager<T, K, M> extends BaseManager<T, K> {
    private final HashMap<Long, ArrayList<M>> session_lists = new HashMap<>();
    protected final Gson gson = new Gson();

    /** The session's list; a new one is filled by onNewList first. */
    protected ArrayList<M> list(long session_id) {
        ArrayList<M> list = session_lists.get(session_id);
        if (list == null) {
            list = new ArrayList<>();
            session_lists.put(session_id, list);
            onNewList(session_id);
        }
        return list;
    }

    protected void onNewList(long session_id) {
    }
}
