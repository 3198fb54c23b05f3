package com.renbetra.databinding;

import U.c_2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Data binding for the chat exit empty dialog; it has no variables or expressions.
 */
public final class ChatExitEmptyDialogBindingImpl extends ChatExitEmptyDialogBinding {

  public static final SparseIntArray idMap;

  static {
    // Maps view ids to binding array slots; slots 0 and 1 are tagged views filled outside this
    // map.
    idMap = new SparseIntArray();
    idMap.put(2131362300, 2);
    idMap.put(2131362122, 3);
    idMap.put(2131362263, 4);
    idMap.put(2131361931, 5);
    idMap.put(2131362049, 6);
    idMap.put(2131362313, 7);
    idMap.put(2131361964, 8);
  }

  /**
   * Nonzero means bindings are pending; guarded by this instance's lock.
   */
  public long mDirtyFlags;

  public ChatExitEmptyDialogBindingImpl(c_2 bindingComponent, View root, LinearLayout rootLayout,
      Button firstButton, TextView titleText, Button secondButton,
      NativeAdViewBinding nativeAdView, Button thirdButton, ConstraintLayout containerLayout) {
    super(bindingComponent, root, rootLayout, firstButton, titleText, secondButton,
        nativeAdView, thirdButton, containerLayout);
  }

  // nothing is bound here, so the pending changes are just cleared
  @Override
  public final void U() {
    synchronized(this) {
        mDirtyFlags = 0L;
    }
  }

  @Override
  public final boolean V() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }
}
