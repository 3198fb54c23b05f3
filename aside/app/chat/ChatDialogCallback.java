package app.chat;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import app.ui.NavigationUtils;

import com.renbetra.ui.chat.ChatFragment;

public final class ChatDialogCallback implements Q7.l_2 {
  public final int kind;
  public final ChatFragment fragment;
  public final androidx.appcompat.app.d_2 dialog;

  public ChatDialogCallback(ChatFragment fragment, androidx.appcompat.app.d_2 dialog, int kind) {
    this.kind = kind;
    this.fragment = fragment;
    this.dialog = dialog;
  }

  @Override
  public final Object invoke(Object obj) {
    androidx.appcompat.app.d_2 dialog = this.dialog;
    final ChatFragment fragment = this.fragment;
    // value is unused in both branches.
    Boolean value = (Boolean) obj;

    switch (this.kind) {
      case 0:
        X7.h<Object>[] properties = ChatFragment.propertyDelegates;
        Activity activity = fragment.f();
        if (activity != null) {
          Window window = activity.getWindow();
          if (window != null) {
            // 8192 is WindowManager.LayoutParams.FLAG_SECURE. Clearing it allows screenshots of
            // this window again.
            window.clearFlags(8192);
          }
        }

        fragment.getBinding4().messageInput.setText(2132017227);
        dialog.dismiss();
        // Navigation happens only while the controller is at the expected destination. Otherwise
        // only the dismiss takes effect.
        androidx.navigation.c_2 navController = NavigationUtils.navControllerAtDestination(2131361941, fragment);
        if (navController != null) {
          Bundle bundle = new Bundle();
          bundle.putBoolean("onFind", true);
          navController.j(2131361851, bundle, null);
        }
        break;
      default:
        ChatFragment.finishAfterExit(fragment, dialog);
    }

    return D7.z_2.a;
  }
}
