package app.chat

import android.util.TypedValue
import android.view.View
import android.widget.TextView
import app.home.DispatchRunnable
import app.ui.ChatSuggestions
import app.ui.dpToPx
import app.ui.handlers.SuggestionClickListener
import com.renbetra.model.Message
import com.renbetra.model.Preferences
import com.renbetra.ui.chat.ChatFragment
import kotlin.random.Random

/**
 * Tag 0 expects a List<Message>; any other tag expects Preferences. A wrong type throws
 * ClassCastException.
 */
class ChatFragmentDataCallback(private val fragment: ChatFragment, private val tag: Int): Function1<Any?, Unit> {
    override fun invoke(data: Any?) {
        when(tag) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                (data as List<Message>).let { list ->
                    list.forEach { message ->
                        if (message.align == Message.Align.center && message.content == "%disconnect") {
                            // A centered "%disconnect" message locks input, but the message is
                            // still added to the list below.
                            fragment.disableInputAndShowExitSheet()
                        }
                        val messageMap = fragment.messageAdapter.messageMap
                        // Skips ids already present so repeated loads do not duplicate rows;
                        // messageIds keeps insertion order.
                        if (!messageMap.containsKey(message.id)) {
                            messageMap[message.id] = message
                            fragment.messageAdapter.messageIds.add(message.id)
                        }
                    }
                    // Signals one insert at position size, once per batch, even when several or
                    // zero messages were added.
                    fragment.messageAdapter.notifyItemInserted(fragment.messageAdapter.messageMap.size)
                }
            }
            else -> {
                (data as Preferences).let { preferences ->
                    fragment.lastStopTime = preferences.createChatTime
                    if (preferences.helloEmojiShow) {
                        fragment.binding.chatScrollView.visibility = View.VISIBLE
                        val suggestions = ChatSuggestions.suggestions
                        // Shuffle the suggestions in place
                        for (i in suggestions.lastIndex downTo 1) {
                            // Fisher–Yates: j is in 0..i, so every ordering is equally likely.
                            // This mutates the shared ChatSuggestions list.
                            val j = Random.nextInt(i + 1)
                            val temp = suggestions[i]
                            suggestions[i] = suggestions[j]
                            suggestions[j] = temp
                        }
                        for (suggestion in suggestions) {
                            val textView = TextView(fragment.requireContext())
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28f)
                            // Right padding only, spacing the suggestions apart horizontally.
                            textView.setPadding(0, 0, dpToPx(38), 0)
                            textView.text = suggestion
                            textView.setOnClickListener(SuggestionClickListener(2, fragment, suggestion))
                            fragment.binding.contentLayout.addView(textView)
                        }
                    }
                    if (preferences.messageText.isNotEmpty()) {
                        fragment.binding.messageInput.setText(preferences.messageText)
                    }
                }

                // Runs on both paths after preferences are applied, 400 ms later on the fragment
                // handler.
                fragment.handler.postDelayed(DispatchRunnable(8, fragment), 400)
            }
        }
    }
}
