/*
 * RecyclerView adapter that shows drawable resources, given as resource ids, in a grid. Each row
 * inflates grid_item and MyViewHolder caches its ImageView. Each bind has Glide load the id at
 * that position, sized to 75 by 75 pixels. CategoryDialog builds a new one of these for every
 * category it shows.
 */
package fenlevia.postermaker.Adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import fenlevia.postermaker.R;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {

    int[] mImageIds;

    Context context;

    public MyAdapter(int[] imageIds, Context context) {
        mImageIds = imageIds;
        this.context = context;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item, parent, false);

        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // position indexes mImageIds directly, so the ids appear in array order.
        Glide.with(context).load(mImageIds[position]).override(75,75).into(holder.imageView);

    }

    @Override
    public int getItemCount() {
        // There is no null check here, unlike LibraryAdapter, so the id array must not be null.
        return mImageIds.length;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public MyViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
        }
    }


}
