/*
 * Robolectric tests of text stickers and poster backgrounds, each on a fresh Editor. The static
 * helpers enter, addText and pickColour are also used by StickerTest and LibraryTest. They must
 * therefore keep working from any test class in this package. Results are checked on Editor state,
 * such as selectedSticker and stickerLayout's background, or on rendered pixels. The photo path is
 * followed through the pick and crop activities that the Editor starts.
 */
package fenlevia.postermaker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.soundcloud.android.crop.Crop;
import com.soundcloud.android.crop.CropImageActivity;
import com.xiaopo.flying.sticker.TextSticker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextAndBackgroundTest {

    Editor editor;

    @Before
    public void start() {
        editor = Robolectric.buildActivity(Editor.class).setup().get();
    }

    /** Types into the text dialog and presses OK; returns the dialog. */
    static Dialog enter(Dialog dialog, String text) {
        ((EditText) dialog.findViewById(R.id.input)).setText(text);
        dialog.findViewById(R.id.enterTextBtn).performClick();
        return dialog;
    }

    static TextSticker addText(Editor editor, String text) {
        enter(Ui.click(editor, "Add Text"), text);
        // Relies on the Editor selecting a sticker as soon as it is added, so the new TextSticker
        // is read back from selectedSticker.
        return (TextSticker) editor.selectedSticker;
    }

    static int pickColour(Editor editor, String button, int colour) {
        // The named button opens a dialog holding a ColorPicker, and the colour is set on the
        // picker directly rather than by dragging.
        ColorPicker picker = (ColorPicker) Ui.click(editor, button).findViewById(R.id.color_picker);
        picker.setColor(colour);
        // The value is read back from the picker, and the tests compare pixels against that value
        // rather than against the colour asked for.
        return picker.getColor();
    }

    @Test
    public void addTextAddsATextSticker() {
        assertEquals("Hello", addText(editor, "Hello").getText());
        // Adding text also shows this hint toast.
        assertEquals("Double Tap To Edit", Ui.toast());
    }

    @Test
    public void emptyTextKeepsTheDialogAndAddsNothing() {
        // Empty text is refused: a prompt toast appears, the dialog stays open and no sticker is
        // selected.
        Dialog dialog = enter(Ui.click(editor, "Add Text"), "");
        assertEquals("Enter Text .....", Ui.toast());
        assertTrue(dialog.isShowing());
        assertNull(editor.selectedSticker);
    }

    @Test
    public void doubleTapEditsTheTextInPlace() {
        TextSticker sticker = addText(editor, "Hello");
        // The layout's centre is where the new sticker sits.
        float x = editor.stickerLayout.getWidth() / 2f, y = editor.stickerLayout.getHeight() / 2f;
        Ui.doubleTap(editor.stickerLayout, x, y);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Hello", ((EditText) dialog.findViewById(R.id.input)).getText().toString());
        enter(dialog, "World");
        // Editing changes the same sticker object in place rather than adding another one.
        assertEquals("World", sticker.getText());
        assertSame(sticker, editor.selectedSticker);
    }

    @Test
    public void textColourReachesTheSelectedSticker() {
        addText(editor, "HHHH");
        int colour = pickColour(editor, "Text Colour", Color.RED);
        Bitmap picture = Ui.render(editor.stickerLayout);
        // The whole poster is searched because only the text glyphs carry the colour.
        assertTrue(Ui.has(picture, colour, 0, 0, picture.getWidth(), picture.getHeight()));
    }

    @Test
    public void fontRowsSetTheTypefaceOfTheSelectedSticker() {
        addText(editor, "Poster");
        Bitmap plain = Ui.render(editor.stickerLayout);
        // Row 1 of the 2D list and row 0 of the 3D list are chosen. Each render must differ from
        // the one before it.
        Bitmap font2d = chooseFont(R.id.btn_2d_fonts, 1);
        Bitmap font3d = chooseFont(R.id.btn_3d_fonts, 0);
        assertFalse(plain.sameAs(font2d));
        assertFalse(font2d.sameAs(font3d));
    }

    private Bitmap chooseFont(int set, int row) {
        Dialog dialog = Ui.click(editor, "Font");
        dialog.findViewById(set).performClick();
        ListView list = (ListView) dialog.findViewById(R.id.listView);
        // performItemClick needs a view for the row, so one is made from the adapter. The position
        // and the id are both the row number.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        assertFalse(dialog.isShowing());
        return Ui.render(editor.stickerLayout);
    }

    @Test
    public void backgroundColourIsSet() {
        int colour = pickColour(editor, "Colour", Color.BLUE);
        // A plain colour background is stored as a ColorDrawable on stickerLayout, and its colour
        // must equal the picker's value.
        assertEquals(colour, ((ColorDrawable) editor.stickerLayout.getBackground()).getColor());
    }

    @Test
    public void transparentBackgroundIsSet() {
        Ui.click(editor, "Transparent");
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) editor.stickerLayout.getBackground()).getColor());
        assertEquals("Transparent Background Applied", Ui.toast());
    }

    @Test
    public void blackAndWhiteImageBecomesTheBackground() {
        GridView grid = (GridView) Ui.click(editor, "B&W").findViewById(R.id.grid);
        // Grid position 1 must set bnw_rec[1]; the render's centre is compared with that
        // drawable's centre.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        assertEquals(Ui.colourOf(Constants.bnw_rec[1]), Ui.centre(Ui.render(editor.stickerLayout)));
    }

    /** Picks a photo and returns the crop request that the editor starts for it. */
    private Intent pickAndCrop() {
        Ui.click(editor, "Photo");
        // Photo starts an activity for a result. Its request is answered with RESULT_OK and a
        // content Uri, after which the Editor must start the crop screen.
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/photo/1")));
        Intent crop = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        return crop;
    }

    @Test
    public void croppedPhotoBecomesTheBackground() throws Exception {
        Intent crop = pickAndCrop();
        // The crop request names its output file in EXTRA_OUTPUT. The test writes a 40 by 40
        // magenta PNG there in place of the crop screen, then returns OK with the same Uri.
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.MAGENTA);
        try (FileOutputStream out = new FileOutputStream(new File(output.getPath()))) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(editor).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output));
        assertEquals(Color.MAGENTA, Ui.centre(Ui.render(editor.stickerLayout)));
    }

    @Test
    public void cropErrorShowsItsMessage() {
        Intent crop = pickAndCrop();
        // A failed crop is answered with Crop.RESULT_ERROR and a Throwable under the key "error".
        // The Editor must show that Throwable's message as a toast.
        shadowOf(editor).receiveResult(crop, Crop.RESULT_ERROR, new Intent().putExtra("error", new RuntimeException("Crop failed")));
        assertEquals("Crop failed", Ui.toast());
    }
}
