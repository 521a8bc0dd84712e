/*
 * Shows toasts and opens or hides the soft keyboard. All toast calls share one Toast instance,
 * created on first use and then given new text and a new duration each time, so a new message
 * replaces the one on screen rather than stacking. Empty, null and "null" messages are skipped.
 * The keyboard helpers work on the currently focused view of an activity or dialog, or on a given
 * EditText.
 */
package com.elnovia.newim.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

public class ShowUtils {
    /**
     * Created lazily and never reset, so it keeps the context it was first made with.
     */
    private static Toast mToast;

    private static final Context mContext;

    static {
        // Read once when the class loads, so AppUtil must have its context before any ShowUtils
        // call.
        mContext = AppUtil.GetContext();
    }

    /**
     * The context argument is ignored; the string resource is resolved with the stored application
     * context.
     */
    public static void showToast(Context context, int id) {
        showToast(id);
    }

    public static void showToast(int id) {
        showToast(mContext.getString(id));
    }

    /**
     * The passed context is used only if no toast exists yet; after that the shared toast is
     * reused and the duration is LENGTH_LONG.
     */
    public static void showToast(Context context, String msg) {
        if ((TextUtils.isEmpty(msg))
                || ("null".equals(msg))) {
            return;
        }
        if (mToast == null) {
            mToast = Toast.makeText(context, "", Toast.LENGTH_LONG);
        }
        mToast.setText(msg);
        mToast.setDuration(Toast.LENGTH_LONG);

        mToast.show();
    }

    /**
     * Same checks as above but with LENGTH_SHORT, which also replaces the duration on a toast
     * first made long.
     */
    public static void showToast(String msg) {
        if ((TextUtils.isEmpty(msg))
                || ("null".equals(msg))) {
            return;
        }
        if (mToast == null) {
            mToast = Toast.makeText(mContext, "", Toast.LENGTH_SHORT);
        }
        mToast.setText(msg);
        mToast.setDuration(Toast.LENGTH_SHORT);

        mToast.show();
    }

    public static void hideSoftInput(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no focused view there is no window token, so nothing is hidden.
        View view = activity.getCurrentFocus();
        if (null != view) {
            imm.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void hideSoftInput(Dialog dialog) {
        if (null != dialog && null != dialog.getCurrentFocus()) {
            InputMethodManager mInputMethodManager = (InputMethodManager) dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flag 0 hides the keyboard even if it was shown explicitly, unlike HIDE_NOT_ALWAYS
            // above.
            mInputMethodManager.hideSoftInputFromWindow(dialog.getCurrentFocus().getWindowToken(), 0);
        }
    }

   public static void showSoftInput(final EditText pwd_et) {
        pwd_et.requestFocus();
        // The 250 ms delay gives the focus request time to apply before the keyboard is shown; new
        // Handler() needs a Looper on the calling thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) pwd_et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(pwd_et, 0);
            }
        }, 250);
    }
}
