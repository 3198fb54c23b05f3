/*
 * Handles clicks on the chat screen, and the kind given at construction picks the action. Kind 0
 * vibrates (when a helper exists) and shows a short toast. Kind 1 reads the message input and,
 * when Z7.q_2.Z rejects it, observes the active room with a FragmentCallback carrying that text.
 * Any other kind fades out the scroll-down button and observes the message list through
 * MessageListMapper(1).
 */
package app.chat;

import android.text.Editable;
import android.view.View;
import android.widget.Toast;

import app.home.FragmentCallback;
import app.ui.UiUtilsKt;
import app.ui.ViewAnimationsKt;

import com.renbetra.ui.chat.ChatFragment;

public final class ChatClickListener2 implements View.OnClickListener {
  /**
   * Fixed at construction and read on every click; values other than 0 and 1 all take the default
   * branch.
   */
  public final int kind;
  public final ChatFragment fragment;

  public ChatClickListener2(ChatFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    final ChatFragment chatFragment;
    CharSequence sequence = null;
    String str;
    Editable editable;
    switch (kind) {
      case 0: {
        chatFragment = this.fragment;
        app.util.VibrationHelper vibrator = chatFragment.vibrationHelper;
        // Without a vibrationHelper the toast still shows.
        if (vibrator != null) {
          // Pattern starts with no delay and then vibrates for 70 ms.
          vibrator.vibrate(new long[] {0L, 70L});
        }

        androidx.fragment.app.k_2 activity = chatFragment.M();
        Toast.makeText(activity, 2132017263, Toast.LENGTH_SHORT).show();
        break;
      }
      case 1: {
        chatFragment = this.fragment;
        editable = chatFragment.getBinding().messageInput.getText();
        str = String.valueOf(editable != null ? Z7.q_2.r0(editable) : sequence);
        // Only text for which Z returns false reaches the room observer; otherwise the click does
        // nothing.
        if (!Z7.q_2.Z(str)) {
          // The text travels inside the FragmentCallback, which receives each value the active
          // room emits while the owner from m() is active.
          chatFragment.getViewModel().getActiveRoom().d(chatFragment.m(), new ChatFragment.ObserverAdapter(new FragmentCallback(chatFragment, str, 1)));
        }
        break;
      }
      default: {
        chatFragment = this.fragment;
        ViewAnimationsKt.fadeOut(chatFragment.getBinding().scrollDownButton, null, 2);
        // Uses the same getMessages(0L) source as ChatObserver kind 0, but with mapper mode 1
        // instead of 0.
        chatFragment.getViewModel().getMessages(0L).d(chatFragment.m(), new ChatFragment.ObserverAdapter(new MessageListMapper(1)));
      }
    }
  }
}
