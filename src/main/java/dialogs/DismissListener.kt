// Kind 4: a dialog button that only closes its dialog.
package dialogs

import android.content.DialogInterface

class DismissListener(private val kind: Int) : DialogInterface.OnClickListener {
    /**
     * Ignores which button was pressed; every click only dismisses the dialog.
     */
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}
