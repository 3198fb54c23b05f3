package app.hilt.ui

import android.os.Bundle
import com.renbetra.R
import u1.r_2

data class RuleToHomeAction(val onFind: Boolean = false) : r_2 {
    /**
     * Destination id for navigating from the rule screen to the home screen.
     */
    override fun b() = R.id.action_ruleFragment_to_homeFragment

    /**
     * The key "onFind" must match what the home screen reads from its arguments.
     */
    override fun a() = Bundle().apply { putBoolean("onFind", onFind) }

    override fun toString() = "ActionRuleFragmentToHomeFragment(onFind=$onFind)"
}
