/*
 * Starts the app the way the launcher would and walks the chain of activities each screen opens,
 * printing and screenshotting each one. The loop starts with the package's launch intent, builds
 * and fully sets up that activity, then idles the main looper so any delayed hand-over runs. It
 * then takes the next started activity from the application shadow as the following intent.
 * Screens are numbered in the order they were shown, so the PNG names keep that order.
 */
package video.mate.downloader;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): Robolectric is the host. Starts the manifest's launcher activity,
 * runs the main looper until the splash hands over, prints each activity that shows and writes a
 * PNG of it under target/screens/. Run with: mvn -B test -Dtest=StartRun -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRun {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        int shown = 0;
        // The cap of five screens stops the loop if activities keep opening each other, and a null
        // intent ends it when nothing more was started.
        while (intent != null && shown < 5) {
            // The intent's component names the class, and asSubclass fails at once if that class
            // is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start and resume and makes it visible, so
            // its views have a size before the screenshot.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            Activity activity = controller.get();
            System.out.println("Showing: " + type.getName());
            screenshot(activity, ++shown);
            // Idling for two seconds of looper time runs posts delayed up to that long, such as a
            // splash screen's timed start of the next activity.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            intent = shadowOf(app).getNextStartedActivity();
            // An intent without a component cannot be loaded by class name, so the walk stops
            // there instead of failing in Class.forName.
            if (intent == null || intent.getComponent() == null) break;
            System.out.println(type.getSimpleName() + (activity.isFinishing() ? " finished and" : "") + " started " + intent.getComponent().getClassName());
        }
    }

    private static void screenshot(Activity activity, int index) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Bitmap.createBitmap rejects a zero width or height, so a decor view that was never laid
        // out still yields a 1x1 image instead of an exception.
        int width = Math.max(root.getWidth(), 1), height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + index + "-" + activity.getClass().getSimpleName() + ".png");
        // The folder may not exist on a fresh build, and the stream below would fail without it.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getPath());
    }
}
