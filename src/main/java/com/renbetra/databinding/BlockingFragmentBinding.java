/*
 * View binding for the blocking_fragment layout. bind looks up eleven required child ids in a
 * fixed order and leaves the labelled block at the first one missing, throwing a
 * NullPointerException that names it. The binding is built only when all eleven are found. Nine
 * views are kept, with the root serving as both rootView and mainWrapper. The bottom layout,
 * header icon and scroll view must exist but are not stored.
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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.chip.ChipGroup;

public final class BlockingFragmentBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Bound to R.id.block_description.
   */
  public final TextView firstTextView;

  /**
   * Bound to R.id.block_text.
   */
  public final TextView secondTextView;

  /**
   * Bound to R.id.block_title.
   */
  public final TextView thirdTextView;

  /**
   * Bound to R.id.btn_continue.
   */
  public final Button primaryButton;

  /**
   * Bound to R.id.blocking_secondary.
   */
  public final Button secondaryButton;

  /**
   * Bound to R.id.blocking_help.
   */
  public final Button tertiaryButton;

  /**
   * Holds the view found at R.id.icon_container.
   */
  public final LinearLayout linearLayout;

  public final ConstraintLayout mainWrapper;

  /**
   * Bound to R.id.blocking_chips.
   */
  public final ChipGroup chipGroup;

  public BlockingFragmentBinding(ConstraintLayout rootView,
      TextView firstTextView, TextView secondTextView,
      TextView thirdTextView, Button primaryButton,
      Button secondaryButton, Button tertiaryButton,
      LinearLayout linearLayout, ConstraintLayout mainWrapper,
      ChipGroup chipGroup) {
    this.rootView = rootView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
    this.linearLayout = linearLayout;
    this.mainWrapper = mainWrapper;
    this.chipGroup = chipGroup;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BlockingFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlockingFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The one-argument inflate reaches here with a null parent and false, so the addView branch is
    // skipped.
    View root = inflater.inflate(R.layout.blocking_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BlockingFragmentBinding bind(View rootView) {
    // leaves the block with the id of the first missing view
    int id;
    missingId: {
      id = R.id.block_description;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.block_text;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.block_title;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      // Must exist, but this view is not passed to the constructor; linearLayout gets the
      // icon_container view instead.
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.blocking_secondary;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.header_icon;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.blocking_help;
      Button tertiaryButton = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryButton == null) {
        break missingId;
      }

      id = R.id.icon_container;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      // The root is used both as rootView and as mainWrapper.
      ConstraintLayout mainWrapper = (ConstraintLayout) rootView;

      id = R.id.blocking_chips;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      // Checked last, so a missing scroll view is reported only when all ten earlier ids were
      // found. For example, with both block_title and the scroll view absent, the message names
      // block_title.
      id = R.id.privacy_text_layout;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new BlockingFragmentBinding((ConstraintLayout) rootView, firstTextView, secondTextView,
          thirdTextView, primaryButton, secondaryButton, tertiaryButton, buttonLayout,
          mainWrapper, chipGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
