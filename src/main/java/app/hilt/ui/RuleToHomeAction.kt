/*
 * Describes navigation from the rule screen to home and passes onFind as a boolean bundle argument
 * under that same key.
 */
package app.hilt.ui

import android.os.Bundle
import com.renbetra.R
import androidx.navigation.NavDirections

data class RuleToHomeAction(val onFind: Boolean = false) : NavDirections {
    override val actionId get() = R.id.action_ruleFragment_to_homeFragment

    override val arguments get() = Bundle().apply { putBoolean("onFind", onFind) }

    override fun toString() = "ActionRuleFragmentToHomeFragment(onFind=$onFind)"
}
