/*
 * Common base of the multivariant and media playlists, holding baseUrl, an unmodifiable view of
 * tags and the independent-segments flag; each subclass implements copy from FilterableManifest.
 */
package app.dispatch;

import java.util.Collections;
import java.util.List;

import manifest.FilterableManifest;

public abstract class HlsPlaylist implements FilterableManifest<HlsPlaylist> {
    public final String baseUrl;
    public final boolean hasIndependentSegments;
    public final List<String> tags;

    public HlsPlaylist(String baseUrl, List<String> tags, boolean hasIndependentSegments) {
        this.baseUrl = baseUrl;
        this.tags = Collections.unmodifiableList(tags);
        this.hasIndependentSegments = hasIndependentSegments;
    }
}
