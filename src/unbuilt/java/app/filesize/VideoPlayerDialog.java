/*
 * Shows a dialog that plays one video URI. onCreate builds a single player, binds it to the
 * PlayerView, loads the URI, starts playback and adds a listener that dismisses the dialog at the
 * end. onStop releases the player. exoPlayer stays null until onCreate runs.
 */
package app.filesize;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.media3.ui.PlayerView;

import app.player.track.ClickDispatcher;

import media.MediaEntry;

import playback.PlayerBuilder;
import playback.PlayerImpl;

import players.PlayerBase;

import util.StateChecks;

import video.mate.downloader.R;

public final class VideoPlayerDialog extends Dialog {
    public PlayerImpl exoPlayer;
    public PlayerView playerView;
    public final Uri videoUri;

    public VideoPlayerDialog(Context context, Uri uri) {
        super(context);
        this.videoUri = uri;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // no title bar
        requestWindowFeature(1);
        // The inflated layout must contain playerView and btnClose, since the casts below assume
        // their types.
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_video_player, (ViewGroup) findViewById(R.id.frameLayoutRoot)));
        View viewFindViewById = findViewById(R.id.playerView);
        this.playerView = (PlayerView) viewFindViewById;
        View viewFindViewById2 = findViewById(R.id.btnClose);
        ((ImageButton) viewFindViewById2).setOnClickListener(new ClickDispatcher(9, this));
        PlayerBuilder controller = new PlayerBuilder(getContext());
        // Each builder may build only once: checkState throws if built is already set, and the
        // flag is set before the player is made.
        StateChecks.checkState(!controller.built);
        controller.built = true;
        PlayerImpl controller2 = new PlayerImpl(controller);
        this.exoPlayer = controller2;
        PlayerView playerView2 = this.playerView;
        playerView2.setPlayer(controller2);
        MediaEntry videoItem = MediaEntry.fromUri(this.videoUri);
        PlayerBase basePlayer = this.exoPlayer;
        // The steps run in order: set the media item, prepare, then play, so playback begins once
        // the URI is loaded.
        basePlayer.setMediaItem(videoItem);
        PlayerImpl controller3 = this.exoPlayer;
        controller3.prepare();
        PlayerBase basePlayer2 = this.exoPlayer;
        basePlayer2.play();
        PlayerImpl controller4 = this.exoPlayer;
        DismissOnEndListener listener = new DismissOnEndListener(this);
        // At the end of playback this listener dismisses the dialog. Dismissal calls onStop, which
        // releases the player.
        controller4.listeners.add(listener);
    }

    @Override
    public final void onStop() {
        super.onStop();
        PlayerImpl exo = this.exoPlayer;
        // Release happens on every stop, including the dismissal at playback end. The player is
        // not rebuilt unless onCreate runs again.
        exo.release();
    }
}
