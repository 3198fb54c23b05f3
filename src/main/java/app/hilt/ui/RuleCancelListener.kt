/*
 * Re-enables the fragment's accept button when a dialog is cancelled, so binding must be non-null
 * by then.
 */
package app.hilt.ui

import android.content.DialogInterface
import com.renbetra.ui.rule.RuleFragment

class RuleCancelListener(private val ruleFragment: RuleFragment) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        ruleFragment.binding!!.btnAccept.isEnabled = true
    }
}
