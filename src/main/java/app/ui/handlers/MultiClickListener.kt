/*
 * Click listener whose type picks the action on target. Only type 1 acts, treating target as
 * WelcomeFragment; any other type ignores the click.
 */
package app.ui.handlers

import android.view.View
import com.renbetra.ui.welcome.WelcomeFragment
import timber.log.Timber
import utils.getDeviceName

class MultiClickListener(
    private val type: Int,
    private val target: Any,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            1 -> with(target as WelcomeFragment) {
                val model = viewModel
                Timber.d("getDeviceName - ${getDeviceName()}")
                // The uuid is cached before requestPermission runs.
                model.loadUuid().observe(viewLifecycleOwner) { uuid ->
                    model.cache(uuid)
                    // Registered, the screen asks for its permission and moves on.
                    requestPermission()
                }
            }
        }
    }

}
