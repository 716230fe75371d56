// The other version's base screen: the toolbar's up arrow goes to handleBackPress.
package common

import base.HostActivity

open class BaseActivity : HostActivity() {
    open fun handleBackPress(): Boolean = super.onSupportNavigateUp()

    override fun onSupportNavigateUp(): Boolean = handleBackPress()
}
