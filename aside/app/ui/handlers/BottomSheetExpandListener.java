/*
 * Each time the dialog shows, calls K(3) on the object the stored dialog's h() returns; the
 * DialogInterface argument is not read.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.google.android.material.bottomsheet.b_2;

public final class BottomSheetExpandListener implements DialogInterface.OnShowListener {
    public final b_2 dialog;

    public BottomSheetExpandListener(b_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        this.dialog.h().K(3);
    }
}
