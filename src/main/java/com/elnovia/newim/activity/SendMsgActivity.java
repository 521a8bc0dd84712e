/*
 * Shows the send-message layout and nothing more; it has no event handling of its own.
 */
package com.elnovia.newim.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.yegm.im.R;

public class SendMsgActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_msg);
    }
}
