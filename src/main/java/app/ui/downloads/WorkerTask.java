/*
 * Runs several unrelated background and main-thread jobs through one Runnable and five untyped
 * fields, each constructor fixing the mode and the field layout that run() casts back. Mode 0
 * reads a video's duration and height off the UI thread and caches them in CompletedAdapter. It
 * then posts a mode-1 task that writes them into the row's views if the row still shows that file.
 * Mode 2 runs a block inside an optional trace section and reports success or failure to a
 * completer and a listener. Mode 3 runs a Python download, and any other mode starts a TaskRunner
 * with a result dispatcher attached.
 */
package app.ui.downloads;

import android.media.MediaMetadataRetriever;
import android.os.Trace;
import android.widget.TextView;

import app.dispatch.DispatchTask;
import app.dispatch.StringUtils;

import app.fileinfo.AppConfig;

import app.resource.ByteArrayResource;
import app.resource.ErrorResource;
import app.resource.Resource;

import app.tasks.TaskCompleter;
import app.tasks.TaskRunner;

import app.futures.TaskHandle;

import app.results.ResultDispatch;

import app.async.Completer;

import app.callback.ResultListener;

import com.google.common.util.concurrent.MoreExecutors;

import downloader.YoutubeDownloader;

import app.listeners.MainCallback;

import app.python.PyMapper;

import app.tracing.Tracing;

import intrinsics.Checks;

import com.chaquo.python.PyException;
import com.chaquo.python.PyObject;
import com.chaquo.python.Python;
import com.google.android.gms.internal.measurement.AppUtils;

import kotlin.jvm.functions.Function0;

import video.mate.downloader.activities.DummyMediaDrm;

import java.io.File;
import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class WorkerTask implements Runnable {
    public final int mode;

    /**
     * What these five fields hold depends on mode; run() casts each one according to the
     * constructor that built the task.
     */
    public final Object source;
    public final Object callback;
    /**
     * Declared Serializable because it holds a String in modes 0 to 3 and an AtomicBoolean in the
     * default branch.
     */
    public final Serializable path;
    public final Object target;
    public final Object extra;
    /** Mode 3's success callback. */
    public MainCallback onComplete;

    /**
     * Mode 2 layout: the resource goes in source, the trace label in path, the block in callback,
     * the completer in target and the listener in extra.
     */
    public WorkerTask(ByteArrayResource byteArrayResource, String str, Function0 function0, Completer completer, ResultListener resultListener) {
        mode = 2;
        this.source = byteArrayResource;
        this.path = str;
        this.callback = function0;
        this.target = completer;
        this.extra = resultListener;
    }

    /**
     * General constructor, used by CompletedAdapter for mode 0. Callers must pass objects whose
     * types match what run() casts for the chosen mode.
     */
    public WorkerTask(Object source, Object callback, Serializable path, Object target, Object extra, int mode) {
        this.mode = mode;
        this.source = source;
        this.callback = callback;
        this.path = path;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void run() {
        int mode = this.mode;
        Object extra = this.extra;
        Object target = this.target;
        Serializable path = this.path;
        Object callback = this.callback;
        Object source = this.source;
        switch (mode) {
            case 0:
                CompletedAdapter completedAdapter = (CompletedAdapter) source;
                File file = (File) callback;
                String mediaPath = (String) path;
                TextView durationText = (TextView) target;
                TextView resolutionText = (TextView) extra;

                // The defaults remain when the file can't be opened, the key is absent, or the
                // value is not a number, because Long.parseLong throws into the same catch.
                String formattedDuration = "--:--";
                String formattedResolution = null;
                // Each retriever is released in finally. Duration and height use separate
                // retrievers, so a failure in one read doesn't skip the other.
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(file.getAbsolutePath());

                    String durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    if (durationStr != null) {
                        int ignored = AppConfig.state;
                        long durationMs = Long.parseLong(durationStr);
                        formattedDuration = AppUtils.formatDuration(durationMs);
                    }
                } catch (Exception e) {
                    // Ignore
                } finally {
                    try {
                        retriever.release();
                    } catch (Exception e) {
                        // Ignore
                    }
                }

                formattedResolution = "N/A"; // Default
                MediaMetadataRetriever retriever2 = new MediaMetadataRetriever();
                try {
                    retriever2.setDataSource(file.getAbsolutePath());

                    String heightStr = retriever2.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                    if (heightStr != null) {
                        // For example, a height of "1080" becomes "1080p"; the width is not read.
                        formattedResolution = heightStr.concat("p");
                    }
                } catch (Exception e) {
                    // Ignore
                } finally {
                    try {
                        retriever2.release();
                    } catch (Exception e) {
                        // Ignore
                    }
                }

                // Stored before posting, so a rebind that runs after this point finds both values
                // and starts no new extraction. Failure defaults are cached as well.
                completedAdapter.durations.put(mediaPath, formattedDuration);
                completedAdapter.resolutions.put(mediaPath, formattedResolution);

                // The mode-1 constructor takes path, duration view, duration text, resolution
                // view, resolution text in that order; the handler runs it on the main thread,
                // where the views may be changed.
                completedAdapter.handler.post(new WorkerTask(mediaPath, durationText, formattedDuration, resolutionText, formattedResolution));
                return;
            case 1:
                String tag = (String) path;
                TextView durationText2 = (TextView) target;
                String duration = (String) source;
                TextView resolutionText2 = (TextView) extra;
                String res = (String) callback;

                // Each view is checked on its own against the tag set at bind time; a view since
                // rebound to another file carries a different tag and keeps its text.
                if (tag.equals(durationText2.getTag())) {
                    durationText2.setText(duration);
                }
                if (tag.equals(resolutionText2.getTag())) {
                    resolutionText2.setText(res);
                }
                return;
            case 2:
                ByteArrayResource byteArrayResource = (ByteArrayResource) source;
                String label = (String) path;
                Function0 block = (Function0) callback;
                Completer completer = (Completer) target;
                ResultListener resultListener = (ResultListener) extra;
                // Read once, so the end call in finally pairs with the begin call even if tracing
                // is switched while the block runs.
                boolean tracingEnabled = Tracing.isEnabled();
                try {
                    if (tracingEnabled) {
                        Trace.beginSection(Tracing.traceName(label));
                    }
                    try {
                        // Success completes with the shared empty resource, and any Throwable,
                        // Errors included, completes with an ErrorResource wrapping it. The
                        // completer always hears of the outcome before the listener, and the
                        // returns still run the finally that ends the trace section.
                        block.invoke();
                        Resource resource = ByteArrayResource.EMPTY;
                        completer.complete(resource);
                        resultListener.onSuccess(resource);
                        return;
                    } catch (Throwable throwable) {
                        completer.complete(new ErrorResource(throwable));
                        resultListener.onFailure(throwable);
                        return;
                    }
                } finally {
                    if (tracingEnabled) {
                        Trace.endSection();
                    }
                }
            case 3:
                YoutubeDownloader downloadTask = (YoutubeDownloader) source;
                TextView textView = (TextView) target;
                MainCallback mainCallback = (MainCallback) callback;
                String url = (String) path;
                String outputPath = (String) extra;
                try {
                    // Chaquopy's interpreter has to be started before getInstance can be used;
                    // once started, later tasks skip this step.
                    if (!Python.isStarted()) {
                        Python.start(Python.getPlatform());
                    }
                    Python instance = Python.getInstance();
                    PyObject module = instance.getModule("yt_downloader");
                    // download_video receives the URL, the output path, a DummyMediaDrm object and
                    // the format string "best", in that order.
                    Object[] args = new Object[4];
                    args[0] = url;
                    args[1] = outputPath;
                    Object current = DummyMediaDrm.current;
                    args[2] = new DummyMediaDrm(12);
                    args[3] = "best";
                    PyObject result = module.callAttr("download_video", args);
                    // An "error" status goes to the error callback, any other to onComplete; a null
                    // result ends silently.
                    if (result != null) {
                        Map<String, Object> javaMap = PyMapper.toMap(result);
                        if (Checks.areEqual(javaMap.get("status"), "error")) {
                            downloadTask.notifyError(PyMapper.toMap(result), mainCallback, textView);
                        } else {
                            downloadTask.notifyComplete(javaMap, onComplete, textView);
                        }
                    }
                    return;
                } catch (PyException e) {
                    downloadTask.handler.post(new DispatchTask(mainCallback, StringUtils.concat("Python error: ", e.getMessage()), downloadTask, textView));
                    return;
                } catch (Exception e) {
                    downloadTask.handler.post(new DispatchTask(mainCallback, StringUtils.concat("Error: ", e.getMessage()), downloadTask, textView));
                    return;
                }
            default:
                // Both AtomicBooleans, the handle and the completer are passed unchanged to
                // ResultDispatch together with code 3.
                TaskHandle taskHandle = (TaskHandle) source;
                TaskRunner taskRunner = (TaskRunner) callback;
                AtomicBoolean atomicBoolean = (AtomicBoolean) path;
                TaskCompleter taskCompleter = (TaskCompleter) target;
                AtomicBoolean atomicBoolean2 = (AtomicBoolean) extra;
                // The direct executor runs the dispatch on whichever thread completes the runner's
                // future.
                taskRunner.run().addListener(new ResultDispatch(taskHandle, atomicBoolean, taskCompleter, atomicBoolean2, 3), MoreExecutors.directExecutor());
                return;
        }
    }

    public WorkerTask(String path, TextView target, String source, TextView extra, String callback) {
        mode = 1;
        this.path = path;
        this.target = target;
        this.source = source;
        this.extra = extra;
        this.callback = callback;
    }

    /**
     * Mode 3 keeps the success callback in its own field, while callback holds the one used for
     * error status and exceptions.
     */
    public WorkerTask(YoutubeDownloader source, TextView target, MainCallback onComplete, MainCallback callback, String path, String extra) {
        mode = 3;
        this.onComplete = onComplete;
        this.source = source;
        this.target = target;
        this.callback = callback;
        this.path = path;
        this.extra = extra;
    }
}
