// Views of activity_main that the other version's MainActivity keeps.
package bindings

import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText

/**
 * Plain holder of nine views passed in by the caller. Each val parameter becomes a read-only
 * property, and no lookup happens here. Order matters because several neighbours share a type,
 * such as the two MaterialButtons.
 */
class MainBinding(
    val rootLayout: CoordinatorLayout, val bottomNavigation: BottomNavigationView, val loadingContainer: LinearLayout,
    val nativeAdContainer: FrameLayout, val pasteButton: MaterialButton, val downloadButton: MaterialButton,
    val helperText: TextView, val toolbar: Toolbar, val urlInput: TextInputEditText
)
