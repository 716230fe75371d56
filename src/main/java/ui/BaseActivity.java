// Base screen whose destroy runs the input-method leak fix (LifecycleCallbacks kind 1).
package ui;

import android.app.Activity;

/**
 * Declares no members, so subclasses get plain Activity behaviour.
 */
public abstract class BaseActivity extends Activity {
}
