/*
 * View binding for the chat_file_manager_item layout, whose only required child is the thumbnail.
 * bind throws a NullPointerException naming that id when it is missing. Otherwise it returns a
 * binding holding the root and the thumbnail.
 */
package com.renbetra.databinding;

import com.renbetra.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.renbetra.ui.chat.filemanager.GridImageview;

public final class ChatFileManagerItemBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Bound to R.id.thumbnail.
   */
  public final GridImageview imageView;

  public ChatFileManagerItemBinding(LinearLayout rootView,
      GridImageview imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ChatFileManagerItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ChatFileManagerItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_file_manager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChatFileManagerItemBinding bind(View rootView) {
    // A single id needs no labelled block. A non-null view of another type fails the cast with
    // ClassCastException before the null check runs.
    GridImageview imageView = (GridImageview) ViewBindings.findChildViewById(rootView, R.id.thumbnail);
    if (imageView == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.thumbnail);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a LinearLayout or the cast throws.
    return new ChatFileManagerItemBinding((LinearLayout) rootView, imageView);
  }
}
