/*
 * Exercises the downloads manager screen under Robolectric against the real download manager and a
 * throwaway local HTTP server. setUp points external storage at the folder above the public
 * Downloads directory, clears FileProvider's cached roots, and destroys the process-wide manager
 * so each test starts fresh; tearDown destroys it again and stops the server. Two server paths
 * drive the flows: /slow streams 4 MB in timed chunks so a download stays running, and /flaky
 * fails its first request and then serves three bytes. The screen has a Completed page at position
 * 0 and a Downloading page at position 1. The helpers reach each page's list and its rows'
 * bindings, while the adapter and diff tests drive those classes directly.
 */
package video.mate.downloader.videomate.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.core.content.FileProvider;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.binding.ItemBinding;
import app.ui.downloads.CompletedHolder;
import app.ui.downloads.DownloadDiffCallback;
import app.ui.downloads.DownloadListAdapter;
import app.ui.downloads.DownloadViewHolder;
import com.bumptech.glide.AppStatics;
import com.sun.net.httpserver.HttpServer;
import downloads.CompletedDownloadsFragment;
import java.io.File;
import java.lang.reflect.Field;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import kotlin.Unit;
import media.MediaFile;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import video.mate.downloader.R;
import video.mate.downloader.Wait;
import video.mate.downloader.videomate.downloads.downloader.DownloadError;
import video.mate.downloader.videomate.downloads.downloader.DownloadProgress;
import video.mate.downloader.videomate.downloads.downloader.DownloadRequest;
import video.mate.downloader.videomate.downloads.downloader.DownloadState;
import video.mate.downloader.videomate.downloads.downloader.DownloadType;
import video.mate.downloader.videomate.downloads.downloader.FetchDownloadItem;
import views.TaskQueue;

@RunWith(RobolectricTestRunner.class)
public class DownloadsScreenTest {
    /**
     * JUnit makes a new instance for each test, so the count restarts and the first /flaky request
     * of every test gets the 500.
     */
    private final AtomicInteger flakyCalls = new AtomicInteger();
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // FileProvider's external-path root is the storage that holds the public Downloads folder;
        // its roots are cached per authority, and each test has its own storage
        ShadowEnvironment.setExternalStorageDirectory(AppStatics.downloadDir().getParentFile().getParentFile().toPath());
        // sCache is private, so it is reached by reflection. Without clearing it, a root computed
        // for an earlier test's storage would be reused.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // The manager is a process-wide singleton: each test gets one on its own Application
        AppStatics.downloadManager().destroy();
        // Port 0 takes any free port, and url() reads it back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // 4 MB sent slowly, so the download stays running while the test looks at it
        server.createContext("/slow", exchange -> {
            // 4 << 20 = 4 194 304 bytes are declared, matching 64 writes of 64 << 10 = 65 536
            // bytes. With a 100 ms sleep after each write, the body takes about 6.4 s.
            exchange.sendResponseHeaders(200, 4 << 20);
            try (OutputStream out = exchange.getResponseBody()) {
                for (int i = 0; i < 64; i++) {
                    out.write(new byte[64 << 10]);
                    out.flush();
                    Thread.sleep(100);
                }
            } catch (Exception ignored) {
                // the client went away (paused or cancelled)
            }
        });
        // fails once with 500, then serves 3 bytes
        server.createContext("/flaky", exchange -> {
            // getAndIncrement returns 0 only on the first request, so only that request fails.
            boolean fail = flakyCalls.getAndIncrement() == 0;
            // A length of -1 sends the 500 with no body; the 200 declares exactly the 3 bytes of
            // abc.
            exchange.sendResponseHeaders(fail ? 500 : 200, fail ? -1 : 3);
            if (!fail) exchange.getResponseBody().write("abc".getBytes());
            exchange.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        // Destroyed again so that no manager or running download outlives the test.
        AppStatics.downloadManager().destroy();
        server.stop(0);
    }

    private String url(String path) {
        // Plain http on the port picked at start.
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each wait polls for up to 7 500 ms.
        Wait.until(7_500, "condition", condition);
    }

    /** Starts a download the way the conflict dialog's "Download" does: under a free name. */
    private static void startDownload(String url, String name) {
        // Goes through the conflict dialog's path, which saves under a free name. The tests below
        // see clip.mp4 stored as clip (1).mp4 and page.txt as page (1).txt.
        AppStatics.downloadManager().onConflictDialogDownloadClicked(new DownloadRequest("r", url, null, new File(AppStatics.downloadDir(), name).getAbsolutePath(),
                name, "best", Collections.emptyMap(), "mp4", 5, 5, 5, false, Collections.emptyList(), 0, true,
                Collections.emptyList(), null));
    }

    private static DownloadsManagerActivity openScreen() {
        return Robolectric.buildActivity(DownloadsManagerActivity.class).setup().get();
    }

    private static RecyclerView page(DownloadsManagerActivity activity, int position) {
        // Idling first lets the pager attach the page's fragment, which is found by the tag f
        // followed by the position.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentByTag("f" + position).requireView()
                .findViewById(R.id.downloadsRecyclerView);
    }

    private static TaskQueue activeRow(RecyclerView rows) {
        // Reads only the first child; the downloading tests keep a single row.
        return ((DownloadViewHolder) rows.getChildViewHolder(rows.getChildAt(0))).binding;
    }

    private static ItemBinding completedRow(RecyclerView rows, int i) {
        return ((CompletedHolder) rows.getChildViewHolder(rows.getChildAt(i))).binding;
    }

    private static void clickDialogButton(int which) {
        // button1 is the dialog's positive button and button2 its negative one; idling afterwards
        // runs what the click posted.
        ShadowDialog.getLatestDialog().findViewById(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static File file(String name, long modified) throws Exception {
        File f = new File(AppStatics.downloadDir(), name);
        // 2048 bytes shows as 2.0 KB, and the modified time decides the row's place in the
        // Completed list.
        Files.write(f.toPath(), new byte[2048]);
        f.setLastModified(modified);
        return f;
    }

    @Test
    public void tabsFabAndInsets() {
        DownloadsManagerActivity activity = openScreen();
        assertEquals("Completed", activity.binding.tabLayout.getTabAt(0).getText());
        assertEquals("Downloading", activity.binding.tabLayout.getTabAt(1).getText());
        // The fab toggles between the pages: Completed to Downloading, then back.
        activity.binding.fab.performClick();
        assertEquals(1, activity.binding.viewPager.getCurrentItem());
        activity.binding.fab.performClick();
        assertEquals(0, activity.binding.viewPager.getCurrentItem());
        // With insets of 24 top and 48 bottom, the app bar takes the top as padding, the pager
        // takes the bottom as padding, and the fab adds the bottom to its base margin.
        ViewCompat.dispatchApplyWindowInsets(activity.binding.root, new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(0, 24, 0, 48)).build());
        assertEquals(24, activity.binding.appBar.getPaddingTop());
        assertEquals(48, activity.binding.viewPager.getPaddingBottom());
        int margin = activity.getResources().getDimensionPixelSize(R.dimen.fab_margin_bottom);
        assertEquals(margin + 48, ((ViewGroup.MarginLayoutParams) activity.binding.fab.getLayoutParams()).bottomMargin);
    }

    @Test
    public void downloadingRowPausesResumesAndCancels() throws Exception {
        // Started before the screen opens, so the row already exists when Downloading is shown.
        startDownload(url("/slow"), "clip.mp4");
        DownloadsManagerActivity activity = openScreen();
        activity.binding.fab.performClick();
        RecyclerView rows = page(activity, 1);
        // A percentage in the text means bytes are arriving.
        waitFor(() -> rows.getChildCount() == 1 && activeRow(rows).progressText.getText().toString().contains("%"));
        assertEquals("clip (1).mp4", activeRow(rows).fileNameText.getText().toString());
        activeRow(rows).pauseResumeButton.performClick();
        waitFor(() -> "Paused".contentEquals(activeRow(rows).progressText.getText()));
        activeRow(rows).pauseResumeButton.performClick();
        waitFor(() -> activeRow(rows).progressText.getText().toString().contains("%"));
        activeRow(rows).cancelButton.performClick();
        // Confirms the cancel; the row goes away and the partial file is not left on disk.
        clickDialogButton(android.R.id.button1);
        waitFor(() -> rows.getAdapter().getItemCount() == 0);
        assertFalse(new File(AppStatics.downloadDir(), "clip (1).mp4").exists());
    }

    @Test
    public void completedRowDeletesItsFileAfterAsking() throws Exception {
        File song = file("song.mp3", 1_000_000L);
        DownloadsManagerActivity activity = openScreen();
        RecyclerView rows = page(activity, 0);
        waitFor(() -> rows.getChildCount() == 1);
        assertEquals("song.mp3", completedRow(rows, 0).fileNameText.getText().toString());
        assertEquals("2.0 KB", completedRow(rows, 0).fileSizeText.getText().toString());
        completedRow(rows, 0).deleteButton.performClick();
        clickDialogButton(android.R.id.button1);
        CompletedDownloadsFragment fragment = (CompletedDownloadsFragment) activity.getSupportFragmentManager().findFragmentByTag("f0");
        // The empty view shows once the last row is gone.
        waitFor(() -> fragment.binding.empty.getVisibility() == View.VISIBLE && rows.getAdapter().getItemCount() == 0);
        assertFalse(song.exists());
    }

    @Test
    public void failedDownloadRetriesAndLandsInCompleted() throws Exception {
        DownloadsManagerActivity activity = openScreen();
        // Both pages are attached before the download starts, so the failing row appears live.
        RecyclerView done = page(activity, 0);
        activity.binding.fab.performClick();
        RecyclerView rows = page(activity, 1);
        startDownload(url("/flaky"), "page.txt");
        // The first 500 fails the download: retry shows, pause hides, and the text takes the error
        // color.
        waitFor(() -> rows.getChildCount() == 1 && activeRow(rows).retryButton.getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, activeRow(rows).pauseResumeButton.getVisibility());
        assertEquals(activity.getColor(R.color.error_color), activeRow(rows).progressText.getCurrentTextColor());
        // Retry hits /flaky a second time and succeeds, so the row leaves Downloading and the file
        // lands in Completed.
        activeRow(rows).retryButton.performClick();
        waitFor(() -> rows.getAdapter().getItemCount() == 0 && done.getAdapter().getItemCount() == 1);
        activity.binding.fab.performClick();
        // Back on Completed, so its row gets laid out.
        waitFor(() -> done.getChildCount() == 1);
        assertEquals("page (1).txt", completedRow(done, 0).fileNameText.getText().toString());
    }

    @Test
    public void diffCallbacksTellRowsApartByIdAndFilesByContent() throws Exception {
        // With 0, the callback compares download items; with 1 it compares media files, as the two
        // halves show.
        DownloadDiffCallback downloads = new DownloadDiffCallback(0);
        FetchDownloadItem queued = item("7", DownloadState.Queued.INSTANCE);
        FetchDownloadItem running = item("7", DownloadState.Downloading.INSTANCE);
        // The same id makes the same item, while a changed state makes new content; a different id
        // is a different item.
        assertTrue(downloads.areItemsTheSame(queued, running));
        assertFalse(downloads.areContentsTheSame(queued, running));
        assertFalse(downloads.areItemsTheSame(queued, item("8", DownloadState.Queued.INSTANCE)));
        DownloadDiffCallback files = new DownloadDiffCallback(1);
        File f = file("a.mp4", 1_000_000L);
        MediaFile before = new MediaFile(f.getPath());
        // Two MediaFiles for an unchanged file are the same item. Rewriting it as 10 bytes makes a
        // fresh one differ from the one taken before.
        assertTrue(files.areItemsTheSame(before, new MediaFile(f.getPath())));
        Files.write(f.toPath(), new byte[10]);
        assertFalse(files.areItemsTheSame(before, new MediaFile(f.getPath())));
    }

    @Test
    public void completedListIsNewestFirstWithoutFoldersOrPartsAndProbesVideos() throws Exception {
        File video = file("old.mp4", 1_000_000L);
        // new.pdf has a later modified time than old.mp4, so it comes first.
        file("new.pdf", 3_000_000L);
        file("new.video", 4_000_000L);
        file("new.audio", 4_000_000L);
        // The folder and the .video and .audio files get no row, leaving two rows.
        new File(AppStatics.downloadDir(), "folder").mkdir();
        // The retriever shadow returns this metadata: 65 000 ms shows as 1:05, and a height of 720
        // shows as 720p.
        ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");
        ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "720");
        DownloadsManagerActivity activity = openScreen();
        RecyclerView rows = page(activity, 0);
        // The duration appears only after the video is probed, so the wait covers it as well as
        // the row count.
        waitFor(() -> rows.getChildCount() == 2 && "1:05".contentEquals(completedRow(rows, 1).videoDurationText.getText()));
        assertEquals("new.pdf", completedRow(rows, 0).fileNameText.getText().toString());
        // The pdf row hides its duration.
        assertEquals(View.GONE, completedRow(rows, 0).videoDurationText.getVisibility());
        assertEquals("old.mp4", completedRow(rows, 1).fileNameText.getText().toString());
        assertEquals("720p", completedRow(rows, 1).videoResolutionText.getText().toString());
    }

    @Test
    public void tapOpensPlayerOrViewerAndShareSendsContentUri() throws Exception {
        File video = file("clip.mp4", 2_000_000L);
        // clip.mp4 (modified at 2 000 000) is newer than doc.pdf (1 000 000), so it is row 0.
        file("doc.pdf", 1_000_000L);
        DownloadsManagerActivity activity = openScreen();
        RecyclerView rows = page(activity, 0);
        waitFor(() -> rows.getChildCount() == 2);
        // A video opens the in-app player with its path.
        completedRow(rows, 0).thumbnailView.performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(video.getAbsolutePath(), player.getStringExtra("media_path"));
        // A pdf opens through a view intent on a content: URI with a read grant.
        completedRow(rows, 1).thumbnailView.performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("content", viewer.getData().getScheme());
        assertEquals("application/pdf", viewer.getType());
        assertTrue((viewer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        completedRow(rows, 1).shareButton.performClick();
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", share.getType());
        // The shared stream's authority is the app package plus .provider.
        assertEquals(R.class.getPackage().getName() + ".provider", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
        // With the file deleted under the shown row, the tap starts nothing and shows a toast
        // instead.
        video.delete();
        completedRow(rows, 0).thumbnailView.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("File not available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rowFollowsItsStateAndCancelAsksFirst() {
        DownloadsManagerActivity activity = openScreen();
        List<String> calls = new ArrayList<>();
        // Each callback logs its call and returns Unit, as the Kotlin function types expect.
        DownloadListAdapter adapter = new DownloadListAdapter(id -> record(calls, "pause " + id),
                id -> record(calls, "resume " + id), id -> record(calls, "cancel " + id), id -> record(calls, "retry " + id));
        // One holder is rebound to each position in turn.
        DownloadViewHolder holder = (DownloadViewHolder) adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        TaskQueue row = holder.binding;
        adapter.differ.submitList(Arrays.asList(item("1", DownloadState.Downloading.INSTANCE), item("2", DownloadState.Paused.INSTANCE),
                item("3", new DownloadState.Failed(DownloadError.UnknownError.INSTANCE))));
        adapter.onBindViewHolder(holder, 0);
        // From item(): 1 MB of 4 MB at 25%, then 512 KB/s with 6000 shown as 0:06.
        assertEquals("1.0 MB / 4.0 MB (25%)", row.progressText.getText().toString());
        assertEquals("512.0 KB/s  •  0:06", row.speedText.getText().toString());
        assertEquals(activity.getColor(R.color.downloading_color), row.progressText.getCurrentTextColor());
        // On the downloading row the button pauses; on the paused row the same button resumes.
        row.pauseResumeButton.performClick();
        adapter.onBindViewHolder(holder, 1);
        assertEquals("Paused", row.progressText.getText().toString());
        assertEquals(activity.getColor(R.color.paused_color), row.progressText.getCurrentTextColor());
        row.pauseResumeButton.performClick();
        adapter.onBindViewHolder(holder, 2);
        assertEquals(View.VISIBLE, row.retryButton.getVisibility());
        row.retryButton.performClick();
        // The first cancel is declined with button2 and records nothing. The second is confirmed
        // with button1, so only cancel 3 is logged.
        row.cancelButton.performClick();
        clickDialogButton(android.R.id.button2);
        row.cancelButton.performClick();
        clickDialogButton(android.R.id.button1);
        assertEquals(Arrays.asList("pause 1", "resume 2", "retry 3", "cancel 3"), calls);
    }

    @Test
    public void recycledRowWithoutThumbnailShowsThePlaceholder() throws Exception {
        DownloadsManagerActivity activity = openScreen();
        // Callbacks do nothing; only the thumbnail is under test.
        DownloadListAdapter adapter = new DownloadListAdapter(id -> Unit.INSTANCE, id -> Unit.INSTANCE, id -> Unit.INSTANCE, id -> Unit.INSTANCE);
        DownloadViewHolder holder = (DownloadViewHolder) adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        FetchDownloadItem plain = item("2", DownloadState.Queued.INSTANCE);
        // Item 1's thumbnail URL has no handler on the server, so its load ends in ic_error. Item
        // 2 has no thumbnail.
        adapter.differ.submitList(Arrays.asList(new FetchDownloadItem("1", "file1", url("/none.jpg"), plain.getUrl(), 0,
                plain.getProgress(), DownloadType.SIMPLE, null), plain));
        adapter.onBindViewHolder(holder, 0);
        waitFor(() -> shadowOf(holder.binding.thumbnailImage.getDrawable()).getCreatedFromResId() == R.drawable.ic_error);
        // Rebinding the same holder to item 2 must replace the error image with the placeholder,
        // not keep it.
        adapter.onBindViewHolder(holder, 1);
        assertEquals(R.drawable.ic_file_placeholder, shadowOf(holder.binding.thumbnailImage.getDrawable()).getCreatedFromResId());
    }

    private static Unit record(List<String> calls, String call) {
        calls.add(call);
        return Unit.INSTANCE;
    }

    private static FetchDownloadItem item(String id, DownloadState state) {
        // Progress is fixed: 1 << 20 = 1 048 576 of 4 << 20 bytes at 25%, 512 << 10 bytes/s and
        // 6000; only the id and state vary.
        return new FetchDownloadItem(id, "file" + id, null, "http://127.0.0.1/" + id, 0,
                new DownloadProgress(id, 1 << 20, 4 << 20, 25, 512 << 10, 6000, state), DownloadType.SIMPLE, null);
    }
}
