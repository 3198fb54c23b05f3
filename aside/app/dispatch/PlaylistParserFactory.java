/*
 * Creates playlist parsers, either from a multivariant and a media playlist or with neither.
 */
package app.dispatch;

import loader.ParsingLoadable;

public interface PlaylistParserFactory {
    ParsingLoadable.Parser<HlsPlaylist> createParser(HlsMultivariantPlaylist hlsMultivariantPlaylist, HlsMediaPlaylist hlsMediaPlaylist);

    ParsingLoadable.Parser<HlsPlaylist> createEmptyParser();
}
