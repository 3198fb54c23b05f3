/*
 * Shows the about screen: the back press and the toolbar's navigation icon both lead to the
 * contact list, the button hands off to dispatchMarket, and a tap on the scroll view reads the
 * stored user through the view model. The back callback is registered in onCreate. The views are
 * wired in onViewCreated, after the host activity is told that the fragment opened.
 */
package com.renbetra.ui.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import base.BaseFragment
import com.renbetra.R
import com.renbetra.databinding.AboutFragmentBinding
import com.renbetra.ui.MainActivity
import app.ui.BindingDelegate
import app.ui.ObserverFunctionWrapper
import app.ui.NavigationUtils
import app.ui.handlers.ActionFunction

class AboutFragment : BaseFragment() {

    val viewModel: AboutViewModel by viewModels()

    val binding: AboutFragmentBinding by BindingDelegate(AboutFragmentBinding::class.java, this)

    /**
     * Registered in onCreate with the fragment as lifecycle owner, so the dispatcher uses it only
     * while the fragment is started; when navControllerAtDestination returns null, the ?. call
     * skips navigation.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            NavigationUtils.navControllerAtDestination(R.id.contactListFragment_id, this@AboutFragment)?.navigate(R.id.contactListFragmentAction, null, null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return AboutFragmentBinding.inflate(inflater, container, false).root
    }

    /**
     * The cast throws if the host activity is not MainActivity.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (requireActivity() as MainActivity).onFragmentOpened()

        NavigationUtils.applyInsetPadding(this, binding.mainWrapper, true)

        binding.button.setOnClickListener { dispatchMarket() }

        // A tap on the text copies the user's id.
        binding.scrollView.setOnClickListener {
            // Each tap calls getUser again, which builds a new LiveData that reads the repository
            // on Dispatchers.IO and hands the user to the wrapped ActionFunction while the view
            // lifecycle is active.
            viewModel.getUser().observe(viewLifecycleOwner, ObserverFunctionWrapper(ActionFunction(2, this)))
        }

        binding.toolbar.setNavigationOnClickListener {
            NavigationUtils.navControllerAtDestination(R.id.contactListFragment_id, this)?.navigate(R.id.contactListFragmentAction, null, null)
        }
    }
}
