/*
 * Builds a binding for chat_user_ignoring_sheet, whose root must be a LinearLayout and which holds
 * a title and two buttons. bind runs the same three checks as ChatUserComplainSheetBinding:
 * firstButton, titleText, then secondButton. It stops at the first missing one with a
 * NullPointerException that names it and keeps the root and both buttons. Both inflate methods
 * create the tree from R.layout.chat_user_ignoring_sheet and finish through bind.
 */
package com.renbetra.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renbetra.R;

public final class ChatUserIgnoringSheetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button firstButton;

  /**
   * The Button with id secondButton, looked up last by bind.
   */
  @NonNull
  public final Button secondButton;

  /**
   * Both Button parameters are positional and of one type, so the order here must match bind's
   * call or the fields would point at each other's views.
   */
  public ChatUserIgnoringSheetBinding(@NonNull LinearLayout rootView, @NonNull Button firstButton,
      @NonNull Button secondButton) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ChatUserIgnoringSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.firstButton;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      // titleText is required but not stored, so a layout without it cannot be bound even though
      // no field exposes it.
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.secondButton;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      // The cast happens only after all three lookups succeed, so a wrong root type surfaces last
      // as ClassCastException.
      return new ChatUserIgnoringSheetBinding((LinearLayout) rootView, firstButton, secondButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ChatUserIgnoringSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatUserIgnoringSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params. Attaching is done by addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.chat_user_ignoring_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
