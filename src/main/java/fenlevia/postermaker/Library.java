/*
 * Shows every file in the saved-poster folder as a four-column grid with two banner ads. Tapping a
 * cell opens ShareActivity with that cell's position and closes this screen.
 */
package fenlevia.postermaker;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;

import fenlevia.postermaker.Adapters.LibraryAdapter;
import fenlevia.postermaker.Adapters.RecyclerItemClickListener;

public class Library extends AppCompatActivity {

    File [] libraryFiles;
    AdView adView1,adView2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_library);
        adView1 = findViewById(R.id.adView_1);
        adView2 = findViewById(R.id.adView_2);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView1.loadAd(adRequest);
        adView2.loadAd(adRequest);

                File root = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                + "MY POSTER LIBRARY");
        // File.listFiles returns null when the folder does not exist or is not a directory, and
        // that array goes straight to LibraryAdapter.
        libraryFiles = root.listFiles();


        RecyclerView recyclerView = findViewById(R.id.recycleView);
        final RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this,4);
        recyclerView.setLayoutManager(mLayoutManager);
        final LibraryAdapter mAdapter = new LibraryAdapter(libraryFiles,Library.this);
        recyclerView.setAdapter(mAdapter);

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Long presses are ignored; only a plain tap opens sharing.
                openShareActivity(position);
            }
            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));

    }

    public void openShareActivity(int position){
        Intent shareIntent = new Intent(Library.this,ShareActivity.class);
        // Only the grid position is sent, under the key IMG_ID, not a file path.
        shareIntent.putExtra("IMG_ID",position);
        startActivity(shareIntent);
        // Finishing removes the grid from the back stack, so Back from ShareActivity does not
        // return here.
        finish();

    }
}
