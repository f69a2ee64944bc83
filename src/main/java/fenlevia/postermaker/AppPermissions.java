package fenlevia.postermaker;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Asks for the storage permissions that saving and the library need, each only when it is not
 * granted yet.
 */
public class AppPermissions {

    /**
     * Both permissions share this request code, so a result cannot be told apart by its code
     * alone.
     */
    private static final int REQUEST_STORAGE = 1;
    Activity activity;

    public AppPermissions(Activity activity) {
        this.activity = activity;
    }

    public void checkForReadPermission() {
        askFor(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public void checkForWritePermission() {
        askFor(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void askFor(String permission) {
        // Asks only when the permission is not yet granted. The answer arrives later, through the
        // activity's permission result callback.
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, REQUEST_STORAGE);
        }
    }
}
