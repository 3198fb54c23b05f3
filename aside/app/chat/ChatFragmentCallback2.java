/*
 * Turns a Boolean result into an exit action on the chat fragment. Kind 0 always exits; any other
 * kind exits on true and shows the exit sheet on false. Both return D7.z_2.a.
 */
package app.chat;

import com.renbetra.ui.chat.ChatFragment;

public final class ChatFragmentCallback2 implements Q7.l_2 {
  public final int kind;
  public final ChatFragment fragment;

  public ChatFragmentCallback2(ChatFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public final Object invoke(Object data) {
    ChatFragment fragment = this.fragment;
    // The cast runs before the switch, so data must be a Boolean for every kind; a null reaching
    // the default branch fails when unboxed.
    Boolean value = (Boolean) data;
    switch (this.kind) {
      case 0: {
        fragment.exitChat();
        break;
      }
      default:
        if (value) {
          fragment.exitChat();
        } else {
          fragment.showExitSheet();
        }
        break;
    }
    return D7.z_2.a;
  }
}
