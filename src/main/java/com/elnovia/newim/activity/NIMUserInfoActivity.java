package com.elnovia.newim.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elnovia.newim.model.UserInfo;
import com.elnovia.newim.util.Utils;
import com.google.gson.Gson;
import com.yegm.im.R;

/**
 * A user's profile (extra "json_user": Gson of UserInfo) with "发消息", which opens the single chat.
 */
public class NIMUserInfoActivity extends NIMBaseActivity {
    private UserInfo userInfo;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.nim_activity_user_info);
        userInfo = new Gson().fromJson(getIntent().getStringExtra("json_user"), UserInfo.class);
        ((TextView) findViewById(R.id.user_name)).setText(Utils.getUserShowName(new String[]{userInfo.nickname, userInfo.username}));
        ((TextView) findViewById(R.id.user_signature)).setText(userInfo.signature);
        Glide.with(this).load(userInfo.headerimg).apply(new RequestOptions().placeholder(R.mipmap.nim_head))
                .into((ImageView) findViewById(R.id.user_head));
    }

    @Override
    protected void setListener() {
        findViewById(R.id.user_send_msg).setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.nim_toolbar_title, menu);
        View view = menu.findItem(R.id.item_toolbar).getActionView();
        ((TextView) view.findViewById(R.id.title_txt)).setText(R.string.nim_user_info_title);
        view.findViewById(R.id.title_back).setOnClickListener(this);
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.user_send_msg) {
            startActivity(new Intent(this, NIMChatScActivity.class).putExtra("id", userInfo.nowuser_id));
        } else {
            finish();
        }
    }
}
