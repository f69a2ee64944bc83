/*
 * Callbacks through which picker dialogs return logos, shapes, gradients, fonts and text to the
 * editor.
 */
package fenlevia.postermaker;

import android.graphics.Typeface;

public interface OnComponentAddedListener {

    void onLogoAdded(int drawableImage);
    void onLogoSelected(int logoId);
    void onTextSelected(String text,Boolean isEdit);
    void onGradsAdded(int res);
    void onShapesAdded(int imgId);
    void onIconSelected(int icon);
    void onFontSelected(Typeface type);
    void onBnwSelected(int bnwId);
    void onBackgroundAdded(Integer imgId);



}
