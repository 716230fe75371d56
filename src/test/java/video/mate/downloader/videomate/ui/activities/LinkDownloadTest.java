/*
 * Exercises the main screen's link-download flow under Robolectric against a local HTTPS server.
 * The server's handler logs every request in hits and answers with either one DASH manifest or a
 * blank media body. The server starts once for the class; before each test the download manager
 * singleton is dropped, WorkManager is set up if needed, the network reads as Wi-Fi and storage
 * permissions are granted. Helpers type a link and click download, wait up to a minute for the
 * formats sheet, lay out its grid so its cells exist, and read toasts and alert titles. Tests
 * follow links through the sheet into the download manager, the player and the conflict, retry and
 * permission dialogs, and call the static name, audio and format parsers directly.
 */
package video.mate.downloader.videomate.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.recyclerview.widget.RecyclerView;
import app.filesize.FormatViewHolder;
import app.filesize.VideoFormat;
import app.filesize.VideoFormatsDialog;
import app.filesize.VideoInfoFetcher;
import com.chaquo.python.PyObject;
import com.chaquo.python.Python;
import com.bumptech.glide.AppStatics;
import com.sun.net.httpserver.HttpExchange;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import video.mate.downloader.LocalHttps;
import video.mate.downloader.R;
import video.mate.downloader.Wait;
import video.mate.downloader.videomate.downloads.downloader.FetchDownloadItem;
import video.mate.downloader.videomate.downloads.downloader.FetchDownloadManager;
import services.MonitorService;

/** The link-download screen, against pages served over https on 127.0.0.1 (a certificate made here, trusted by settings). */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS serves and checks the local certificate
public class LinkDownloadTest {
    /**
     * Every path ending in .mpd gets this same manifest, so each page name yields two video-only
     * streams (360p, 720p) and one audio stream, and the tests expect the sheet's title to follow
     * the page name, e.g. "show.mpd" gives "show". The BaseURLs are relative, so the streams
     * resolve against the server root, as in base + "v720.mp4".
     */
    private static final String MPD = "<?xml version=\"1.0\"?><MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" type=\"static\""
            + " mediaPresentationDuration=\"PT2S\" minBufferTime=\"PT1S\" profiles=\"urn:mpeg:dash:profile:isoff-on-demand:2011\"><Period>"
            + "<AdaptationSet mimeType=\"video/mp4\">"
            + "<Representation id=\"v360\" bandwidth=\"300000\" width=\"640\" height=\"360\" codecs=\"avc1.4d401e\"><BaseURL>v360.mp4</BaseURL></Representation>"
            + "<Representation id=\"v720\" bandwidth=\"900000\" width=\"1280\" height=\"720\" codecs=\"avc1.4d401f\"><BaseURL>v720.mp4</BaseURL></Representation>"
            + "</AdaptationSet><AdaptationSet mimeType=\"audio/mp4\">"
            + "<Representation id=\"a1\" bandwidth=\"64000\" codecs=\"mp4a.40.2\"><BaseURL>a1.m4a</BaseURL></Representation>"
            + "</AdaptationSet></Period></MPD>";
    /**
     * Synchronized because the server's handler threads append to it while test code reads it with
     * contains and frequency. It is static and never emptied, so entries pile up over every test
     * in the class run.
     */
    private static final List<String> hits = Collections.synchronizedList(new ArrayList<>());
    /**
     * Server root URL ending in a slash: tests append paths such as "clip.mpd", which the handler
     * then logs as "GET /clip.mpd".
     */
    private static String base;

    /**
     * Runs once for the class, so all tests share one server and one hits log.
     */
    @BeforeClass
    public static void serve() throws Exception {
        base = LocalHttps.serve("linktest", true, LinkDownloadTest::answer);
    }

    /** *.mpd: a DASH manifest with 360p and 720p video and one audio stream; any other path: a tiny media file. */
    private static void answer(HttpExchange exchange) throws java.io.IOException {
        // Only the path is matched on; any query string is ignored.
        String path = exchange.getRequestURI().getPath();
        // Logged before the status is chosen, so 404 requests count too; the retry test relies on
        // seeing the missing file's GET twice.
        hits.add(exchange.getRequestMethod() + " " + path);
        // Any path containing "missing" gets 404 but still the normal body, e.g. "/missing.mpd"
        // and "/twitter/missing.mp4".
        int code = path.contains("missing") ? 404 : 200;
        // Media paths get 2048 zero bytes; that length is what the sheet shows as "2.0 KB" and
        // what a saved file measures.
        byte[] body = path.endsWith(".mpd") ? MPD.getBytes(StandardCharsets.UTF_8) : new byte[2048];
        exchange.getResponseHeaders().set("Content-Type", path.endsWith(".mpd") ? "application/dash+xml" : "video/mp4");
        // A HEAD reply states Content-Length by hand and passes -1 to sendResponseHeaders, which
        // sends no body, so a size probe learns 2048 without receiving any data.
        if (exchange.getRequestMethod().equals("HEAD")) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            exchange.sendResponseHeaders(code, -1);
        } else {
            // GET sends the fixed length first, then the bytes.
            exchange.sendResponseHeaders(code, body.length);
            exchange.getResponseBody().write(body);
        }
        // Closing releases the exchange on both the HEAD and GET branches.
        exchange.close();
    }

    @Before
    public void freshManager() throws Exception {
        // The download manager is a process-wide singleton: each test gets one on its own Application.
        Field instance = FetchDownloadManager.class.getDeclaredField("instance");
        // The field is private and static, hence setAccessible here and a null receiver in the set
        // call.
        instance.setAccessible(true);
        instance.set(null, null);
        // Robolectric gives each test its own Application, which the checks below act on.
        Application app = RuntimeEnvironment.getApplication();
        // WorkManager.initialize throws if the process already has an instance, so it is called
        // only the first time.
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(app, new Configuration.Builder().build());
        }
        // Every test starts online over Wi-Fi; only the validation test switches it off and back
        // on.
        online(true);
        // Granted up front for every test; the recent-Android test denies them again before
        // building the screen.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // One shared limit of 60 000 ms for every wait; the label passed to Wait.until is always
        // "condition".
        Wait.until(60_000, "condition", done);
    }

    /**
     * With wifi false the capabilities carry no transport at all rather than no network, and the
     * validation test expects that to read as "No internet connection".
     */
    private static void online(boolean wifi) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        if (wifi) {
            shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        }
        // The new capabilities replace those of whatever network is currently active.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /**
     * A null text clears the clipboard; the paste test expects the button to report that as "No
     * text in clipboard".
     */
    private static void clip(String text) {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        if (text == null) {
            clipboard.clearPrimaryClip();
        } else {
            clipboard.setPrimaryClip(ClipData.newPlainText("", text));
        }
    }

    private static String toast() {
        View view = ShadowToast.getLatestToast().getView();
        // Toasts built with a custom view keep their text in R.id.toast_text; plain text toasts
        // have no view, so the shadow's recorded text is used instead.
        return view != null ? ((TextView) view.findViewById(R.id.toast_text)).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Types the link and taps the download button; the toast this shows at once, if any. */
    private static String typeAndTap(MainActivity activity, String url) {
        // The count taken before the click tells an older toast apart from one this click
        // produced.
        int toasts = ShadowToast.shownToastCount();
        activity.binding.urlEditText.setText(url);
        activity.binding.startDownloadButton.performClick();
        // Runs the work the click posted to the main thread; anything done later off-thread shows
        // up only through await.
        ShadowLooper.idleMainLooper();
        // Null when the click showed no toast at once, e.g. when it opened an alert or started a
        // background fetch.
        return ShadowToast.shownToastCount() > toasts ? toast() : null;
    }

    private static VideoFormatsDialog sheet() throws InterruptedException {
        // Waits until the newest dialog is a formats sheet that is showing; a sheet dismissed
        // earlier does not count.
        await(() -> ShadowDialog.getLatestDialog() instanceof VideoFormatsDialog && ShadowDialog.getLatestDialog().isShowing());
        VideoFormatsDialog sheet = (VideoFormatsDialog) ShadowDialog.getLatestDialog();
        RecyclerView grid = (RecyclerView) sheet.binding.formatsList;
        // A RecyclerView binds no cells until it is measured and laid out, so without this
        // findViewHolderForAdapterPosition returns null; every position the tests use is found
        // inside this 1000 by 1000 box.
        grid.measure(1000, 1000);
        grid.layout(0, 0, 1000, 1000);
        return sheet;
    }

    private static FormatViewHolder cell(VideoFormatsDialog sheet, int position) {
        // Null when the position has no bound cell, so sheet() must run first.
        return (FormatViewHolder) ((RecyclerView) sheet.binding.formatsList).findViewHolderForAdapterPosition(position);
    }

    private static AlertDialog alert(String title) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails when the newest dialog is some other kind, such as the formats sheet.
        assertTrue(dialog instanceof AlertDialog);
        // The title is read from the AppCompat alert title view, so only AndroidX AlertDialogs
        // match.
        assertEquals(title, ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        return (AlertDialog) dialog;
    }

    @Test
    public void pastePutsClipboardTextInField() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        clip(base + "clip.mpd");
        activity.binding.pasteUrlButton.performClick();
        assertEquals(base + "clip.mpd", activity.binding.urlEditText.getText().toString());
        // The second press finds an empty clipboard and is expected to show a toast instead of
        // changing the field.
        clip(null);
        activity.binding.pasteUrlButton.performClick();
        assertEquals("No text in clipboard", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void linkOpensFormatsSheetAndDownloadReachesManager() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A page not fetched before, so yt-dlp reads it now
        typeAndTap(activity, base + "show.mpd");
        // Checked straight after the click: the fetch runs in the background, so the loading dots
        // are still up.
        assertEquals(View.VISIBLE, activity.loadingDotsView.getVisibility());
        VideoFormatsDialog sheet = sheet();
        // Hidden again once the sheet is showing.
        assertEquals(View.GONE, activity.loadingDotsView.getVisibility());
        assertEquals("show", ((TextView) sheet.binding.title).getText().toString());
        // The audio stream first, then the best format of each height
        assertEquals(3, ((RecyclerView) sheet.binding.formatsList).getAdapter().getItemCount());
        // Positions run audio 0, 360p 1, 720p 2, so position 2 is the 720p video-only stream.
        FormatViewHolder hd = cell(sheet, 2);
        // The size text fills in after the sheet opens, from the 2048-byte body: 2048 / 1024 = 2.0
        // KB.
        await(() -> ((TextView) hd.binding.sizeText).getText().length() > 0);
        assertEquals("720p 2.0 KB", ((TextView) hd.binding.resolutionText).getText() + " " + ((TextView) hd.binding.sizeText).getText());
        // The cell is selected before the download button is pressed, because the button acts on
        // the selection.
        hd.itemView.performClick();
        sheet.binding.downloadButton.performClick();
        FetchDownloadManager manager = AppStatics.downloadManager();
        // The manager's list fills asynchronously, hence the wait before reading row 0.
        await(() -> !manager.getDownloads().getValue().isEmpty());
        FetchDownloadItem row = manager.getDownloads().getValue().get(0);
        // The row holds the video stream's own URL, resolved from the manifest, with the bare page
        // title as its name.
        assertEquals(base + "v720.mp4", row.getUrl());
        assertEquals("show", row.getFileName());
        // Video without audio: the audio stream is fetched too, and both merge into the chosen file
        assertEquals(new File(AppStatics.downloadDir(), "show_720p.mp4").getPath(), manager.getMergeStore().getAll().get(0).getFinalPath());
        // Waiting on the log proves the audio stream was actually requested from the server.
        await(() -> hits.contains("GET /a1.m4a"));
        // The confirmation toast can arrive after the requests, so it is awaited separately.
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Starting download", toast());
    }

    @Test
    public void playButtonOpensSelectedFormatInPlayer() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        typeAndTap(activity, base + "clip.mpd");
        VideoFormatsDialog sheet = sheet();
        // Position 1 is the 360p stream; with it selected, closing the sheet is expected to hand
        // that stream's direct URL and the page title to MediaPlayerActivity and to dismiss the
        // sheet.
        cell(sheet, 1).itemView.performClick();
        sheet.binding.closeButton.performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(base + "v360.mp4", player.getStringExtra("media_path"));
        assertEquals("clip", player.getStringExtra("media_title"));
        assertFalse(sheet.isShowing());
    }

    @Test
    public void linkFetchedAgainKeepsItsOwnTitle() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // "clip" comes twice with "other" between, so a second fetch of a page must show its own
        // title rather than the title of the page fetched last.
        for (String page : new String[] {"clip", "other", "clip"}) {
            typeAndTap(activity, base + page + ".mpd");
            VideoFormatsDialog sheet = sheet();
            assertEquals(page, ((TextView) sheet.binding.title).getText().toString());
            // Dismissed so that the next sheet() call waits for a new dialog.
            sheet.dismiss();
        }
    }

    @Test
    public void existingFileAsksThenOpensItOrDownloadsUnderFreeName() throws Exception {
        // The 360p target exists, and so do the 720p target and its "(1)" variant; createNewFile
        // must return true, so none of them may exist beforehand.
        for (String name : new String[] {"clip_360p.mp4", "clip_720p.mp4", "clip_720p (1).mp4"}) {
            assertTrue(new File(AppStatics.downloadDir(), name).createNewFile());
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Position 1 (360p) meets clip_360p.mp4; the neutral button opens that existing file in
        // the player instead of downloading it.
        conflict(activity, 1).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // The player is started through the application rather than the activity, so it is the
        // application's shadow that gets checked.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent player = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MediaPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(new File(AppStatics.downloadDir(), "clip_360p.mp4").getPath(), player.getStringExtra("media_path"));
        // Position 2 (720p): the positive button downloads under the first free name.
        // "clip_720p.mp4" and "clip_720p (1).mp4" are taken, so "clip_720p (2).mp4" is expected as
        // both the merge target and the row's file name.
        conflict(activity, 2).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        FetchDownloadManager manager = AppStatics.downloadManager();
        await(() -> !manager.getDownloads().getValue().isEmpty());
        assertEquals(new File(AppStatics.downloadDir(), "clip_720p (2).mp4").getPath(), manager.getMergeStore().getAll().get(0).getFinalPath());
        assertEquals("clip_720p (2).mp4", manager.getDownloads().getValue().get(0).getFileName());
    }

    /** Downloads the sheet's format at this position onto an existing file; the conflict dialog that follows. */
    private static AlertDialog conflict(MainActivity activity, int position) throws InterruptedException {
        typeAndTap(activity, base + "clip.mpd");
        VideoFormatsDialog sheet = sheet();
        cell(sheet, position).itemView.performClick();
        sheet.binding.downloadButton.performClick();
        // Requires both the fragment tagged FileConflictDialog and a showing AlertDialog, so that
        // alert() then reads a dialog that is on screen.
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("FileConflictDialog") != null
                && ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return alert("File already exists");
    }

    @Test
    public void handedLinkFetchesAndPasteRequestPastes() throws Exception {
        // COPIED_URL is the extra the monitor service hands over in the overlay test; the screen
        // is expected to fill the field and fetch the link without a click.
        Intent copied = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("COPIED_URL", base + "clip.mpd");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, copied).setup();
        assertEquals(base + "clip.mpd", controller.get().binding.urlEditText.getText().toString());
        // The sheet opens on its own, with the usual three formats.
        assertEquals(3, ((RecyclerView) sheet().binding.formatsList).getAdapter().getItemCount());
        // A plain http link is acceptable here, because pasting only fills the field and does not
        // check the link.
        clip("http://127.0.0.1/page");
        // newIntent delivers a second intent to the running screen; ACTION_TYPE PASTE_URL asks it
        // to paste the clipboard.
        controller.newIntent(new Intent().putExtra("ACTION_TYPE", "PASTE_URL"));
        assertEquals("http://127.0.0.1/page", controller.get().binding.urlEditText.getText().toString());
    }

    @Test
    public void homeAsksOverlayPermissionThenMonitorHandsCopiedLinks() {
        ShadowSettings.setCanDrawOverlays(false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.binding.bottomNavigation.setSelectedItemId(R.id.navigation_home);
        // With overlays not allowed, choosing the home tab is expected to open the overlay
        // permission screen for a result.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        ShadowSettings.setCanDrawOverlays(true);
        // Chosen again after overlays are allowed, the home tab starts MonitorService instead.
        activity.binding.bottomNavigation.setSelectedItemId(R.id.navigation_home);
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(MonitorService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // The service is built and started directly, because the shadow only records the start;
        // flags are 0 and the start id is 1.
        Robolectric.buildService(MonitorService.class).create().startCommand(0, 1);
        // Copying a link once the monitor runs is expected to start MainActivity with that link in
        // COPIED_URL.
        clip(base + "clip.mpd");
        Intent handed = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), handed.getComponent().getClassName());
        assertEquals(base + "clip.mpd", handed.getStringExtra("COPIED_URL"));
    }

    @Test
    public void directDownloadReportsSuccessAndFailureOffersRetry() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A twitter link skips the sheet: yt-dlp saves it straight into the download folder
        typeAndTap(activity, base + "twitter/song.mp4");
        // The saved file takes the last path segment as its name, and its length must match the
        // 2048-byte body.
        File saved = new File(AppStatics.downloadDir(), "song.mp4");
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Download complete: " + saved.getPath(), ShadowToast.getTextOfLatestToast());
        assertEquals(2048, saved.length());
        // The same route with "missing" in it gets a 404.
        typeAndTap(activity, base + "twitter/missing.mp4");
        await(() -> ShadowDialog.getLatestDialog() != null);
        // An error toast accompanies the failure dialog.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error: "));
        // The positive button on Download Failed retries, which the log shows as a second GET for
        // the same path; the count runs over the whole class run.
        alert("Download Failed").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> Collections.frequency(hits, "GET /twitter/missing.mp4") >= 2);
    }

    @Test
    public void storageDenialLeadsToSettingsAndBackAsksBeforeExit() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Only the write permission reports that a rationale should be shown; with that set, the
        // denial is expected to bring up the permission_required alert.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(storage[1], true);
        // Called directly with request code 22 and both permissions denied, instead of going
        // through a system dialog.
        activity.onRequestPermissionsResult(22, storage, new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // Declining the rationale is expected to show a snackbar whose action opens this app's
        // details page in settings.
        alert(activity.getString(R.string.permission_required)).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Lets the snackbar be added before its views are looked up.
        ShadowLooper.idleMainLooper();
        TextView message = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(activity.getString(R.string.permission_denied_message), message.getText().toString());
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        // The data must be the package: URI of this app.
        assertEquals("package:" + activity.getPackageName(), details.getDataString());
        // Back is expected to ask before leaving; confirming finishes the activity.
        activity.getOnBackPressedDispatcher().onBackPressed();
        alert("Confirm Exit").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recentAndroidAsksNoLegacyStoragePermission() {
        // Both storage permissions are denied before the screen is built, and the test expects no
        // permission request at all.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void downloadButtonRejectsBlockedInvalidPlainHttpOfflineAndFailedFetch() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A blocked domain brings up the URL Not Allowed alert, which is dismissed so that the
        // next alert() call reads a new dialog.
        typeAndTap(activity, "https://www.xvideos.com/v/1");
        alert("URL Not Allowed").dismiss();
        // A listed domain ending in "x.com" is no X link
        typeAndTap(activity, "https://xnxx.com/v/1");
        assertTrue(alert("URL Not Allowed").isShowing());
        // Text that is not a URL gets only a toast.
        assertEquals("Please enter a valid URL", typeAndTap(activity, "not a link"));
        // A plain http link gets the same toast and also the HTTPS Required alert, which alert()
        // checks by its title.
        assertEquals("Please enter a valid URL", typeAndTap(activity, "http://127.0.0.1/clip.mpd"));
        alert("HTTPS Required");
        // The offline check comes before any fetch, so the toast appears straight from the click.
        online(false);
        assertEquals("No internet connection", typeAndTap(activity, base + "clip.mpd"));
        online(true);
        // A manifest that returns 404 fails the fetch: the dots go away, an error toast shows, and
        // the download button is enabled again for another try.
        typeAndTap(activity, base + "missing.mpd");
        await(() -> activity.loadingDotsView.getVisibility() == View.GONE);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error: "));
        assertTrue(activity.binding.startDownloadButton.isEnabled());
    }

    @Test
    public void sanitizeFileNameKeepsSafeTextAndFallsBackToTimestamp() {
        // Expected result: the slashes and the colon become underscores, "!" is dropped, and the
        // hashtag and the view count fall away along with the trailing space.
        assertEquals("a_b_c 1080p-x", MainActivity.sanitizeFileName("a/b:c 1080p-x! #fun 12K views", null));
        // A name of 150 characters is cut to 100.
        assertEquals(100, MainActivity.sanitizeFileName("x".repeat(150), null).length());
        // Nothing left, or only dots: a timestamp
        assertTrue(MainActivity.sanitizeFileName("...", null).matches("\\d+"));
        // Only a hashtag and a view count: nothing remains, so the result is digits only.
        assertTrue(MainActivity.sanitizeFileName("#tag 3 views", null).matches("\\d+"));
    }

    @Test
    public void audioStreamFollowsVideoExtensionOnlyForSilentVideo() {
        // Three audio-only streams, each with vcodec "none", told apart by their ext values: webm,
        // m4a and opus.
        List<VideoFormat> audio = List.of(
                new VideoFormat("a", "a", 0, 0, "none", "opus", "opus-url", "webm", "https", ""),
                new VideoFormat("b", "b", 0, 0, "none", "mp4a.40.2", "m4a-url", "m4a", "https", ""),
                new VideoFormat("c", "c", 0, 0, "none", "opus", "opus2-url", "opus", "https", ""));
        // The video-only streams have acodec "none"; the muxed one carries its own audio.
        VideoFormat mp4 = new VideoFormat("v", "v", 0, 720, "avc1", "none", "v", "mp4", "https", "");
        // The extension is in upper case, so matching on it must ignore case.
        VideoFormat webm = new VideoFormat("w", "w", 0, 720, "vp9", "none", "w", "WEBM", "https", "");
        VideoFormat muxed = new VideoFormat("m", "m", 0, 720, "avc1", "mp4a.40.2", "m", "mp4", "https", "");
        // Built but never set up, because the method only takes the activity as an argument.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        // mp4 video takes the m4a stream.
        assertEquals("m4a-url", MainActivity.selectAudioStream(activity, mp4, audio));
        // webm video takes the stream with ext opus over the one with ext webm.
        assertEquals("opus2-url", MainActivity.selectAudioStream(activity, webm, audio));
        // With only the webm-ext audio available, mp4 video falls back to it.
        assertEquals("opus-url", MainActivity.selectAudioStream(activity, mp4, audio.subList(0, 1)));
        // Video that already has audio gets no extra stream.
        assertNull(MainActivity.selectAudioStream(activity, muxed, audio));
    }

    private static List<String> urls(List<?> formats) {
        List<String> urls = new ArrayList<>();
        for (Object format : formats) {
            // Casts each element, so anything that is not a VideoFormat throws ClassCastException.
            urls.add(((VideoFormat) format).url);
        }
        return urls;
    }

    @Test
    public void parsersFilterPerSiteAndKeepBestFormatPerHeightGroup() {
        // Written with single quotes for readability and turned into JSON by swapping them for
        // double quotes.
        String formats = ("{'title':'t','formats':["
                + "{'format':'h','height':720,'vcodec':'avc1','acodec':'mp4a','url':'hls','ext':'mp4','protocol':'m3u8_native'},"
                + "{'format':'sb','format_note':'storyboard','url':'sb','ext':'mhtml'},"
                + "{'format':'sd 720','height':720,'vcodec':'avc1','url':'720mp4','ext':'mp4','protocol':'https'},"
                + "{'format':'hd 720','height':720,'vcodec':'VP9','url':'720webm','ext':'webm','protocol':'https','filesize':9},"
                + "{'format':'sd 360','height':360,'vcodec':'avc1','acodec':'mp4a','url':'360','ext':'mp4','protocol':'https'},"
                + "{'format':'dash 360','height':360,'vcodec':'vp9','url':'360v','ext':'webm','protocol':'https'},"
                + "{'format':'3gp','height':144,'vcodec':'mp4v','url':'3gp','ext':'3gp'},"
                + "{'format':'nourl','height':1080,'vcodec':'avc1','ext':'mp4'},"
                + "{'format':'audio','acodec':'mp4a','url':'a','ext':'m4a','protocol':'https'}]}").replace('\'', '"');
        // Wrapped as a Python str through builtins, because the parsers take a PyObject.
        PyObject info = Python.getInstance().getModule("builtins").callAttr("str", formats);
        // Audio first, then one format per height and muxing, in first-seen order
        assertEquals(List.of("a", "720mp4", "360", "360v"), urls(VideoInfoFetcher.parseFormats("https://www.youtube.com/watch?v=1", info)));
        // Any other site keeps the HLS, storyboard and 3gp entries too, and still drops the
        // URL-less entry and the later 720 duplicate.
        assertEquals(List.of("a", "hls", "sb", "720mp4", "360", "360v", "3gp"), urls(VideoInfoFetcher.parseFormats("https://127.0.0.1/clip", info)));
        // parseFacebookFormats keeps both 720 entries and the muxed 360, drops the rest, and puts
        // the audio entry last.
        assertEquals(List.of("720mp4", "720webm", "360", "a"), urls(VideoInfoFetcher.parseFacebookFormats(info)));
    }
}
