/*
 * Callback that observers implement to receive an event id with two untyped parameters.
 */
package com.elnovia.newim.util;

public interface IDataObserver {
    void OnChange(int eventID, Object param1, Object param2);
}
