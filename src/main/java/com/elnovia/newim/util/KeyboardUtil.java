/*
 * Hides the soft keyboard, or focuses a view and shows the keyboard for it after a delay.
 */
package com.elnovia.newim.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtil {
    private static InputMethodManager imm(View view) {
        return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static void hideKeyboard(View view) {
        // Hiding works through the window token, so the view must be attached to a window.
        imm(view).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Focuses the view and shows the keyboard for it after delay ms. */
    public static void showInputMethod(final View view, int delay) {
        // The delay lets the view be laid out and attached before it takes focus; SHOW_IMPLICIT
        // asks for the keyboard without forcing it.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.requestFocus();
                imm(view).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        }, delay);
    }
}
