/*
 * Shows a blank media player screen drawn edge to edge and hands window inset changes for its root
 * view to an InsetsListener.
 */
package video.mate.downloader.videomate.activities;

import android.os.Bundle;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;

import androidx.appcompat.app.AppCompatActivity;

import insets.InsetsListener;

import video.mate.downloader.R;

public class MediaPlayerActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Edge to edge with the library's default bar styles, before the layout is set
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_media_player_blank);
        View root = findViewById(R.id.mediaPlayerRoot);
        // Inset dispatch for the root view goes to this listener, which is built with 19.
        InsetsListener insetsListener = new InsetsListener(19);
        ViewCompat.setOnApplyWindowInsetsListener(root, insetsListener);
    }
}
