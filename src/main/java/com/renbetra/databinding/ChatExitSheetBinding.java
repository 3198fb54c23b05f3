/*
 * View binding for the chat_exit_sheet layout. bind requires three child ids in a fixed order and
 * throws a NullPointerException naming the first one missing. It keeps the root and two buttons,
 * while the exit title only has to exist.
 */
package com.renbetra.databinding;

import com.renbetra.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ChatExitSheetBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Bound to R.id.btn_continue_exit.
   */
  public final Button firstButton;

  /**
   * Bound to R.id.permission_settings_button.
   */
  public final Button secondButton;

  public ChatExitSheetBinding(LinearLayout rootView, Button firstButton,
      Button secondButton) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ChatExitSheetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ChatExitSheetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so it only supplies layout params. Attaching happens below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_exit_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChatExitSheetBinding bind(View rootView) {
    // leaves the block with the id of the first missing view
    int id;
    missingId: {
      id = R.id.btn_continue_exit;
      Button firstButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.exit_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.permission_settings_button;
      Button secondButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new ChatExitSheetBinding((LinearLayout) rootView, firstButton, secondButton);
    }
    // With the first button present but R.id.exit_title absent, id still holds the title's id
    // here, so the message names the title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
