/*
 * Splits taps by the uptime gap between them; every tap is answered at once, so a double tap first
 * fires onSingleClick.
 */
package com.elnovia.newim.helper;

import android.os.SystemClock;
import android.view.View;

/** Tells a single click from a second click within 300 ms. */
public abstract class MultiClickListener implements View.OnClickListener {
    private long lastClick;

    @Override
    public void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        if (now - lastClick < 300) {
            // Reset so that a third quick tap counts as a single again.
            lastClick = 0;
            onDoubleClick();
        } else {
            lastClick = now;
            onSingleClick();
        }
    }

    public abstract void onSingleClick();

    public abstract void onDoubleClick();
}
