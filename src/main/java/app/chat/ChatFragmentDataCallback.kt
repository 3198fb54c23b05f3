/*
 * Applies a Preferences object to the ChatFragment: it records the chat creation time, can fill
 * the preview strip with suggestions in random order, and restores a saved draft into the text
 * input.
 */
package app.chat

import android.util.TypedValue
import android.view.View
import android.widget.TextView
import app.ui.ChatSuggestions
import app.ui.dpToPx
import app.ui.handlers.SuggestionClickListener
import com.renbetra.model.Preferences
import com.renbetra.ui.chat.ChatFragment
import kotlin.random.Random

/**
 * Expects Preferences; a wrong type throws ClassCastException.
 */
class ChatFragmentDataCallback(private val fragment: ChatFragment, private val tag: Int): Function1<Any?, Unit> {
    override fun invoke(data: Any?) {
        // The only branch is else, so every tag value gives the same result.
        when(tag) {
            else -> {
                (data as Preferences).let { preferences ->
                    fragment.createChatTime = preferences.createChatTime
                    if (preferences.helloEmojiShow) {
                        fragment.binding.previewActualScroll.visibility = View.VISIBLE
                        val suggestions = ChatSuggestions.suggestions
                        // Shuffle the suggestions in place
                        for (i in suggestions.lastIndex downTo 1) {
                            // j is drawn from 0..i inclusive, so an item may stay where it is;
                            // with three items that gives 3×2 = 6 choices, one for each order.
                            val j = Random.nextInt(i + 1)
                            val temp = suggestions[i]
                            suggestions[i] = suggestions[j]
                            suggestions[j] = temp
                        }
                        for (suggestion in suggestions) {
                            val textView = TextView(fragment.requireContext())
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28f)
                            // The padding is only on the right, so it spaces the 28sp items apart;
                            // each item's click listener gets kind 2 and that item's own text.
                            textView.setPadding(0, 0, dpToPx(38), 0)
                            textView.text = suggestion
                            textView.setOnClickListener(SuggestionClickListener(2, fragment, suggestion))
                            fragment.binding.previewLayout.addView(textView)
                        }
                    }
                    // An empty draft leaves the input as it is rather than clearing it.
                    if (preferences.messageText.isNotEmpty()) {
                        fragment.binding.textInput.setText(preferences.messageText)
                    }
                }
            }
        }
    }
}
