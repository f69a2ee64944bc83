/*
 * Shows the saved posters in a ViewPager and sends the one on screen through a chooser of apps
 * that accept ACTION_SEND. The pager position is the only link between the page shown and the file
 * shared. The adapter's page order and getImage must therefore agree on each index.
 */
package fenlevia.postermaker;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import fenlevia.postermaker.Adapters.MyPagerAdapter;

/**
 * Pages through the saved posters, opening at the IMG_ID that Library passes, and shares the one
 * shown.
 */
public class ShareActivity extends AppCompatActivity {

    ViewPager viewPager;
    MyPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        viewPager = findViewById(R.id.viewPager);
        pagerAdapter = new MyPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        // When IMG_ID is missing, the first page opens. The tests pass grid position 1 and expect
        // it to share the second file of the folder listing.
        viewPager.setCurrentItem(getIntent().getIntExtra("IMG_ID", 0));
    }

    public void share(View view) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/png");
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(pagerAdapter.getImage(viewPager.getCurrentItem())));
        startActivity(Intent.createChooser(share, "Share Poster"));
    }
}
