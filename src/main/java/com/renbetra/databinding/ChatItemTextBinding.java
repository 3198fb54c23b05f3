/*
 * Builds a binding for chat_item_text, a message row whose root must be a LinearLayout. bind casts
 * the root first. It then requires date, itemCaption, itemText and itemCard, in that order, and
 * throws a NullPointerException naming the first one absent. Only the root is kept. Both inflate
 * methods build the tree from R.layout.chat_item_text and always finish through bind.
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

public final class ChatItemTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ChatItemTextBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ChatItemTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting before any lookup makes a wrong root type fail with ClassCastException before any
      // missing child can be reported.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.itemCaption;
      TextView itemCaption = ViewBindings.findChildViewById(rootView, id);
      if (itemCaption == null) {
        break missingId;
      }

      // itemText is checked after itemCaption, so a row missing both reports itemCaption.
      id = R.id.itemText;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      id = R.id.itemCard;
      MaterialCardView itemCard = ViewBindings.findChildViewById(rootView, id);
      if (itemCard == null) {
        break missingId;
      }

      // The children found above serve only as checks, and the root is the sole stored view.
      return new ChatItemTextBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ChatItemTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params. Attaching is done by addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.chat_item_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
