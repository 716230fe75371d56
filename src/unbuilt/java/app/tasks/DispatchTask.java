/*
 * Runs one small deferred action, chosen by the integer target set at construction, against the
 * object stored in kind, which each case casts to the type it expects. run() switches on target
 * and does that case's work. The cases include resetting view or drag state, rebuilding a panel
 * menu, draining a reference queue, running queued tasks under a lock, deleting old cache files,
 * auto-scrolling a dragged item, and multi-step initialisation and background-transition
 * sequences. Cases share no state beyond the fields of kind, so a target paired with the wrong
 * kind fails at the cast with a ClassCastException.
 */
package app.tasks;

import app.dispatch.g2_2;

import android.animation.ValueAnimator;
import android.app.Application;
import android.content.ComponentName;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.SearchView$SearchAutoComplete;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import app.tasks.g_2;
import app.tasks.k;
import app.tasks.w_2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import h2.b1_2;
import h2.u0_2;
import h2.y0_2;

import i.h0_2;

import i1.i0_2;

import java.io.File;
import java.lang.ref.ReferenceQueue;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import app.wrapper.a1_2;
import app.wrapper.e0_2;
import app.wrapper.ViewHolderBase;

import o.p1;

import q0.n0_2;

import q7.PreferencesOwner;
import q7.f0_2;
import q7.f1_2;
import q7.f3_2;
import q7.g0_2;
import q7.h4_2;
import q7.i1_2;
import q7.i3_2;
import q7.j3_2;
import q7.k3_2;
import q7.m1_2;
import q7.m3_2;
import q7.m4_2;
import q7.o1_2;
import q7.o4_2;
import q7.p2_2;
import q7.p3_2;
import q7.q3_2;
import q7.r3_2;
import q7.w0_2;
import q7.w3_2;
import q7.z0;
import kotlin.jvm.internal.Intrinsics;

public final class DispatchTask implements Runnable {
    /**
     * Receiver of the action; its runtime type must match what the case selected by target casts
     * it to.
     */
    public final Object kind;
    /**
     * Chooses the branch in run(): 0 through 28 each have a case, and any other value falls to the
     * default branch.
     */
    public final int target;

    /**
     * Swaps the pending value f for the sentinel o1.w_2.k while holding lock a, so each pending
     * value is taken exactly once. It then calls e() outside the lock, so e() never runs while a
     * is held.
     */
    private final void postPendingValue() {
        Object pendingValue;
        synchronized (((o1.w_2) kind).a) {
            pendingValue = ((o1.w_2) kind).f;
            ((o1.w_2) kind).f = o1.w_2.k;
        }
        ((o1.w_2) kind).e(pendingValue);
    }

    /**
     * General form: the caller supplies both the branch code and the receiver, and must keep them
     * consistent.
     */
    public DispatchTask(int target, Object kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * Fixes target at 2 and keeps only value; owner is not stored.
     */
    public DispatchTask(g_2 owner, w_2 value) {
        this.target = 2;
        this.kind = value;
    }

    /**
     * Fixes target at 24 so run() calls J() on the controller's a; flag is not stored.
     */
    public DispatchTask(q7.b1_2 controller, boolean flag) {
        this.target = 24;
        this.kind = controller;
    }

    /**
     * Fixes target at 28, the uploader initialisation sequence; config is not stored.
     */
    public DispatchTask(h4_2 uploader, e2.b_2 config) {
        this.target = 28;
        this.kind = uploader;
    }

    @Override
    public final void run() {
        switch (target) {
            case 0:
                k connection = (k) this.kind;
                connection.f();
                return;
            case 1:
                a7.a_2 client = ((k) ((ea.c_2) this.kind).u).f;
                client.b0(client.getClass().getName().concat(" disconnecting because it was signed out."));
                return;
            case 2:
                throw null;
            case 3:
                b8.h_2 tracker = (b8.h_2) this.kind;
                // Clears c first. Then, if there is no drag helper or its f() returns false, J(b)
                // is applied only while N is 2; otherwise b is passed to the tracker's a().
                tracker.c = false;
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) tracker.e;
                x0.d_2 dragHelper = bottomSheetBehavior.O;
                if (dragHelper == null || !dragHelper.f()) {
                    if (bottomSheetBehavior.N == 2) {
                        bottomSheetBehavior.J(tracker.b);
                    }
                    return;
                }
                tracker.a(tracker.b);
                return;
            case 4:
                a2.h_2 resources = (a2.h_2) this.kind;
                // Drains the reference queue until the thread is stopped
                while (true) {
                    try {
                        while (true) {
                            // remove() blocks until a reference is enqueued, so the loop ends only
                            // on interruption. The interrupt flag is set again before returning so
                            // the thread's owner can still observe it.
                            resources.e((c6.c_2) ((ReferenceQueue) resources.v).remove());
                        }
                    } catch (InterruptedException interrupted) {
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            case 5:
                TextInputLayout textInputLayout = (TextInputLayout) this.kind;
                View view = textInputLayout.v.z;
                // Simulates a click on the view, then snaps its drawables to their final state so
                // no pressed-state animation is left running.
                view.performClick();
                view.jumpDrawablesToCurrentState();
                return;
            case 6:
                com.bumptech.glide.RequestManager requestManager = (com.bumptech.glide.RequestManager) this.kind;
                // Passes the request manager to c() on its own v field.
                requestManager.v.c(requestManager);
                return;
            case 7:
                ec.d_2 runner = (ec.d_2) this.kind;
                ec.a_2 next;
                // g is incremented and the first task fetched under the runner's lock; if b()
                // returns null there is nothing to run and the thread name is never touched.
                synchronized (runner) {
                    runner.g++;
                    next = runner.b();
                }
                if (next == null) {
                    return;
                }
                Thread currentThread = Thread.currentThread();
                // Saved so every exit path can restore the thread's name after it has been renamed
                // to each task's name a.
                String name = currentThread.getName();
                while (true) {
                    ec.a_2 task = next;
                    Throwable failure;
                    try {
                        currentThread.setName(task.a);
                        Logger logger = runner.b;
                        ec.c_2 queue = task.c;
                        Intrinsics.checkNotNull(queue);
                        // Timing is measured only when FINE logging is enabled; otherwise
                        // startNanos stays -1 and is never read.
                        boolean loggable = logger.isLoggable(Level.FINE);
                        long startNanos;
                        if (loggable) {
                            startNanos = System.nanoTime();
                            d5.a_2.a(logger, task, queue, "starting");
                        } else {
                            startNanos = -1L;
                        }
                        long delayNanos;
                        try {
                            // The task's a() returns the delay that is handed back to ec.d_2.a
                            // when the run succeeds; a throw is logged with its elapsed time and
                            // rethrown to the outer handler.
                            delayNanos = task.a();
                        } catch (Throwable runError) {
                            if (loggable) {
                                d5.a_2.a(logger, task, queue, "failed a run in " + d5.a_2.i(System.nanoTime() - startNanos));
                            }
                            throw runError;
                        }
                        if (loggable) {
                            d5.a_2.a(logger, task, queue, "finished run in " + d5.a_2.i(System.nanoTime() - startNanos));
                        }
                        // Reports the finished task and fetches the next one under the same lock,
                        // so the loop continues on this thread while b() keeps returning tasks.
                        synchronized (runner) {
                            ec.d_2.a(runner, task, delayNanos, true);
                            next = runner.b();
                        }
                        if (next == null) {
                            currentThread.setName(name);
                            return;
                        }
                        continue;
                    } catch (Throwable error) {
                        failure = error;
                    }
                    try {
                        synchronized (runner) {
                            // A failed task is reported with delay -1 and flag false before the
                            // failure is handled.
                            ec.d_2.a(runner, task, -1L, false);
                        }
                        // An InterruptedException ends the loop quietly after the interrupt flag
                        // is restored. Any other throwable is rethrown unchanged through
                        // sneakyThrow once the thread name is restored.
                        if (!(failure instanceof InterruptedException)) {
                            throw failure;
                        }
                        Thread.currentThread().interrupt();
                    } catch (Throwable rethrown) {
                        currentThread.setName(name);
                        throw sneakyThrow(rethrown);
                    }
                    currentThread.setName(name);
                    return;
                }
            case 8:
                ViewPager viewPager = (ViewPager) this.kind;
                // Puts the pager back into scroll state 0 before calling p().
                viewPager.setScrollState(0);
                viewPager.p();
                return;
            case 9:
                ae.n_2 controller = (ae.n_2) this.kind;
                // Clears j before o() runs.
                controller.j = false;
                controller.o();
                return;
            case 10:
                File file = new File(((Application) this.kind).getCacheDir().toString());
                // Only names accepted by the hd.v_2 filter are considered.
                String[] list = file.list(new hd.v_2());
                // Cutoff is one day before now: with now at 100,000,000 ms the cutoff is
                // 13,600,000 ms, so a file last modified at 10,000,000 ms is deleted and one at
                // 20,000,000 ms is kept.
                long currentTimeMillis = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1);
                for (String str : list) {
                    File file2 = new File(file.getPath(), str);
                    if (currentTimeMillis > file2.lastModified()) {
                        file2.delete();
                    }
                }
                return;
            case 11:
                h0_2 actionBar = (h0_2) this.kind;
                Window.Callback callback = actionBar.b;
                Menu menu = actionBar.O();
                // The cast is done only when the menu is an n.m_2, so w() and v() are called only
                // in that case.
                n.m_2 menuBuilder = menu instanceof n.m_2 ? (n.m_2) menu : null;
                if (menuBuilder != null) {
                    menuBuilder.w();
                }
                // w() before and v() in the finally block keep the two calls paired even if a
                // panel callback throws.
                try {
                    menu.clear();
                    // The menu is rebuilt from scratch, and it is cleared again unless both
                    // onCreatePanelMenu and onPreparePanel return true, so a refused panel ends up
                    // empty.
                    if (!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, null, menu)) {
                        menu.clear();
                    }
                } finally {
                    if (menuBuilder != null) {
                        menuBuilder.v();
                    }
                }
                return;
            case 12:
                i1.n_2 dialogFragment = (i1.n_2) this.kind;
                // Passes the fragment's A0 to onDismiss of its s0 listener.
                dialogFragment.s0.onDismiss(dialogFragment.A0);
                return;
            case 13:
                i1.s_2 fragment = (i1.s_2) this.kind;
                // h() runs only when c0 is set; otherwise nothing happens.
                if (fragment.c0 != null) {
                    fragment.h();
                    return;
                }
                return;
            case 14:
                ((i0_2) this.kind).y(true);
                return;
            case 15:
                jd.c_2 databaseHelper = (jd.c_2) this.kind;
                // Opening happens under the helper's own lock. If getWritableDatabase throws, the
                // stack trace is printed and i keeps its earlier value.
                synchronized (databaseHelper) {
                    try {
                        jd.c_2 openHelper = (jd.c_2) this.kind;
                        openHelper.i = openHelper.getWritableDatabase();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            case 16:
                u0_2 source = (u0_2) this.kind;
                b1_2[] items = source.O;
                for (b1_2 item : items) {
                    // Each item gets o(true). If it has an attached h, that h receives the item's
                    // e and then both h and g are cleared, so a second run finds nothing attached.
                    item.o(true);
                    d2.j attached = item.h;
                    if (attached != null) {
                        attached.a(item.e);
                        item.h = null;
                        item.g = null;
                    }
                }
                a2.h_2 holder = source.G;
                // A pending n_2 held in G.v gets a() and is cleared; w is cleared whether or not
                // one was pending.
                o2.n_2 pending = (o2.n_2) holder.v;
                if (pending != null) {
                    pending.a();
                    holder.v = null;
                }
                holder.w = null;
                return;
            case 17:
                k4.v_2 scroller = (k4.v_2) this.kind;
                ValueAnimator valueAnimator = scroller.z;
                int animationState = scroller.A;
                // State 1 cancels the running animation, state 2 leaves it running, and any other
                // state returns unchanged; both handled states then move to 3.
                if (animationState != 1) {
                    if (animationState != 2) {
                        return;
                    }
                } else {
                    valueAnimator.cancel();
                }
                scroller.A = 3;
                // Animates from the current value down to 0 over 500 ms, so the motion starts from
                // wherever the last animation stopped.
                valueAnimator.setFloatValues((float) valueAnimator.getAnimatedValue(), 0.0f);
                valueAnimator.setDuration(500);
                valueAnimator.start();
                return;
            case 18:
                e0_2 touchHelper = (e0_2) this.kind;
                // Runs only while a view holder c is being dragged; otherwise the task ends
                // without reposting itself.
                if (touchHelper.c != null) {
                    long now = System.currentTimeMillis();
                    long lastScrollTime = touchHelper.B;
                    // B holds Long.MIN_VALUE while no auto-scroll is in progress, so elapsed is 0
                    // on the first frame and grows on later frames.
                    long elapsed = lastScrollTime != Long.MIN_VALUE ? now - lastScrollTime : 0L;
                    a1_2 layoutManager = touchHelper.r.getLayoutManager();
                    if (touchHelper.A == null) {
                        touchHelper.A = new Rect();
                    }
                    View itemView = touchHelper.c.i;
                    Rect rect = touchHelper.A;
                    RecyclerView parent = layoutManager.b;
                    // With no parent RecyclerView, the decoration insets are taken as zero.
                    if (parent == null) {
                        rect.set(0, 0, 0, 0);
                    } else {
                        rect.set(parent.M(itemView));
                    }
                    int scrollX;
                    if (layoutManager.d()) {
                        int currentX = (int) (touchHelper.j + touchHelper.h);
                        // Example: j = 10, h = -30 gives currentX = -20; with left inset 0 and
                        // left padding 8, scrollX = -28.
                        scrollX = currentX - touchHelper.A.left - touchHelper.r.getPaddingLeft();
                        float dx = touchHelper.h;
                        // A leftward drag past the left edge keeps that negative overflow. A
                        // rightward drag uses the overflow past the right edge, or 0 if there is
                        // none. Every other case scrolls 0.
                        if (!(dx < 0.0f) || scrollX >= 0) {
                            if (!(dx > 0.0f)) {
                                scrollX = 0;
                            } else {
                                scrollX = touchHelper.c.i.getWidth() + currentX + touchHelper.A.right
                                        - (touchHelper.r.getWidth() - touchHelper.r.getPaddingRight());
                                if (scrollX <= 0) {
                                    scrollX = 0;
                                }
                            }
                        }
                    } else {
                        scrollX = 0;
                    }
                    int scrollY = 0;
                    if (layoutManager.e()) {
                        int currentY = (int) (touchHelper.k + touchHelper.i);
                        // Same rule as the horizontal axis: a negative topOverflow while moving
                        // up, or a positive overflow past the bottom edge while moving down;
                        // otherwise 0.
                        int topOverflow = currentY - touchHelper.A.top - touchHelper.r.getPaddingTop();
                        float dy = touchHelper.i;
                        if (dy < 0.0f && topOverflow < 0) {
                            scrollY = topOverflow;
                        } else if (dy > 0.0f) {
                            int bottomOverflow = touchHelper.c.i.getHeight() + currentY + touchHelper.A.bottom
                                    - (touchHelper.r.getHeight() - touchHelper.r.getPaddingBottom());
                            if (bottomOverflow > 0) {
                                scrollY = bottomOverflow;
                            }
                        }
                    }
                    if (scrollX != 0) {
                        int itemWidth = touchHelper.c.i.getWidth();
                        touchHelper.r.getWidth();
                        // The raw overflow is turned into the actual scroll step by m.d(), using
                        // the item size and how long auto-scroll has been running.
                        scrollX = touchHelper.m.d(touchHelper.r, itemWidth, scrollX, elapsed);
                    }
                    if (scrollY != 0) {
                        int itemHeight = touchHelper.c.i.getHeight();
                        touchHelper.r.getHeight();
                        scrollY = touchHelper.m.d(touchHelper.r, itemHeight, scrollY, elapsed);
                    }
                    // No movement on either axis resets B to the idle sentinel and stops, so the
                    // next start measures elapsed from zero.
                    if (scrollX == 0 && scrollY == 0) {
                        touchHelper.B = Long.MIN_VALUE;
                        return;
                    }
                    // B records when this stretch of auto-scrolling began and is kept across
                    // frames until scrolling stops.
                    if (touchHelper.B == Long.MIN_VALUE) {
                        touchHelper.B = now;
                    }
                    // After scrolling, q() is given the dragged holder again, since its position
                    // relative to the list has changed.
                    touchHelper.r.scrollBy(scrollX, scrollY);
                    ViewHolderBase viewHolder = touchHelper.c;
                    if (viewHolder != null) {
                        touchHelper.q(viewHolder);
                    }
                    touchHelper.r.removeCallbacks(touchHelper.s);
                    View recyclerView = touchHelper.r;
                    WeakHashMap weakHashMap = n0_2.a;
                    // Removes the pending s callback and reposts this task for the next animation
                    // frame, so scrolling repeats until both steps come out zero.
                    recyclerView.postOnAnimation(this);
                    return;
                }
                return;
            case 19:
                ((StaggeredGridLayoutManager) this.kind).D0();
                return;
            case 20:
                p1 widget = (p1) this.kind;
                // Clears E before asking the view to refresh its drawable state.
                widget.E = null;
                widget.drawableStateChanged();
                return;
            case 21:
                SearchView$SearchAutoComplete autoComplete = (SearchView$SearchAutoComplete) this.kind;
                // The keyboard is requested only when y is set, and y is then cleared, so each
                // request shows the keyboard once.
                if (autoComplete.y) {
                    ((InputMethodManager) autoComplete.getContext().getSystemService("input_method")).showSoftInput(autoComplete, 0);
                    autoComplete.y = false;
                    return;
                }
                return;
            case 22:
                ((Toolbar) this.kind).u();
                return;
            case 23:
                postPendingValue();
                return;
            case 24:
                ((q7.b1_2) this.kind).a.J();
                return;
            case 25:
                k3_2 serviceHelper = ((j3_2) this.kind).v;
                // Builds a ComponentName from the owner's i and a fixed service class name and
                // passes it to w1().
                serviceHelper.w1(new ComponentName(((o1_2) serviceHelper.i).i, "com.google.android.gms.measurement.AppMeasurementService"));
                return;
            case 26:
                k3_2 backgroundClient = ((j3_2) ((l9.v_2) this.kind).v).v;
                m1_2 scheduler = ((o1_2) backgroundClient.i).z;
                o1_2.h(scheduler);
                // Checks the scheduler through o1_2.h, then hands it an i3_2 for the client built
                // with argument 0.
                scheduler.u1(new i3_2(backgroundClient, 0));
                return;
            case 27:
                p3_2 event = (p3_2) this.kind;
                r3_2 sessionTracker = (r3_2) event.v.v;
                // Calls l1() before and after the stored flag L is set to true, then sets w, all
                // before the timer and the upload rescheduling are reached.
                sessionTracker.l1();
                o1_2 measurement = (o1_2) sessionTracker.i;
                w0_2 log = measurement.y;
                o1_2.h(log);
                log.F.a("Application going to the background");
                PreferencesOwner storage = measurement.x;
                o1_2.f(storage);
                storage.L.b(true);
                sessionTracker.l1();
                sessionTracker.w = true;
                q7.h_2 settings = measurement.w;
                // The timer is fed the event time u and its q3_2 target is reset only when z1() is
                // false.
                if (!settings.z1()) {
                    long eventTime = event.u;
                    y0_2 timer = sessionTracker.y;
                    timer.a(eventTime, false, false);
                    ((q3_2) timer.v).c();
                }
                long backgroundedAt = event.i;
                o1_2.h(log);
                log.E.b("Application backgrounded at: timestamp_millis", Long.valueOf(backgroundedAt));
                p2_2 component = measurement.F;
                o1_2.g(component);
                component.l1();
                o1_2 componentOwner = (o1_2) component.i;
                component.m1();
                k3_2 serviceClient = componentOwner.k();
                serviceClient.l1();
                serviceClient.m1();
                // reload defaults to true and is recomputed only when s1() holds, from the version
                // value R1() compared against the fixed threshold.
                boolean reload = true;
                if (serviceClient.s1()) {
                    m4_2 versionSource = ((o1_2) serviceClient.i).B;
                    o1_2.f(versionSource);
                    reload = versionSource.R1() >= 242600;
                }
                if (reload) {
                    k3_2 reloadClient = componentOwner.k();
                    reloadClient.l1();
                    reloadClient.m1();
                    o4_2 appInfo = reloadClient.B1(true);
                    reloadClient.z1(new f3_2(reloadClient, appInfo, 2));
                }
                if (settings.v1(null, g0_2.N0)) {
                    m4_2 packageSource = measurement.B;
                    o1_2.f(packageSource);
                    // Latency is 1000 ms when L1() accepts the package; otherwise it comes from
                    // s1() with flag E. The chosen value is logged and passed to p1() on N.
                    long latency = packageSource.L1(measurement.i.getPackageName(), settings.v) ? 1000L : settings.s1(measurement.i.getPackageName(), g0_2.E);
                    o1_2.h(log);
                    log.G.b("[sgtm] Scheduling batch upload with minimum latency in millis", Long.valueOf(latency));
                    o1_2.e(measurement.N);
                    measurement.N.p1(latency);
                    return;
                }
                return;
            case 28:
                h4_2 uploader = (h4_2) this.kind;
                // Each store is constructed, has n1() called, and only then is assigned to the
                // uploader, so no field ever holds a store before n1() has run.
                uploader.Y().l1();
                uploader.D = new f1_2(uploader);
                q7.o_2 store = new q7.o_2(uploader);
                store.n1();
                uploader.v = store;
                i1_2 config = uploader.i;
                q7.h_2 uploadSettings = uploader.a0();
                c7.v_2.f(config);
                uploadSettings.w = config;
                m3_2 stateStore = new m3_2(uploader);
                stateStore.n1();
                uploader.B = stateStore;
                q7.c_2 contentStore = new q7.c_2(uploader);
                contentStore.n1();
                uploader.y = contentStore;
                z0 queueStore = new z0(uploader, 1);
                queueStore.n1();
                uploader.A = queueStore;
                w3_2 workStore = new w3_2(uploader);
                workStore.n1();
                uploader.x = workStore;
                uploader.w = new q7.b1_2(uploader);
                // When K and L differ the mismatch is logged, but initialisation still continues.
                if (uploader.K != uploader.L) {
                    uploader.a().y.c(uploader.K, uploader.L, "Not all upload components initialized");
                }
                // F is set to true only after every store has been assigned.
                uploader.F.set(true);
                uploader.a().G.a("UploadController is now fully initialized");
                uploader.Y().l1();
                q7.o_2 storeToVerify = uploader.v;
                h4_2.P(storeToVerify);
                storeToVerify.v1();
                q7.o_2 storeToClean = uploader.v;
                h4_2.P(storeToClean);
                storeToClean.l1();
                storeToClean.m1();
                if (storeToClean.S1()) {
                    f0_2 retentionFlag = g0_2.v0;
                    // Cleanup is skipped entirely when the retention flag v0 is 0.
                    if (((Long) retentionFlag.a(null)).longValue() != 0) {
                        SQLiteDatabase database = storeToClean.a2();
                        o1_2 cleanupOwner = (o1_2) storeToClean.i;
                        // Deletes rows whose timestamp is further than the retention value from
                        // now in either direction: with now 10,000,000 and retention 3,600,000,
                        // rows before 6,400,000 or after 13,600,000 are removed.
                        int delete = database.delete("trigger_uris", "abs(timestamp_millis - ?) > cast(? as integer)", new String[]{String.valueOf(System.currentTimeMillis()), String.valueOf(retentionFlag.a(null))});
                        if (delete > 0) {
                            w0_2 cleanupLog = cleanupOwner.y;
                            o1_2.h(cleanupLog);
                            cleanupLog.G.b("Deleted stale trigger uris. rowsDeleted", Integer.valueOf(delete));
                        }
                    }
                }
                // A stored value of 0 means this step has never run; V0() is called and the
                // current time recorded, so later runs skip it.
                if (uploader.B.A.c() == 0L) {
                    g2_2 lastRun = uploader.B.A;
                    uploader.V0();
                    lastRun.d(System.currentTimeMillis());
                }
                uploader.J();
                return;
            default:
                c2.f_2 scheduleHost = (c2.f_2) this.kind;
                // Schedules N through p1() with the value of flag D after checking N through
                // o1_2.e.
                o1_2 defaultMeasurement = (o1_2) scheduleHost.b;
                o1_2.e(defaultMeasurement.N);
                defaultMeasurement.N.p1(((Long) g0_2.D.a(null)).longValue());
                return;
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast checks nothing and the original throwable propagates unchanged.
        // The RuntimeException return type only lets callers write throw sneakyThrow(x) so the
        // compiler treats that path as ending.
        throw (T) thrown;
    }
}
