/*
 * Works the app from outside the way a finger would. Buttons are found by their exact text in the
 * view tree and clicked, and the dialog showing last is handed back. Gestures are built from
 * synthetic MotionEvents sent through dispatchTouchEvent, all timed by one static clock. Views and
 * drawables are drawn into bitmaps so that tests can compare single pixels, regions or whole pixel
 * arrays.
 */
package fenlevia.postermaker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

/** Drives the app's screens as a finger does: buttons by their words, taps, drags and pictures. */
final class Ui {

    /**
     * This shared clock is used for every synthetic event. It only grows, so event times keep
     * rising across all the tests in a run.
     */
    private static long time = SystemClock.uptimeMillis();

    static View find(View view, String text) {
        // The search is depth first and checks a view before its children, so the first match in
        // tree order wins. It returns null when no TextView has exactly this text.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Clicks the button with these words on the activity, then returns the dialog showing last. */
    static Dialog click(Activity activity, String text) {
        // A missing text makes find return null, and this line then throws NullPointerException.
        find(activity.getWindow().getDecorView(), text).performClick();
        // Idling runs anything the click posted, such as showing a dialog, before the latest
        // dialog is read. If the click showed none, the result is an earlier dialog or null.
        shadowMainLooper().idle();
        return ShadowDialog.getLatestDialog();
    }

    static void touch(View view, int action, float x, float y) {
        // The down time is the clock before a 50 ms step and the event time is the clock after it.
        // For example, from 1000 the event is stamped down 1000 and time 1050.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time += 50, action, x, y, 0));
    }

    /** A tap well apart in time from the last one. */
    static void tap(View view, float x, float y) {
        // The one-second gap is longer than the double-tap timeout, so this tap never pairs with
        // the previous one.
        time += 1000;
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    static void doubleTap(View view, float x, float y) {
        tap(view, x, y);
        // The second press follows 100 ms after the first tap's down, inside the double-tap
        // window, with no gap added.
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    static void drag(View view, float x, float y, float toX, float toY) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        // The drag passes through its midpoint, so the finger travels in two steps.
        touch(view, MotionEvent.ACTION_MOVE, (x + toX) / 2, (y + toY) / 2);
        touch(view, MotionEvent.ACTION_MOVE, toX, toY);
        touch(view, MotionEvent.ACTION_UP, toX, toY);
    }

    static void tapItem(RecyclerView grid, int position) {
        // Idling first lets the RecyclerView lay out its items. findViewByPosition returns null
        // for an item that is not laid out, and the next line then throws.
        shadowMainLooper().idle();
        View item = grid.getLayoutManager().findViewByPosition(position);
        // The tap lands at the item's centre in grid coordinates, so a touch listener finds that
        // child under the finger.
        tap(grid, item.getX() + item.getWidth() / 2f, item.getY() + item.getHeight() / 2f);
    }

    static Bitmap render(View view) {
        // The view must already be laid out, because a zero width or height makes createBitmap
        // throw.
        Bitmap picture = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(picture));
        return picture;
    }

    /** Whether a pixel of this colour lies within the given rectangle of the picture. */
    static boolean has(Bitmap picture, int colour, int left, int top, int right, int bottom) {
        // The right and bottom bounds are exclusive. The search stops at the first exact ARGB
        // match.
        for (int x = left; x < right; x++) {
            for (int y = top; y < bottom; y++) {
                if (picture.getPixel(x, y) == colour) {
                    return true;
                }
            }
        }
        return false;
    }

    static int[] pixels(Bitmap picture) {
        int[] pixels = new int[picture.getWidth() * picture.getHeight()];
        picture.getPixels(pixels, 0, picture.getWidth(), 0, 0, picture.getWidth(), picture.getHeight());
        return pixels;
    }

    static int centre(Bitmap picture) {
        return picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
    }

    /** The colour at the centre of a drawable of the app, which tells the placeholders apart. */
    static int colourOf(int drawableId) {
        // Decodes the resource and reads its middle pixel, the same point that centre reads on a
        // rendered poster.
        return centre(BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), drawableId));
    }

    static String toast() {
        // Idling first lets a toast posted by the last action be shown before its text is read.
        shadowMainLooper().idle();
        return ShadowToast.getTextOfLatestToast();
    }
}
