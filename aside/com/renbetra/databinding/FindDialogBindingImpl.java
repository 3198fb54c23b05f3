package com.renbetra.databinding;

import binding.DataBindingComponent;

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

/**
 * Binding for find_dialog with no variables to bind, so executeBindings only clears state.
 */
public final class FindDialogBindingImpl extends FindDialogBinding {
    /**
     * Maps view IDs to the bound view slots. Indexes start at 2 here, so slots 0 and 1 are left to
     * views not listed.
     */
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    static {
        VIEW_ID_MAP.put(R.id.dialog_title, 2);
        VIEW_ID_MAP.put(R.id.content_scroll, 3);
        VIEW_ID_MAP.put(R.id.description_text, 4);
        VIEW_ID_MAP.put(R.id.features_container, 5);
        VIEW_ID_MAP.put(R.id.secondary_button, 6);
        VIEW_ID_MAP.put(R.id.primary_button, 7);
    }

    /**
     * Nothing in this class sets a bit, so pending bindings are only reported when another class
     * writes the field.
     */
    public long dirtyFlags;

    public FindDialogBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View root,
            LinearLayout containerLayout, Button primaryButton, Button secondaryButton,
            TextView titleText, NativeAdViewBinding nativeAdView,
            CircularProgressIndicator progressIndicator, ConstraintLayout contentLayout) {
        super(_bindingComponent, root, containerLayout, primaryButton, secondaryButton, titleText,
            nativeAdView, progressIndicator, contentLayout);
    }

    @Override
    public final void executeBindings() {
        // The lock guards dirtyFlags so a concurrent hasPendingBindings never sees a half-written
        // reset.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value counts as pending, whatever bit is set.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
