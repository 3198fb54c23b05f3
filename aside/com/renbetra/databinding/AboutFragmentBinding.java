package com.renbetra.databinding;

import Q1.a_2;

import W1.H_2;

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

/**
 * View binding for the about screen; the root itself serves as the content layout.
 */
public final class AboutFragmentBinding implements a_2 {
  public final ConstraintLayout rootView;

  public final Button button;

  public final ConstraintLayout contentLayout;

  public final ScrollView scrollView;

  public final MaterialToolbar toolbar;

  public AboutFragmentBinding(ConstraintLayout rootView, Button button,
      ConstraintLayout contentLayout, ScrollView scrollView,
      MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  public static AboutFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AboutFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflated detached so that bind() sees the new layout's root and not the parent; a
    // null parent with attachToParent true throws on addView.
    View root = inflater.inflate(2131558428, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AboutFragmentBinding bind(View rootView) {
    // leaves the block with the id of the first missing view
    int id;
    // Views are checked in this fixed order, so the error names only the first missing one.
    missingId: {
      id = 2131361965;
      Button button = (Button) H_2.x(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131362175;
      // Checked for presence only; it is not kept in the binding.
      ImageView imageView = (ImageView) H_2.x(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root doubles as the content layout, so the same view fills two fields.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = 2131362418;
      ScrollView scrollView = (ScrollView) H_2.x(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131362507;
      TextView textView = (TextView) H_2.x(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131362508;
      TextView textView2 = (TextView) H_2.x(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131362541;
      MaterialToolbar toolbar = (MaterialToolbar) H_2.x(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131362544;
      // A missing top layout still fails the bind even though it is not stored.
      LinearLayout topLayout = (LinearLayout) H_2.x(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      return new AboutFragmentBinding((ConstraintLayout) rootView, button, contentLayout,
          scrollView, toolbar);
    }
    // getResourceName throws if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
