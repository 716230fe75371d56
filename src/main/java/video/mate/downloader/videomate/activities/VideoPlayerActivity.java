/*
 * Plays one video full screen with standard playback controls, taking its location as a string
 * from the "video_path" extra of the starting intent. If that extra is missing or empty, the
 * controller is still attached, but nothing is loaded or started.
 */
package video.mate.downloader.videomate.activities;

import kotlin.jvm.internal.Intrinsics;

import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import video.mate.downloader.R;

public final class VideoPlayerActivity extends AppCompatActivity {
    public VideoView videoView;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Window features must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The fullscreen flag hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_player);
        this.videoView = findViewById(R.id.videoView);
        MediaController mediaController = new MediaController(this);
        VideoView videoView2 = this.videoView;
        if (videoView2 != null) {
            videoView2.setMediaController(mediaController);
            String stringExtra = getIntent().getStringExtra("video_path");
            // A null or empty string skips loading, so no URI is parsed from an empty path.
            if (stringExtra != null && stringExtra.length() != 0) {
                Uri parse = Uri.parse(stringExtra);
                VideoView videoView3 = this.videoView;
                if (videoView3 != null) {
                    videoView3.setVideoURI(parse);
                    VideoView videoView4 = this.videoView;
                    if (videoView4 != null) {
                        // Playback is requested right away, and VideoView begins playing once the
                        // media is prepared.
                        videoView4.start();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("videoView");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("videoView");
                    throw null;
                }
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("videoView");
            throw null;
        }
    }
}
