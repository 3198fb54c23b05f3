/*
 * Three static pass-throughs to platform calls: a new SurfaceControl.Transaction, tappable element
 * insets set on a WindowInsets.Builder, and CoordinatorLayout attribute data saved with the
 * caller's defStyleAttr.
 */
package app.compat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Insets;
import android.util.AttributeSet;
import android.view.SurfaceControl;
import android.view.WindowInsets;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class SurfaceInsets {
    /**
     * Each call returns a separate new transaction; nothing here keeps or applies it.
     */
    public static SurfaceControl.Transaction createTransaction() {
        return new SurfaceControl.Transaction();
    }

    /**
     * Changes the builder in place; the caller still has to build the WindowInsets.
     */
    public static void applyTappableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setTappableElementInsets(insets);
    }

    /**
     * Unlike CoordinatorInsets.saveAttributes, the caller's defStyleAttr goes in as the default style
     * attribute and the default style resource is 0.
     */
    public static void saveAttributesWithIndex(CoordinatorLayout coordinatorLayout, Context context, int[] styleable, AttributeSet attributeSet, TypedArray typedArray, int defStyleAttr) {
        coordinatorLayout.saveAttributeDataForStyleable(context, styleable, attributeSet, typedArray, defStyleAttr, 0);
    }
}
