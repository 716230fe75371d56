/*
 * Bundles a kind number with up to three captured values so that many unrelated small callbacks
 * can share one Runnable class. run() switches on the kind, casts the captured values back to the
 * types that branch expects and performs that single step. Branches cover playback queue and event
 * forwarding, surface sync, audio track release, view transitions, work scheduling, browser UI
 * updates, hosts-list loading, result transforms, session commands and HTTP callback delivery.
 * Kind 10 starts a work item and schedules a kind 9 task to finish it, the two sharing the
 * processor's lock and worker maps. Any throwable escaping a branch is rethrown unchanged.
 */
package app.dispatch;

import android.content.Context;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.Pair;
import android.view.AttachedSurfaceControl;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;
import android.window.SurfaceSyncGroup;


import app.adapters.CallableAdapter;
import app.analytics.EventCollector;
import app.analytics.QueueTracker;
import app.async.Dispatcher;
import app.async.Job;
import app.async.Jobs;
import app.audio.AudioCallback;
import app.audiosink.TrackReleaser;
import app.binding.WorkerRunnerParams;
import app.browser.SessionEventListener;
import app.browser.SessionEventSource;
import app.callbacks.CommandCallback;
import app.calls.CallTask;
import app.clients.ClientInfo;
import app.collect.ArrayFrozenList;
import app.collect.FrozenList;
import app.collect.FrozenListBuilder;
import app.common.Asserts;
import app.context.Contexts;
import app.effects.EffectInfo;
import app.events.EventPayload;
import app.futures.CallbackListener;
import app.futures.Cancelled;
import app.futures.PendingResult;
import app.futures.SameThreadExecutor;
import app.futures.SettableResult;
import app.futures.Transform;
import app.futures.TrustedResult;
import app.http.HttpCall;
import app.http.HttpCallback;
import app.http.HttpResponse;
import app.ids.WorkIds;
import app.listeners.MainCallback;
import app.logging.Logger;
import app.model.WorkId;
import app.model.WorkSpec;
import app.pending.FutureHolder;
import app.playback.PlayerHost;
import app.playback.TimelinePeriod;
import app.player.track.SurfaceApi;
import app.player.track.SyncCallback;
import app.runnables.PendingTask;
import intrinsics.Checks;
import app.search.SearchListener;
import app.session.AdapterOwner;
import app.session.CallEvent;
import app.session.Command;
import app.session.CommandChecks;
import app.session.CommandResult;
import app.session.CommandSet;
import app.session.ConnectionImpl;
import app.session.KeyHandler;
import app.session.ListPresenter;
import app.session.MediaPlayer;
import app.session.Notifier;
import app.session.ObserverList;
import app.session.OwnerTask;
import app.session.PendingCall;
import app.session.SelectionState;
import app.session.ViewHolderBinder;
import app.source.LoadData;
import app.source.PeriodId;
import app.surface.SyncHolder;
import app.tasks.ProcessorTask;
import app.threading.MainExecutor;
import app.transition.AnimationEffect;
import app.transition.AnimationInfo;
import app.util.AdBlockState;
import app.util.AssetExtractUtils;
import app.util.UrlUtils;
import app.work.RunWorkBlock;
import app.work.SpecLookup;
import app.work.WorkDoneListener;
import app.work.WorkProcessor;
import app.work.WorkToken;
import app.work.WorkerRunner;

import downloader.YoutubeDownloader;

import com.google.android.gms.internal.measurement.ViewUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;

import tabs.TabModel;

import video.mate.downloader.activities.WebMainActivity;
import video.mate.downloader.view.customView.FocusEditText;

/* Runnable that performs one of several small tasks, selected by kind, on up to three captured values. */
public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run(); values with no case label of their own, such as 14 or 16, fall
     * to the default HTTP-failure branch.
     */
    public final int kind;
    /**
     * The types of these three values are fixed by the kind, and each branch casts them, so
     * pairing a kind with the wrong values fails with ClassCastException only when the task runs.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Builds a kind 11 task; only the callback, the message and the text view are kept, in that
     * order, for the branch that reports a message.
     */
    public DispatchTask(MainCallback mainCallback, String str, YoutubeDownloader reporter, TextView textView) {
        this.kind = 11;
        this.first = mainCallback;
        this.second = str;
        this.third = textView;
    }

    /**
     * Body of kind 10: starts the work named by the token unless its spec is unknown, it is
     * already running, or the token's generation is stale. The spec is fetched first, outside the
     * lock; the generation checks and the registration then happen together under processor.lock,
     * so a concurrent start or a kind 9 completion sees the worker and token maps in a consistent
     * state.
     */
    private final void invoke() {
        ProcessorTask processorTask = (ProcessorTask) this.first;
        WorkToken workToken = (WorkToken) this.second;
        ShareInfo shareInfo = (ShareInfo) this.third;
        WorkProcessor processor = (WorkProcessor) processorTask.target;
        processor.getClass();
        WorkId workId = workToken.id;
        String str = workId.workSpecId;
        // Filled by the spec lookup and later passed unchanged to the runner params.
        ArrayList arrayList = new ArrayList();
        // The spec lookup runs in a database transaction; the same list given to the lookup is
        // later handed to the runner params.
        WorkSpec workSpec = (WorkSpec) processor.database.runInTransaction(new CallableAdapter(6, new SpecLookup(processor, arrayList, str, 0)));
        // A missing spec is reported as not started and nothing is registered.
        if (workSpec == null) {
            Logger.get().warning(WorkProcessor.TAG, "Didn't find WorkSpec for id ".concat(String.valueOf(workId)));
            processor.reportNotStarted(workId);
            return;
        }
        synchronized (processor.lock) {
            // A worker already running for this spec id means either a duplicate request or a
            // request for another generation. Example: running generation 2 and incoming token
            // generation 2, the token joins the set; incoming generation 3, it is reported not
            // started.
            if (processor.getWorker(str) != null) {
                Set set = (Set) processor.tokensById.get(str);
                // Any token from the set serves for the comparison because, within this method, a
                // set only ever receives tokens matching the generation of the token it was
                // created with.
                WorkToken firstToken = (WorkToken) set.iterator().next();
                if (firstToken.id.generation == workId.generation) {
                    set.add(workToken);
                    Logger.get().debug(WorkProcessor.TAG, "Work " + workId + " is already enqueued for processing");
                } else {
                    processor.reportNotStarted(workId);
                }
                return;
            }
            // With no worker running, the token must match the stored spec's generation; an older
            // or newer token is rejected without starting anything.
            if (workSpec.generation != workId.generation) {
                processor.reportNotStarted(workId);
                return;
            }
            WorkerRunnerParams runnerParams = new WorkerRunnerParams(processor.context, processor.configuration, processor.taskExecutor, processor, processor.database, workSpec, arrayList);
            // A null shareInfo leaves the params' own value in place.
            if (shareInfo != null) {
                runnerParams.shareInfo = shareInfo;
            }
            WorkerRunner workerRunner = new WorkerRunner(runnerParams);
            Dispatcher dispatcher = workerRunner.executor.dispatcher;
            Job job = Jobs.newJob();
            dispatcher.getClass();
            // Launches the run block on the runner's dispatcher combined with a fresh job; the
            // holder exposes the resulting future.
            FutureHolder futureHolder = ViewUtils.l(Contexts.plus(dispatcher, job), new RunWorkBlock(workerRunner, null, 1));
            // Kind 9 completion task, run on the main executor once the future settles; it takes
            // the same lock held here, so it cannot observe the maps before the two puts below
            // finish.
            DispatchTask completionTask = new DispatchTask(processor, futureHolder, workerRunner, 9);
            MainExecutor mainExecutor = processor.taskExecutor.mainExecutor;
            futureHolder.future.addListener(completionTask, mainExecutor);
            // Both maps are keyed by spec id; the kind 9 branch removes the worker entry when this
            // runner ends.
            processor.workersById.put(str, workerRunner);
            // A new set holding only this token starts the group that later duplicates of the same
            // generation join.
            HashSet hashSet = new HashSet();
            hashSet.add(workToken);
            processor.tokensById.put(str, hashSet);
        }
        // Reached only after a successful registration; every early return above skips this log.
        Logger.get().debug(WorkProcessor.TAG, WorkProcessor.class.getSimpleName() + ": processing " + workId);
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            switch (this.kind) {
                // Replaces the tracked queue with the built period list. With a non-empty list the
                // first period becomes the playing one and periodId the reading one; an empty list
                // leaves both unchanged. The current period is computed only if none is set yet,
                // and then the tracker refreshes against the player's current timeline.
                case 0:
                    QueueListener queueListener = (QueueListener) this.first;
                    FrozenListBuilder listBuilder = (FrozenListBuilder) this.second;
                    PeriodId periodId = (PeriodId) this.third;
                    EventCollector collector = queueListener.collector;
                    ArrayFrozenList periods = listBuilder.build();
                    QueueTracker queueTracker = collector.queueTracker;
                    PlayerHost player = collector.player;
                    player.getClass();
                    queueTracker.getClass();
                    queueTracker.queue = FrozenList.copyOf(periods);
                    if (!periods.isEmpty()) {
                        queueTracker.playingPeriod = (PeriodId) periods.get(0);
                        // periodId must be non-null only on this non-empty path, the only one that
                        // stores it.
                        periodId.getClass();
                        queueTracker.readingPeriod = periodId;
                    }
                    if (((PeriodId) queueTracker.currentPeriod) == null) {
                        queueTracker.currentPeriod = QueueTracker.findCurrentPeriod(player, (FrozenList) queueTracker.queue, (PeriodId) queueTracker.playingPeriod, (TimelinePeriod) queueTracker.period);
                    }
                    queueTracker.update(player.currentTimeline());
                    return;
                // Cases 1 to 3 unpack a Pair whose first value is an Integer window index and
                // second a PeriodId, then forward them with the third value to the collector
                // behind the listener entry.
                case 1:
                    ListenerEntry listenerEntry = (ListenerEntry) this.first;
                    Pair pair = (Pair) this.second;
                    LoadData loadData = (LoadData) this.third;
                    EventCollector eventCollector = (EventCollector) listenerEntry.owner.listener;
                    Object obj = pair.first;
                    eventCollector.onLoadEvent(((Integer) obj).intValue(), (PeriodId) pair.second, loadData);
                    return;
                case 2:
                    ListenerEntry listenerEntry2 = (ListenerEntry) this.first;
                    Pair pair2 = (Pair) this.second;
                    Exception exc = (Exception) this.third;
                    EventCollector eventCollector2 = (EventCollector) listenerEntry2.owner.listener;
                    Object obj2 = pair2.first;
                    eventCollector2.onSessionError(((Integer) obj2).intValue(), (PeriodId) pair2.second, exc);
                    return;
                case 3:
                    ListenerEntry listenerEntry3 = (ListenerEntry) this.first;
                    Pair pair3 = (Pair) this.second;
                    EventPayload eventPayload = (EventPayload) this.third;
                    EventCollector eventCollector3 = (EventCollector) listenerEntry3.owner.listener;
                    Object obj3 = pair3.first;
                    eventCollector3.onSessionEvent(((Integer) obj3).intValue(), (PeriodId) pair3.second, eventPayload);
                    return;
                // Only when the surface view has a root surface control: a new sync group is
                // stored in the holder, the root is added to it, the runnable runs, and a
                // transaction is applied on the next draw. Without a root control nothing happens,
                // and the runnable is not run either.
                case 4:
                    SyncHolder syncHolder = (SyncHolder) this.first;
                    SurfaceView surfaceView = (SurfaceView) this.second;
                    DispatchRunnable dispatchRunnable = (DispatchRunnable) this.third;
                    syncHolder.getClass();
                    AttachedSurfaceControl rootSurfaceControl = surfaceView.getRootSurfaceControl();
                    if (rootSurfaceControl != null) {
                        SurfaceSyncGroup sync = SurfaceSyncGroupApi31.create();
                        syncHolder.syncGroup = sync;
                        // checkState fails when the root cannot be added to the sync group.
                        Asserts.checkState(sync.add(rootSurfaceControl, new SyncCallback(0)));
                        dispatchRunnable.run();
                        SurfaceApi.applyOnDraw(rootSurfaceControl, Transactions.create());
                        return;
                    }
                    return;
                // Flushes and releases the track on this thread; the finally block still runs
                // after the try returns or throws.
                case 5:
                    AudioTrack audioTrack = (AudioTrack) this.first;
                    Handler handler = (Handler) this.second;
                    AudioCallback audioCallback = (AudioCallback) this.third;
                    try {
                        audioTrack.flush();
                        audioTrack.release();
                        return;
                    } finally {
                        // The callback is posted only while the handler's looper thread is still
                        // alive.
                        if (handler.getLooper().getThread().isAlive()) {
                            handler.post(new DispatchRunnable(7, audioCallback));
                        }
                        // Each finished release lowers the shared pending count under the lock;
                        // when it reaches zero the shared executor is shut down and its static
                        // reference cleared. Example: count 2 drops to 1 after the first release
                        // and to 0 after the second, which shuts the executor down.
                        synchronized (TrackReleaser.releaseLock) {
                            int i = TrackReleaser.pendingReleaseCount - 1;
                            TrackReleaser.pendingReleaseCount = i;
                            if (i == 0) {
                                ExecutorService executorService = TrackReleaser.releaseExecutor;
                                executorService.getClass();
                                executorService.shutdown();
                                TrackReleaser.releaseExecutor = null;
                            }
                        }
                    }
                // Cases 6 and 7 forward an error or an event to the listener with the source's
                // window index and period id.
                case 6:
                    SessionEventSource eventSource = (SessionEventSource) this.first;
                    Object obj4 = this.second;
                    Exception exc2 = (Exception) this.third;
                    ((SessionEventListener) obj4).onSessionError(eventSource.windowIndex, eventSource.periodId, exc2);
                    return;
                case 7:
                    SessionEventSource eventSource2 = (SessionEventSource) this.first;
                    Object obj5 = this.second;
                    EventPayload eventPayload2 = (EventPayload) this.third;
                    ((SessionEventListener) obj5).onSessionEvent(eventSource2.windowIndex, eventSource2.periodId, eventPayload2);
                    return;
                // Ends the view's transition in the container before marking the effect complete;
                // both non-null checks throw before any view change.
                case 8:
                    AnimationEffect animationEffect = (AnimationEffect) this.first;
                    View view = (View) this.second;
                    EffectInfo effectInfo = (AnimationInfo) this.third;
                    Checks.checkNotNullParameter("this$0", animationEffect);
                    Checks.checkNotNullParameter("$animationInfo", effectInfo);
                    animationEffect.container.endViewTransition(view);
                    effectInfo.complete();
                    return;
                // Completion of a worker started by kind 10. reschedule starts as true and keeps
                // that value if reading the future is interrupted or fails.
                case 9:
                    WorkProcessor workProcessor = (WorkProcessor) this.first;
                    FutureHolder futureHolder = (FutureHolder) this.second;
                    WorkerRunner workerRunner = (WorkerRunner) this.third;
                    workProcessor.getClass();
                    boolean reschedule = true;
                    try {
                        if (false) {
                            throw (ExecutionException) null;
                        }
                        reschedule = ((Boolean) futureHolder.future.get()).booleanValue();
                    } catch (InterruptedException | ExecutionException e) {
                    }
                    synchronized (workProcessor.lock) {
                        WorkId workId = WorkIds.idOf(workerRunner.spec);
                        String workSpecId = workId.workSpecId;
                        // The worker entry is removed only if it still maps to this runner, so a
                        // newer runner registered under the same id is left in place.
                        if (workProcessor.getWorker(workSpecId) == workerRunner) {
                            workProcessor.removeWorker(workSpecId);
                        }
                        Logger.get().debug(WorkProcessor.TAG, WorkProcessor.class.getSimpleName() + " " + workSpecId + " executed; reschedule = " + reschedule);
                        // Listeners are notified while the lock is held, each with the work id and
                        // the reschedule flag.
                        Iterator it = workProcessor.listeners.iterator();
                        while (it.hasNext()) {
                            ((WorkDoneListener) it.next()).onExecuted(workId, reschedule);
                        }
                    }
                    return;
                case 10:
                    invoke();
                    return;
                // Built by the kind 11 constructor: passes the message to the callback, shows it
                // in the text view and logs it.
                case 11:
                    MainCallback mainCallback = (MainCallback) this.first;
                    String str2 = (String) this.second;
                    TextView textView = (TextView) this.third;
                    mainCallback.invoke(str2);
                    textView.setText(str2);
                    Log.d("YoutubeDownloader", str2);
                    return;
                // On "play", runs page script that returns a canonical watch URL on the YouTube
                // host, the page URL elsewhere, or an empty string on error, and hands it with the
                // third value to a URL callback. On "pause" the tab overlay is hidden; any other
                // action does nothing.
                case 12:
                    MediaEventHandler mediaEventHandler = (MediaEventHandler) this.first;
                    String str3 = (String) this.second;
                    String str4 = (String) this.third;
                    TabModel tabModel = mediaEventHandler.tab;
                    if ("play".equals(str3)) {
                        tabModel.webView.evaluateJavascript("(function() {    try {        if(window.location.hostname === 'www.youtube.com') {            const videoId = new URLSearchParams(window.location.search).get('v') ||                window.location.pathname.split('/').pop();            return 'https://www.youtube.com/watch?v=' + videoId;        }       return window.location.href;   } catch(e) { return ''; }})();", new UrlCallback(mediaEventHandler, str4));
                        return;
                    } else {
                        if ("pause".equals(str3)) {
                            tabModel.overlay.setVisibility(View.GONE);
                            return;
                        }
                        return;
                    }
                // Loads the normalized URL, hides the suggestion list, closes search, then empties
                // and unfocuses the search field.
                case 13:
                    SearchListener searchListener = (SearchListener) this.first;
                    String str5 = (String) this.second;
                    String str6 = (String) this.third;
                    WebMainActivity webMainActivity = searchListener.activity;
                    webMainActivity.loadPage(UrlUtils.normalizeUrl(str5, str6));
                    webMainActivity.suggestionList.setVisibility(View.GONE);
                    webMainActivity.closeSearch();
                    FocusEditText focusEditText = searchListener.searchField;
                    focusEditText.setText("");
                    focusEditText.clearFocus();
                    return;
                // Fills the blocked-host set from the hosts.txt asset. Empty and '#' lines are
                // skipped; loopback addresses and tabs are stripped, any trailing comment is cut
                // and each space-separated name is added. A read failure is stored in the first
                // slot of the array for the caller, and the reader is closed either way.
                case 15:
                    AdBlockState adBlockState = (AdBlockState) this.first;
                    Context context = (Context) this.second;
                    IOException[] iOExceptionArr = (IOException[]) this.third;
                    adBlockState.getClass();
                    BufferedReader bufferedReader = null;
                    try {
                        bufferedReader = new BufferedReader(new InputStreamReader(context.getAssets().open("hosts.txt")));
                        while (true) {
                            String line = bufferedReader.readLine();
                            if (line == null) {
                                break;
                            }
                            if (!line.isEmpty() && !line.startsWith("#")) {
                                String cleanLine = line.replace("127.0.0.1", "").replace("0.0.0.0", "").replace("::1", "").replace("\t", "");
                                int commentIndex = cleanLine.indexOf("#");
                                if (commentIndex >= 0) {
                                    cleanLine = cleanLine.substring(0, commentIndex);
                                }
                                String cleanLine2 = cleanLine.trim();
                                // A line reduced to nothing or to localhost adds no host.
                                if (!cleanLine2.isEmpty() && !cleanLine2.equals("localhost")) {
                                    for (String domain : cleanLine2.split(" ")) {
                                        adBlockState.blockedHosts.add(domain.trim());
                                    }
                                }
                            }
                        }
                    } catch (IOException e3) {
                        iOExceptionArr[0] = e3;
                        Log.wtf("AdBlock", "Reading blocked domains list from file 'hosts.txt' failed.", e3);
                    } finally {
                        AssetExtractUtils.closeQuietly(bufferedReader);
                    }
                    return;
                // Shows the two strings joined, in order, in the status text.
                case 17:
                    WebMainActivity webMainActivity2 = (WebMainActivity) this.first;
                    String str12 = (String) this.second;
                    String str13 = (String) this.third;
                    webMainActivity2.statusText.setText(str12 + str13);
                    return;
                // Completes the settable result with the transform applied to the finished pending
                // result. Cancellation cancels it without interruption, an ExecutionException
                // fails it with its cause (or with itself when the cause is null), and other
                // exceptions or errors, including any thrown by the transform, fail it.
                case 18:
                    PendingResult pendingResult = (PendingResult) this.first;
                    SettableResult settableResult = (TrustedResult) this.second;
                    Transform transform = (Transform) this.third;
                    try {
                        // getDone does not wait; an unfinished input throws IllegalStateException,
                        // which the RuntimeException handler below turns into a failure.
                        Object r = com.google.common.util.concurrent.Futures.getDone(pendingResult);
                        try {
                            settableResult.complete(transform.apply(r));
                            return;
                        } catch (Throwable th3) {
                            settableResult.fail(th3);
                            return;
                        }
                    } catch (CancellationException unused) {
                        settableResult.cancel(false);
                        return;
                    } catch (ExecutionException e4) {
                        Throwable th4 = e4.getCause();
                        if (th4 == null) {
                            th4 = e4;
                        }
                        settableResult.fail(th4);
                        return;
                    } catch (RuntimeException e5) {
                        settableResult.fail(e5);
                        return;
                    } catch (Error e6) {
                        settableResult.fail(e6);
                        return;
                    }
                // Runs the pending task and then completes with the command result, unless the
                // result was already cancelled, in which case nothing runs. Anything the task
                // throws fails the result.
                case 19:
                    SettableResult settableResult2 = (TrustedResult) this.first;
                    PendingTask pendingTask = (PendingTask) this.second;
                    CommandResult commandResult = (CommandResult) this.third;
                    try {
                        if (!(settableResult2.state instanceof Cancelled)) {
                            pendingTask.run();
                            settableResult2.completeWith(commandResult);
                            return;
                        }
                        return;
                    } catch (Throwable th5) {
                        settableResult2.fail(th5);
                        return;
                    }
                // Sends a custom command only if the session lists a code-0 command with this
                // action, or CommandChecks allows the action. A disconnected player searches an
                // empty command set and, if allowed, gets a completed result with code -100
                // instead of a send.
                case 20:
                    MediaPlayer mediaPlayer = (MediaPlayer) this.first;
                    String str14 = (String) this.second;
                    Bundle bundle = (Bundle) this.third;
                    mediaPlayer.verifyThread();
                    ConnectionImpl token = mediaPlayer.impl;
                    CommandSet token2 = !token.isConnected() ? CommandSet.EMPTY : token.getCommands();
                    // Stops at the first code-0 command whose action equals the requested one;
                    // found stays null when none matches.
                    Iterator it2 = token2.commands.iterate();
                    Command found;
                    do {
                        if (!it2.hasNext()) {
                            found = null;
                            break;
                        }
                        found = (Command) it2.next();
                    } while (found.code != 0 || !found.action.equals(str14));
                    if (found != null || CommandChecks.isAllowed(str14)) {
                        Command startRequest = new Command(str14, bundle);
                        Bundle PARAMS = Bundle.EMPTY;
                        mediaPlayer.verifyThread();
                        PendingResult token3;
                        if (token.isConnected()) {
                            token3 = token.sendCommand(startRequest);
                        } else {
                            token3 = com.bumptech.glide.AppStatics.completedResult(new CommandResult(-100));
                        }
                        CommandCallback commandCallback = new CommandCallback(str14, false, 7);
                        SameThreadExecutor executor = SameThreadExecutor.INSTANCE;
                        // The callback listener is attached on the same-thread executor, so it
                        // runs on whichever thread completes the result.
                        token3.addListener(new CallbackListener(0, token3, commandCallback), executor);
                        return;
                    }
                    return;
                // If the presenter matches the selection, the key goes to it; otherwise a task is
                // posted to the adapter owner for the selection's client. Either way the handler's
                // pending entry is cleared afterwards.
                case 21:
                    KeyHandler keyHandler = (KeyHandler) this.first;
                    SelectionState selectionState = (SelectionState) this.second;
                    KeyEvent keyEvent = (KeyEvent) this.third;
                    ListPresenter listPresenter = (ListPresenter) keyHandler.presenter;
                    if (listPresenter.matches(selectionState)) {
                        listPresenter.dispatchKey(keyEvent, false, false);
                    } else {
                        AdapterOwner adapterOwner = listPresenter.owner;
                        ClientInfo clientInfo = selectionState.client;
                        clientInfo.getClass();
                        adapterOwner.getClass();
                        adapterOwner.post(1, new OwnerTask(adapterOwner, 9), clientInfo, true);
                    }
                    keyHandler.pending = null;
                    return;
                // Forwards the call event to the presenter's observers unless the presenter has
                // been released.
                case 22:
                    ListPresenter listPresenter2 = (ListPresenter) this.first;
                    PendingCall pendingCall = (PendingCall) this.second;
                    CallEvent callEvent = (CallEvent) this.third;
                    if (!listPresenter2.isReleased()) {
                        ObserverList viewObserver = listPresenter2.observers;
                        pendingCall.getClass();
                        Notifier.dispatch(viewObserver, callEvent);
                        return;
                    }
                    return;
                // A cancelled call reports failure with an IOException even though a response
                // arrived; otherwise the response is delivered.
                case 23:
                    CallTask callTask = (CallTask) this.first;
                    HttpCallback httpCallback = (HttpCallback) this.second;
                    HttpResponse httpResponse = (HttpResponse) this.third;
                    HttpCall httpCall = (HttpCall) callTask.call;
                    if (httpCall.control.isCanceled()) {
                        httpCallback.onFailure(httpCall, new IOException("Canceled"));
                        return;
                    } else {
                        httpCallback.onResponse(httpCall, httpResponse);
                        return;
                    }
                // Handles every kind without its own label, delivering the captured throwable to
                // the callback as a failure.
                default:
                    CallTask callTask2 = (CallTask) this.first;
                    HttpCallback httpCallback2 = (HttpCallback) this.second;
                    Throwable th6 = (Throwable) this.third;
                    httpCallback2.onFailure((HttpCall) callTask2.call, th6);
                    return;
            }
        } catch (Throwable th7) {
            throw rethrow(th7);
        }
    }

    /**
     * General constructor; the kind picks the branch in run() and fixes what the three values must
     * be.
     */
    public DispatchTask(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    /**
     * Builds a kind 20 task from the player, the action and its extras; the binder argument is not
     * kept.
     */
    public DispatchTask(ViewHolderBinder viewHolderBinder, MediaPlayer mediaPlayer, String str, Bundle bundle) {
        this.kind = 20;
        this.first = mediaPlayer;
        this.second = str;
        this.third = bundle;
    }

    /* Rethrows any throwable, checked or not, without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked throwable escape without a throws clause; the
        // RuntimeException return type only lets callers write throw rethrow(...), and the method
        // never returns normally.
        throw (T) thrown;
    }
}
