/*
 * A single Runnable carries many unrelated jobs: the integer kind picks a branch of run(), and
 * first and second are untyped operands that the branch casts to what it needs. Jobs range from
 * handing loaded lists to callbacks and completing one-shot providers, to storing bookmarks,
 * mapping the active network to a type code, releasing wake locks and sending media session
 * results. Some branches build further instances, such as kind 14 posted to the UI thread or kind
 * 21 started on a new thread, so one job can chain into another. Any kind without its own case
 * runs the default branch.
 */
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
import android.view.View;

import app.audio.AudioSupport;
import app.browser.BrowserPresenter;
import app.callbacks.ListCallback;
import app.collections.ListUtils;
import app.components.DeferredList;
import app.components.OnceProvider;
import app.coordinator.DaoTask;
import app.core.TaskSource;
import bookmark.BookmarkDao;
import app.dbutil.DbRunner;
import app.dispatch.DispatchTask;
import app.dispatch.MultiCallback;
import app.futures.Transform;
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
import intrinsics.Checks;
import app.lang.PairResults;
import app.observers.ObserverListener;
import app.queries.QueryFunction;
import app.receivers.ConnectivityReceiver;
import app.registry.SessionRegistry;
import app.session.AdapterOwner;
import app.session.ListPresenter;
import app.session.PendingState;
import app.session.SelectionState;
import app.session.SessionBinder;
import app.session.SessionHolder;
import app.session.SessionResult;
import app.session.StateListener;
import app.sessioncompat.ServiceToken;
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
import java.util.function.Consumer;

import video.mate.downloader.activities.BookmarksActivity;
import video.mate.downloader.activities.WebMainActivity;
import video.mate.downloader.database.room.AppDatabase;
import video.mate.downloader.database.room.AppDatabase_Impl;

import zaltelix.ZalteLixHelper;

/**
 * Operands are not checked when the object is built, so a wrong operand type shows up as a
 * ClassCastException only when run() reaches the matching branch.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * The kind must match a case in run(), and first and second must have the types that branch
     * casts them to.
     */
    public DispatchRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * The selection state is accepted but never stored; kind 24 only needs the presenter in first
     * and the runnable in second.
     */
    public DispatchRunnable(ListPresenter listPresenter, SelectionState selectionState, Runnable runnable) {
        this.kind = 24;
        this.first = listPresenter;
        this.second = runnable;
    }

    @Override
    public final void run() {
        // The operands are copied to locals once, so every branch below reads first as obj2 and
        // second as obj.
        int i = this.kind;
        Object obj = this.second;
        Object obj2 = this.first;
        switch (i) {
            case 0:
                MultiCallback multiCallback = (MultiCallback) obj2;
                ArrayList list = (ArrayList) obj;
                // Builds a new list and leaves the input unchanged: each pair's first element is
                // swapped from download info to its request, and the second is kept. For example,
                // [(info A, x), (info B, y)] becomes [(request of A, x), (request of B, y)].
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
                // A null consumer drops the list without error.
                if (listConsumer != null) {
                    listConsumer.accept(list2);
                    return;
                }
                return;
            case 4:
                Iterable<ObserverListener> iterable = (List) obj2;
                NetworkStateObserver networkStateObserver = (NetworkStateObserver) obj;
                // currentState is read again for each listener, so a change made during the loop
                // reaches only the listeners that come after it.
                for (ObserverListener observerListener : iterable) {
                    observerListener.onStateChanged(networkStateObserver.currentState);
                }
                return;
            case 5:
                final DataSink dataSink = (DataSink) obj2;
                final String uuid = ((UUID) obj).toString();
                // Guards the string form of the UUID against null before it is used as a routing
                // key.
                Checks.checkNotNullExpressionValue("toString(...)", uuid);
                DataSinkRouter.dispatch(dataSink, uuid);
                return;
            case 6:
                OnceProvider onceProvider = (OnceProvider) obj2;
                Deferred provider = (Deferred) obj;
                // The once-only check runs before the lock. It rejects a second call made after a
                // delegate is already stored.
                if (onceProvider.delegate != OnceProvider.NULL_PROVIDER) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                Consumer<Deferred> pendingHandler;
                // The pending handler is taken and cleared in the same locked step that stores the
                // delegate, so from here it receives the provider at most once. The handler call
                // itself runs outside the lock.
                synchronized (onceProvider) {
                    pendingHandler = onceProvider.handler;
                    onceProvider.handler = null;
                    onceProvider.delegate = provider;
                }
                // A handler waiting for the provider gets it now; with none pending the delegate
                // is only stored.
                if (pendingHandler != null) {
                    pendingHandler.accept(provider);
                }
                return;
            case 7:
                DeferredList deferredList = (DeferredList) obj2;
                Deferred deferred = (Deferred) obj;
                // While values exists, the deferred is resolved at once through get(); otherwise
                // it waits in pending. Both paths hold the list's lock, so a deferred cannot slip
                // between the null check and the add.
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
                // Priority and StrictMode policy are set on the calling thread before the runnable
                // starts. They stay in force on that thread after it returns.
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
                // Both the value and any thrown Exception are stored in the result, so a failure
                // reaches whoever waits on it instead of escaping run(). Errors are not caught.
                try {
                    callableResult.setResult(callable.call());
                    return;
                } catch (Exception e) {
                    callableResult.setException(e);
                    return;
                }
            case 10:
                final Context context = (Context) obj2;
                final StartupTask startupTask = (StartupTask) obj;
                // The audio manager goes into a static field before start(), so the startup work
                // can already find it.
                AudioSupport.audioManager = (AudioManager) context.getSystemService("audio");
                startupTask.start();
                return;
            case 11:
                try {
                    // Here second is the page URL and first the title. The entry gets a favicon
                    // URL derived from the URL and a color with alpha 150 and random RGB channels.
                    String convertHostToFavicon = TextUtil.faviconUrl((String) obj);
                    Random random = new Random();
                    int argb = Color.argb(150, random.nextInt(255), random.nextInt(255), random.nextInt(225));
                    BookmarkEntry bookmarkEntry = new BookmarkEntry();
                    bookmarkEntry.title = (String) obj2;
                    bookmarkEntry.favicon = convertHostToFavicon;
                    bookmarkEntry.url = (String) obj;
                    bookmarkEntry.color = argb;
                    BookmarkDao entryDao = AppDatabase.getInstance(AdBlockState.context).bookmarkDao();
                    // The insert blocks the calling thread. This call, and any earlier step, is
                    // covered by the catch below, which only prints the stack trace, so a failure
                    // is never passed back to the caller.
                    DbRunner.performBlocking((AppDatabase_Impl) entryDao.database, false, true, new DaoTask(1, entryDao, bookmarkEntry));
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            case 13:
                final BookmarksActivity bookmarksActivity2 = (BookmarksActivity) obj2;
                final BookmarkUpdate bookmarkUpdate = (BookmarkUpdate) obj;
                int i4 = BookmarksActivity.requestCode;
                AppDatabase database = AppDatabase.getInstance(bookmarksActivity2);
                BookmarkDao coordinator = database.bookmarkDao();
                // The update is written before the list is read, so the list that is read back
                // already includes it. Both database calls block this thread.
                DbRunner.performBlocking((AppDatabase_Impl) coordinator.database, false, true, new InsertTask(coordinator, bookmarkUpdate));
                List bookmarks2 = (List) DbRunner.performBlocking((AppDatabase_Impl) database.bookmarkDao().database, true, false, new QueryFunction(11));
                // The fresh list is handed to the activity's UI thread as a new kind 14 job.
                bookmarksActivity2.runOnUiThread(new DispatchRunnable(14, bookmarksActivity2, bookmarks2));
                return;
            case 15:
                WebMainActivity webMainActivity = (WebMainActivity) obj2;
                Intent intent = (Intent) obj;
                // Visibility 0 is View.VISIBLE, so the loading view is hidden only if it is
                // showing.
                if (webMainActivity.loadingView.getVisibility() == 0) {
                    webMainActivity.loadingView.setVisibility(View.GONE);
                }
                BrowserPresenter browserPresenter = webMainActivity.browserPresenter;
                TabManager tabManager = (TabManager) browserPresenter.tabManager;
                IntentTask intentTask = new IntentTask(browserPresenter, intent, 6, false);
                // Under the tab manager's lock, the intent is handled at once if tabs are ready;
                // otherwise it is queued in pendingTasks. The readiness check and the queueing
                // cannot interleave.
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
                // The transformed state replaces the held state even when no notification follows.
                Object apply = wrapperHolder.state = ((Transform) obj).apply(wrapperHolder.state);
                HandlerTask handlerTask = new HandlerTask(wrapperHolder, apply, 1);
                HandlerHolder handlerHolder = (HandlerHolder) wrapperHolder.handlerHolder;
                // The notifying task is posted only while the handler's looper thread is alive. If
                // that thread has ended, the new state is kept but nobody is told.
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
                // Network type changes are watched through connectivity broadcasts, with a kind 7
                // receiver that reports to the given callback.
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
                    // The platform type constants mean 0, 4 and 5 mobile, 1 Wi-Fi, 6 WiMAX and 9
                    // Ethernet. Only the mobile types go on to the subtype switch; each other type
                    // returns its code directly.
                    switch (activeNetworkInfo.getType()) {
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
                    // Mobile subtypes are mapped next. GPRS and EDGE give 3, most other cellular
                    // subtypes give 4, LTE (13) gives 5, IWLAN (18) gives 2, and NR (20) gives 9
                    // on API 29 and up. Unknown subtypes give 6. For example, a mobile LTE
                    // connection gives 5.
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
                            if (Build.VERSION.SDK_INT >= 29) {
                                i6 = 9;
                            }
                            // On API levels below 29, NR leaves the code at 0.
                            break;
                        default:
                            i6 = 6;
                            break;
                    }
                }
                // On API 31 and up, an LTE result is not reported directly; a telephony callback
                // adapter is registered instead. If registration throws, 5 is reported as a
                // fallback. Every other code is reported as it is.
                if (Build.VERSION.SDK_INT >= 31 && i6 == 5) {
                    try {
                        TelephonyManager telephonyManager = (TelephonyManager) context3.getSystemService("phone");
                        telephonyManager.getClass();
                        TelephonyCallbackAdapter telephonyCallbackAdapter = new TelephonyCallbackAdapter(networkTypeCallback2);
                        telephonyManager.registerTelephonyCallback(networkTypeCallback2.executor, telephonyCallbackAdapter);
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
                // The future is cancelled without interrupting, and only when the holder already
                // records a cancelled state. Otherwise nothing happens.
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
                // Release work happens only while the flag is set, and it runs on a newly started
                // thread so this caller is not blocked.
                if (atomicBoolean.get()) {
                    new Thread(new DispatchRunnable(21, wakeLockHolder, atomicBoolean), "ExoPlayer:WakeLockManager").start();
                    return;
                }
                return;
            case 21:
                WakeLockHolder wakeLockHolder2 = (WakeLockHolder) obj2;
                AtomicBoolean atomicBoolean2 = (AtomicBoolean) obj;
                // The flag is checked again under the holder's lock, because it may have been
                // cleared before this thread ran. A null wake lock is skipped.
                synchronized (wakeLockHolder2) {
                    if (atomicBoolean2.get()) {
                        PowerManager.WakeLock wakeLock = (PowerManager.WakeLock) wakeLockHolder2.wakeLock;
                        if (wakeLock != null) {
                            wakeLock.release();
                        }
                    }
                }
                return;
            case 23:
                final PendingState pendingState = (PendingState) obj2;
                final StateListener stateListener = (StateListener) obj;
                // A released pending state is ignored, so the listener is never told about it.
                if (!pendingState.released) {
                    stateListener.onStateReady(pendingState);
                    return;
                }
                return;
            case 24:
                ListPresenter listPresenter = (ListPresenter) obj2;
                // Throws NullPointerException for a null presenter before the runnable runs.
                listPresenter.getClass();
                ((Runnable) obj).run();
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
                    // The finished future's value is read directly and must not be null.
                    sessionResult = (SessionResult) resultFuture.value;
                    AudioSupport.checkNotNull("SessionResult must not be null", sessionResult);
                } catch (CancellationException e8) {
                    Logger.warnWithCause(e8, "MediaSessionLegacyStub", "Custom command cancelled");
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
                // If no controller info is available, it is built from the intent's component
                // package, or from a fixed fallback name when the intent has no component.
                if (controllerInfo == null) {
                    ComponentName component = intent2.getComponent();
                    String packageName = component == null ? "androidx.media3.session.MediaSessionService" : component.getPackageName();
                    ServiceToken serviceToken = new ServiceToken(packageName, -1, -1);
                    Bundle bundle = Bundle.EMPTY;
                    controllerInfo = new SelectionState(serviceToken, 1009002300, 8, false, null, bundle);
                }
                // A media button event that the presenter does not handle is only logged at debug
                // level.
                if (!listPresenter4.onMediaButtonEvent(controllerInfo, intent2)) {
                    Logger.debug("MSessionService", "Ignored unrecognized media button intent.");
                }
                return;
            default:
                SessionHolder sessionHolder = (SessionHolder) obj2;
                SessionBinder sessionBinder = (SessionBinder) obj;
                SessionRegistry sessionRegistry = sessionHolder.connectedControllers;
                // The controller is looked up by the binder. An unknown binder leaves the registry
                // unchanged.
                SelectionState controllerInfo2 = sessionRegistry.getControllerInfo(sessionBinder.asBinder());
                if (controllerInfo2 != null) {
                    sessionRegistry.removeController(controllerInfo2);
                    return;
                }
                return;
        }
    }
}
