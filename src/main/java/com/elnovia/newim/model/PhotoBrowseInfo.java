/*
 * Carries what a photo viewer needs to open moments pictures; instances are built through create.
 */
package com.elnovia.newim.model;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

/**
 * 浏览朋友圈图片：图片名（或地址）、各图在屏幕上的位置和当前位置
 */
public class PhotoBrowseInfo {
    public ArrayList<String> photoUrls;
    public List<Rect> viewLocalRects;
    public int currentPhotoPosition;

    public static PhotoBrowseInfo create(List<String> photoUrls, List<Rect> viewLocalRects, int currentPhotoPosition) {
        PhotoBrowseInfo info = new PhotoBrowseInfo();
        // The URL list is copied into a new ArrayList, but the rect list is kept by reference, so
        // later changes to the caller's rects show through. A null URL list throws here.
        info.photoUrls = new ArrayList<>(photoUrls);
        info.viewLocalRects = viewLocalRects;
        info.currentPhotoPosition = currentPhotoPosition;
        return info;
    }
}
