/*
 * Builds a binding for chat_item_image, a message row whose root must be a LinearLayout. bind
 * requires imageView, date, itemCaption, itemCard, itemLayout and secondLayout, the same six ids
 * in the same order as ChatItemStickerBinding. It throws a NullPointerException naming the first
 * one absent and keeps only the root for getRoot. Both inflate methods build the tree from
 * R.layout.chat_item_image and always finish through bind.
 */
package com.renbetra.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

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

public final class ChatItemImageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ChatItemImageBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemImageBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so the error path after the block names the view that
    // failed. With imageView and secondLayout both missing, the message names imageView.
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

      // The cast runs after imageView and date are found, so those two absences are reported
      // before a wrong root type throws ClassCastException.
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

      // The child views only prove the layout is complete, and the binding stores nothing but the
      // root.
      return new ChatItemImageBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ChatItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent and never attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params. Attaching is done by addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.chat_item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
