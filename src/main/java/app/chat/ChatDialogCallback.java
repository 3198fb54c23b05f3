/*
 * Runs an action after a chat dialog result, and the kind picks which. Kind 0 clears FLAG_SECURE
 * from the activity window when both exist, resets textInput to the empty-message string, and
 * dismisses the dialog. It then navigates from chat to home with onFind set to true, but only when
 * navControllerAtDestination returns a controller. Other kinds pass the dialog to finishAfterExit.
 * Every kind returns Unit.INSTANCE.
 */
package app.chat;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.NavController;

import app.ui.NavigationUtils;
import com.renbetra.R;

import com.renbetra.ui.chat.ChatFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ChatDialogCallback implements Function1 {
  public final int kind;
  public final ChatFragment fragment;
  public final AlertDialog dialog;

  public ChatDialogCallback(ChatFragment fragment, AlertDialog dialog, int kind) {
    this.kind = kind;
    this.fragment = fragment;
    this.dialog = dialog;
  }

  @Override
  public final Object invoke(Object value) {

    switch (this.kind) {
      case 0:
        Activity activity = fragment.getActivity();
        if (activity != null) {
          Window window = activity.getWindow();
          if (window != null) {
            // Clearing FLAG_SECURE allows screenshots of this window again.
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
          }
        }

        fragment.getBinding().textInput.setText(R.string.message_text_empty);
        // Dismissed before navigating, so the dialog does not outlive the move away from chat.
        dialog.dismiss();
        NavController navController = NavigationUtils.INSTANCE.navControllerAtDestination(R.id.menu_inbox_messages, fragment);
        // A null controller skips navigation; the text reset and dismissal still happen.
        if (navController != null) {
          Bundle bundle = new Bundle();
          bundle.putBoolean("onFind", true);
          navController.navigate(R.id.action_chat_to_home, bundle, null);
        }
        break;
      default:
        fragment.finishAfterExit(dialog);
    }

    return Unit.INSTANCE;
  }
}
