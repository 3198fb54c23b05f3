/*
 * Builds a binding for chat_item_audio, a message row whose root must be a LinearLayout. bind
 * requires date, the FloatingActionButton itemButton, itemCaption, itemCard and itemLayout, in
 * that order. The first missing id is named in a NullPointerException. Only the root is kept, and
 * getRoot returns it. Both inflate methods create the tree from R.layout.chat_item_audio and
 * finish through bind, so a returned binding always wraps a tree that passed every check.
 */
package com.renbetra.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renbetra.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ChatItemAudioBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ChatItemAudioBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemAudioBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one exit, and id always holds the last id tried,
    // so the message names exactly the view that was absent.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // The cast comes after the date lookup, so a root that is not a LinearLayout is reported
      // only once date has been found.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.itemButton;
      // The generic lookup casts implicitly, so a view with id itemButton that is not a
      // FloatingActionButton throws ClassCastException instead of the missing-view error.
      FloatingActionButton itemButton = ViewBindings.findChildViewById(rootView, id);
      if (itemButton == null) {
        break missingId;
      }

      id = R.id.itemCaption;
      TextView itemCaption = ViewBindings.findChildViewById(rootView, id);
      if (itemCaption == null) {
        break missingId;
      }

      id = R.id.itemCard;
      MaterialCardView itemCard = ViewBindings.findChildViewById(rootView, id);
      if (itemCard == null) {
        break missingId;
      }

      id = R.id.itemLayout;
      LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      // The children found above are discarded, and only the root is stored.
      return new ChatItemAudioBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ChatItemAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params. Attaching is done by addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.chat_item_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
