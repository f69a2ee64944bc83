/*
 * Pages through the saved-poster folder, one full-screen ImageView per file, decoded when the
 * pager creates that page. getImage returns the File behind a position, in the same order
 * listFiles gave in the constructor.
 */
package fenlevia.postermaker;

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
    File[] posterFiles;

    public MyPagerAdapter(Context context) {
        mContext = context;

        File root = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                + "MY POSTER LIBRARY");
         // The listing is taken once here; posters saved after construction do not appear.
         posterFiles = root.listFiles();


    }

    @Override
    public int getCount() {
        try {
            // If the folder is missing, listFiles gives null and .length throws, so the pager
            // reports zero pages.
            return posterFiles.length;
        }
        catch (Exception e) {
            return 0;
        }
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView img = new ImageView(mContext);
        // Decodes the whole file at full size each time the page is created.
        img.setImageBitmap(BitmapFactory.decodeFile(posterFiles[position].getAbsolutePath()));
        container.addView(img,0);

        return img;


    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        // Each page's key object is the ImageView itself, so they match by identity.
        return view == object;
    }

    public File getImage(int position){
        return posterFiles[position];
    }


}
