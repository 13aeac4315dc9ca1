/*
 * Holds one Dialog and dismisses it on any click, so a single instance can be set on whichever
 * view should close it.
 */
package com.telbevel.khailagailine;

import android.app.Dialog;
import android.view.View;

/**
 * Closes its dialog when the view is tapped (the close image of the sponsor dialog).
 */
public final class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
