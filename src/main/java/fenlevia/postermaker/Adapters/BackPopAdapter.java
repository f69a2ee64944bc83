/*
 * Feeds a GridView from an array of drawable ids, where the count, the item, the id and the
 * picture of each cell all come from the same array index.
 */
package fenlevia.postermaker.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import fenlevia.postermaker.R;

/**
 * Grid adapter for a GridView of drawable ids, one image per cell.
 */
public class BackPopAdapter extends BaseAdapter {

    Context context;
    int[] images;

    public BackPopAdapter(Context context, int[] images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the drawable id boxed as an Integer, so an item-click handler gets the resource
        // id rather than an image.
        return images[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused and grid_item is inflated only when none is handed in. The
        // image is set on every call, so a reused cell never keeps the picture of the position it
        // showed before.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.grid_item, parent, false);
        }
        ((ImageView) convertView.findViewById(R.id.imageView)).setImageResource(images[position]);
        return convertView;
    }
}
