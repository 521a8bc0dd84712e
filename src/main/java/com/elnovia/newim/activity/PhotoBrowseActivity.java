package com.elnovia.newim.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elnovia.newim.configure.Constants;
import com.elnovia.newim.helper.ImageLoadManager;
import com.elnovia.newim.model.ImageInfo;
import com.elnovia.newim.model.PhotoBrowserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pictures, swiped one by one; a tap closes. Either a moment's pictures ("photo_urls":
 * uploaded names, "position") or local pictures before publishing ("browserinfo").
 */
public class PhotoBrowseActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final List<String> urls = new ArrayList<>();
        int position;
        PhotoBrowserInfo info = getIntent().getParcelableExtra("browserinfo");
        if (info != null) {
            for (ImageInfo photo : info.photos) {
                urls.add(photo.getImagePath());
            }
            position = info.curPos;
        } else {
            for (String name : getIntent().getStringArrayListExtra("photo_urls")) {
                urls.add(Constants.HTTP_BASE + "uploads/header/" + name);
            }
            position = getIntent().getIntExtra("position", 0);
        }
        ViewPager pager = new ViewPager(this);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(PhotoBrowseActivity.this);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(image);
                ImageLoadManager.INSTANCE.loadImage(image, urls.get(position));
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(position);
        setContentView(pager);
    }
}
