package com.renbetra.databinding;

import binding.ViewBinding;

import views.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * This binding stores no views; bind() only checks that the required children exist and returns an
 * empty holder.
 */
public final class RuleConfirmBinding implements ViewBinding {
  @NonNull
  public static RuleConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RuleConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching needs a non-null parent.
    View root = inflater.inflate(2131558599, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RuleConfirmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131361928;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      // The cast makes bind() throw ClassCastException unless the root is a LinearLayout, although
      // the result is unused.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = 2131361962;
      Button btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = 2131361968;
      SwitchMaterial confirmSwitch = ViewBindings.findChildViewById(rootView, id);
      if (confirmSwitch == null) {
        break missingId;
      }

      id = 2131362480;
      Button permissionSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (permissionSettingsButton == null) {
        break missingId;
      }

      // All four looked-up views are discarded; callers cannot reach them through this object.
      return new RuleConfirmBinding();
    }
    // Throws with the resource name of the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
