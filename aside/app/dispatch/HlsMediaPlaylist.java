package app.dispatch;

import collect.ImmutableList;
import collect.ImmutableMap;
import collect.RegularImmutableList;

import util.ListUtils;

import android.net.Uri;

import androidx.media3.common.DrmInitData;

import java.util.List;
import java.util.Map;

/**
 * Media playlist whose segment, part and rendition report collections are copied into immutable
 * ones at construction.
 */
public final class HlsMediaPlaylist extends HlsPlaylist {
    public static final class Part extends SegmentBase {
        public final boolean isGap;
        public final boolean isPreload;

        public Part(String str, Segment segment, long j, int i2, long j2, DrmInitData drmInitData, String str2, String str3, long j3, long j4, boolean z, boolean z2, boolean z3) {
            super(str, segment, j, i2, j2, drmInitData, str2, str3, j3, j4, z);
            this.isPreload = z2;
            this.isGap = z3;
        }
    }

    public static final class RenditionReport {
        public final long lastMediaSequence;
        public final int lastPartIndex;
        public final Uri uri;

        public RenditionReport(Uri uri, long j, int i2) {
            this.uri = uri;
            this.lastMediaSequence = j;
            this.lastPartIndex = i2;
        }
    }

    public static final class Segment extends SegmentBase {
        public final String title;
        public final ImmutableList parts;

        /**
         * No initialization segment, empty title, zero duration, discontinuity sequence -1, no DRM
         * and no parts; j and j2 become the byte range offset and length.
         */
        public Segment(String str, long j, long j2, String str2, String str3) {
            // -9223372036854775807L marks an unset time
            this(str, (Segment) null, "", 0, -1, -9223372036854775807L, (DrmInitData) null, str2, str3, j, j2, false, RegularImmutableList.EMPTY);
        }

        /**
         * Title comes third, between the initialization segment and the duration; the other
         * arguments follow SegmentBase order.
         */
        public Segment(String str, Segment segment, String str2, long j, int i, long j2, DrmInitData drmInitData, String str3, String str4, long j3, long j4, boolean z, List<Part> list) {
            super(str, segment, j, i, j2, drmInitData, str3, str4, j3, j4, z);
            this.title = str2;
            this.parts = ImmutableList.copyOf(list);
        }
    }

    public static final class ServerControl {
        public final long partHoldBackUs;
        public final long holdBackUs;
        public final boolean canBlockReload;
        public final long skipUntilUs;
        public final boolean canSkipDateRanges;

        /**
         * Argument order is skipUntilUs, canSkipDateRanges, holdBackUs, partHoldBackUs,
         * canBlockReload, which differs from the field order.
         */
        public ServerControl(long j, boolean z, long j2, long j3, boolean z2) {
            this.skipUntilUs = j;
            this.canSkipDateRanges = z;
            this.holdBackUs = j2;
            this.partHoldBackUs = j3;
            this.canBlockReload = z2;
        }
    }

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

        public SegmentBase(String str, Segment segment, long j, int i2, long j2, DrmInitData drmInitData, String str2, String str3, long j3, long j4, boolean z) {
            this.url = str;
            this.initializationSegment = segment;
            this.durationUs = j;
            this.relativeDiscontinuitySequence = i2;
            this.relativeStartTimeUs = j2;
            this.drmInitData = drmInitData;
            this.encryptionKeyUri = str2;
            this.encryptionIv = str3;
            this.byteRangeOffset = j3;
            this.byteRangeLength = j4;
            this.hasGapTag = z;
        }

        /**
         * Compares against a Long start time, not another SegmentBase; any other argument type
         * throws ClassCastException. Returns 0 only on equal times.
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
     * Every list and the map must be non-null; they are copied, so later changes by the caller do
     * not show through.
     */
    public HlsMediaPlaylist(int i2, String str, List<String> list, long j, boolean z, long j2, boolean z2, int i3, long j3, int i4, long j4, long j5, boolean z3, boolean z4, boolean z5, DrmInitData drmInitData, List<Segment> list2, List<Part> list3, ServerControl serverControl, Map<Uri, RenditionReport> map) {
        super(str, list, z3);
        long j6;
        this.playlistType = i2;
        this.startTimeUs = j2;
        this.hasDiscontinuitySequence = z;
        this.hasIndependentSegments2 = z2;
        this.discontinuitySequence = i3;
        this.mediaSequence = j3;
        this.version = i4;
        this.targetDurationUs = j4;
        this.partTargetDurationUs = j5;
        this.hasEndTag = z4;
        this.hasProgramDateTime = z5;
        this.protectionSchemes = drmInitData;
        this.segments = ImmutableList.copyOf(list2);
        this.parts = ImmutableList.copyOf(list3);
        this.renditionReports = ImmutableMap.copyOf(map);
        // The last part wins over the last segment; durationUs is that item's start plus duration,
        // or 0 when both lists are empty.
        if (!list3.isEmpty()) {
            Part part = (Part) ListUtils.last(list3);
            this.durationUs = part.relativeStartTimeUs + part.durationUs;
        } else if (!list2.isEmpty()) {
            Segment segment = (Segment) ListUtils.last(list2);
            this.durationUs = segment.relativeStartTimeUs + segment.durationUs;
        } else {
            this.durationUs = 0;
        }
        // -9223372036854775807L marks an unset start offset
        if (j == -9223372036854775807L) {
            j6 = -9223372036854775807L;
        } else {
            // A non-negative offset counts from the start, capped at durationUs; a negative one
            // counts back from the end, floored at 0. With durationUs 10_000_000: j 12_000_000
            // gives 10_000_000, j -3_000_000 gives 7_000_000, j -15_000_000 gives 0.
            j6 = j >= 0 ? Math.min(this.durationUs, j) : Math.max(0, this.durationUs + j);
        }
        this.startOffsetUs = j6;
        // True only for an offset of 0 or more; the unset value is negative, so it gives false.
        this.preciseStart = j >= 0;
        this.serverControl = serverControl;
    }

    /**
     * The stream keys are ignored and this same instance is returned, so filtering never changes a
     * media playlist.
     */
    @Override
    public final Object copy(List list) {
        return this;
    }
}
