/*
 * Turns a type code and a fragment into a one-argument function. Type 0 tells the exit dialog's
 * listener that the exit was cancelled. Any other type treats the argument as a find result on the
 * home screen, where the result's ordinal picks a snackbar, a navigation step, a permission
 * request or the interstitial ad path. Every branch returns Unit.
 */
package app.ui.handlers

import com.renbetra.R

import app.ads.InterstitialEventListener
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import callbacks.FragmentCallback
import com.renbetra.ui.home.HomeFragment
import com.renbetra.ui.home.HomeViewModel
import com.google.android.material.snackbar.Snackbar

class ActionInvoker(
    private val type: Int,
    private val fragment: Fragment,
) : (Any?) -> Any? {

    override fun invoke(data: Any?): Any = when (type) {
        0 -> {
            (fragment as ChatExitEmptyDialog).exitListener?.onExitCancel()
            Unit
        }
        else -> {
            val result = data as HomeViewModel.FindResult
            with(fragment as HomeFragment) {
                // Ordinals 1, 3, 4, 5 and any above 7 all fall to the ad path in the else branch.
                when (result.ordinal) {
                    0 -> Snackbar.make(binding.root, R.string.notification_permission_required, Snackbar.LENGTH_SHORT).show()
                    2 -> Snackbar.make(binding.root, 2132017588, Snackbar.LENGTH_SHORT).show()
                    6 -> findNavController().navigate(2131361860, null, null)
                    7 -> requestNotificationPermission()
                    else -> {
                        val onAdFinished = FragmentCallback(0, this)
                        // The close callback wraps the finish callback, and the finish callback
                        // wraps the fragment itself, so closing the ad leads back into the home
                        // screen.
                        val onAdClosed = FragmentCallback(1, onAdFinished)
                        val adManager = viewModel.interstitialAdManager
                        // Without a loaded interstitial the flow continues right away
                        val interstitialAd = adManager.interstitialAd
                        // With no interstitial loaded, the close callback runs at once; otherwise
                        // the listener is attached first, so the close callback runs when the ad
                        // ends.
                        if (interstitialAd == null) {
                            onAdClosed.invoke()
                        } else {
                            interstitialAd.setAdEventListener(InterstitialEventListener(adManager, onAdClosed))
                        }
                        // The safe call makes this a no-op when no ad is loaded.
                        adManager.interstitialAd?.show(requireActivity())
                    }
                }
            }
            Unit
        }
    }

}
