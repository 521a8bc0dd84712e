package com.elnovia.newim.util;

import android.graphics.Bitmap;

import com.elnovia.newim.configure.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {
    /** Makes the folder if it is missing; true when it exists afterwards. */
    public static boolean ensureAppPath(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    /** Whether the storage holding the file at path has more than size bytes free. */
    public static boolean hasFreeSpace(String path, long size) {
        File dir = new File(path).getParentFile();
        while (dir != null && !dir.exists()) {
            dir = dir.getParentFile();
        }
        return dir != null && dir.getUsableSpace() > size;
    }

    /** Writes the picture to a new PNG file in Constants.ICON_PIC_DIR for upload; null on failure. */
    public static File UploadImageToService(Bitmap bitmap) {
        ensureAppPath(Constants.ICON_PIC_DIR);
        File file = new File(Constants.ICON_PIC_DIR + "upload_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
