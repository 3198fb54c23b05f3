/*
 * Shows the notification-permission screen and then moves on to the find screen. Both buttons end
 * in observeActiveFragment. The settings button calls it directly. The grant button calls it once
 * the system permission request returns, whatever the answer. That method writes FIND into the
 * view model's LiveData and only then observes it, so the stored value is delivered straight away
 * and navigation follows.
 */
package com.renbetra.ui.permission

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import com.renbetra.R
import com.renbetra.databinding.PermissionFragmentBinding
import com.renbetra.model.Preferences.ActiveNameFragment
import com.renbetra.ui.MainActivity
import app.ui.BindingDelegate
import app.ui.NavigationUtils

class PermissionFragment : BaseFragment() {

    private val viewModel: PermissionViewModel by viewModels()
    private val binding by BindingDelegate(PermissionFragmentBinding::class.java, this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        (activity as MainActivity?)?.onPermissionScreenCreated()

        return PermissionFragmentBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        NavigationUtils.applyInsetPadding(this, binding.mainWrapper, true)

        binding.settingsButton.setOnClickListener { observeActiveFragment() }

        // Granted or denied, the permission result takes the same path as the other button and
        // moves on to the find screen.
        val grantPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { observeActiveFragment() }

        binding.grantButton.setOnClickListener { grantPermission.launch(Manifest.permission.POST_NOTIFICATIONS) }

    }

    fun observeActiveFragment() {

        viewModel.activeFragment.value = ActiveNameFragment.FIND
        // A LiveData observer receives the value already held once its owner is at least started.
        // That is why writing FIND first makes this observer navigate right after the call, while
        // the view is active.
        viewModel.activeFragment.observe(viewLifecycleOwner) {

            when (it) {
                ActiveNameFragment.FIND -> findNavController().navigate(R.id.action_permission_to_find)
                else -> {}
            }

        }

    }

}
