/*
 * Runs the poster editor: a StickerLayout canvas that collects image stickers, text stickers and a
 * background chosen through dialogs. The activity registers itself with each dialog, so picks come
 * back through the OnComponentAddedListener and OnComponentChangeListener callbacks it implements.
 * selectedSticker, set when a sticker is added or clicked, is the shared target for later font,
 * colour and text edits. Saving takes the layout's drawing cache, writes it as a PNG on a
 * background task and then shows an interstitial. A photo background takes a pick, then a square
 * crop, and both results arrive in onActivityResult.
 */
package fenlevia.postermaker;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.soundcloud.android.crop.Crop;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerLayout;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import fenlevia.postermaker.AppDialogs.CategoryDialog;
import fenlevia.postermaker.AppDialogs.Dialogs;

public class Editor extends AppCompatActivity implements OnComponentChangeListener,
    OnComponentAddedListener,
    StickerView.OnStickerOperationListener
{
    /**
     * Facebook interstitial, loaded once in onCreate; save_btn shows it in preference to the
     * Google one whenever it has finished loading.
     */
    InterstitialAd interstitialAd;
    /**
     * Each switcher is 1 while its tray is visible and 0 otherwise; opening one tray resets the
     * other two to 0, so at most one is ever 1.
     */
    private int backSwitcher=0;
    private int textSwitcher=0;
    private int mainSwitcher = 0;
    private AdView adView;
    AppPermissions appPermissions;

    /**
     * Updated only by onStickerAdded and onStickerClicked; onStickerDeleted leaves it unchanged.
     */
    Sticker selectedSticker;
    LinearLayout backTray,textSettingTray,mainItemsTray;
    StickerLayout stickerLayout;


    /**
     * Google interstitial; loadNextInterstitial swaps in a new instance after one closes, or when
     * showInterstitial finds it not ready.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);

        MobileAds.initialize(Editor.this,getString(R.string.app_id));
        appPermissions = new AppPermissions(Editor.this);
        // Storage access matters later: saveImageInSdCard writes under the external storage root
        // and the Library screen lists that folder.
        appPermissions.checkForReadPermission();
        appPermissions.checkForWritePermission();
        adView = findViewById(R.id.adView_share);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


        interstitialAd = new InterstitialAd(this,getString(R.string.fb_inter_id));
        interstitialAd.loadAd();

        // Builds and starts loading the first Google interstitial; later ones come from
        // loadNextInterstitial.
        mInterstitialAd = newInterstitialAd();
        loadInterstitial();



        // Opens with the same opener value that gradsPop passes, so the editor starts on that
        // category dialog.
        showCategoryDialog(3);

        stickerLayout = findViewById(R.id.drawing_space);
        stickerLayout.setOnStickerOperationListener(this);

        mainItemsTray = findViewById(R.id.main_items_tray);
        textSettingTray = findViewById(R.id.text_setting_tray);
        backTray = findViewById(R.id.back_tray);

        // All three trays start hidden, matching the three switcher flags starting at 0.
        mainItemsTray.setVisibility(View.GONE);
        textSettingTray.setVisibility(View.GONE);
        backTray.setVisibility(View.GONE);

    }
    @Override
    protected void onPause() {
        super.onPause();
        // onResume undoes this lock; save_btn uses the same lock around its snapshot.
        stickerLayout.setLocked(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        stickerLayout.setLocked(false);
    }

    /**
     * Toggles the text tray. Example: with the back tray open (backSwitcher 1), a tap here hides
     * it, shows the text tray and sets backSwitcher to 0, so the next back tap reopens that tray
     * instead of trying to close it.
     */
    public void textSettingTray(View view){
        if(textSwitcher == 0){
            backTray.setVisibility(View.GONE);
            mainItemsTray.setVisibility(View.GONE);
            textSettingTray.setVisibility(View.VISIBLE);
            backSwitcher = 0;
            mainSwitcher = 0;
            textSwitcher = 1;
        }
        else{
            textSettingTray.setVisibility(View.GONE);

            textSwitcher = 0;
        }
    }
    /**
     * Same toggle pattern as textSettingTray, for the background tray.
     */
    public void backSettingTray(View view){
        if(backSwitcher == 0) {
            mainItemsTray.setVisibility(View.GONE);
            textSettingTray.setVisibility(View.GONE);
            backTray.setVisibility(View.VISIBLE);
            textSwitcher = 0;
            mainSwitcher = 0;
            backSwitcher = 1;
        }
        else{
            backTray.setVisibility(View.GONE);
            backSwitcher = 0;
        }
    }
    /**
     * Same toggle pattern, for the main items tray.
     */
    public void mainItemsTray(View view){
        if(mainSwitcher == 0) {
            backTray.setVisibility(View.GONE);
            textSettingTray.setVisibility(View.GONE);
            mainItemsTray.setVisibility(View.VISIBLE);
            textSwitcher = 0;
            backSwitcher = 0;
            mainSwitcher=1;
        }
        else{
            mainItemsTray.setVisibility(View.GONE);
            mainSwitcher = 0;
        }
    }


    /**
     * The four handlers below differ only in the opener code (1 to 4) they pass to
     * showCategoryDialog.
     */
    public void logos(View view){

        showCategoryDialog(1);

    }
    public void itemsBtn(View view){

        showCategoryDialog(2);
    }
    public void gradsPop(View view){

        showCategoryDialog(3);
    }
    public void shapeBtn(View view){

        showCategoryDialog(4);
    }


    public void showCategoryDialog(int opener){
        CategoryDialog.AddFrameDialog dialog = new CategoryDialog.AddFrameDialog(Editor.this,opener);
        // Editor registers itself, so whatever the dialog picks comes back through the callbacks
        // this class implements.
        dialog.setOnBackgroundAddedListener(this);
        dialog.show();

    }
    public  void addText(View view){
        // Passes null as the text, whereas onStickerDoubleTapped passes the tapped sticker's
        // current text; either way the result comes back through onTextSelected.
        Dialogs.AddTextDialog addTextDialog = new Dialogs.AddTextDialog(Editor.this,null);
        addTextDialog.setOnTextAddedListener(this);
        addTextDialog.show();
    }

    public void pickPhoto(View view){
        // Starts the pick; the result arrives in onActivityResult as REQUEST_PICK, goes to
        // beginCrop, and the crop result returns as REQUEST_CROP for handleCrop.
        Crop.pickImage(Editor.this);


    }
    public void text_color(View view){

        // The chosen colour arrives in onColorChanged, which applies it only to a selected text
        // sticker.
        Dialogs.AddColorDialog addColorDialog = new Dialogs.AddColorDialog(Editor.this);
        addColorDialog.setOnColorChangeListener(this);
        addColorDialog.show();

    }
    public void back_color(View view){

        // The chosen colour arrives in onBackColorChanged and fills the whole canvas.
        Dialogs.AddBackColorDialog addBackColorDialog = new Dialogs.AddBackColorDialog(Editor.this);
        addBackColorDialog.setOnBackColorChangeListener(this);
        addBackColorDialog.show();

    }
    public void trans_color(View view){
        // setBackgroundColor replaces any gradient or cropped photo background with a colour
        // drawable.
        stickerLayout.setBackgroundColor(Color.TRANSPARENT);
        Toast.makeText(Editor.this,"Transparent Background Applied",Toast.LENGTH_SHORT).show();

    }


    public void bNw_btn(View view){

        // The pick arrives in onBnwSelected and becomes the canvas background resource.
        Dialogs.AddBnwDialog addBnwDialog = new Dialogs.AddBnwDialog(Editor.this);

        addBnwDialog.setOnBnwAddedListener(this);
        addBnwDialog.show();

    }


    public void font_btn(View view){
        // The chosen Typeface arrives in onFontSelected and goes only to a selected text sticker.
        Dialogs.AddFontDialog addFontDialog = new Dialogs.AddFontDialog(Editor.this);
        addFontDialog.setOnFontAddedListener(this);
        addFontDialog.show();

    }
    public void restAll(View view){
        AlertDialog.Builder clearDialog = new AlertDialog.Builder(this);
        clearDialog.setTitle("Delete All Items");
        clearDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Restart the activity to clear everything
                Intent intent = getIntent();
                finish();
                // The new instance runs onCreate again, so ads, permission checks and the opening
                // category dialog all repeat.
                startActivity(intent);
            }
        });

        clearDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        clearDialog.show();

    }

    public void save_btn(View view){
        // Locking stops sticker editing while the snapshot is taken; the Save task's onPostExecute
        // unlocks and disables the cache again, so both stay in force until the write finishes.
        stickerLayout.setLocked(true);
        stickerLayout.setDrawingCacheEnabled(true);
        stickerLayout.buildDrawingCache();


        Bitmap poster = stickerLayout.getDrawingCache();


        try {
            // This only starts the background task, so the ad below appears while the file is
            // still being written. Write errors are caught inside the task and reported by its
            // toast, not by this catch.
            saveImageInSdCard(poster);
            // Prefers the Facebook ad; otherwise showInterstitial shows the Google one, or
            // replaces and reloads it if it isn't ready.
            if(interstitialAd.isAdLoaded()){
                interstitialAd.show();
            }else {
                showInterstitial();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void saveImageInSdCard(final Bitmap poster) throws IOException {
        // onPreExecute and onPostExecute run on the UI thread around doInBackground. poster is
        // final so this local class can capture it.
        class Save extends AsyncTask<Void, Void, File> {
            ProgressDialog dialog;

            @Override
            protected void onPreExecute() {
                dialog = new ProgressDialog(Editor.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setMessage("Saving In Progress");
                dialog.show(); }

            @Override
            protected File doInBackground(Void... params) {
                // The same folder that Library and MyPagerAdapter list, so saved posters appear on
                // those screens.
                File root = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                        + "MY POSTER LIBRARY");
                if (!root.exists()) {
                    // The mkdirs result isn't checked; if the folder can't be made, opening the
                    // stream below throws FileNotFoundException and the task returns null.
                    root.mkdirs();
                }
                // Names the file with the current time in milliseconds, so saves made in different
                // milliseconds never overwrite each other.
                File image = new File(root, System.currentTimeMillis() + ".png");
                FileOutputStream out;
                try {
                    out = new FileOutputStream(image);
                    // PNG is lossless, so Android ignores the quality value of 100.
                    poster.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                    out.close();

                } catch (FileNotFoundException e) {
                    Log.e("ERROR: ", " FIle Not Found");
                    return null;
                } catch (IOException e) {
                    Log.e("ERROR: ", "FIle UNKNOWN ERRROR");
                    e.printStackTrace();
                    return null;
                }

                // A failed write returns null, so no success toast or media scan follows it.
                return image; }

            @Override
            protected void onPostExecute(File image) {
                // Runs on the UI thread, so the dialog, the toast and the layout can be touched
                // here.
                dialog.dismiss();
                Toast.makeText(Editor.this,image == null ? "Picture Not Saved" : "Picture Saved Successfully",Toast.LENGTH_SHORT).show();
                stickerLayout.setDrawingCacheEnabled(false);
                if (image != null) {
                    // The media scan broadcast lets gallery apps see the new file without waiting
                    // for a rescan.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(image)));
                }
                stickerLayout.setLocked(false);
            }}
        new Save().execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        // Only the two Crop request codes are handled. A cancelled pick does nothing, while every
        // crop result goes to handleCrop whatever its result code.
        if (requestCode == Crop.REQUEST_PICK || requestCode == Crop.REQUEST_CROP) {
            if (requestCode == Crop.REQUEST_PICK && resultCode == RESULT_OK) {
                beginCrop(result.getData());
            } else if (requestCode == Crop.REQUEST_CROP) {
                handleCrop(resultCode, result);
            }
        }
    }

    private void beginCrop(Uri source) {
        // A fixed file name in the cache dir, so each crop overwrites the previous cropped image.
        Uri outputUri = Uri.fromFile(new File(getCacheDir(), "cropped"));
        // asSquare locks the crop to a 1:1 aspect ratio.
        Crop.of(source, outputUri).asSquare().start(Editor.this);
    }

    private void handleCrop(int resultCode, Intent result) {
        if (resultCode == RESULT_OK) {
            Uri img =  Crop.getOutput(result);
            // View.setBackground(Drawable) exists only from API 16, so on older devices the
            // cropped image is not applied.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                stickerLayout.setBackground(Drawable.createFromPath(img.getPath()));
            }
        } else if (resultCode == Crop.RESULT_ERROR) {
            // Shows the error message that Crop attached to the result intent.
            Toast.makeText(Editor.this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }}


    @Override
    public void onStickerAdded(@NonNull Sticker sticker) {
   selectedSticker = sticker;
    }

    @Override
    public void onStickerClicked(@NonNull Sticker sticker) {
        selectedSticker = sticker;
    }

    @Override
    public void onStickerDeleted(@NonNull Sticker sticker) {

    }

    @Override
    public void onStickerDragFinished(@NonNull Sticker sticker) {

    }
    @Override
    public void onStickerDoubleTapped(@NonNull Sticker sticker){
        // The check is made on selectedSticker, but the cast below is done on the tapped sticker.
        if(selectedSticker == null || !(selectedSticker instanceof TextSticker)){
            return;
        }
        // The result comes back through onTextSelected, where isChanged chooses between editing
        // selectedSticker and adding a new sticker.
        String text = ((TextSticker)sticker).getText();

        Dialogs.AddTextDialog addTextDialog = new Dialogs.AddTextDialog(Editor.this,text);
        addTextDialog.setOnTextAddedListener(this);
        addTextDialog.show();


    }

    @Override
    public void onStickerFlipped(@NonNull Sticker sticker) {

    }

    @Override
    public void onStickerZoomFinished(@NonNull Sticker sticker) {

    }


    @Override
    public void onLogoAdded(int selectedLogoId) {

        // Logos and shapes both go onto the canvas as image stickers, built from the resource id.
        stickerLayout.addImageSticker(selectedLogoId);
    }

    @Override
    public void onTextSelected(String text, Boolean isChanged) {



        // Unboxing isChanged throws NullPointerException if the dialog passes null. When true, the
        // text replaces that of selectedSticker, but only if it is a TextSticker; when false, a
        // new text sticker is added.
        if (isChanged){
            if(selectedSticker instanceof TextSticker){
                ((TextSticker)selectedSticker).replaceTextSticker(selectedSticker,stickerLayout,text);}

        } else {
            stickerLayout.addTextSticker(text);
            Toast.makeText(Editor.this, "Double Tap To Edit", Toast.LENGTH_SHORT).show();

            }
        }
    @Override
    public void onBackPressed() {
        // Yes finishes the activity and drops the unsaved poster; No only closes the dialog.
        AlertDialog.Builder quitDialog = new AlertDialog.Builder(this);
        quitDialog.setTitle("Exit");
        quitDialog.setMessage("Unsaved Data Will Be Lost");
        quitDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            finish();
            }
        });

        quitDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();            }
        });

        quitDialog.show();
    }

    /**
     * No-op here; logo stickers are placed by onLogoAdded.
     */
    @Override
    public void onIconSelected(int selectedIconId) {

    }

    @Override
    public void onLogoSelected(int selectedLogoId) {

    }

    @Override
    public void onBackgroundAdded(Integer selectedGradsId) {
    }

    @Override
    public void onGradsAdded(int selectedGradsId) {
        // A gradient resource replaces whatever background was set before, whether a colour, a
        // photo or another gradient.
        stickerLayout.setBackgroundResource(selectedGradsId);


    }

    @Override
    public void onShapesAdded(int selectedShapeId) {


       // Shapes become movable image stickers, like logos.
       stickerLayout.addImageSticker(selectedShapeId);

    }
    @Override
    public void onFontSelected(Typeface tf) {

        // After the typeface changes, the same sticker is passed to stickerLayout.replace, the
        // step onColorChanged also uses after a colour change.
        if(selectedSticker != null && selectedSticker instanceof TextSticker){
            ((TextSticker)selectedSticker).setTypeface(tf);
            stickerLayout.replace(selectedSticker);
        }

    }
    @Override
    public void onBnwSelected(int selectedBnwId) {
        // Same effect as onGradsAdded: the resource becomes the canvas background.
        stickerLayout.setBackgroundResource(selectedBnwId);

    }


    private Uri getTempUri() {
        return Uri.fromFile(getTempFile());
    }

    private File getTempFile() {
        // Creates temp.jpeg in the external storage root if it is absent. createNewFile returns
        // false when the file already exists, and an IOException is ignored, so the File is
        // returned either way.
        final File file = new File(Environment.getExternalStorageDirectory(),
                "temp.jpeg");
        try {
            file.createNewFile();
        } catch (final IOException e) {
        }
        return file;
    }


    @Override
    public void onColorChanged(int selectedColor) {

        // Image stickers and a null selection are ignored; only text stickers take a text colour.
        if(selectedSticker instanceof TextSticker){
            ((TextSticker)selectedSticker).setTextColor(selectedColor);
            stickerLayout.replace(selectedSticker);}
    }
    @Override
    public void onBackColorChanged(int selectedBackColor) {
       // Replaces any drawable background, as in trans_color.
       stickerLayout.setBackgroundColor(selectedBackColor);
    }

    @Override
    public void onSwiped(int category, int direction) {
    }

    /**
     * Builds a fresh Google interstitial each time; closing one chains loadNextInterstitial, which
     * preloads the next.
     */
    private com.google.android.gms.ads.InterstitialAd newInterstitialAd() {
        com.google.android.gms.ads.InterstitialAd interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            // A failed load leaves this instance unloaded; the next showInterstitial call replaces
            // it with a new one.
            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onAdClosed() {
                // Closing an ad swaps in and loads a fresh instance, so one is ready for the next
                // save.
                loadNextInterstitial();
            }
        });
        return interstitialAd;
    }
    private void showInterstitial() {
        // Example: on the first save, if the initial load has finished, it shows; if it has not,
        // nothing shows this time and a new instance starts loading for the next save.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {

            loadNextInterstitial();
        }
    }


    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();
        mInterstitialAd.loadAd(adRequest);
    }


    private void loadNextInterstitial() {
        // Replaces the instance rather than calling loadAd again on the old one.
        mInterstitialAd = newInterstitialAd();
        loadInterstitial();
    }

}
