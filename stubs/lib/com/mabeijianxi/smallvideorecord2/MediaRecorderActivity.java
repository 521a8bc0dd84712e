// Stand-in for the small-video recorder screen (com.mabeijianxi.smallvideorecord2): a camera is a
// device, so this screen records no frames. Its record button writes a video file (an MP4 header with
// no samples) and a screenshot (a blank JPEG of the configured size) to the cache folder and starts
// the next activity with "video_uri" and "video_screenshot", as the real recorder does.
package com.mabeijianxi.smallvideorecord2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.mabeijianxi.smallvideorecord2.model.MediaRecorderConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MediaRecorderActivity extends Activity {
    public static final String OVER_ACTIVITY_NAME = "over_activity_name";
    public static final String MEDIA_RECORDER_CONFIG_KEY = "media_recorder_config_key";
    public static final String VIDEO_URI = "video_uri";
    public static final String VIDEO_SCREENSHOT = "video_screenshot";
    private static final byte[] EMPTY_MP4 = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2', 0, 0, 0, 0,
            'm', 'p', '4', '2', 'i', 's', 'o', 'm'};

    public static void goSmallVideoRecorder(Activity context, String overGOActivityName, MediaRecorderConfig config) {
        context.startActivity(new Intent(context, MediaRecorderActivity.class)
                .putExtra(OVER_ACTIVITY_NAME, overGOActivityName)
                .putExtra(MEDIA_RECORDER_CONFIG_KEY, config));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        Button record = new Button(this);
        record.setText("录制");
        record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishRecord();
            }
        });
        root.addView(record, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
    }

    private void finishRecord() {
        MediaRecorderConfig config = (MediaRecorderConfig) getIntent().getSerializableExtra(MEDIA_RECORDER_CONFIG_KEY);
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        String name = String.valueOf(System.currentTimeMillis());
        File video = new File(dir, name + ".mp4");
        File screenshot = new File(dir, name + ".jpg");
        // Only width and height are read from the config; the time limits, frame rate and bitrate,
        // which the real recorder honours, have no effect. Sizes below one become one because
        // createBitmap rejects them.
        Bitmap frame = Bitmap.createBitmap(Math.max(config.smallVideoWidth, 1), Math.max(config.smallVideoHeight, 1), Bitmap.Config.RGB_565);
        try (FileOutputStream v = new FileOutputStream(video); FileOutputStream s = new FileOutputStream(screenshot)) {
            v.write(EMPTY_MP4);
            frame.compress(Bitmap.CompressFormat.JPEG, 90, s);
        } catch (IOException e) {
            finish();
            return;
        }
        startActivity(new Intent().setClassName(this, getIntent().getStringExtra(OVER_ACTIVITY_NAME))
                .putExtra(VIDEO_URI, video.getAbsolutePath())
                .putExtra(VIDEO_SCREENSHOT, screenshot.getAbsolutePath()));
        finish();
    }
}
