/*
 * Builds a binding for the chat_item_video layout, whose root must be a LinearLayout. bind casts
 * the root first. It then requires date, itemCard and the ImageViews with ids sheetVideo and
 * itemPreview, in that order, and throws a NullPointerException naming the first id it cannot
 * find. The binding keeps only the root. Both inflate methods create the tree from
 * R.layout.chat_item_video and pass it to bind.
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

public final class ChatItemVideoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ChatItemVideoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static ChatItemVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Because the cast comes first, a root of the wrong type fails with ClassCastException
      // before any child lookup.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.itemCard;
      MaterialCardView itemCard = ViewBindings.findChildViewById(rootView, id);
      if (itemCard == null) {
        break missingId;
      }

      // The local itemPlayer holds the view with id sheetVideo, so a failure at this step names
      // sheetVideo in the message.
      id = R.id.sheetVideo;
      ImageView itemPlayer = ViewBindings.findChildViewById(rootView, id);
      if (itemPlayer == null) {
        break missingId;
      }

      id = R.id.itemPreview;
      ImageView itemPreview = ViewBindings.findChildViewById(rootView, id);
      if (itemPreview == null) {
        break missingId;
      }

      return new ChatItemVideoBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ChatItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and a false attach flag mean the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params without attaching. The addView below does the
    // attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.chat_item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
