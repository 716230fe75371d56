/*
 * Tests for the download manager, run under Robolectric against a small HTTP server on the
 * loopback interface that serves byte arrays from an in-memory map. Class setup generates a
 * one-second video and an audio clip with ffmpeg and starts the server. Before each test, shared
 * server state is reset, the network is marked online and a new manager is created. Each test
 * starts downloads through the manager's suspend entry point, then polls the manager's download
 * list until a row reaches the expected state. Files, the merge store and the active-URL set are
 * then checked directly.
 */
package video.mate.downloader.videomate.downloads.downloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.bumptech.glide.AppStatics;
import com.sun.net.httpserver.HttpServer;
import androidx.work.Configuration;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import com.tonyodev.fetch2.Error;
import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.future.FutureKt;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.util.ReflectionHelpers;
import video.mate.downloader.R;
import video.mate.downloader.Wait;

/** The download engine against files served on 127.0.0.1; merge media made with Debian's ffmpeg. */
@RunWith(RobolectricTestRunner.class)
public class DownloadEngineTest {
    /** Served by name; names starting with "slow" trickle out (about 2 s for 160 KB). */
    private static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();
    /**
     * Read by the server's pool threads and set by the test thread, hence volatile; while true,
     * every response is cut off mid-body.
     */
    private static volatile boolean broken;
    /**
     * Root URL of the server with its assigned port; only valid after serveAndMakeMedia has
     * started the server.
     */
    private static String base;
    /**
     * Temporary folder that is also ffmpeg's working directory, so the generated media can be
     * named by bare file name.
     */
    private static File media;
    /**
     * 160 << 10 = 163840 bytes. Served in 8192-byte chunks with a 100 ms pause after each, that is
     * 20 chunks and about 2 s for the slow files.
     */
    private static final byte[] DATA = new byte[160 << 10];
    private FetchDownloadManager manager;
    private Application app;

    @BeforeClass
    public static void serveAndMakeMedia() throws Exception {
        // Each byte is computed from its index, so a dropped, repeated or misplaced chunk shows up
        // in the final array comparison.
        for (int i = 0; i < DATA.length; i++) DATA[i] = (byte) (i * 7 % 251);
        media = Files.createTempDirectory("engine-media").toFile();
        ffmpeg("-f", "lavfi", "-i", "testsrc=size=32x24:rate=5", "-t", "1", "-c:v", "mpeg4", "v.mp4");
        ffmpeg("-f", "lavfi", "-i", "sine=duration=1", "-c:a", "aac", "a.m4a");
        FILES.put("v.mp4", Files.readAllBytes(new File(media, "v.mp4").toPath()));
        FILES.put("a.m4a", Files.readAllBytes(new File(media, "a.m4a").toPath()));
        // Port 0 lets the system pick a free port, which is read back into base after start.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A cached pool lets two or more slow responses stream at once, as merge jobs fetch video
        // and audio in parallel.
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring(1);
            // Any path starting with "slow" (slow-v, slow-a, slow-n and so on) serves the shared
            // slow body, so parallel parts get distinct URLs for the same bytes.
            byte[] body = FILES.get(name.startsWith("slow") ? "slow" : name);
            if (body == null) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            String range = exchange.getRequestHeaders().getFirst("Range");
            // Non-digits are stripped, so an open-ended header such as "bytes=16384-" yields
            // 16384; no Range header means a full response.
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
            // Example: from 16384 on the 163840-byte body gives "bytes 16384-163839/163840" and a
            // 147456-byte partial response with status 206.
            if (from > 0) exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (body.length - 1) + "/" + body.length);
            exchange.sendResponseHeaders(from > 0 ? 206 : 200, body.length - from);
            try (OutputStream out = exchange.getResponseBody()) {
                for (int i = from; i < body.length; i += 8192) {
                    // Checked before each chunk, so setting broken ends a running transfer within
                    // one chunk with a truncated body.
                    if (broken) throw new java.io.IOException("connection dropped");
                    out.write(body, i, Math.min(8192, body.length - i));
                    out.flush();
                    if (name.startsWith("slow")) Thread.sleep(100);
                }
            } catch (Exception gone) {
                // Any failure, including the dropped-connection exception and a client hang-up,
                // just closes the exchange so the handler thread is freed.
                exchange.close();
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private static void ffmpeg(String... args) throws Exception {
        // "-y" lets the files be overwritten and "-v error" keeps the test log quiet.
        List<String> command = new ArrayList<>(List.of("/usr/bin/ffmpeg", "-v", "error", "-y"));
        command.addAll(List.of(args));
        // A non-zero exit, for example when ffmpeg cannot produce the file, fails class setup so
        // no test runs on missing media.
        assertEquals(0, new ProcessBuilder(command).directory(media).inheritIO().start().waitFor());
    }

    @Before
    public void freshManager() {
        // Restored before every test because one test swaps the slow body for 10 bytes.
        FILES.put("slow", DATA);
        // Clears a cut-off left by a test that failed while the connection was broken.
        broken = false;
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        online(true);
        // The manifest's InitializationProvider starts WorkManager on a device; Robolectric runs no providers
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, new Configuration.Builder().build());
        // The manager is a process-wide singleton: each test gets one on its own Application
        AppStatics.downloadManager().destroy();
        // Every test uses this field; tests that simulate a restart replace it, and stop destroys
        // whichever manager is current.
        manager = AppStatics.downloadManager();
    }

    @After
    public void stop() {
        manager.destroy();
    }

    private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // Polls up to 30 seconds; what names the condition so a timeout says which step stalled.
        Wait.until(30_000, what, condition);
    }

    private static DownloadRequest request(String name, String url, String audioUrl) {
        // Destination is the named file in the app's download folder. The title is the name with
        // everything from the first dot removed, so "a.bin" gives "a". A merge job is flagged
        // exactly when an audio URL is given.
        File dest = new File(AppStatics.downloadDir(), name);
        return new DownloadRequest(name, url, audioUrl, dest.getPath(), name.replaceAll("\\..*", ""), "best",
                Collections.emptyMap(), "mp4", 5, 5, 5, audioUrl != null, Collections.emptyList(), 0, true,
                Collections.emptyList(), null);
    }

    /** download(request) as the app calls it, off the main thread: the id, or the failure. */
    private Object download(DownloadRequest request) throws Exception {
        // The suspend download method is located by its name prefix and called reflectively, with
        // the continuation as its final argument as a suspend function takes it on the JVM.
        Method suspend = Arrays.stream(FetchDownloadManager.class.getMethods())
                .filter(m -> m.getName().startsWith("download-")).findFirst().get();
        // Runs the call as a coroutine on the IO dispatcher and exposes it as a future, so the
        // test thread can poll and then read the outcome.
        CompletableFuture<Object> call = FutureKt.future(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> {
                    try {
                        return suspend.invoke(manager, request, continuation);
                    } catch (ReflectiveOperationException e) {
                        throw new RuntimeException(e);
                    }
                });
        waitFor("download call", call::isDone);
        Object result;
        try {
            result = call.get();
        } catch (ExecutionException failure) {
            // A thrown exception comes back as the cause of the ExecutionException and is returned
            // as the result, so callers read failures from the return value.
            return failure.getCause();
        }
        // A Result that crossed a suspension comes boxed
        if (result instanceof kotlin.Result) result = kotlin.Result.class.getMethod("unbox-impl").invoke(result);
        // After unboxing, a failed Result yields its exception and a successful one its value, the
        // download id.
        return result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : result;
    }

    private FetchDownloadItem row(Object id) {
        // Reads the current value of the downloads flow each time it is called; null once the row
        // has been removed, for example after cancel.
        return manager.getDownloads().getValue().stream().filter(r -> r.getDownloadId().equals(id)).findFirst().orElse(null);
    }

    private DownloadState state(Object id) {
        FetchDownloadItem row = row(id);
        // Null when the row is absent, which state comparisons in the tests treat as not matching.
        return row == null ? null : row.getProgress().getState();
    }

    private void online(boolean internet) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Going offline both marks the default network inactive and replaces its capabilities with
        // a set that lacks INTERNET, so either kind of check sees no connection.
        shadowOf(cm).setDefaultNetworkActive(internet);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        if (internet) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    private static boolean hasVideoAndAudio(File file) throws Exception {
        // With csv=p=0, ffprobe prints one codec_type per stream, such as "video" and "audio" on
        // separate lines.
        Process probe = new ProcessBuilder("/usr/bin/ffprobe", "-v", "error", "-show_entries", "stream=codec_type",
                "-of", "csv=p=0", file.getPath()).start();
        // Output is read fully before waitFor, so a full pipe cannot block the probe process.
        String streams = new String(probe.getInputStream().readAllBytes());
        return probe.waitFor() == 0 && streams.contains("video") && streams.contains("audio");
    }

    @Test
    public void downloadShowsProgressAndLandsFile() throws Exception {
        DownloadRequest request = request("a.bin", base + "slow", null);
        Object id = download(request);
        // The roughly 2 s slow body leaves a window to observe a row mid-transfer with a measured
        // speed.
        waitFor("progress", () -> state(id) == DownloadState.Downloading.INSTANCE && row(id).getProgress().getSpeed() > 0);
        DownloadProgress progress = row(id).getProgress();
        assertTrue(progress.getPercentage() > 0 && progress.getPercentage() < 100);
        assertTrue(progress.getEta() > 0);
        // Total bytes come from the 200 response's length, 163840.
        assertEquals(DATA.length, progress.getTotalBytes());
        assertEquals("a", row(id).getFileName());
        waitFor("completed", () -> state(id) == DownloadState.Completed.INSTANCE);
        assertEquals(100, row(id).getProgress().getPercentage());
        assertArrayEquals(DATA, Files.readAllBytes(new File(request.getDestinationPath()).toPath()));
    }

    @Test
    public void downloadRefusesLockedUrlAndAsksBeforeOverwriting() throws Exception {
        Object id = download(request("a.bin", base + "slow", null));
        // Same URL under a different name: the URL lock rejects it, and download returns the
        // thrown exception.
        Object again = download(request("b.bin", base + "slow", null));
        assertEquals("This URL is already in the download queue.", ((Exception) again).getMessage());
        waitFor("completed", () -> state(id) == DownloadState.Completed.INSTANCE);
        // The lock is released with the finished download; now the existing file stops it
        CompletableFuture<Object> event = FutureKt.future(GlobalScope.INSTANCE, Dispatchers.getUnconfined(),
                CoroutineStart.DEFAULT, (scope, continuation) -> FlowKt.first(manager.getUiEvents(), continuation));
        // A 10-byte body means any overwrite would be visible in the final comparison.
        FILES.put("slow", new byte[10]);
        DownloadRequest same = request("a.bin", base + "slow", null);
        assertEquals("File exists", ((Exception) download(same)).getMessage());
        waitFor("conflict event", event::isDone);
        assertEquals(new UiEvent.ShowFileConflictDialog("a.bin", same, same.getDestinationPath()), event.get());
        // Gives any stray transfer time to touch the file before checking that the first
        // download's bytes are intact.
        Thread.sleep(300);
        assertArrayEquals(DATA, Files.readAllBytes(new File(same.getDestinationPath()).toPath()));
    }

    @Test
    public void pauseResumeCancelActOnBothPartsOfMergeJob() throws Exception {
        Object id = download(request("m.mp4", base + "slow-v", base + "slow-a"));
        // Merge parts sit next to the destination with the extension replaced by .video and
        // .audio.
        File video = new File(AppStatics.downloadDir(), "m.video");
        File audio = new File(AppStatics.downloadDir(), "m.audio");
        waitFor("both parts running", () -> state(id) == DownloadState.Downloading.INSTANCE && video.length() > 0 && audio.length() > 0);
        manager.pause((String) id);
        waitFor("paused", () -> state(id) == DownloadState.Paused.INSTANCE);
        long[] at = {video.length(), audio.length()};
        // 400 ms spans about four slow chunks, so a part still running while paused would have
        // grown.
        Thread.sleep(400);
        assertArrayEquals(at, new long[] {video.length(), audio.length()});
        manager.resume((String) id);
        waitFor("both parts resumed", () -> state(id) == DownloadState.Downloading.INSTANCE && video.length() > at[0] && audio.length() > at[1]);
        manager.cancel((String) id);
        // Cancel must remove the row and both part files; the merge entry and the URL lock are
        // checked below.
        waitFor("row gone", () -> row(id) == null && !video.exists() && !audio.exists());
        assertNull(manager.getMergeStore().get((String) id));
        assertFalse(manager.getActiveUrlSet().contains(base + "slow-v"));
    }

    @Test
    public void failedDownloadsShowServerErrorAndRetryCompletesThem() throws Exception {
        // Removing the entry makes the server answer 404, which the row must show as a server
        // error carrying that status.
        FILES.remove("late.bin");
        Object plain = download(request("late.bin", base + "late.bin", null));
        waitFor("failed", () -> new DownloadState.Failed(new DownloadError.ServerError(404)).equals(state(plain)));
        FILES.put("late.bin", DATA);
        manager.retry((String) plain);
        waitFor("retried", () -> state(plain) == DownloadState.Completed.INSTANCE);
        assertArrayEquals(DATA, Files.readAllBytes(new File(AppStatics.downloadDir(), "late.bin").toPath()));
        // A merge job whose video part fails
        FILES.remove("late.mp4");
        Object id = download(request("r.mp4", base + "late.mp4", base + "a.m4a"));
        waitFor("failed", () -> new DownloadState.Failed(new DownloadError.ServerError(404)).equals(state(id)));
        FILES.put("late.mp4", FILES.get("v.mp4"));
        manager.retry((String) id);
        waitFor("merged", () -> state(id) == DownloadState.Completed.INSTANCE);
        assertTrue(hasVideoAndAudio(new File(AppStatics.downloadDir(), "r.mp4")));
    }

    @Test
    public void failedAudioPartFailsMergeRowUntilRetry() throws Exception {
        FILES.remove("late.m4a");
        Object id = download(request("q.mp4", base + "v.mp4", base + "late.m4a"));
        // Also waits until the store records the video part as done, so the retry starts from a
        // job where only the audio part failed.
        waitFor("failed", () -> new DownloadState.Failed(new DownloadError.ServerError(404)).equals(state(id))
                && manager.getMergeStore().get((String) id).isVideoDone());
        FILES.put("late.m4a", FILES.get("a.m4a"));
        manager.retry((String) id);
        waitFor("merged", () -> state(id) == DownloadState.Completed.INSTANCE);
        assertTrue(hasVideoAndAudio(new File(AppStatics.downloadDir(), "q.mp4")));
    }

    @Test
    public void mergeJobFetchesBothPartsAndMergesWithFfmpeg() throws Exception {
        Object id = download(request("clip.mp4", base + "v.mp4", base + "a.m4a"));
        // A merge job's id is the requested name.
        assertEquals("clip.mp4", id);
        waitFor("merged", () -> state(id) == DownloadState.Completed.INSTANCE);
        assertEquals(100, row(id).getProgress().getPercentage());
        assertTrue(hasVideoAndAudio(new File(AppStatics.downloadDir(), "clip.mp4")));
        assertFalse(new File(AppStatics.downloadDir(), "clip.video").exists());
        assertFalse(new File(AppStatics.downloadDir(), "clip.audio").exists());
        assertNull(manager.getMergeStore().get("clip.mp4"));
        assertFalse(manager.getActiveUrlSet().contains(base + "v.mp4"));
        // After a restart the finished job comes back finished
        manager.destroy();
        manager = AppStatics.downloadManager();
        waitFor("restored", () -> row(id) != null);
        assertEquals(DownloadState.Completed.INSTANCE, state(id));
    }

    @Test
    public void failedMergeKeepsPartsAndRetryMergesAgain() throws Exception {
        // 4096 zero bytes download fine but are not media, so the download succeeds and the ffmpeg
        // merge fails.
        FILES.put("bad.mp4", new byte[4096]);
        Object id = download(request("bad.mp4", base + "bad.mp4", base + "a.m4a"));
        waitFor("failed", () -> state(id) instanceof DownloadState.Failed);
        DownloadError error = ((DownloadState.Failed) state(id)).getError();
        assertTrue(error.toString(), ((DownloadError.ProcessingError) error).getMessage().startsWith("FFmpeg error"));
        File video = new File(AppStatics.downloadDir(), "bad.video");
        assertTrue(video.exists() && new File(AppStatics.downloadDir(), "bad.audio").exists());
        // The failed merge leaves no output file but keeps both parts and the video-done flag, so
        // a retry can merge again.
        assertFalse(new File(AppStatics.downloadDir(), "bad.mp4").exists());
        assertTrue(manager.getMergeStore().get("bad.mp4").isVideoDone());
        // The server still serves zeros for bad.mp4, so the merge succeeding after this swap shows
        // the retry merged the kept part rather than downloading the video again.
        Files.copy(new File(media, "v.mp4").toPath(), video.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        manager.retry((String) id);
        waitFor("merged", () -> state(id) == DownloadState.Completed.INSTANCE);
        assertTrue(hasVideoAndAudio(new File(AppStatics.downloadDir(), "bad.mp4")));
    }

    @Test
    public void followingMergeWorkEndsWithTheWork() throws Exception {
        WorkManager work = WorkManager.getInstance(app);
        // The merge worker is enqueued without input data; the test only checks that following it
        // finishes once that work ends.
        OneTimeWorkRequest merge = OneTimeWorkRequest.from(MergeWorker.class);
        work.enqueue(merge);
        CompletableFuture<Object> follow = FutureKt.future(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> FetchDownloadManagerMergeKt.startWorkManagerMerge(manager, work, merge,
                        new PersistentMergeInfo("w", 1, 2, "/d/w.mp4", true, true, null, null), continuation));
        waitFor("following ended", follow::isDone);
    }

    @Test
    public void regainedNetworkResumesAndRestartRestoresDownloadsAndMerges() throws Exception {
        Object first = download(request("n.bin", base + "slow-n", null));
        waitFor("running", () -> state(first) == DownloadState.Downloading.INSTANCE && row(first).getProgress().getBytesDownloaded() > 0);
        online(false);
        // Going offline alone does not stop the transfer in progress; cutting the stream makes it
        // fail while no network is available.
        broken = true;
        waitFor("waiting for network", () -> state(first) == DownloadState.WaitingForNetwork.INSTANCE);
        broken = false;
        online(true);
        // The connectivity broadcast is sent by the test so the manager learns the network is
        // back.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor("resumed", () -> state(first) == DownloadState.Completed.INSTANCE);
        assertArrayEquals(DATA, Files.readAllBytes(new File(AppStatics.downloadDir(), "n.bin").toPath()));

        Object paused = download(request("p.bin", base + "slow-p", null));
        waitFor("running", () -> state(paused) == DownloadState.Downloading.INSTANCE);
        manager.pause((String) paused);
        waitFor("paused", () -> state(paused) == DownloadState.Paused.INSTANCE);
        // A merge whose parts were both done when the process ended
        File video = new File(AppStatics.downloadDir(), "k.video");
        File audio = new File(AppStatics.downloadDir(), "k.audio");
        Files.copy(new File(media, "v.mp4").toPath(), video.toPath());
        Files.copy(new File(media, "a.m4a").toPath(), audio.toPath());
        File merged = new File(AppStatics.downloadDir(), "k.mp4");
        // Seeds the store as if both parts of job k had finished before the process ended, without
        // starting any download for it.
        manager.getMergeStore().save(new PersistentMergeInfo("k", 1, 2, merged.getPath(), true, true, video.getPath(), audio.getPath()));

        manager.destroy();
        manager = AppStatics.downloadManager();
        waitFor("rows back", () -> state(first) == DownloadState.Completed.INSTANCE && row(paused) != null);
        // The restored paused row holds its URL lock again after restart.
        assertTrue(manager.getActiveUrlSet().contains(base + "slow-p"));
        waitFor("paused one resumed", () -> state(paused) == DownloadState.Completed.INSTANCE);
        // The store entry disappearing marks that the restored merge has run; the output is then
        // probed.
        waitFor("stored merge done", () -> manager.getMergeStore().get("k") == null);
        assertTrue(hasVideoAndAudio(merged));
    }

    @Test
    public void progressNotificationOnlyUpToAndroid13() throws Exception {
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        Object id = download(request("a.bin", base + "slow", null));
        waitFor("running", () -> state(id) == DownloadState.Downloading.INSTANCE && row(id).getProgress().getSpeed() > 0);
        // SDK 35: no channel and no notification
        assertTrue(notifications.getNotificationChannels().isEmpty());
        // Notification id 8888 is the one the manager uses for progress and merge completion, as
        // these assertions show.
        assertNull(shadowOf(notifications).getNotification(8888));
        waitFor("completed", () -> state(id) == DownloadState.Completed.INSTANCE);

        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is changed through reflection and a new manager is built, so the version check
        // runs again and the channel is created.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.TIRAMISU);
        try {
            manager.destroy();
            manager = AppStatics.downloadManager();
            assertNotNull(notifications.getNotificationChannel("download_channel"));
            Object next = download(request("b.bin", base + "slow-b", null));
            waitFor("notified", () -> state(next) == DownloadState.Downloading.INSTANCE && row(next).getProgress().getSpeed() > 0
                    && shadowOf(notifications).getNotification(8888) != null);
            Notification shown = shadowOf(notifications).getNotification(8888);
            assertEquals("download_channel", shown.getChannelId());
            assertEquals(R.layout.notification_big_content, shown.contentView.getLayoutId());
            View view = shown.contentView.apply(app, new FrameLayout(app));
            assertEquals("b", ((TextView) view.findViewById(R.id.notification_title)).getText().toString());
            // Speed must render with two decimals and a KB/s or MB/s unit, such as "12.34 KB/s";
            // the eta must render as minutes and two-digit seconds, such as "0:01".
            assertTrue(((TextView) view.findViewById(R.id.notification_speed)).getText().toString().matches("\\d+\\.\\d\\d [KM]B/s"));
            assertTrue(((TextView) view.findViewById(R.id.notification_eta)).getText().toString().matches("\\d+:\\d\\d"));
            waitFor("cleared", () -> state(next) == DownloadState.Completed.INSTANCE);
            // The progress notification is withdrawn when the download completes.
            assertNull(shadowOf(notifications).getNotification(8888));
            // The merge-complete notification opens the merged file as a video (FileProvider's
            // external-path root is the storage that holds the public Downloads folder)
            ShadowEnvironment.setExternalStorageDirectory(AppStatics.downloadDir().getParentFile().getParentFile().toPath());
            Object merged = download(request("t.mp4", base + "v.mp4", base + "a.m4a"));
            waitFor("merged", () -> state(merged) == DownloadState.Completed.INSTANCE && shadowOf(notifications).getNotification(8888) != null);
            assertEquals("video/*", shadowOf(shadowOf(notifications).getNotification(8888).contentIntent).getSavedIntent().getType());
        } finally {
            // Restored in finally so later tests in the same process see the original SDK level
            // even if an assertion fails.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void receiverPausesResumesAndCancels() throws Exception {
        Object id = download(request("a.bin", base + "slow", null));
        File file = new File(AppStatics.downloadDir(), "a.bin");
        waitFor("running", () -> state(id) == DownloadState.Downloading.INSTANCE);
        // The receiver acts on these actions for the id in the downloadId extra; the intent is
        // sent only to this app's package.
        send("app.download.action.PAUSE", id);
        waitFor("paused", () -> state(id) == DownloadState.Paused.INSTANCE);
        long at = file.length();
        send("app.download.action.RESUME", id);
        waitFor("resumed", () -> state(id) == DownloadState.Downloading.INSTANCE && file.length() > at);
        send("app.download.action.CANCEL", id);
        // A cancel through the receiver also deletes the partial file and releases the URL lock.
        waitFor("cancelled", () -> row(id) == null && !file.exists());
        assertFalse(manager.getActiveUrlSet().contains(base + "slow"));
    }

    private void send(String action, Object id) {
        app.sendBroadcast(new Intent(action).setPackage(app.getPackageName()).putExtra("downloadId", (String) id));
    }

    @Test
    public void errorMappingKeepsKindsApart() {
        DownloadErrorHandler handler = new DownloadErrorHandler();
        assertTrue(handler.mapFetchError(Error.CONNECTION_TIMED_OUT, null) instanceof DownloadError.NetworkError);
        assertTrue(handler.mapFetchError(Error.NO_STORAGE_SPACE, null) instanceof DownloadError.StorageError);
        assertEquals(new DownloadError.ServerError(404), handler.mapFetchError(Error.HTTP_NOT_FOUND, null));
        // A Fetch error with no more specific mapping lands in UnknownError.
        assertEquals(DownloadError.UnknownError.INSTANCE, handler.mapFetchError(Error.REQUEST_NOT_SUCCESSFUL, null));
    }

    @Test
    public void mergeStoreSurvivesReloadAndDropsCorruptEntries() {
        // An entry that is not valid JSON is written before any store loads the preferences.
        app.getSharedPreferences("download_merge_state", Context.MODE_PRIVATE).edit().putString("junk", "{not json").commit();
        MergeStateStore store = new MergeStateStore(app);
        PersistentMergeInfo info = new PersistentMergeInfo("p", 11, 12, "/d/p.mp4", true, false, "/d/p.video", null);
        store.save(info);
        MergeStateStore reloaded = new MergeStateStore(app);
        assertEquals(info, reloaded.get("p"));
        // Either child id finds the job: 12 here, 11 after removal below.
        assertEquals(info, reloaded.findByChildId(12));
        // Loading drops the unreadable entry from the preferences themselves, not only from
        // memory.
        assertFalse(app.getSharedPreferences("download_merge_state", Context.MODE_PRIVATE).contains("junk"));
        reloaded.remove("p");
        assertNull(reloaded.findByChildId(11));
        // A fresh store that does not find "p" shows that the removal was persisted.
        assertNull(new MergeStateStore(app).get("p"));
    }
}
