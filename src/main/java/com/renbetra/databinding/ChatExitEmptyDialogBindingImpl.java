/*
 * Concrete binding for chat_exit_empty_dialog with no variables or observable fields. The public
 * constructor fills nine slots using idMap and hands six of them to the base, then tags the root
 * and marks the binding dirty. mDirtyFlags holds one bit: invalidateAll sets it, executeBindings
 * clears it and hasPendingBindings reports it, each under the instance lock.
 */
package com.renbetra.databinding;

import com.renbetra.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class ChatExitEmptyDialogBindingImpl extends ChatExitEmptyDialogBinding {
  /**
   * Keys are view ids and values are slot indices 2 to 8. Slots 0 and 1 are not listed and are
   * read as the container and root layouts.
   */
  public static final SparseIntArray idMap;

  static {
    idMap = new SparseIntArray();
    idMap.put(2131362300, 2);
    idMap.put(R.id.exit_layout, 3);
    idMap.put(R.id.exit_title, 4);
    idMap.put(R.id.btn_continue_exit, 5);
    idMap.put(R.id.exit_cancel_button, 6);
    idMap.put(R.id.not_ask_button, 7);
    idMap.put(R.id.exit_close, 8);
  }

  public long mDirtyFlags;

  public ChatExitEmptyDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
    // Nine is one past the highest slot index, 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, idMap));
  }

  private ChatExitEmptyDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (LinearLayout) bindings[1], (Button) bindings[5],
        (TextView) bindings[4], (Button) bindings[6], (Button) bindings[7],
        (ConstraintLayout) bindings[0]);
    this.containerLayout.setTag(null);
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty so that a rebind is requested once construction ends.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    // Reports every variable id as handled without storing anything.
    return true;
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // nothing is bound here, so the pending changes are just cleared
  @Override
  public final void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0L;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }
}
