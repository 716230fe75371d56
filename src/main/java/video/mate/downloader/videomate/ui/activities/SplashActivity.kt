/*
 * Shows the splash layout full screen with the system bars hidden. Each time the activity resumes,
 * it launches an ActionCoroutine in the lifecycle scope, where it is cancelled when the activity
 * is destroyed.
 */
package video.mate.downloader.videomate.ui.activities

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.Window
import app.lifecycle.ActionCoroutine
import androidx.core.view.WindowCompat
import androidx.activity.enableEdgeToEdge
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import video.mate.downloader.R

@SuppressLint("CustomSplashScreen")
class SplashActivity : AppCompatActivity()  {
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // Must come before setContentView, which would otherwise make requestWindowFeature throw.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)

        WindowCompat.setDecorFitsSystemWindows(window, false)
        // The system bars controller picks its implementation for the running SDK level
        val barsController = WindowInsetsControllerCompat(window, window.decorView)
        barsController.hide(WindowInsetsCompat.Type.systemBars())
        // A swipe from the edge shows the hidden bars briefly, and then they hide again.
        barsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        setContentView(R.layout.activity_splash)

        val release = Build.VERSION.RELEASE

    }
    companion object {
        val defaultIndex = 0
    }

    override fun onResume() {
        super.onResume()
        // Launch the splash coroutine
        lifecycleScope.launch(block = ActionCoroutine(this, null, 2))
    }
}
