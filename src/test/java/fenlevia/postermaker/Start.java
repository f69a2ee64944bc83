/*
 * Finds the launcher activities by asking the package manager for ACTION_MAIN with
 * CATEGORY_LAUNCHER in this package, so it follows whatever the manifest declares. Each one is
 * built and resumed by Robolectric, and its whole decor view is drawn into a bitmap. The resulting
 * PNG replaces any earlier picture of the same name.
 */
package fenlevia.postermaker;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app: each launcher activity of the manifest is started on Robolectric, and a picture
 * of its first screen is written to target/screens/<Activity>.png. Run with `mvn test -Dtest=Start`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // This path is resolved against the working directory of the test run.
        File screens = new File("target/screens");
        screens.mkdirs();
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0)) {
            // asSubclass throws ClassCastException if a launcher entry is not an Activity, which
            // stops the run.
            Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            // Only the activity's own window is drawn. Dialogs have windows of their own, so a
            // dialog shown at start does not appear in the picture.
            Bitmap picture = Ui.render(Robolectric.buildActivity(type).setup().get().getWindow().getDecorView());
            File file = new File(screens, type.getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Started " + type.getName() + ": " + file.getAbsolutePath());
        }
    }
}
