/*
 * Inflates or binds the rule confirmation layout, requires a LinearLayout root containing four
 * views found by ID, and returns a binding that holds only that root.
 */
package com.renbetra.databinding;

import com.renbetra.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * This binding stores only its root; bind() checks that the required children exist.
 */
public final class RuleConfirmBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Accepts any LinearLayout; the constructor itself checks no children, so only instances made by
   * bind are known to contain all four.
   */
  public RuleConfirmBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RuleConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the returned root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RuleConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. Attaching happens below only when asked, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.rule_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RuleConfirmBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is assigned before its lookup, so the exception path after the block can name the
    // first missing view. Lookups run in the order bottom_layout, btn_close, confirm_switch,
    // permission_settings_button.
    missingId: {
      id = R.id.bottom_layout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      // The cast makes bind() throw ClassCastException unless the root is a LinearLayout.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.confirm_switch;
      SwitchMaterial confirmSwitch = ViewBindings.findChildViewById(rootView, id);
      if (confirmSwitch == null) {
        break missingId;
      }

      id = R.id.permission_settings_button;
      Button permissionSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (permissionSettingsButton == null) {
        break missingId;
      }

      // The four looked-up views are only checked; callers reach the root alone.
      return new RuleConfirmBinding(linearLayout);
    }
    // getResourceName turns the failing ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
