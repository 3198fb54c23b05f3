/*
 * View binding for the chat_file_manager layout. inflate builds the view tree without attaching,
 * optionally adds it to the parent, then calls bind. bind checks five required child ids in a
 * fixed order and throws a NullPointerException with the resource name of the first one missing.
 * All five found views are kept along with the root.
 */
package com.renbetra.databinding;

import com.renbetra.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class ChatFileManagerBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  /**
   * Bound to R.id.browser_app_bar.
   */
  public final AppBarLayout appBar;

  /**
   * Bound to R.id.folder_title.
   */
  public final TextView titleText;

  public final CoordinatorLayout mainWrapper;

  /**
   * Bound to R.id.new_photo_button.
   */
  public final Button actionButton;

  /**
   * Bound to R.id.preview_list.
   */
  public final RecyclerView recyclerView;

  public final MaterialToolbar toolbar;

  public ChatFileManagerBinding(CoordinatorLayout rootView, AppBarLayout appBar,
      TextView titleText, CoordinatorLayout mainWrapper,
      Button actionButton, RecyclerView recyclerView,
      MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.titleText = titleText;
    this.mainWrapper = mainWrapper;
    this.actionButton = actionButton;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ChatFileManagerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ChatFileManagerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_file_manager, parent, false);
    // With attachToParent true the parent must be non-null. The one-argument overload passes null
    // and false, so it skips this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChatFileManagerBinding bind(View rootView) {
    // leaves the block with the id of the first missing view
    int id;
    missingId: {
      id = R.id.browser_app_bar;
      // Each cast passes on null, so the null check below, not the cast, decides whether the id is
      // reported missing. A non-null view of another type throws ClassCastException instead.
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.folder_title;
      TextView fileCounter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fileCounter == null) {
        break missingId;
      }

      // The root is also stored as mainWrapper, so both fields point to one view.
      CoordinatorLayout mainWrapper = (CoordinatorLayout) rootView;

      id = R.id.new_photo_button;
      Button deleteButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.preview_list;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast twice, and both casts require it to be a CoordinatorLayout.
      return new ChatFileManagerBinding((CoordinatorLayout) rootView, appBar, fileCounter,
          mainWrapper, deleteButton, recyclerView, toolbar);
    }
    // Example: with the app bar found but the folder title missing, id holds R.id.folder_title
    // when the block is left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
