/*
 * Tests the player screen and PlaybackService together under Robolectric, on clips that a local
 * ffmpeg generates once into a temp folder. One service instance is created on the first open of a
 * test and registered with the shadow application as the binder for PlaybackService, so the
 * screen's media controller connects to it; the START_PLAYBACK intents the screen sends are then
 * replayed into onStartCommand by hand. Because the players work on background threads, step
 * advances the main looper in 10 ms slices with short real sleeps, and until repeats that at most
 * 600 times. Touch helpers synthesise drags and taps on the player view, and tests compare the
 * screen's player, the service's player, notifications, saved positions and dialogs. After each
 * test the service is destroyed and any HTTP server is stopped.
 */
package video.mate.downloader.videomate.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import androidx.media3.common.C;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.session.MediaController;
import androidx.media3.session.MediaSessionService;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import video.mate.downloader.R;
import video.mate.downloader.videomate.services.PlaybackService;

/** The player screen and its playback service, on clips that Debian's ffmpeg makes. */
@RunWith(RobolectricTestRunner.class)
public class MediaPlayerTest {
    /**
     * The Application Robolectric makes for this test; its shadow records bound and started
     * services.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Null until the first open; tests set it back to null after destroying the service, so the
     * next open builds a new one as a new process would.
     */
    private PlaybackService service;
    /**
     * The newest screen controller; tests drive pause, stop and state saving through it.
     */
    private ActivityController<MediaPlayerActivity> screen;
    private ServiceController<PlaybackService> running;
    /**
     * Only the latest server is kept, and serve is called at most once per test.
     */
    private HttpServer server;

    @After
    public void stop() {
        // Destroys the last service made, if any, and stops the server with no delay.
        if (running != null) running.destroy();
        if (server != null) server.stop(0);
    }

    /** Serves f on 127.0.0.1 with no length; an .aac file is repeated without end, as a live stream. */
    private String serve(File f) throws Exception {
        // Port 0 picks a free port, which is read back for the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // A response length of 0 means chunked transfer with no Content-Length, so the player
            // cannot learn the size from the headers.
            exchange.sendResponseHeaders(200, 0);
            try (var out = exchange.getResponseBody()) {
                // An .aac file is copied again and again until a write fails after the client goes
                // away; other files are sent once. The try block closes the body in both cases.
                do Files.copy(f.toPath(), out); while (f.getName().endsWith(".aac"));
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + f.getName();
    }

    /** A 20 s clip: video, audio in English and French, an English subtitle; or (.aac) ADTS audio. */
    private static File clip(String name) throws Exception {
        // Clips go to a fixed folder under the temp dir and are reused by later tests and later
        // runs.
        File dir = new File(System.getProperty("java.io.tmpdir"), "player-test"), f = new File(dir, name);
        // ffmpeg writes to a part- file that is renamed only after success, so an aborted run
        // never leaves a file that the exists check would then reuse.
        File part = new File(dir, "part-" + name);
        if (f.exists()) return f;
        dir.mkdirs();
        File srt = new File(dir, "s.srt");
        // The subtitle cue runs from 0 to 19 s, inside the 20 s clip.
        Files.writeString(srt.toPath(), "1\n00:00:00,000 --> 00:00:19,000\nHello\n");
        // The .aac case is 20 s of a sine tone. Otherwise the inputs are a 32x24 test pattern at 2
        // frames a second, two sine tones (the default and 660 Hz) as two audio tracks, and the
        // subtitle file, all mapped and tagged eng, fra and eng.
        ProcessBuilder pb = name.endsWith(".aac")
                ? new ProcessBuilder("ffmpeg", "-loglevel", "error", "-y", "-f", "lavfi", "-i", "sine", "-t", "20", part.getPath())
                : new ProcessBuilder("ffmpeg", "-loglevel", "error", "-y", "-f", "lavfi", "-i", "testsrc=size=32x24:rate=2",
                        "-f", "lavfi", "-i", "sine", "-f", "lavfi", "-i", "sine=frequency=660", "-i", srt.getPath(), "-t", "20",
                        "-map", "0", "-map", "1", "-map", "2", "-map", "3", "-c:v", "mpeg4", "-c:a", "aac", "-b:a", "16k", "-c:s",
                        "mov_text", "-metadata:s:a:0", "language=eng", "-metadata:s:a:1", "language=fra",
                        "-metadata:s:s:0", "language=eng", part.getPath());
        // inheritIO shows ffmpeg's errors in the test output, and a nonzero exit fails the test;
        // ffmpeg must be on the PATH.
        assertEquals(0, pb.inheritIO().start().waitFor());
        assertTrue(part.renameTo(f));
        return f;
    }

    /** Runs the main looper (and the clock the players read) for ms, letting background threads work. */
    private static void step(long ms) throws InterruptedException {
        // Each slice moves the main looper's clock 10 ms, and the 1 ms real sleep gives player
        // threads time to act; step(3500) is 350 slices.
        for (long t = 0; t < ms; t += 10) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(1);
        }
    }

    private static void until(BooleanSupplier done) throws InterruptedException {
        // At most 600 slices of 10 ms, i.e. 6 s of looper time; on timeout it returns quietly and
        // the assertion after it fails instead.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) step(10);
    }

    /**
     * Opens the screen as the Completed tab does (extra media_path), with PlaybackService reachable by
     * bind, and hands the service the START_PLAYBACK the screen sends.
     */
    private MediaPlayerActivity open(String path) throws Exception {
        return open(path, null);
    }

    /** As open(path), restoring the screen from state when it is not null. */
    private MediaPlayerActivity open(String path, Bundle state) throws Exception {
        // Reused by later opens in the same test, so a second screen talks to the same service.
        if (service == null) {
            running = Robolectric.buildService(PlaybackService.class).create();
            service = running.get();
        }
        // Registers the service's session binder, obtained from onBind with the
        // MediaSessionService action, as the answer to binding PlaybackService; the screen's
        // controller connects through it.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlaybackService.class),
                service.onBind(new Intent(MediaSessionService.SERVICE_INTERFACE)));
        // Cleared so that the loop below sees only the starts from this screen.
        shadowOf(app).clearStartedServices();
        screen = Robolectric.buildActivity(MediaPlayerActivity.class,
                new Intent(app, MediaPlayerActivity.class).putExtra("media_path", path));
        // setup(state) runs the lifecycle with the saved bundle, as after a process restart.
        screen = state == null ? screen.setup() : screen.setup(state);
        MediaPlayerActivity activity = screen.get();
        // Either a player appears or, for a bad path, an alert does; the missing-file test needs
        // the second case.
        until(() -> activity.player != null || ShadowAlertDialog.getLatestAlertDialog() != null);
        // The shadow only records the start intent, so START_PLAYBACK is handed to onStartCommand
        // by hand with start id 1.
        for (Intent start : shadowOf(app).getAllStartedServices()) {
            if ("video.mate.downloader.START_PLAYBACK".equals(start.getAction())) service.onStartCommand(start, 0, 1);
        }
        // Returns once playback has begun, or at once when no player was made.
        until(() -> activity.player == null || activity.player.isPlaying());
        return activity;
    }

    /**
     * Down, then ten moves 100 ms apart along a straight line, then up at 1100 ms; for a 10-pixel
     * drag each move adds 1 pixel.
     */
    private static void touch(View v, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        // A slow drag, so it ends without a fling.
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * i, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /**
     * The second tap goes down 100 ms after the first one ends, inside the double-tap timeout; the
     * 400 ms step then lets the single-tap and double-tap handling run.
     */
    private static void tap(View v, float x, float y, boolean twice) throws InterruptedException {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        if (twice) {
            v.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 150, MotionEvent.ACTION_DOWN, x, y, 0));
            v.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 200, MotionEvent.ACTION_UP, x, y, 0));
        }
        step(400);
    }

    private static int icon(ImageView v) {
        // The resource id the drawable was loaded from, so icons compare by R.drawable id.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    private static AlertDialog choose(int item) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Clicks an item on the newest list dialog and returns whichever dialog is newest
        // afterwards, which may be a submenu.
        shadowOf(dialog).clickOnItem(item);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void playsLocalFileThroughPlaybackService() throws Exception {
        File f = clip("clip.mp4");
        MediaPlayerActivity activity = open(f.getPath());
        assertTrue(activity.player.isPlaying());
        assertTrue(service.getPlayer().isPlaying());
        // The service's current item is keyed by the file path, and the screen's player is the one
        // shown in its PlayerView.
        assertEquals(f.getPath(), service.getPlayer().getCurrentMediaItem().mediaId);
        assertEquals(activity.player, activity.binding.playerView.getPlayer());
        // The title shown is the file name.
        assertEquals("clip.mp4", activity.binding.titleText.getText().toString());
        // While the clip plays, the button shows the pause icon.
        assertEquals(R.drawable.ic_pause, icon(activity.binding.playPauseButton));
    }

    @Test
    public void missingFileShowsNotFoundAndCloses() throws Exception {
        // For a path with no file behind it, the screen is expected to show an alert and make no
        // player.
        MediaPlayerActivity activity = open("/sdcard/Download/gone.mp4");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertNull(activity.player);
        // Confirming the alert closes the screen after one looper slice.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        step(10);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void controlsPlayPauseSeekHideAndBack() throws Exception {
        MediaPlayerActivity activity = open(clip("clip.mp4").getPath());
        // At 3.5 s in, the clock has moved and the controls have hidden themselves.
        step(3500);
        assertNotEquals("0:00", activity.binding.currentTimeText.getText().toString());
        assertTrue(activity.binding.progressBar.getProgress() > 0);
        // The 20 s clip shows as 0:20.
        assertEquals("0:20", activity.binding.totalTimeText.getText().toString());
        assertEquals(View.GONE, activity.binding.controlsContainer.getVisibility());
        // A single tap on the video brings the controls back.
        tap(activity.binding.playerView, 100, 100, false);
        assertEquals(View.VISIBLE, activity.binding.controlsContainer.getVisibility());

        activity.binding.playPauseButton.performClick();
        until(() -> !activity.player.isPlaying());
        assertEquals(R.drawable.ic_play, icon(activity.binding.playPauseButton));
        // 10 s forward and then back returns to the paused position, read from the service's
        // player, which the screen drives.
        long at = activity.player.getCurrentPosition();
        activity.binding.fastForwardButton.performClick();
        until(() -> service.getPlayer().getCurrentPosition() == at + 10_000);
        activity.binding.rewindButton.performClick();
        until(() -> service.getPlayer().getCurrentPosition() == at);
        assertEquals(at, service.getPlayer().getCurrentPosition());
        // setProgress alone does not seek; calling onStopTrackingTouch does. A progress of 50 maps
        // to 10 000 ms, half of the 20 000 ms clip.
        activity.binding.progressBar.setProgress(50);
        shadowOf(activity.binding.progressBar).getOnSeekBarChangeListener().onStopTrackingTouch(activity.binding.progressBar);
        until(() -> service.getPlayer().getCurrentPosition() == 10_000);
        assertEquals(10_000, service.getPlayer().getCurrentPosition());

        activity.binding.fullscreenButton.performClick();
        // Fullscreen asks for sensor landscape orientation.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        activity.binding.backButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void seekButtonsOnAStreamOfUnknownLength() throws Exception {
        // The .aac file served without end has no known length, so the duration is C.TIME_UNSET.
        MediaPlayerActivity live = open(serve(clip("live.aac")));
        assertEquals(C.TIME_UNSET, live.player.getDuration());
        // Seeking both ways on such a stream must leave playback running.
        live.binding.fastForwardButton.performClick();
        live.binding.rewindButton.performClick();
        step(300);
        assertTrue(live.player.isPlaying());
    }

    @Test
    public void gesturesSeekAndSetBrightnessAndVolume() throws Exception {
        MediaPlayerActivity activity = open(clip("clip.mp4").getPath());
        // Paused first so that the position moves only through gestures.
        activity.binding.playPauseButton.performClick();
        until(() -> !activity.player.isPlaying());
        int w = activity.binding.playerView.getWidth(), h = activity.binding.playerView.getHeight();
        // Two pixels over the touch slop, so the drag counts as a scroll.
        int dx = ViewConfiguration.get(activity).getScaledTouchSlop() + 2;
        // The expected seek is 500 ms per pixel of horizontal drag; a 10-pixel drag would move 5
        // 000 ms.
        long at = activity.player.getCurrentPosition() + dx * 500L;
        // A horizontal drag at 30% of the width seeks.
        touch(activity.binding.playerView, w * 0.3f, h / 2f, w * 0.3f + dx, h / 2f);
        until(() -> service.getPlayer().getCurrentPosition() == at);
        assertEquals(at, activity.player.getCurrentPosition());
        // A double tap on the right side adds 10 s and shows the "+10s" label.
        tap(activity.binding.playerView, w * 0.8f, h / 2f, true);
        assertEquals(at + 10_000, activity.player.getCurrentPosition());
        assertEquals("+10s", activity.binding.seekText.getText().toString());

        // An upward vertical drag at 20% of the width raises the screen brightness above half.
        touch(activity.binding.playerView, w * 0.2f, h * 0.7f, w * 0.2f, h * 0.3f);
        assertTrue(activity.getWindow().getAttributes().screenBrightness > 0.5f);
        assertEquals(View.VISIBLE, activity.binding.brightnessOverlay.getVisibility());
        AudioManager audio = activity.getSystemService(AudioManager.class);
        int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        // The same drag on the right side raises the music stream volume.
        touch(activity.binding.playerView, w * 0.8f, h * 0.7f, w * 0.8f, h * 0.3f);
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > volume);
    }

    @Test
    public void flingSeeksFromThePreviewedPosition() throws Exception {
        MediaPlayerActivity activity = open(clip("clip.mp4").getPath());
        activity.binding.playPauseButton.performClick();
        until(() -> !activity.player.isPlaying());
        View v = activity.binding.playerView;
        float x = v.getWidth() * 0.3f, y = v.getHeight() / 2f;
        int dx = ViewConfiguration.get(activity).getScaledTouchSlop() + 2;
        long at = activity.player.getCurrentPosition() + dx * 500L, t = SystemClock.uptimeMillis();
        // One fast move and an up 10 ms later make a fling, unlike the slow drag that touch()
        // produces.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x + dx, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x + dx, y, 0));
        // The fling may add to the previewed seek, hence "at least" rather than equality.
        until(() -> service.getPlayer().getCurrentPosition() >= at);
        assertTrue(activity.player.getCurrentPosition() >= at);
    }

    @Test
    public void lockIgnoresGesturesAndKeepsControlsHidden() throws Exception {
        MediaPlayerActivity activity = open(clip("clip.mp4").getPath());
        // Locking hides the controls within half a second.
        activity.binding.lockButton.performClick();
        step(500);
        assertEquals(View.GONE, activity.binding.controlsContainer.getVisibility());
        int w = activity.binding.playerView.getWidth(), h = activity.binding.playerView.getHeight();
        float brightness = activity.getWindow().getAttributes().screenBrightness;
        long at = activity.player.getCurrentPosition();
        // A brightness drag and a right-side double tap are sent while locked. Brightness must
        // stay the same, and the position must not jump by 10 s; the 5 000 ms bound allows for
        // normal playback during the steps.
        touch(activity.binding.playerView, w * 0.2f, h * 0.7f, w * 0.2f, h * 0.3f);
        tap(activity.binding.playerView, w * 0.8f, h / 2f, true);
        assertEquals(brightness, activity.getWindow().getAttributes().screenBrightness, 0f);
        assertTrue(activity.player.getCurrentPosition() < at + 5_000);
        // The locked notice shows instead.
        assertEquals(View.VISIBLE, activity.binding.lockedTextOverlay.getVisibility());
        // Pausing and resuming the screen must not bring the controls back.
        screen.pause().resume();
        step(500);
        assertEquals(View.GONE, activity.binding.controlsContainer.getVisibility());

        android.graphics.Rect lock = new android.graphics.Rect();
        activity.binding.lockButton.getHitRect(lock);
        // A tap at the lock button's spot on the video unlocks the screen and shows the controls
        // again.
        tap(activity.binding.playerView, lock.centerX(), lock.centerY(), false);
        assertFalse(activity.isLocked);
        assertEquals(View.VISIBLE, activity.binding.controlsContainer.getVisibility());
    }

    @Test
    public void settingsMenuSetsPlaybackSpeed() throws Exception {
        MediaPlayerActivity activity = open(clip("clip.mp4").getPath());
        activity.binding.settingsButton.performClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        // The first settings item is playback speed.
        assertEquals("Playback Speed", shadowOf(menu).getItems()[0].toString());
        AlertDialog speeds = choose(0);
        // Position 3 is checked at the start; choosing position 5 gives 1.5x, which the toast
        // shows to two decimals.
        assertEquals(3, speeds.getListView().getCheckedItemPosition());
        choose(5);
        until(() -> service.getPlayer().getPlaybackParameters().speed == 1.5f);
        assertEquals(1.5f, activity.player.getPlaybackParameters().speed, 0f);
        assertEquals("Speed: 1.50x", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void trackChoicesOverrideAndRestoreSelection() throws Exception {
        MediaPlayerActivity activity = open(clip("clip.mp4").getPath());
        activity.binding.settingsButton.performClick();
        AlertDialog audio = choose(1);
        // The audio choices are Auto plus one entry per language tag in the clip, and Auto is
        // checked at first.
        assertEquals("[Auto, en, fr]", java.util.Arrays.toString(shadowOf(audio).getItems()));
        assertEquals(0, audio.getListView().getCheckedItemPosition());
        // Choosing fr sets a track override whose first format has language fr.
        choose(2);
        until(() -> !service.getPlayer().getTrackSelectionParameters().overrides.isEmpty());
        TrackSelectionParameters params = service.getPlayer().getTrackSelectionParameters();
        assertEquals("fr", params.overrides.keySet().iterator().next().getFormat(0).language);
        assertEquals("Audio: fr", ShadowToast.getTextOfLatestToast());

        activity.binding.settingsButton.performClick();
        // Subtitles offer Off and en; choosing Off disables the text track type.
        AlertDialog subtitles = choose(2);
        assertEquals("[Off, en]", java.util.Arrays.toString(shadowOf(subtitles).getItems()));
        choose(0);
        until(() -> service.getPlayer().getTrackSelectionParameters().disabledTrackTypes.contains(C.TRACK_TYPE_TEXT));
        activity.binding.settingsButton.performClick();
        // Choosing Auto for audio removes the override again.
        choose(1);
        choose(0);
        until(() -> service.getPlayer().getTrackSelectionParameters().overrides.isEmpty());
        assertEquals("Audio: Auto", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pictureInPictureActionsAndBackgroundPlayback() throws Exception {
        MediaPlayerActivity activity = open(clip("clip.mp4").getPath());
        // The PiP button enters picture-in-picture mode.
        activity.binding.pipButton.performClick();
        assertTrue(activity.isInPictureInPictureMode());
        // The PiP actions arrive as broadcasts limited to this package; pause, forward 10 s and
        // play each act on the player.
        app.sendBroadcast(new Intent("video.mate.downloader.PIP_PAUSE").setPackage(app.getPackageName()));
        until(() -> !activity.player.isPlaying());
        long at = activity.player.getCurrentPosition();
        app.sendBroadcast(new Intent("video.mate.downloader.PIP_FAST_FORWARD").setPackage(app.getPackageName()));
        until(() -> activity.player.getCurrentPosition() == at + 10_000);
        app.sendBroadcast(new Intent("video.mate.downloader.PIP_PLAY").setPackage(app.getPackageName()));
        until(() -> activity.player.isPlaying());

        // The screen's player wraps a MediaController connected to the service.
        MediaController controller = (MediaController) activity.player.getWrappedPlayer();
        activity.binding.backButton.performClick();
        // Once the screen is gone its controller is disconnected, yet the service keeps playing.
        screen.pause().stop().destroy();
        step(500);
        assertFalse(controller.isConnected());
        assertTrue(service.getPlayer().isPlaying());
    }

    @Test
    public void notificationActionsDrivePlaybackAndCloseStopsService() throws Exception {
        String path = clip("clip.mp4").getPath();
        open(path);
        // The foreground notification has id 101 on media_player_channel. Its actions are rewind,
        // play/pause, forward and close, in that order, as the effects below show.
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(101, shadowOf(service).getLastForegroundNotificationId());
        assertEquals("media_player_channel", notification.getChannelId());
        assertEquals("Pause", notification.actions[1].title);
        // Each action's saved intent is handed to onStartCommand with a fresh start id.
        service.onStartCommand(shadowOf(notification.actions[1].actionIntent).getSavedIntent(), 0, 2);
        step(100);
        assertFalse(service.getPlayer().isPlaying());
        // Pausing reposts notification 101 with Play as its second action.
        Notification paused = shadowOf(app.getSystemService(android.app.NotificationManager.class)).getNotification(101);
        assertEquals("Play", paused.actions[1].title);
        long at = service.getPlayer().getCurrentPosition();
        service.onStartCommand(shadowOf(notification.actions[2].actionIntent).getSavedIntent(), 0, 3);
        assertEquals(at + 10_000, service.getPlayer().getCurrentPosition());
        service.onStartCommand(shadowOf(notification.actions[0].actionIntent).getSavedIntent(), 0, 4);
        assertEquals(at, service.getPlayer().getCurrentPosition());
        service.onStartCommand(shadowOf(paused.actions[1].actionIntent).getSavedIntent(), 0, 5);
        step(100);
        assertTrue(service.getPlayer().isPlaying());
        // Close leaves the player idle and the service out of the foreground and stopped by
        // itself.
        service.onStartCommand(shadowOf(notification.actions[3].actionIntent).getSavedIntent(), 0, 6);
        assertEquals(androidx.media3.common.Player.STATE_IDLE, service.getPlayer().getPlaybackState());
        assertTrue(shadowOf(service).isForegroundStopped());
        assertTrue(shadowOf(service).isStoppedBySelf());
        // A client stays bound, so the same instance takes the next start: in the foreground again.
        service.onStartCommand(new Intent("video.mate.downloader.START_PLAYBACK").putExtra("media_path", path), 0, 7);
        assertFalse(shadowOf(service).isForegroundStopped());
    }

    @Test
    public void positionIsSavedAndResumedForTheSameFile() throws Exception {
        String path = clip("clip.mp4").getPath();
        MediaPlayerActivity activity = open(path);
        // After 6 s of playback, a position of at least 4 s has been saved on its own, keyed by
        // the path.
        step(6000);
        long saved = activity.positionSaver.prefs.getLong(path, 0);
        assertTrue(saved >= 4000);
        step(1000);
        // Pausing the screen saves again, past the earlier value.
        screen.pause();
        long paused = activity.positionSaver.prefs.getLong(path, 0);
        assertTrue(paused > saved);
        screen.stop().destroy();
        // The service is destroyed and dropped, so the reopen has nothing but the saved position
        // to start from.
        running.destroy();
        service = null;

        MediaPlayerActivity again = open(path);
        // Both players resume at or after the paused position.
        assertTrue(again.player.getCurrentPosition() >= paused);
        assertTrue(service.getPlayer().getCurrentPosition() >= paused);
    }

    @Test
    public void restoredScreenKeepsItsSpeed() throws Exception {
        String path = clip("clip.mp4").getPath();
        MediaPlayerActivity activity = open(path);
        // A speed set through the screen's player must reach the service.
        activity.player.setPlaybackSpeed(1.5f);
        until(() -> service.getPlayer().getPlaybackParameters().speed == 1.5f);
        // The process ends: the screen's saved state is all that is left of it and the service.
        Bundle state = new Bundle();
        // saveInstanceState fills the bundle between stop and destroy.
        screen.pause().stop().saveInstanceState(state).destroy();
        running.destroy();
        service = null;

        // The new screen, restored from the bundle, is expected to give the new service the same
        // 1.5x speed.
        MediaPlayerActivity again = open(path, state);
        until(() -> service.getPlayer().getPlaybackParameters().speed == 1.5f);
        assertEquals(1.5f, service.getPlayer().getPlaybackParameters().speed, 0f);
        assertEquals(1.5f, again.player.getPlaybackParameters().speed, 0f);
    }

    @Test
    public void lostNetworkWarnsOnlyForLinks() throws Exception {
        File f = clip("clip.mp4");
        // Losing the network while a local file plays raises no toast.
        open(f.getPath());
        loseNetwork();
        assertNull(ShadowToast.getTextOfLatestToast());
        // The same file served over HTTP reuses the service, and losing the network now gives the
        // warning toast.
        MediaPlayerActivity link = open(serve(f));
        assertTrue(link.player.isPlaying());
        loseNetwork();
        assertEquals("Network connection lost. Playback may be affected.", ShadowToast.getTextOfLatestToast());
    }

    private void loseNetwork() throws InterruptedException {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // Calls onLost with a null network on every registered callback.
        for (ConnectivityManager.NetworkCallback cb : shadowOf(cm).getNetworkCallbacks()) cb.onLost(null);
        step(100);
    }
}
