/*
 * Acts as one callback object for many unrelated interfaces through a single target field. Each
 * method casts target to the type its role needs, so an instance built for one role fails with a
 * ClassCastException if a method of another role runs on a non-null target of a different type.
 * The roles cover dismissing a swiped view, handing out components, counting down a latch, logging
 * a call's failure and handling its response, applying window insets to an app bar, checking which
 * database a driver may open, binding statement arguments, forwarding navigation item selection
 * and logging permission results. Constructors set target directly, or pick null, an AtomicInteger
 * or a CountDownLatch from a kind number.
 */
package app.core;

import android.app.Notification;
import android.content.Context;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import bc.h0_2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import q0.n0_2;
import androidx.core.view.WindowInsetsCompat;

import video.mate.downloader.activities.MediaUrlHandler;
import video.mate.downloader.activities.NewDownloadActivity;

import zc.q0_2;
import kotlin.jvm.internal.Intrinsics;

public final class MultiCallback implements n.k, t7.a_2, u6.d_2, ua.DoubleCheck, androidx.activity.result.ActivityResultCallback, zc.f_2, t4.b_2, u4.f_2, androidx.core.view.OnApplyWindowInsetsListener, r0.n_2, zc.l_2 {
    public Object target;

    public MultiCallback(Object target) {
        this.target = target;
    }

    /**
     * When the behavior's w accepts the view, it is shifted one width sideways, made fully
     * transparent and reported to listener b. Otherwise nothing changes and false is returned.
     */
    @Override
    public boolean a(View view) {
        SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) target;
        if (!swipeDismissBehavior.w(view)) {
            return false;
        }
        boolean isRtl = view.getLayoutDirection() == 1;

        // Direction 0 in a right-to-left layout and direction 1 in a left-to-right layout move the
        // view left; every other case moves it right. A 200-pixel view with direction 1 in a
        // left-to-right layout gets an offset of -200.
        int swipeDirection = swipeDismissBehavior.e;
        int width = (swipeDirection == 0 && isRtl) || (swipeDirection == 1 && !isRtl)
                ? -view.getWidth()
                : view.getWidth();

        WeakHashMap weakHashMap = n0_2.a;
        view.offsetLeftAndRight(width);
        view.setAlpha(0.0f);
        z8.d_2 dismissListener = swipeDismissBehavior.b;
        if (dismissListener != null) {
            dismissListener.a(view);
        }
        return true;
    }

    /**
     * Type 5 gets the shared u6.b_2.i. Any other type gets the u6.a_2 held in target, which is
     * created on the first such call and reused after that.
     */
    @Override
    public u6.c_2 f(int componentType) {
        if(componentType == 5) return u6.b_2.i;
        u6.a_2 componentImpl = (u6.a_2) target;
        if (componentImpl == null) {
            componentImpl = new u6.a_2();
        }
        target = componentImpl;
        return componentImpl;
    }

    /**
     * Counts down the CountDownLatch in target, such as the latch of count 1 that the kind
     * constructor creates.
     */
    @Override
    public void c() {
        ((CountDownLatch) target).countDown();
    }

    /**
     * Errors without a message are not logged.
     */
    @Override
    public void n(zc.c_2 call, Throwable error) {
        if (error.getMessage() != null)
        Log.d("NewDownloadActivity", "Error: " + error.getMessage());
    }

    /**
     * The insets are kept only when the app bar fits system windows; otherwise null is stored. On
     * a change, the bar draws only if P is set and the top inset is positive, and layout is
     * requested. The incoming insets are returned as received.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        AppBarLayout appBarLayout = (AppBarLayout) target;
        WindowInsetsCompat appliedInsets = appBarLayout.getFitsSystemWindows() ? windowInsets : null;
        if (!Objects.equals(appBarLayout.z, appliedInsets)) {
            appBarLayout.z = appliedInsets;
            appBarLayout.setWillNotDraw(!(appBarLayout.P != null) || appBarLayout.getTopInset() <= 0);
            appBarLayout.requestLayout();
        }
        return windowInsets;
    }

    /**
     * A null database name means the helper is in-memory, and then only the name ":memory:" is
     * accepted. A mismatched name throws IllegalArgumentException before anything is opened.
     */
    @Override
    public t4.a_2 g(String fileName) {
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        u4.d_2 openHelper = (u4.d_2) target;
        String databaseName = openHelper.getDatabaseName();
        if (databaseName != null) {
            // Names also match when only their last path segments are equal.
            if (!databaseName.equals(fileName)
                    && !qb.h_2.U(databaseName, '/', databaseName).equals(qb.h_2.U(fileName, '/', fileName))) {
                String message = "This driver is configured to open a database named '"
                        + openHelper.getDatabaseName() + "' but '" + fileName + "' was requested.";
                throw new IllegalArgumentException(message.toString());
            }
        } else if (!fileName.equals(":memory:")) {
            throw new IllegalArgumentException(a2.d_2.l("This driver is configured to open an in-memory database but a file-based named '", fileName, "' was requested.").toString());
        }
        return new w4.a_2(openHelper.L());
    }

    /**
     * Returns true only when listener x is set and rejects the item by returning false. With no
     * listener, the result is false.
     */
    @Override
    public boolean e(n.m_2 menuBuilder, MenuItem item) {
        OnMenuItemSelectedListener listener = ((BottomNavigationView) target).x;

        return listener != null && !listener.onItemSelected(item);
    }

    @Override
    public boolean h() {
        return true;
    }

    /**
     * Binds each stored argument by its index from 1 upward and skips slot 0. Type 1 calls d with
     * x, 2 calls v with y, 3 calls p with z, 4 calls e with A, and 5 calls f with no value. Any
     * other code binds nothing. A null string or blob makes checkNotNull throw.
     */
    @Override
    public void r(u4.e_2 program) {
        w4.e_2 statement = (w4.e_2) target;
        int length = statement.w.length;
        for (int i = 1; i < length; i++) {
            int type = statement.w[i];
            if (type != 1) {
                if (type == 2) {
                    program.v(i, statement.y[i]);
                } else if (type != 3) {
                    if (type != 4) {
                        if (type == 5) {
                            program.f(i);
                        }
                    } else {
                        byte[] blob = statement.A[i];
                        Intrinsics.checkNotNull(blob);
                        program.e(i, blob);
                    }
                } else {
                    String str = statement.z[i];
                    Intrinsics.checkNotNull(str);
                    program.p(i, str);
                }
            } else {
                program.d(i, statement.x[i]);
            }
        }
    }

    @Override
    public String i() {
        return ((w4.e_2) target).u;
    }

    /**
     * Logs every permission with its result. The summary line appears only when every entry is
     * true, so an empty map also counts as all granted.
     */
    @Override
    public void b(Object result) {
        Map map = (Map) result;
        boolean allGranted = true;
        NewDownloadActivity activity = ((NewDownloadActivity) this.target);
        for (Object o : map.entrySet()) {
            Map.Entry<String, Boolean> entry = (Map.Entry) o;

            activity.log(entry.getKey() + " is " + entry.getValue());
            if (!entry.getValue()) allGranted = false;
        }
        if (allGranted) {
            activity.log("Permissions granted for api 33+");
        }
    }

    /**
     * Builds a new vd.a_2 on every call, using the Context that the target provider supplies.
     */
    @Override
    public Object get() {
        ua.DoubleCheck provider = (ua.DoubleCheck) this.target;
        return new vd.a_2((Context) provider.get());
    }

    @Override
    public void o(n.m_2 menuBuilder) {
    }

    /**
     * Runs only when response.a.I is true and the body is non-null. It reads
     * graphql.shortcode_media, where GraphVideo uses video_url and both GraphSidecar and
     * GraphImage use display_url. It then logs the type and URL and passes the URL to target's
     * handleUrl.
     */
    @Override
    public void j(zc.c_2 call, q0_2 response) {
        Object body;
        String url;

        if (response.a.I && (body = response.b) != null) {
            JsonObject graphql = ((JsonObject) body).getAsJsonObject("graphql");
            JsonObject shortcodeMedia = graphql != null ? graphql.getAsJsonObject("shortcode_media") : null;
            String mediaType = shortcodeMedia != null && shortcodeMedia.has("__typename") ? shortcodeMedia.get("__typename").getAsString() : "";

            switch (mediaType) {
                case "GraphVideo":
                    url = shortcodeMedia.get("video_url").getAsString();
                    break;
                case "GraphSidecar":
                    url = shortcodeMedia.get("display_url").getAsString();
                   break;
                case "GraphImage":
                    url = shortcodeMedia.get("display_url").getAsString();
                    break;
                // An unknown or missing media type hands an empty string to handleUrl.
                default:
                    url = "";
                    break;
            }

            Log.d("NewDownloadActivity", "Media type: " + mediaType);
            Log.d("NewDownloadActivity", "Final URL: " + url);
            ((MediaUrlHandler) target).handleUrl(url);
        }
    }

    /**
     * A null result from the target converter becomes an empty Optional.
     */
    @Override
    public Object d(Object value) {
        h0_2 responseBody = (h0_2) value;
        return Optional.ofNullable(((zc.l_2) target).d(responseBody));
    }

    /**
     * Kind 7 leaves target null, and f then creates its u6.a_2 on first use. Kind 15 holds an
     * AtomicInteger starting at 0. Every other kind holds a CountDownLatch of count 1 for c to
     * release.
     */
    public MultiCallback(int kind) {
        switch (kind) {
            case 7:
                this.target = null;
                return;
            case 15:
                this.target = new AtomicInteger(0);
                return;
            default:
                this.target = new CountDownLatch(1);
                return;
        }
    }

    /**
     * This is the target that g reads the configured database name from.
     */
    public MultiCallback(u4.d_2 openHelper) {
        Intrinsics.checkNotNullParameter(openHelper, "openHelper");
        this.target = openHelper;
    }

    public MultiCallback(Notification notification) {
        Objects.requireNonNull(notification);
        this.target = notification;
    }

    public MultiCallback() {}
}
