package app.audio

import android.app.Application
import android.media.MediaPlayer
import com.renbetra.R

/** Plays the app's short sounds from res/raw, one at a time. */
class AudioPlayer(private val application: Application) {
    var player: MediaPlayer? = null

    /** The sound of a partner found. */
    fun play() = play(R.raw.dialogue)

    fun play(rawRes: Int) {
        player?.release()
        // create returns null on failure, leaving player null and nothing playing.
        player = MediaPlayer.create(application, rawRes)?.apply {
            // The identity check keeps an old player's completion from clearing a newer player.
            setOnCompletionListener { it.release(); if (player === it) player = null }
            start()
        }
    }
}
