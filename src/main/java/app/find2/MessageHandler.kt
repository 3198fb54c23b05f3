/*
 * Handles a message delivered to the find dialog. Every message first clears the dialog's queued
 * handler work and dismisses it, and the message then decides what follows. A disconnect either
 * opens the blocking screen through the parent's navigation or stops the search. A message with an
 * empty chat id and no disconnect does nothing more. Any other message marks the chat found,
 * observes preferences so a message sound can play, and moves the parent's navigation to the
 * inbox.
 */
package app.find2

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.liveData
import androidx.navigation.fragment.NavHostFragment
import app.home.ActionHomeFragmentToBlockingFragment
import timber.log.Timber
import app.ui.ObserverFunctionWrapper
import com.renbetra.R
import com.renbetra.model.Message
import com.renbetra.model.UUID_EMPTY
import kotlin.coroutines.EmptyCoroutineContext

class MessageHandler(
    val host: FindDialogFragment,
    val parentViewLifecycleOwner: LifecycleOwner
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        val message = value as Message
        host.handler.removeCallbacks(host.offerAnyGenderRunnable)
        // Passing null drops every callback and message queued on this handler, not only
        // offerAnyGenderRunnable.
        host.handler.removeCallbacksAndMessages(null)
        host.dismiss()

        if (message.disconnect ||
            message.chatId == UUID_EMPTY
        ) {
            if (message.disconnect) {
                Timber.d("finishFind %s", message)
                if (message.v2blocking != null) {
                    // The blocking screen is shown only while the find dialog is the current
                    // destination; otherwise the search simply stops.
                    if (host.isAdded) {
                        val controller = NavHostFragment.findNavController(host)
                        val current = controller.currentDestination
                        if (current != null && current.id == R.id.findDialog) {
                            val args = ActionHomeFragmentToBlockingFragment(
                                checkNotNull(message.v2blocking)
                            )
                            // A null parent means no navigation and also no stopFinding call,
                            // because the else branch runs only when the destination is not
                            // findDialog.
                            val parent = host.parentFragment
                            parent?.let {
                                NavHostFragment.findNavController(it).navigate(args)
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
            val settings = host.viewModel.settingsRepository
            // The liveData block emits the result of getPreferences once it becomes active for the
            // parent view lifecycle, and ChatEventHandler kind 0 then plays the dialog's audio
            // when messageSound is true.
            val preferences = liveData(EmptyCoroutineContext) { emit(settings.getPreferences()) }
            val observer = ObserverFunctionWrapper(
                ChatEventHandler(0, host)
            )
            preferences.observe(parentViewLifecycleOwner, observer)

            // Navigation is skipped when there is no parent; the chat replaces the dialog.
            host.parentFragment?.let { parent ->
                NavHostFragment.findNavController(parent).navigate(R.id.menu_inbox_messages)
            }
        }
    }
}
