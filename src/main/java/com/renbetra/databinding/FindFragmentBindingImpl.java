/*
 * Concrete data binding for find_fragment. Its public constructor maps the inflated tree through
 * VIEW_ID_MAP into an eleven-slot array, with slot 0 as the root. The private constructor passes
 * chosen slots to the base class fields. The layout has no variables, so dirtyFlags only tracks
 * whether a rebind was requested between invalidateAll and executeBindings.
 */
package com.renbetra.databinding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.renbetra.R;

public final class FindFragmentBindingImpl extends FindFragmentBinding {
    /**
     * Keys are view IDs and values are array slots 1 to 10; mapped views that the constructor does
     * not cast are found and then dropped.
     */
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    static {
        VIEW_ID_MAP.put(R.id.toolbar, 1);
        VIEW_ID_MAP.put(R.id.header, 2);
        VIEW_ID_MAP.put(R.id.toolbar_title, 3);
        VIEW_ID_MAP.put(R.id.content_scroll, 4);
        VIEW_ID_MAP.put(R.id.description_text, 5);
        VIEW_ID_MAP.put(R.id.features_container, 6);
        VIEW_ID_MAP.put(R.id.secondary_button, 7);
        VIEW_ID_MAP.put(R.id.primary_button, 8);
        VIEW_ID_MAP.put(R.id.ad_container, 9);
        VIEW_ID_MAP.put(R.id.native_ad_view, 10);
    }

    public long dirtyFlags;

    public FindFragmentBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View root) {
        // 11 covers the root slot plus the ten IDs in VIEW_ID_MAP.
        this(_bindingComponent, root, mapBindings(_bindingComponent, root, 11, null, VIEW_ID_MAP));
    }

    /**
     * Slot 0 is the root, 1 the toolbar, 4 the progress layout, 6 its text, 8 the find button and 9
     * the ad container.
     */
    private FindFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (MaterialToolbar) bindings[1],
                (Button) bindings[8], (LinearLayout) bindings[4], (TextView) bindings[6], (LinearLayout) bindings[9]);
        // rootLayout is slot 0, the root itself. Its tag is cleared before setRootTag attaches
        // this binding to it, and invalidateAll leaves the first rebind pending.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing anything, as the layout has no variables.
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
