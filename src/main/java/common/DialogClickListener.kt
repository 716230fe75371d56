// Kind 0: the permission rationale's cancel button closes the dialog.
package common

import android.app.Activity
import android.content.DialogInterface

class DialogClickListener(private val kind: Int, private val activity: Activity) : DialogInterface.OnClickListener {
    /**
     * Ignores which button was pressed and the held activity; every press just dismisses the
     * dialog.
     */
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}
