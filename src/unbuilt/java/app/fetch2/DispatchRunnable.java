package app.fetch2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.os.StrictMode;
import android.telephony.TelephonyManager;
import android.widget.ListView;

import app.ui.BookmarksAdapter;
import app.audio.AudioSupport;
import app.browser.BrowserPresenter;
import app.callbacks.ListCallback;
import app.collections.ListUtils;
import app.components.DeferredList;
import app.components.OnceProvider;
import app.coordinator.DaoTask;
import app.coordinator.DownloadManagerCoordinator;
import app.core.TaskSource;
import app.dao.EntryDao;
import app.db.DatabaseWrapper;
import app.dbutil.DbRunner;
import app.dispatch.DispatchTask;
import app.dispatch.MultiCallback;
import app.dispatch.Transform;
import app.downloads.DownloadRequest;
import app.downloads.db.DownloadInfo;
import app.entities.BookmarkEntry;
import app.entities.BookmarkUpdate;
import app.futures.CancelledState;
import app.futures.FutureHolder;
import app.futures.IntentTask;
import app.futures.ResultFuture;
import app.futures.ResultSink;
import app.futures.TaskFuture;
import app.handlers.ListConsumer;
import app.util.AdBlockState;
import app.helpers.TextUtil;
import app.inject.Deferred;
import app.inserts.InsertTask;
import app.internal.Checks;
import app.lang.PairResults;
import app.observers.ObserverListener;
import app.playback.MetadataDefaults;
import app.player.ExtrasDefaults;
import app.player.PlaybackDefaults;
import app.player.RatingDefaults;
import app.queries.QueryFunction;
import app.receivers.ConnectivityReceiver;
import app.registry.SessionRegistry;
import app.session.AdapterOwner;
import app.session.ControllerCallback;
import app.session.ControllerHolder;
import app.session.ListPresenter;
import app.session.Media1Player;
import app.session.Media1PlayerCallback;
import app.session.PendingState;
import app.session.PlaybackState;
import app.session.SelectionState;
import app.session.SessionBinder;
import app.session.SessionHolder;
import app.session.SessionResult;
import app.session.StateListener;
import app.sessioncompat.BinderCallback;
import app.sessioncompat.ControllerRequest;
import app.sessioncompat.MediaControllerBinder;
import app.sessioncompat.MediaControllerImpl;
import app.sessioncompat.ServiceToken;
import app.sessioncompat.SessionWrapper;
import app.sessioncompat.WakeLockHolder;
import app.state.WrapperHolder;
import app.tasks.TabManager;
import app.threads.CallableResult;
import app.threads.ThreadTask;
import app.trackers.NetworkStateObserver;
import app.util.HandlerHolder;
import app.util.HandlerTask;
import app.util.Logger;
import app.util.NetworkTypeCallback;
import app.util.StartupTask;
import app.util.TelephonyCallbackAdapter;
import app.wakelock.WakeLockRequest;
import app.work.DataSink;
import app.workutils.DataSinkRouter;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

import video.mate.downloader.activities.BookmarksActivity;
import video.mate.downloader.activities.WebMainActivity;
import video.mate.downloader.database.room.AppDatabase;
import video.mate.downloader.database.room.AppDatabase_Impl;

import zaltelix.ZalteLixHelper;

/**
 * Runs one of several unrelated actions chosen by kind. The types of first and second depend on
 * kind, and a mismatch surfaces as a ClassCastException only when run() executes. Any kind above
 * 28 falls to the default branch.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Always builds kind 24, which runs the runnable after a null check on the presenter. The
     * selection state is not stored.
     */
    public DispatchRunnable(ListPresenter listPresenter, SelectionState selectionState, Runnable runnable) {
        this.kind = 24;
        this.first = listPresenter;
        this.second = runnable;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.second;
        Object obj2 = this.first;
        switch (i) {
            case 0:
                MultiCallback multiCallback = (MultiCallback) obj2;
                ArrayList list = (ArrayList) obj;
                // Sized up front from the source list. Each pair keeps its second value and swaps
                // its DownloadInfo for that download's request, so the callback sees requests in
                // the same order.
                ArrayList arrayList = new ArrayList(ListUtils.sizeOrDefault(list));
                int size2 = list.size();
                for (int i2 = 0; i2 < size2; i2++) {
                    PairResults pairResults = (PairResults) list.get(i2);
                    DownloadRequest downloadRequest = ((DownloadInfo) pairResults.first).getRequest();
                    Object obj4 = pairResults.second;
                    arrayList.add(new PairResults(downloadRequest, obj4));
                }
                multiCallback.onResultsLoaded(arrayList);
                return;
            case 1:
                ((ListCallback) obj2).onListLoaded((ArrayList) obj);
                return;
            case 2:
                ((MultiCallback) obj2).onResultsLoaded((List) obj);
                return;
            case 3:
                ListConsumer listConsumer = (ListConsumer) obj2;
                List list2 = (List) obj;
                // A null consumer makes this kind a no-op.
                if (listConsumer != null) {
                    listConsumer.accept(list2);
                    return;
                }
                return;
            case 4:
                Iterable<ObserverListener> iterable = (List) obj2;
                NetworkStateObserver networkStateObserver = (NetworkStateObserver) obj;
                for (ObserverListener observerListener : iterable) {
                    observerListener.onStateChanged(networkStateObserver.currentState);
                }
                return;
            case 5:
                final DataSink dataSink = (DataSink) obj2;
                final String uuid = ((UUID) obj).toString();
                Checks.checkExpressionNotNull("toString(...)", uuid);
                DataSinkRouter.dispatch(dataSink, uuid);
                return;
            case 6:
                OnceProvider onceProvider = (OnceProvider) obj2;
                Deferred provider = (Deferred) obj;
                // Fails before touching any state if a delegate was already set, so a second
                // provide() leaves the first delegate in place.
                if (onceProvider.delegate != OnceProvider.NULL_PROVIDER) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                ListCallback pendingHandler;
                synchronized (onceProvider) {
                    pendingHandler = onceProvider.handler;
                    onceProvider.handler = null;
                    onceProvider.delegate = provider;
                }
                // Throws NullPointerException if no handler was pending. The delegate has already
                // been stored by then.
                pendingHandler.getClass();
                return;
            case 7:
                DeferredList deferredList = (DeferredList) obj2;
                Deferred deferred = (Deferred) obj;
                // Under the list's lock, a deferred arriving after values exist is resolved
                // immediately with get(). Before that it is queued in pending, so no entry is lost
                // between the two states.
                synchronized (deferredList) {
                    if (deferredList.values != null) {
                        deferredList.values.add(deferred.get());
                    } else {
                        deferredList.pending.add(deferred);
                    }
                }
                return;
            case 8:
                ThreadTask threadTask = (ThreadTask) obj2;
                Runnable runnable = (Runnable) obj;
                // Priority and StrictMode policy apply to the calling thread and are not restored
                // after the runnable finishes.
                android.os.Process.setThreadPriority(threadTask.priority);
                StrictMode.ThreadPolicy threadPolicy = threadTask.threadPolicy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                runnable.run();
                return;
            case 9:
                Callable callable = (Callable) obj2;
                CallableResult callableResult = (CallableResult) ((TaskSource) obj).target;
                try {
                    // Any Exception from the callable becomes the result's exception. Errors are
                    // not caught and propagate to the caller.
                    callableResult.setResult(callable.call());
                    return;
                } catch (Exception e) {
                    callableResult.setException(e);
                    return;
                }
            case 10:
                final Context context = (Context) obj2;
                final StartupTask startupTask = (StartupTask) obj;
                // Stored before start() so the audio manager is already set when startup begins.
                AudioSupport.audioManager = (AudioManager) context.getSystemService("audio");
                startupTask.start();
                return;
            case 11:
                try {
                    String convertHostToFavicon = TextUtil.faviconUrl((String) obj);
                    Random random = new Random();
                    // Alpha is fixed at 150, so every bookmark color is partly transparent.
                    int argb = Color.argb(150, random.nextInt(255), random.nextInt(255), random.nextInt(225));
                    BookmarkEntry bookmarkEntry = new BookmarkEntry();
                    bookmarkEntry.title = (String) obj2;
                    bookmarkEntry.favicon = convertHostToFavicon;
                    bookmarkEntry.url = (String) obj;
                    bookmarkEntry.color = argb;
                    EntryDao entryDao = AppDatabase.getInstance(AdBlockState.context).entryDao();
                    // Blocking insert on the calling thread. Any failure is only printed, and the
                    // caller gets no signal.
                    DbRunner.performBlocking((DatabaseWrapper) entryDao.database, false, true, new DaoTask(1, entryDao, bookmarkEntry));
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            case 12:
                final BookmarksActivity bookmarksActivity = (BookmarksActivity) obj2;
                final BookmarksAdapter bookmarksAdapter = (BookmarksAdapter) obj;
                int i3 = BookmarksActivity.requestCode;
                List bookmarks;
                try {
                    // Reads on the calling thread and hands the list to the UI thread. A failed
                    // read returns early and leaves the screen unchanged.
                    bookmarks = (List) DbRunner.performBlocking((AppDatabase_Impl) AppDatabase.getInstance(bookmarksActivity).bookmarkDao().database, true, false, new QueryFunction(11));
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
                bookmarksActivity.runOnUiThread(new DispatchTask(bookmarksActivity, bookmarks, bookmarksAdapter, 16));
                return;
            case 13:
                final BookmarksActivity bookmarksActivity2 = (BookmarksActivity) obj2;
                final BookmarkUpdate bookmarkUpdate = (BookmarkUpdate) obj;
                int i4 = BookmarksActivity.requestCode;
                AppDatabase database = AppDatabase.getInstance(bookmarksActivity2);
                DownloadManagerCoordinator coordinator = database.bookmarkDao();
                // The insert must finish before the re-read below, so the list posted to the UI
                // includes the new entry.
                DbRunner.performBlocking((AppDatabase_Impl) coordinator.database, false, true, new InsertTask(coordinator, bookmarkUpdate));
                List bookmarks2 = (List) DbRunner.performBlocking((AppDatabase_Impl) database.bookmarkDao().database, true, false, new QueryFunction(11));
                bookmarksActivity2.runOnUiThread(new DispatchRunnable(14, bookmarksActivity2, bookmarks2));
                return;
            case 14:
                BookmarksActivity bookmarksActivity3 = (BookmarksActivity) obj2;
                bookmarksActivity3.bookmarks = (List) obj;
                ListView listView = bookmarksActivity3.listView;
                List bookmarks3 = bookmarksActivity3.bookmarks;
                // A fresh adapter is built on every refresh rather than updating the old one.
                listView.setAdapter(new BookmarksAdapter(bookmarksActivity3, bookmarks3));
                return;
            case 15:
                WebMainActivity webMainActivity = (WebMainActivity) obj2;
                Intent intent = (Intent) obj;
                if (webMainActivity.loadingView.getVisibility() == 0) {
                    webMainActivity.loadingView.setVisibility(8);
                }
                BrowserPresenter browserPresenter = webMainActivity.browserPresenter;
                TabManager tabManager = (TabManager) browserPresenter.tabManager;
                IntentTask intentTask = new IntentTask(browserPresenter, intent, 6, false);
                // The ready flag is checked under the tab manager's lock. The task is either run
                // now or queued, and never both.
                synchronized (tabManager) {
                    if (tabManager.ready) {
                        intentTask.run();
                    } else {
                        ((ArrayList) tabManager.pendingTasks).add(intentTask);
                    }
                }
                return;
            case 16:
                WrapperHolder wrapperHolder = (WrapperHolder) obj2;
                // The state is replaced before posting. If the handler's looper thread has died,
                // the new state is kept but no task is posted.
                Object apply = wrapperHolder.state = ((Transform) obj).apply(wrapperHolder.state);
                HandlerTask handlerTask = new HandlerTask(wrapperHolder, apply, 1);
                HandlerHolder handlerHolder = (HandlerHolder) wrapperHolder.handlerHolder;
                if (handlerHolder.handler.getLooper().getThread().isAlive()) {
                    handlerHolder.post(handlerTask);
                    return;
                }
                return;
            case 17:
                NetworkTypeCallback networkTypeCallback = (NetworkTypeCallback) obj2;
                Context context2 = (Context) obj;
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                // Registration happens on the given context. The receiver built here is not kept,
                // so this code path has no way to unregister it.
                context2.registerReceiver(new ConnectivityReceiver(7, networkTypeCallback), intentFilter);
                return;
            case 18:
                ConnectivityReceiver connectivityReceiver = (ConnectivityReceiver) obj2;
                Context context3 = (Context) obj;
                NetworkTypeCallback networkTypeCallback2 = (NetworkTypeCallback) connectivityReceiver.owner;
                // Maps the active network's type and subtype to a network type code.
                int i6 = 0;
                ConnectivityManager connectivityManager = (ConnectivityManager) context3.getSystemService("connectivity");
                detect:
                if (connectivityManager != null) {
                    NetworkInfo activeNetworkInfo;
                    try {
                        activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    } catch (SecurityException e5) {
                        break detect;
                    }
                    if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                        i6 = 1;
                        break detect;
                    }
                    switch (activeNetworkInfo.getType()) {
                        // These types fall through to the subtype switch. Every other type gets
                        // its code directly and skips the subtype mapping.
                        case 0:
                        case 4:
                        case 5:
                            break;
                        case 1:
                            i6 = 2;
                            break detect;
                        case 6:
                            i6 = 5;
                            break detect;
                        case 9:
                            i6 = 7;
                            break detect;
                        default:
                            i6 = 8;
                            break detect;
                    }
                    switch (activeNetworkInfo.getSubtype()) {
                        case 1:
                        case 2:
                            i6 = 3;
                            break;
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                        case 14:
                        case 15:
                        case 17:
                            i6 = 4;
                            break;
                        case 13:
                            i6 = 5;
                            break;
                        case 18:
                            i6 = 2;
                            break;
                        case 20:
                            // Below SDK 29 this subtype leaves the code at 0.
                            if (Build.VERSION.SDK_INT >= 29) {
                                i6 = 9;
                            }
                            break;
                        default:
                            i6 = 6;
                            break;
                    }
                }
                // On SDK 31 and later, code 5 is not reported from here unless registering the
                // telephony callback throws. In that case 5 is sent as a fallback.
                if (Build.VERSION.SDK_INT >= 31 && i6 == 5) {
                    try {
                        TelephonyManager telephonyManager = (TelephonyManager) context3.getSystemService("phone");
                        telephonyManager.getClass();
                        TelephonyCallbackAdapter telephonyCallbackAdapter = new TelephonyCallbackAdapter(networkTypeCallback2);
                        telephonyManager.registerTelephonyCallback(networkTypeCallback2.executor, telephonyCallbackAdapter);
                        // The callback is unregistered immediately after registration.
                        telephonyManager.unregisterTelephonyCallback(telephonyCallbackAdapter);
                    } catch (RuntimeException e4) {
                        networkTypeCallback2.updateNetworkType(5);
                    }
                } else {
                    networkTypeCallback2.updateNetworkType(i6);
                }
                return;
            case 19:
                FutureHolder futureHolder = (ResultSink) obj2;
                Future future = (TaskFuture) obj;
                // Only a holder already in the cancelled state cancels the future. Passing false
                // means a running task is not interrupted.
                if (futureHolder.value instanceof CancelledState) {
                    future.cancel(false);
                    return;
                }
                return;
            case 20:
                WakeLockRequest wakeLockRequest = (WakeLockRequest) obj2;
                AtomicBoolean atomicBoolean = (AtomicBoolean) obj;
                WakeLockHolder wakeLockHolder = (WakeLockHolder) wakeLockRequest.holder;
                wakeLockHolder.getClass();
                if (atomicBoolean.get()) {
                    // Release happens on a separate thread, and only while the flag is still set.
                    new Thread(new DispatchRunnable(21, wakeLockHolder, atomicBoolean), "ExoPlayer:WakeLockManager").start();
                    return;
                }
                return;
            case 21:
                WakeLockHolder wakeLockHolder2 = (WakeLockHolder) obj2;
                AtomicBoolean atomicBoolean2 = (AtomicBoolean) obj;
                synchronized (wakeLockHolder2) {
                    // The flag is re-checked under the holder's lock, so a flag cleared after the
                    // thread started skips the release.
                    if (atomicBoolean2.get()) {
                        PowerManager.WakeLock wakeLock = (PowerManager.WakeLock) wakeLockHolder2.wakeLock;
                        if (wakeLock != null) {
                            wakeLock.release();
                        }
                    }
                }
                return;
            case 22:
                ControllerHolder controllerHolder = (ControllerHolder) obj2;
                ControllerRequest controllerRequest = (ControllerRequest) obj;
                ZalteLixHelper zalteLixHelper = new ZalteLixHelper(controllerHolder.context, controllerRequest);
                controllerHolder.controller = zalteLixHelper;
                ControllerCallback controllerCallback = controllerHolder.callback;
                Handler handler2 = controllerHolder.service.handler;
                Set set = (Set) zalteLixHelper.extra;
                // A callback already in the set is only logged. It is not registered a second
                // time.
                if (!set.add(controllerCallback)) {
                    Logger.warn("MediaControllerCompat", "the callback has already been registered");
                    return;
                }
                if (handler2 == null) {
                    // With no service handler, the new Handler binds to the current thread's
                    // looper.
                    handler2 = new Handler();
                }
                controllerCallback.setHandler(handler2);
                MediaControllerImpl mediaControllerImpl = (MediaControllerImpl) zalteLixHelper.target;
                mediaControllerImpl.controller.registerCallback(controllerCallback.frameworkCallback, handler2);
                synchronized (mediaControllerImpl.lock) {
                    MediaControllerBinder mediaControllerBinder = mediaControllerImpl.sessionToken.getBinder();
                    // With a session binder, the callback is registered through it right away.
                    // Without one, it waits in pendingCallbacks.
                    if (mediaControllerBinder != null) {
                        BinderCallback binderCallback = new BinderCallback(controllerCallback);
                        mediaControllerImpl.callbackMap.put(controllerCallback, binderCallback);
                        controllerCallback.binderCallback = binderCallback;
                        try {
                            mediaControllerBinder.registerCallbackListener(binderCallback);
                            controllerCallback.postToHandler(13, null);
                        } catch (RemoteException | SecurityException e6) {
                            // On a remote or security failure, the callback stays in callbackMap
                            // and the framework registration above is kept.
                            Logger.error(e6, "MediaControllerCompat", "Dead object in registerCallback.");
                        }
                    } else {
                        controllerCallback.binderCallback = null;
                        mediaControllerImpl.pendingCallbacks.add(controllerCallback);
                    }
                }
                return;
            case 23:
                final PendingState pendingState = (PendingState) obj2;
                final StateListener stateListener = (StateListener) obj;
                // A released state never reaches the listener.
                if (!pendingState.released) {
                    stateListener.onStateReady(pendingState);
                    return;
                }
                return;
            case 24:
                ListPresenter listPresenter = (ListPresenter) obj2;
                listPresenter.getClass();
                ((Runnable) obj).run();
                return;
            case 25:
                ListPresenter listPresenter2 = (ListPresenter) obj2;
                final Media1Player media1Player = (Media1Player) obj;
                AdapterOwner adapterOwner = listPresenter2.adapterOwner;
                listPresenter2.player = media1Player;
                Media1PlayerCallback media1PlayerCallback = new Media1PlayerCallback(listPresenter2, media1Player);
                // The listener is attached before the legacy callback is told about the player, so
                // player events from that point on are not missed.
                media1Player.addListener(media1PlayerCallback);
                listPresenter2.playerListener = media1PlayerCallback;
                try {
                    // Lets the checked exception be caught below.
                    if (false) {
                        throw (RemoteException) null;
                    }
                    adapterOwner.legacyCallback.onPlayerChanged(0, media1Player);
                } catch (RemoteException e7) {
                    Logger.error(e7, "MediaSessionImpl", "Exception in using media1 API");
                }
                ((SessionWrapper) adapterOwner.legacyStub.sessionImpl).mediaSession.setActive(true);
                // Each field guarded by isCommandAvailable falls back to a default when the player
                // lacks that command. Volume, for example, becomes 1.0f.
                listPresenter2.playerInfo = new PlaybackState(media1Player.getPlayerError(), 0, media1Player.createSessionPositionInfo(), media1Player.createPositionInfo(), media1Player.createPositionInfo(), 0, media1Player.getPlaybackParameters(), media1Player.getRepeatMode(), media1Player.getShuffleModeEnabled(), media1Player.getVideoSize(), media1Player.getCurrentTimeline(), 0, media1Player.isCommandAvailable(18) ? media1Player.getPlaylistMetadata() : RatingDefaults.EMPTY, media1Player.isCommandAvailable(22) ? media1Player.getVolume() : 1.0f, 1.0f, media1Player.isCommandAvailable(21) ? media1Player.getAudioAttributes() : ExtrasDefaults.DEFAULT, 0, media1Player.isCommandAvailable(28) ? media1Player.getCurrentCues() : MetadataDefaults.EMPTY, media1Player.getDeviceInfo(), media1Player.isCommandAvailable(23) ? media1Player.getDeviceVolume() : 0, media1Player.isDeviceMuted(), media1Player.getPlayWhenReady(), 1, media1Player.getPlaybackSuppressionReason(), media1Player.getPlaybackState(), media1Player.isPlaying(), media1Player.isLoading(), media1Player.getMediaMetadata(), media1Player.getSeekBackIncrement(), media1Player.getSeekForwardIncrement(), media1Player.getMaxSeekToPreviousPosition(), media1Player.isCommandAvailable(30) ? media1Player.getCurrentTracks() : PlaybackDefaults.EMPTY, media1Player.getTrackSelectionParameters());
                listPresenter2.onAvailableCommandsChanged(media1Player.getAvailableCommands());
                return;
            case 26:
                ListPresenter listPresenter3 = (ListPresenter) obj2;
                ((ResultSink) obj).set(listPresenter3.createResult());
                return;
            case 27:
                ResultFuture resultFuture = (ResultFuture) obj2;
                ResultReceiver resultReceiver = (ResultReceiver) obj;
                SessionResult sessionResult;
                try {
                    // Lets the checked exceptions be caught below.
                    if (false) {
                        throw (ExecutionException) null;
                    }
                    if (false) {
                        throw (InterruptedException) null;
                    }
                    sessionResult = (SessionResult) resultFuture.value;
                    AudioSupport.checkNotNull("SessionResult must not be null", sessionResult);
                } catch (CancellationException e8) {
                    Logger.warnWithCause(e8, "MediaSessionLegacyStub", "Custom command cancelled");
                    // Cancellation is sent with result code 1 and a failure with -1, so the
                    // receiver always gets exactly one reply.
                    sessionResult = new SessionResult(1);
                } catch (ExecutionException | InterruptedException e9) {
                    Logger.warnWithCause(e9, "MediaSessionLegacyStub", "Custom command failed");
                    sessionResult = new SessionResult(-1);
                }
                resultReceiver.send(sessionResult.resultCode, sessionResult.extras);
                return;
            case 28:
                ListPresenter listPresenter4 = (ListPresenter) obj2;
                Intent intent2 = (Intent) obj;
                SelectionState controllerInfo = listPresenter4.getControllerInfo();
                if (controllerInfo == null) {
                    ComponentName component = intent2.getComponent();
                    // Without a connected controller, a fallback controller is built from the
                    // intent's component package. If the intent has no component, the given
                    // service class name is used.
                    String packageName = component == null ? "androidx.media3.session.MediaSessionService" : component.getPackageName();
                    ServiceToken serviceToken = new ServiceToken(packageName, -1, -1);
                    Bundle bundle = Bundle.EMPTY;
                    controllerInfo = new SelectionState(serviceToken, 1009002300, 8, false, null, bundle);
                }
                if (!listPresenter4.onMediaButtonEvent(controllerInfo, intent2)) {
                    Logger.debug("MSessionService", "Ignored unrecognized media button intent.");
                }
                return;
            default:
                SessionHolder sessionHolder = (SessionHolder) obj2;
                SessionBinder sessionBinder = (SessionBinder) obj;
                SessionRegistry sessionRegistry = sessionHolder.connectedControllers;
                SelectionState controllerInfo2 = sessionRegistry.getControllerInfo(sessionBinder.asBinder());
                // Unknown binders are ignored.
                if (controllerInfo2 != null) {
                    sessionRegistry.removeController(controllerInfo2);
                    return;
                }
                return;
        }
    }
}
