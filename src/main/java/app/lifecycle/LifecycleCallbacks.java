/*
 * Implements activity lifecycle callbacks whose behaviour depends on kind, and target is cast to a
 * different type for each kind. Kind 0 keeps, for an App, a set of live activity class names and a
 * started-activity counter, logs foreground and background changes, and sets a clean_exit
 * preference once nothing is started or alive. Kind 1 reacts only to destruction: it uses
 * reflection on a BaseActivity's InputMethodManager to release a pending view that belongs to the
 * destroyed activity. Any other kind forwards created, destroyed, paused, resumed and save-state
 * events to handlers that update a MeasurementService's screen, session and engagement trackers
 * and post timed tasks to its scheduler.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.bumptech.glide.AppStatics;
import com.google.android.gms.internal.measurement.TrackedActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArraySet;

import intrinsics.Checks;

import leaks.MemoryLeakUtils;

import analytics.ElapsedTimeTask;
import analytics.EngagementTracker;
import analytics.MeasurementHub;
import analytics.MeasurementLogger;
import analytics.MeasurementService;
import analytics.ReferrerTask;
import analytics.Scheduler;
import analytics.ScreenInfo;
import analytics.ScreenPauseTask;
import analytics.ScreenTracker;
import analytics.ScreenUpdateTask;
import analytics.SessionTimeTask;
import analytics.SessionTracker;

import component.ServiceComponent;

import ui.BaseActivity;

import video.mate.downloader.App;

public final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Selects the branch in every callback: 0 and 1 have their own behaviour, and any other value
     * goes to the handle methods.
     */
    public final int kind;
    /**
     * Its runtime type must match kind: App for 0, BaseActivity for 1, MeasurementService
     * otherwise; a mismatch fails with ClassCastException at the first callback that casts it.
     */
    public final Object target;
    /**
     * Stores both values unchecked; nothing here verifies that the target fits the kind.
     */
    public LifecycleCallbacks(int nodeIndex, Object fromJson) {
        this.kind = nodeIndex;
        this.target = fromJson;

    }

    // Empty callbacks; nothing calls them
    private final void ignoreCreated(Activity activity, Bundle bundle) {}

    private final void ignorePaused(Activity activity) {}

    private final void ignoreResumed(Activity activity) {}

    private final void ignoreSaveState(Activity activity, Bundle bundle) {}

    private final void ignoreStarted(Activity activity) {}

    private final void ignoreStopped(Activity activity) {}

    private final void ignoreDestroyed(Activity activity) {}

    private final void ignoreEvent(Activity activity) {}

    /**
     * Logs the event and, when the launch intent carries a usable URI, queues a ReferrerTask on
     * the hub scheduler; whatever happens, the screen tracker is told of the creation in the
     * finally block.
     */
    public void handleActivityCreated(final TrackedActivity activityOrNull, final Bundle savedInstanceState) {
        final ServiceComponent u = (MeasurementService) target;
        try {
            final MeasurementHub hub = (MeasurementHub) u.host;
            final MeasurementLogger logger = hub.logger;
            MeasurementHub.ensureInitialized(logger);
            logger.verbose.log("onActivityCreated");
            final Intent intent = activityOrNull.v;
            if (intent != null) {
                Uri data = intent.getData();
                // An opaque URI such as mailto:x has no query to read, and getQueryParameter
                // throws on it, so the referral URL from the extras is tried instead.
                if (data == null || !data.isHierarchical()) {
                    // Fall back to the Play Store referral URL from the extras
                    final BaseBundle extras = intent.getExtras();
                    if (extras != null) {
                        final String referralUrl = extras.getString("com.android.vending.referral_url");
                        if (!TextUtils.isEmpty(referralUrl)) {
                            data = Uri.parse(referralUrl);
                        } else {
                            data = null;
                        }
                    } else {
                        data = null;
                    }
                }
                // Checked again because the parsed referral URL can itself be opaque, or every
                // fallback may have produced null.
                if (data != null && data.isHierarchical()) {
                    MeasurementHub.ensureNotNull(hub.referrerTracker);
                    final String stringExtra = intent.getStringExtra("android.intent.extra.REFERRER_NAME");
                    // The source is "gs" only when REFERRER_NAME exactly equals one of the three
                    // listed strings; any other value, including a missing extra (null), gives
                    // "auto".
                    final String source = !"android-app://com.google.android.googlequicksearchbox/https/www.google.com".equals(stringExtra)
                            && !"https://www.google.com".equals(stringExtra)
                            && !"android-app://com.google.appcrawler".equals(stringExtra) ? "auto" : "gs";
                    // Gives null when there is no referrer parameter; a query of referrer=abc
                    // gives "abc".
                    final String queryParameter = data.getQueryParameter("referrer");
                    // True for a fresh creation and false when the activity is recreated from
                    // saved state.
                    final boolean b = savedInstanceState == null;
                    final Scheduler scheduler = hub.scheduler;
                    MeasurementHub.ensureInitialized(scheduler);
                    scheduler.post(new ReferrerTask(this, b, data, source, queryParameter));
                }
            }
        } catch (final RuntimeException ex) {
            final MeasurementLogger logger = ((MeasurementHub) u.host).logger;
            MeasurementHub.ensureInitialized(logger);
            logger.error.logWithValue("Throwable caught in onActivityCreated", ex);
        } finally {
            final MeasurementHub hub = (MeasurementHub) u.host;
            final ScreenTracker screenTracker = hub.screenTracker;
            MeasurementHub.ensureComponentInitialized(screenTracker);
            screenTracker.onCreated(activityOrNull, savedInstanceState);
        }
    }

    /**
     * Clears the tracker's current activity only if it is this one, and drops this activity's
     * cached screen entry, but only while screen tracking is enabled.
     */
    public void handleActivityDestroyed(final TrackedActivity activity) {
        final ScreenTracker screenTracker = ((MeasurementHub) ((MeasurementService) this.target).host).screenTracker;
        MeasurementHub.ensureComponentInitialized(screenTracker);
        synchronized (screenTracker.lock) {
            // Objects.equals also copes with a null currentActivity, which it leaves unchanged.
            if (Objects.equals(screenTracker.currentActivity, activity)) {
                screenTracker.currentActivity = null;
            }
        }
        if (((MeasurementHub) screenTracker.host).config.isScreenTrackingEnabled()) {
            screenTracker.screensById.remove(Integer.valueOf(activity.i));
        }
    }

    /**
     * Marks the screen tracker paused, then posts a screen task and a session task, each
     * timestamped with elapsedRealtime taken at this moment.
     */
    public void handleActivityPaused(final TrackedActivity activity) {
        final MeasurementHub hub = (MeasurementHub) ((MeasurementService) target).host;
        final ScreenTracker screenTracker = hub.screenTracker;
        MeasurementHub.ensureComponentInitialized(screenTracker);
        synchronized (screenTracker.lock) {
            // Both flags change under the lock so readers never see resumed and paused both true
            // from this update.
            screenTracker.resumed = false;
            screenTracker.paused = true;
        }
        final MeasurementHub screenHub = (MeasurementHub) screenTracker.host;
        screenHub.clock.getClass();
        // elapsedRealtime is monotonic and counts deep sleep, so the durations it yields are not
        // affected by wall-clock changes.
        final long elapsedRealtime = SystemClock.elapsedRealtime();
        if (!screenHub.config.isScreenTrackingEnabled()) {
            screenTracker.currentScreen = null;
            Scheduler scheduler = screenHub.scheduler;
            MeasurementHub.ensureInitialized(scheduler);
            scheduler.post(new ElapsedTimeTask(screenTracker, elapsedRealtime));
        } else {
            // The screen is looked up before currentScreen is cleared, and the current screen is
            // kept as previousScreen for the task.
            final ScreenInfo screen = screenTracker.screenFor(activity);
            screenTracker.previousScreen = screenTracker.currentScreen;
            screenTracker.currentScreen = null;
            Scheduler scheduler = screenHub.scheduler;
            MeasurementHub.ensureInitialized(scheduler);
            scheduler.post(new ScreenPauseTask(screenTracker, screen, elapsedRealtime));
        }
        final SessionTracker sessionTracker = hub.sessionTracker;
        MeasurementHub.ensureComponentInitialized(sessionTracker);
        final MeasurementHub sessionHub = (MeasurementHub) sessionTracker.host;
        sessionHub.clock.getClass();
        final long elapsedRealtime2 = SystemClock.elapsedRealtime();
        Scheduler scheduler = sessionHub.scheduler;
        MeasurementHub.ensureInitialized(scheduler);
        // The last argument is 1 for a pause; handleActivityResumed posts the same task with 0.
        scheduler.post(new SessionTimeTask(sessionTracker, elapsedRealtime2, 1));
    }

    /**
     * Session timing is posted first, then the screen tracker adopts the activity, then either a
     * plain screen update or, with screen tracking enabled, a screen switch plus an engagement
     * timestamp.
     */
    public void handleActivityResumed(final TrackedActivity activity) {
        final MeasurementHub hub = (MeasurementHub) ((MeasurementService) target).host;
        final SessionTracker sessionTracker = hub.sessionTracker;
        MeasurementHub.ensureComponentInitialized(sessionTracker);
        final MeasurementHub sessionHub = (MeasurementHub) sessionTracker.host;
        sessionHub.clock.getClass();
        final long elapsedRealtime = SystemClock.elapsedRealtime();
        Scheduler sessionScheduler = sessionHub.scheduler;
        MeasurementHub.ensureInitialized(sessionScheduler);
        sessionScheduler.post(new SessionTimeTask(sessionTracker, elapsedRealtime, 0));
        final ScreenTracker screenTracker = hub.screenTracker;
        MeasurementHub.ensureComponentInitialized(screenTracker);
        synchronized (screenTracker.lock) {
            screenTracker.resumed = true;
            // Only a different activity resets paused and becomes current; resuming the same
            // activity again leaves currentActivity and paused as they were. The inner
            // synchronized block re-enters the lock already held, which Java monitors allow.
            if (!Objects.equals(activity, screenTracker.currentActivity)) {
                synchronized (screenTracker.lock) {
                    screenTracker.currentActivity = activity;
                    screenTracker.paused = false;
                }
                final MeasurementHub screenHub = (MeasurementHub) screenTracker.host;
                if (screenHub.config.isScreenTrackingEnabled()) {
                    // With screen tracking on, the remembered screen is discarded so the update
                    // posted with 1 starts fresh for the new activity.
                    screenTracker.lastScreen = null;
                    Scheduler scheduler = screenHub.scheduler;
                    MeasurementHub.ensureInitialized(scheduler);
                    scheduler.post(new ScreenUpdateTask(screenTracker, 1));
                }
            }
        }
        final MeasurementHub screenHub = (MeasurementHub) screenTracker.host;
        // With screen tracking off, the last screen is restored as current, a ScreenUpdateTask
        // with 0 is posted, and the method returns, skipping engagement timing.
        if (!screenHub.config.isScreenTrackingEnabled()) {
            screenTracker.currentScreen = screenTracker.lastScreen;
            Scheduler scheduler = screenHub.scheduler;
            MeasurementHub.ensureInitialized(scheduler);
            scheduler.post(new ScreenUpdateTask(screenTracker, 0));
            return;
        }
        final ScreenInfo screen = screenTracker.screenFor(activity);
        // Records the activity's screen as current before the engagement tracker is stamped below.
        screenTracker.setCurrentScreen(activity.u, screen, false);
        final EngagementTracker engagementTracker = ((MeasurementHub) screenTracker.host).engagementTracker;
        MeasurementHub.ensureReady(engagementTracker);
        final MeasurementHub engagementHub = (MeasurementHub) engagementTracker.host;
        engagementHub.clock.getClass();
        final long elapsedRealtime2 = SystemClock.elapsedRealtime();
        Scheduler scheduler = engagementHub.scheduler;
        MeasurementHub.ensureInitialized(scheduler);
        scheduler.post(new ElapsedTimeTask(engagementTracker, elapsedRealtime2));
    }

    /**
     * Nests the cached screen's id, name and referrer_name into the outgoing state bundle, under
     * its own key; this happens only when screen tracking is on, the bundle is non-null and this
     * activity has a cached screen.
     */
    public void handleSaveInstanceState(final TrackedActivity activity, final Bundle bundle) {
        final MeasurementHub hub = (MeasurementHub) ((MeasurementService) target).host;
        final ScreenTracker screenTracker = hub.screenTracker;
        MeasurementHub.ensureComponentInitialized(screenTracker);
        if (((MeasurementHub) screenTracker.host).config.isScreenTrackingEnabled()) {
            if (bundle != null) {
                final ScreenInfo screen = (ScreenInfo) screenTracker.screensById.get(activity.i);
                if (screen != null) {
                    final Bundle bundle2 = new Bundle();
                    bundle2.putLong("id", screen.id);
                    bundle2.putString("name", screen.name);
                    bundle2.putString("referrer_name", screen.referrerName);
                    bundle.putBundle("com.google.app_measurement.screen_service", bundle2);
                }
            }
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        // For kind 0 the class's simple name goes into a set, so two live instances of one class
        // count as one entry; kind 1 ignores creation.
        switch (this.kind) {
            case 0:
                Checks.checkNotNullParameter("activity", activity);
                String simpleName = activity.getClass().getSimpleName();
                App u = (App) this.target;
                // The copy-on-write set lets other threads iterate it without locking.
                u.activeActivities.add(simpleName);
                Log.d("MyApp", "Activity created: " + simpleName + ", Active activities: " + u.activeActivities.size());
                break;
            case 1:
                break;
            default:
                // Any kind other than 0 and 1 is handled by the created handler.
                handleActivityCreated(TrackedActivity.a(activity), bundle);
                break;
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        switch (this.kind) {
            case 0:
                Checks.checkNotNullParameter("activity", activity);
                String simpleName = activity.getClass().getSimpleName();
                App u = (App) this.target;
                CopyOnWriteArraySet copyOnWriteArraySet = u.activeActivities;
                copyOnWriteArraySet.remove(simpleName);
                Log.d("MyApp", "Activity destroyed: " + simpleName + ", Remaining activities: " + copyOnWriteArraySet.size());
                // Both conditions must hold: no recorded names remain and no activity is started.
                // For example, the last activity stops (count 1 to 0) and is then destroyed, and
                // only then is clean_exit written.
                if (copyOnWriteArraySet.isEmpty() && u.startedActivityCount.get() == 0) {
                    Log.d("MyApp", "All activities destroyed and app is in background - marking clean exit");
                    SharedPreferences.Editor editor = AppStatics.preferences().edit();
                    editor.putBoolean("clean_exit", true);
                    // apply() writes the preference asynchronously and does not report failure.
                    editor.apply();
                }
                break;
            case 1:
                // Clears the input method's pending view when it belongs to the destroyed activity
                final InputMethodManager systemService = (InputMethodManager) ((BaseActivity) this.target).getSystemService("input_method");
                // The non-public method is looked up once and cached in a static field; if the
                // lookup fails the field stays null and the lookup runs again on the next
                // destruction.
                if (MemoryLeakUtils.finishInputLockedMethod == null) {
                    try {
                        MemoryLeakUtils.finishInputLockedMethod = InputMethodManager.class.getDeclaredMethod("finishInputLocked", new Class[0]);
                    } catch (NoSuchMethodException e) {
                        Log.d("MemoryLeakUtils", "Unable to find method in clearNextServedView", e);
                    }
                }
                Object view = null;
                Field declaredField = null;
                try {
                    // The hidden field is looked up on each call; if lookup or access fails, view
                    // stays null and nothing further happens.
                    declaredField = InputMethodManager.class.getDeclaredField("mNextServedView");
                    declaredField.setAccessible(true);
                    view = declaredField.get(systemService);
                } catch (IllegalAccessException e2) {
                    Log.d("MemoryLeakUtils", "Unable to access mNextServedView field", e2);
                } catch (NoSuchFieldException e3) {
                    Log.d("MemoryLeakUtils", "Unable to get mNextServedView field", e3);
                }
                if (view instanceof View) {
                    // Compared by identity, so a view whose context only wraps the destroyed
                    // activity is left alone.
                    if (((View) view).getContext() != activity) {
                        return;
                    }
                    Method method = MemoryLeakUtils.finishInputLockedMethod;
                    if (method != null) {
                        // Needed because the method is not public; any exception from invoke is
                        // logged and swallowed.
                        method.setAccessible(true);
                        try {
                            MemoryLeakUtils.finishInputLockedMethod.invoke(systemService, new Object[0]);
                            return;
                        } catch (Exception e4) {
                            Log.d("MemoryLeakUtils", "Unable to invoke method in clearNextServedView", e4);
                            return;
                        }
                    }
                    return;
                }
                return;
            default:
                handleActivityDestroyed(TrackedActivity.a(activity));
                return;
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        switch (this.kind) {
            case 0:
                Checks.checkNotNullParameter("activity", activity);
                Log.d("MyApp", "Activity paused: " + activity.getClass().getSimpleName());
                return;
            case 1:
                return;
            default:
                handleActivityPaused(TrackedActivity.a(activity));
                return;
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        switch (this.kind) {
            case 0:
                Checks.checkNotNullParameter("activity", activity);
                Log.d("MyApp", "Activity resumed: " + activity.getClass().getSimpleName());
                return;
            case 1:
                return;
            default:
                handleActivityResumed(TrackedActivity.a(activity));
                return;
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        switch (this.kind) {
            case 0:
                Checks.checkNotNullParameter("activity", activity);
                // Kind 0 only checks the arguments for null, and no other kind saves anything here
                // except through the handler.
                Checks.checkNotNullParameter("outState", bundle);
                return;
            case 1:
                return;
            default:
                handleSaveInstanceState(TrackedActivity.a(activity), bundle);
                return;
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        switch (this.kind) {
            case 0:
                Checks.checkNotNullParameter("activity", activity);
                // incrementAndGet returns the new count, so only the start that moves it from 0 to
                // 1 logs the foreground change. Kinds other than 0 ignore starts and stops.
                if (((App) this.target).startedActivityCount.incrementAndGet() == 1) {
                    Log.d("MyApp", "App moved to foreground");
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        switch (this.kind) {
            case 0:
                Checks.checkNotNullParameter("activity", activity);
                // Only the stop that brings the count back to 0 logs the background change; the
                // same counter gates the clean_exit write on destruction.
                if (((App) this.target).startedActivityCount.decrementAndGet() == 0) {
                    Log.d("MyApp", "App moved to background");
                    return;
                }
                return;
            default:
                return;
        }
    }

}
