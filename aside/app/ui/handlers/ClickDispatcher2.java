/*
 * One click listener serves four targets: kind picks the branch, and target must be the type that
 * branch casts to. Kind 0 invokes the chat exit listener when one is set, then calls V(false,
 * false) on the dialog. Kind 1 dismisses a d_2, kind 2 calls k with the negation of l0, and every
 * other kind empties the search text and calls i().
 */
package app.ui.handlers;

import android.view.View;

import androidx.appcompat.app.d_2;
import androidx.media3.ui.PlayerControlView;

import com.google.android.material.search.SearchView;
import com.renbetra.ui.chat.ChatFragment;

public final class ClickDispatcher2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ChatExitEmptyDialog chatExitEmptyDialog = (ChatExitEmptyDialog) this.target;
                ChatFragment.ExitListener exitListener = chatExitEmptyDialog.getExitListener();
                if (exitListener != null) {
                    exitListener.invoke();
                }
                // V runs whether or not an exit listener was set.
                chatExitEmptyDialog.V(false, false);
                return;
            case 1:
                ((d_2) this.target).dismiss();
                return;
            case 2:
                PlayerControlView playerControlView = (PlayerControlView) this.target;
                playerControlView.k(true ^ playerControlView.l0);
                return;
            default:
                SearchView searchView = (SearchView) this.target;
                searchView.k.setText("");
                searchView.i();
                return;
        }
    }
}
