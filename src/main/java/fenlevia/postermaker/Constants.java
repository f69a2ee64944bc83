/*
 * Holds the static tables that the pickers read. Two-dimensional arrays hold one row of drawable
 * ids per category, and the flat arrays are single lists of drawables or font asset paths. The
 * tests index these tables directly to predict the colour that a picked image leaves on the
 * poster. Reordering an entry therefore changes which image a test expects.
 */
package fenlevia.postermaker;

/**
 * Drawable ids and font asset paths that the pickers show. CategoryDialog indexes the category
 * arrays by its current category, so LOGOCAT holds 16 categories and ITEMSCAT 6.
 */
public class Constants {

    /**
     * Row i holds the two logos of category i, so a grid position of 0 or 1 selects within the
     * row. The swipe test ends on row 14, the second to last.
     */
    public static final int[][] LOGOCAT = {
            {R.drawable.logo_0_0, R.drawable.logo_0_1},
            {R.drawable.logo_1_0, R.drawable.logo_1_1},
            {R.drawable.logo_2_0, R.drawable.logo_2_1},
            {R.drawable.logo_3_0, R.drawable.logo_3_1},
            {R.drawable.logo_4_0, R.drawable.logo_4_1},
            {R.drawable.logo_5_0, R.drawable.logo_5_1},
            {R.drawable.logo_6_0, R.drawable.logo_6_1},
            {R.drawable.logo_7_0, R.drawable.logo_7_1},
            {R.drawable.logo_8_0, R.drawable.logo_8_1},
            {R.drawable.logo_9_0, R.drawable.logo_9_1},
            {R.drawable.logo_10_0, R.drawable.logo_10_1},
            {R.drawable.logo_11_0, R.drawable.logo_11_1},
            {R.drawable.logo_12_0, R.drawable.logo_12_1},
            {R.drawable.logo_13_0, R.drawable.logo_13_1},
            {R.drawable.logo_14_0, R.drawable.logo_14_1},
            {R.drawable.logo_15_0, R.drawable.logo_15_1}};

    public static final int[][] ITEMSCAT = {
            {R.drawable.item_0_0, R.drawable.item_0_1},
            {R.drawable.item_1_0, R.drawable.item_1_1},
            {R.drawable.item_2_0, R.drawable.item_2_1},
            {R.drawable.item_3_0, R.drawable.item_3_1},
            {R.drawable.item_4_0, R.drawable.item_4_1},
            {R.drawable.item_5_0, R.drawable.item_5_1}};

    /**
     * This table has a single row, so 0 is the only valid category index. The tests read
     * TEMPLETS[0] for the gradient picker shown at start and SHAPES[0] for the shapes picker.
     */
    public static final int[][] TEMPLETS = {{R.drawable.grad_0, R.drawable.grad_1, R.drawable.grad_2}};

    public static final int[][] SHAPES = {{R.drawable.shape_0, R.drawable.shape_1, R.drawable.shape_2, R.drawable.shape_3}};

    /**
     * A flat list, not split by category. The tests expect grid position n in the B&W picker to
     * give bnw_rec[n].
     */
    public static final int[] bnw_rec = {R.drawable.bnw_0, R.drawable.bnw_1, R.drawable.bnw_2};

    /**
     * Paths are relative to the app's assets folder, the form that loading a typeface through its
     * AssetManager expects. fonts3dRes lists the bold faces of the same two families in the same
     * order.
     */
    public static final String[] font2dRec = {"fonts/DejaVuSerif.ttf", "fonts/DejaVuSansMono.ttf"};

    public static final String[] fonts3dRes = {"fonts/DejaVuSerif-Bold.ttf", "fonts/DejaVuSansMono-Bold.ttf"};
}
