/*
 * Lets the signed-in user edit their own profile: avatar, nickname, sex, birthday, area and
 * signature. The shared `self_user` record is loaded once in `processLogic` and shown in the rows.
 * Each row click then opens an editor screen, a picker dialog or the gallery, and its result
 * writes back into `self_user` and the matching text view. The avatar follows a fixed chain:
 * gallery pick, then a crop into `outputFile`, then decode into `photo`, then display, then
 * multipart upload. Leaving the screen through `onBackPressed` commits `self_user` to the user
 * manager and the TCP processor, and returns the cropped file path to the caller.
 */
package com.elnovia.newim.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.elnovia.newim.adapter.adapterhelper.BaseQuickAdapter;
import com.elnovia.newim.business.ApiRequest;
import com.elnovia.newim.business.FileRequestBody;
import com.elnovia.newim.business.RetrofitCallback;
import com.elnovia.newim.configure.Constants;
import com.elnovia.newim.helper.RoundCornersTransformation;
import com.elnovia.newim.manager.NIMUserInfoManager;
import com.elnovia.newim.model.City;
import com.elnovia.newim.model.County;
import com.elnovia.newim.model.IMUserInfo;
import com.elnovia.newim.model.NIMUploadInfo;
import com.elnovia.newim.model.Province;
import com.elnovia.newim.processor.GlobalProcessor;
import com.elnovia.newim.processor.UserInfoGetProcessor;
import com.elnovia.newim.util.AppUtil;
import com.elnovia.newim.util.DateUtil;
import com.elnovia.newim.util.FileProviderUtils;
import com.elnovia.newim.util.FileUtil;
import com.elnovia.newim.util.ScreenUtils;
import com.elnovia.newim.views.AddressPickTask;
import com.elnovia.newim.views.DatePicker;
import com.elnovia.newim.views.ProgressDialog;
import com.yegm.im.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class NIMSelfEditActivity extends NIMBaseActivity {
    /**
     * The four request codes tell `onActivityResult` which screen replied; the gallery code leads
     * straight into the crop request, and the crop code leads into upload.
     */
    private static final int NICK_NAME_REQUEST_CODE = 100;
    private static final int SIGNATURE_REQUEST_CODE = 101;
    private static final int CHOOSE_GALLERY_CODE = 1111;
    private static final int PHOTO_CROP_CODE = 1112;

    /**
     * Read from the "first" extra and passed unchanged to `addUserToTcpService` when the screen
     * closes.
     */
    private boolean bFirst;

    /**
     * The single profile record that every row, picker and result handler mutates; nothing is sent
     * for text fields until `onBackPressed`.
     */
    IMUserInfo self_user;
    /**
     * Optional local image path from the launching intent; when present it is shown instead of the
     * remote avatar URL.
     */
    private String local_head;

    View layout_avatar;
    ImageView ivHead;

    View layout_nick;
    TextView tvNick;

    View layout_sex;
    TextView tvSex;

    View layout_birthday;
    TextView tvBirthday;

    View layout_location;
    TextView tvLocation;

    View layout_signature;
    TextView tvSignature;

    /**
     * Crop destination, created when the gallery result arrives and read back when the crop result
     * arrives; if it exists on exit, its path is returned to the caller.
     */
    private File outputFile;
    /**
     * Decoded cropped avatar; `uploadHead` reads it, and `onDestroy` recycles it.
     */
    private Bitmap photo;
    /**
     * Optional number from the "phone" extra, copied into `self_user.mobile` on exit.
     */
    private String phone;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.nim_activity_self_edit);
        bFirst = getIntent().getBooleanExtra("first", false);
        phone = getIntent().getStringExtra("phone");

        layout_avatar = findViewById(R.id.rl_avatar);
        layout_nick = findViewById(R.id.rl_nick_name);
        layout_sex = findViewById(R.id.rl_sex);
        layout_birthday = findViewById(R.id.rl_birthday);
        layout_location = findViewById(R.id.rl_area);
        layout_signature = findViewById(R.id.rl_signature);

        ivHead = (ImageView) findViewById(R.id.avatar);
        tvNick = (TextView) findViewById(R.id.tv_nick_name);
        tvSex = (TextView) findViewById(R.id.tv_sex);
        tvBirthday = (TextView) findViewById(R.id.tv_birthday);
        tvLocation = (TextView) findViewById(R.id.tv_area);
        tvSignature = (TextView) findViewById(R.id.tv_signature);
    }

    @Override
    protected void setListener() {
        layout_avatar.setOnClickListener(this);
        layout_nick.setOnClickListener(this);
        layout_sex.setOnClickListener(this);
        layout_birthday.setOnClickListener(this);
        layout_location.setOnClickListener(this);
        layout_signature.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Read here rather than in `initView` because only the avatar load below uses it.
        local_head=getIntent().getStringExtra("local_head");

        self_user = NIMUserInfoManager.getInstance().getSelfUser();
        // When the manager has no cached self user, a fresh record is built from the stored user
        // id, with the token set to the current time in milliseconds.
        if(self_user==null){
            self_user=new IMUserInfo();
            self_user.userId=NIMUserInfoManager.getInstance().GetSelfUserId();
            self_user.token = String.valueOf(System.currentTimeMillis());
        }

        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.nim_head)
                .transform(new RoundCornersTransformation(this));
        if(TextUtils.isEmpty(local_head)){
            Glide.with(this).load(AppUtil.getHeadUrl(self_user.userId)).apply(options).into(ivHead);
        }else{
            Glide.with(this).load(local_head).apply(options).into(ivHead);
        }


        if (TextUtils.isEmpty(self_user.nickName)) {
            tvNick.setText("未设置");
        } else {
            tvNick.setText(self_user.nickName);
        }
        // Sex is coded as 1 or 2; any other value, including the default 0, shows the unset text.
        if (self_user.sex == 1) {
            tvSex.setText("男");
        } else if (self_user.sex == 2) {
            tvSex.setText("女");
        } else {
            tvSex.setText("未设置");
        }
        // A birthday of zero or less counts as unset, so only positive stored values are
        // formatted.
        if (self_user.birthday <= 0) {
            tvBirthday.setText("未设置");
        } else {
            String time = DateUtil.formatLongToYBirthday(self_user.birthday);
            tvBirthday.setText(time);
        }
        // The check runs on the joined city and province strings, so one non-empty part is enough
        // to show the row; the display order is province then city.
        if (TextUtils.isEmpty(self_user.locationCity + self_user.locationPro)) {
            tvLocation.setText("未设置");
        } else {
            tvLocation.setText(self_user.locationPro + self_user.locationCity);
        }
        if (TextUtils.isEmpty(self_user.signature)) {
            tvSignature.setText("填写你的个性签名");
        } else {
            tvSignature.setText(self_user.signature);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.nim_toolbar_title, menu);  // 在初始化menu时,调用以上方法为menu添加子项。

        MenuItem item = menu.findItem(R.id.item_toolbar); // 找到此子项

        View actionView = item.getActionView();// 获取子项的View

        TextView titleTxt = (TextView) actionView.findViewById(R.id.title_txt);
        titleTxt.setText("个人资料编辑");

        actionView.findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        return true;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Nickname and signature reuse the same editor activity, told apart by the type extra (4
        // or 5) and by the request code.
        if (v.getId() == R.id.rl_nick_name) {
            Intent intent = new Intent(this, NIMEditNameActivity.class);
            intent.putExtra("content", self_user.nickName);
            intent.putExtra("type", 4);
            startActivityForResult(intent, NICK_NAME_REQUEST_CODE);
        } else if (v.getId() == R.id.rl_avatar) {
            // Starting the pick fails when no activity handles the image pick intent; the catch
            // turns that into a toast instead of a crash.
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_PICK);
                intent.addCategory("android.intent.category.DEFAULT");
                intent.setType("image/*");
                startActivityForResult(intent, CHOOSE_GALLERY_CODE);
            } catch (Exception e) {
                showToastStr("无法调用系统相册");
            }
        } else if (v.getId() == R.id.rl_sex) {
            chooseSex();
        } else if (v.getId() == R.id.rl_birthday) {
            chooseBirthday();
        } else if (v.getId() == R.id.rl_area) {
            chooseArea();
        } else if (v.getId() == R.id.rl_signature) {
            Intent intent = new Intent(this, NIMEditNameActivity.class);
            intent.putExtra("content", self_user.signature);
            intent.putExtra("type", 5);
            startActivityForResult(intent, SIGNATURE_REQUEST_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the fields keep their previous values.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case NICK_NAME_REQUEST_CODE:
                    // The editor returns the nickname under "name"; an empty reply clears the
                    // field and shows the unset text again.
                    String name = data.getStringExtra("name");
                    self_user.nickName = name;
                    if (TextUtils.isEmpty(name)) {
                        tvNick.setText("未设置");
                    } else {
                        tvNick.setText(name);
                    }
                    break;
                case CHOOSE_GALLERY_CODE:
                    Uri uri = data.getData();
                    // A timestamped name gives each crop its own file, e.g. a pick at
                    // 1700000000000 ms writes "1700000000000.png" under the icon directory.
                    outputFile = new File(Constants.ICON_PIC_DIR + System.currentTimeMillis() + ".png");
                    if (uri != null) {
                        startPhotoZoom(uri, outputFile);
                    }
                    break;
                case PHOTO_CROP_CODE:
                    // The cropper writes to this file instead of returning data, so the result
                    // intent is not used here and the bitmap is read from `outputFile`.
                    Uri uri_crop = Uri.fromFile(outputFile);
                    try {
                        InputStream in = getContentResolver().openInputStream(uri_crop);
                        photo = BitmapFactory.decodeStream(in);
                        in.close();
                        // A file the decoder cannot read gives a null bitmap; the handler stops
                        // with a toast before display or upload.
                        if (photo == null) {
                            showToastStr("头像上传失败");
                            break;
                        }

                        // Disk caching is off because the image is loaded from in-memory bytes
                        // that change with every crop.
                        RequestOptions options = new RequestOptions()
                                .placeholder(R.mipmap.nim_head)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .transform(new RoundCornersTransformation(this));

                        // The bitmap is re-encoded to PNG bytes so Glide can load it directly; the
                        // quality value of 100 has no effect for PNG.
                        ByteArrayOutputStream bas = new ByteArrayOutputStream();
                        photo.compress(Bitmap.CompressFormat.PNG, 100, bas);
                        byte[] bytes = bas.toByteArray();

                        Glide.with(this).load(bytes).apply(options).into(ivHead);
                        // Must run after `photo` is set, since `uploadHead` reads the field rather
                        // than taking a parameter.
                        uploadHead();
                    } catch (IOException e) {
                        e.printStackTrace();
                        showToastStr("头像上传失败");
                    }
                    break;

                case SIGNATURE_REQUEST_CODE:
                    // The editor returns the signature under "signature"; an empty value brings
                    // back the prompt text.
                    String signature = data.getStringExtra("signature");
                    self_user.signature = signature;
                    if (TextUtils.isEmpty(signature)) {
                        tvSignature.setText("填写你的个性签名");
                    } else {
                        tvSignature.setText(signature);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Asks a system crop activity for a square 340 by 340 image written to `outputFile`, and
     * reports back with `PHOTO_CROP_CODE`.
     */
    public void startPhotoZoom(Uri uri, File outputFile) {
        Intent intent = new Intent("com.android.camera.action.CROP");

        //设置裁剪图片的数据和类型
        FileProviderUtils.setIntentDataAndType(this, intent, "image/*", uri, true);

        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 340);
        intent.putExtra("outputY", 340);

        Uri outputUri = Uri.fromFile(outputFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        // With return-data false the cropped image is not put in the result intent, which is why
        // the crop handler opens `outputFile`.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, PHOTO_CROP_CODE);
    }

    @Override
    public void onBackPressed() {

        // The nickname is taken from the text view, with the unset placeholder mapped back to an
        // empty string.
        self_user.nickName = handleReturnString(tvNick.getText().toString()) ;
        // The username is always derived from the id, e.g. userId 42 gives "fc_42".
        self_user.user_name = "fc_" + self_user.userId;
        if(!TextUtils.isEmpty(phone)){
            // The phone extra must hold only digits, since `Long.parseLong` throws on any other
            // text.
            self_user.mobile = Long.parseLong(phone);
        }
        // The record is stored locally first, then handed to the processor together with the
        // first-launch flag.
        NIMUserInfoManager.getInstance().AddIMUser(self_user.userId, self_user);
        UserInfoGetProcessor processor = GlobalProcessor.getInstance().getUser_processor();
        processor.addUserToTcpService(self_user,bFirst);

        Intent intent = new Intent();
        // The head path is added only when a crop file was actually written; the result code is OK
        // either way.
        if(outputFile!=null && outputFile.exists()){
            intent.putExtra("head", outputFile.getAbsolutePath());
        }
        setResult(RESULT_OK, intent);

        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The bitmap is recycled only here, when the activity is destroyed.
        if(photo!=null){
            photo.recycle();
        }
        photo=null;
    }

    /**
     * The list order matches the sex codes: position 0 sets 1 and position 1 sets 2.
     */
    private void chooseSex() {
        final ArrayList<String> list = new ArrayList<>();
        list.add("男");
        list.add("女");
        ProgressDialog.showCustomDialog(this, "选择性别", list, new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                tvSex.setText(list.get(position));
                if (list.get(position).equals("男")) {
                    self_user.sex = 1;
                } else if (list.get(position).equals("女")) {
                    self_user.sex = 2;
                }
            }
        });
    }

    /**
     * Offers dates from 1970-1-1, starting at 1990-1-1; the picked date becomes text and is
     * converted to a long for `self_user.birthday`.
     */
    private void chooseBirthday() {
        DatePicker picker = new DatePicker(this);

        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(ScreenUtils.dp2px(this, 10));
        picker.setRangeEnd(2111, 1, 11);
        picker.setRangeStart(1970, 1, 1);
        picker.setSelectedItem(1990, 1, 1);
        picker.setResetWhileWheel(false);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The picked parts are joined with dashes, e.g. "1990", "05" and "20" give
                // "1990-05-20", and that same string is parsed by `DateUtil.formatDateToLong`.
                String txt = year + "-" + month + "-" + day;
                tvBirthday.setText(txt);
                long time = DateUtil.formatDateToLong(txt);
                self_user.birthday = time;
            }
        });
        // Each wheel callback rebuilds the title from the moved wheel's new value and the other
        // two current selections, so the title follows the wheels before confirmation.
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                picker.setTitleText(year + "-" + picker.getSelectedMonth() + "-" +
                        picker.getSelectedDay());
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                picker.setTitleText(picker.getSelectedYear() + "-" + month + "-" +
                        picker.getSelectedDay());
            }

            @Override
            public void onDayWheeled(int index, String day) {
                picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + day);
            }
        });
        picker.show();
    }

    /**
     * Only province and city are picked, with the county hidden; both names are stored and shown
     * joined in that order.
     */
    private void chooseArea() {
        AddressPickTask task = new AddressPickTask(this);
        task.setHideProvince(false);
        task.setHideCounty(true);
        task.setCallback(new AddressPickTask.Callback() {

            // When the address data fails to load, nothing is changed and the area row keeps its
            // old value.
            @Override
            public void onAddressInitFailed() {
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                self_user.locationPro = province.getAreaName();
                self_user.locationCity = city.getAreaName();
                tvLocation.setText(province.getAreaName() + city.getAreaName());

            }
        });
        task.execute("上海市", "上海市");

    }

    /**
     * Turns the unset placeholder back into an empty string and returns any other text unchanged.
     */
    private String handleReturnString(String string){
        if(string.equals("未设置")){
            string="";
        }
        return string;
    }


    /**
     * Writes `photo` to a file through `FileUtil`, then posts it as multipart data to the header
     * upload endpoint, with the user id as `key1`. The callback both handles the reply and wraps
     * the body for progress reports, which are ignored here.
     */
    private void uploadHead() {
        File head_file = FileUtil.UploadImageToService(photo);
        RetrofitCallback<NIMUploadInfo> callback = new RetrofitCallback<NIMUploadInfo>() {
            @Override
            public void onSuccess(Call<NIMUploadInfo> call, Response<NIMUploadInfo> response) {
                NIMUploadInfo info = response.body();
                // A null body counts as failure; the temporary upload file is deleted on this
                // path, on network failure, and on a matching success.
                if (null == info) {
                    showToastStr("头像上传失败");
                    head_file.delete();
                } else {
                    // Success is accepted only when the returned `key1` equals this user's id, and
                    // then the token is reset to the current time.
                    if (self_user.userId == Long.parseLong(info.getKey1())) {
                        showToastStr("头像上传成功");
                        self_user.token = String.valueOf(System.currentTimeMillis());
                        head_file.delete();
                    }
                }
            }

            @Override
            public void onLoading(long total, long progress) {

            }

            @Override
            public void onFailure(Call<NIMUploadInfo> call, Throwable t) {
                showToastStr("头像上传失败");
                head_file.delete();
            }
        };

        ApiRequest.ApiQbao apiRequest = ApiRequest.getApiQbao();
        // The user id goes in the query string, so the server reply can be matched back through
        // `key1`.
        String url = Constants.HTTP_BASE + "uploads/header/uploadhead?key1=" + self_user.userId;
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), head_file);
        FileRequestBody file_body = new FileRequestBody<>(requestFile, callback);
        MultipartBody.Part body = MultipartBody.Part.createFormData("", head_file.getName(), file_body);
        Call<NIMUploadInfo> call = apiRequest.uploadFile(url, body);
        // The call runs asynchronously, so the success and failure handlers fire after this method
        // has returned.
        call.enqueue(callback);
    }
}
