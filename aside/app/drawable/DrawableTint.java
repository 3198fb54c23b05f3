/*
 * Static helpers: one tints a drawable directly; the other unwraps a tint-aware wrapper to its
 * inner drawable, returning others unchanged.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

public final class DrawableTint {
    public static void setTint(Drawable drawable, int tint) {
        drawable.setTint(tint);
    }

    public static <T extends Drawable> T unwrap(Drawable drawable) {
        if (drawable instanceof TintAwareDrawable) {
            return (T) ((TintAwareDrawable) drawable).getWrapped();
        }
        return (T) drawable;
    }
}
