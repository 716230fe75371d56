package video.mate.downloader.videomate.ui.activities

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.Window
import app.lifecycle.ActionCoroutine
import com.google.android.gms.internal.measurement.j4_2
import androidx.activity.enableEdgeToEdge
import d5.a_2
import androidx.appcompat.app.AppCompatActivity
import app.wrapper.d_2
import androidx.lifecycle.lifecycleScope
import q0.t1_2
import q0.u1_2
import q0.v1_2
import q0.w1_2
import kotlinx.coroutines.launch
import video.mate.downloader.R

@SuppressLint("CustomSplashScreen")
class SplashActivity : AppCompatActivity()  {
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // Must run before setContentView, or the framework throws AndroidRuntimeException.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)

        j4_2.m(window, false)
        // Pick the system bars controller for the running SDK level
        val keyboardController = d_2(window.decorView)
        val sdkLevel = Build.VERSION.SDK_INT
        // Checked from the newest level down, so each device takes the first band it meets: 35 and
        // up, 30 to 34, 26 to 29, below 26.
        val barsController: a_2 = if (sdkLevel >= 35) {
            w1_2(window, keyboardController)
        } else if (sdkLevel >= 30) {
            v1_2(window, keyboardController)
        } else if (sdkLevel >= 26) {
            u1_2(window, keyboardController)
        } else {
            t1_2(window, keyboardController)
        }
        barsController.H()
        barsController.n()
        setContentView(R.layout.activity_splash)

        val release = Build.VERSION.RELEASE

    }
    companion object {
        val defaultIndex = 0
    }

    /**
     * Runs on every resume, so returning to this activity launches the coroutine again.
     */
    override fun onResume() {
        super.onResume()
        // Launch the splash coroutine
        lifecycleScope.launch(block = ActionCoroutine(this, null, 2))
    }
}
