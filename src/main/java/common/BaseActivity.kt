// The other version's base screen: the toolbar's up arrow goes to handleBackPress.
package common

import androidx.appcompat.app.AppCompatActivity

open class BaseActivity : AppCompatActivity() {
    /**
     * Calls AppCompatActivity's own onSupportNavigateUp rather than the override below, so the
     * default does not recurse.
     */
    open fun handleBackPress(): Boolean = super.onSupportNavigateUp()

    override fun onSupportNavigateUp(): Boolean = handleBackPress()
}
