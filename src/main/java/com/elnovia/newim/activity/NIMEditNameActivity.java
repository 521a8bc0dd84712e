package com.elnovia.newim.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.yegm.im.R;

/** Edits one text of the profile: "type" 4 the nickname (returned as "name"), 5 the signature ("signature"). */
public class NIMEditNameActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nim_activity_edit_name);
        final boolean nickName = getIntent().getIntExtra("type", 4) == 4;
        final EditText edit = (EditText) findViewById(R.id.edt_content);
        edit.setText(getIntent().getStringExtra("content"));
        ((TextView) findViewById(R.id.title_txt)).setText(nickName ? "修改昵称" : "个性签名");
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView save = (TextView) findViewById(R.id.title_right);
        save.setText("保存");
        save.setVisibility(View.VISIBLE);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent().putExtra(nickName ? "name" : "signature", edit.getText().toString().trim()));
                finish();
            }
        });
    }
}
