// Stand-in for the sticker library com.xiaopo.flying.sticker, which no registry here serves,
// written from its callers in Editor: a line of text in its own colour and typeface.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

public class TextSticker extends Sticker {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text;

    TextSticker(String text, float textSize) {
        this.text = text;
        paint.setTextSize(textSize);
        paint.setColor(Color.BLACK);
    }

    public String getText() {
        return text;
    }

    public void setTextColor(int color) {
        paint.setColor(color);
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
    }

    /** Puts the new text on the given text sticker and redraws it where it stands. */
    public void replaceTextSticker(Sticker sticker, StickerLayout layout, String text) {
        ((TextSticker) sticker).text = text;
        layout.replace(sticker);
    }

    @Override
    float getWidth() {
        return paint.measureText(text);
    }

    @Override
    float getHeight() {
        return paint.descent() - paint.ascent();
    }

    @Override
    void draw(Canvas canvas) {
        canvas.drawText(text, left, top - paint.ascent(), paint);
    }
}
