// Stand-in for the sticker library com.xiaopo.flying.sticker, which no registry here serves,
// written from its callers in Editor: the poster view, which adds image and text stickers.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;

public class StickerLayout extends StickerView {

    public StickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addImageSticker(int drawableRes) {
        addSticker(new ImageSticker(ContextCompat.getDrawable(getContext(), drawableRes)));
    }

    public void addTextSticker(String text) {
        addSticker(new TextSticker(text, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 32,
                getResources().getDisplayMetrics())));
    }

    static class ImageSticker extends Sticker {
        private final Drawable drawable;

        ImageSticker(Drawable drawable) {
            this.drawable = drawable;
        }

        @Override
        float getWidth() {
            return drawable.getIntrinsicWidth();
        }

        @Override
        float getHeight() {
            return drawable.getIntrinsicHeight();
        }

        @Override
        void draw(Canvas canvas) {
            drawable.setBounds((int) left, (int) top, (int) (left + getWidth()), (int) (top + getHeight()));
            drawable.draw(canvas);
        }
    }
}
