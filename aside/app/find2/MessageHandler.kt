// Lines moved out of src/main/java/app/find2/MessageHandler.kt: the opening of the blocking screen on a v2blocking result, which comes back with that screen (the dialog stops the search meanwhile).
import app.home.ActionHomeFragmentToBlockingFragment
import app.navigation.SettingsNavigator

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
