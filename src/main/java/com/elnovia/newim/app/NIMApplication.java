/*
 * Runs once when the process starts, before any screen: keeps the application context, opens the
 * local database, creates the picture and video folders (leaving existing ones as they are), then
 * builds the global processor.
 */
package com.elnovia.newim.app;

import android.app.Application;

import com.elnovia.newim.configure.Constants;
import com.elnovia.newim.processor.GlobalProcessor;
import com.elnovia.newim.qbdb.manager.BaseManager;
import com.elnovia.newim.util.AppUtil;

import java.io.File;

public class NIMApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppUtil.SetContext(this);
        BaseManager.initDatabase(this);
        new File(Constants.ICON_PIC_DIR).mkdirs();
        new File(Constants.VIDEO_PATH).mkdirs();
        GlobalProcessor.getInstance();
    }
}
