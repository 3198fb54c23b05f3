/*
 * Creates parsers like DefaultPlaylistParserFactory but wraps each one in a
 * FilteringManifestParser with the stream keys given at construction.
 */
package app.dispatch;

import androidx.media3.common.StreamKey;

import java.util.List;

import loader.ParsingLoadable;
import manifest.FilteringManifestParser;

public final class KeyedPlaylistParserFactory implements PlaylistParserFactory {
    public final DefaultPlaylistParserFactory factory;
    public final List<StreamKey> streamKeys;

    public KeyedPlaylistParserFactory(DefaultPlaylistParserFactory factory, List streamKeys) {
        this.factory = factory;
        this.streamKeys = streamKeys;
    }

    @Override
    public final ParsingLoadable.Parser<HlsPlaylist> createParser(HlsMultivariantPlaylist multivariantPlaylist, HlsMediaPlaylist hlsMediaPlaylist) {
        // getClass only null-checks factory; the HlsPlaylistParser is built here directly rather
        // than through factory.createParser.
        this.factory.getClass();
        return new FilteringManifestParser<>(new HlsPlaylistParser(multivariantPlaylist, hlsMediaPlaylist), this.streamKeys);
    }

    @Override
    public final ParsingLoadable.Parser<HlsPlaylist> createEmptyParser() {
        // The empty parser, by contrast, comes from the wrapped factory before being wrapped.
        return new FilteringManifestParser<>(this.factory.createEmptyParser(), this.streamKeys);
    }
}
