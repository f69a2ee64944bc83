/*
 * Picker dialog that shows a grid of image resources from Constants and reports the one the user
 * taps. The opener passed to AddFrameDialog chooses the data set (Constants.LOGOCAT, ITEMSCAT,
 * TEMPLETS or SHAPES for 1 to 4), which category strip stays visible, and the grid's column count.
 * currentOpenCat selects which row of the two-dimensional resource array is shown. It changes when
 * a category button is tapped (openers 1 and 2) or through swipes that MyGestureListener reports
 * back via onSwiped. catFunc rebuilds the adapter and the item listener each time, and a tap calls
 * the listener given to setOnBackgroundAddedListener, which must be set before the user taps.
 */
package fenlevia.postermaker.AppDialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import fenlevia.postermaker.Adapters.MyAdapter;
import fenlevia.postermaker.Adapters.RecyclerItemClickListener;
import fenlevia.postermaker.Constants;
import fenlevia.postermaker.Controller.MyGestureListener;
import fenlevia.postermaker.Editor;
import fenlevia.postermaker.OnComponentAddedListener;
import fenlevia.postermaker.OnComponentChangeListener;
import fenlevia.postermaker.R;

/**
 * Holds only a context; the dialog itself is the static nested AddFrameDialog, which needs no
 * instance of this class.
 */
public class CategoryDialog {

    Context context;


    public CategoryDialog(Context context) {

        this.context = context;
    }




    public static class AddFrameDialog extends Dialog implements View.OnClickListener,OnComponentChangeListener {
        OnComponentAddedListener onLogoAddedListener;
        /**
         * Index into the outer array of whichever Constants set is open; 0 shows the first
         * category.
         */
        int currentOpenCat = 0;
        /**
         * Passed to MyGestureListener; raised from 6 to 16 when opener is 1.
         */
        int incrementStopper = 6;
        MyGestureListener myGestureListener;
        GestureDetectorCompat detector;
        ViewGroup catButtonsLayout =null;
        /**
         * The constructor's opener kept for the click and swipe callbacks; it stays 0 if opener
         * was not 1 to 4.
         */
        int globalOpener;
        private RecyclerView mRecyclerView;
        private RecyclerItemClickListener itemClickListener;
        TextView catTitle,gridTitle;


        public AddFrameDialog(@NonNull Context context, int opener) {
            super(context);
            // A window feature must be requested before content is set, so this call precedes
            // setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.back_pop);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            catTitle = findViewById(R.id.cat_title);
            gridTitle = findViewById(R.id.grid_title);


            if (opener ==1){

                incrementStopper = 16;
            }
            // Opener 3 gets a three-column grid and every other opener gets four.
            int columns = 4;
            if (opener ==3){
                columns=3;
            }

            mRecyclerView = findViewById(R.id.recycleView);
            mRecyclerView.setLayoutManager(new GridLayoutManager(context, columns));

            myGestureListener = new MyGestureListener(getContext(),incrementStopper);
            myGestureListener.setSwipedChangeListener(this);

            detector = new GestureDetectorCompat(getContext(), myGestureListener);

            mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    detector.onTouchEvent(event);
                    // Returning false lets the RecyclerView still scroll and deliver item taps
                    // after the detector has seen the event.
                    return false;
                }
            });



            if (opener==1){
                // currentOpenCat is still 0 here, so the first category of the set is shown when
                // the dialog opens.
                catFunc(Constants.LOGOCAT);
                findViewById(R.id.horizontal_category).setVisibility(View.GONE);
                catButtonsLayout = findViewById(R.id.logoButtonsLayout);

                globalOpener = opener;
                initListener(catButtonsLayout);

            }else if (opener==2){
                catFunc(Constants.ITEMSCAT);
                findViewById(R.id.horizontal_category_2).setVisibility(View.GONE);
                catButtonsLayout = findViewById(R.id.itemButtonsLayout);
                gridTitle.setText("Select Items");

                globalOpener = opener;
                initListener(catButtonsLayout);

            }else if (opener == 3){
                catFunc(Constants.TEMPLETS);
                // Openers 3 and 4 hide the category button rows and never call initListener, so
                // for them only swipes change what is shown.
                findViewById(R.id.itemButtonsLayout).setVisibility(View.GONE);
                findViewById(R.id.horizontal_category_2).setVisibility(View.GONE);
                catTitle.setVisibility(View.GONE);
                gridTitle.setText("Select Background");

                globalOpener = opener;

            }else if (opener==4){
                catFunc(Constants.SHAPES);
                findViewById(R.id.logoButtonsLayout).setVisibility(View.GONE);
                findViewById(R.id.horizontal_category).setVisibility(View.GONE);
                catTitle.setVisibility(View.GONE);
                gridTitle.setText("Select Shapes");

                globalOpener = opener;

            }else {
                Toast.makeText(getContext(), "Unknown Error", Toast.LENGTH_SHORT).show();
            }
        }


        /**
         * Every child of the button row becomes a click target and starts grey; onClick reads each
         * child's tag as a category index, so each child needs an integer tag.
         */
        private void initListener(ViewGroup buttonsLayout){
            for (int i = 0; i <buttonsLayout.getChildCount() ; i++) {
                buttonsLayout.getChildAt(i).setOnClickListener(this);
                buttonsLayout.getChildAt(i).setBackgroundColor(Color.GRAY);


            }
        }






        /**
         * Shows category currentOpenCat of cats and picks the tapped resource. Each call replaces
         * the previous item touch listener, so the grid only ever holds one.
         */
        public void catFunc(final int[][]cats){

            // cats[currentOpenCat] must exist, so currentOpenCat has to stay below cats.length.
            mRecyclerView.setAdapter(new MyAdapter(cats[currentOpenCat],getContext()));

            // If the old listener stayed attached, one tap would fire once for every earlier call,
            // reporting the same selection several times.
            mRecyclerView.removeOnItemTouchListener(itemClickListener);
            mRecyclerView.addOnItemTouchListener(itemClickListener =
                    new RecyclerItemClickListener(getContext(), mRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
                        @Override public void onItemClick(View view, int position) {

                            if (globalOpener ==3){
                                // The array is read at tap time, so the current currentOpenCat is
                                // used; opener 3 sends the resource to onGradsAdded and every
                                // other opener sends it to onLogoAdded.
                                onLogoAddedListener.onGradsAdded(cats[currentOpenCat][position]);

                            }else {
                                onLogoAddedListener.onLogoAdded(cats[currentOpenCat][position]);

                            }
                            dismiss();
                        }
                        @Override public void onLongItemClick(View view, int position) {

                        }
                    })
            );

        }

        /**
         * Accepts an Editor, so Editor must implement OnComponentAddedListener; the item tap calls
         * this listener without a null check.
         */
        public void setOnBackgroundAddedListener(Editor listener) {
            this.onLogoAddedListener = listener;
        }

        @Override
        public void onClick(View v) {

            if (globalOpener ==1||globalOpener ==2){
                // Example: a button tagged "2" selects row 2 of the set; a tag that is not an
                // integer throws NumberFormatException.
                int index = Integer.parseInt(v.getTag().toString());
                for (int i = 0; i < catButtonsLayout.getChildCount(); i++) {
                    catButtonsLayout.getChildAt(i).setBackgroundColor(Color.GRAY);
                }
                // All buttons are reset to grey first, so only the tapped one is highlighted in
                // orange.
                v.setBackgroundColor(Color.rgb(218,112,8));
                currentOpenCat =index;
                // The tapped index is handed to the gesture listener as well, so its position and
                // currentOpenCat match.
                myGestureListener.resetCurrentOpenCat(currentOpenCat);
                Toast.makeText(getContext(), ""+ currentOpenCat, Toast.LENGTH_LONG).show();
            }

            // The grid is rebuilt after every tap, including a tap on the button that is already
            // selected.
            if (globalOpener ==1){
                catFunc(Constants.LOGOCAT);

            }else if (globalOpener ==2){
                catFunc(Constants.ITEMSCAT);

            }else if (globalOpener == 3){
                catFunc(Constants.TEMPLETS);

            }else
                catFunc(Constants.SHAPES);



        }

        /**
         * direction is not read; only category decides what is shown.
         */
        @Override
        public void onSwiped(int category,int direction) {

            if (globalOpener ==1){
                // For openers 1 and 2 the swiped-to category becomes the open one. Openers 3 and
                // 4 have one category, so the gesture position is reset to 0.
                currentOpenCat = category;
                catFunc(Constants.LOGOCAT);

            }else if (globalOpener ==2){
                currentOpenCat = category;
                catFunc(Constants.ITEMSCAT);

            }else if (globalOpener ==3){
                 catFunc(Constants.TEMPLETS);
                 myGestureListener.resetCurrentOpenCat(0);

            }else {
                 catFunc(Constants.SHAPES);
                 myGestureListener.resetCurrentOpenCat(0);
            }

        }

        /**
         * The color callbacks of OnComponentChangeListener have no use in this dialog and are left
         * empty.
         */
        @Override
        public void onColorChanged(int col) {

        }

        @Override
        public void onBackColorChanged(int col) {

        }
    }





}
