/*
 * Handles two kinds of results for the web activity, chosen by kind. Kind 0 is the return from a
 * storage-access screen: it calls finishAffinity when all-files access was granted, or shows a
 * short toast when it was not. Any other kind receives a map of permission names to grant flags,
 * logs each entry, and logs one final line when none was refused.
 */
package video.mate.downloader.activities;

import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import java.util.Map;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class PermissionResultCallback implements ActivityResultCallback<Object> {
    public final int kind;
    public final WebMainActivity activity;

    public PermissionResultCallback(WebMainActivity webMainActivity, int i) {
        this.kind = i;
        this.activity = webMainActivity;
    }

    @Override
    public void onActivityResult(Object o) {
        switch (this.kind) {
            case 0:
                ActivityResult result = (ActivityResult) o;
                // isExternalStorageManager exists only from API 30, so kind 0 does nothing on
                // older devices. The toast duration 0 is Toast.LENGTH_SHORT.
                if (Build.VERSION.SDK_INT >= 30) {
                    if (Environment.isExternalStorageManager()) {
                        this.activity.finishAffinity();
                        return;
                    } else {
                        Toast.makeText(this.activity, "storage permission required", 0).show();
                        return;
                    }
                }
                return;
            default:
                // Starts true, so an empty map counts as all granted and still logs the final
                // line. One false value clears it, but the loop keeps going so every entry is
                // logged.
                boolean allGranted = true;
                for (Map.Entry entry : ((Map<?, ?>) o).entrySet()) {
                    String permission = (String) entry.getKey();
                    boolean granted = ((Boolean) entry.getValue()).booleanValue();
                    this.activity.log(permission + " is " + granted);
                    if (!granted) {
                        allGranted = false;
                    }
                }
                if (!allGranted) {
                    return;
                }
                this.activity.log("Permissions granted for api 33+");
                return;
        }
    }
}
