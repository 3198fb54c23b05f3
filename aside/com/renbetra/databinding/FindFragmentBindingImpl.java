package com.renbetra.databinding;

import binding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renbetra.R;

/**
 * Binding for find_fragment with no variables, so binding only resets dirtyFlags.
 */
public final class FindFragmentBindingImpl extends FindFragmentBinding {
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    static {
        // Slot indexes 1 to 10 are used. Slot 0 is not listed here, and content_scroll and the
        // buttons take different indexes than in the dialog map.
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

    public FindFragmentBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View root,
            ConstraintLayout rootLayout) {
        super(_bindingComponent, root, rootLayout);
    }

    @Override
    public final void executeBindings() {
        // Clears every pending bit under the same lock that hasPendingBindings reads.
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
