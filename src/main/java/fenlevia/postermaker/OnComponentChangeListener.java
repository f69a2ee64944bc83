/*
 * Callbacks for colour changes and swipes, passed as plain ints.
 */
package fenlevia.postermaker;

public interface OnComponentChangeListener {

    void onBackColorChanged(int backColor);

    void onColorChanged(int color);

    void onSwiped(int category, int direction);
}
