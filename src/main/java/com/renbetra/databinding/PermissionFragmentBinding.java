/*
 * Binds the permission screen layout, whose root must be a ConstraintLayout, and exposes its grant
 * and settings buttons. inflate creates the layout and hands its root to bind. bind requires six
 * child IDs in a fixed order and throws on the first one missing. The title, description, icon and
 * icon container are checked for presence but not kept.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class PermissionFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from the view with ID btn_accept.
   */
  @NonNull
  public final Button grantButton;

  @NonNull
  public final ConstraintLayout mainWrapper;

  /**
   * Bound from the view with ID permission_settings_button.
   */
  @NonNull
  public final Button settingsButton;

  public PermissionFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button grantButton, @NonNull ConstraintLayout mainWrapper,
      @NonNull Button settingsButton) {
    this.rootView = rootView;
    this.grantButton = grantButton;
    this.mainWrapper = mainWrapper;
    this.settingsButton = settingsButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the root view itself comes back; attachToParent true needs
    // a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.permission_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup, so breaking out leaves id naming the first
    // missing view for the message below.
    missingId: {
      id = R.id.block_description;
      // This lookup and the three that follow, except btn_accept, only confirm the view exists;
      // their locals are dropped.
      TextView permissionDescription = ViewBindings.findChildViewById(rootView, id);
      if (permissionDescription == null) {
        break missingId;
      }

      id = R.id.block_title;
      TextView permissionHeader = ViewBindings.findChildViewById(rootView, id);
      if (permissionHeader == null) {
        break missingId;
      }

      id = R.id.btn_accept;
      Button grantButton = ViewBindings.findChildViewById(rootView, id);
      if (grantButton == null) {
        break missingId;
      }

      id = R.id.header_icon;
      ImageView permissionIcon = ViewBindings.findChildViewById(rootView, id);
      if (permissionIcon == null) {
        break missingId;
      }

      id = R.id.icon_container;
      LinearLayout permissionIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (permissionIconContainer == null) {
        break missingId;
      }

      // mainWrapper is the root cast to ConstraintLayout, so it is the same object as
      // rootView.
      ConstraintLayout mainWrapper = (ConstraintLayout) rootView;

      id = R.id.permission_settings_button;
      Button settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      // rootView and mainWrapper both receive the same ConstraintLayout.
      return new PermissionFragmentBinding((ConstraintLayout) rootView, grantButton,
          mainWrapper, settingsButton);
    }
    // Converts the missing numeric ID to its resource name, so the exception text names the view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
