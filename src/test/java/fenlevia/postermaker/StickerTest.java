/*
 * One Robolectric scenario on the Editor's sticker layer. Two text stickers are added and the
 * first is dragged aside. Taps, a colour pick and a double tap then show which sticker is selected
 * and which one changes. The ActivityController is kept so the activity can be paused and resumed
 * midway.
 */
package fenlevia.postermaker;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.EditText;

import com.xiaopo.flying.sticker.StickerLayout;
import com.xiaopo.flying.sticker.TextSticker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerTest {

    @Test
    public void stickersAreSelectedMovedEditedAndLockedWhilePaused() {
        ActivityController<Editor> controller = Robolectric.buildActivity(Editor.class).setup();
        Editor editor = controller.get();
        StickerLayout poster = editor.stickerLayout;
        // x and y are the poster's centre, where each new sticker lands. The point (x/2, y/2) is
        // where the first sticker is dragged, clear of the second.
        int x = poster.getWidth() / 2, y = poster.getHeight() / 2;

        TextSticker first = TextAndBackgroundTest.addText(editor, "first");
        Ui.drag(poster, x, y, x / 2, y / 2);
        TextSticker second = TextAndBackgroundTest.addText(editor, "second");
        // A single tap on the moved first sticker selects it again over the newer second one.
        Ui.tap(poster, x / 2, y / 2);
        assertSame(first, editor.selectedSticker);

        int colour = TextAndBackgroundTest.pickColour(editor, "Text Colour", Color.GREEN);
        Bitmap picture = Ui.render(poster);
        // Only the selected first sticker takes the colour. The colour must appear in the top-left
        // quarter, which holds the first sticker. It must not appear in the lower region from x/2
        // across, where only the second sticker could show it.
        assertTrue(Ui.has(picture, colour, 0, 0, x, y));
        assertFalse(Ui.has(picture, colour, x / 2, y, poster.getWidth(), poster.getHeight()));

        // A double tap on the second sticker selects it and opens the edit dialog holding its
        // text.
        Ui.doubleTap(poster, x, y);
        assertSame(second, editor.selectedSticker);
        assertEquals("second", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.input)).getText().toString());

        controller.pause();
        // While paused, a tap on the first sticker leaves the second selected. After resume, the
        // same tap selects the first again.
        Ui.tap(poster, x / 2, y / 2);
        assertSame(second, editor.selectedSticker);
        controller.resume();
        Ui.tap(poster, x / 2, y / 2);
        assertSame(first, editor.selectedSticker);
    }
}
