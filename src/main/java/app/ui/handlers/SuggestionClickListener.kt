package app.ui.handlers

import android.view.View
import androidx.appcompat.app.AlertDialog
import timber.log.Timber
import app.hilt.ui.NavigationCallback
import com.renbetra.ui.rule.RuleFragment
import app.ui.ObserverFunctionWrapper

// Shared click listener; `kind` selects the action and how `target` and `payload` are read.
class SuggestionClickListener(
    val kind: Int,
    val target: Any,
    val payload: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            1 -> {
                val fragment = target as RuleFragment
                // Any exception from sendRules or the observe call is logged, and the dialog is
                // dismissed either way.
                try {
                    val viewModel = fragment.viewModel
                    viewModel.sendRules()
                    viewModel.activeNameFragment.observe(
                        fragment.viewLifecycleOwner,
                        ObserverFunctionWrapper(NavigationCallback(0, fragment))
                    )
                } catch (ex: Exception) {
                    Timber.e(ex)
                }
                (payload as AlertDialog).dismiss()
            }
        }
    }

}
