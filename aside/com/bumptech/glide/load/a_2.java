/*
 * Asks an ordered list of image header parsers for an image's orientation or type and returns the
 * first answer that is not the "unknown" value (-1 or UNKNOWN). The two stream methods mark the
 * stream once and rewind it after each parser, so every parser reads from the same starting byte.
 * A stream that cannot mark is first wrapped in a MarkableInputStream backed by the given pool.
 * The ByteBuffer method hands the buffer straight to each parser. A null input or an empty list
 * gives the unknown result.
 */
package com.bumptech.glide.load;

import pools.BufferPool;

import streams.MarkableInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class a_2 {
    public static int a(ArrayList<ImageHeaderParser> list, InputStream inputStream, BufferPool pool) throws IOException {
        if (inputStream == null) {
            return -1;
        }
        // Wrapping is needed because mark/reset below would otherwise not work; the wrapper
        // replaces the local reference, so callers keep their own stream object.
        if (!inputStream.markSupported()) {
            inputStream = new MarkableInputStream(inputStream, pool);
        }
        // The read limit of 5242880 bytes is how far a parser may read before reset can no longer
        // return to this mark.
        inputStream.mark(5242880);
        for (ImageHeaderParser imageHeaderParser : list) {
            try {
                int orientation = imageHeaderParser.getOrientation(inputStream, pool);
                if (orientation != -1) {
                    return orientation;
                }
            } finally {
                // Runs whether the parser returned a value, returned -1 or threw, so the next
                // parser, or the caller, gets the stream back at the marked position.
                inputStream.reset();
            }
        }
        // Reached when every parser answered -1; for example, with two parsers both returning -1
        // the stream is reset twice and -1 comes back.
        return -1;
    }

    public static ImageHeaderParser.ImageType b(ArrayList<ImageHeaderParser> list, InputStream inputStream, BufferPool pool) throws IOException {
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!inputStream.markSupported()) {
            inputStream = new MarkableInputStream(inputStream, pool);
        }
        inputStream.mark(5242880);
        for (ImageHeaderParser imageHeaderParser : list) {
            try {
                ImageHeaderParser.ImageType type = imageHeaderParser.getType(inputStream);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                inputStream.reset();
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * Unlike the stream versions, no mark or reset happens here; each parser receives the same
     * ByteBuffer object.
     */
    public static ImageHeaderParser.ImageType c(ArrayList<ImageHeaderParser> list, ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        for (ImageHeaderParser imageHeaderParser : list) {
            ImageHeaderParser.ImageType type = imageHeaderParser.getType(byteBuffer);
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
