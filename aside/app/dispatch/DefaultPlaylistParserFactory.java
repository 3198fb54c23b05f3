/*
 * Builds HlsPlaylistParser instances: createParser passes both given playlists straight through,
 * and createEmptyParser pairs HlsMultivariantPlaylist.EMPTY with a null media playlist.
 */
package app.dispatch;

import loader.ParsingLoadable;

public final class DefaultPlaylistParserFactory implements PlaylistParserFactory {
    @Override
    public final ParsingLoadable.Parser<HlsPlaylist> createParser(HlsMultivariantPlaylist multivariantPlaylist, HlsMediaPlaylist hlsMediaPlaylist) {
        return new HlsPlaylistParser(multivariantPlaylist, hlsMediaPlaylist);
    }

    @Override
    public final ParsingLoadable.Parser<HlsPlaylist> createEmptyParser() {
        return new HlsPlaylistParser(HlsMultivariantPlaylist.EMPTY, null);
    }
}
