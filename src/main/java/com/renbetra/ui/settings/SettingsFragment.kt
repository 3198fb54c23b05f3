package com.renbetra.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import com.renbetra.R
import com.renbetra.databinding.SettingsFragmentBinding

/** The settings screen; its toolbar menu logs the user out and goes back. */
class SettingsFragment : BaseFragment() {
    private val viewModel: SettingsViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        SettingsFragmentBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val toolbar = SettingsFragmentBinding.bind(view).toolbar
        toolbar.inflateMenu(R.menu.settings_menu)
        toolbar.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.action_main_settings_fragment_to_logoutDialog) {
                viewModel.logout()
                findNavController().navigateUp()
            }
            true
        }
    }
}
