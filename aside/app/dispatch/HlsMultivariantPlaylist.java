/*
 * Holds one HLS multivariant playlist: variants, four rendition lists (audio, video, subtitles,
 * closed captions), muxed formats, variables and session-key DRM data. The constructor builds urls
 * from the variants and renditions through addUniqueUris, then wraps each list and the map in
 * unmodifiable views. copy narrows variants, audios and subtitles to the given stream keys with
 * filterByStreamKeys and returns a new instance. EMPTY is one shared instance with every list and
 * the map empty and no muxed audio format.
 */
package app.dispatch;

import android.net.Uri;

import androidx.media3.common.DrmInitData;
import androidx.media3.common.Format;
import androidx.media3.common.StreamKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class HlsMultivariantPlaylist extends HlsPlaylist {
    /**
     * muxedCaptionFormats is passed as an empty list rather than null, so
     * EMPTY.muxedCaptionFormats is a non-null empty list.
     */
    public static final HlsMultivariantPlaylist EMPTY = new HlsMultivariantPlaylist("", Collections.emptyList(), Collections.emptyList(), Collections.emptyList(), Collections.emptyList(), Collections.emptyList(), Collections.emptyList(), (Format) null, Collections.emptyList(), false, Collections.emptyMap(), Collections.emptyList());
    public final Format muxedAudioFormat;
    public final List<Format> muxedCaptionFormats;
    public final List<Rendition> audios;
    public final List<Rendition> closedCaptions;
    public final List<DrmInitData> sessionKeyDrmInitData;
    public final List<Rendition> subtitles;
    public final List<Variant> variants;
    public final Map<String, String> variables;
    public final List<Rendition> videos;
    public final List<Uri> urls;

    public static final class Rendition {
        public final Format format;
        public final String groupId;
        public final Uri url;

        public Rendition(Uri url, Format format, String groupId) {
            this.url = url;
            this.format = format;
            this.groupId = groupId;
        }
    }

    public static final class Variant {
        public final String subtitleGroupId;
        public final String audioGroupId;
        public final String captionGroupId;
        public final Format format;
        public final String videoGroupId;
        public final Uri url;

        public Variant(Uri url, Format format, String videoGroupId, String audioGroupId, String subtitleGroupId, String captionGroupId) {
            this.url = url;
            this.format = format;
            this.videoGroupId = videoGroupId;
            this.audioGroupId = audioGroupId;
            this.subtitleGroupId = subtitleGroupId;
            this.captionGroupId = captionGroupId;
        }
    }

    /**
     * Only muxedCaptionFormats may be null. urls lists each distinct URI once, in first-seen order: variants,
     * then audios, videos, subtitles and closed captions.
     */
    public HlsMultivariantPlaylist(String baseUrl, List<String> tags, List<Variant> variants, List<Rendition> audios, List<Rendition> videos, List<Rendition> subtitles, List<Rendition> closedCaptions, Format muxedAudioFormat, List<Format> muxedCaptionFormats, boolean hasIndependentSegments, Map<String, String> variables, List<DrmInitData> sessionKeyDrmInitData) {
        super(baseUrl, tags, hasIndependentSegments);
        ArrayList arrayList = new ArrayList();
        // Variant URIs go in first, so a rendition whose URI equals a variant's adds nothing;
        // equality is by Uri.equals, which ArrayList.contains uses.
        for (int i2 = 0; i2 < variants.size(); i2++) {
            Uri uri = variants.get(i2).url;
            if (!arrayList.contains(uri)) {
                arrayList.add(uri);
            }
        }
        addUniqueUris(audios, arrayList);
        addUniqueUris(videos, arrayList);
        addUniqueUris(subtitles, arrayList);
        addUniqueUris(closedCaptions, arrayList);
        this.urls = Collections.unmodifiableList(arrayList);
        // unmodifiableList wraps the caller's lists rather than copying them, so later changes the
        // caller makes to those lists show through these fields.
        this.variants = Collections.unmodifiableList(variants);
        this.audios = Collections.unmodifiableList(audios);
        this.videos = Collections.unmodifiableList(videos);
        this.subtitles = Collections.unmodifiableList(subtitles);
        this.closedCaptions = Collections.unmodifiableList(closedCaptions);
        this.muxedAudioFormat = muxedAudioFormat;
        this.muxedCaptionFormats = muxedCaptionFormats != null ? Collections.unmodifiableList(muxedCaptionFormats) : null;
        this.variables = Collections.unmodifiableMap(variables);
        this.sessionKeyDrmInitData = Collections.unmodifiableList(sessionKeyDrmInitData);
    }

    /**
     * Appends each rendition's url to urls in list order, skipping any already present. urls is
     * changed in place, and every element of renditions must be a Rendition or the cast fails.
     */
    public static void addUniqueUris(List renditions, ArrayList urls) {
        for (int i = 0; i < renditions.size(); i++) {
            Uri uri = ((Rendition) renditions.get(i)).url;
            if (!urls.contains(uri)) {
                urls.add(uri);
            }
        }
    }

    /**
     * Keeps each entry whose index matches a key with group groupIndex, in list order, not key
     * order. The break adds an entry once even with duplicate keys. Keys (0,2),(0,0),(1,0) with
     * groupIndex 0 keep entries 0 and 2.
     */
    public static ArrayList filterByStreamKeys(int groupIndex, List items, List streamKeys) {
        // The result can never exceed streamKeys.size(), since each kept item needs its own
        // matching key, so this capacity always suffices.
        ArrayList arrayList = new ArrayList(streamKeys.size());
        for (int i2 = 0; i2 < items.size(); i2++) {
            Object obj = items.get(i2);
            for (int i3 = 0; i3 < streamKeys.size(); i3++) {
                StreamKey streamKey = (StreamKey) streamKeys.get(i3);
                // Keys whose streamIndex lies past the end of items match nothing; an empty
                // streamKeys gives an empty result.
                if (streamKey.groupIndex == groupIndex && streamKey.streamIndex == i2) {
                    arrayList.add(obj);
                    break;
                }
            }
        }
        return arrayList;
    }

    /**
     * The filtered lists are fresh ArrayLists that the constructor wraps again. baseUrl, tags,
     * muxed formats, variables and session keys pass through unchanged, and urls is rebuilt from
     * the kept entries only.
     */
    @Override
    public final Object copy(List streamKeys) {
        // Group 0 filters variants, group 1 audios and group 2 subtitles; videos and closed
        // captions always come back empty.
        ArrayList filteredVariants = filterByStreamKeys(0, this.variants, streamKeys);
        return new HlsMultivariantPlaylist(this.baseUrl, this.tags, filteredVariants, filterByStreamKeys(1, this.audios, streamKeys), Collections.emptyList(), filterByStreamKeys(2, this.subtitles, streamKeys), Collections.emptyList(), this.muxedAudioFormat, this.muxedCaptionFormats, this.hasIndependentSegments, this.variables, this.sessionKeyDrmInitData);
    }
}
