// Lines moved out of src/main/java/app/ui/handlers/SuggestionClickListener.kt: the retry of an upload from another version's ImageViewHolder click; the built photo row opens the message menu, whose retryUploadButton retries.
import app.chat.adapter.ImageViewHolder
import com.renbetra.model.Message

            else -> {
                val holder = target as ImageViewHolder
                // The row is hidden first, so it stays hidden even if retryUpload throws.
                holder.row.visibility = View.GONE
                // payload must be a Message; otherwise the cast throws after the row is already
                // hidden.
                holder.fragment.retryUpload(payload as Message)
            }
