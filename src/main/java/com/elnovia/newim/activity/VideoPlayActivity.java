/*
 * Plays a video whose address, article id, optional cached address and cover image arrive as
 * intent extras. A cached address is played as is; otherwise existVideo looks for the article id
 * plus .mp4 under the video directory and rewrites url either to that file or to a full server
 * address. When no file exists, the video is downloaded in the background while the player streams
 * from the server, and the saved copy lets a later visit play from disk. The call field links
 * downloadVideo to onDestroy, which cancels a download still in flight, and back presses release
 * the shared player before leaving.
 */
package com.elnovia.newim.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elnovia.newim.business.ApiRequest;
import com.elnovia.newim.configure.Constants;
import com.elnovia.newim.util.FileUtil;
import com.elnovia.newim.views.ProgressDialog;
import com.elnovia.newim.views.VideoPlayerController;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.yegm.im.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoPlayActivity extends BaseActivity {

    private NiceVideoPlayer video;
    /**
     * Rewritten by existVideo to a local path or a full server address before being passed to the
     * player.
     */
    private String url;
    private String cache_url;
    private String img_url;
    private Call<ResponseBody> call;
    /**
     * Read with default 0, so an intent without the extra maps to the cache file 0.mp4.
     */
    private long article_id;
    /**
     * Only one progress dialog is held; showPreDialog dismisses any earlier one.
     */
    private Dialog progressDialog;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        video = (NiceVideoPlayer)findViewById(R.id.nice_video_player);
        url = getIntent().getStringExtra("url");
        article_id=getIntent().getLongExtra("article_id",0);
        cache_url=getIntent().getStringExtra("cache_url");
        img_url=getIntent().getStringExtra("img_url");
        // A non-empty cached address skips existVideo, so url is neither checked on disk nor
        // rewritten.
        if(!TextUtils.isEmpty(cache_url)){
            video.setPlayerType(111);
            video.setUp(cache_url, null);

        }else {
            // Must run before setUp because it fixes url; the download runs alongside playback,
            // which streams from the rewritten server address.
            if(!existVideo()){
                downloadVideo();

            }

            video.setPlayerType(111);
            video.setUp(url, null);

        }
        setupPlay();
    }

    private void downloadVideo() {
        ApiRequest.ApiQbao apiQbao = ApiRequest.getApiQbao();
        // Kept in a field so onDestroy can cancel it.
        call=apiQbao.downloadFile(url);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> request, final Response<ResponseBody> response) {
                // the stream is read and written off the main thread
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        writeResponseBodyToDisk(response.body());
                    }
                }).start();
            }

            @Override
            public void onFailure(Call<ResponseBody> request, Throwable t) {

                // Only a toast; playback from the server address carries on.
                Toast.makeText(VideoPlayActivity.this,"请求失败",Toast.LENGTH_LONG).show();
            }
        });

    }

    @Override
    protected void onStop() {
        super.onStop();


    }

    private void setupPlay() {

        VideoPlayerController controller = new VideoPlayerController(VideoPlayActivity.this);

        controller.setTitle("");
        // A cover starting with http is loaded as given; any other value is a file name under the
        // server's uploads/header/ folder, e.g. a.jpg becomes HTTP_BASE + uploads/header/a.jpg.
        if(!TextUtils.isEmpty(img_url)){
            if(img_url.startsWith("http")){
                Glide.with(this)
                        .load(img_url)
                        .apply(new RequestOptions())
                        .into(controller.imageView());

            }else {

                Glide.with(this)
                        .load(Constants.HTTP_BASE + "uploads/header/"+img_url)
                        .apply(new RequestOptions())
                        .into(controller.imageView());

            }

        }
        video.setController(controller);
        controller.startPlay();
        // Clicks on the controller act as back, which also releases the player.
        controller.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    private boolean existVideo(){
        // The video directory is created if absent, so a later write has a parent folder.
        FileUtil.ensureAppPath(Constants.VIDEO_PATH);
        File file = new File(Constants.VIDEO_PATH + article_id + ".mp4");
        if (file.exists()) {
            // For article id 42 this is VIDEO_PATH + 42.mp4; the cached file replaces the server
            // address.
            url=Constants.VIDEO_PATH + article_id + ".mp4";
            return true;
        }else {

            // A relative address gets the same server prefix used for cover images.
            if(!url.startsWith("http")){
                url=Constants.HTTP_BASE + "uploads/header/"+url;
            }
        }
        return false;
    }

    /**
     * Copies the response stream to disk in 4096-byte chunks until read returns -1, then returns
     * the final path.
     */
    private String writeResponseBodyToDisk(ResponseBody body){
        InputStream inputStream = null;
        OutputStream outputStream = null;
        String path="";
        File localFile = null;
        try {

            byte[] fileReader = new byte[4096];

            // OkHttp reports -1 here when the server sends no length, and that value is what
            // hasFreeSpace receives.
            long fileSize = body.contentLength();
            long fileSizeDownloaded = 0;

            path=Constants.VIDEO_PATH + article_id + ".mp4";
            // written under a temporary name: the cache check finds only a whole video
            if(FileUtil.hasFreeSpace(path,fileSize)){
                // localFile stays null when hasFreeSpace returns false, which the catch and
                // finally blocks test.
                localFile = createLocalFile(path + ".tmp");
            }


            inputStream = body.byteStream();
            outputStream = new FileOutputStream(localFile);

            while (true) {
                int read = inputStream.read(fileReader);

                if (read == -1) {
                    break;
                }

                outputStream.write(fileReader, 0, read);

                fileSizeDownloaded += read;

            }

            outputStream.flush();
            // Flushing before the rename puts the full content behind the final name that
            // existVideo checks.
            localFile.renameTo(new File(path));

        } catch (IOException e) {
            // a broken download leaves no partial file
            localFile.delete();
        } catch (Throwable e) {
            // without a local file the failure is reported as "no space" and swallowed
            if (localFile != null) {
                throw e;
            }
        } finally {
            // Both streams are closed on every path through the copy.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }

                if(localFile==null){
                    throw new FileNotFoundException("sdcard has no enough space");
                }

            } catch (IOException e) {
            }
        }
        return path;
    }

    /**
     * Returns an empty file at path: a leftover file, such as a .tmp from an earlier try, is
     * deleted and recreated, while a new file gets its parent folders first. Any exception gives
     * null.
     */
    private File createLocalFile(String path) {
        try {
            File file =  new File(path);
            if (file.exists()){
                file.delete();
            }else{
                if (!file.getParentFile().exists()){
                    file.getParentFile().mkdirs();
                }
            }

            file.createNewFile();
            return file;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Dismisses a dialog already shown before creating and showing one with msg, so only one is on
     * screen.
     */
    public void showPreDialog(String msg) {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        progressDialog = ProgressDialog.createRequestDialog(this, msg, false);
        progressDialog.show();
    }

    public void hidePreDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onBackPressed() {
        // The player is released first on every back press, including those from the controller
        // click.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        // If the player manager reports the press as handled, the activity stays open.
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        super.onBackPressed();
        // Runs after super has finished the activity, replacing the default exit animation.
        overridePendingTransition(R.anim.nim_not_change, R.anim.nim_pop_out);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a download still in flight and drops the reference.
        if(call!=null){
            call.cancel();
            call=null;
        }
    }
}
