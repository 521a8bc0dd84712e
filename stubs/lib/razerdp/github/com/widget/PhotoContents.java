// Stand-in for razerdp's PhotoContents widget (razerdp.github.com.widget.PhotoContents): a grid of
// image cells, three to a row, made and filled by a PhotoContentsBaseAdapter.
package razerdp.github.com.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import razerdp.github.com.widget.adapter.PhotoContentsBaseAdapter;

public class PhotoContents extends GridLayout {
    private PhotoContentsBaseAdapter mAdapter;
    private OnItemClickListener mOnItemClickListener;

    public PhotoContents(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
    }

    public void setAdapter(PhotoContentsBaseAdapter adapter) {
        mAdapter = adapter;
        adapter.attach(this);
        fill();
    }

    public void setmOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /** Makes one cell per item, reusing the cells already there. */
    public void fill() {
        int count = mAdapter.getCount();
        // Cells are a fixed 90 dp with a gap of a twentieth of that; the real widget sizes them
        // from its own width.
        int size = (int) (getResources().getDisplayMetrics().density * 90);
        while (getChildCount() > count) {
            removeViewAt(getChildCount() - 1);
        }
        for (int i = 0; i < count; i++) {
            ImageView old = i < getChildCount() ? (ImageView) getChildAt(i) : null;
            final ImageView cell = mAdapter.onCreateView(old, this, i);
            if (cell != old) {
                if (old != null) {
                    removeViewAt(i);
                }
                LayoutParams params = new LayoutParams();
                params.width = size;
                params.height = size;
                params.setMargins(0, 0, size / 20, size / 20);
                addView(cell, i, params);
            }
            final int position = i;
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(cell, position);
                    }
                }
            });
            mAdapter.onBindData(i, cell);
        }
    }

    /** Where each cell is on the screen. */
    public List<Rect> getContentViewsDrawableRects() {
        List<Rect> rects = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            Rect rect = new Rect();
            getChildAt(i).getGlobalVisibleRect(rect);
            rects.add(rect);
        }
        return rects;
    }

    public interface OnItemClickListener {
        void onItemClick(ImageView view, int position);
    }
}
