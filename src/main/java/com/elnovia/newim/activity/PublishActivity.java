/*
 * Lets the user compose and send a post in one of three modes: plain text, several pictures, or
 * one video with its screenshot. onHandleIntent picks the mode, and initView sets up the screen
 * for it. On send, publish() fills a shared PublishArticleInfo. Pictures are then uploaded one
 * after another, through upLoadFile and checkMsg, and the video path uploads the screenshot and
 * then the video; each path ends in a publishInternal overload. The outcome comes back through
 * DataObserver as OnChange, which records the moment locally and closes the screen on success.
 */
package com.elnovia.newim.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnovia.newim.business.ApiRequest;
import com.elnovia.newim.business.FileRequestBody;
import com.elnovia.newim.business.RetrofitCallback;
import com.elnovia.newim.configure.Constants;
import com.elnovia.newim.helper.ImageLoadManager;
import com.elnovia.newim.helper.PhotoHelper;
import com.elnovia.newim.helper.TextWatcherAdapter;
import com.elnovia.newim.manager.NIMMomentsManager;
import com.elnovia.newim.manager.NIMUserInfoManager;
import com.elnovia.newim.model.ImageInfo;
import com.elnovia.newim.model.MomentInfo;
import com.elnovia.newim.model.NIMUploadInfo;
import com.elnovia.newim.model.PhotoBrowserInfo;
import com.elnovia.newim.model.PublishArticleInfo;
import com.elnovia.newim.netcenter.NetCenter;
import com.elnovia.newim.processor.GlobalProcessor;
import com.elnovia.newim.processor.MomentsProcessor;
import com.elnovia.newim.util.AppUtil;
import com.elnovia.newim.util.BaseUtil;
import com.elnovia.newim.util.BitmapUtil;
import com.elnovia.newim.util.DataObserver;
import com.elnovia.newim.util.FileUtil;
import com.elnovia.newim.util.IDataObserver;
import com.elnovia.newim.util.KeyboardUtil;
import com.elnovia.newim.util.NetUtils;
import com.elnovia.newim.util.ShowUtils;
import com.elnovia.newim.util.SwitchActivityTransitionUtil;
import com.elnovia.newim.util.ToolUtil;
import com.elnovia.newim.views.PopupProgress;
import com.elnovia.newim.views.PreviewImageView;
import com.elnovia.newim.views.SelectPhotoMenuPopup;
import com.yegm.im.R;

import id.zelory.compressor.Compressor;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class PublishActivity extends BaseTitleBarActivity implements IDataObserver {

    /**
     * File-type codes sent as the file_type query parameter of the single-file upload; the
     * screenshot goes up as IMAGE_TYPE (2) and the video as VIDEO_TYPE (3).
     */
    private static final int IMAGE_TYPE = 2;
    private static final int AUDIO_TYPE = 1;
    private static final int VIDEO_TYPE = 3;
    private ImageView ivVideo;
    private View video_layout;
    private View vMember;
    private static final int MEMBER_REQUEST_CODE = 100;
    /**
     * Visibility list returned by MomentPermissionActivity; publishInternal uses it as the white
     * list when nType is 1 and the black list when nType is 2.
     */
    private String result_data;

    /**
     * Pictures passed in by the caller; in picture mode onCreate closes the screen when this is
     * null.
     */
    private List<ImageInfo> selectedPhotos;

    /**
     * One of MODE_TEXT, MODE_MULTI or MODE_VIDEO once the intent is read; -1 makes onCreate finish
     * at once.
     */
    int mode = -1;
    private String image_url;
    private String video_url;

    /**
     * Gates onTitleRightClick; it only changes through setTitleRightTextColor, so the send
     * button's color and its enabled state stay in step.
     */
    private boolean canTitleRightClick = false;
    /**
     * refreshTitleRightClickable switches on the literals 16 and 17, so these values must not
     * change on their own.
     */
    int MODE_TEXT = 16;
    int MODE_MULTI = 17;
    int MODE_VIDEO = 18;

    private EditText     mInputContent;
    private TextView tvStatus;
    private PreviewImageView<ImageInfo> mPreviewImageView;
    private SelectPhotoMenuPopup        mSelectPhotoMenuPopup;
    private PopupProgress mPopupProgress;

    /**
     * True from the first progress report of an upload until its success or failure; while set,
     * both upLoadFile overloads return at once and checkMsg does nothing.
     */
    private boolean bUploading;

    int requestCode=0x21;
    /**
     * Visibility choice: 0 public, 1 visible to some, 2 hidden from some; setStatusTxt shows it
     * and publishInternal maps it to a list.
     */
    private int nType=0;
    private final int REQUEST_CODE_MULTI = 0x20;

    /**
     * Compressed video screenshot set by saveBitmapFile; publish() uploads it first in video mode.
     */
    private File imgFile;

    /**
     * A non-empty "video_uri" extra wins over any "mode" extra and forces video mode, taking the
     * screenshot path from "video_screenshot".
     */
    public void onHandleIntent(Intent intent) {
        selectedPhotos = intent.getParcelableArrayListExtra("photoList");
        video_url = intent.getStringExtra("video_uri");
        if (!TextUtils.isEmpty(video_url)) {
            mode = MODE_VIDEO;
            image_url = intent.getStringExtra("video_screenshot");
        } else {
            mode = intent.getIntExtra("mode", -1);
        }
    }

    /**
     * Views and observer registration happen only after the intent has been checked, so a screen
     * that finishes early never builds its views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish);
        mToolbar.setVisibility(View.GONE);

        onHandleIntent(getIntent());
        // A mode other than -1 that matches none of the three constants still passes this check,
        // and initView then configures neither preview.
        if (mode == -1) {
            this.finish();
            return;
        } else if (mode == MODE_MULTI && selectedPhotos == null) {
            this.finish();
            return;
        }

        initView();
        DataObserver.Register(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    /**
     * Any nType other than 0, 1 or 2 leaves the label unchanged.
     */
    private void setStatusTxt(){
        switch (nType) {
            case 0:tvStatus.setText("公开");break;
            case 1:tvStatus.setText("部分可见");break;
            case 2:tvStatus.setText("不让谁见");break;
            default:break;
        }
    }

    /**
     * The views must be looked up before the mode branches, and tvStatus before setStatusTxt at
     * the end, because both use them.
     */
    private void initView() {
        initTitle();

        mInputContent = findView(R.id.publish_input);
        mPreviewImageView = findView(R.id.preview_image_content);
        video_layout = findView(R.id.preview_video_layout);
        ivVideo = findView(R.id.preview_video);

        if (mode == MODE_VIDEO) {
            mPreviewImageView.setVisibility(View.GONE);
            video_layout.setVisibility(View.VISIBLE);
            mInputContent.setHint("这一刻的想法...");
            // The screenshot bitmap is both shown and handed to saveBitmapFile, which prepares
            // imgFile for the later upload.
            Bitmap bitmap = BitmapFactory.decodeFile(image_url);
            ivVideo.setImageBitmap(bitmap);
            saveBitmapFile(bitmap);
        } else if (mode == MODE_MULTI) {
            mInputContent.setHint("这一刻的想法...");

            mPreviewImageView.setVisibility(View.VISIBLE);
            video_layout.setVisibility(View.GONE);
        } else if (mode == MODE_TEXT) {
            mPreviewImageView.setVisibility(View.GONE);
            video_layout.setVisibility(View.GONE);
            mInputContent.setHint(null);
        }

        // Every edit re-evaluates whether Send is allowed; this only matters in text mode, where
        // the input is what makes a post valid.
        mInputContent.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                refreshTitleRightClickable();
            }
        });

        // Tapping the video preview opens the player on the local video path.
        video_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PublishActivity.this, VideoPlayActivity.class);
                intent.putExtra("cache_url", video_url);
                startActivity(intent);
            }
        });
        if (mode == MODE_TEXT) {
            KeyboardUtil.showInputMethod(mInputContent, 300);
        }

        // The preview is wired up and then filled from selectedPhotos; this only happens in
        // picture mode.
        if (mode == MODE_MULTI) {
            initPreviewImageView();
            loadImage();
        }

        // Sets the initial enabled state: in picture mode this depends on whether any picture was
        // loaded, and in text mode Send starts disabled.
        refreshTitleRightClickable();

        vMember=findViewById(R.id.publish_member_layout);
        tvStatus=findView(R.id.publish_permission);
        // The current choice and list are passed along so the permission screen opens on them; its
        // answer returns under MEMBER_REQUEST_CODE.
        vMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent();
                intent.setClass(PublishActivity.this,MomentPermissionActivity.class);

                intent.putExtra("type", nType);
                intent.putExtra("data", result_data);
                startActivityForResult(intent,MEMBER_REQUEST_CODE);
            }
        });
        setStatusTxt();
    }

    private void initPreviewImageView() {

        mPreviewImageView.setOnPhotoClickListener(new PreviewImageView.OnPhotoClickListener<ImageInfo>() {
            @Override
            public void onPhotoClickListener(int pos, ImageInfo data, @NonNull ImageView imageView) {

                // The browser gets the tapped position and the whole list; maxSelectCount is set
                // to the list size.
                PhotoBrowserInfo info = PhotoBrowserInfo.create(pos, null, selectedPhotos);

                Intent intent = new Intent(PublishActivity.this, PhotoBrowseActivity.class);
                intent.putExtra("browserinfo", info);

                intent.putExtra("maxSelectCount", selectedPhotos.size());
                PublishActivity.this.startActivityForResult(intent, REQUEST_CODE_MULTI);
            }
        });


        // The add tile opens the camera/album menu.
        mPreviewImageView.setOnAddPhotoClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showSelectPhotoPopup();
            }
        });
    }

    /**
     * Images are not loaded by the view itself; each cell asks ImageLoadManager to load the
     * picture's path into its ImageView.
     */
    private void loadImage() {
        mPreviewImageView.setDatas(selectedPhotos, new PreviewImageView.OnLoadPhotoListener<ImageInfo>() {

            @Override
            public void onPhotoLoading(int pos, ImageInfo data, @NonNull ImageView imageView) {
                ImageLoadManager.INSTANCE.loadImage(imageView, data.getImagePath());
            }
        });
    }

    private void showSelectPhotoPopup() {

        // The popup is built and its listener attached once, then reused on each later tap.
        if (mSelectPhotoMenuPopup == null) {
            mSelectPhotoMenuPopup = new SelectPhotoMenuPopup(this);

            mSelectPhotoMenuPopup.setOnSelectPhotoMenuClickListener(new SelectPhotoMenuPopup.OnSelectPhotoMenuClickListener() {
                @Override
                public void onShootClick() {
                    // The camera result comes back through onActivityResult, where PhotoHelper's
                    // onFinish adds the new picture.
                    PhotoHelper.fromCamera(PublishActivity.this, false);
                }

                @Override
                public void onVideoClick() {

                }

                @Override
                public void onAlbumClick() {
                    Intent intent = new Intent(PublishActivity.this, PhotoSelectActivity.class);
                    // The album may only return as many pictures as the preview still has room
                    // for; its result comes back under request code 34.
                    intent.putExtra("maxSelectCount", mPreviewImageView.getRestPhotoCount());
                    PublishActivity.this.startActivityForResult(intent, 34);
                }
            });
        }

        mSelectPhotoMenuPopup.showPopupWindow();
    }

    /**
     * In text mode the title reads "发表文字" and Send starts grey; the other modes start with Send
     * enabled, and only picture mode re-checks it later.
     */
    private void initTitle() {
        setTitle(mode == MODE_TEXT ? "发表文字" : null);
        setTitleRightTextColor(mode != MODE_TEXT);
        setTitleMode(19);
        setTitleLeftText("取消");
        setTitleLeftIcon(0);

        setTitleRightText("发送");
        setTitleRightIcon(0);
    }

    private void setTitleRightTextColor(boolean canClick) {
        // The disabled color is eight-digit ARGB with alpha 0x7a, a half-transparent green.
        setRightTextColor(Color.parseColor(canClick ? "#10ba0c" : "#7a10d21c"));
        canTitleRightClick = canClick;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is first offered to PhotoHelper, which only calls back for a camera
        // capture; that picture is added and Send re-evaluated.
        PhotoHelper.handleActivityResult(this, requestCode, resultCode, data, new PhotoHelper.PhotoCallback() {
            @Override
            public void onFinish(String filePath) {
                PublishActivity.this.mPreviewImageView.addData(new ImageInfo(filePath, null, null, 0, 0));
                refreshTitleRightClickable();
            }

            @Override
            public void onError(String msg) {
                ShowUtils.showToast(msg);
            }
        });

        // The album returns its pictures under "selectedphoto"; they are appended to those already
        // previewed.
        if (requestCode == 34 && resultCode == RESULT_OK) {
            List<ImageInfo> result = data.getParcelableArrayListExtra("selectedphoto");
            if (result != null) {
                mPreviewImageView.addData(result);
            }

            refreshTitleRightClickable();
        }

        // The visibility choice is stored only on RESULT_OK with data, so a cancelled permission
        // screen keeps the previous choice.
        if (resultCode==RESULT_OK&&requestCode==MEMBER_REQUEST_CODE){
            if (data==null)return;
            nType = data.getIntExtra("type", 0);
            result_data = data.getStringExtra("data");
            setStatusTxt();
        }
    }

    /**
     * Taps are ignored while Send is disabled, and without a network only a toast is shown.
     */
    @Override
    public void onTitleRightClick() {
        //发送
        if (!canTitleRightClick) {
            return;
        }

        if (!NetUtils.NetAvailable(this)) {
            showToastStr("当前网络未连接");
            return;
        }

        publish();
    }

    /**
     * Video mode has no case here, so its Send state stays as initTitle set it.
     */
    private void refreshTitleRightClickable() {
        String inputContent = mInputContent.getText().toString();

        switch (mode) {
            case 16:
                setTitleRightTextColor(!TextUtils.isEmpty(inputContent));
                break;

            case 17:
                setTitleRightTextColor(!ToolUtil.isListEmpty(mPreviewImageView.getDatas()));
                break;

        }
    }

    /**
     * The progress popup and dialog are closed after the base finish so none outlives the screen,
     * and the exit runs as a vertical transition.
     */
    @Override
    public void finish() {
        super.finish();
        if (mPopupProgress != null) {
            mPopupProgress.dismiss();
        }
        hidePreDialog();
        SwitchActivityTransitionUtil.transitionVerticalOnFinish(this);
    }

    /**
     * Shared by publish, both upload callbacks, publishInternal and addMoment; each send replaces
     * it with a new article.
     */
    PublishArticleInfo articleInfo;

    /**
     * Pictures are checked before video mode, so any previewed pictures decide the path, and text
     * only goes up when neither applies.
     */
    private void publish() {

        KeyboardUtil.hideKeyboard(mInputContent);

        List<ImageInfo> datas = mPreviewImageView.getDatas();
        boolean hasImage = !ToolUtil.isListEmpty(datas);

        String inputContent = mInputContent.getText().toString();

        if (mPopupProgress == null) {
            mPopupProgress = new PopupProgress(this);
        }
        // The new article ID is also sent with every upload as message_id, linking the files to
        // this post.
        articleInfo = new PublishArticleInfo();
        articleInfo.article_id = NetCenter.getInstance().CreateMsgID();
        articleInfo.user_id = NIMUserInfoManager.getInstance().GetSelfUserId();
        articleInfo.user_nickname = NIMUserInfoManager.getInstance().GetSelfUserName();
        articleInfo.create_time = BaseUtil.GetServerTime();

        if (hasImage) {
            // A new send starts from the preview alone: what an earlier send queued or uploaded
            // belongs to its own article.
            queueImg.clear();
            upload_list.clear();
            // Each previewed picture becomes an ImageStatus in order; the index in queueImg is the
            // index sent with the upload.
            String[] uploadTaskPaths = new String[datas.size()];
            for (int i = 0; i < datas.size(); i++) {
                uploadTaskPaths[i] = datas.get(i).getImagePath();
                ImageStatus image = new ImageStatus();
                image.path = uploadTaskPaths[i];
                queueImg.add(image);
            }
            // Only the first upload starts here; the rest are chained from checkMsg as each one
            // succeeds.
            upLoadFile(0,queueImg.get(0));
        } else if (mode == MODE_VIDEO) {
            upLoadFile(imgFile,IMAGE_TYPE);
        } else {
            publishInternal(inputContent, new ArrayList<String>());
        }

    }
    /**
     * Each uploaded URL is appended with a trailing "#", so URLs a and b add "a#b#"; content_type
     * becomes 10 when content stays empty and 20 otherwise. The request is sent and the reply
     * arrives later as OnChange.
     */
    private void publishInternal(String input, List<String> uploadPicPaths){
        showPreDialog("正在发布");
        articleInfo.title = input;
        if (uploadPicPaths != null) {
            for (String url:uploadPicPaths){
                articleInfo.content += url+"#";
            }
        }
        articleInfo.content_type = TextUtils.isEmpty(articleInfo.content) ? 10 : 20;
        articleInfo.priv_type = 1;
        // Public (nType 0) sets neither list; the single result_data string goes to the white or
        // the black list.
        if (nType==1)
            articleInfo.white_list = result_data;
        else if (nType==2)
            articleInfo.black_list = result_data;
        MomentsProcessor processor = GlobalProcessor.getInstance().getMomentsProcessor();
        processor.publishArticleRQ(articleInfo);

    }

    /**
     * Video variant: content is replaced by the joined screenshot and video URLs and content_type
     * is 30, which addMoment uses to recognize a video post.
     */
    private void publishInternal(String input,String content){
        showPreDialog("正在发布");
        articleInfo.title = input;
        articleInfo.content_type = 30;
        articleInfo.priv_type = 1;
        articleInfo.content = content;
        if (nType==1)
            articleInfo.white_list = result_data;
        else if (nType==2)
            articleInfo.black_list = result_data;
        Log.e("publish","视频发送成功");
        MomentsProcessor processor = GlobalProcessor.getInstance().getMomentsProcessor();
        processor.publishArticleRQ(articleInfo);

    }

    /**
     * Upload queue for the current send; checkMsg empties it after the last picture or after a
     * failure, and an empty queue is what tells the success callback to publish.
     */
    private ArrayList<ImageStatus> queueImg = new ArrayList<>();
    /**
     * Server URLs in upload order, as publishInternal receives them.
     */
    private ArrayList<String> upload_list = new ArrayList<>();
    /**
     * Uploads one compressed picture as a multipart form part with an empty field name; the server
     * URL carries the user ID, the article ID and the picture's index. A FileRequestBody wraps the
     * body so progress reaches onLoading.
     */
    private void upLoadFile(int cur_index, final ImageStatus imageStatus) {
        if (bUploading)
            return;

        showPreDialog("正在上传图片");

        File file = new File(compressImg(imageStatus.path));
        RetrofitCallback<NIMUploadInfo> callback = new RetrofitCallback<NIMUploadInfo>() {
            @Override
            public void onSuccess(Call<NIMUploadInfo> call, Response<NIMUploadInfo> response) {
                NIMUploadInfo info = response.body();
                // An HTTP error reply has no body: it fails as a lost connection does.
                if (info == null) {
                    onFailure(call, null);
                    return;
                }
                // The URL is stored and bUploading cleared before checkMsg, because checkMsg
                // returns early while an upload is marked as running and the next upLoadFile would
                // refuse to start.
                hidePreDialog();
                upload_list.add(info.getUrl());
                bUploading = false;
                imageStatus.Success = true;
                checkMsg(imageStatus);
                // checkMsg empties the queue only after the last picture succeeds, so with three
                // pictures this publishes after the third callback and not before.
                if (queueImg.isEmpty()) {
                    publishInternal(mInputContent.getText().toString(),upload_list);
                }
            }

            @Override
            public void onLoading(long total, long progress) {
                // The first progress report marks the upload as running; this is what blocks a
                // second send tap.
                bUploading = true;
                if (total == 0)
                    return;
            }

            // A failed picture goes through checkMsg, which stops the chain and empties the queue
            // without publishing.
            @Override
            public void onFailure(Call<NIMUploadInfo> call, Throwable t) {
                bUploading = false;
                hidePreDialog();
                imageStatus.Success = false;
                checkMsg(imageStatus);
            }
        };

        ApiRequest.ApiQbao apiRequest = ApiRequest.getApiQbao();
        String url_save = Constants.HTTP_BASE + "uploads/header/uploadmoments?user_id="+NIMUserInfoManager.getInstance().GetSelfUserId()
                +"&message_id="+articleInfo.article_id+"&index="+cur_index;
        // create RequestBody instance from file
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);

        FileRequestBody file_body = new FileRequestBody(requestFile, callback);
        MultipartBody.Part body = MultipartBody.Part.createFormData("", file.getName(), file_body);

        Call<NIMUploadInfo> call = apiRequest.uploadFile(url_save, body);
        call.enqueue(callback);
    }

    /**
     * Uploads a video-mode file; the chain is screenshot first (IMAGE_TYPE), then the video from
     * video_url (VIDEO_TYPE), and on success the joined URLs "screenshotUrl#videoUrl" are appended
     * to content and published. A failure at either step only closes the dialog.
     */
    private void upLoadFile(File file,final int type) {
        if (bUploading)
            return;

        showPreDialog("正在上传视频");

        RetrofitCallback<NIMUploadInfo> callback = new RetrofitCallback<NIMUploadInfo>() {
            @Override
            public void onSuccess(Call<NIMUploadInfo> call, Response<NIMUploadInfo> response) {
                NIMUploadInfo info = response.body();
                if (info == null) {
                    onFailure(call, null);
                    return;
                }
                bUploading = false;
                hidePreDialog();
                if (type == IMAGE_TYPE) {
                    articleInfo.content += info.getUrl();
                    upLoadFile(new File(video_url),VIDEO_TYPE);
                }
                else{
                    articleInfo.content += "#";
                    articleInfo.content += info.getUrl();
                    publishInternal(mInputContent.getText().toString(),articleInfo.content);
                }

            }

            @Override
            public void onLoading(long total, long progress) {
                bUploading = true;
                if (total == 0)
                    return;
            }

            @Override
            public void onFailure(Call<NIMUploadInfo> call, Throwable t) {
                bUploading = false;
                hidePreDialog();
            }
        };

        ApiRequest.ApiQbao apiRequest = ApiRequest.getApiQbao();
        // key2 is always 0 here; file_type tells the server whether this is the screenshot or the
        // video.
        String url_save = Constants.HTTP_BASE + "uploads/header/uploadfile?key1="+NIMUserInfoManager.getInstance().GetSelfUserId()+"&key2=0&message_id=" +
                articleInfo.article_id + "&file_type="+type;
        // create RequestBody instance from file
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);

        FileRequestBody file_body = new FileRequestBody(requestFile, callback);
        MultipartBody.Part body = MultipartBody.Part.createFormData("", file.getName(), file_body);

        Call<NIMUploadInfo> call = apiRequest.uploadFile(url_save, body);
        call.enqueue(callback);

    }

    /**
     * Decides what follows one picture's upload. After a success that is not the last, it starts
     * the next index; after a failure it marks the later entries as failed, empties the queue and
     * shows "上传失败". For the last picture it just empties the queue.
     */
    private void checkMsg(ImageStatus msg) {
        int size = queueImg.size();
        if (size == 0 || bUploading)
            return;
        int pos = queueImg.indexOf(msg);
        // indexOf finds the entry by identity, since ImageStatus does not override equals.
        if (pos < size - 1) {
            if (msg.Success) {
                ImageStatus nextMsg = queueImg.get(pos + 1);
                upLoadFile(pos + 1, nextMsg);
            }else {
                for (int i = pos + 1; i < size - 1; ++i) {
                    ImageStatus tMsg = queueImg.get(i);
                    tMsg.Success = false;
                }
                queueImg.clear();
                showToastStr("上传失败");
            }
        } else {
            queueImg.clear();
        }
    }

    /**
     * Upload state of one queued picture: its local path and whether it has been uploaded.
     */
    private class ImageStatus{
        public String path;
        public boolean Success = false;
    }

    /**
     * Returns a path to a compressed JPEG copy. For example, "IMG_1.png" becomes
     * ICON_PIC_DIR/IMG_1_upload.jpg. A name with no dot, or whose only dot is at position 0, just
     * gets "_upload" added and no extension. An existing output is reused as it is. An empty path
     * returns null, and an image that can't be compressed returns its own path.
     */
    private String compressImg(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        // A path already inside ICON_PIC_DIR with "_upload" in it is treated as an earlier output
        // and is not compressed again.
        if (path.contains(Constants.ICON_PIC_DIR) && path.contains("_upload")) {
            return path;
        }

        BitmapUtil.readPictureDegree(path);

        File bitmapFile = new File(path);
        String fileName = bitmapFile.getName();
        String fileExtension = ".jpg";  //设置统一的扩展名
        int lastIndexOfDot = fileName.lastIndexOf(".");

        String outputPath;

        if (lastIndexOfDot > 0) {
            outputPath = Constants.ICON_PIC_DIR + "/" + fileName.substring(0, lastIndexOfDot) + "_upload" + fileExtension;
        } else {
            outputPath = Constants.ICON_PIC_DIR + "/" + fileName + "_upload";
        }

        File file = new File(outputPath);

        if (file.exists()) {
            return outputPath;
        }

        // A failed compression leaves no output, and the original path is returned instead.
        try {

            final Bitmap compressedBitmap = new Compressor(AppUtil.GetContext())
                            .compressToBitmap(bitmapFile);

            // The output folder is created before the save, since outputPath points into it.
            FileUtil.ensureAppPath(Constants.ICON_PIC_DIR);

            BitmapUtil.saveBitmapToSD(outputPath, compressedBitmap);

            if (compressedBitmap != null && !compressedBitmap.isRecycled()) {
                compressedBitmap.recycle();
            }
        } catch (Exception e) {
            //ignore
        }

        // The existence check decides the result, so a failed save falls back to the original
        // path.
        return file.exists() ? outputPath : path;
    }

    /**
     * Event 16384 carries the publish result as a Boolean in data.
     */
    @Override
    public void OnChange(int what, Object arg, Object data) {
        if (what == 16384) {
            // On failure the screen stays open with the text and pictures, so the user can send
            // again.
            if (!(boolean) data) {
                showToastStr("发布失败");
                mPopupProgress.dismiss();
                hidePreDialog();
            } else {
                // The moment is recorded locally before the result is set and the screen closes.
                addMoment();
                setResult(RESULT_OK);
                onBackPressed();
            }
        }
    }

    /**
     * Copies the published article into a MomentInfo for NIMMomentsManager. For a video post, the
     * source video is copied to VIDEO_PATH/<article_id>.mp4 and, once copied, the original is
     * marked for deletion on exit.
     */
    private void addMoment(){
        MomentInfo momentInfo = new MomentInfo();
        momentInfo.article_id = articleInfo.article_id;
        momentInfo.content_type = articleInfo.content_type;
        momentInfo.content = articleInfo.content;
        momentInfo.user_id = articleInfo.user_id;
        momentInfo.title = articleInfo.title;
        momentInfo.black_list = articleInfo.black_list;
        momentInfo.white_list = articleInfo.white_list;
        momentInfo.create_time = articleInfo.create_time;
        momentInfo.priv_type = articleInfo.priv_type;
        if (momentInfo.content_type == 30) {
            String cache_url = Constants.VIDEO_PATH+articleInfo.article_id+".mp4";
            // If the copy fails, video_path stays unset and the original video is kept.
            if (copyFile(video_url,cache_url)) {
                File file = new File(video_url);
                file.deleteOnExit();
                momentInfo.video_path = cache_url;
            }
        }
        NIMMomentsManager.getInstance().addMoment(momentInfo);

    }

    /**
     * Unregisters the observer that onCreate registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        DataObserver.Cancel(this);
    }

    /**
     * Writes the video screenshot to VIDEO_PATH as a full-quality JPEG named by the current time
     * in milliseconds, then runs it through compressImg; the result becomes imgFile. When
     * compression fails, compressImg returns the uncompressed file, and imgFile points at it.
     */
    public void saveBitmapFile(Bitmap bitmap) {
        FileUtil.ensureAppPath(Constants.VIDEO_PATH);
        String image_url_sd = Constants.VIDEO_PATH+System.currentTimeMillis()+".jpg";
        File file = new File(image_url_sd);
        try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        String img_path = compressImg(image_url_sd);
        imgFile = new File(img_path);
        // Only the uncompressed JPEG is marked for deletion on exit; the compressed copy stays in
        // ICON_PIC_DIR and is reused if the same path comes up again.
        file.deleteOnExit();
    }

    /**
     * Returns true only when the whole copy finishes; any exception, such as a missing source,
     * returns false.
     */
    private boolean copyFile(String strOldFile, String strNewFile) {
        try (InputStream streamFrom = new FileInputStream(strOldFile);
             OutputStream streamTo = new FileOutputStream(strNewFile)) {
            byte buff[] = new byte[1024];
            int len;
            // Copies in 1 KB chunks until read signals end of stream with -1.
            while ((len = streamFrom.read(buff)) > 0) {
                streamTo.write(buff, 0, len);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
