// Stand-in for razerdp's PhotoContents adapter base: makes and fills the cells of a PhotoContents.
package razerdp.github.com.widget.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import razerdp.github.com.widget.PhotoContents;

public abstract class PhotoContentsBaseAdapter {
    private PhotoContents mContents;

    public abstract ImageView onCreateView(ImageView convertView, ViewGroup parent, int position);

    public abstract void onBindData(int position, ImageView convertView);

    public abstract int getCount();

    public void attach(PhotoContents contents) {
        mContents = contents;
    }

    /** The data changed: the attached grid makes its cells again. */
    public void notifyDataChanged() {
        if (mContents != null) {
            mContents.fill();
        }
    }
}
