package app.platform;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import checks.ObjectChecks;

/**
 * A dialog fragment that shows a given {@link AlertDialog}, or an empty one if none was set.
 */
public class ErrorDialogFragment extends DialogFragment {
    public AlertDialog builtDialog;
    /* 对话框的对象 */ public AlertDialog dialog;
    /* 取消监听 */ public DialogInterface.OnCancelListener cancelListener;

    /**
     * Default constructor. Sets the dialog field to null.
     */
    public ErrorDialogFragment() {
        this.dialog = null;
    }

    public ErrorDialogFragment(int ignored) {}

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        if (this.cancelListener != null) {
            this.cancelListener.onCancel(dialogInterface);
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        AlertDialog dialog = this.dialog;
        if (dialog == null) {
            setShowsDialog(false);
            if (builtDialog == null) {
                Activity activity = getActivity();
                ObjectChecks.checkNotNull(activity);
                builtDialog = new AlertDialog.Builder(activity).create();
            }
            dialog = builtDialog;
        }
        return dialog;
    }
}
