/*
 * Runs a user's chat with one store, chat type 6, on top of the shared chat screen. initView reads
 * the store id, gets this store's session, fetches offline messages and asks the server for the
 * store's waiters. It also posts a product or order message when the intent carries one, and a
 * handler repeats the waiter request every ten minutes. OnChange filters events by chat type and
 * store, then adds, updates or removes messages in the view, shows upload state, adds a tip when a
 * new waiter takes over and fills in the store name once known. Sent messages are stamped with the
 * store, the current waiter and the user before going to the send manager.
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
import com.elnovia.newim.manager.NIMMsgBuildManager;
import com.elnovia.newim.manager.NIMOCSendManager;
import com.elnovia.newim.manager.NIMOcMsgManager;
import com.elnovia.newim.manager.NIMSessionManager;
import com.elnovia.newim.manager.NIMStoreListManager;
import com.elnovia.newim.manager.NIMUserInfoManager;
import com.elnovia.newim.model.ChatOrderInfo;
import com.elnovia.newim.model.ChatProductInfo;
import com.elnovia.newim.model.IMStoreInfo;
import com.elnovia.newim.model.IMWaiterInfo;
import com.elnovia.newim.model.NIMChatID;
import com.elnovia.newim.model.message.BaseMessageModel;
import com.elnovia.newim.model.message.OcMessageModel;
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

public class NIMChatEocActivity extends NIMChatActivity {

    /**
     * Store id from the "id" extra. It serves as the filter for incoming events and as the b_id
     * and official_id of sent messages.
     */
    private long seller_id;
    private IMStoreInfo storeInfo;
    private String bc_name; //商家名字
    /**
     * Waiter currently serving, set by event 12295 for this store; it stays 0 until then and is
     * stamped as w_id on each sent message.
     */
    private long wid;
    /**
     * Names are added only for ids not seen before, so a waiter's first name is kept across
     * refreshes.
     */
    private HashMap<Long, String> waiter_map = new HashMap<Long, String>(); //客服id：客服名字
    /**
     * Session id for this store, from setStoreId. It keys the message lists and the last-waiter
     * lookup.
     */
    private long session_id;  //会话id

    /**
     * In milliseconds, as postDelayed expects.
     */
    private static final long time = 600000;  //10分钟


    @Override
    protected void initView(Bundle savedInstanceState) {

        // 0 when the extra is missing.
        seller_id = getIntent().getLongExtra("id", 0);

        super.initView(savedInstanceState);

        // The first waiter-list refresh comes ten minutes from now; runnable then reposts itself
        // each time it runs.
        mHandler.postDelayed(runnable, time);

        // Called with true, setStoreId gives this store's session id; case 12306 calls it with
        // false to turn a session id back into a store id.
        session_id = NIMSessionManager.getInstance().setStoreId(seller_id, true);

        // an account first chatted with: what it sent before is fetched from its first message on
        NIMOcMsgManager.getInstance().setNewOfficialNextMsgId(seller_id);
        GlobalProcessor.getInstance().getOfficialProcessor().GetOfflineMsg();

        getWaiterListInfo();

        // May be null when the store list lacks this id; the name then waits for event 12310.
        storeInfo = NIMStoreListManager.getInstance().getStore(seller_id);
        if (storeInfo != null) {
            bc_name = storeInfo.store_name;
        }

        // Product wins: an intent with both has_product and has_order only posts the product
        // message.
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().getExtras().getBoolean("has_product")) {
                getProduct(getIntent().getExtras());
            } else if (getIntent().getExtras().getBoolean("has_order")) {
                getOrder(getIntent().getExtras());
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears the current session while this chat is not in front.
        NIMSessionManager.getInstance().SetCurSession(0);
    }

    // 定时刷新客服列表
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            getWaiterListInfo();
            mHandler.postDelayed(this, time);
        }
    };

    // 根据商家的bid,获取商家的客服列表
    private void getWaiterListInfo() {
        String url = Constants.HTTP_BASE + "im/consumer/waiters.html?bid=" + seller_id;
        Call<ResponseBody> call = ApiRequest.getApiQbao().getUrl(url);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A failed call or a non-2xx reply is dropped, and the next timer tick asks again.
                if (response.isSuccessful()){
                    try {
                        String dataString = response.body().string();
                        JsonObject jsonObject = new JsonParser().parse(dataString).getAsJsonObject();
                        JsonElement waiter_element = jsonObject.get("data");
                        // A missing "data" key and a JSON null both mean no list, so no online
                        // check is made.
                        if (waiter_element != null && !waiter_element.toString().equals("null")) {
                            JsonArray array = jsonObject.get("data").getAsJsonArray();
                            Type type = new TypeToken<ArrayList<IMWaiterInfo>>() {
                            }.getType();
                            List<IMWaiterInfo> waiter_list = new Gson().fromJson(array, type);
                            // One id per waiter, in the server's order, for the online query.
                            long[] wid_arr = new long[waiter_list.size()];
                            for (int i = 0; i < waiter_list.size(); i++) {
                                long waiter_id = waiter_list.get(i).getWid(); //客服的id
                                wid_arr[i] = waiter_id;
                                if (!waiter_map.containsKey(waiter_id)) {
                                    waiter_map.put(waiter_id, waiter_list.get(i).getWidname());
                                }
                            }
                            getOnlineWaiter(wid_arr);
                        }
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

    //获取在线的商家客服
    private void getOnlineWaiter(long[] wid_arr) {
        UserChatProcessor processor = GlobalProcessor.getInstance().GetScProcessor();
        processor.getWaiterInfo(seller_id, wid_arr);
    }

    //获取商品信息
    private void getProduct(Bundle bundle) {
        ChatProductInfo product = new ChatProductInfo();
        product.product_title = bundle.getString("product_title");
        product.main_img = bundle.getString("product_image");
        product.product_name = bundle.getString("product_name");
        product.product_url = bundle.getString("product_url");
        product.product_desc = bundle.getString("product_desc");
        product.product_price = bundle.getString("product_price_fen");
        product.stock_num = bundle.getString("product_count");
        product.open_detail_channel = bundle.getInt("open_detail_channel");
        // The product goes out as its Gson JSON, used as the message content.
        String content = new Gson().toJson(product);
        NIMOcMsgManager.getInstance().GenProductMessage(seller_id, content);
    }

    //获取订单信息
    private void getOrder(Bundle bundle) {
        ChatOrderInfo order_info = new ChatOrderInfo();
        order_info.order_img = bundle.getString("product_image");
        order_info.order_title = bundle.getString("product_title");
        order_info.order_num = bundle.getString("product_num");
        order_info.order_id = bundle.getString("order_id");
        order_info.status = bundle.getInt("order_status_value");
        order_info.order_status = bundle.getString("order_status_str");
        order_info.order_coupon = bundle.getString("pay_coupon");
        order_info.buyer_id = bundle.getString("buyer_id");
        order_info.order_pay = bundle.getString("total_amount");
        order_info.refund_amount = bundle.getString("refund_amount");
        order_info.refund_id = bundle.getString("refund_id"); // 退款申请
        order_info.refund_order = bundle.getBoolean("has_refund");
        order_info.order_price = bundle.getString("product_price");
        // The order is handled the same way: its JSON becomes the content of the order message.
        String content = new Gson().toJson(order_info);
        NIMOcMsgManager.getInstance().GenOrderMessage(seller_id, content);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        ivSetting.setImageResource(R.drawable.nim_icon_store);
        // bc_name may still be null here; case 12310 fills in the title later.
        tvName.setText(bc_name);
        ivSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { //点击商家的时候
                // Until the store info arrives (event 12310) there is no store page to open.
                if (storeInfo != null) {
                    NIMStartActivityUtil.startToTheStore(NIMChatEocActivity.this, storeInfo.store_url);
                }
            }
        });
        return true;
    }

    @Override
    public void OnChange(int what, Object first, Object second) {
        super.OnChange(what, first, second);
        BaseMessageModel base_msg;
        switch (what) {
            // Upload status applies only to chat type 6 messages of this store; second carries the
            // Boolean outcome.
            case 6:
                base_msg = (BaseMessageModel) first;
                if (base_msg.chat_type != 6) {
                    return;
                }
                OcMessageModel oc_msg_status = (OcMessageModel) base_msg;
                if (oc_msg_status.b_id != seller_id) {
                    return;
                }
                handlerUploadStatus(oc_msg_status, (Boolean) second);
                break;

            // Upload progress is filtered the same way.
            case 7:
                base_msg = (BaseMessageModel) first;
                if (base_msg.chat_type != 6) {
                    return;
                }
                OcMessageModel oc_msg_progress = (OcMessageModel) base_msg;
                if (oc_msg_progress.b_id != seller_id) {
                    return;
                }
                handlerUploadProgress(oc_msg_progress);
                break;

            case 12306:
                // Any message event, from this store or not, restarts the ten-minute waiter
                // refresh, because this runs before the store check. The null check covers events
                // after onDestroy has cleared the handler.
                if (mHandler != null) {
                    mHandler.removeCallbacks(runnable);
                    mHandler.postDelayed(runnable, time);
                }
                NIMChatID chat_id = (NIMChatID) first;
                // Events for other stores' sessions map to another store id and stop here.
                long id = NIMSessionManager.getInstance().setStoreId(chat_id.session_id, false);
                if (id != seller_id) {
                    return;
                }
                handEocChatMsg(chat_id, (Integer) second);
                break;

            case 12295:
                // first is the store id and second the waiter id, both boxed Longs.
                long bid = (Long) first;
                // Another store's waiter, asked by that store's chat, is not this chat's.
                if (bid != seller_id) {
                    break;
                }
                // wid is updated before the same-waiter check, so later sends use it either way.
                wid = (Long) second;
                String name;
                // A waiter id equal to the store id means the store itself answers, so the store
                // name is used. For example, with bid 100, wid 100 gives bc_name, while wid 205
                // gives the name in waiter_map, which is null if the list has not loaded it yet.
                if (bid == wid) {
                    name = bc_name;
                } else {
                    name = waiter_map.get(wid);
                }
                // No tip is added when the session's last waiter is assigned again.
                boolean same = checkSameWaiter(wid);
                if (same) {
                    return;
                }

                String tips = NIMMsgBuildManager.GenWaiterTips(bid, wid, name);
                NIMOcMsgManager.getInstance().GenTipsMessage(bid, wid, tips);
                break;

            case 12310:  //公司信息返回
                long store_id = (Long) first;
                // Only fills the name when it is still empty, so a name already shown is never
                // replaced, and only for this chat's store.
                if (store_id == seller_id && TextUtils.isEmpty(bc_name)) {
                    storeInfo = NIMStoreListManager.getInstance().getStore(store_id);
                    if (storeInfo != null) {
                        bc_name = storeInfo.store_name;
                        tvName.setText(bc_name);
                    }
                }
                break;

            // Event 12289 closes the chat.
            case 12289:
                finish();
                break;
        }
    }

    private boolean checkSameWaiter(long wid) {
        // This is the last serving waiter for the session. The > 0 test means that with no earlier
        // waiter nothing matches, so the first assignment always gets a tip: last 7 and new 7
        // gives true, while last 0 and new 0 gives false.
        long w_id = NIMOcMsgManager.getInstance().GetLastServiceWID(session_id);
        if (w_id > 0 && w_id == wid) {
            return true;
        }
        return false;
    }

    private void handEocChatMsg(NIMChatID chat_id, int op_type) {
        // op_type comes from event 12306: 1 added, 2 updated, 3 deleted, each at chat_id.index in
        // the view. A message the manager no longer returns is skipped.
        switch (op_type) {
            case 1:
                //消息接收
                OcMessageModel msg_add = NIMOcMsgManager.getInstance().GetMessage(chat_id);
                if (msg_add == null) {
                    return;
                }
                addNewMsgToView(msg_add, chat_id.index);
                break;

            case 2:
                //消息更新
                OcMessageModel msg_update = NIMOcMsgManager.getInstance().GetMessage(chat_id);
                if (msg_update == null) {
                    return;
                }
                updateMsgToView(msg_update, chat_id.index);
                break;

            case 3:
                //消息删除
                deleteMsgFromView(chat_id.index);
                break;
        }
    }

    @Override
    public int getChatType() {
        // 6 is the chat type that the filters in OnChange check and that sendMessage stamps.
        return 6;
    }

    @Override
    public ArrayList<BaseMessageModel> initData() {
        ArrayList<BaseMessageModel> list = new ArrayList<>();
        // A new list holding the session's messages as the manager returns them.
        list.addAll(NIMOcMsgManager.getInstance().GetMessageList(session_id));
        return list;
    }

    @Override
    public ArrayList<BaseMessageModel> getData() {
        // Older messages for loading more, taken straight from the manager.
        return NIMOcMsgManager.getInstance().LoadMoreEocMessage(session_id);
    }

    @Override
    public void sendMessage(BaseMessageModel msg) {
        OcMessageModel oc_msg = (OcMessageModel) msg;
        oc_msg.chat_type = 6;
        // 0 until event 12295 names a waiter.
        oc_msg.w_id = wid;
        oc_msg.b_id = seller_id;
        oc_msg.c_id = NIMUserInfoManager.getInstance().GetSelfUserId();
        // Each send gets a fresh message id.
        oc_msg.message_id = NetCenter.getInstance().CreateOfficialMsgId();
        oc_msg.official_id = seller_id;
        // official_name carries the sender's own user name, while official_id carries the store
        // id.
        oc_msg.official_name = NIMUserInfoManager.getInstance().GetSelfUserName();
        NIMOCSendManager.getInstance().sendMessage(oc_msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The handler is null after this, which the null check in case 12306 relies on.
        if (mHandler != null) {
            mHandler.removeCallbacks(runnable);
            mHandler = null;
        }
        // Closes the send manager as the chat ends.
        NIMOCSendManager.getInstance().Close();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Sends 12290 twice: once with this session and chat type 6, once with the fixed id 1006
        // and type 10.
        DataObserver.Notify(12290, session_id, 6);
        DataObserver.Notify(12290, 1006L, 10);
    }

}
