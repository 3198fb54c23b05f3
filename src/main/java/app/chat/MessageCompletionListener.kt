/*
 * Undoes what MessagePreparedListener set up once a message's playback ends. It clears isPlay on
 * the message's messageMap entry, puts the play icon back on the holder's button and resets
 * playingMessageId to -1.
 */
package app.chat

import timber.log.Timber

import android.media.MediaPlayer
import app.chat.adapter.ActionViewHolder
import com.renbetra.R
import com.renbetra.model.Message
import com.renbetra.ui.chat.ChatFragment

class MessageCompletionListener(
    private val message: Message,
    private val fragment: ChatFragment,
    private val holder: ActionViewHolder
) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(player: MediaPlayer) {
        Timber.d("setOnCompletionListener")

        fragment.messageAdapter?.run {
            if (messageMap.containsKey(message.id)) messageMap[message.id]?.isPlay = false
        }

        holder.fab.setImageResource(R.drawable.ic_play_arrow_fab)
        fragment.playingMessageId = -1
    }
}
