/*
 * Reads the saved password and clears the saved login. Both need AppUtil.SetContext to have run
 * first, because prefs() takes its context from there.
 */
package com.elnovia.newim.util;

import android.content.Context;
import android.content.SharedPreferences;

/** The saved login ("login_info" preferences, password under "password_<user id>"). */
public class SharedPreferenceUtil {
    private static SharedPreferences prefs() {
        return AppUtil.GetContext().getSharedPreferences("login_info", Context.MODE_PRIVATE);
    }

    public static String getUserPassword(long userId) {
        // Returns "" when no password is stored for this user.
        return prefs().getString("password_" + userId, "");
    }

    public static void clearLoginInfo() {
        // Removes every key in "login_info", not only one user's entry; apply writes to disk in
        // the background.
        prefs().edit().clear().apply();
    }
}
