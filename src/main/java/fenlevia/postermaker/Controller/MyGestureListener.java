/*
 * Keeps the open category as its own state, starting at 0. The owner must set it with
 * resetCurrentOpenCat whenever it opens a grid on another category. A listener must be set before
 * any fling is accepted, because onFling calls it directly.
 */
package fenlevia.postermaker.Controller;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import fenlevia.postermaker.OnComponentChangeListener;

/**
 * Turns a horizontal fling on a category grid into the next (finger right to left) or previous
 * category, kept within 0..incrementStopper-1, and reports it through onSwiped(category, direction).
 */
public class MyGestureListener extends GestureDetector.SimpleOnGestureListener {

    int incrementStopper;
    int currentOpenCat = 0;
    OnComponentChangeListener swipedChangeListener;

    /**
     * The context is not kept. incrementStopper is the number of categories, one past the highest
     * index that a fling may reach.
     */
    public MyGestureListener(Context context, int incrementStopper) {
        this.incrementStopper = incrementStopper;
    }

    public void setSwipedChangeListener(OnComponentChangeListener listener) {
        this.swipedChangeListener = listener;
    }

    public void resetCurrentOpenCat(int currentOpenCat) {
        this.currentOpenCat = currentOpenCat;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // GestureDetector reports a fling only for a gesture whose onDown returned true.
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        float dx = e2.getX() - e1.getX();
        // A fling that is mostly vertical, or exactly diagonal, is refused, so scrolling the grid
        // up or down does not change category.
        if (Math.abs(dx) <= Math.abs(e2.getY() - e1.getY())) {
            return false;
        }
        // A finger moving left gives dx < 0 and direction 1. For example, a leftward fling from
        // category 3 opens category 4.
        int direction = dx < 0 ? 1 : -1;
        int next = currentOpenCat + direction;
        // At either end the fling is ignored and the state is kept. With 16 categories, 15 plus 1
        // gives 16, so nothing changes.
        if (next < 0 || next >= incrementStopper) {
            return false;
        }
        currentOpenCat = next;
        swipedChangeListener.onSwiped(currentOpenCat, direction);
        return true;
    }
}
