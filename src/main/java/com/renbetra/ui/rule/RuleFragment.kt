/*
 * Keeps the binding only between onCreateView and onDestroyView. Both buttons get handlers built
 * from this fragment.
 */
package com.renbetra.ui.rule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.hilt.ui.HiltFragment
import app.ui.handlers.ClickHandler
import app.ui.handlers.FragmentClickDispatcher
import com.renbetra.databinding.RuleFragmentBinding

/**
 * The rules, the first screen of a new user: agree opens the confirmation, where the switch
 * enables confirm; decline ends the app.
 */
class RuleFragment : HiltFragment() {
    /**
     * Non-null only while the view exists. The !! in onViewCreated relies on that.
     */
    var binding: RuleFragmentBinding? = null
    val viewModel: RuleViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RuleFragmentBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.btnAccept.setOnClickListener(ClickHandler(4, this))
        binding!!.permissionSettingsButton.setOnClickListener(FragmentClickDispatcher(3, this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, for example on the back stack, so the old view is
        // released here instead of being held.
        binding = null
    }
}
