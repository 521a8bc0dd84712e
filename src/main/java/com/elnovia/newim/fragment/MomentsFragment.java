/*
 * Shows a timeline of moments in a CircleRecyclerView, with a header for the current user's cover
 * picture, avatar and name, a floating comment box, and menus for posting photos or short videos.
 * A refresh first shows cached moments and then asks the moments processor for the newest ten.
 * Replies arrive through OnChange, which updates the adapter and stops the refresh indicator.
 * Comments go from showCommentBox, which CircleViewHelper uses to record the anchor view and item
 * position, to the send listener, which hands them to the presenter. The code relies on onInitView
 * running before onInitData, because that is where the data list and the comment box are created.
 */
package com.elnovia.newim.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mabeijianxi.smallvideorecord2.MediaRecorderActivity;
import com.mabeijianxi.smallvideorecord2.model.MediaRecorderConfig;
import com.elnovia.newim.activity.FriendMomentsActivity;
import com.elnovia.newim.activity.PublishActivity;
import com.elnovia.newim.adapter.CircleMomentsAdapter;
import com.elnovia.newim.adapter.OnRecyclerViewItemClickListener;
import com.elnovia.newim.business.ApiRequest;
import com.elnovia.newim.business.FileRequestBody;
import com.elnovia.newim.business.RetrofitCallback;
import com.elnovia.newim.configure.Constants;
import com.elnovia.newim.helper.ActivityLauncher;
import com.elnovia.newim.helper.CircleViewHelper;
import com.elnovia.newim.helper.EmptyMomentsVH;
import com.elnovia.newim.helper.IMomentView;
import com.elnovia.newim.helper.KeyboardControlManager;
import com.elnovia.newim.helper.MomentPresenter;
import com.elnovia.newim.helper.MultiClickListener;
import com.elnovia.newim.helper.MultiImageMomentsVH;
import com.elnovia.newim.helper.PhotoHelper;
import com.elnovia.newim.helper.TextOnlyMomentsVH;
import com.elnovia.newim.helper.TextVideoMomentVH;
import com.elnovia.newim.helper.WebMomentsVH;
import com.elnovia.newim.manager.NIMMomentsManager;
import com.elnovia.newim.manager.NIMUserInfoManager;
import com.elnovia.newim.model.IMUserInfo;
import com.elnovia.newim.model.ImageInfo;
import com.elnovia.newim.model.MomentInfo;
import com.elnovia.newim.model.NIMUploadInfo;
import com.elnovia.newim.permission.AndPermission;
import com.elnovia.newim.permission.PermissionListener;
import com.elnovia.newim.permission.Rationale;
import com.elnovia.newim.permission.RationaleListener;
import com.elnovia.newim.processor.GlobalProcessor;
import com.elnovia.newim.processor.MomentsProcessor;
import com.elnovia.newim.util.AppUtil;
import com.elnovia.newim.util.DataObserver;
import com.elnovia.newim.util.FileProviderUtils;
import com.elnovia.newim.util.FileUtil;
import com.elnovia.newim.util.IDataObserver;
import com.elnovia.newim.util.ShowUtils;
import com.elnovia.newim.views.CircleRecyclerView;
import com.elnovia.newim.views.OnRefreshListener2;
import com.elnovia.newim.views.SelectPhotoMenuPopup;
import com.elnovia.newim.views.TitleBar;
import com.elnovia.newim.views.commentwidget.CommentBox;
import com.elnovia.newim.views.commentwidget.CommentWidget;
import com.yegm.im.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Acts as the click, refresh and pre-touch listener for its own views, as the IMomentView that the
 * presenter calls back, and as a DataObserver subscriber whose OnChange receives the processor's
 * results.
 */
public class MomentsFragment extends BaseFragment implements View.OnClickListener
        , OnRefreshListener2
        , IMomentView
        , CircleRecyclerView.OnPreDispatchTouchListener
        , IDataObserver
{

    private CircleRecyclerView circleRecyclerView;
    private HostViewHolder hostViewHolder;
    private CircleMomentsAdapter adapter;
    /**
     * Created empty in onInitView and given to the adapter builder as its initial data. After
     * that, the list is changed only through adapter methods.
     */
    private List<MomentInfo> momentsInfoList;
    private MomentPresenter presenter;
    private CommentBox commentBox;
    /**
     * Holds the comment anchor view and item position between showCommentBox, the keyboard
     * callback and the send listener, so all three must use this one instance.
     */
    private CircleViewHelper mViewHelper;

    protected TitleBar titleBar;

    /**
     * Request codes used with the permission library, the gallery picker and the crop activity.
     * The other request codes in this class (33, 34, 2000) are written as literals.
     */
    private static final int REQUEST_CODE_VIDEO_PERMISSION = 100;
    private static final int CHOOSE_GALLERY_CODE = 1111;
    private static final int PHOTO_CROP_CODE = 1112;

    @Override
    public int getLayoutResId() {
        return R.layout.nim_fragment_friend_circle;
    }

    /**
     * Registration comes before autoRefresh, so OnChange is in place before the first timeline
     * query goes out.
     */
    @Override
    protected void onInitData() {

        DataObserver.Register(this);
        initKeyboardHeightObserver();
        circleRecyclerView = findView(R.id.moment_recycler);
        // The presenter gets this fragment as its view, which is how item view holders reach
        // showCommentBox.
        presenter = new MomentPresenter(this);

        hostViewHolder = new HostViewHolder(getActivity());
        setHostEvents();

        circleRecyclerView.setOnRefreshListener(this);
        circleRecyclerView.setOnPreDispatchTouchListener(this);
        circleRecyclerView.addHeaderView(hostViewHolder.getView());

        CircleMomentsAdapter.Builder<MomentInfo> builder = new CircleMomentsAdapter.Builder<>(getActivity());
        // Each view holder class is registered with an integer view type and a layout, and the
        // adapter matches each moment against these types. The empty-content holder uses type 0.
        builder.addType(EmptyMomentsVH.class, 0, R.layout.moments_empty_content)
                .addType(MultiImageMomentsVH.class, 20, R.layout.moments_multi_image)
                .addType(TextOnlyMomentsVH.class, 10, R.layout.moments_only_text)
                .addType(WebMomentsVH.class, 40, R.layout.moments_web)
                .addType(TextVideoMomentVH.class, 30, R.layout.moments_video)
                .setData(momentsInfoList)
                .setPresenter(presenter);

        adapter = builder.build();
        circleRecyclerView.setAdapter(adapter);

        // Requested only after the adapter is attached, because onRefresh writes the cached
        // moments straight into the adapter.
        circleRecyclerView.autoRefresh();

        initEvents();
    }

    @Override
    protected void onInitView(View rootView) {
        momentsInfoList = new ArrayList<>();
        // Created only once, so a rebuilt view keeps the same helper and its stored anchor.
        if (mViewHelper == null) {
            mViewHelper = new CircleViewHelper(getActivity());

        }

        commentBox = findView(R.id.widget_comment);
        commentBox.setOnCommentSendClickListener(onCommentSendClickListener);


    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Sets up the title bar. The right camera icon opens the capture menu on a short press and the
     * publish screen on a long press.
     */
    private void initEvents() {

        if (titleBar == null)
            titleBar = findView(R.id.title_bar_view);

        titleBar.setTitle("朋友圈");
        titleBar.setTitleBarMode(18);
        titleBar.setRightIcon(R.drawable.ic_camera);
        if (titleBar != null) {
            titleBar.setOnClickListener(new MultiClickListener() {
                @Override
                public void onSingleClick() {

                }

                @Override
                public void onDoubleClick() {

                }
            });

            titleBar.setOnTitleBarClickListener(onTitleClickListener);
        }

        adapter.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener<MomentInfo>() {
            @Override
            public void onItemClick(View v, int position, MomentInfo data) {
            }
        });
    }

    /**
     * Tapping the cover opens a menu in which only the album entry does something, starting the
     * pick-and-crop chain. Tapping either the avatar or the name opens the moments page for the
     * user's own id.
     */
    private void setHostEvents() {
        hostViewHolder.friend_wall_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SelectPhotoMenuPopup(getActivity(), "更换背景封面").setOnSelectPhotoMenuClickListener(new SelectPhotoMenuPopup.OnSelectPhotoMenuClickListener() {
                    @Override
                    public void onShootClick() {

                    }

                    @Override
                    public void onVideoClick() {

                    }

                    @Override
                    public void onAlbumClick() {
                        changeWallPic();
                    }
                }).showPopupWindow();
            }
        });

        hostViewHolder.friend_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FriendMomentsActivity.class);
                intent.putExtra("user_id", NIMUserInfoManager.getInstance().GetSelfUserId());
                startActivity(intent);
            }
        });

        hostViewHolder.hostid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FriendMomentsActivity.class);
                intent.putExtra("user_id", NIMUserInfoManager.getInstance().GetSelfUserId());
                startActivity(intent);
            }
        });
    }

    //初始化键盘监听器，这里能准确获得键盘高度的变化，并且通过接口回调的方式
    //返回给调用者，然后评论框根据键盘的高度来定位自身的位置。
    private void initKeyboardHeightObserver() {
        // The anchor returned when the keyboard opens is kept in the listener and handed back when
        // the keyboard closes, so the list is realigned against the same view that was used for
        // positioning.
        KeyboardControlManager.observerKeyboardVisibleChange(getActivity(), new KeyboardControlManager.OnKeyboardStateChangeListener() {

            View anchorView;

            @Override
            public void onKeyboardChange(int keyboardHeight, boolean isVisible) {
                int commentType = commentBox.getCommentType();
                if (isVisible) {
                    anchorView = mViewHelper.alignCommentBoxToView(circleRecyclerView, commentBox, commentType);
                } else {
                    // The box is dismissed first, and only then is the list realigned against the
                    // stored anchor.
                    commentBox.dismissCommentBox(false);
                    mViewHelper.alignCommentBoxToViewWhenDismiss(circleRecyclerView, commentBox, commentType, anchorView);
                }
            }
        });
    }

    /**
     * Ignores empty content. Otherwise it takes the item position that showCommentBox stored,
     * sends the comment through the presenter, then clears the draft and closes the box.
     */
    private CommentBox.OnCommentSendClickListener onCommentSendClickListener = new CommentBox.OnCommentSendClickListener() {
        @Override
        public void onCommentSendClick(View v, long article_id, long article_user_id, long commentAuthorId, String commentContent) {
            if (TextUtils.isEmpty(commentContent)) {
                return;
            }
            int itemPos = mViewHelper.getCommentItemDataPosition();
            // A position below zero skips sending entirely and leaves the box and its draft in
            // place.
            if (itemPos >= 0 && itemPos <= adapter.getItemCount()) {
                presenter.addComment(itemPos, article_id, article_user_id, commentAuthorId, commentContent);
                commentBox.clearDraft();
                commentBox.dismissCommentBox(true);
            }
        }
    };

    private TitleBar.OnTitleBarClickListener onTitleClickListener = new TitleBar.OnTitleBarClickListener() {
        @Override
        public boolean onLeftClick(View v, boolean isLongClick) {

            return false;
        }

        @Override
        public boolean onRightClick(View v, boolean isLongClick) {
            // A long press opens the publish screen with result code 33, so a successful publish
            // triggers the refresh in onActivityResult.
            if (!isLongClick)
                onTitleRightClick();
            else
                ActivityLauncher.startToPublishActivityWithResult(MomentsFragment.this, 16, "", 33);
            return false;
        }
    };

    /**
     * Camera results come back through PhotoHelper.handleActivityResult. Album results come back
     * under request code 34. Video first needs the camera and audio permissions.
     */
    private void onTitleRightClick() {

        new SelectPhotoMenuPopup(getActivity())
                .setOnSelectPhotoMenuClickListener(new SelectPhotoMenuPopup.OnSelectPhotoMenuClickListener() {
                    @Override
                    public void onShootClick() {
                        PhotoHelper.fromCamera(MomentsFragment.this, false);
                    }

                    @Override
                    public void onVideoClick() {
                        requestVideoPermission();
                    }

                    @Override
                    public void onAlbumClick() {
                        ActivityLauncher.startToPhotoSelectActivity(MomentsFragment.this, 34);

                    }
                })
                .showPopupWindow();
    }

    private void requestVideoPermission() {
        // Both CAMERA and RECORD_AUDIO are requested together, and permissionListener handles the
        // grant. When asked again after a refusal, the rationale hook shows a dialog before the
        // system prompt.
        AndPermission.with(this)
                .requestCode(REQUEST_CODE_VIDEO_PERMISSION)
                .permission(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .failTips("拍摄和录音权限被拒绝，无法拍摄小视频")
                .callback(permissionListener)
// rationale作用是：用户拒绝一次权限，再次申请时先征求用户同意，再打开授权对话框，这样避免用户勾选不再提示。
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                        AndPermission.rationaleDialog(getActivity(), "拍摄和录音权限被拒绝，无法拍摄小视频", rationale).show();
                    }
                })
                .start();

    }

    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            // Only the video permission code is handled; any other granted request code does
            // nothing.
            switch (requestCode) {
                case REQUEST_CODE_VIDEO_PERMISSION: {
                    // Records 360x480 non-fullscreen clips that last from (int)(1.5f*1000) = 1500
                    // ms up to 6*1000 = 6000 ms, at up to 20 fps and 600000 bit/s. The recorder is
                    // given PublishActivity's class name as the screen that follows recording.
                    MediaRecorderConfig config = new MediaRecorderConfig.Buidler()
                            .fullScreen(false)
                            .smallVideoWidth(360)
                            .smallVideoHeight(480)
                            .recordTimeMax(6 * 1000)
                            .recordTimeMin((int) (1.5f * 1000))
                            .maxFrameRate(20)
                            .videoBitrate(600000)
                            .captureThumbnailsTime(1)
                            .build();
                    MediaRecorderActivity.goSmallVideoRecorder(getActivity(), PublishActivity.class.getName(), config);
                    break;
                }
            }
        }

        @Override
        public void onCancel(int requestCode, Context context) {

        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Set again on every result to the same temp path, so the crop started below and the crop
        // result in a later call both use this one file.
        outputFile = new File(Constants.ICON_PIC_DIR + "temp.png");

        // Every result goes through PhotoHelper first. When PhotoHelper finishes, its single file
        // path is wrapped in a one-item list and opened in the publish screen under request code
        // 33.
        PhotoHelper.handleActivityResult(this, requestCode, resultCode, data, new PhotoHelper.PhotoCallback() {
            @Override
            public void onFinish(String filePath) {
                List<ImageInfo> selectedPhotos = new ArrayList<>();
                selectedPhotos.add(new ImageInfo(filePath, null, null, 0, 0));
                ActivityLauncher.startToPublishActivityWithResult(MomentsFragment.this, 17, selectedPhotos, 33);

            }

            @Override
            public void onError(String msg) {
                ShowUtils.showToast(msg);
            }
        });

        // Code 34 is the photo-select screen's reply, which carries the chosen images under
        // "selectedphoto". Those images go on to the publish screen.
        if (requestCode == 34 && resultCode == Activity.RESULT_OK) {
            List<ImageInfo> selectedPhotos = data.getParcelableArrayListExtra("selectedphoto");
            if (selectedPhotos != null) {
                ActivityLauncher.startToPublishActivityWithResult(MomentsFragment.this, 17, selectedPhotos, 33);
            }
        }

        // A successful reply under code 33 (publish) or code 2000 reloads the timeline.
        if (requestCode == 33 && resultCode == Activity.RESULT_OK) {
            circleRecyclerView.autoRefresh();
        }

        // A picked gallery image is passed on to the crop step instead of being used directly.
        if (requestCode == CHOOSE_GALLERY_CODE && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            if (uri != null) {
                startPhotoZoom(uri);
            }
        }
        if (requestCode == 2000 && resultCode == Activity.RESULT_OK) {
            circleRecyclerView.autoRefresh();
        }

        // The crop app writes into outputFile. The decoded bitmap is kept in photo, so
        // loadHostData shows it instead of the server URL, and it is also what uploadWallPic
        // sends.
        if (requestCode == PHOTO_CROP_CODE && resultCode == Activity.RESULT_OK) {
            Uri uri_crop = Uri.fromFile(outputFile);
            // The try-with-resources closes the stream even when decoding fails. An IOException
            // shows the upload-failed toast, and nothing is uploaded.
            try (InputStream in = getActivity().getContentResolver().openInputStream(uri_crop)) {
                photo = BitmapFactory.decodeStream(in);

                hostViewHolder.setBackground(photo);
                circleRecyclerView.invalidate();
                uploadWallPic();

            } catch (IOException e) {
                e.printStackTrace();
                showToastStr("背景图上传失败");
            }
        }
    }

    /**
     * Shows cached moments at once, then requests ten moments starting from time 0. If
     * queryTimeLineRQ returns false, the indicator is stopped here; otherwise it is left to
     * OnChange.
     */
    @Override
    public void onRefresh() {

        // 1. 从本地缓存取数据
        List<MomentInfo> cache_list = NIMMomentsManager.getInstance().getCacheMoment();
        adapter.updateData(cache_list);

        // 2. 从服务器加载最新的数据
        MomentsProcessor processor = GlobalProcessor.getInstance().getMomentsProcessor();
        if (!processor.queryTimeLineRQ(NIMUserInfoManager.getInstance().GetSelfUserId(), 0, 10))
            circleRecyclerView.complete();
        hostViewHolder.loadHostData();
    }

    /**
     * Uses the create_time of the last loaded moment as the cursor. If the last item has
     * create_time T, it asks for the next 10 moments from T. An empty list makes no request.
     */
    @Override
    public void onLoadMore() {
        int size = adapter.getDatas().size();
        if (size == 0)
            return;

        long time = adapter.getDatas().get(size - 1).create_time;
        MomentsProcessor processor = GlobalProcessor.getInstance().getMomentsProcessor();
        if (!processor.queryTimeLineRQ(NIMUserInfoManager.getInstance().GetSelfUserId(), time, 10))
            circleRecyclerView.complete();
    }


    /**
     * While the comment box is open, the first touch on the list only closes the box and is
     * consumed, so the list does not also scroll or click.
     */
    @Override
    public boolean onPreTouch(MotionEvent ev) {
        if (commentBox != null && commentBox.isShowing()) {
            commentBox.dismissCommentBox(false);

            return true;
        }
        return false;
    }

    /**
     * Anchors the box to the item's root view if one is given, otherwise to the comment widget.
     * When the reply targets an existing comment, that comment's data goes along with it; a plain
     * comment on the moment passes null.
     */
    @Override
    public void showCommentBox(@Nullable View viewHolderRootView, int itemPos, long article_id, long article_user_id, CommentWidget commentWidget) {
        if (viewHolderRootView != null) {
            mViewHelper.setCommentAnchorView(viewHolderRootView);
        } else if (commentWidget != null) {
            mViewHelper.setCommentAnchorView(commentWidget);
        }

        mViewHelper.setCommentItemDataPosition(itemPos);
        commentBox.toggleCommentBox(article_id, article_user_id, commentWidget == null ? null : commentWidget.getData(), false);
    }

    /**
     * Codes 1 to 4 only stop the refresh or load indicator. Codes 8 and 16390 redraw everything.
     * For 16387, data is the position of the item to redraw. For 16385, extra is the state code
     * passed to handleMomentInfo. Code 16386 reloads from the cache and stops the indicator.
     */
    @Override
    public void OnChange(int type, Object data, Object extra) {
        switch (type) {
            case 1:
            case 2:
            case 3:
            case 4:
                circleRecyclerView.complete();
                break;
            case 8:
            case 16390:
                adapter.notifyDataSetChanged();
                break;
            case 16387:
                adapter.notifyItemChanged((int) data);
                break;
            case 16385:
                handleMomentInfo(data, extra);
                break;
            case 16386: {
                // 获取最新缓存的
                List<MomentInfo> cache_list = NIMMomentsManager.getInstance().getCacheMoment();
                adapter.updateData(cache_list);
                circleRecyclerView.complete();
            }
            break;
        }
    }

    /**
     * State 1 adds moments, state 2 refreshes one position from NIMMomentsManager, and state 3
     * deletes one position. For states 2 and 3, data must be an Integer position.
     */
    private void handleMomentInfo(Object data, Object state) {
        int status = (int) state;
        switch (status) {
            case 1: {
                if (data instanceof ArrayList) {
                    ArrayList<MomentInfo> moments = (ArrayList<MomentInfo>) data;

                    // An empty batch changes nothing.
                    if (moments.size() == 0)
                        return;

                    // An empty adapter takes the batch as it is. Otherwise the oldest loaded time
                    // is compared with the batch's oldest time. If the adapter ends at 500 and the
                    // batch ends at 300, it is an older page and gets appended. If the batch ends
                    // at 900, it is newer and gets inserted at the top.
                    if (adapter.getDatas().isEmpty())
                        adapter.addMore(moments);
                    else if (adapter.getDatas().get(adapter.getDatas().size() - 1).create_time > moments.get(moments.size() - 1).create_time)
                        adapter.addMore(moments);
                    else
                        adapter.addListData(0, moments);
                } else {
                    // A single moment that is not a list is treated as new and placed first.
                    MomentInfo momentInfo = (MomentInfo) data;
                    adapter.addData(0, momentInfo);
                }
            }
            break;
            case 2: {
                int pos_update = (int) data;
                adapter.updateData(pos_update, NIMMomentsManager.getInstance().queryMoment(pos_update));
            }
            break;
            case 3: {
                int pos_delete = (int) data;
                adapter.deleteData(pos_delete);
            }
            break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the Register call in onInitData, so a destroyed fragment no longer receives
        // OnChange.
        DataObserver.Cancel(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The holder exists only after onInitData, so the name is refreshed here only once it has
        // been built.
        if (hostViewHolder != null) {
            hostViewHolder.hostid.setText(NIMUserInfoManager.getInstance().GetSelfUserName());
        }
    }


    /**
     * Builds the header view that sits above the moments, showing the cover picture, avatar and
     * name.
     */
    private class HostViewHolder {

        private TextView hostid;
        private ImageView friend_avatar;
        private ImageView friend_wall_pic;
        private ImageView message_avatar;
        private TextView message_detail;
        private View rootView;

        public HostViewHolder(Context context) {
            // Inflated without a parent, because the list attaches this view itself through
            // addHeaderView.
            rootView = LayoutInflater.from(context).inflate(R.layout.circle_host_header, null);

            hostid = (TextView) rootView.findViewById(R.id.host_id);
            friend_wall_pic = (ImageView) rootView.findViewById(R.id.friend_wall_pic);
            friend_avatar = (ImageView) rootView.findViewById(R.id.friend_avatar);
            message_avatar = (ImageView) rootView.findViewById(R.id.message_avatar);
            message_detail = (TextView) rootView.findViewById(R.id.message_detail);
        }

        /**
         * Clears any Glide request on the cover first, so a pending remote load cannot replace the
         * cropped bitmap after it is set.
         */
        public void setBackground(Bitmap bitmap) {
            Glide.with(getView().getContext()).clear(friend_wall_pic);
            friend_wall_pic.setImageBitmap(bitmap);
        }

        /**
         * Does nothing if the user's own info is not available yet. The cover comes from the
         * server URL unless a cropped photo is held locally; the avatar and name are always
         * reloaded.
         */
        public void loadHostData() {

            IMUserInfo userInfo = NIMUserInfoManager.getInstance().getSelfUser();
            if (userInfo == null)
                return;

            if (photo == null) {
                Glide.with(friend_wall_pic).clear(friend_wall_pic);
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.nim_photo_wall_loading)
                        .error(R.drawable.nim_photo_wall_loading);
                Glide.with(getView().getContext()).load(AppUtil.getMomentWallUrl(userInfo.userId)).apply(options).into(friend_wall_pic);
            } else
                friend_wall_pic.setImageBitmap(photo);

            Glide.with(getView().getContext()).load(AppUtil.getHeadUrl(userInfo.userId)).apply(new RequestOptions().placeholder(R.mipmap.nim_head)).into(friend_avatar);
            hostid.setText(NIMUserInfoManager.getInstance().GetSelfUserName());

        }

        public View getView() {
            return rootView;
        }
    }

    /**
     * Holds the last cropped cover picture. It is written by the crop branch of onActivityResult
     * and read by loadHostData and uploadWallPic.
     */
    private Bitmap photo;
    private File outputFile;

    /**
     * If no app can handle the pick intent, the exception is caught and a toast is shown instead.
     */
    private void changeWallPic() {
        try {
// 选择相册
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_PICK);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setType("image/*");
            startActivityForResult(intent, CHOOSE_GALLERY_CODE);
        } catch (Exception e) {
            showToastStr("无法调用系统相册");
        }
    }

    /**
     * Asks the system crop activity for a 1:1 crop scaled to 400x400, written to outputFile.
     */
    public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        FileProviderUtils.setIntentDataAndType(getActivity(), intent, "image/*", uri, true);
        intent.putExtra("crop", "true");

        // 指定裁剪区比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 指定裁剪图片宽高
        intent.putExtra("outputX", 400);
        intent.putExtra("outputY", 400);

        // The authority is the package name plus ".fileprovider", which must match the provider
        // declared for the app. The ClipData carries the output URI so the crop app can write to
        // it.
        Uri outputUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileprovider", outputFile);
        intent.setClipData(ClipData.newRawUri(null, outputUri));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        // The result is not returned inside the intent; the crop branch of onActivityResult reads
        // it back from outputFile.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, PHOTO_CROP_CODE);
    }

    /**
     * Writes photo to a file through FileUtil and posts it as a multipart upload for the user's
     * own id. The callbacks run asynchronously after enqueue.
     */
    private void uploadWallPic() {
        final File head_file = FileUtil.UploadImageToService(photo);

        RetrofitCallback<NIMUploadInfo> callback = new RetrofitCallback<NIMUploadInfo>() {

            @Override
            public void onSuccess(Call<NIMUploadInfo> call, Response<NIMUploadInfo> response) {

                NIMUploadInfo info = response.body();
                // Success counts only when a body with a non-empty URL comes back; only then is
                // the toast shown and the temp file deleted. A failure also deletes the file.
                if (info != null && !TextUtils.isEmpty(info.getUrl())) {
                    showToastStr("背景图上传成功");
                    head_file.delete();
                }
            }

            @Override
            public void onLoading(long total, long progress) {

            }

            @Override
            public void onFailure(Call<NIMUploadInfo> call, Throwable t) {
                showToastStr("背景图上传失败");
                head_file.delete();
            }
        };


        ApiRequest.ApiQbao apiRequest = ApiRequest.getApiQbao();
        String url = Constants.HTTP_BASE + "uploads/header/uploadmoments?user_id=" + NIMUserInfoManager.getInstance().GetSelfUserId() + "&message_id=10000&index=0";
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), head_file);

        // Wraps the file body together with the same callback, whose onLoading is empty, so
        // progress is not shown.
        FileRequestBody<NIMUploadInfo> file_body = new FileRequestBody<>(requestFile, callback);
        MultipartBody.Part body = MultipartBody.Part.createFormData("", head_file.getName(), file_body);

        Call<NIMUploadInfo> call = apiRequest.uploadFile(url, body);
        call.enqueue(callback);
    }
}
