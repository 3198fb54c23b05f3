/*
 * Holds one HLS media playlist as immutable data: segments that may carry their own parts, a flat
 * list of parts, server-control values and rendition reports keyed by URI. Segment and Part share
 * SegmentBase, which carries the URL, duration, start time, discontinuity, encryption, DRM and
 * byte-range fields. The constructor stores the lists and the map through ImmutableList.copyOf and
 * ImmutableMap.copyOf. It then derives durationUs from the last part or segment and clamps the
 * requested start offset against that duration. SegmentBase.compareTo takes a Long time, so a
 * segment can be ordered against a bare start time.
 */
package app.dispatch;

import collect.ImmutableList;
import collect.ImmutableMap;
import collect.RegularImmutableList;

import util.ListUtils;

import android.net.Uri;

import androidx.media3.common.DrmInitData;

import java.util.List;
import java.util.Map;

public final class HlsMediaPlaylist extends HlsPlaylist {
    /**
     * A partial segment; isPreload and isGap are taken as given and kept apart from the hasGapTag
     * flag that SegmentBase stores.
     */
    public static final class Part extends SegmentBase {
        public final boolean isGap;
        public final boolean isPreload;

        public Part(String url, Segment initializationSegment, long durationUs, int relativeDiscontinuitySequence, long relativeStartTimeUs, DrmInitData drmInitData, String encryptionKeyUri, String encryptionIv, long byteRangeOffset, long byteRangeLength, boolean hasGapTag, boolean isPreload, boolean isGap) {
            super(url, initializationSegment, durationUs, relativeDiscontinuitySequence, relativeStartTimeUs, drmInitData, encryptionKeyUri, encryptionIv, byteRangeOffset, byteRangeLength, hasGapTag);
            this.isPreload = isPreload;
            this.isGap = isGap;
        }
    }

    /**
     * Values are stored exactly as passed; nothing checks lastMediaSequence or lastPartIndex
     * against this playlist's own segments.
     */
    public static final class RenditionReport {
        public final long lastMediaSequence;
        public final int lastPartIndex;
        public final Uri uri;

        public RenditionReport(Uri uri, long lastMediaSequence, int lastPartIndex) {
            this.uri = uri;
            this.lastMediaSequence = lastMediaSequence;
            this.lastPartIndex = lastPartIndex;
        }
    }

    /**
     * title and parts are the only additions to SegmentBase; parts holds the parts listed under
     * this segment, separate from the playlist-level parts list.
     */
    public static final class Segment extends SegmentBase {
        public final String title;
        public final ImmutableList parts;

        /**
         * No initialization segment, empty title, zero duration, discontinuity sequence -1, no DRM
         * and no parts; the byte range is given.
         */
        public Segment(String url, long byteRangeOffset, long byteRangeLength, String encryptionKeyUri, String encryptionIv) {
            // -9223372036854775807L marks an unset time
            this(url, (Segment) null, "", 0, -1, -9223372036854775807L, (DrmInitData) null, encryptionKeyUri, encryptionIv, byteRangeOffset, byteRangeLength, false, RegularImmutableList.EMPTY);
        }

        public Segment(String url, Segment initializationSegment, String title, long durationUs, int relativeDiscontinuitySequence, long relativeStartTimeUs, DrmInitData drmInitData, String encryptionKeyUri, String encryptionIv, long byteRangeOffset, long byteRangeLength, boolean hasGapTag, List<Part> parts) {
            super(url, initializationSegment, durationUs, relativeDiscontinuitySequence, relativeStartTimeUs, drmInitData, encryptionKeyUri, encryptionIv, byteRangeOffset, byteRangeLength, hasGapTag);
            this.title = title;
            this.parts = ImmutableList.copyOf(parts);
        }
    }

    /**
     * Five values are stored with no checks. The constructor takes them in a different order from
     * the field declarations, so callers must pass skipUntilUs, canSkipDateRanges, holdBackUs,
     * partHoldBackUs, canBlockReload.
     */
    public static final class ServerControl {
        public final long partHoldBackUs;
        public final long holdBackUs;
        public final boolean canBlockReload;
        public final long skipUntilUs;
        public final boolean canSkipDateRanges;

        public ServerControl(long skipUntilUs, boolean canSkipDateRanges, long holdBackUs, long partHoldBackUs, boolean canBlockReload) {
            this.skipUntilUs = skipUntilUs;
            this.canSkipDateRanges = canSkipDateRanges;
            this.holdBackUs = holdBackUs;
            this.partHoldBackUs = partHoldBackUs;
            this.canBlockReload = canBlockReload;
        }
    }

    /**
     * The outer constructor adds relativeStartTimeUs and durationUs of the last part or segment to
     * get the playlist's durationUs.
     */
    public static class SegmentBase implements Comparable {
        public final String encryptionIv;
        public final String encryptionKeyUri;
        public final long durationUs;
        public final long byteRangeOffset;
        public final long byteRangeLength;
        public final boolean hasGapTag;
        public final int relativeDiscontinuitySequence;
        public final Segment initializationSegment;
        public final DrmInitData drmInitData;
        public final long relativeStartTimeUs;
        public final String url;

        public SegmentBase(String url, Segment initializationSegment, long durationUs, int relativeDiscontinuitySequence, long relativeStartTimeUs, DrmInitData drmInitData, String encryptionKeyUri, String encryptionIv, long byteRangeOffset, long byteRangeLength, boolean hasGapTag) {
            this.url = url;
            this.initializationSegment = initializationSegment;
            this.durationUs = durationUs;
            this.relativeDiscontinuitySequence = relativeDiscontinuitySequence;
            this.relativeStartTimeUs = relativeStartTimeUs;
            this.drmInitData = drmInitData;
            this.encryptionKeyUri = encryptionKeyUri;
            this.encryptionIv = encryptionIv;
            this.byteRangeOffset = byteRangeOffset;
            this.byteRangeLength = byteRangeLength;
            this.hasGapTag = hasGapTag;
        }

        /**
         * Compares relativeStartTimeUs against a Long, not another SegmentBase, so the argument
         * must be a non-null Long. With relativeStartTimeUs 5_000_000, a Long of 4_000_000 gives
         * 1, 5_000_000 gives 0 and 6_000_000 gives -1.
         */
        @Override
        public final int compareTo(Object obj) {
            Long l2 = (Long) obj;
            long longValue = l2.longValue();
            long j = this.relativeStartTimeUs;
            if (j > longValue) {
                return 1;
            }
            return j < l2.longValue() ? -1 : 0;
        }
    }

    public final int version;
    public final long startTimeUs;
    public final int discontinuitySequence;
    /**
     * Never passed in: the constructor derives it, and startOffsetUs is clamped against it.
     */
    public final long durationUs;
    public final DrmInitData protectionSchemes;
    public final boolean hasDiscontinuitySequence;
    public final boolean hasEndTag;
    public final boolean hasIndependentSegments2;
    public final boolean hasProgramDateTime;
    public final long partTargetDurationUs;
    public final long startOffsetUs;
    public final long targetDurationUs;
    public final boolean preciseStart;
    public final ImmutableList segments;
    public final ImmutableList parts;
    public final long mediaSequence;
    public final ImmutableMap renditionReports;
    public final int playlistType;
    public final ServerControl serverControl;

    /**
     * Two independent-segments flags arrive: hasIndependentSegments goes to HlsPlaylist and
     * hasIndependentSegments2 is kept here. The duration step reads only the parameter lists, not
     * the stored copies.
     */
    public HlsMediaPlaylist(int playlistType, String baseUrl, List<String> tags, long startOffsetUs, boolean hasDiscontinuitySequence, long startTimeUs, boolean hasIndependentSegments2, int discontinuitySequence, long mediaSequence, int version, long targetDurationUs, long partTargetDurationUs, boolean hasIndependentSegments, boolean hasEndTag, boolean hasProgramDateTime, DrmInitData protectionSchemes, List<Segment> segments, List<Part> parts, ServerControl serverControl, Map<Uri, RenditionReport> renditionReports) {
        super(baseUrl, tags, hasIndependentSegments);
        long clampedStartOffsetUs;
        this.playlistType = playlistType;
        this.startTimeUs = startTimeUs;
        this.hasDiscontinuitySequence = hasDiscontinuitySequence;
        this.hasIndependentSegments2 = hasIndependentSegments2;
        this.discontinuitySequence = discontinuitySequence;
        this.mediaSequence = mediaSequence;
        this.version = version;
        this.targetDurationUs = targetDurationUs;
        this.partTargetDurationUs = partTargetDurationUs;
        this.hasEndTag = hasEndTag;
        this.hasProgramDateTime = hasProgramDateTime;
        this.protectionSchemes = protectionSchemes;
        this.segments = ImmutableList.copyOf(segments);
        this.parts = ImmutableList.copyOf(parts);
        this.renditionReports = ImmutableMap.copyOf(renditionReports);
        // The last part wins whenever parts is non-empty, even if segments also exist. A last part
        // starting at 8_000_000 with duration 1_000_000 gives durationUs 9_000_000.
        if (!parts.isEmpty()) {
            Part part = (Part) ListUtils.last(parts);
            this.durationUs = part.relativeStartTimeUs + part.durationUs;
        } else if (!segments.isEmpty()) {
            Segment segment = (Segment) ListUtils.last(segments);
            this.durationUs = segment.relativeStartTimeUs + segment.durationUs;
        } else {
            // With no parts and no segments the duration is 0, so any non-negative start offset
            // clamps to 0 and a negative one floors at 0.
            this.durationUs = 0;
        }
        // -9223372036854775807L marks an unset start offset
        if (startOffsetUs == -9223372036854775807L) {
            clampedStartOffsetUs = -9223372036854775807L;
        } else {
            // A non-negative offset counts from the start, capped at durationUs; a negative one
            // counts back from the end, floored at 0. With durationUs 10_000_000: startOffsetUs 12_000_000
            // gives 10_000_000, startOffsetUs -3_000_000 gives 7_000_000, startOffsetUs -15_000_000 gives 0.
            clampedStartOffsetUs = startOffsetUs >= 0 ? Math.min(this.durationUs, startOffsetUs) : Math.max(0, this.durationUs + startOffsetUs);
        }
        this.startOffsetUs = clampedStartOffsetUs;
        // Read from the raw parameter, before clamping: 12_000_000 clamped down to the duration
        // still gives true, and the unset marker, being negative, gives false.
        this.preciseStart = startOffsetUs >= 0;
        this.serverControl = serverControl;
    }

    /**
     * Ignores the stream keys and returns this same instance, so filtering leaves a media playlist
     * unchanged.
     */
    @Override
    public final Object copy(List list) {
        return this;
    }
}
