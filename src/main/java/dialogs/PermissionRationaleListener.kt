// Kind 3: the permission rationale's go-on button asks for the permissions again (request code 22).
package dialogs

import android.app.Activity
import android.content.DialogInterface
import androidx.core.app.ActivityCompat

class PermissionRationaleListener(
    private val activity: Activity, private val permissions: Array<String>, private val kind: Int
) : DialogInterface.OnClickListener {
    /**
     * Every click asks again for the stored permissions, whatever button was pressed. The results
     * reach the activity's onRequestPermissionsResult under request code 22.
     */
    override fun onClick(dialog: DialogInterface, which: Int) = ActivityCompat.requestPermissions(activity, permissions, 22)
}
