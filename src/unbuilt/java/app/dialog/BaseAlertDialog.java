/*
 * Abstract AlertDialog base exposing a shared int flag fixed at zero.
 */
package app.dialog;

import android.app.AlertDialog;

public abstract class BaseAlertDialog extends AlertDialog {
  public static final int DEFAULT_FLAG;

  static {
    DEFAULT_FLAG = 0;
  }

  protected BaseAlertDialog() {
    super(null);
  }
}
