/*
 * Does the same as BottomSheetExpandListener: on every show it calls h().K(3) on the stored
 * dialog, not on the DialogInterface passed in.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.google.android.material.bottomsheet.b_2;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final b_2 dialog;

    public BottomSheetShowListener(b_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        this.dialog.h().K(3);
    }
}
