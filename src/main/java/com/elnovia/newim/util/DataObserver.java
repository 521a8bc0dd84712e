/*
 * Delivers app events through one shared static list of observers. A call made off the main thread
 * is re-posted to the main looper, so every OnChange runs there in the order the observers
 * registered.
 */
package com.elnovia.newim.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's event bus: observers register once and get every event on the main thread.
 */
public class DataObserver {
    /**
     * Iteration works on a snapshot, so an observer may register or cancel from inside OnChange
     * without breaking the loop in Notify.
     */
    private static final CopyOnWriteArrayList<IDataObserver> observers = new CopyOnWriteArrayList<>();
    private static Handler mainHandler;

    public static void Register(IDataObserver observer) {
        observers.addIfAbsent(observer);
    }

    public static void Cancel(IDataObserver observer) {
        observers.remove(observer);
    }

    public static void Notify(final int eventID, final Object value1, final Object value2) {
        // Off the main thread, the call is posted and Notify runs again on the main thread, where
        // this check passes.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Notify(eventID, value1, value2);
                }
            });
            return;
        }
        // Registering the same observer twice leaves one entry, so it is called once per event.
        for (IDataObserver observer : observers) {
            observer.OnChange(eventID, value1, value2);
        }
    }
}
