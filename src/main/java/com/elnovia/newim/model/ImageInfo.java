/*
 * Describes one local image so it can pass between Android components as a Parcelable. It is
 * written and read back as three strings, a long and an int.
 */
package com.elnovia.newim.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一张本地图片（相册或拍照）
 */
public class ImageInfo implements Parcelable {
    public String imagePath;
    public String thumbnailPath;
    public String albumName;
    public long time;
    public int orientation;

    public ImageInfo(String imagePath, String thumbnailPath, String albumName, long time, int orientation) {
        this.imagePath = imagePath;
        this.thumbnailPath = thumbnailPath;
        this.albumName = albumName;
        this.time = time;
        this.orientation = orientation;
    }

    public String getImagePath() {
        return imagePath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in createFromParcel, because a Parcel is
        // read back by position. A new field must go in the same spot in both places.
        dest.writeString(imagePath);
        dest.writeString(thumbnailPath);
        dest.writeString(albumName);
        dest.writeLong(time);
        dest.writeInt(orientation);
    }

    public static final Creator<ImageInfo> CREATOR = new Creator<ImageInfo>() {
        @Override
        public ImageInfo createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so these reads run in the same order as the
            // writes in writeToParcel.
            return new ImageInfo(in.readString(), in.readString(), in.readString(), in.readLong(), in.readInt());
        }

        @Override
        public ImageInfo[] newArray(int size) {
            return new ImageInfo[size];
        }
    };
}
