/*
 * Registers a layout listener on the activity's decor view that, after each layout pass, takes the
 * gap between the screen bottom and the visible frame as the keyboard and reports only
 * transitions.
 */
package com.elnovia.newim.helper;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard opens or closes (and its height), from the window's visible frame.
 */
public class KeyboardControlManager {
    public static void observerKeyboardVisibleChange(Activity activity, final OnKeyboardStateChangeListener listener) {
        final View decor = activity.getWindow().getDecorView();
        decor.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts false, so a first layout with the keyboard closed reports nothing.
            private boolean visible;

            @Override
            public void onGlobalLayout() {
                Rect frame = new Rect();
                decor.getWindowVisibleDisplayFrame(frame);
                int screen = decor.getRootView().getHeight();
                int height = screen - frame.bottom;
                // A gap of more than a quarter of the screen counts as open; e.g. a screen of 1920
                // and a frame bottom of 1100 give 820 > 480, so the keyboard is visible.
                if ((height > screen / 4) != visible) {
                    visible = !visible;
                    listener.onKeyboardChange(height, visible);
                }
            }
        });
    }

    public interface OnKeyboardStateChangeListener {
        void onKeyboardChange(int keyboardHeight, boolean isVisible);
    }
}
