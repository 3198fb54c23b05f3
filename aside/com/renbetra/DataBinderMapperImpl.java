package com.renbetra;

import U.b_2;
import U.c_2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.renbetra.databinding.ChatExitEmptyDialogBindingImpl;
import com.renbetra.databinding.FindDialogBindingImpl;
import com.renbetra.databinding.FindFragmentBindingImpl;
import com.renbetra.databinding.MainActivityBindingImpl;
import com.renbetra.databinding.NativeAdViewBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps a layout resource id to its binding; layouts not listed here yield null.
 */
public class DataBinderMapperImpl extends b_2 {
  private static final int LAYOUT_CHATEXITEMPTYDIALOG = 1;

  private static final int LAYOUT_FINDDIALOG = 2;

  private static final int LAYOUT_FINDFRAGMENT = 3;

  private static final int LAYOUT_MAINACTIVITY = 4;

  /**
   * Maps layout resource ids to the local case numbers 1 to 4; SparseIntArray.get returns 0 for an
   * unknown id, which the positive check treats as no match.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renbetra.R.layout.chat_exit_empty_dialog, LAYOUT_CHATEXITEMPTYDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renbetra.R.layout.find_dialog, LAYOUT_FINDDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renbetra.R.layout.find_fragment, LAYOUT_FINDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renbetra.R.layout.main_activity, LAYOUT_MAINACTIVITY);
  }

  @Override
  public final List<b_2> a() {
    // Only the base adapters mapper is chained, so the list needs room for one.
    ArrayList<b_2> result = new ArrayList<b_2>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding b(c_2 bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero means the layout is not handled here, so the method falls through to null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // Every bound layout root carries a tag naming its layout and variant, so an untagged view
        // cannot be matched.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CHATEXITEMPTYDIALOG: {
          // Only the "_0" variant of this layout exists; any other tag means the view came from a
          // different layout and is rejected below.
          if ("layout/chat_exit_empty_dialog_0".equals(tag)) {
            // Nine slots: slot 0 is the root, and slots 2 to 8 come from the idMap entries of the
            // Impl class.
            Object[] bindings = new Object[9];
            ViewDataBinding.Y(view, bindings, ChatExitEmptyDialogBindingImpl.idMap, true);
            LinearLayout rootLayout = (LinearLayout) bindings[1];
            Button firstButton = (Button) bindings[5];
            TextView titleText = (TextView) bindings[8];
            Button secondButton = (Button) bindings[6];
            LinearLayout buttonLayout = (LinearLayout) bindings[3];
            TextView messageText = (TextView) bindings[4];
            Object nativeAdRoot = bindings[2];
            // The native ad slot is an included layout, so it is wrapped in its own binding, and
            // stays null if the view is absent.
            NativeAdViewBinding nativeAdView = nativeAdRoot != null ? NativeAdViewBinding.bind((View) nativeAdRoot) : null;
            Button thirdButton = (Button) bindings[7];
            ConstraintLayout containerLayout = (ConstraintLayout) bindings[0];
            ChatExitEmptyDialogBindingImpl binding = new ChatExitEmptyDialogBindingImpl(bindingComponent, view,
                rootLayout, firstButton, titleText, secondButton, nativeAdView, thirdButton, containerLayout);
            // All bits set while fields are assigned, so no partial state counts as clean.
            binding.mDirtyFlags = -1L;
            // Clearing the tags keeps these views from later being read as binding roots.
            binding.rootLayout.setTag(null);
            binding.containerLayout.setTag(null);
            // tag the root view with its binding
            view.setTag(2131361982, binding);
            synchronized (binding) {
              // Leaves one pending bit so the first executePendingBindings pass runs once.
              binding.mDirtyFlags = 1L;
            }
            // Called last, after the view tag is set, so the binding is fully wired before it
            // runs.
            binding.Z();
            return binding;
          }
          throw new IllegalArgumentException("The tag for chat_exit_empty_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FINDDIALOG: {
          if ("layout/find_dialog_0".equals(tag)) {
            // Eight slots here: root at 0 and the idMap views at 2 to 7.
            Object[] bindings = new Object[8];
            ViewDataBinding.Y(view, bindings, FindDialogBindingImpl.idMap, true);
            LinearLayout rootLayout = (LinearLayout) bindings[1];
            Button firstButton = (Button) bindings[7];
            Button secondButton = (Button) bindings[6];
            TextView titleText = (TextView) bindings[5];
            LinearLayout buttonLayout = (LinearLayout) bindings[3];
            Object nativeAdRoot = bindings[2];
            NativeAdViewBinding nativeAdView = nativeAdRoot != null ? NativeAdViewBinding.bind((View) nativeAdRoot) : null;
            CircularProgressIndicator progressIndicator = (CircularProgressIndicator) bindings[4];
            ConstraintLayout containerLayout = (ConstraintLayout) bindings[0];
            FindDialogBindingImpl binding = new FindDialogBindingImpl(bindingComponent, view, rootLayout,
                firstButton, secondButton, titleText, nativeAdView, progressIndicator, containerLayout);
            binding.mDirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            binding.containerLayout.setTag(null);
            view.setTag(2131361982, binding);
            synchronized (binding) {
              binding.mDirtyFlags = 1L;
            }
            binding.Z();
            return binding;
          }
          throw new IllegalArgumentException("The tag for find_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FINDFRAGMENT: {
          if ("layout/find_fragment_0".equals(tag)) {
            // Eleven slots are filled, but only the container layout is passed to this binding.
            Object[] bindings = new Object[11];
            ViewDataBinding.Y(view, bindings, FindFragmentBindingImpl.idMap, true);
            LinearLayout firstLayout = (LinearLayout) bindings[10];
            LinearLayout secondLayout = (LinearLayout) bindings[9];
            Button firstButton = (Button) bindings[8];
            Button secondButton = (Button) bindings[7];
            TextView firstText = (TextView) bindings[6];
            LinearLayout thirdLayout = (LinearLayout) bindings[4];
            TextView secondText = (TextView) bindings[2];
            CircularProgressIndicator progressIndicator = (CircularProgressIndicator) bindings[5];
            MaterialToolbar toolbar = (MaterialToolbar) bindings[1];
            TextView thirdText = (TextView) bindings[3];
            ConstraintLayout containerLayout = (ConstraintLayout) bindings[0];
            FindFragmentBindingImpl binding = new FindFragmentBindingImpl(bindingComponent, view, containerLayout);
            binding.mDirtyFlags = -1L;
            binding.containerLayout.setTag(null);
            view.setTag(2131361982, binding);
            synchronized (binding) {
              binding.mDirtyFlags = 1L;
            }
            binding.Z();
            return binding;
          }
          throw new IllegalArgumentException("The tag for find_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINACTIVITY: {
          if ("layout/main_activity_0".equals(tag)) {
            // Three slots: the root ConstraintLayout, the fragment container and the bottom
            // navigation.
            Object[] bindings = new Object[3];
            ViewDataBinding.Y(view, bindings, MainActivityBindingImpl.idMap, true);
            BottomNavigationView bottomNavigation = (BottomNavigationView) bindings[2];
            FragmentContainerView fragmentContainer = (FragmentContainerView) bindings[1];
            MainActivityBindingImpl binding = new MainActivityBindingImpl(bindingComponent, view, bottomNavigation);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            view.setTag(2131361982, binding);
            synchronized (binding) {
              binding.mDirtyFlags = 1L;
            }
            binding.Z();
            return binding;
          }
          throw new IllegalArgumentException("The tag for main_activity is invalid. Received: " + tag);
        }
      }
    }
    // Reached for unknown layouts and also when a known case's switch does not return.
    return null;
  }

  @Override
  public final ViewDataBinding c(c_2 bindingComponent, View[] views,
      int layoutId) {
    // An empty array has no root to read a tag from, so it maps to nothing.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No multi-root layout is handled here, so a known id with a tag still ends in null.
    return null;
  }
}
