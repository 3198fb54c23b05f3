/*
 * Binds the rules screen layout and exposes the bottom button row, the accept and settings
 * buttons, the privacy text with its scroll view, and the toolbar. inflate always goes through
 * bind, which requires eight IDs in order and throws a NullPointerException naming the first one
 * missing. The policy title and text container are only checked, and contentLayout is the root
 * itself cast to ConstraintLayout.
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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;

public final class RuleFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * Bound from btn_accept.
   */
  @NonNull
  public final Button btnAccept;

  /**
   * Same object as rootView; bind assigns the root, cast to ConstraintLayout, to both.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView privacyText;

  /**
   * Bound from privacy_text_layout; it is a separate view from privacyText, which is bound from
   * privacy_text.
   */
  @NonNull
  public final ScrollView privacyTextLayout;

  @NonNull
  public final Button permissionSettingsButton;

  @NonNull
  public final MaterialToolbar toolbar;

  public RuleFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull Button btnAccept,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView privacyText,
      @NonNull ScrollView privacyTextLayout, @NonNull Button permissionSettingsButton,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnAccept = btnAccept;
    this.contentLayout = contentLayout;
    this.privacyText = privacyText;
    this.privacyTextLayout = privacyTextLayout;
    this.permissionSettingsButton = permissionSettingsButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RuleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RuleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the root itself is returned; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.rule_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RuleFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so a break out of this block leaves id naming the missing view.
    missingId: {
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btn_accept;
      Button btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.privacy_policy_title;
      // privacy_policy_title is required for the check only; no field keeps it.
      TextView privacyPolicyTitle = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyTitle == null) {
        break missingId;
      }

      // This cast runs after three lookups, so a root that is not a ConstraintLayout but holds
      // those three views fails here with ClassCastException.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.privacy_text;
      TextView privacyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyText == null) {
        break missingId;
      }

      id = R.id.privacy_text_layout;
      ScrollView privacyTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyTextLayout == null) {
        break missingId;
      }

      id = R.id.permission_settings_button;
      Button permissionSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (permissionSettingsButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.text_container;
      // text_container is the last required view; it is checked and then dropped.
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      return new RuleFragmentBinding((ConstraintLayout) rootView, bottomLayout, btnAgree,
          constraintLayout, privacyText, privacyTextLayout, permissionSettingsButton, toolbar);
    }
    // Converts the missing numeric ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
