// The other version's ad manager: the activity it shows ads on, if any (nothing here sets one).
package ads

import android.app.Activity
import java.lang.ref.Reference

class FacebookAdManager {
    /**
     * Null means no activity; a set Reference's get() may still return null.
     */
    @JvmField var activityReference: Reference<Activity>? = null
}
