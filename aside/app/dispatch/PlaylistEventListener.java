/*
 * Callbacks for a changed playlist and for a load error on one playlist URI.
 */
package app.dispatch;

import android.net.Uri;

import loader.LoadErrorDetails;

public interface PlaylistEventListener {
    void onPlaylistChanged();

    boolean onPlaylistError(Uri uri, LoadErrorDetails loadErrorDetails, boolean z);
}
