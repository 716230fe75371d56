// A single-choice dialog over the given items, the checked one first marked.
package selection

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import common.MainActivityListener

class SelectionDialog(private val activity: Activity) {
    var listener: MainActivityListener? = null
    private var title = ""
    /**
     * -1 means no item starts checked, as setSingleChoiceItems reads it.
     */
    private var checked = -1
    private var items: List<SelectionItem> = emptyList()

    /**
     * Only stores the values; they take effect at the next show(), so call this first.
     */
    fun setData(title: String, checked: Int, items: List<SelectionItem>) {
        this.title = title
        this.checked = checked
        this.items = items
    }

    fun show() {
        // Each call builds a new dialog from the current fields; tapping any item dismisses it,
        // and the lambda does not read which index was tapped.
        AlertDialog.Builder(activity).setTitle(title)
            .setSingleChoiceItems(items.map { it.label }.toTypedArray(), checked) { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
