/*
 * Small dialogs the poster editor opens to collect one choice each: a color, a background color,
 * an image from Constants.bnw_rec, a font, or a line of text. Each is a static nested Dialog that
 * shows its layout with no title and a transparent window. Each reports the choice through a
 * listener that the caller sets after construction and before the user acts; none checks for a
 * missing listener. The two color dialogs forward every color change live, while the other three
 * report once on a tap and then dismiss.
 */
package fenlevia.postermaker.AppDialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Toast;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SVBar;

import fenlevia.postermaker.Adapters.BackPopAdapter;
import fenlevia.postermaker.Adapters.FontPop;
import fenlevia.postermaker.Constants;
import fenlevia.postermaker.Editor;
import fenlevia.postermaker.OnComponentAddedListener;
import fenlevia.postermaker.OnComponentChangeListener;
import fenlevia.postermaker.R;

/**
 * The outer Activity only holds the dialogs; they are static and never use an instance of it.
 */
public class Dialogs extends Activity {


    public static class AddColorDialog extends Dialog implements ColorPicker.OnColorChangedListener,View.OnClickListener {

        /**
         * Must be set through setOnColorChangeListener before the picker reports its first change.
         */
        OnComponentChangeListener onComponentChangeListener;

        public AddColorDialog(@NonNull Context context) {
            super(context);

            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.color_style_lay);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            ColorPicker picker = findViewById(R.id.color_picker);
            SVBar svBar = findViewById(R.id.svbar);
            OpacityBar opacityBar = findViewById(R.id.opacitybar);

            // Linking the bars makes their saturation, value and opacity part of the color the
            // picker reports.
            picker.addSVBar(svBar);
            picker.addOpacityBar(opacityBar);

            picker.getColor();

            // From here on, every move of the wheel or the bars calls onColorChanged, so the
            // editor updates while the user drags.
            picker.setOnColorChangedListener(this);

            findViewById(R.id.okBtn).setOnClickListener(this);

        }

        public void setOnColorChangeListener(OnComponentChangeListener listener) {
            this.onComponentChangeListener = listener;
        }

        @Override
        public void onColorChanged(int color) {
            onComponentChangeListener.onColorChanged(color);
        }

        @Override
        public void onClick(View v) {
            // OK only closes the dialog; the last color was already delivered through
            // onColorChanged.
            dismiss();
        }
    }



    /**
     * Same layout and wiring as AddColorDialog; the only difference is that color changes go to
     * onBackColorChanged instead of onColorChanged.
     */
    public static class AddBackColorDialog extends Dialog implements ColorPicker.OnColorChangedListener,View.OnClickListener {

        OnComponentChangeListener onComponentChangeListener;

        public AddBackColorDialog(@NonNull Context context) {
            super(context);

            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.color_style_lay);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            ColorPicker picker = findViewById(R.id.color_picker);
            SVBar svBar = findViewById(R.id.svbar);
            OpacityBar opacityBar = findViewById(R.id.opacitybar);

            picker.addSVBar(svBar);
            picker.addOpacityBar(opacityBar);

            picker.getColor();

            picker.setOnColorChangedListener(this);

            findViewById(R.id.okBtn).setOnClickListener(this);

        }

        public void setOnBackColorChangeListener(OnComponentChangeListener listener) {
            this.onComponentChangeListener = listener;
        }

        @Override
        public void onColorChanged(int color) {
            onComponentChangeListener.onBackColorChanged(color);
        }

        @Override
        public void onClick(View v) {
            dismiss();
        }
    }




    public static class AddBnwDialog extends Dialog {
        GridView gridView;
        OnComponentAddedListener onBnwAddedListener;

        public AddBnwDialog(@NonNull Context context) {
            super(context);
            requestWindowFeature(Window.FEATURE_NO_TITLE);

            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            setContentView(R.layout.dialog_layout);

            gridView = findViewById(R.id.grid);
            // BackPopAdapter and the tap handler index the same array, so the tapped position maps
            // straight to the chosen entry.
            gridView.setAdapter(new BackPopAdapter(getContext(), Constants.bnw_rec));

            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // Example: tapping the third cell passes Constants.bnw_rec[2] to the listener.
                    onBnwAddedListener.onBnwSelected(Constants.bnw_rec[position]);

                    dismiss();
                }
            });

        }


        /**
         * Accepts an Editor, which must implement OnComponentAddedListener for this assignment to
         * compile.
         */
        public void setOnBnwAddedListener(Editor listener) {
            this.onBnwAddedListener = listener;
        }

    }

    public static class AddFontDialog extends Dialog {

        ListView listView;
        OnComponentAddedListener onFontAddedListener;



        public AddFontDialog(@NonNull final Context context) {
            super(context);
            requestWindowFeature(Window.FEATURE_NO_TITLE);

            setContentView(R.layout.font_pop);

            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // The list stays empty until one of the two buttons is pressed; each press installs a
            // fresh adapter and item listener for its font set.
            listView = findViewById(R.id.listView);


            final Button btn2d = findViewById(R.id.btn_2d_fonts);
            final Button btn3d = findViewById(R.id.btn_3d_fonts);

            btn2d.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 0 makes FontPop read Constants.font2dRec, the same array this item
                    // listener indexes.
                    listView.setAdapter(new FontPop(getContext(), Constants.font2dRec,0));

                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                            // A new Typeface is created from the asset path at tap time; the one
                            // drawn in the row is not reused.
                            Typeface font = Typeface.createFromAsset(getContext().getAssets(), Constants.font2dRec[position]);



                            onFontAddedListener.onFontSelected(font);
                            dismiss();

                        }
                    });
                }
            });



            btn3d.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 1 pairs FontPop with Constants.fonts3dRes, matching the array used
                    // below.
                    listView.setAdapter(new FontPop(getContext(), Constants.fonts3dRes,1));

                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            Typeface font = Typeface.createFromAsset(getContext().getAssets(), Constants.fonts3dRes[position]);

                            onFontAddedListener.onFontSelected(font);
                            dismiss();

                        }
                    });
                }
            });
        }


        public void setOnFontAddedListener(Editor listener) {
            this.onFontAddedListener = listener;
        }

    }


    public static class AddTextDialog extends Dialog {
        OnComponentAddedListener onTextAddedListener;
        EditText editText;
        /**
         * Tells the listener whether the dialog was opened with existing text (true) or empty
         * (false).
         */
        Boolean editedText = false;

        public AddTextDialog(@NonNull final Context context, String text) {
            super(context);
            requestWindowFeature(Window.FEATURE_NO_TITLE);

            setContentView(R.layout.text_input_layout);

            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            editText = findViewById(R.id.input);

            // Non-null text opens the dialog for editing: the field is prefilled and editedText is
            // set.
            if (text != null){

                editedText = true;
                editText.setText(text);
            }
            final Button btnOk = findViewById(R.id.enterTextBtn);
            Button btnCancel = findViewById(R.id.cancelBtn);

            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String text = editText.getText().toString();

                    // Empty input shows a toast and keeps the dialog open; any text of one or more
                    // characters, even spaces, is passed on.
                    if (text.length() < 1) {
                        Toast.makeText(context, "Enter Text .....", Toast.LENGTH_SHORT).show();

                    } else if (text.length() >= 1) {
                        // The listener receives the text and the editing flag, and then the dialog
                        // closes.
                        onTextAddedListener.onTextSelected(text,editedText);
                        dismiss();
                    }

                }
            });
        }


        public void setOnTextAddedListener(Editor listener) {
            this.onTextAddedListener = listener;
        }
    }
}
