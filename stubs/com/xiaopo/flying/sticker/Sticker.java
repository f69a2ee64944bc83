// Stand-in for the sticker library com.xiaopo.flying.sticker, which no registry here serves,
// written from its callers in Editor: one item on a StickerView, drawn with its top left corner
// at (left, top).
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;

public abstract class Sticker {

    float left, top;

    abstract float getWidth();

    abstract float getHeight();

    abstract void draw(Canvas canvas);

    boolean contains(float x, float y) {
        return x >= left && x <= left + getWidth() && y >= top && y <= top + getHeight();
    }
}
