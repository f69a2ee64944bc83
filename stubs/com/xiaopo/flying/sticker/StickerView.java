// Stand-in for the sticker library com.xiaopo.flying.sticker, which no registry here serves,
// written from its callers in Editor: a view that holds stickers and draws them over its own
// background. A tap on a sticker clicks it, a drag moves it, a double tap clicks it and reports the
// double tap; while locked, touches do nothing.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain View, unlike the library's FrameLayout; with no delete, zoom or flip icons, the deleted,
 * zoom and flipped callbacks never fire.
 */
public class StickerView extends View {

    public interface OnStickerOperationListener {
        void onStickerAdded(@NonNull Sticker sticker);

        void onStickerClicked(@NonNull Sticker sticker);

        void onStickerDeleted(@NonNull Sticker sticker);

        void onStickerDragFinished(@NonNull Sticker sticker);

        void onStickerZoomFinished(@NonNull Sticker sticker);

        void onStickerFlipped(@NonNull Sticker sticker);

        void onStickerDoubleTapped(@NonNull Sticker sticker);
    }

    private final List<Sticker> stickers = new ArrayList<>();
    private final GestureDetector gestures;
    private OnStickerOperationListener listener;
    private boolean locked;
    private Sticker touched;
    private boolean dragged;
    private float lastX, lastY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                listener.onStickerClicked(touched);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                listener.onStickerClicked(touched);
                listener.onStickerDoubleTapped(touched);
                return true;
            }
        });
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /** Redraws a sticker whose text, colour or typeface has changed. */
    public void replace(Sticker sticker) {
        invalidate();
    }

    /** Places a new sticker at the centre of the view, on top of the others. */
    void addSticker(Sticker sticker) {
        sticker.left = (getWidth() - sticker.getWidth()) / 2;
        sticker.top = (getHeight() - sticker.getHeight()) / 2;
        stickers.add(sticker);
        invalidate();
        // Unlike the library, there is no null check here, so set a listener before adding a
        // sticker.
        listener.onStickerAdded(sticker);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touched = null;
                dragged = false;
                for (int i = stickers.size() - 1; i >= 0 && touched == null; i--) {
                    if (stickers.get(i).contains(event.getX(), event.getY())) {
                        touched = stickers.get(i);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touched != null) {
                    touched.left += event.getX() - lastX;
                    touched.top += event.getY() - lastY;
                    dragged = true;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragged) {
                    listener.onStickerDragFinished(touched);
                }
                break;
        }
        lastX = event.getX();
        lastY = event.getY();
        if (touched == null) {
            return false;
        }
        gestures.onTouchEvent(event);
        return true;
    }
}
