/*
 * Builds the settings screen from an inflated LinearLayout. It checks that each required view
 * exists and keeps the five buttons and the theme switch in a SettingsBinding. All buttons share
 * the SettingsClickListener type, told apart by index: share 0, rate 1, more apps 2, policy 3,
 * open 4. The theme switch starts from the stored dark_mode preference and reports changes to
 * DarkModeSwitchListener. A ShareInfo built from the activity is kept in the public helper field.
 */
package video.mate.downloader.videomate.ui.activities

import android.os.Bundle
import android.util.Log
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.dispatch.ShareInfo
import app.dispatch2.SettingsBinding
import app.listeners.DarkModeSwitchListener
import app.listeners.SettingsClickListener
import com.bumptech.glide.AppStatics
import com.google.android.gms.internal.measurement.ViewUtils
import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import video.mate.downloader.R

class SettingsActivity : AppCompatActivity() {
    private lateinit var binding: SettingsBinding
    /**
     * Assigned in onCreate before the click listeners are attached. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var helper: ShareInfo
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // Bind the layout views; a missing view fails with its resource name
        val view = layoutInflater.inflate(R.layout.activity_settings, null, false)
        // Each lookup that comes back null throws NullPointerException naming the missing id, so a
        // layout without any of these views fails here instead of at a later cast.
        val moreAppsButton = ViewUtils.d(view, R.id.moreAppsButton) as MaterialButton?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.moreAppsButton))
        val openButton = ViewUtils.d(view, R.id.openButton) as MaterialButton?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.openButton))
        val policyButton = ViewUtils.d(view, R.id.policyButton) as MaterialButton?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.policyButton))
        val rateButton = ViewUtils.d(view, R.id.rateButton) as MaterialButton?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rateButton))
        val shareButton = ViewUtils.d(view, R.id.shareButton) as MaterialButton?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.shareButton))
        val themeSwitch = ViewUtils.d(view, R.id.themeSwitch) as SwitchMaterial?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.themeSwitch))
        // The card and its label are only checked to exist; neither goes into the binding.
        if (ViewUtils.d(view, R.id.themeSwitchCard) as CardView? == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.themeSwitchCard))
        }
        if (ViewUtils.d(view, R.id.themeSwitchLabel) as TextView? == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.themeSwitchLabel))
        }
        // The inflated root must be a LinearLayout, or this cast throws ClassCastException.
        val root = view as LinearLayout
        binding = SettingsBinding(root, moreAppsButton, openButton, policyButton, rateButton, shareButton, themeSwitch)
        setContentView(root)
        // Created before any button listener is set. Further down, the switch is checked from the
        // saved dark_mode value, false when absent, before its listener is attached. Restoring the
        // saved state therefore does not fire DarkModeSwitchListener.
        helper = ShareInfo(this)
        // -------------------------------------------
        // Button Actions
        // -------------------------------------------
        (binding.shareButton as MaterialButton).setOnClickListener(SettingsClickListener(this, 0))
        (binding.rateButton as MaterialButton).setOnClickListener(SettingsClickListener(this, 1))
        (binding.moreAppsButton as MaterialButton).setOnClickListener(SettingsClickListener(this, 2))
        (binding.policyButton as MaterialButton).setOnClickListener(SettingsClickListener(this, 3))
        (binding.openButton as MaterialButton).setOnClickListener(SettingsClickListener(this, 4))

        // ---------- DARK MODE SWITCH ----------
        val isDarkMode = AppStatics.preferences().getBoolean("dark_mode", false)
        (binding.themeSwitch as SwitchMaterial).isChecked = isDarkMode
        (binding.themeSwitch as SwitchMaterial).setOnCheckedChangeListener(DarkModeSwitchListener())

    }

    /**
     * Only logs the teardown.
     */
    override fun onDestroy() {
        super.onDestroy()

        Log.d("Application", "SettingsActivity is destroyed....")
    }
    companion object {
        private val defaultIndex = 0
    }
}
