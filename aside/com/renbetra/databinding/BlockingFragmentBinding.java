package com.renbetra.databinding;

import Q1.a_2;

import W1.H_2;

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

/**
 * View binding for the blocking screen; all views must be present or bind throws.
 */
public final class BlockingFragmentBinding implements a_2 {
  public final ConstraintLayout rootView;

  public final TextView firstTextView;

  public final TextView secondTextView;

  public final TextView thirdTextView;

  public final Button primaryButton;

  public final Button secondaryButton;

  public final Button tertiaryButton;

  public final LinearLayout linearLayout;

  public final ConstraintLayout contentLayout;

  public final ChipGroup chipGroup;

  public BlockingFragmentBinding(ConstraintLayout rootView,
      TextView firstTextView, TextView secondTextView,
      TextView thirdTextView, Button primaryButton,
      Button secondaryButton, Button tertiaryButton,
      LinearLayout linearLayout, ConstraintLayout contentLayout,
      ChipGroup chipGroup) {
    this.rootView = rootView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
    this.linearLayout = linearLayout;
    this.contentLayout = contentLayout;
    this.chipGroup = chipGroup;
  }

  public static BlockingFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlockingFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added, so bind() always receives the layout's own root.
    View root = inflater.inflate(2131558430, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Title, image and scroll views are required but not stored; only the listed fields are kept.
   */
  public static BlockingFragmentBinding bind(View rootView) {
    // leaves the block with the id of the first missing view
    int id;
    missingId: {
      id = 2131361918;
      TextView firstTextView = (TextView) H_2.x(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = 2131361919;
      TextView secondTextView = (TextView) H_2.x(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = 2131361920;
      TextView thirdTextView = (TextView) H_2.x(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = 2131361928;
      // The title layout is only checked for presence; the button layout found later fills the
      // linearLayout field.
      LinearLayout titleLayout = (LinearLayout) H_2.x(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = 2131361965;
      Button primaryButton = (Button) H_2.x(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = 2131362148;
      Button secondaryButton = (Button) H_2.x(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = 2131362176;
      ImageView imageView = (ImageView) H_2.x(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131362213;
      Button tertiaryButton = (Button) H_2.x(rootView, id);
      if (tertiaryButton == null) {
        break missingId;
      }

      id = 2131362222;
      LinearLayout buttonLayout = (LinearLayout) H_2.x(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      // The root is used both as rootView and as contentLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = 2131362356;
      ChipGroup chipGroup = (ChipGroup) H_2.x(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = 2131362418;
      ScrollView scrollView = (ScrollView) H_2.x(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Constructor order differs from lookup order: the button layout becomes linearLayout.
      return new BlockingFragmentBinding((ConstraintLayout) rootView, firstTextView, secondTextView,
          thirdTextView, primaryButton, secondaryButton, tertiaryButton, buttonLayout,
          contentLayout, chipGroup);
    }
    // The id still holds the first lookup that failed when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
