// Lines moved out of src/main/java/app/ui/handlers/SuggestionClickListener.kt: the kinds other than 1 (the rules confirmation); they come back with their screens.
import app.init.MainCallback
import app.chat.adapter.ImageViewHolder
import app.ui.handlers.UserLockSelectionSheet.LockAction
import com.renbetra.model.Message
import com.renbetra.ui.chat.ChatFragment
import com.renbetra.ui.chat.ChatFragmentHolderObserverAdapter
import kotlin.jvm.internal.Ref

            0 -> {
                val ref = target as Ref.ObjectRef<LockAction?>
                val sheet = payload as UserLockSelectionSheet
                // Records IGNORING in the ref; cancel then takes firstOption's enabled state.
                ref.element = LockAction.IGNORING
                sheet.binding.cancelButton.isEnabled = sheet.binding.firstOption.isEnabled
            }
            2 -> {
                val fragment = target as ChatFragment
                // Each click registers another observer on what putHelloEmojiShow returns; payload
                // must be a String.
                fragment.viewModel.putHelloEmojiShow().observe(
                    fragment.viewLifecycleOwner,
                    ChatFragmentHolderObserverAdapter(MainCallback(2, fragment, payload as String))
                )
            }
            else -> {
                val holder = target as ImageViewHolder
                // The row is hidden first, so it stays hidden even if retryUpload throws.
                holder.row.visibility = View.GONE
                holder.fragment.retryUpload(payload as Message)
            }
