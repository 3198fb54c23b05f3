/*
 * Checks a message's text against the URL pattern, binds the message into its MessageViewHolder on
 * the main thread if the calling coroutine is still active, and then removes the listener from the
 * view.
 */
package app.chat.adapter

import android.view.View

import app.ui.CancelOnDetachListener
import app.ui.ChatSuggestions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

import com.renbetra.model.Message

class MessageLoader(
    private val view: View,
    private val listener: CancelOnDetachListener?,
    private val text: String,
    private val holder: MessageViewHolder,
    private val message: Message,
    private val position: Int
) {
    suspend fun load(scope: CoroutineScope) {
        // isUrl is null when matching throws, and bindMessage then treats it like false, taking
        // the normal bubble branch.
        val isUrl = try {
            ChatSuggestions.URL_PATTERN.matcher(text).find()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        
        // This is true when the scope has no Job or its Job is active, so a cancelled job skips
        // binding.
        if (scope.coroutineContext[Job]?.isActive != false) {
            try {
                withContext(Dispatchers.Main) {
                    // The text's length is passed as the textLength argument.
                    holder.bindMessage(message, isUrl, text.length)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        
        // The work is done, so the detach watcher is no longer needed
        view.removeOnAttachStateChangeListener(listener)
    }
}
