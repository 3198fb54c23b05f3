package app.ui.handlers

import android.view.View
import com.renbetra.ui.welcome.WelcomeFragment
import com.google.android.material.search.SearchView
import dialogs.ConfirmDialog
import dialogs.ToggleDialog
import timber.log.Timber
import utils.getDeviceName

/**
 * The type code picks the action and the class that target must be; a mismatched pair throws
 * ClassCastException on click.
 */
class MultiClickListener(
    private val type: Int,
    private val target: Any,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> with(target as ChatExitEmptyDialog) {
                exitListener?.invoke()
                dismiss()
            }
            1 -> with(target as WelcomeFragment) {
                val model = viewModel
                Timber.d("getDeviceName - ${getDeviceName()}")
                model.registerDevice().observe(viewLifecycleOwner) { state ->
                    model.cache(state)
                }
            }
            2 -> (target as SearchView).k()
            // Clears the text only when the field reference is non-null; otherwise the click does
            // nothing.
            3 -> with(target as com.google.android.material.textfield.b_2) {
                val editText = i
                if (editText != null) {
                    editText.text?.clear()
                    q()
                }
            }
            4 -> (target as ConfirmDialog).onNegativeClick()
            else -> with((target as ToggleDialog).store) {
                // Writes a copy of the current state with its first field set to true.
                setState(state.copy(true))
            }
        }
    }

}
