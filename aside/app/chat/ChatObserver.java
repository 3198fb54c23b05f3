/*
 * Reacts to chat events, with the kind picking how data is read. Kind 0 takes a Message, logs it,
 * re-observes the message list with MessageListMapper(0) and fades the scroll-down button. Kind 1
 * hides the loading view. Other kinds take a RoomEvent: OPENED clears and hides the status text
 * and cancels the pending reload, while any other state schedules the fragment's reloadRunnable 7
 * seconds later. Every branch returns D7.z_2.a.
 */
package app.chat;

import timber.log.Timber;

import android.os.Handler;
import android.view.View;

import app.find2.DeferredAction;
import room.RoomEvent;
import app.ui.ViewAnimationsKt;

import com.renbetra.model.Message;
import com.renbetra.ui.chat.ChatFragment;

public final class ChatObserver implements Q7.l_2 {
  public final int kind;
  public final ChatFragment fragment;

  public ChatObserver(ChatFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public final Object invoke(Object data) {
    Object result;
    switch (this.kind) {
      case 0: {
        Message message = (Message) data;
        Timber.d("setMessageFileDatabase: " + message);
        ChatFragment chatFragment = fragment;
        chatFragment.getViewModel().getMessages(0L).d(chatFragment.m(), new ChatFragment.ObserverAdapter(new MessageListMapper(0)));
        ViewAnimationsKt.fadeOut(chatFragment.getBinding().scrollDownButton, null, 3);
        result = D7.z_2.a;
        break;
      }
      case 1: {
        Boolean value = (Boolean) data;
        fragment.getBinding().loadingView.setVisibility(View.GONE);
        result = D7.z_2.a;
        break;
      }
      default: {
        RoomEvent event = (RoomEvent) data;
        ChatFragment chatFragment = fragment;
        // Only OPENED counts as success; every other state leads to the delayed reload.
        if (event.state == RoomEvent.RoomState.OPENED) {
          chatFragment.getBinding().statusText.setText("");
          chatFragment.getBinding().statusText.setVisibility(View.GONE);
          chatFragment.handler.removeCallbacks(chatFragment.reloadRunnable);
        } else {
          Handler handler = chatFragment.handler;
          DeferredAction reloadRunnable = chatFragment.reloadRunnable;
          // Removing before posting keeps at most one reload pending, so a run of non-open events
          // keeps pushing the reload back instead of stacking runs.
          handler.removeCallbacks(reloadRunnable);
          chatFragment.handler.postDelayed(reloadRunnable, 7000L);
        }

        result = D7.z_2.a;
      }
    }

    return result;
  }
}
