// Lines moved out of src/main/java/app/chat/MessageMenuListener.kt: the copy item of another version of the message menu; ChatFragment's copyButton is the copy that is built.
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

            R.id.menuCopy -> {
                // requireActivity throws IllegalStateException when the fragment is detached, so
                // copying needs an attached fragment.
                val clipboard = fragment.requireActivity()
                    .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

                // Trimmed so surrounding whitespace is not copied; a null content yields an empty
                // clip.
                val clip = ClipData.newPlainText("text", message.content?.trim())
                clipboard.setPrimaryClip(clip)
            }

