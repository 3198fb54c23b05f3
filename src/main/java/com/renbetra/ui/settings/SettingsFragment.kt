/*
 * Inflates the settings layout. Once the view exists, it binds the view again to reach the toolbar
 * and adds a menu provider tied to the view's lifecycle.
 */
package com.renbetra.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.home.HomeMenuProvider
import base.BaseFragment
import com.renbetra.databinding.SettingsFragmentBinding

/** The settings screen; its toolbar menu logs the user out and goes back. */
class SettingsFragment : BaseFragment() {
    val viewModel: SettingsViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        SettingsFragmentBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Passing viewLifecycleOwner removes the provider when the view is destroyed, so a
        // recreated view does not end up with a duplicate menu.
        SettingsFragmentBinding.bind(view).toolbar.addMenuProvider(HomeMenuProvider(1, this), viewLifecycleOwner)
    }
}
