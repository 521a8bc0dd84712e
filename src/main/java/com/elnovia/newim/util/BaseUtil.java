package com.elnovia.newim.util;

public class BaseUtil {
    /** Server clock minus local clock, in ms, taken from the login reply. */
    private static long serverTimeOffset;

    public static void SetServerTime(long server_time) {
        serverTimeOffset = server_time - System.currentTimeMillis();
    }

    /** The server's current time in ms. */
    public static long GetServerTime() {
        return System.currentTimeMillis() + serverTimeOffset;
    }
}
