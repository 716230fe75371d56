/*
 * Robolectric tests that open the app's screens and its schedule receiver with the intents the
 * system would send, then check their views and real downloads. Two local servers feed them:
 * LocalHttps for the link-fetch path, and a plain-HTTP server from startHeldDownload. That server
 * sends a little data and then blocks on the release latch until the test lets it finish. The
 * process-wide download manager is reset before each test, and after each the latch is released
 * and any server stopped.
 */
package video.mate.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;
import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;
import app.filesize.VideoFormatsDialog;
import com.bumptech.glide.AppStatics;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import video.mate.downloader.activities.FollowUsActivity;
import video.mate.downloader.alarm.ReceiverScheduleDownload;
import video.mate.downloader.videomate.activities.CompletedActivity;
import video.mate.downloader.videomate.activities.DownloadingActivity;
import video.mate.downloader.videomate.activities.GoogleSearchSpecificActivity;
import video.mate.downloader.videomate.activities.LoadingActivity;
import video.mate.downloader.videomate.activities.MainActivity;
import video.mate.downloader.videomate.activities.MediaPlayerActivity;
import video.mate.downloader.videomate.activities.SettingsActivity;
import video.mate.downloader.videomate.activities.VideoPlayerActivity;
import video.mate.downloader.videomate.downloads.downloader.DownloadRequest;
import video.mate.downloader.videomate.downloads.downloader.DownloadState;
import video.mate.downloader.videomate.downloads.downloader.FetchDownloadItem;
import video.mate.downloader.videomate.downloads.fragments.ActiveDownloadsFragment;

/** The other versions' screens and receiver, each opened as the system opens it. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS serves and checks the local certificate
public class OtherVersionScreensTest {
    /**
     * Set only by startHeldDownload and null in the other tests, hence the null check in
     * stopServer.
     */
    private HttpServer server;
    /**
     * Count 1: held handlers block on it until a test or stopServer counts it down, and after that
     * every wait returns at once.
     */
    private final CountDownLatch release = new CountDownLatch(1);

    @Before
    public void freshManager() {
        // The download manager is a process-wide singleton: each test starts with an empty one
        AppStatics.downloadManager().destroy();
    }

    @After
    public void stopServer() {
        // Releasing first lets a handler that is still blocked finish its write instead of waiting
        // out its 20 seconds.
        release.countDown();
        // Zero delay: stop does not wait for exchanges still in progress.
        if (server != null) server.stop(0);
    }

    /**
     * Every poll in this class gets the same 60 000 ms limit and the same label.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        Wait.until(60_000, "condition", condition);
    }

    /** Starts a download through the app's manager from a 127.0.0.1 server that holds the body until released. */
    private String startHeldDownload(String name) throws Exception {
        // Port 0 picks a free port, which is read back to build the link.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Content-Length declares all 100 000 bytes, so the client knows the download is
            // unfinished after the first part.
            byte[] body = new byte[100_000];
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                // The first 1000 bytes are flushed so the client gets data and can move to
                // Downloading while the rest is held.
                out.write(body, 0, 1000);
                out.flush();
                // If the latch is not released within 20 seconds, the remaining 99 000 bytes are
                // sent anyway.
                release.await(20, TimeUnit.SECONDS);
                out.write(body, 1000, body.length - 1000);
            } catch (InterruptedException ignored) {
            }
        });
        // The default executor runs handlers on the one dispatcher thread, so a blocked handler
        // would stall every later request.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/" + name;
        // The path puts the file inside AppStatics.downloadDir under the given name.
        DownloadRequest request = new DownloadRequest(name, url, null, new File(AppStatics.downloadDir(), name).getPath(), name, "best",
                Collections.emptyMap(), "mp4", 5, 5, 5, false, Collections.emptyList(), 0, true, Collections.emptyList(), null);
        // The conflict dialog's download button: the request goes to the manager under a free name
        AppStatics.downloadManager().onConflictDialogDownloadClicked(request);
        return url;
    }

    /**
     * Linear scan of the manager's current list; it returns null until the manager has added the
     * download, so callers check for null before reading the item.
     */
    private static FetchDownloadItem item(String url) {
        for (FetchDownloadItem item : AppStatics.downloadManager().getDownloads().getValue()) {
            if (item.getUrl().equals(url)) return item;
        }
        return null;
    }

    /**
     * Checks that a copied plain-HTTP link is refused, then follows a pasted HTTPS link through
     * the loading screen and the formats sheet to a finished file.
     */
    @Test
    public void linkScreenAsksForStorageRefusesHttpAndDownloadsAPastedHttpsLink() throws Exception {
        // With javaTrust set, both JVM code and the python wrapper accept the local certificate.
        String base = LocalHttps.serve("otherversions", true, LocalHttps::videoPage);
        // A plain-HTTP link arrives the way a copied link does, through the COPIED_URL extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("COPIED_URL", "http://127.0.0.1/a.mp4");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Setup alone triggers a permission request, which is checked by its request code.
        assertEquals(22, shadowOf(activity).getLastRequestedPermission().requestCode);
        // The copied link fills the input even though it is then refused.
        assertEquals("http://127.0.0.1/a.mp4", activity.binding.getUrlInput().getText().toString());
        // The refusal is the latest dialog, identified by the text of appcompat's title view.
        AlertDialog httpsError = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("HTTPS Required", ((TextView) httpsError.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // No ad view has been added to the native ad container.
        assertEquals(0, activity.binding.getNativeAdContainer().getChildCount());

        // The active network is made to report Wi-Fi before the download starts, so any
        // network-type check the screen makes sees Wi-Fi.
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);
        // The clipboard link points at /videos/clip, which videoPage serves as the video page.
        activity.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("link", base + "videos/clip"));
        activity.binding.getPasteButton().performClick();
        assertEquals(base + "videos/clip", activity.binding.getUrlInput().getText().toString());
        activity.binding.getDownloadButton().performClick();
        // While the fetch runs, the button is disabled and the loading dots are shown.
        assertFalse(activity.binding.getDownloadButton().isEnabled());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loadingDotsView).getVisibility());
        // A lambda can only capture effectively final locals, so the poll stores its match in this
        // one-element array.
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        await(() -> {
            ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
            // Started intents without a component are taken off the queue and skipped; polling
            // stops at the first one that has a component.
            if (next != null && next.intent.getComponent() != null) started[0] = next;
            return started[0] != null;
        });
        assertEquals(LoadingActivity.class.getName(), started[0].intent.getComponent().getClassName());

        // The loading screen fetches the link: its formats sheet, then the chosen format in the download folder
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class, started[0].intent).setup().get();
        // The ProgressBar set as content sits inside the platform's content FrameLayout.
        assertTrue(loading.findViewById(android.R.id.content) instanceof FrameLayout);
        // The formats sheet appears only after the page has been fetched, so it is polled for.
        await(() -> ShadowDialog.getLatestDialog() instanceof VideoFormatsDialog);
        VideoFormatsDialog sheet = (VideoFormatsDialog) ShadowDialog.getLatestDialog();
        RecyclerView grid = (RecyclerView) sheet.binding.formatsList;
        // Measuring and laying out the list binds its rows, so position 0 has a view holder to
        // click.
        grid.measure(1000, 1000);
        grid.layout(0, 0, 1000, 1000);
        // The first format row is chosen before the sheet's download button is pressed.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        sheet.binding.downloadButton.performClick();
        // The download is done when exactly one file starting with clip is in the download folder
        // and its 2048 bytes match the media body from videoPage.
        await(() -> {
            File[] files = AppStatics.downloadDir().listFiles((dir, name) -> name.startsWith("clip"));
            return files != null && files.length == 1 && files[0].length() == 2048;
        });
    }

    @Test
    public void completedScreenListsTheDownloadFolderFiles() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granting the storage read permission lets the screen list the folder.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // createNewFile is asserted true, so the file must not exist beforehand; it is created
        // empty.
        assertTrue(new File(AppStatics.downloadDir(), "clip.mp4").createNewFile());
        CompletedActivity activity = Robolectric.buildActivity(CompletedActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.completedList);
        // The files are loaded off the main thread, so the item count is polled.
        await(() -> list.getAdapter().getItemCount() == 1);
        // With one file listed, the empty view is gone.
        assertEquals(View.GONE, activity.findViewById(R.id.completedEmpty).getVisibility());
        // No banner ad view has been added.
        assertEquals(0, ((FrameLayout) activity.findViewById(R.id.bannerAdContainer)).getChildCount());
    }

    @Test
    public void downloadingScreenListsTheManagersUnfinishedDownloads() throws Exception {
        DownloadingActivity activity = Robolectric.buildActivity(DownloadingActivity.class).setup().get();
        ActiveDownloadsFragment fragment = (ActiveDownloadsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // The fresh manager has no downloads, so the empty state shows first.
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.empty_state).getVisibility());
        // The held server keeps this download unfinished, so it stays in the list while the checks
        // run.
        startHeldDownload("held.mp4");
        await(() -> fragment.fetchAdapter.getItemCount() == 1);
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.empty_state).getVisibility());
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.recyclerview_downloading).getVisibility());
        // No native ad view has been added.
        assertEquals(0, ((FrameLayout) activity.findViewById(R.id.nativeAdContainer)).getChildCount());
    }

    /**
     * Pauses a held download, releases the server, then relies on the schedule receiver alone to
     * resume it to completion.
     */
    @Test
    public void scheduleBroadcastResumesThePausedDownloads() throws Exception {
        String url = startHeldDownload("paused.mp4");
        // item can be null before the manager adds the download; Downloading follows once the
        // first 1000 bytes arrive.
        await(() -> item(url) != null && item(url).getProgress().getState() instanceof DownloadState.Downloading);
        // The download is paused while the server still holds back the rest of the body.
        AppStatics.downloadManager().pause(item(url).getDownloadId());
        await(() -> item(url).getProgress().getState() instanceof DownloadState.Paused);
        // Once released, every handler, including any new request the resume makes, sends its full
        // body without waiting.
        release.countDown();
        Context app = RuntimeEnvironment.getApplication();
        // An explicit broadcast to ReceiverScheduleDownload; the test passes only if it resumes
        // the paused download through to Completed.
        app.sendBroadcast(new Intent(app, ReceiverScheduleDownload.class));
        await(() -> item(url).getProgress().getState() instanceof DownloadState.Completed);
    }

    @Test
    public void searchScreenLoadsItsSearchAndGoesBackThroughTheHistory() {
        GoogleSearchSpecificActivity activity = Robolectric.buildActivity(GoogleSearchSpecificActivity.class).setup().get();
        WebView web = activity.findViewById(R.id.searchWebView);
        // The screen loads searchUrl on creation, with no further call needed.
        assertEquals(activity.searchUrl, shadowOf(web).getLastLoadedUrl());
        assertTrue(activity.searchUrl.startsWith("https://www.google.com/search?q=") && !activity.searchUrl.contains(" "));
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // Some toast is shown on opening; its text is not checked.
        assertNotNull(ShadowToast.getTextOfLatestToast());
        // Two history entries give the web view a page to go back to.
        shadowOf(web).pushEntryToHistory("https://127.0.0.1/1");
        shadowOf(web).pushEntryToHistory("https://127.0.0.1/2");
        // Back is spent on one web history step rather than on closing the screen.
        activity.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void mediaPlayerScreenIsEdgeToEdgeAndPadsItsRootByTheSystemBars() {
        MediaPlayerActivity activity = Robolectric.buildActivity(MediaPlayerActivity.class).setup().get();
        // A transparent status bar lets the screen draw behind it.
        assertEquals(Color.TRANSPARENT, activity.getWindow().getStatusBarColor());
        View root = activity.findViewById(R.id.mediaPlayerRoot);
        // Insets of 24 at the top and 48 at the bottom, zero at the sides, must come back as
        // exactly that root padding.
        ViewCompat.dispatchApplyWindowInsets(root, new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(0, 24, 0, 48)).build());
        assertEquals(24, root.getPaddingTop());
        assertEquals(48, root.getPaddingBottom());
    }

    @Test
    public void settingsButtonsShareRateAndOpenMoreApps() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Share opens a chooser whose EXTRA_INTENT is an ACTION_SEND whose text ends with
        // settingsHelper.link.
        activity.findViewById(R.id.shareBtn).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The cast is needed because link is not statically typed as String.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith((String) activity.settingsHelper.link));
        // Rate opens settingsHelper.link itself as the intent data.
        activity.findViewById(R.id.rateBtn).performClick();
        assertEquals(activity.settingsHelper.link, shadowOf(activity).getNextStartedActivity().getDataString());
        // More apps opens settingsHelper.url as the intent data.
        activity.findViewById(R.id.moreAppsBtn).performClick();
        assertEquals(activity.settingsHelper.url, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void videoPlayerScreenPlaysTheGivenPath() {
        // The video_path extra is a file URI string, which reaches the VideoView as given.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class).putExtra("video_path", "file:///sdcard/clip.mp4");
        VideoPlayerActivity activity = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        ShadowVideoView video = shadowOf((VideoView) activity.findViewById(R.id.videoView));
        assertEquals("file:///sdcard/clip.mp4", video.getVideoURIString());
        // START means playback was started on that view.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    @Test
    public void followUsCardsOpenTheirAppsAndShareGivesTheStoreLink() {
        FollowUsActivity activity = Robolectric.buildActivity(FollowUsActivity.class).setup().get();
        // The YouTube card targets the app's package, with the screen's YouTube URL as data.
        activity.findViewById(R.id.cardYoutube).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getYoutubeUrl(), open.getDataString());
        assertEquals("com.google.android.youtube", open.getPackage());
        // Share wraps a send intent in a chooser, and its text is exactly the Play Store URL.
        activity.findViewById(R.id.btnShare).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(activity.getPlayStoreUrl(), share.getStringExtra(Intent.EXTRA_TEXT));
        // The machine's date is past the card's first day
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cardPlayStore).getVisibility());
    }
}
