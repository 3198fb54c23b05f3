// Lines moved out of src/main/java/app/chat/ChatInputWatcher.kt: another version's swap between the scroll-down button and its record button (the mic there); here recordButton is the sign shown while recording, which the recorder shows and hides.
import android.view.View

        if (s.isBlank() && fragment.autoScroll) {
            fragment.binding.scrollDownButton.visibility = View.VISIBLE
            fragment.binding.recordButton.visibility = View.GONE
        } else {
            // The swap only happens while the button is showing, so further typing does not toggle
            // the recording sign each time.
            if (fragment.binding.scrollDownButton.visibility == View.VISIBLE) {
                fragment.binding.scrollDownButton.visibility = View.GONE
                fragment.binding.recordButton.visibility = View.VISIBLE
            }
        }
