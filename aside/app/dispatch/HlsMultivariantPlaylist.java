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
     * Empty base URL, no entries, null muxed audio format, and independent segments off; the
     * parsers built without a multivariant playlist start from it.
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

        public Rendition(Uri uri, Format format, String str) {
            this.url = uri;
            this.format = format;
            this.groupId = str;
        }
    }

    public static final class Variant {
        public final String subtitleGroupId;
        public final String audioGroupId;
        public final String captionGroupId;
        public final Format format;
        public final String videoGroupId;
        public final Uri url;

        public Variant(Uri uri, Format format, String str, String str2, String str3, String str4) {
            this.url = uri;
            this.format = format;
            this.videoGroupId = str;
            this.audioGroupId = str2;
            this.subtitleGroupId = str3;
            this.captionGroupId = str4;
        }
    }

    /**
     * Only list7 may be null. urls lists each distinct URI once, in first-seen order: variants,
     * then audios, videos, subtitles and closed captions.
     */
    public HlsMultivariantPlaylist(String str, List<String> list, List<Variant> list2, List<Rendition> list3, List<Rendition> list4, List<Rendition> list5, List<Rendition> list6, Format format, List<Format> list7, boolean z, Map<String, String> map, List<DrmInitData> list8) {
        super(str, list, z);
        ArrayList arrayList = new ArrayList();
        for (int i2 = 0; i2 < list2.size(); i2++) {
            Uri uri = list2.get(i2).url;
            if (!arrayList.contains(uri)) {
                arrayList.add(uri);
            }
        }
        addUniqueUris(list3, arrayList);
        addUniqueUris(list4, arrayList);
        addUniqueUris(list5, arrayList);
        addUniqueUris(list6, arrayList);
        this.urls = Collections.unmodifiableList(arrayList);
        this.variants = Collections.unmodifiableList(list2);
        this.audios = Collections.unmodifiableList(list3);
        this.videos = Collections.unmodifiableList(list4);
        this.subtitles = Collections.unmodifiableList(list5);
        this.closedCaptions = Collections.unmodifiableList(list6);
        this.muxedAudioFormat = format;
        // A null muxedCaptionFormats stays null rather than becoming an empty list.
        this.muxedCaptionFormats = list7 != null ? Collections.unmodifiableList(list7) : null;
        this.variables = Collections.unmodifiableMap(map);
        this.sessionKeyDrmInitData = Collections.unmodifiableList(list8);
    }

    /**
     * Appends each rendition URI not yet present; because contains is a linear scan, the cost
     * grows with the square of the URI count.
     */
    public static void addUniqueUris(List list, ArrayList arrayList) {
        for (int i = 0; i < list.size(); i++) {
            Uri uri = ((Rendition) list.get(i)).url;
            if (!arrayList.contains(uri)) {
                arrayList.add(uri);
            }
        }
    }

    /**
     * Keeps each entry whose index matches a key with group i, in list order, not key order. The
     * break adds an entry once even with duplicate keys. Keys (0,2),(0,0),(1,0) with i 0 keep
     * entries 0 and 2.
     */
    public static ArrayList filterByStreamKeys(int i, List list, List list2) {
        ArrayList arrayList = new ArrayList(list2.size());
        for (int i2 = 0; i2 < list.size(); i2++) {
            Object obj = list.get(i2);
            for (int i3 = 0; i3 < list2.size(); i3++) {
                StreamKey streamKey = (StreamKey) list2.get(i3);
                if (streamKey.groupIndex == i && streamKey.streamIndex == i2) {
                    arrayList.add(obj);
                    break;
                }
            }
        }
        return arrayList;
    }

    @Override
    public final Object copy(List list) {
        // Group 0 filters variants, group 1 audios and group 2 subtitles; videos and closed
        // captions always come back empty.
        ArrayList filterByStreamKeys = filterByStreamKeys(0, this.variants, list);
        return new HlsMultivariantPlaylist(this.baseUrl, this.tags, filterByStreamKeys, filterByStreamKeys(1, this.audios, list), Collections.emptyList(), filterByStreamKeys(2, this.subtitles, list), Collections.emptyList(), this.muxedAudioFormat, this.muxedCaptionFormats, this.hasIndependentSegments, this.variables, this.sessionKeyDrmInitData);
    }
}
