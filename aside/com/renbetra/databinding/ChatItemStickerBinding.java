/*
 * Builds a binding for the chat_item_sticker layout, whose root must be a LinearLayout. bind looks
 * up imageView, date, itemCaption, itemCard, itemLayout and secondLayout under the root. It throws
 * a NullPointerException naming the first one that is absent. Only the root is kept, and getRoot
 * returns it. Both inflate methods create the tree from R.layout.chat_item_sticker and always
 * finish through bind, so any binding they return has passed every check.
 */
package com.renbetra.databinding;

import viewbinding.ViewBinding;

import viewutil.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renbetra.R;
import com.google.android.material.card.MaterialCardView;

public final class ChatItemStickerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ChatItemStickerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemStickerBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order and the first absent id ends the block. If both date and
    // itemCard are missing, the message names date.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // The root type is checked only after imageView and date are found. A missing imageView is
      // therefore reported before a root that is not a LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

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

      id = R.id.secondLayout;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      // The child views found above serve only as existence checks, and only the root is stored.
      return new ChatItemStickerBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ChatItemStickerBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form has no parent to attach to, so attachToParent is fixed at false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params without attaching. Attaching happens by
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.chat_item_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
