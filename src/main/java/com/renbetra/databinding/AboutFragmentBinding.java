/*
 * View binding for the about_fragment layout. inflate builds the view tree and hands the root to
 * bind. bind checks seven required child ids in a fixed order and throws a NullPointerException
 * naming the first one missing. Five references are kept, with the root stored twice as rootView
 * and mainWrapper. The image view, the two text views and the text container only have to exist.
 */
package com.renbetra.databinding;

import com.renbetra.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;

public final class AboutFragmentBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final Button button;

  /**
   * Same object as rootView, taken from the root cast in bind.
   */
  public final ConstraintLayout mainWrapper;

  public final ScrollView scrollView;

  public final MaterialToolbar toolbar;

  public AboutFragmentBinding(ConstraintLayout rootView, Button button,
      ConstraintLayout mainWrapper, ScrollView scrollView,
      MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.mainWrapper = mainWrapper;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AboutFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AboutFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so it only supplies layout params; adding to it happens
    // below.
    View root = inflater.inflate(R.layout.about_fragment, parent, false);
    // With attachToParent true the parent must be non-null. The one-argument overload passes null
    // and false, so it never reaches this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AboutFragmentBinding bind(View rootView) {
    // leaves the block with the id of the first missing view
    int id;
    missingId: {
      id = R.id.btn_continue;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.privacy_policy_title;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      ConstraintLayout mainWrapper = (ConstraintLayout) rootView;

      id = R.id.privacy_text_layout;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.text_container;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      return new AboutFragmentBinding((ConstraintLayout) rootView, button, mainWrapper,
          scrollView, toolbar);
    }
    // If, say, the toolbar is missing, id still holds R.id.toolbar when the block is left, and its
    // full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
