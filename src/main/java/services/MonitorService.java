/*
 * Runs a foreground service that watches the clipboard: onCreate registers it as the primary-clip
 * listener, onStartCommand posts the ongoing notification, and each clip change whose text starts
 * with http launches MainActivity with that text. onDestroy unregisters the listener, pairing with
 * onCreate so no listener outlives the service.
 */
package services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import video.mate.downloader.R;
import video.mate.downloader.videomate.ui.activities.MainActivity;

/**
 * The link screen's monitor, a foreground service: a copied http(s) link opens MainActivity with
 * COPIED_URL; tapping its notification opens MainActivity with ACTION_TYPE=PASTE_URL.
 */
public final class MonitorService extends Service implements ClipboardManager.OnPrimaryClipChangedListener {
    private static final String CHANNEL = "monitor_channel";
    private ClipboardManager clipboard;

    @Override
    public void onCreate() {
        super.onCreate();
        // The manager is fetched once and the same instance unregisters in onDestroy.
        clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipboard.addPrimaryClipChangedListener(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Channels exist only from API 26; creating one with an existing id does not fail, so
        // every start may repeat this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel(CHANNEL, "Link monitor", NotificationManager.IMPORTANCE_LOW));
        }
        Intent paste = new Intent(this, MainActivity.class).putExtra("ACTION_TYPE", "PASTE_URL");
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
        // extras; FLAG_IMMUTABLE is required when targeting API 31 and up.
        PendingIntent open = PendingIntent.getActivity(this, 0, paste,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Notification id 1 is fixed, so each start command replaces the same notification instead
        // of adding another.
        startForeground(1, new NotificationCompat.Builder(this, CHANNEL)
                .setSmallIcon(R.drawable.baseline_downloading)
                .setContentTitle("Watching for copied links")
                .setContentText("Tap to paste the copied link")
                .setContentIntent(open)
                .build());
        // After the system kills the service it restarts it with a null intent; this method never
        // reads intent, so that case needs no handling.
        return START_STICKY;
    }

    @Override
    public void onPrimaryClipChanged() {
        ClipData clip = clipboard.getPrimaryClip();
        // Returns early for an empty clipboard, a clip with no items, or a first item with no
        // text, such as a URI-only clip.
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return;
        }
        String text = clip.getItemAt(0).getText().toString();
        if (text.startsWith("http")) {
            // NEW_TASK is needed because a service is not an activity context.
            startActivity(new Intent(this, MainActivity.class).putExtra("COPIED_URL", text)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    @Override
    public void onDestroy() {
        clipboard.removePrimaryClipChangedListener(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
