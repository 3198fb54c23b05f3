/*
 * Concrete data binding for find_dialog. The public two-argument constructor walks the inflated
 * tree once with mapBindings, filling an eight-slot array from VIEW_ID_MAP with the root in slot
 * 0. The private constructor then casts those slots into the base class fields. The layout has no
 * variables or expressions, so dirtyFlags only records that a rebind was requested: invalidateAll
 * sets it, executeBindings clears it and hasPendingBindings reports it.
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

import com.renbetra.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class FindDialogBindingImpl extends FindDialogBinding {
    /**
     * Maps view IDs to the bound view slots; slot 0 is the root.
     */
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    static {
        VIEW_ID_MAP.put(R.id.features_container, 1);
        VIEW_ID_MAP.put(R.id.dialog_title, 2);
        VIEW_ID_MAP.put(R.id.content_scroll, 3);
        VIEW_ID_MAP.put(R.id.description_text, 4);
        VIEW_ID_MAP.put(R.id.progress_indicator, 5);
        VIEW_ID_MAP.put(R.id.secondary_button, 6);
        VIEW_ID_MAP.put(R.id.primary_button, 7);
    }

    /**
     * A value of 1 means a rebind is pending; every method here reads and writes it under this
     * object's lock.
     */
    public long dirtyFlags;

    public FindDialogBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View root,
            LinearLayout containerLayout, Button primaryButton, Button secondaryButton,
            TextView titleText,
            CircularProgressIndicator progressIndicator, ConstraintLayout contentLayout) {
        super(_bindingComponent, root, containerLayout, primaryButton, secondaryButton, titleText,
            progressIndicator, contentLayout);
    }

    public FindDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 8 covers slot 0 for the root plus the seven IDs mapped in VIEW_ID_MAP.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, VIEW_ID_MAP));
    }

    private FindDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // contentLayout takes slot 0, the root, so it is the same view the binding is rooted on;
        // slots 3 and 4 are found but kept in no field.
        this(bindingComponent, root, (LinearLayout) bindings[1], (Button) bindings[7], (Button) bindings[6],
            (TextView) bindings[2], (CircularProgressIndicator) bindings[5], (ConstraintLayout) bindings[0]);
        // Clears the tag the inflated root carried before setRootTag records this binding on the
        // root; invalidateAll then leaves the first rebind pending.
        contentLayout.setTag(null);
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
        // No observable fields are registered, so no change is ever reported.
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
