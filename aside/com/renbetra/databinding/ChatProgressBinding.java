/*
 * Builds a binding for chat_progress, a layout whose root must be a LinearLayout and which has no
 * child views to check. The binding holds no fields, and bind only validates the root.
 */
package com.renbetra.databinding;

import viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renbetra.R;

public final class ChatProgressBinding implements ViewBinding {
  @NonNull
  public static ChatProgressBinding bind(@NonNull View rootView) {
    // With no child lookups there is no id to report, so a null root is rejected with the plain
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    LinearLayout rootLayout = (LinearLayout) rootView;
    return new ChatProgressBinding();
  }

  @NonNull
  public static ChatProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params. Attaching is done by addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.chat_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
