/*
 * Drives the settings screen and the Facebook browsing screen under Robolectric, checking the
 * intents, toasts, dialogs and stored preferences that each button produces. A local https server
 * is started once for the class, and its root is kept in base. The Facebook tests load its video
 * page, let the JavaScript bridge hand a link over, wait for the background fetch to show the
 * formats sheet, and follow the chosen format into the download manager. The static helpers shape
 * the simulated device: network() sets the active transport, installBrowser() registers a handler
 * for https views, and dialogMessage() reads the newest visible dialog.
 */
package video.mate.downloader.videomate.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;
import app.filesize.VideoFormatsDialog;
import app.filesize.VideoInfoFetcher;
import app.listeners.MediaFileFilter;
import com.bumptech.glide.AppStatics;
import facebook.VideoJsBridge;
import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;
import video.mate.downloader.LocalHttps;
import video.mate.downloader.R;
import video.mate.downloader.Wait;
import video.mate.downloader.videomate.ui.activities.SettingsActivity;
import zaltelix.ZalteLixHelper;

/** The settings and Facebook screens as opened; the Facebook page and its video are served over https on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // Conscrypt as first provider breaks the JDK's TLS set-up (binary EC curves)
public class SettingsAndFacebookTest {
    /**
     * Set once in serve() and shared by every test; tests append paths such as videos/clip
     * straight onto it, and one test swaps its scheme to build a plain http link.
     */
    private static String base;

    /**
     * Runs before any test, so base is ready when the Facebook tests build their links.
     */
    @BeforeClass
    public static void serve() throws Exception {
        base = LocalHttps.serve("fbtest", false, LocalHttps::videoPage);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Waits up to 60 000 ms. The formats fetch and the download run on other threads against
        // the local server, so idling the main looper alone cannot settle them.
        Wait.until(60_000, "condition", done);
    }

    /** The device's network has only the given transport. */
    private static void network(int transport) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A fresh capabilities object starts with no transports, so after one addTransportType the
        // active network reports exactly that transport, replacing whatever an earlier call set.
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(transport);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** Any https link opens in this "browser"; the store's market: links have no handler. */
    private static void installBrowser() {
        Application app = RuntimeEnvironment.getApplication();
        // With activity checks on, startActivity fails for an intent that no activity resolves
        // instead of recording it; this is what makes the market: link unresolvable.
        shadowOf(app).checkActivities(true);
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Main");
        // Matches only ACTION_VIEW with the default category and the https scheme, so market:
        // links still find no handler.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        // The activity is registered before a filter is attached to it.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, filter);
    }

    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null when no dialog was shown or the newest one was dismissed, which lets
        // callers assert that a check raised no dialog.
        return dialog == null || !dialog.isShowing() ? null : ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void shareButtonSharesAppTextWithLink() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.shareButton).performClick();
        // The share button starts a chooser wrapping the send intent, so the subject and text are
        // read from its EXTRA_INTENT.
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(settings.getString(R.string.share_via), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(settings.getString(R.string.share_app_subject), send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The shared text is the app text with the helper's link appended directly, with no
        // separator.
        assertEquals(settings.getString(R.string.share_app_text) + settings.helper.link, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateFallsBackToLinkAndMoreAppsAndPolicyOpenTheirPages() {
        // With the browser installed and checks on, rate's market: intent fails, and the button
        // falls back to opening helper.link over https.
        installBrowser();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.rateButton).performClick();
        assertEquals(settings.helper.link, shadowOf(settings).getNextStartedActivity().getDataString());
        settings.findViewById(R.id.moreAppsButton).performClick();
        assertEquals(settings.helper.url, shadowOf(settings).getNextStartedActivity().getDataString());
        settings.findViewById(R.id.policyButton).performClick();
        // Only the action is checked for the policy link.
        assertEquals(Intent.ACTION_VIEW, shadowOf(settings).getNextStartedActivity().getAction());
    }

    @Test
    public void rateOpensStoreWhenItCanAndPolicyWithoutBrowserSaysSo() {
        // Without installBrowser, checks start off, so the market: intent is recorded as started:
        // this is the store path.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.rateButton).performClick();
        assertEquals("market", shadowOf(settings).getNextStartedActivity().getData().getScheme());
        // Turning checks on from here makes the https links unresolvable. Each of the next two
        // clicks then starts nothing and shows one toast, two in total.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        settings.findViewById(R.id.policyButton).performClick();
        assertNull(shadowOf(settings).getNextStartedActivity());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("No application can handle this request."));
        settings.findViewById(R.id.moreAppsButton).performClick();
        assertNull(shadowOf(settings).getNextStartedActivity());
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void openButtonOpensFirstMediaFileOrSaysNone() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // FileProvider's external-path root is the storage that holds the public Downloads folder.
        ShadowEnvironment.setExternalStorageDirectory(AppStatics.downloadDir().getParentFile().getParentFile().toPath());
        // While the folder is empty, the click gives a toast and no intent.
        settings.findViewById(R.id.openButton).performClick();
        assertEquals("No media files found in MiVideo folder.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(settings).getNextStartedActivity());
        Files.write(new File(AppStatics.downloadDir(), "clip.mp4").toPath(), new byte[16]);
        settings.findViewById(R.id.openButton).performClick();
        // The view intent arrives inside a chooser. Its content: URI carries a read grant so the
        // receiving app can open the file.
        Intent view = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content", view.getData().getScheme());
        assertTrue(view.getData().getPath().endsWith("/clip.mp4"));
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void darkModeSwitchShowsStoresAndAppliesChoice() {
        // Stored before the screen opens, so the switch starts checked from the preference.
        AppStatics.preferences().edit().putBoolean("dark_mode", true).commit();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        TextView themeSwitch = settings.findViewById(R.id.themeSwitch);
        assertTrue(((android.widget.Checkable) themeSwitch).isChecked());
        // Each click writes dark_mode and sets the default night mode together; the two clicks
        // cover both directions.
        themeSwitch.performClick();
        assertFalse(AppStatics.preferences().getBoolean("dark_mode", true));
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        themeSwitch.performClick();
        assertTrue(AppStatics.preferences().getBoolean("dark_mode", false));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // The app applies the stored choice when it starts.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // The second click left dark_mode true, so re-running onCreate brings back NIGHT_YES over
        // the NO set just above.
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void mediaFileFilterTakesMediaFilesOnly() throws Exception {
        File dir = Files.createTempDirectory("media").toFile();
        // All four are plain empty files; f.mp4 below is a directory with a media name.
        for (String name : new String[] {"a.mp4", "b.jpg", "c.png", "d.txt"}) new File(dir, name).createNewFile();
        new File(dir, "f.mp4").mkdir();
        // The filter keeps a.mp4, b.jpg and c.png. It drops d.txt, and it drops the f.mp4
        // directory despite its name.
        String[] names = dir.list(new MediaFileFilter());
        // File.list gives no fixed order, so the names are sorted before comparing.
        java.util.Arrays.sort(names);
        assertEquals("[a.mp4, b.jpg, c.png]", java.util.Arrays.toString(names));
    }

    @Test
    public void facebookPageGetsScriptAndVideoButtonLeadsToFormatsAndDownload() throws Exception {
        // Wi-Fi counts as online, so the network check lets the fetch through.
        network(NetworkCapabilities.TRANSPORT_WIFI);
        FacebookActivity facebook = Robolectric.buildActivity(FacebookActivity.class).setup().get();
        WebView webView = facebook.webView;
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertEquals("https://www.facebook.com/watch", shadowOf(webView).getLastLoadedUrl());
        // Firing the page-finished callbacks for the start page is what makes the screen evaluate
        // its script.
        shadowOf(webView).performSuccessfulPageLoadClientCallbacks();
        webView.loadUrl(base + "videos/clip");
        ShadowLooper.idleMainLooper();
        // The injected script reports the video link it finds through the bridge's copyVideoUrl.
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("AndroidApp.copyVideoUrl(videoUrl)"));
        // The page's part: on the page's script thread, the button on a video page hands the page link to the bridge.
        VideoJsBridge bridge = (VideoJsBridge) shadowOf(webView).getJavascriptInterface("AndroidApp");
        // Called on its own thread, as a page would call a JavaScript interface, and joined so the
        // bridge has taken the link before the wait starts.
        Thread script = new Thread(() -> bridge.copyVideoUrl(base + "videos/clip"));
        script.start();
        script.join();
        // The sheet shows only after the background fetch posts its result back.
        await(() -> ShadowDialog.getLatestDialog() instanceof VideoFormatsDialog);
        VideoFormatsDialog sheet = (VideoFormatsDialog) ShadowDialog.getLatestDialog();
        RecyclerView grid = (RecyclerView) sheet.binding.formatsList;
        // The sheet's list gets no layout pass here, so it is measured and laid out by hand;
        // findViewHolderForAdapterPosition needs laid-out children.
        grid.measure(1000, 1000);
        grid.layout(0, 0, 1000, 1000);
        // The local page offers exactly one format.
        assertEquals(1, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The row is chosen before download is pressed, and the sheet dismisses itself.
        sheet.binding.downloadButton.performClick();
        assertFalse(sheet.isShowing());
        // Kind 28: the helper's download hands the video to the manager and announces it.
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Starting download", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString());
        // The manager's first entry is the page's media file, not the page link that was fetched.
        assertEquals(base + "media/clip.mp4", AppStatics.downloadManager().getDownloads().getValue().get(0).getUrl());
    }

    @Test
    public void linkWithNoFormatLeftStillOpensTheSheet() throws Exception {
        network(NetworkCapabilities.TRANSPORT_WIFI);
        FacebookActivity facebook = Robolectric.buildActivity(FacebookActivity.class).setup().get();
        // An "fb" link takes the Facebook parser, which keeps none of this page's formats.
        new ZalteLixHelper(facebook, facebook).fetchUrl(base + "videos/fbclip");
        await(() -> ShadowDialog.getLatestDialog() instanceof VideoFormatsDialog);
        // A result with no formats still opens the sheet, with an empty list, rather than an
        // error.
        assertEquals(0, ((RecyclerView) ((VideoFormatsDialog) ShadowDialog.getLatestDialog()).binding.formatsList).getAdapter().getItemCount());
    }

    @Test
    public void deadLinkIsReported() throws Exception {
        network(NetworkCapabilities.TRANSPORT_WIFI);
        FacebookActivity facebook = Robolectric.buildActivity(FacebookActivity.class).setup().get();
        // Nothing is expected to listen on port 1 of the loopback, so the fetch fails and the
        // error returns as a toast starting with "Error: ".
        new ZalteLixHelper(facebook, facebook).fetchUrl("https://127.0.0.1:1/videos/clip");
        await(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error: "));
    }

    @Test
    public void leavingWhileFormatsLoadOpensNoSheet() throws Exception {
        network(NetworkCapabilities.TRANSPORT_WIFI);
        ActivityController<FacebookActivity> controller = Robolectric.buildActivity(FacebookActivity.class).setup();
        // The fetch is started, then the activity is torn down while it is still in flight.
        new ZalteLixHelper(controller.get(), controller.get()).fetchUrl(base + "videos/left");
        ShadowLooper.idleMainLooper();
        controller.pause().stop().destroy();
        // A cached entry for the link shows the fetch has finished.
        await(() -> VideoInfoFetcher.formatCache.containsKey(base + "videos/left"));
        // Gives the fetch thread time to post its result after caching it; the idle that follows
        // runs that post, and no sheet may appear for the destroyed activity.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void bridgeToastAndBackWalksHistoryThenCloses() {
        FacebookActivity facebook = Robolectric.buildActivity(FacebookActivity.class).setup().get();
        ((VideoJsBridge) shadowOf(facebook.webView).getJavascriptInterface("AndroidApp")).showToast("Could not find video URL");
        assertEquals("Could not find video URL", ShadowToast.getTextOfLatestToast());
        shadowOf(facebook.webView).setCanGoBack(true);
        // With history, back calls goBack once and keeps the activity open.
        facebook.onBackPressed();
        assertEquals(1, shadowOf(facebook.webView).getGoBackInvocations());
        assertFalse(facebook.isFinishing());
        shadowOf(facebook.webView).setCanGoBack(false);
        // Without history, back finishes the activity.
        facebook.onBackPressed();
        assertTrue(facebook.isFinishing());
    }

    @Test
    public void fetchChecksBlockedSitesHttpsAndNetwork() {
        FacebookActivity facebook = Robolectric.buildActivity(FacebookActivity.class).setup().get();
        VideoJsBridge bridge = (VideoJsBridge) shadowOf(facebook.webView).getJavascriptInterface("AndroidApp");
        // A listed site anywhere in the link, any case, is refused before anything else.
        bridge.copyVideoUrl("http://m.XVideos.com/watch?v=1");
        assertTrue(dialogMessage().startsWith("The URL you entered is not supported"));
        // A blocked site gets only the dialog, not a toast.
        assertNull(ShadowToast.getLatestToast());
        ShadowDialog.getLatestDialog().dismiss();
        // A plain http link gets the https-only dialog and also a toast.
        bridge.copyVideoUrl(base.replace("https", "http") + "videos/clip");
        assertTrue(dialogMessage().startsWith("For security reasons, only HTTPS URLs are allowed."));
        assertEquals("Please enter a valid URL", ShadowToast.getTextOfLatestToast());
        ShadowDialog.getLatestDialog().dismiss();
        // Text that is not a link raises no dialog, but it adds the second toast counted below.
        bridge.copyVideoUrl("not a link");
        assertNull(dialogMessage());
        assertEquals(2, ShadowToast.shownToastCount());
        // Only Wi-Fi and cellular count as online.
        network(NetworkCapabilities.TRANSPORT_ETHERNET);
        // With Ethernet only, the network toast comes before any fetch, and idling confirms that
        // no dialog follows.
        bridge.copyVideoUrl(base + "videos/clip");
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();
        assertNull(dialogMessage());
    }
}
