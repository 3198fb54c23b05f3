/*
 * Binds the chat_user_lock_selection_sheet layout, a LinearLayout root holding two radio options
 * and confirm and cancel buttons. inflate builds the view tree and hands its root to bind, which
 * finds each required child by ID and stops at the first missing one with an exception. Otherwise
 * bind builds the binding, and callers reach the views through the final fields and getRoot.
 */
package com.renbetra.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renbetra.R;

public final class ChatUserLockSelectionSheetBinding implements ViewBinding {
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final RadioButton firstOption;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RadioButton secondOption;

  /**
   * Arguments arrive in bind's lookup order rather than field order and are stored without checks,
   * so bind is what guarantees none is null.
   */
  public ChatUserLockSelectionSheetBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton firstOption, @NonNull Button confirmButton,
      @NonNull RadioButton secondOption, @NonNull Button cancelButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.firstOption = firstOption;
    this.secondOption = secondOption;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ChatUserLockSelectionSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatUserLockSelectionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned View is the layout root; addView attaches it
    // afterwards, and a null parent with attachToParent true throws at that call.
    View root = inflater.inflate(R.layout.chat_user_lock_selection_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatUserLockSelectionSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.first_option;
      RadioButton firstOption = ViewBindings.findChildViewById(rootView, id);
      if (firstOption == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.second_option;
      RadioButton secondOption = ViewBindings.findChildViewById(rootView, id);
      if (secondOption == null) {
        break missingId;
      }

      // title_text is required even though no field keeps it, so a layout without it fails here.
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The root cast runs only after every lookup succeeds, and throws ClassCastException if the
      // root is not a LinearLayout.
      return new ChatUserLockSelectionSheetBinding((LinearLayout) rootView, firstOption,
          confirmButton, secondOption, cancelButton);
    }
    // id is the last ID tried: a layout lacking second_option gives R.id.second_option here, and
    // the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
