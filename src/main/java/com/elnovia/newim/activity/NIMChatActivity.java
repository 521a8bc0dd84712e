package com.elnovia.newim.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elnovia.newim.adapter.ChatAdapter;
import com.elnovia.newim.app.NavHelper;
import com.elnovia.newim.manager.NIMEscMsgManager;
import com.elnovia.newim.manager.NIMOcMsgManager;
import com.elnovia.newim.manager.NIMRedPacketManager;
import com.elnovia.newim.manager.NIMSCMsgManager;
import com.elnovia.newim.manager.NIMSessionManager;
import com.elnovia.newim.manager.NIMStoreListManager;
import com.elnovia.newim.model.ChatRedPacket;
import com.elnovia.newim.model.message.BaseMessageModel;
import com.elnovia.newim.model.message.EscMessageModel;
import com.elnovia.newim.model.message.OcMessageModel;
import com.elnovia.newim.model.message.ScMessageModel;
import com.elnovia.newim.processor.GlobalProcessor;
import com.elnovia.newim.util.BaseUtil;
import com.elnovia.newim.util.DataObserver;
import com.elnovia.newim.util.IDataObserver;
import com.google.gson.Gson;
import com.yegm.im.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Base of the chat screens (chat_type 1 single, 5 store, 6 enterprise account; extra "id" = the
 * other user / store): the message list (pull down for older messages), the input bar (text, a
 * picture from the gallery) and the title in the toolbar (name, clear the chat, store icon). Subclasses give
 * the messages and send one of their kind; from their list events they call addNewMsgToView,
 * updateMsgToView and deleteMsgFromView, whose indexes are those of the manager's list.
 */
public abstract class NIMChatActivity extends NIMBaseActivity implements IDataObserver, SwipeRefreshLayout.OnRefreshListener {
    private static final int REQUEST_PIC = 1;
    public Handler mHandler;
    public ImageView ivSetting;
    public TextView tvName;
    private ListView listView;
    private SwipeRefreshLayout refreshLayout;
    private EditText etInput;
    private ChatAdapter adapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.nim_activity_chat);
        Toolbar toolbar = (Toolbar) findViewById(R.id.nim_toolbar);
        View title = getLayoutInflater().inflate(R.layout.nim_chat_title, toolbar, false);
        toolbar.addView(title);
        tvName = (TextView) title.findViewById(R.id.title_txt);
        ivSetting = (ImageView) title.findViewById(R.id.chat_setting);
        mHandler = new Handler();
        DataObserver.Register(this);
        listView = (ListView) findViewById(R.id.chat_list);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.chat_refresh);
        etInput = (EditText) findViewById(R.id.chat_input);
        adapter = new ChatAdapter(this);
        listView.setAdapter(adapter);
    }

    @Override
    protected void setListener() {
        refreshLayout.setOnRefreshListener(this);
        findViewById(R.id.chat_send).setOnClickListener(this);
        findViewById(R.id.chat_pic).setOnClickListener(this);
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.chat_clear).setOnClickListener(this);
    }

    /** Runs after the subclass's initView: shows its messages, asks for an unknown store's info. */
    @Override
    protected void processLogic(Bundle savedInstanceState) {
        adapter.getList().addAll(initData());
        adapter.notifyDataSetChanged();
        listView.setSelection(adapter.getCount() - 1);
        if (getChatType() != 1 && NIMStoreListManager.getInstance().getStore(getTargetUserID()) == null) {
            GlobalProcessor.getInstance().GetScProcessor().getBusinessInfo(getTargetUserID());
        }
    }

    public long getTargetUserID() {
        return getIntent().getLongExtra("id", 0);
    }

    public abstract int getChatType();

    /** The cached messages, oldest first. */
    public abstract ArrayList<BaseMessageModel> initData();

    /** The next older page, oldest first. */
    public abstract ArrayList<BaseMessageModel> getData();

    /** Fills in the chat's fields and sends (the send manager adds it to the list). */
    public abstract void sendMessage(BaseMessageModel msg);

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chat_send:
                String text = etInput.getText().toString().trim();
                if (!text.isEmpty()) {
                    etInput.setText("");
                    send(1, 0, text, null);
                }
                break;
            case R.id.chat_pic:
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PIC);
                break;
            case R.id.chat_clear:
                long session_id = NIMSessionManager.getInstance().setStoreId(getTargetUserID(), true);
                if (getChatType() == 5) {
                    NIMEscMsgManager.getInstance().ClearMessage(session_id, true);
                } else if (getChatType() == 6) {
                    NIMOcMsgManager.getInstance().RemoveAllMessage(session_id, true);
                } else {
                    NIMSCMsgManager.getInstance().ClearMessage(session_id);
                }
                break;
            case R.id.title_back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PIC && resultCode == RESULT_OK && data != null && data.getData() != null) {
            String path = copyPicture(data.getData());
            if (path != null) {
                send(3, 0, "", path);
            }
        }
    }

    /** A local copy of the picked picture, or null. */
    private String copyPicture(Uri uri) {
        File file = new File(getCacheDir(), "chat_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return file.getPath();
        } catch (Exception e) {
            showToastStr(getString(R.string.nim_pic_fail));
            return null;
        }
    }

    private void send(int m_type, int s_type, String content, String pic_path) {
        BaseMessageModel msg = getChatType() == 5 ? new EscMessageModel() : getChatType() == 6 ? new OcMessageModel() : new ScMessageModel();
        msg.is_self = true;
        msg.m_type = m_type;
        msg.s_type = s_type;
        msg.msg_content = content;
        msg.pic_path = pic_path;
        msg.compress_path = pic_path;
        msg.msg_time = BaseUtil.GetServerTime();
        msg.msg_status = (short) (pic_path == null ? 2 : 5);
        sendMessage(msg);
    }

    /** Sends the consulted product card (m_type 8, s_type 11). */
    public void sendProductMessage(String json) {
        send(8, 11, json, null);
    }

    /** Sends the consulted order card (m_type 8, s_type 12). */
    public void sendOrderMessage(String json) {
        send(8, 12, json, null);
    }

    @Override
    public void onRefresh() {
        ArrayList<BaseMessageModel> older = getData();
        adapter.getList().addAll(0, older);
        adapter.notifyDataSetChanged();
        listView.setSelection(older.size());
        refreshLayout.setRefreshing(false);
    }

    public void addNewMsgToView(BaseMessageModel msg, int index) {
        ArrayList<BaseMessageModel> list = adapter.getList();
        list.add(Math.max(0, Math.min(index, list.size())), msg);
        adapter.notifyDataSetChanged();
        listView.setSelection(list.size() - 1);
    }

    public void updateMsgToView(BaseMessageModel msg, int index) {
        if (index >= 0 && index < adapter.getCount()) {
            adapter.getList().set(index, msg);
        }
        adapter.notifyDataSetChanged();
    }

    public void deleteMsgFromView(int index) {
        if (index >= 0 && index < adapter.getCount()) {
            adapter.getList().remove(index);
        }
        adapter.notifyDataSetChanged();
    }

    public void handlerUploadStatus(BaseMessageModel msg, boolean ok) {
        if (!ok) {
            showToastStr(getString(R.string.nim_pic_fail));
        }
        adapter.notifyDataSetChanged();
    }

    public void handlerUploadProgress(BaseMessageModel msg) {
        adapter.notifyDataSetChanged();
    }

    /**
     * 4100: a red packet bubble of this chat was tapped: a kept word packet is claimed by sending its
     * word, else the packet's page opens, when it has one; 12294: this chat was cleared.
     */
    @Override
    public void OnChange(int what, Object arg1, Object arg2) {
        switch (what) {
            case 4100:
                for (BaseMessageModel msg : adapter.getList()) {
                    if (msg.message_id == (Long) arg1) {
                        ChatRedPacket red = new Gson().fromJson(msg.msg_content, ChatRedPacket.class);
                        if (NIMRedPacketManager.getInstance().getLastWordRedPacket(NIMSessionManager.getInstance().setStoreId(getTargetUserID(), true), red.desc, (String) arg2) > 0) {
                            send(1, 0, red.desc, null);
                        } else if (red.openUrl != null) {
                            NavHelper.toCommonWebActivity(this, red.openUrl);
                        }
                        break;
                    }
                }
                break;
            case 12294:
                if ((Long) arg1 == NIMSessionManager.getInstance().setStoreId(getTargetUserID(), true)) {
                    adapter.getList().clear();
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        NIMSessionManager.getInstance().SetCurSession(NIMSessionManager.getInstance().setStoreId(getTargetUserID(), true));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DataObserver.Cancel(this);
    }
}
