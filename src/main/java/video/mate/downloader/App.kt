// The Application: applies the stored night mode, starts Python and tracks the activities.
package video.mate.downloader

import ads.FacebookAdManager
import android.app.Application
import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import app.lifecycle.ActionCoroutine
import app.lifecycle.LifecycleCallbacks
import com.bumptech.glide.AppStatics
import java.io.File
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The system calls attachBaseContext before onCreate, so instance and storageDir exist before the
 * night mode, the coroutine and the activity callbacks are set up.
 */
class App : Application() {
    // Simple class names of the created, not yet destroyed activities
    @JvmField val activeActivities = CopyOnWriteArraySet<String>()
    /**
     * Atomic and copy-on-write, so any thread may read or update them without a lock.
     */
    @JvmField val startedActivityCount = AtomicInteger()

    // Set here, before the system creates any receiver or provider that reads them
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Reading the lateinit instance or storageDir before these lines throws
        // UninitializedPropertyAccessException.
        instance = this
        storageDir = AppStatics.downloadDir()
    }

    override fun onCreate() {
        super.onCreate()
        // A missing dark_mode key counts as false, which gives MODE_NIGHT_NO.
        val dark = AppStatics.preferences().getBoolean("dark_mode", false)
        AppCompatDelegate.setDefaultNightMode(if (dark) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO)
        // Runs at once on the main thread, so Python is started before any screen asks for it
        GlobalScope.launch(Dispatchers.Main.immediate, block = ActionCoroutine(this, null, 0))
        // Only activities created after this registration are reported to LifecycleCallbacks.
        registerActivityLifecycleCallbacks(LifecycleCallbacks(0, this))
        // Reading the lateinit facebookAdManager before this line throws
        // UninitializedPropertyAccessException.
        facebookAdManager = FacebookAdManager()
    }

    companion object {
        lateinit var instance: App
        // The download folder; file and baseDir are the same folder under the names other callers read
        lateinit var storageDir: File
        /**
         * These are getters, so they read storageDir at each access and always match it.
         */
        val file: File get() = storageDir
        val baseDir: File get() = storageDir
        // The other version's ad manager (its screens read it)
        lateinit var facebookAdManager: FacebookAdManager
    }
}
