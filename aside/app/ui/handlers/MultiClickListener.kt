// Lines moved out of src/main/java/app/ui/handlers/MultiClickListener.kt: kind 0 (another version's continue of the partner-left dialog, whose built version wires its own buttons) and kinds 2 to 5 (Material search and text-field code R8 merged in, and dialogs nothing in the app opens).
import com.google.android.material.search.SearchView
import dialogs.ConfirmDialog
import dialogs.ToggleDialog

            /**
             * The exit listener is optional; dismiss runs either way.
             */
            0 -> with(target as ChatExitEmptyDialog) {
                exitListener?.invoke()
                dismiss()
            }
            2 -> (target as SearchView).k()
            // Clears the text only when the field reference is non-null; otherwise the click does
            // nothing.
            3 -> with(target as com.google.android.material.textfield.b_2) {
                val editText = i
                if (editText != null) {
                    editText.text?.clear()
                    // q() follows the clear; when editText.text is null only q() runs.
                    q()
                }
            }
            /**
             * A target other than ConfirmDialog throws ClassCastException before any click
             * handling.
             */
            4 -> (target as ConfirmDialog).onNegativeClick()
            else -> with((target as ToggleDialog).store) {
                // Writes a copy of the current state with its first field set to true.
                setState(state.copy(true))
            }
