// Lines moved out of src/main/java/app/room/SubscribeFindCoroutine.kt: the notice of a disconnect
// through DisconnectNotifier, which the tree holds nowhere and whose notice no line tells.
import app.util.DisconnectNotifier

                        /**
                         * Passes roomRepository's application as the context for the notice.
                         */
                        DisconnectNotifier.notify(roomRepository.application)
