/*
 * Binds the welcome screen layout and exposes the start button alongside the root. bind checks six
 * IDs in a fixed order, keeps only btn_start and casts the root to ConstraintLayout last. A
 * missing ID ends binding with a NullPointerException that names it.
 */
package com.renbetra.databinding;

import com.renbetra.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding for the welcome screen; contentLayout is the root cast to ConstraintLayout.
 */
public final class WelcomeFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from btn_start.
   */
  @NonNull
  public final Button btnStart;

  @NonNull
  public final ConstraintLayout contentLayout;

  public WelcomeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnStart, @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the root itself is returned; attachToParent true requires a non-null
    // parent, or addView throws.
    View root = inflater.inflate(R.layout.welcome_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored before its lookup, so a break leaves id set to the first missing view.
    missingId: {
      id = R.id.header_icon;
      // header_icon, preferences_container and privacy_text_layout come before btn_start and are
      // only checked for presence.
      ImageView ivStartButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStartButtonIcon == null) {
        break missingId;
      }

      id = R.id.preferences_container;
      FrameLayout welcomeFragment = ViewBindings.findChildViewById(rootView, id);
      if (welcomeFragment == null) {
        break missingId;
      }

      id = R.id.privacy_text_layout;
      ScrollView welcomeFragmentScroll = ViewBindings.findChildViewById(rootView, id);
      if (welcomeFragmentScroll == null) {
        break missingId;
      }

      id = R.id.btn_start;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.text_welcome;
      // Both welcome text views are required but dropped.
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.text_welcome_hint;
      TextView tvText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvText2 == null) {
        break missingId;
      }

      // The cast follows all six lookups, so a root of another type is reported as
      // ClassCastException only after every required ID was found.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      return new WelcomeFragmentBinding((ConstraintLayout) rootView, btnStart, contentLayout);
    }
    // Converts the failing numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
