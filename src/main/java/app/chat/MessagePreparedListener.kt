package app.chat

import android.media.MediaPlayer
import app.chat.adapter.ActionViewHolder
import com.renbetra.R
import com.renbetra.model.Message
import com.renbetra.ui.chat.ChatFragment

class MessagePreparedListener(
    private val message: Message,
    private val fragment: ChatFragment,
    private val holder: ActionViewHolder
) : MediaPlayer.OnPreparedListener {
    /**
     * Runs after the MediaPlayer has prepared a message's media. It starts playback, shows the
     * pause icon, marks the message's messageMap entry as playing and stores its id in
     * playingMessageId.
     */
    override fun onPrepared(player: MediaPlayer) {
        player.start()

        holder.fab.setImageResource(R.drawable.ic_pause_fab)

        fragment.messageAdapter?.run {
            if (messageMap.containsKey(message.id)) messageMap[message.id]?.isPlay = true
        }

        fragment.playingMessageId = message.id
    }
}
