package app.chat;

import com.renbetra.ui.chat.ChatFragment;

/**
 * The component from HiltFragmentBase.generatedComponent() is cast to this type, so the component must implement
 * it.
 */
public interface ChatFragmentInjector {
  public abstract void injectChatFragment(ChatFragment fragment);
}
