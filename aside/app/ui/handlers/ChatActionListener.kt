// Lines moved out of src/main/java/app/ui/handlers/ChatActionListener.kt: kinds 1 and 2, the clicks of another version's TextViewHolder and ImageMessageViewHolder (the built rows open the message menu themselves; the photo preview, showPreview, exists nowhere).
import app.chat.adapter.ImageMessageViewHolder
import app.chat.adapter.TextViewHolder
import com.renbetra.model.Message

            1 -> {
                // Kind 1 needs a TextViewHolder target and a Message payload; a mismatched pair
                // throws ClassCastException.
                val holder = target as TextViewHolder
                // The menu is anchored to the holder's card.
                holder.fragment.showMessageMenu(
                    payload as Message,
                    holder.card
                )
            }
            else -> {
                // Any kind other than 0 or 1 lands here, so target must be an
                // ImageMessageViewHolder.
                val holder = target as ImageMessageViewHolder
                holder.fragment.showPreview(
                    payload as Message,
                    holder.image
                )
            }
