/*
 * The permission launcher is registered when the fragment is constructed, and its result goes to
 * ObserverLambda. The start button's handler gets this fragment. The nested preferences are added
 * only on first creation, and after recreation the child fragment manager restores them.
 */
package com.renbetra.ui.welcome

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.preference.PreferenceScreen
import app.home.ObserverLambda
import app.ui.BindingDelegate
import app.ui.handlers.MultiClickListener
import base.BaseFragment
import com.renbetra.R
import com.renbetra.databinding.WelcomeFragmentBinding

/**
 * The welcome screen: start registers the device, asks for the notification permission and moves
 * on; its preferences sit in the nested PreferencesFragment.
 */
class WelcomeFragment : BaseFragment() {
    val viewModel: WelcomeViewModel by viewModels()
    val binding by BindingDelegate(WelcomeFragmentBinding::class.java, this)

    /**
     * registerForActivityResult must be called before the fragment is created, so it runs as a
     * field initializer.
     */
    private val permission = registerForActivityResult(ActivityResultContracts.RequestPermission(), ObserverLambda(2, this))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WelcomeFragmentBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.btnStart.setOnClickListener(MultiClickListener(1, this))
        // On recreation the child fragment manager already restores PreferencesFragment. Replacing
        // it again would throw away its restored state.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().replace(R.id.preferences_container, PreferencesFragment()).commit()
        }
    }

    /**
     * POST_NOTIFICATIONS is a runtime permission only from Android 13 on.
     */
    fun requestPermission() = permission.launch(Manifest.permission.POST_NOTIFICATIONS)

    class PreferencesFragment : HiltWelcomeFragment() {
        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            // Builds an empty screen on the fragment's context, and no preferences are added to it
            // here.
            preferenceScreen = preferenceManager.createPreferenceScreen(requireContext())
        }
    }
}
