/*
 * Shows a refreshable list of nearby users, fetched using the device location passed in the
 * launching intent. The base list activity drives loading: initView turns paging off and triggers
 * refresh, which calls getListData, and the response comes back through onGetDataSuccess or
 * onGetDataFailed while convertBean binds each row. The title's right button opens a popup whose
 * choice is stored in currentSearchType, sent with the next request, and followed by a reload.
 * Tapping a row opens a profile screen for that user.
 */
package com.elnovia.newim.activity.around;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elnovia.newim.adapter.adapterhelper.BaseQuickAdapter;
import com.elnovia.newim.adapter.adapterhelper.BaseViewHolder;
import com.google.gson.Gson;
import com.elnovia.newim.activity.NIMUserInfoActivity;
import com.elnovia.newim.activity.base.BaseListActivity;
import com.elnovia.newim.helper.RoundCornersTransformation;
import com.elnovia.newim.http.HttpDataListener;
import com.elnovia.newim.http.HttpManager;
import com.elnovia.newim.http.RetrofitManager;
import com.elnovia.newim.model.UserInfo;
import com.elnovia.newim.util.ACache;
import com.elnovia.newim.util.CodeUtils;
import com.elnovia.newim.util.DistanceUtil;
import com.elnovia.newim.views.SelectAroundSearchPopup;
import com.yegm.im.R;

import java.util.List;

public class AroundPersonActivity extends BaseListActivity<UserInfo>{
    /**
     * Created the first time the popup is needed and reused afterwards, so its selection listener
     * is attached only once.
     */
    private SelectAroundSearchPopup mSelectAroundSearchPopup;

    @Override
    public int getContentId() {
        return R.layout.activity_around_person;
    }
    /**
     * Location taken from the launching intent; when it is null, getListData reports a failure
     * instead of sending a request.
     */
    private BDLocation mBDLocation;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBDLocation = getIntent().getParcelableExtra("BDLocation");
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectSearchPopup();
            }
        });
    }
    @Override
    protected int getItemLayoutId() {
        return R.layout.item_around_person;
    }

    /**
     * Rows are recycled, so each optional view gets its visibility set in both branches; otherwise
     * a signature or sex icon from a previously bound user could stay visible. The distance text
     * comes from DistanceUtil applied to the m field.
     */
    @Override
    protected void convertBean(BaseViewHolder helper, UserInfo data) {
        helper.setText(R.id.text_user_nickname,data.nickname);
        helper.setText(R.id.text_user_distance, DistanceUtil.getFriendlyDistance(data.m));
        if (TextUtils.isEmpty(data.signature)){
            helper.setVisible(R.id.text_user_signature,false);
        }else {
            helper.setVisible(R.id.text_user_signature,true);
            helper.setText(R.id.text_user_signature,data.signature);
        }
        // The default person icon shows while the avatar loads and stays if loading fails, with
        // rounded corners applied to the image.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.person_icon)
                .error(R.drawable.person_icon)
                .transform(new RoundCornersTransformation(helper.getConvertView().getContext()));
        Glide.with(helper.getConvertView().getContext()).load(data.headerimg).apply(requestOptions).into((ImageView) helper.getView(R.id.img_user_head));
        // A value of 1 shows the boy icon, 2 shows the girl icon, and any other value hides the
        // icon.
        switch (data.sex){
            case 1:
                helper.setImageResource(R.id.img_user_sex,R.drawable.person_boy);
                helper.setVisible(R.id.img_user_sex,true);
                break;
            case 2:
                helper.setImageResource(R.id.img_user_sex,R.drawable.person_girl);
                helper.setVisible(R.id.img_user_sex,true);
                break;
            default:
                helper.setVisible(R.id.img_user_sex,false);
                break;
        }

    }


    @Override
    protected void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onListItemClick(adapter, view, position);
        // The tapped user is serialized with Gson and passed under json_user, together with the
        // byte 4 under source_type.
        UserInfo userInfo = (UserInfo) adapter.getData().get(position);
        if (userInfo == null){
            return;
        }
        Intent intent = new Intent(this, NIMUserInfoActivity.class);
        String json = new Gson().toJson(userInfo);
        intent.putExtra("json_user",json);
        intent.putExtra("source_type", (byte) 4);
        startActivity(intent);
    }

    /**
     * Returning null makes the base class skip adding a divider.
     */
    @Override
    protected RecyclerView.ItemDecoration getItemDivider() {
        return null;
    }
    /**
     * Logged-in user read from the cache; its token and nowuser_id are sent with every request.
     */
    private UserInfo mUserInfo;
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run before super.initView, which checks isCanLoadMore to decide whether to attach
        // the load-more listener and then starts the first refresh that reads mUserInfo.
        mUserInfo = (UserInfo) ACache.get(this).getAsObject("USERINFO");
        setCanLoadMore(false);
        super.initView(savedInstanceState);
    }

    @Override
    protected void getListData(int page) {
        if (mBDLocation == null){
            Toast.makeText(this,"定位失败",Toast.LENGTH_SHORT).show();
            onGetDataFailed();
            return;
        }
        String appCode = CodeUtils.MD5(mUserInfo.token + mUserInfo.nowuser_id);
        HttpManager.getInstance().with(this)
                .setObservable(RetrofitManager.getService()
                        .getAroundPerson(""+mBDLocation.getLongitude(),""+mBDLocation.getLatitude(),appCode,mUserInfo.token
                                ,getCurrentSearchType(),mUserInfo.nowuser_id))
                .setDataListener(new HttpDataListener<List<UserInfo>>() {

                    @Override
                    public void onNext(List<UserInfo> res) {
                        onGetDataSuccess(res);
                    }

                    @Override
                    public void onError(Throwable e) {
                        onGetDataFailed();
                    }
                });
    }

    private void showSelectSearchPopup(){
        if (mSelectAroundSearchPopup == null) {
            mSelectAroundSearchPopup = new SelectAroundSearchPopup(this);
            mSelectAroundSearchPopup.setOnSelectClickListener(new SelectAroundSearchPopup.OnSelectSearchTypeClickListener() {
                @Override
                public void onSelect(int searchType) {
                    // The type is stored before refresh so that the reload request carries the new
                    // choice.
                    setCurrentSearchType(searchType);
                    refresh();
                }
            });
        }
        mSelectAroundSearchPopup.showPopupWindow();
    }

    /**
     * Stays 0 until the user picks a type in the popup.
     */
    private int currentSearchType = 0;
    public void setCurrentSearchType(int currentSearchType) {
        this.currentSearchType = currentSearchType;
    }
    public int getCurrentSearchType() {
        return currentSearchType;
    }

}
