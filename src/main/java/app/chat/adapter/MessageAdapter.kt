package app.chat.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.messages.MessageUser
import com.renbetra.R
import com.renbetra.databinding.ChatItemTextBinding
import com.renbetra.databinding.ChatItemTextCenterBinding
import com.renbetra.model.Message
import com.renbetra.ui.chat.ChatFragment

/** The chat's rows: the messages of MessageDao.observeAll, a centred row for the partner leaving. */
class MessageAdapter(
    private val activity: FragmentActivity,
    private val fragment: ChatFragment,
) : ListAdapter<MessageUser, MessageViewHolder>(Diff) {

    override fun getItemViewType(position: Int) =
        if (getItem(position).align == Message.Align.center) CENTER else MessageViewHolder.VIEW_TYPE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        val inflater = LayoutInflater.from(activity)
        val view = if (viewType == CENTER) ChatItemTextCenterBinding.inflate(inflater, parent, false).root
        else ChatItemTextBinding.inflate(inflater, parent, false).root
        return MessageViewHolder(view).apply {
            row = view as LinearLayout
            card = view.findViewById(R.id.itemCard)
            body = view.findViewById(R.id.itemText)
            // The centred row has no date and no reply caption
            time = view.findViewById(R.id.date) ?: body
            text = view.findViewById(R.id.itemCaption) ?: body
            fragment = this@MessageAdapter.fragment
        }
    }

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        val item = getItem(position)
        if (item.align == Message.Align.center) {
            holder.body.text = if (item.content == "%disconnect") activity.getString(R.string.partner_left) else item.content
            return
        }
        val message = Message(id = item.id, replyId = item.replyId, replyType = item.replyType,
            replyContent = item.replyContent, content = item.content, type = item.type, uuid = item.uuid,
            userName = item.userName, action = item.deliveryStatus, fileDeliveryStatus = item.fileDeliveryStatus,
            align = item.align, dateTime = item.dateTime)
        holder.bindMessage(message, false, item.content.length)
        // A reply shows the text it answers above its own
        holder.text.text = item.replyContent
        holder.text.visibility = if (item.replyContent == null) View.GONE else View.VISIBLE
    }

    fun deleteMessage(id: Long) = submitList(currentList.filter { it.id != id })

    object Diff : DiffUtil.ItemCallback<MessageUser>() {
        override fun areItemsTheSame(oldItem: MessageUser, newItem: MessageUser) = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: MessageUser, newItem: MessageUser) = oldItem == newItem
    }

    companion object {
        const val CENTER = 1
    }
}
