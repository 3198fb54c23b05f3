/*
 * Resolves data binding objects for four layouts. getDataBinder turns a layout resource id into a
 * local constant through INTERNAL_LAYOUT_ID_LOOKUP and requires a tag on the root view. It builds
 * the matching Impl only when that tag equals the layout's expected string, and throws when it
 * differs. Unregistered layouts get null, the multi-view overload never builds a binding, and
 * getLayoutId maps tags back to resource ids for two of the layouts.
 */
package com.renbetra;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.renbetra.databinding.FindDialogBindingImpl;
import com.renbetra.databinding.FindFragmentBindingImpl;
import com.renbetra.databinding.MainActivityBindingImpl;
import com.renbetra.databinding.ChatExitEmptyDialogBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can
   * stand for "not registered".
   */
  private static final int LAYOUT_CHATEXITEMPTYDIALOG = 1;

  private static final int LAYOUT_FINDDIALOG = 2;

  private static final int LAYOUT_FINDFRAGMENT = 3;

  private static final int LAYOUT_MAINACTIVITY = 4;

  /**
   * Capacity 4 matches the four entries added in the static block.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renbetra.R.layout.find_dialog, LAYOUT_FINDDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renbetra.R.layout.main_activity, LAYOUT_MAINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renbetra.R.layout.chat_exit_empty_dialog, LAYOUT_CHATEXITEMPTYDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renbetra.R.layout.find_fragment, LAYOUT_FINDFRAGMENT);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters mapper is the only dependency returned.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Example: an id not put in the static block reads back as 0, fails the check and falls
    // through to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is what tells layout variants apart. A registered layout whose root has no tag is
      // therefore rejected with an exception rather than treated as unregistered.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FINDDIALOG: {
          if ("layout/find_dialog_0".equals(tag)) {
            return new FindDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for find_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINACTIVITY: {
          if ("layout/main_activity_0".equals(tag)) {
            return new MainActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for main_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATEXITEMPTYDIALOG: {
          if ("layout/chat_exit_empty_dialog_0".equals(tag)) {
            return new ChatExitEmptyDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for chat_exit_empty_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FINDFRAGMENT: {
          if ("layout/find_fragment_0".equals(tag)) {
            return new FindFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for find_fragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // An empty array returns null before views[0] is read.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A registered layout still needs a tagged first view, but no binding is built here; every
    // path that does not throw returns null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // Only the find_fragment and main_activity tags map back. Any other tag, including the chat
    // exit and find dialog ones, gives 0.
    if ("layout/find_fragment_0".equals(tag)) {
      return com.renbetra.R.layout.find_fragment;
    }
    return "layout/main_activity_0".equals(tag) ? com.renbetra.R.layout.main_activity : 0;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // The layouts declare no variables.
    return localId == 0 ? "_all" : null;
  }
}
