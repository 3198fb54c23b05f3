/*
 * Checks that an inflated chat_file_preview_fragment tree has its required views and returns a
 * binding for it. Both inflate methods build the tree and pass it to bind. bind looks up
 * emptyLayout, handlerButton and sheetImage in that order and requires the root to be a
 * ConstraintLayout. The returned binding keeps no references to those views.
 */
package com.renbetra.databinding;

import viewbinding.ViewBinding;

import viewutil.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renbetra.R;

public final class ChatFilePreviewFragmentBinding implements ViewBinding {
  @NonNull
  public static ChatFilePreviewFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one shared error path. id is set before
    // each lookup, so once control leaves the block it names the view that was not found.
    missingId: {
      id = R.id.emptyLayout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.handlerButton;
      ImageButton handlerButton = ViewBindings.findChildViewById(rootView, id);
      if (handlerButton == null) {
        break missingId;
      }

      // The cast only checks the root's type. A root that is not a ConstraintLayout throws
      // ClassCastException here, and only after emptyLayout and handlerButton have been found.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.sheetImage;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      return new ChatFilePreviewFragmentBinding();
    }
    // getResourceName turns the numeric id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ChatFilePreviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form uses no parent and never attaches, so the root gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatFilePreviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here still lets parent supply layout params, while attaching is done by the
    // addView below. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_file_preview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
