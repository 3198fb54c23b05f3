/*
 * Concrete data binding for main_activity. The public constructor has mapBindings fill a
 * three-slot array: the root in slot 0, nav_host_fragment in 1 and bottom_navigation in 2. The
 * private constructor keeps only slot 2, as bottomNavigation. dirtyFlags marks a pending rebind
 * from invalidateAll until executeBindings clears it, since the layout has no expressions to
 * evaluate.
 */
package com.renbetra.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renbetra.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class MainActivityBindingImpl extends MainActivityBinding {
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    static {
        VIEW_ID_MAP.put(R.id.nav_host_fragment, 1);
        VIEW_ID_MAP.put(R.id.bottom_navigation, 2);
    }

    public long dirtyFlags;

    public MainActivityBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View root,
            BottomNavigationView bottomNavigation) {
        super(_bindingComponent, root, bottomNavigation);
    }

    public MainActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the root slot plus the two IDs in VIEW_ID_MAP; nav_host_fragment is found but kept
        // in no field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, VIEW_ID_MAP));
    }

    private MainActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is then cast to ConstraintLayout, so a root of another type throws
        // ClassCastException. Its tag is cleared, and setRootTag records this binding on the root.
        this(bindingComponent, root, (BottomNavigationView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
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
        // Returns true for every id and stores nothing, since the layout declares no variables.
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
