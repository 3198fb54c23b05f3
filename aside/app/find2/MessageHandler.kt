package app.find2

import androidx.fragment.app.F_2
import app.coroutines.CoroutineHelper
import app.home.ActionHomeFragmentToBlockingFragment
import timber.log.Timber
import app.navigation.SettingsNavigator
import app.ui.NavigationUtils
import com.renbetra.R
import com.renbetra.model.Message
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Handles the result of a search for a chat partner on behalf of the find dialog.
 */
class MessageHandler(
    val host: FindDialogFragment,
    val bottomSheetManager: F_2
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        val message = value as Message
        host.handler.removeCallbacks(host.hideRunnable)
        // All pending callbacks and messages are cleared so no stale timer acts after the search
        // result.
        host.handler.removeCallbacksAndMessages(null)
        host.V(false, false)

        // The all-zero chat id is treated like a disconnect; only a real disconnect flag actually
        // stops the search.
        if (message.disconnect ||
            message.chatId == "00000000-0000-0000-0000-000000000000"
        ) {
            if (message.disconnect) {
                Timber.d("finishFind %s", message)
                if (message.v2blocking != null) {
                    val controller = SettingsNavigator.findNavController(host)
                    // The blocking screen is shown only when the current destination is the
                    // settings screen; otherwise the search simply stops.
                    if (host.p()) {
                        val current = controller.f()
                        if (current != null && current.i == R.id.settingsFragment) {
                            val args = ActionHomeFragmentToBlockingFragment(
                                checkNotNull(message.v2blocking)
                            )
                            val hostActivity = host.y
                            hostActivity?.let {
                                SettingsNavigator.findNavController(it)?.l(args)
                            }
                        } else {
                            host.stopFinding()
                        }
                    } else {
                        host.stopFinding()
                    }
                } else {
                    host.stopFinding()
                }
            }
        } else {
            host.onChatFound()
            // A sound preference observer is attached only after a chat was found, so the message
            // sound depends on current settings.
            val preferences = CoroutineHelper.liveData(
                EmptyCoroutineContext,
                PreferencesSource(2, null)
            )
            val observer = FindDialogFragment.ObserverAdapter(
                ChatEventHandler(0, host)
            )
            preferences.d(bottomSheetManager, observer)

            // Navigation is skipped when there is no parent, and a missing controller is ignored.
            host.y?.let { parent ->
                NavigationUtils.findController(R.id.settingsFragment, parent)
                    ?.j(R.id.action_homeFragment_to_findDialog, null, null)
            }
        }
    }
}
