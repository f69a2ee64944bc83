/*
 * Robolectric tests of saving, browsing and sharing posters, all through the folder MY POSTER
 * LIBRARY on external storage. savePosters writes numbered single-colour PNGs straight into that
 * folder. Library and ShareActivity therefore get files without the editor being involved. await
 * polls for results of Save and Library that come in off the main thread, idling the looper
 * between checks.
 */
package fenlevia.postermaker;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LibraryTest {

    /**
     * The tests expect the app to save into and list from this path, and they assert on its
     * listFiles.
     */
    final File folder = new File(Environment.getExternalStorageDirectory(), "MY POSTER LIBRARY");

    private void savePosters(int... colours) throws Exception {
        folder.mkdirs();
        for (int i = 0; i < colours.length; i++) {
            // Each poster is a 60 by 60 image of one colour, named by its index. For example,
            // savePosters(RED, BLUE) writes a red 0.png and a blue 1.png.
            Bitmap poster = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
            poster.eraseColor(colours[i]);
            try (FileOutputStream out = new FileOutputStream(new File(folder, i + ".png"))) {
                poster.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    /** Idles the main looper until the background work behind the check is done. */
    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Waits up to 500 rounds of 10 ms, about five seconds. Each round idles the main looper so
        // results posted back from a background thread can run. The final assert fails the test if
        // the check never held.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowMainLooper().idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void saveWritesThePosterAsAPng() throws Exception {
        Editor editor = Robolectric.buildActivity(Editor.class).setup().get();
        TextAndBackgroundTest.addText(editor, "Saved");
        // The picture is taken before Save so that the saved file can be compared pixel by pixel
        // with what was on screen.
        Bitmap poster = Ui.render(editor.stickerLayout);
        Dialog progress = Ui.click(editor, "Save");
        assertTrue(progress instanceof ProgressDialog);
        await(() -> "Picture Saved Successfully".equals(ShadowToast.getTextOfLatestToast()));
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        // Comparing whole pixel arrays needs the saved PNG to keep the poster's exact size and
        // colours.
        assertArrayEquals(Ui.pixels(poster), Ui.pixels(BitmapFactory.decodeFile(saved[0].getPath())));
        // The first broadcast must be a media scan of the saved file.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved[0]), scan.getData());
    }

    @Test
    public void saveThatCannotWriteSaysSoAndScansNothing() throws Exception {
        // A plain file is created where the folder should be, so the save can neither make the
        // folder nor write into it.
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile());
        Editor editor = Robolectric.buildActivity(Editor.class).setup().get();
        final Dialog progress = Ui.click(editor, "Save");
        // No success toast comes here, so the wait is for the progress dialog to close.
        await(() -> !progress.isShowing());
        assertEquals("Picture Not Saved", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
    }

    @Test
    public void libraryShowsThePostersAndOpensTheTappedOne() throws Exception {
        savePosters(Color.RED, Color.BLUE);
        Library library = Robolectric.buildActivity(Library.class).setup().get();
        final RecyclerView grid = (RecyclerView) library.findViewById(R.id.recycleView);
        // Two files give two cells. The cells are bare ImageViews whose pictures arrive later, so
        // the wait is until both have a drawable.
        assertEquals(2, grid.getChildCount());
        await(() -> ((ImageView) grid.getChildAt(0)).getDrawable() != null
                && ((ImageView) grid.getChildAt(1)).getDrawable() != null);
        Ui.tapItem(grid, 1);
        Intent open = shadowOf(library).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), open.getComponent().getClassName());
        // The tapped position, not a file name, is what reaches ShareActivity.
        assertEquals(1, open.getIntExtra("IMG_ID", -1));
    }

    @Test
    public void libraryWithoutItsFolderIsEmpty() {
        Library library = Robolectric.buildActivity(Library.class).setup().get();
        // Without the folder, the adapter reports zero items and the screen still opens.
        assertEquals(0, ((RecyclerView) library.findViewById(R.id.recycleView)).getAdapter().getItemCount());
    }

    @Test
    public void shareSendsTheShownPoster() throws Exception {
        savePosters(Color.RED, Color.BLUE);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class).putExtra("IMG_ID", 1);
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, start).setup().get();
        assertEquals(1, share.viewPager.getCurrentItem());
        Ui.click(share, "Share");
        // The started activity is the chooser; the ACTION_SEND intent is carried inside it as
        // EXTRA_INTENT.
        Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        // The expected file is index 1 of the folder listing, the order the adapter is expected to
        // page in.
        assertEquals(Uri.fromFile(folder.listFiles()[1]), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
