/*
 * Runs a chat screen for the store whose id comes in the "id" intent extra, on top of the shared
 * chat screen it extends. At start it gets a session id for that store, which every message load
 * uses, and it fetches the store's waiter list over HTTP right away and again every ten minutes,
 * handing the waiter ids to the chat processor. Outgoing messages are stamped with the store, the
 * user and the waiter last reported for this store. Observer events passed to OnChange update the
 * message list, the current waiter, upload status and the store name, each filtered to this store.
 */
package com.elnovia.newim.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.elnovia.newim.business.ApiRequest;
import com.elnovia.newim.configure.Constants;
import com.elnovia.newim.manager.NIMESCSendManager;
import com.elnovia.newim.manager.NIMEscMsgManager;
import com.elnovia.newim.manager.NIMMsgBuildManager;
import com.elnovia.newim.manager.NIMSessionManager;
import com.elnovia.newim.manager.NIMStoreListManager;
import com.elnovia.newim.manager.NIMUserInfoManager;
import com.elnovia.newim.model.ChatOrderInfo;
import com.elnovia.newim.model.ChatProductInfo;
import com.elnovia.newim.model.IMStoreInfo;
import com.elnovia.newim.model.IMWaiterInfo;
import com.elnovia.newim.model.NIMChatID;
import com.elnovia.newim.model.message.BaseMessageModel;
import com.elnovia.newim.model.message.EscMessageModel;
import com.elnovia.newim.netcenter.NetCenter;
import com.elnovia.newim.processor.GlobalProcessor;
import com.elnovia.newim.processor.UserChatProcessor;
import com.elnovia.newim.util.DataObserver;
import com.elnovia.newim.util.NIMStartActivityUtil;
import com.yegm.im.R;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NIMChatEscActivity extends NIMChatActivity {

    /**
     * Refresh interval for the waiter list: 10 * 60 * 1000 = 600,000 ms, which is ten minutes.
     */
    private static final long time = 10 * 60 * 1000;
    private String bc_name;
    private IMStoreInfo storeInfo;
    /**
     * Maps waiter id to display name, filled from each waiter list fetch and read when a waiter
     * change for this store arrives.
     */
    private HashMap<Long, String> waiter_map = new HashMap<>();
    /**
     * Last waiter id reported for this store, or 0 until one arrives; it goes out as both w_id and
     * opt_user_id on each sent message.
     */
    private long wid;
    private long seller_id;
    private long session_id;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A missing extra gives 0, which then flows into the session lookup, the waiter URL and
        // every store-id comparison.
        seller_id = getIntent().getLongExtra("id", 0);

        super.initView(savedInstanceState);

        // Only the repeat is scheduled here; the first fetch happens immediately two lines below.
        mHandler.postDelayed(runnable, time);
        session_id = NIMSessionManager.getInstance().setStoreId(seller_id, true);
        getWaiterListInfo();

        storeInfo = NIMStoreListManager.getInstance().getStore(seller_id);
        if (storeInfo != null) {
            bc_name = storeInfo.store_name;
        }

        // A product card takes precedence over an order card, so at most one is generated per
        // launch.
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().getExtras().getBoolean("has_product")) {
                getProduct(getIntent().getExtras());
            } else if (getIntent().getExtras().getBoolean("has_order")) {
                getOrder(getIntent().getExtras());
            }
        }
    }

    @Override
    public long getTargetUserID() {
        return seller_id;
    }

    /**
     * Reschedules itself after each fetch, so refreshing continues until it is removed in
     * onDestroy; case 12297 only pushes the next run back.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            getWaiterListInfo();
            mHandler.postDelayed(this, time);
        }
    };

    /**
     * Sends an asynchronous GET for this store's waiters. On success it parses the data array,
     * records any new names and passes all ids to getOnlineWaiter. A non-successful response, a
     * failed call or an IOException leaves everything unchanged.
     */
    private void getWaiterListInfo() {

        String url = Constants.HTTP_BASE + "im/consumer/waiters.html?bid=" + seller_id;
        Call<ResponseBody> call = ApiRequest.getApiQbao().getUrl(url);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        String dataString = response.body().string();
                        JsonObject obj = new JsonParser().parse(dataString).getAsJsonObject();

                        JsonElement element = obj.get("data");
                        // 返回值判断，1种情，暂时没有等待名单情况
                        if (element == null ||
                                (element != null && element.toString().equals("null"))) {
                            return;
                        }

                        JsonArray data = obj.get("data").getAsJsonArray();
                        Gson gson = new Gson();
                        Type type = new TypeToken<ArrayList<IMWaiterInfo>>() {
                        }.getType();
                        List<IMWaiterInfo> waiter_list = gson.fromJson(data, type);

                        // Holds every id in list order, including ids already in the map; for
                        // example, three waiters give a three-element array.
                        long wid_arr[] = new long[waiter_list.size()];
                        for (int i = 0; i < waiter_list.size(); i++) {
                            long waiter_id = waiter_list.get(i).getWid();
                            wid_arr[i] = waiter_id;

                            // The first name seen for an id is kept, so a later change of a
                            // waiter's name is not picked up while the screen is open.
                            if (waiter_map.containsKey(waiter_id) == false) {
                                waiter_map.put(waiter_id, waiter_list.get(i).getWidname());
                            }
                        }

                        getOnlineWaiter(wid_arr);


                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    /**
     * Passes the store id and the full id array to the shared chat processor; nothing comes back
     * to this method.
     */
    private void getOnlineWaiter(long wid_arr[]) {
        UserChatProcessor processor = GlobalProcessor.getInstance().GetScProcessor();
        processor.getWaiterInfo(seller_id, wid_arr);
    }

    /**
     * Copies the product extras into a ChatProductInfo, serializes it to JSON and has the message
     * manager generate a product message for this store. Missing string extras become null and a
     * missing open_detail_channel becomes 0.
     */
    private void getProduct(Bundle bundle) {

        ChatProductInfo info = new ChatProductInfo();
        info.product_title = bundle.getString("product_title");
        info.main_img = bundle.getString("product_image");
        info.product_name = bundle.getString("product_name");
        info.product_url = bundle.getString("product_url");
        info.product_desc = bundle.getString("product_desc");
        info.product_price = bundle.getString("product_price_fen");
        info.stock_num = bundle.getString("product_count");
        info.open_detail_channel = bundle.getInt("open_detail_channel");

        Gson gson = new Gson();
        String content = gson.toJson(info);

        NIMEscMsgManager.getInstance().GenProductMessage(seller_id, content);
    }

    /**
     * Builds the order card the same way; note that order_price comes from "product_price" while
     * order_pay comes from "total_amount".
     */
    private void getOrder(Bundle bundle) {

        ChatOrderInfo info = new ChatOrderInfo();
        info.order_img = bundle.getString("product_image");
        info.order_title = bundle.getString("product_title");
        info.order_num = bundle.getString("product_num");
        info.order_id = bundle.getString("order_id");
        info.status = bundle.getInt("order_status_value");
        info.order_status = bundle.getString("order_status_str");
        info.order_coupon = bundle.getString("pay_coupon");
        info.buyer_id = bundle.getString("buyer_id");
        info.order_pay = bundle.getString("total_amount");
        info.refund_amount = bundle.getString("refund_amount");
        info.refund_id = bundle.getString("refund_id");
        info.refund_order = bundle.getBoolean("has_refund");
        info.order_price = bundle.getString("product_price");


        Gson gson = new Gson();
        String content = gson.toJson(info);

        NIMEscMsgManager.getInstance().GenOrderMessage(seller_id, content);
    }

    @Override
    public int getChatType() {
        // The same value 5 is stamped on sent messages and checked in cases 6 and 7 of OnChange.
        return 5;
    }

    @Override
    public ArrayList<BaseMessageModel> getData() {
        // Returns a new list holding the messages that LoadMoreMessage yields for this session.
        ArrayList<BaseMessageModel> list = new ArrayList<>();
        list.addAll(NIMEscMsgManager.getInstance().LoadMoreMessage(session_id));

        return list;
    }

    @Override
    public ArrayList<BaseMessageModel> initData() {
        return NIMEscMsgManager.getInstance().GetMessageList(session_id);
    }

    @Override
    public void sendMessage(BaseMessageModel msg) {
        // The caller must pass an EscMessageModel, or this cast throws ClassCastException.
        EscMessageModel esc_msg = (EscMessageModel)msg;

        esc_msg.chat_type = 5;
        esc_msg.w_id = wid;
        esc_msg.b_id = seller_id;
        esc_msg.c_id = NIMUserInfoManager.getInstance().GetSelfUserId();
        // Each send gets a fresh message id from the network center.
        esc_msg.message_id = NetCenter.getInstance().CreateMsgID();
        esc_msg.opt_user_id = wid;
        esc_msg.send_user_name = NIMUserInfoManager.getInstance().GetSelfUserName();

        //Send message
        NIMESCSendManager.getInstance().sendMessage(esc_msg);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        ivSetting.setImageResource(R.drawable.nim_icon_store);
        // bc_name may still be null here if the store was not yet known; case 12310 sets the title
        // later.
        tvName.setText(bc_name);
        ivSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until the store info arrives (event 12310) there is no store page to open.
                if (storeInfo != null) {
                    NIMStartActivityUtil.startToTheStore(NIMChatEscActivity.this, storeInfo.store_url);
                }
            }
        });
        return true;
    }

    @Override
    public void OnChange(int what, Object arg1, Object arg2) {
        super.OnChange(what, arg1, arg2);
        switch (what) {
            case 12297:
                // Any 12297 event, even one for another store, pushes the next waiter refresh ten
                // minutes out.
                if (mHandler != null) {
                    mHandler.removeCallbacks(runnable);
                    mHandler.postDelayed(runnable, time);
                }

                NIMChatID chat_id = (NIMChatID) arg1;
                // The id returned here is compared with seller_id, and events from other stores'
                // sessions end here.
                long id = NIMSessionManager.getInstance().setStoreId(chat_id.session_id, false);
                if (id != seller_id) {
                    return;
                }

                // arg2 carries the operation: 1 adds, 2 updates, 3 deletes.
                handEscChatMsg(chat_id, (int) arg2);

                break;
            case 6:
                // Upload status and progress events are dropped unless they are store chats (type
                // 5) for this same store.
                BaseMessageModel base_status = (BaseMessageModel) arg1;
                if (base_status.chat_type != 5) {
                    break;
                }
                EscMessageModel esc_msg_status = (EscMessageModel) base_status;
                if (esc_msg_status.b_id != seller_id) {
                    break;
                }
                handlerUploadStatus(esc_msg_status, (boolean) arg2);
                break;
            case 7:
                BaseMessageModel base_progress = (BaseMessageModel) arg1;
                if (base_progress.chat_type != 5) {
                    break;
                }
                EscMessageModel esc_msg_progress = (EscMessageModel) base_progress;
                if (esc_msg_progress.b_id != seller_id) {
                    break;
                }
                handlerUploadProgress(esc_msg_progress);
                break;
            case 12295:
                long bid = (long) arg1;
                long wid = (long) arg2;
                // Another store's waiter, asked by that store's chat, is not this chat's.
                if (bid != seller_id) {
                    break;
                }

                // The current waiter is updated even when the tip below is skipped, so the next
                // sent message uses it.
                this.wid = wid;
                String name;
                // A waiter id equal to the store id means the store itself is answering, so the
                // store name is shown.
                if (bid == wid) {
                    name = bc_name;
                } else {
                    name = waiter_map.get(wid);
                }

                // Example: if the session's last service waiter is 42 and this event reports 42,
                // no new tip is generated.
                boolean same = checkSameWaiter(wid);
                if (same) {
                    return;
                }

                //生成模拟后台数据
                String tips = NIMMsgBuildManager.GenWaiterTips(bid, wid, name);
                NIMEscMsgManager.getInstance().GenTipsMessage(bid, wid, tips);
                break;
            case 12289:
                // Event 12289 closes this screen.
                finish();
                break;
            case 12310:
                long store_id = (long) arg1;
                // The store name is looked up only once, while no name is known yet, and only for
                // this chat's store.
                if (store_id == seller_id && TextUtils.isEmpty(bc_name)) {
                    storeInfo = NIMStoreListManager.getInstance().getStore(store_id);
                    if (storeInfo != null) {
                        bc_name = storeInfo.store_name;
                        tvName.setText(bc_name);
                    }
                }
                break;

        }
    }

    /**
     * Compares the given id with the last service waiter id recorded for this session. An id of 0
     * or below never counts as the same, so the first waiter event always produces a tip.
     */
    private boolean checkSameWaiter(long wid) {
        long id = NIMEscMsgManager.getInstance().GetLastServiceWID(session_id);

        if (id > 0 && id == wid) {
            return true;
        }

        return false;
    }

    /**
     * Applies one message change at chat_id.index in the view. Add and update fetch the message
     * first and do nothing if it is null; delete needs only the index.
     */
    private void handEscChatMsg(NIMChatID chat_id, int op_type) {
        switch (op_type) {
            case 1:
                EscMessageModel msg_add = NIMEscMsgManager.getInstance().GetMessage(chat_id);
                if (msg_add == null) {
                    return;
                }

                addNewMsgToView(msg_add, chat_id.index);
                break;
            case 2:
                EscMessageModel msg_update = NIMEscMsgManager.getInstance().GetMessage(chat_id);
                if (msg_update == null) {
                    return;
                }

                updateMsgToView(msg_update, chat_id.index);
                break;
            case 3:
                deleteMsgFromView(chat_id.index);
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the send manager, then stops the refresh. Nulling mHandler makes the null check
        // in case 12297 skip rescheduling for any event that arrives afterwards.
        NIMESCSendManager.getInstance().Close();
        if (mHandler != null) {
            mHandler.removeCallbacks(runnable);
            mHandler = null;
        }

        // Two 12290 notifications go out on close: one with this session id and chat type 5, one
        // with the fixed values 1006 and 10.
        DataObserver.Notify(12290, session_id, 5);
        DataObserver.Notify(12290, 1006L, 10);
    }

}
