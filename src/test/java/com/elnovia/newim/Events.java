package com.elnovia.newim;

import com.elnovia.newim.util.DataObserver;
import com.elnovia.newim.util.IDataObserver;

import java.util.ArrayList;
import java.util.List;

/** Records DataObserver events; register it in @Before and cancel it in @After. */
public class Events implements IDataObserver {
    public final List<Object[]> list = new ArrayList<>();

    @Override
    public void OnChange(int eventID, Object param1, Object param2) {
        list.add(new Object[]{eventID, param1, param2});
    }

    public Object[] last(int eventID) {
        for (int i = list.size() - 1; i >= 0; i--) {
            if ((int) list.get(i)[0] == eventID) {
                return list.get(i);
            }
        }
        return null;
    }

    /** Waits for the event (running the main looper), returns {id, value1, value2} or null, and clears the record. */
    public Object[] await(int eventID) {
        TestServer.waitFor(() -> last(eventID) != null);
        Object[] event = last(eventID);
        list.clear();
        return event;
    }

    public Events register() {
        DataObserver.Register(this);
        return this;
    }
}
