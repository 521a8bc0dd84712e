/*
 * Builds the intents for publishing, photo picking, photo browsing and a user's album, putting the
 * data under the extra keys mode, photoList, video_uri, photo_urls, position and user_id. Starters
 * that take a fragment deliver the result to that fragment's onActivityResult with the caller's
 * request code; those that take an Activity expect no result.
 */
package com.elnovia.newim.helper;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.elnovia.newim.activity.FriendMomentsActivity;
import com.elnovia.newim.activity.PhotoBrowseActivity;
import com.elnovia.newim.activity.PhotoSelectActivity;
import com.elnovia.newim.activity.PublishActivity;
import com.elnovia.newim.model.ImageInfo;
import com.elnovia.newim.model.PhotoBrowseInfo;

import java.util.ArrayList;
import java.util.List;

/** Starts the moments screens; those started from a fragment answer that fragment. */
public class ActivityLauncher {

    /** mode 17 with the photos to publish. */
    public static void startToPublishActivityWithResult(Fragment fragment, int mode, List<ImageInfo> photos, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), PublishActivity.class).putExtra("mode", mode);
        // Copied into an ArrayList because putParcelableArrayListExtra takes only that type; a
        // null photos list throws here.
        intent.putParcelableArrayListExtra("photoList", new ArrayList<>(photos));
        fragment.startActivityForResult(intent, requestCode);
    }

    /** A mode without photos (16 = text); a non-empty video path selects the video mode. */
    public static void startToPublishActivityWithResult(Fragment fragment, int mode, String videoUri, int requestCode) {
        // A null videoUri is stored as a null extra.
        fragment.startActivityForResult(new Intent(fragment.getActivity(), PublishActivity.class)
                .putExtra("mode", mode).putExtra("video_uri", videoUri), requestCode);
    }

    public static void startToPhotoSelectActivity(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), PhotoSelectActivity.class), requestCode);
    }

    public static void startToPhotoBrowseActivity(Activity activity, PhotoBrowseInfo info) {
        activity.startActivity(new Intent(activity, PhotoBrowseActivity.class)
                .putStringArrayListExtra("photo_urls", info.photoUrls)
                .putExtra("position", info.currentPhotoPosition));
    }

    /** The album of the user (own or another's). */
    public static void startToFriendMomentsActivity(Activity activity, long user_id) {
        // user_id is put as a long, so the album screen has to read it as one.
        activity.startActivity(new Intent(activity, FriendMomentsActivity.class).putExtra("user_id", user_id));
    }
}
