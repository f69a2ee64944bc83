/*
 * ViewPager adapter that pages through the poster images saved in the "MY POSTER LIBRARY" folder
 * on external storage, one ImageView per file. The folder is listed once, when the adapter is
 * created, so files saved after that appear only in a new adapter. getImage gives callers the File
 * behind the page at a given index.
 */
package fenlevia.postermaker.Adapters;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;

public class MyPagerAdapter extends PagerAdapter {
    Context mContext;
    File[] posterFiles = new File(Environment.getExternalStorageDirectory().
            getAbsolutePath() + File.separator + "MY POSTER LIBRARY").listFiles();

    public MyPagerAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // listFiles returns null when the folder is missing or unreadable; the resulting
        // NullPointerException is caught so the pager shows zero pages.
        try {
            return posterFiles.length;
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view == object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        ImageView slideViewItem = new ImageView(mContext);
        // decodeFile decodes the whole image at full size on the calling thread.
        slideViewItem.setImageBitmap(BitmapFactory.decodeFile(posterFiles[position].getAbsolutePath()));
        // The ImageView itself is the page key, which is why isViewFromObject compares by identity
        // and destroyItem can remove it directly.
        container.addView(slideViewItem, 0);

        return slideViewItem;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public File getImage(int index) {

        return posterFiles[index];
    }

}
