package app.chat;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.NavController;

import app.ui.NavigationUtils;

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
  public final Object invoke(Object obj) {
    AlertDialog dialog = this.dialog;
    final ChatFragment fragment = this.fragment;
    // value is unused in both branches.
    Boolean value = (Boolean) obj;

    switch (this.kind) {
      case 0:
        Activity activity = fragment.getActivity();
        if (activity != null) {
          Window window = activity.getWindow();
          if (window != null) {
            // 8192 is WindowManager.LayoutParams.FLAG_SECURE. Clearing it allows screenshots of
            // this window again.
            window.clearFlags(8192);
          }
        }

        fragment.getBinding().textInput.setText(2132017227);
        dialog.dismiss();
        // Navigation happens only while the controller is at the expected destination. Otherwise
        // only the dismiss takes effect.
        NavController navController = NavigationUtils.INSTANCE.navControllerAtDestination(2131361941, fragment);
        if (navController != null) {
          Bundle bundle = new Bundle();
          bundle.putBoolean("onFind", true);
          navController.navigate(2131361851, bundle, null);
        }
        break;
      default:
        fragment.finishAfterExit(dialog);
    }

    return Unit.INSTANCE;
  }
}
