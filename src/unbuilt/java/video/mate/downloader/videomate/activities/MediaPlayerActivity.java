package video.mate.downloader.videomate.activities;

import P.M_2;

import kotlin.jvm.internal.Intrinsics;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.activity.C_2;
import androidx.activity.D_2;
import androidx.activity.o_2;
import androidx.activity.p_2;
import androidx.activity.q_2;
import androidx.activity.r_2;
import androidx.activity.s_2;
import androidx.activity.t_2;

import com.bumptech.glide.d_2;

import h.i;

import insets.InsetsListener;

import java.util.WeakHashMap;

import kotlin.jvm.functions.Function1;

public class MediaPlayerActivity extends i {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        int defaultScrim = o_2.a;
        Function1 detectDarkMode = C_2.j;
        D_2 statusBarStyle = new D_2(0, 0, detectDarkMode);
        int darkScrim = o_2.b;
        int lightScrim = o_2.a;
        // The status bar gets zero scrims while the navigation bar gets light and dark scrims;
        // both use the same dark-mode detector.
        D_2 navigationBarStyle = new D_2(lightScrim, darkScrim, detectDarkMode);
        View decorView = getWindow().getDecorView();
        Intrinsics.checkNotNullExpressionValue(decorView, "window.decorView");
        Resources resources = decorView.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "view.resources");
        // Dark mode is read from the decor view's resources before styles are applied. Both flags
        // come from the same function and resources.
        boolean statusBarDark = (Boolean) detectDarkMode.invoke(resources);
        Resources resources2 = decorView.getResources();
        Intrinsics.checkNotNullExpressionValue(resources2, "view.resources");
        boolean navigationBarDark = (Boolean) detectDarkMode.invoke(resources2);
        // Pick the edge-to-edge implementation matching the running API level.
        int sdkInt = Build.VERSION.SDK_INT;
        d_2 edgeToEdge;
        if (sdkInt >= 30) {
            edgeToEdge = new t_2();
        } else if (sdkInt >= 29) {
            edgeToEdge = new s_2();
        } else if (sdkInt >= 28) {
            edgeToEdge = new r_2();
        } else if (sdkInt >= 26) {
            edgeToEdge = new q_2();
        } else {
            edgeToEdge = new p_2();
        }
        Window window = getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "window");
        // Styles must be applied to the window before setContentView so that the layout is
        // inflated with the final window setup.
        edgeToEdge.g(statusBarStyle, navigationBarStyle, window, decorView, statusBarDark, navigationBarDark);
        Window window2 = getWindow();
        Intrinsics.checkNotNullExpressionValue(window2, "window");
        edgeToEdge.b(window2);
        setContentView(2131558439);
        View findViewById = findViewById(2131362234);
        InsetsListener insetsListener = new InsetsListener(19);
        WeakHashMap weakHashMap = M_2.a;
        // The insets listener goes on the root container, which must exist in the layout set just
        // above.
        P.D_2.l(findViewById, insetsListener);
    }
}
