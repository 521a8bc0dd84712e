package com.elnovia.newim.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elnovia.newim.manager.NIMFriendInfoManager;
import com.elnovia.newim.model.IMFriendInfo;
import com.elnovia.newim.util.Utils;
import com.yegm.im.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks friends (started for result with extra "type"); "确定" returns their ids comma-separated
 * as the String extra "data".
 */
public class NIMChooseCardActivity extends NIMBaseActivity {
    private ListView listView;
    private List<IMFriendInfo> friends;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.nim_activity_choose_card);
        listView = (ListView) findViewById(R.id.choose_list);
        friends = NIMFriendInfoManager.getInstance().getFriendList();
        List<String> names = new ArrayList<>();
        for (IMFriendInfo friend : friends) {
            names.add(Utils.getUserShowName(new String[]{friend.remark_name, friend.nickName, friend.user_name}));
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.nim_toolbar_title, menu);
        View view = menu.findItem(R.id.item_toolbar).getActionView();
        ((TextView) view.findViewById(R.id.title_txt)).setText(R.string.nim_choose_title);
        TextView ok = (TextView) view.findViewById(R.id.title_right);
        ok.setText(R.string.nim_ok);
        ok.setVisibility(View.VISIBLE);
        ok.setOnClickListener(this);
        view.findViewById(R.id.title_back).setOnClickListener(this);
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_right) {
            StringBuilder ids = new StringBuilder();
            SparseBooleanArray checked = listView.getCheckedItemPositions();
            for (int i = 0; i < friends.size(); i++) {
                if (checked.get(i)) {
                    ids.append(ids.length() == 0 ? "" : ",").append(friends.get(i).userId);
                }
            }
            setResult(RESULT_OK, new Intent().putExtra("data", ids.toString()));
        }
        finish();
    }
}
