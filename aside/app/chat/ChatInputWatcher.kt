// Lines moved out of src/main/java/app/chat/ChatInputWatcher.kt: the swap between the scroll-down and the record button, which comes back with the voice recorder (issue 12); this chat layout has no record button.
import android.view.View

        if (s.isBlank() && fragment.autoScroll) {
            fragment.binding.scrollDownButton.visibility = View.VISIBLE
            fragment.binding.recordButton.visibility = View.GONE
        } else {
            if (fragment.binding.scrollDownButton.visibility == View.VISIBLE) {
                fragment.binding.scrollDownButton.visibility = View.GONE
                fragment.binding.recordButton.visibility = View.VISIBLE
            }
        }
