/*
 * Binds chat rows from a diffed list of MessageUser items, one of four row kinds: a centred system
 * row, a photo, an audio message, or a text message. getItemViewType picks the kind and
 * onCreateViewHolder inflates its layout. onBindViewHolder then turns each item into a fresh
 * Message, stores it in messageMap and fills the holder. The fragment handles clicks for playback
 * and the message menu.
 */
package app.chat.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.messages.MessageUser
import com.bumptech.glide.Glide
import com.renbetra.R
import com.renbetra.databinding.ChatItemAudioBinding
import com.renbetra.databinding.ChatItemImageBinding
import com.renbetra.databinding.ChatItemTextBinding
import com.renbetra.databinding.ChatItemTextCenterBinding
import com.renbetra.model.Message
import com.renbetra.ui.chat.ChatFragment
import java.text.SimpleDateFormat

/**
 * The chat's rows: the messages of MessageDao.observeAll, a centred row for the partner leaving,
 * photos loaded with Glide from their path or URL, and audio played from the row's button.
 */
class MessageAdapter(
    private val activity: FragmentActivity,
    private val fragment: ChatFragment,
) : ListAdapter<MessageUser, RecyclerView.ViewHolder>(Diff) {

    /** The bound messages by id; an audio message keeps whether it is playing. */
    val messageMap = HashMap<Long, Message>()

    /**
     * The checks run in order, so a centred item gets CENTER even if its type is photo or audio.
     */
    override fun getItemViewType(position: Int) = when {
        getItem(position).align == Message.Align.center -> CENTER
        getItem(position).type == Message.Type.photo -> IMAGE
        getItem(position).type == Message.Type.audio -> AUDIO
        else -> MessageViewHolder.VIEW_TYPE
    }

    /**
     * CENTER and the default kind both build a MessageViewHolder, and differ only in the layout
     * they inflate.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(activity)
        if (viewType == IMAGE) {
            val view = ChatItemImageBinding.inflate(inflater, parent, false).root
            return ImageViewHolder(view).apply {
                row = view
                card = view.findViewById(R.id.itemCard)
                image = view.findViewById(R.id.imageView)
                text = view.findViewById(R.id.itemCaption)
                time = view.findViewById(R.id.date)
                bubble = view.findViewById(R.id.itemLayout)
                container = view.findViewById(R.id.secondLayout)
                fragment = this@MessageAdapter.fragment
            }
        }
        if (viewType == AUDIO) {
            val view = ChatItemAudioBinding.inflate(inflater, parent, false).root
            return ActionViewHolder(view).apply {
                actions = view
                card = view.findViewById(R.id.itemCard)
                content = view.findViewById(R.id.itemLayout)
                title = view.findViewById(R.id.itemCaption)
                subtitle = view.findViewById(R.id.date)
                fab = view.findViewById(R.id.itemButton)
                fragment = this@MessageAdapter.fragment
            }
        }
        val view = if (viewType == CENTER) ChatItemTextCenterBinding.inflate(inflater, parent, false).root
        else ChatItemTextBinding.inflate(inflater, parent, false).root
        return MessageViewHolder(view).apply {
            // Both text layouts must have a LinearLayout root, or this cast throws
            // ClassCastException.
            row = view as LinearLayout
            card = view.findViewById(R.id.itemCard)
            body = view.findViewById(R.id.itemText)
            // The centred row has no date and no reply caption
            time = view.findViewById(R.id.date) ?: body
            text = view.findViewById(R.id.itemCaption) ?: body
            fragment = this@MessageAdapter.fragment
        }
    }

    /**
     * A new Message is built on every bind, so any state a row needs between binds has to come
     * from messageMap.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (holder is MessageViewHolder && item.align == Message.Align.center) {
            // The early return matters. On a centred row, time and text fall back to body, so the
            // reply-caption code below would overwrite the body text or hide it.
            holder.body.text = if (item.content == "%disconnect") activity.getString(R.string.partner_left) else item.content
            return
        }
        val message = Message(id = item.id, replyId = item.replyId, replyType = item.replyType,
            replyContent = item.replyContent, content = item.content, type = item.type, uuid = item.uuid,
            userName = item.userName, action = item.deliveryStatus, fileDeliveryStatus = item.fileDeliveryStatus,
            align = item.align, dateTime = item.dateTime)
        // Copies the playing flag from the instance stored by the last bind. If audio id 7 is
        // playing and the list is resubmitted, the rebound row still shows pause. On a first bind
        // it is false.
        message.isPlay = messageMap[item.id]?.isPlay ?: false
        messageMap[item.id] = message
        when (holder) {
            is ImageViewHolder -> {
                // item.content holds the photo's local path or its URL, and Glide loads either
                // into the image view.
                Glide.with(holder.image).load(item.content).into(holder.image)
                bindFile(holder.itemView, holder.time, holder.card, message)
            }
            is ActionViewHolder -> {
                holder.fab.setImageResource(if (message.isPlay) R.drawable.ic_pause_fab else R.drawable.ic_play_arrow_fab)
                // The listener captures the same Message instance that is now stored in messageMap
                // under this id.
                holder.fab.setOnClickListener { fragment.playAudio(message, holder) }
                bindFile(holder.itemView, holder.subtitle, holder.card, message)
            }
            is MessageViewHolder -> {
                holder.bindMessage(message, false, item.content.length)
                // A reply shows the text it answers above its own
                holder.text.text = item.replyContent
                holder.text.visibility = if (item.replyContent == null) View.GONE else View.VISIBLE
            }
        }
    }

    /** A file row's time, its side, and the message menu on a click, as a text row has them. */
    private fun bindFile(row: View, time: TextView, card: CardView, message: Message) {
        // The formatter is created on each bind and uses the device's default locale.
        time.text = SimpleDateFormat("HH:mm").format(message.dateTime)
        // Right-aligned messages are mirrored with RTL layout direction, so the bubble sits on the
        // opposite side.
        row.layoutDirection = if (message.align == Message.Align.right) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
        row.setOnClickListener { fragment.showMessageMenu(message, card) }
    }

    /**
     * Submits a filtered copy, and the diff then animates the row's removal. An id that is not in
     * the list leaves the list unchanged.
     */
    fun deleteMessage(id: Long) = submitList(currentList.filter { it.id != id })

    /**
     * Rows match by id, and a row is redrawn only when MessageUser's equals reports a change.
     */
    object Diff : DiffUtil.ItemCallback<MessageUser>() {
        override fun areItemsTheSame(oldItem: MessageUser, newItem: MessageUser) = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: MessageUser, newItem: MessageUser) = oldItem == newItem
    }

    /**
     * The three kinds must differ from each other and from MessageViewHolder.VIEW_TYPE, or rows
     * would get the wrong holder.
     */
    companion object {
        const val CENTER = 1
        const val IMAGE = 2
        const val AUDIO = 3
    }
}
