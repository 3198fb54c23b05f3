/*
 * Stateless single-call wrappers, from API level 26, for a bundle-based content query, channel
 * lights and a job storage constraint.
 */
package app.platform;

import android.app.NotificationChannel;
import android.app.job.JobInfo;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

public final class ResolverChannelCompat {

    public static Cursor queryWithBundle(ContentResolver resolver, Uri uri,
                                         String[] projection, Bundle bundle) {
        // No cancellation signal is passed, so the query can't be cancelled. The resolver may
        // return null, which callers must handle.
        return resolver.query(uri, projection, bundle, null);
    }

    public static void noOp() {
    }

    public static void enableLights(NotificationChannel channel) {
        channel.enableLights(true);
    }

    public static void setStorageNotLow(JobInfo.Builder builder, boolean requireStorageNotLow) {
        builder.setRequiresStorageNotLow(requireStorageNotLow);
    }
}
