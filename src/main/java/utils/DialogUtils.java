/*
 * Shows or dismisses a dialog only when its state differs, so repeated calls neither re-show nor
 * double-dismiss it, and a null dialog is ignored.
 */
package utils;

import android.app.Dialog;

public final class DialogUtils {
  /** Shows the dialog, or dismisses it, unless it is already in that state. */
  public static void setVisible(boolean visible, Dialog dialog) {
    if (dialog == null) {
      return;
    }
    if (visible && !dialog.isShowing()) {
      dialog.show();
    } else if (!visible && dialog.isShowing()) {
      dialog.dismiss();
    }
  }
}
