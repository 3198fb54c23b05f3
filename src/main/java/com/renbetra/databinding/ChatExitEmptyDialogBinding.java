/*
 * Declares six views of the chat_exit_empty_dialog layout as final fields, each set once by the
 * constructor. Each static inflate overload ends in ViewDataBinding.inflateInternal with that
 * layout id. bind delegates to DataBindingUtil.bind and casts the result.
 */
package com.renbetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renbetra.R;

/**
 * Data binding base for the chat exit empty dialog; the mapper creates instances through bind and
 * inflate. The native ad's include waits aside with the ad.
 */
public abstract class ChatExitEmptyDialogBinding extends ViewDataBinding {
  public final LinearLayout rootLayout;

  public final Button firstButton;

  public final TextView titleText;

  public final Button secondButton;

  public final Button thirdButton;

  public final ConstraintLayout containerLayout;

  public ChatExitEmptyDialogBinding(DataBindingComponent _bindingComponent, View _root,
      LinearLayout rootLayout, Button firstButton, TextView titleText,
      Button secondButton, Button thirdButton,
      ConstraintLayout containerLayout) {
    // The 0 is the count of observable local fields, so the base tracks no observable objects for
    // this layout.
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.firstButton = firstButton;
    this.titleText = titleText;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.containerLayout = containerLayout;
  }

  public static ChatExitEmptyDialogBinding inflate(LayoutInflater inflater) {
    // Passing a null component selects the deprecated overload, which inflates with no parent and
    // without attaching.
    return inflate(inflater, null);
  }

  @Deprecated
  public static ChatExitEmptyDialogBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.chat_exit_empty_dialog, null, false, component);
  }

  public static ChatExitEmptyDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The component is fixed to null, as in the one-argument overload.
    return inflate(inflater, parent, attachToParent, null);
  }

  @Deprecated
  public static ChatExitEmptyDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.chat_exit_empty_dialog, parent, attachToParent, component);
  }

  public static ChatExitEmptyDialogBinding bind(View view) {
    // The cast throws ClassCastException if the binding found or built for the view is of another
    // class.
    return (ChatExitEmptyDialogBinding) DataBindingUtil.bind(view);
  }
}
