package com.elnovia.newim.configure;

import android.os.Environment;

/**
 * The app's settings: where the IM server and the HTTP API live, and the local folders.
 * Host, port and base URL come from Java system properties (-Dapp.host, -Dapp.port, -Dapp.http)
 * and default to this machine.
 */
public class Constants {
    /** IM server (socket protocol). */
    public static String IM_HOST = System.getProperty("app.host", "127.0.0.1");
    public static int IM_PORT = Integer.getInteger("app.port", 5222);
    /** HTTP API, uploads and files; ends with '/'. */
    public static String HTTP_BASE = System.getProperty("app.http", "http://127.0.0.1:8080/");

    private static final String APP_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/newim/";
    /** Pictures taken, cropped or compressed before upload; ends with '/'. */
    public static final String ICON_PIC_DIR = APP_DIR + "icon/";
    /** Videos kept after playing or publishing; ends with '/'. */
    public static final String VIDEO_PATH = APP_DIR + "video/";
}
