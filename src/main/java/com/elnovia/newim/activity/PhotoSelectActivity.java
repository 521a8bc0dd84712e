/*
 * Lets the user choose gallery pictures in a three-column grid and hands the chosen ones back to
 * the caller. initView builds the grid and its adapter, and processLogic then reads every image
 * row of the external media store into photos, newest DATE_TAKEN first. A tap on a cell toggles
 * that picture in selected, refusing to go past maxSelectCount, and redraws that cell and the
 * title count. The title's right button returns selected only when it holds at least one picture.
 */
package com.elnovia.newim.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elnovia.newim.helper.ImageLoadManager;
import com.elnovia.newim.model.ImageInfo;
import com.yegm.im.R;

import java.util.ArrayList;

/**
 * Picks up to "maxSelectCount" (9) pictures of the device's gallery, newest first; 完成 returns them
 * as "selectedphoto".
 */
public class PhotoSelectActivity extends BaseTitleBarActivity {
    /**
     * All gallery pictures in cursor order; adapter positions index into it directly.
     */
    private final ArrayList<ImageInfo> photos = new ArrayList<>();
    /**
     * Chosen pictures in the order they were tapped, which is also the order of the returned list.
     */
    private final ArrayList<ImageInfo> selected = new ArrayList<>();
    private int maxSelectCount;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_photo_select);
        mToolbar.setVisibility(View.GONE);
        // Callers may pass their own limit; without the extra it is 9.
        maxSelectCount = getIntent().getIntExtra("maxSelectCount", 9);
        setTitle("选择图片");
        setTitleMode(19);
        RecyclerView grid = findView(R.id.photo_grid);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ImageView cell = new ImageView(PhotoSelectActivity.this);
                cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Cells are squares a third of the screen wide, e.g. 1080 px gives 360 px cells
                // with 22 px padding (360 / 16); the padding lets the selection background show as
                // a frame around the picture.
                int size = parent.getResources().getDisplayMetrics().widthPixels / 3;
                cell.setLayoutParams(new RecyclerView.LayoutParams(size, size));
                cell.setPadding(size / 16, size / 16, size / 16, size / 16);
                return new RecyclerView.ViewHolder(cell) {
                };
            }

            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
                ImageInfo photo = photos.get(position);
                // Color 0 is transparent, so a recycled cell that was selected loses its frame.
                holder.itemView.setBackgroundColor(selected.contains(photo) ? ContextCompat.getColor(PhotoSelectActivity.this, R.color.moments_selected) : 0);
                ImageLoadManager.INSTANCE.loadImage((ImageView) holder.itemView, photo.getImagePath());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the position at tap time rather than the bound one, so it stays
                        // right after rows shift.
                        toggle(holder.getAdapterPosition());
                    }
                });
            }

            @Override
            public int getItemCount() {
                return photos.size();
            }
        };
        grid.setAdapter(adapter);
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The column order fixes the indexes read below: 0 path, 1 bucket name, 2 date taken, 3
        // orientation.
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.ORIENTATION};
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                MediaStore.Images.Media.DATE_TAKEN + " DESC");
        // With no cursor the grid stays empty and the title shows 0.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                photos.add(new ImageInfo(cursor.getString(0), null, cursor.getString(1), cursor.getLong(2), cursor.getInt(3)));
            }
            cursor.close();
        }
        // The adapter was attached in initView over an empty list, so it must be told the rows now
        // exist.
        adapter.notifyDataSetChanged();
        showCount();
    }

    private void toggle(int position) {
        ImageInfo photo = photos.get(position);
        // remove returns true when the picture was already chosen, so a second tap deselects it;
        // otherwise the cap is checked before adding.
        if (!selected.remove(photo)) {
            if (selected.size() >= maxSelectCount) {
                showToastStr("最多选择" + maxSelectCount + "张图片");
                return;
            }
            selected.add(photo);
        }
        adapter.notifyItemChanged(position);
        showCount();
    }

    private void showCount() {
        setTitleRightText("完成(" + selected.size() + "/" + maxSelectCount + ")");
    }

    @Override
    public void onTitleRightClick() {
        // With nothing chosen the button does nothing and the screen stays open.
        if (!selected.isEmpty()) {
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("selectedphoto", selected));
            finish();
        }
    }
}
