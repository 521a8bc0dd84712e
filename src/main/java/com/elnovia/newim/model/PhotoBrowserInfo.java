/*
 * Carries a local photo browse position, album name and image list as a Parcelable. It is built
 * with create and rebuilt on the receiving side by CREATOR.
 */
package com.elnovia.newim.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 浏览本地图片：当前位置、相册名和图片列表
 */
public class PhotoBrowserInfo implements Parcelable {
    public int curPos;
    public String albumName;
    public ArrayList<ImageInfo> photos;

    public static PhotoBrowserInfo create(int curPos, String albumName, List<ImageInfo> photos) {
        PhotoBrowserInfo info = new PhotoBrowserInfo();
        info.curPos = curPos;
        info.albumName = albumName;
        // Copies the caller's list, so later changes to that list do not alter this object; a null
        // list throws here.
        info.photos = new ArrayList<>(photos);
        return info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(curPos);
        dest.writeString(albumName);
        // writeTypedList writes each ImageInfo through its own writeToParcel, and
        // createTypedArrayList reads them back with ImageInfo.CREATOR. Both sides must keep the
        // order curPos, albumName, photos.
        dest.writeTypedList(photos);
    }

    public static final Creator<PhotoBrowserInfo> CREATOR = new Creator<PhotoBrowserInfo>() {
        @Override
        public PhotoBrowserInfo createFromParcel(Parcel in) {
            PhotoBrowserInfo info = new PhotoBrowserInfo();
            info.curPos = in.readInt();
            info.albumName = in.readString();
            info.photos = in.createTypedArrayList(ImageInfo.CREATOR);
            return info;
        }

        @Override
        public PhotoBrowserInfo[] newArray(int size) {
            return new PhotoBrowserInfo[size];
        }
    };
}
