package com.elnovia.newim.helper;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elnovia.newim.configure.Constants;
import com.elnovia.newim.model.MomentInfo;
import com.elnovia.newim.model.PhotoBrowseInfo;
import com.elnovia.newim.views.ForceClickImageView;
import com.yegm.im.R;

import java.util.Arrays;
import java.util.List;

import razerdp.github.com.widget.PhotoContents;
import razerdp.github.com.widget.adapter.PhotoContentsBaseAdapter;

/** Type 20: the pictures, content "a.jpg#b.jpg#"; a tap opens the browser. */
public class MultiImageMomentsVH extends BaseMomentVH implements PhotoContents.OnItemClickListener {
    private final PhotoContents imageContainer;
    private List<String> pics;

    public MultiImageMomentsVH(Context context, ViewGroup parent, int layoutResId) {
        super(context, parent, layoutResId);
        imageContainer = (PhotoContents) itemView.findViewById(R.id.circle_image_container);
        imageContainer.setmOnItemClickListener(this);
    }

    @Override
    protected void onBindBody(MomentInfo data, int position) {
        pics = Arrays.asList(data.content.split("#"));
        imageContainer.setAdapter(new PhotoContentsBaseAdapter() {
            @Override
            public ImageView onCreateView(ImageView convertView, ViewGroup parent, int position) {
                if (convertView == null) {
                    convertView = new ForceClickImageView(context);
                    convertView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                return convertView;
            }

            @Override
            public void onBindData(int position, ImageView convertView) {
                ImageLoadMnanger.INSTANCE.loadImage(convertView, Constants.HTTP_BASE + "uploads/header/" + pics.get(position));
            }

            @Override
            public int getCount() {
                return pics.size();
            }
        });
    }

    @Override
    public void onItemClick(ImageView view, int position) {
        PhotoBrowseInfo info = PhotoBrowseInfo.create(pics, imageContainer.getContentViewsDrawableRects(), position);
        ActivityLauncher.startToPhotoBrosweActivity((Activity) context, info);
    }
}
