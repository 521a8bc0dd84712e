/*
 * Shows a moment's pictures in a PhotoContents grid and opens the photo browser on a tap. The
 * browser gets the picture list, the on-screen rects of the views and the tapped index.
 */
package com.elnovia.newim.helper;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elnovia.newim.activity.MomentDetailActivity;
import com.elnovia.newim.model.MomentInfo;
import com.elnovia.newim.model.PhotoBrowseInfo;
import com.yegm.im.R;

import java.util.Arrays;
import java.util.List;

import razerdp.github.com.widget.PhotoContents;

/** Type 20: the pictures, content "a.jpg#b.jpg#"; a tap opens the browser. */
public class MultiImageMomentsVH extends BaseMomentVH implements PhotoContents.OnItemClickListener {
    private final PhotoContents imageContainer;
    private List<String> pics;

    public MultiImageMomentsVH(Context context, ViewGroup parent, int layoutResId) {
        super(context, parent, layoutResId);
        imageContainer = (PhotoContents) itemView.findViewById(R.id.circle_image_container);
        // Taps on a picture come back to onItemClick.
        imageContainer.setmOnItemClickListener(this);
    }

    @Override
    protected void onBindBody(MomentInfo data, int position) {
        // split drops trailing empty strings, so "a.jpg#b.jpg#" gives two paths. pics is kept for
        // onItemClick, which reads it after this bind.
        pics = Arrays.asList(data.content.split("#"));
        imageContainer.setAdapter(new MomentDetailActivity.InnerContainerAdapter(context, pics));
    }

    @Override
    public void onItemClick(ImageView view, int position) {
        PhotoBrowseInfo info = PhotoBrowseInfo.create(pics, imageContainer.getContentViewsDrawableRects(), position);
        // The cast requires the holder's context to be an Activity.
        ActivityLauncher.startToPhotoBrowseActivity((Activity) context, info);
    }
}
