/*
 * Robolectric tests of the Editor screen. Each test drives the screen through Ui by button words
 * and synthetic finger gestures. Results are checked by rendering stickerLayout and comparing its
 * pixels with the centre colour of the expected drawable. Every test starts from a fresh Editor,
 * which on creation already shows the background picker and has asked for permission. The sticker
 * pickers are reached through the Stickers tray first, as pick does.
 */
package fenlevia.postermaker;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import fenlevia.postermaker.AppDialogs.CategoryDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {

    Editor editor;

    @Before
    public void start() {
        // setup() takes the activity through creation to a resumed, visible state, so the start-up
        // dialog is already showing when a test body begins.
        editor = Robolectric.buildActivity(Editor.class).setup().get();
    }

    /** Opens a picker from the stickers tray, picks a category if given, and taps an image. */
    private void pick(String opener, int buttons, String category, int position) {
        // The picker buttons sit in the Stickers tray, which starts hidden, so that tray is opened
        // first.
        Ui.click(editor, "Stickers");
        Dialog dialog = Ui.click(editor, opener);
        if (category != null) {
            // Category buttons are found by their tag, which is the row index as a string. For
            // example, "5" selects LOGOCAT row 5.
            dialog.findViewById(buttons).findViewWithTag(category).performClick();
        }
        Ui.tapItem((RecyclerView) dialog.findViewById(R.id.recycleView), position);
        // Picking an image must also close the picker.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void startShowsGradientPickerWithTraysHidden() {
        // Nothing is clicked here; the latest dialog is the one the Editor opened during setup.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CategoryDialog.AddFrameDialog && dialog.isShowing());
        assertEquals("Select Background", ((TextView) dialog.findViewById(R.id.grid_title)).getText().toString());
        for (int tray : new int[]{R.id.main_items_tray, R.id.text_setting_tray, R.id.back_tray}) {
            assertEquals(View.GONE, editor.findViewById(tray).getVisibility());
        }
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(editor).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void oneTrayOpensAtATimeAndASecondTapClosesIt() {
        View main = editor.findViewById(R.id.main_items_tray);
        View text = editor.findViewById(R.id.text_setting_tray);
        View back = editor.findViewById(R.id.back_tray);
        Ui.click(editor, "Stickers");
        assertEquals(View.VISIBLE, main.getVisibility());
        Ui.click(editor, "Background");
        assertEquals(View.VISIBLE, back.getVisibility());
        assertEquals(View.GONE, main.getVisibility());
        Ui.click(editor, "Text");
        assertEquals(View.VISIBLE, text.getVisibility());
        assertEquals(View.GONE, back.getVisibility());
        // A second tap on Text leaves no tray open, and Stickers then opens from that all-closed
        // state.
        Ui.click(editor, "Text");
        assertEquals(View.GONE, text.getVisibility());
        Ui.click(editor, "Stickers");
        assertEquals(View.VISIBLE, main.getVisibility());
    }

    @Test
    public void logoFromACategoryBecomesASticker() {
        pick("Logos", R.id.logoButtonsLayout, "5", 1);
        // The poster's centre pixel is compared with the drawable's centre pixel, so the test
        // expects the new sticker to be drawn over the poster's centre.
        assertEquals(Ui.colourOf(Constants.LOGOCAT[5][1]), Ui.centre(Ui.render(editor.stickerLayout)));
    }

    @Test
    public void itemFromACategoryBecomesASticker() {
        pick("Items", R.id.itemButtonsLayout, "3", 1);
        assertEquals(Ui.colourOf(Constants.ITEMSCAT[3][1]), Ui.centre(Ui.render(editor.stickerLayout)));
    }

    @Test
    public void shapeBecomesASticker() {
        // Shapes has no category buttons, so no id or tag is passed and row 0 is used.
        pick("Shapes", 0, null, 2);
        assertEquals(Ui.colourOf(Constants.SHAPES[0][2]), Ui.centre(Ui.render(editor.stickerLayout)));
    }

    @Test
    public void tappedGradientBecomesTheBackground() {
        Ui.tapItem((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recycleView), 1);
        assertEquals(Ui.colourOf(Constants.TEMPLETS[0][1]), Ui.render(editor.stickerLayout).getPixel(2, 2));
    }

    @Test
    public void deleteAllRestartsOnYesAndKeepsOnNo() {
        AlertDialog confirm = (AlertDialog) Ui.click(editor, "Delete All");
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling lets the dialog button's handler, posted to the main looper, run before the
        // check.
        shadowMainLooper().idle();
        assertFalse(editor.isFinishing());
        confirm = (AlertDialog) Ui.click(editor, "Delete All");
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowMainLooper().idle();
        assertTrue(editor.isFinishing());
        assertEquals(Editor.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backAsksBeforeExit() {
        // Back does not leave at once: it first shows a confirm dialog with this message. No keeps
        // the Editor, and Yes finishes it.
        editor.onBackPressed();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Unsaved Data Will Be Lost", shadowOf(confirm).getMessage());
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowMainLooper().idle();
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowMainLooper().idle();
        assertTrue(editor.isFinishing());
    }

    /** A swipe moves the logo category one step and stops at both ends (past them it would crash). */
    @Test
    public void swipeMovesTheLogoCategoryWithinItsEnds() {
        Ui.click(editor, "Stickers");
        Dialog dialog = Ui.click(editor, "Logos");
        RecyclerView grid = (RecyclerView) dialog.findViewById(R.id.recycleView);
        // Trace from category 0. The first backward swipe is refused at the lower end. Of the
        // twenty forward swipes, fifteen reach category 15 and the last five are refused. One
        // backward swipe then leaves category 14, so tapping position 0 must give LOGOCAT[14][0].
        swipe(grid, -1);
        for (int i = 0; i < 20; i++) {
            swipe(grid, 1);
        }
        swipe(grid, -1);
        Ui.tapItem(grid, 0);
        assertEquals(Ui.colourOf(Constants.LOGOCAT[14][0]), Ui.centre(Ui.render(editor.stickerLayout)));
    }

    /** A quick horizontal fling; forward moves the finger right to left. */
    private static void swipe(RecyclerView grid, int forward) {
        // Every point is at height 40, so dy is 0 and the fling counts as horizontal. With forward
        // = 1, the finger starts 100 px right of the middle and ends 100 px left of it. That gives
        // dx = -200 and direction 1. Ui.touch spaces the three events 50 ms apart, quick enough to
        // count as a fling.
        float mid = grid.getWidth() / 2f;
        Ui.touch(grid, MotionEvent.ACTION_DOWN, mid + forward * 100, 40);
        Ui.touch(grid, MotionEvent.ACTION_MOVE, mid, 40);
        Ui.touch(grid, MotionEvent.ACTION_UP, mid - forward * 100, 40);
        shadowMainLooper().idle();
    }
}
