/*
 * Holds a byte array together with a length and a compressed flag; the array reference is stored
 * as passed, not copied.
 */
package app.codec;

public final class RawChunk {

    public final int length;

    public final byte[] data;

    public final boolean compressed;

    public RawChunk(final byte[] data, final int length, final boolean compressed) {
        this.length = length;
        this.data = data;
        this.compressed = compressed;
    }
}
