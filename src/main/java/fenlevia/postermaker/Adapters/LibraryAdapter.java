/*
 * RecyclerView adapter that shows thumbnails of poster image files in a grid. Each row inflates
 * library_grid_item and keeps its ImageView in MyViewHolder, and onBindViewHolder has Glide load
 * the file at that position into it, sized to 115 by 70 pixels.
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

import java.io.File;

import fenlevia.postermaker.R;

public class LibraryAdapter extends RecyclerView.Adapter<LibraryAdapter.MyViewHolder>{
    File[] mPosterFiles;

    Context context;

    public LibraryAdapter(File[] posterFiles, Context context) {
        mPosterFiles = posterFiles;

        this.context = context;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.library_grid_item, parent, false);

        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // Glide loads off the main thread, and a new load into a reused ImageView replaces any
        // earlier one still pending for that view.
        Glide.with(context).load(mPosterFiles[position]).override(115, 70).into(holder.imageView);

    }

    @Override
    public int getItemCount() {
        // A null array, which File.listFiles returns when a folder cannot be listed, is treated as
        // an empty grid.
        return mPosterFiles == null ? 0 : mPosterFiles.length;
    }





    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public MyViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
        }
    }


}
