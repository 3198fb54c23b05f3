/*
 * Static wrappers for newer framework calls: reading this app's process exit reasons for all
 * processes with no count limit, and letting system bars appear transiently on swipe.
 */
package app.playservices.api;

import android.app.ActivityManager;
import android.view.WindowInsetsController;

import java.util.List;

public final class PlatformCompat {
    public static List getHistoricalExitReasons(ActivityManager activityManager) {
        return activityManager.getHistoricalProcessExitReasons(null, 0, 0);
    }

    public static void doNothing() {
    }

    public static void setTransientBarsBySwipe(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }
}
