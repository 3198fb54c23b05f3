package com.renbetra.databinding;

import U.c_2;
import U.d_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding base for the chat exit empty dialog; the mapper creates instances through bind and
 * inflate.
 */
public abstract class ChatExitEmptyDialogBinding extends ViewDataBinding {
  public final LinearLayout rootLayout;

  public final Button firstButton;

  public final TextView titleText;

  public final Button secondButton;

  public final NativeAdViewBinding nativeAdView;

  public final Button thirdButton;

  public final ConstraintLayout containerLayout;

  public ChatExitEmptyDialogBinding(c_2 _bindingComponent, View _root,
      LinearLayout rootLayout, Button firstButton, TextView titleText,
      Button secondButton, NativeAdViewBinding nativeAdView, Button thirdButton,
      ConstraintLayout containerLayout) {
    super(_bindingComponent, _root);
    this.rootLayout = rootLayout;
    this.firstButton = firstButton;
    this.titleText = titleText;
    this.secondButton = secondButton;
    this.nativeAdView = nativeAdView;
    this.thirdButton = thirdButton;
    this.containerLayout = containerLayout;
  }

  public static ChatExitEmptyDialogBinding inflate(LayoutInflater inflater) {
    // The mapper value is read but unused; the call goes to the component overload.
    DataBinderMapperImpl mapper = d_2.a;
    return inflate(inflater, null);
  }

  @Deprecated
  public static ChatExitEmptyDialogBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null component uses the default binding component; the layout id must match the one mapped
    // by DataBinderMapperImpl.
    return (ChatExitEmptyDialogBinding) X(inflater, 2131558432, null, false, component);
  }

  public static ChatExitEmptyDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    DataBinderMapperImpl mapper = d_2.a;
    return inflate(inflater, parent, attachToParent, null);
  }

  @Deprecated
  public static ChatExitEmptyDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    return (ChatExitEmptyDialogBinding) X(inflater, 2131558432, parent, attachToParent, component);
  }

  public static ChatExitEmptyDialogBinding bind(View view) {
    // Returns null if the mapper does not know this layout id, and throws if the view's tag does
    // not match.
    return (ChatExitEmptyDialogBinding) d_2.a.b(null, view, 2131558432);
  }
}
