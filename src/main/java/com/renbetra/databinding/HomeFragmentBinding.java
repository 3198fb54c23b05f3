/*
 * Binds the home_fragment layout, a ConstraintLayout whose children include six chips, two chip
 * groups, two range sliders with text labels, a toolbar and a waiting box. inflate hands the new
 * tree to bind, which finds each required child by ID in a fixed order. bind stops at the first
 * missing child and throws with its resource name, and otherwise builds the binding. Several
 * looked-up views are only checked for presence and kept in no field. Callers reach the kept views
 * through the final fields and getRoot.
 */
package com.renbetra.databinding;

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

import com.renbetra.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.slider.RangeSlider;

public final class HomeFragmentBinding implements ViewBinding {
  /**
   * bind passes the same ConstraintLayout again as contentRoot, so this field and contentRoot
   * refer to one view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final Chip chipFive;

  @NonNull
  public final Chip chipFour;

  @NonNull
  public final ChipGroup chipGroupBottom;

  @NonNull
  public final ChipGroup chipGroupTop;

  /**
   * chipOne to chipSix hold the IDs chip_one to chip_six. The first three are looked up right
   * after chip_group_top, and the other three after chip_group_bottom.
   */
  @NonNull
  public final Chip chipOne;

  @NonNull
  public final Chip chipSix;

  @NonNull
  public final Chip chipThree;

  @NonNull
  public final Chip chipTwo;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ConstraintLayout contentRoot;

  /**
   * Holds the view with ID toolbar_title, because bind passes that TextView in this position.
   */
  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final LinearLayout pleaseWait;

  /**
   * Material RangeSlider, which can carry more than one thumb value.
   */
  @NonNull
  public final RangeSlider sliderOne;

  @NonNull
  public final RangeSlider sliderTwo;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Parameters follow bind's lookup order, not field order, and are stored without checks; bind is
   * what ensures each is non-null.
   */
  public HomeFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionButton,
      @NonNull ChipGroup chipGroupTop, @NonNull Chip chipOne, @NonNull Chip chipTwo,
      @NonNull Chip chipThree, @NonNull ChipGroup chipGroupBottom, @NonNull Chip chipFour,
      @NonNull Chip chipFive, @NonNull Chip chipSix, @NonNull LinearLayout contentLayout,
      @NonNull ConstraintLayout contentRoot, @NonNull TextView labelOne,
      @NonNull RangeSlider sliderOne, @NonNull TextView labelTwo, @NonNull RangeSlider sliderTwo,
      @NonNull TextView labelThree, @NonNull MaterialToolbar toolbar, @NonNull TextView labelFour,
      @NonNull LinearLayout pleaseWait) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.chipFive = chipFive;
    this.chipFour = chipFour;
    this.chipGroupBottom = chipGroupBottom;
    this.chipGroupTop = chipGroupTop;
    this.chipOne = chipOne;
    this.chipSix = chipSix;
    this.chipThree = chipThree;
    this.chipTwo = chipTwo;
    this.contentLayout = contentLayout;
    this.contentRoot = contentRoot;
    this.labelFour = labelFour;
    this.labelOne = labelOne;
    this.labelThree = labelThree;
    this.labelTwo = labelTwo;
    this.pleaseWait = pleaseWait;
    this.sliderOne = sliderOne;
    this.sliderTwo = sliderTwo;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout bind was given, the same object as contentRoot.
    return rootView;
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root, while parent still supplies
    // layout parameters. addView attaches it afterwards, and a true flag with a null parent throws
    // there.
    View root = inflater.inflate(R.layout.home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup sets id before searching, so a break leaves id naming the view that was
      // missing.
      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.chip_group_top;
      ChipGroup chipGroupTop = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupTop == null) {
        break missingId;
      }

      id = R.id.chip_one;
      Chip chipOne = ViewBindings.findChildViewById(rootView, id);
      if (chipOne == null) {
        break missingId;
      }

      id = R.id.chip_two;
      Chip chipTwo = ViewBindings.findChildViewById(rootView, id);
      if (chipTwo == null) {
        break missingId;
      }

      id = R.id.chip_three;
      Chip chipThree = ViewBindings.findChildViewById(rootView, id);
      if (chipThree == null) {
        break missingId;
      }

      // content_container is required but kept in no field. The same holds for header,
      // content_label, content_stroke, content_surface, filter_content_layout,
      // filter_content_scroll, home_scroll and app_bar.
      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.chip_group_bottom;
      ChipGroup chipGroupBottom = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupBottom == null) {
        break missingId;
      }

      id = R.id.chip_four;
      Chip chipFour = ViewBindings.findChildViewById(rootView, id);
      if (chipFour == null) {
        break missingId;
      }

      id = R.id.chip_five;
      Chip chipFive = ViewBindings.findChildViewById(rootView, id);
      if (chipFive == null) {
        break missingId;
      }

      id = R.id.chip_six;
      Chip chipSix = ViewBindings.findChildViewById(rootView, id);
      if (chipSix == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // content_layout is the one of these containers the binding keeps, as contentLayout.
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.content_label;
      TextView contentLabel = ViewBindings.findChildViewById(rootView, id);
      if (contentLabel == null) {
        break missingId;
      }

      id = R.id.content_stroke;
      LinearLayout contentStroke = ViewBindings.findChildViewById(rootView, id);
      if (contentStroke == null) {
        break missingId;
      }

      id = R.id.content_surface;
      LinearLayout contentSurface = ViewBindings.findChildViewById(rootView, id);
      if (contentSurface == null) {
        break missingId;
      }

      id = R.id.filter_content_layout;
      LinearLayout filterContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterContentLayout == null) {
        break missingId;
      }

      id = R.id.filter_content_scroll;
      LinearLayout filterContentScroll = ViewBindings.findChildViewById(rootView, id);
      if (filterContentScroll == null) {
        break missingId;
      }

      // The root cast sits between lookups. If the root is not a ConstraintLayout, it throws
      // ClassCastException before label_one is checked, but a view missing earlier still wins
      // because its break comes first.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.label_one;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.slider_one;
      RangeSlider sliderOne = ViewBindings.findChildViewById(rootView, id);
      if (sliderOne == null) {
        break missingId;
      }

      id = R.id.label_two;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.slider_two;
      RangeSlider sliderTwo = ViewBindings.findChildViewById(rootView, id);
      if (sliderTwo == null) {
        break missingId;
      }

      id = R.id.label_three;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.home_scroll;
      ScrollView homeScroll = ViewBindings.findChildViewById(rootView, id);
      if (homeScroll == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Looked up after toolbar, so if both are absent the message names toolbar.
      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The box that shows a refused search's message in labelTwo.
      id = R.id.please_wait;
      LinearLayout pleaseWait = ViewBindings.findChildViewById(rootView, id);
      if (pleaseWait == null) {
        break missingId;
      }

      // rootLayout fills both the rootView and contentRoot parameters.
      return new HomeFragmentBinding(rootLayout, actionButton, chipGroupTop,
          chipOne, chipTwo, chipThree, chipGroupBottom, chipFour, chipFive, chipSix, contentLayout,
          rootLayout, labelOne, sliderOne, labelTwo, sliderTwo, labelThree,
          toolbar, toolbarTitle, pleaseWait);
    }
    // Example: if chip_four is absent, the earlier lookups pass and id is R.id.chip_four at the
    // break. getResourceName turns it into the full resource name ending in id/chip_four for the
    // message, and an id unknown to the resources would make getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
