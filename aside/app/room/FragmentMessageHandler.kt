// Lines moved out of src/main/java/app/room/FragmentMessageHandler.kt: the ad a room disconnect
// showed, through an ads host the tree holds nowhere, and the other kind, which sends the chat's
// recorded audio and comes back with the chat's recorder; with the imports they use.
import app.chat.ChatActionCallback
import app.chat.SetFileMessageCoroutine
import com.renbetra.model.Preferences
import com.renbetra.ui.chat.ChatFragment
import java.io.File

                    // A disconnect message gets the disconnect handling first, and only then is
                    // the ad shown.
                    rf.getAdsHost().ads.show()

            else -> { // ChatFragment
                val pref = value as Preferences
                val cf = fragment as ChatFragment
                // Sends the recorded file passed in as argument as an audio message, replying to
                // the stored reply id.
                val liveData = b8.G_2.r(H7.h.b, SetFileMessageCoroutine(cf.viewModel, Message.Type.audio, argument as File, pref.messageReplyId, null))
                // Observing with the view lifecycle owner stops updates once the fragment's view
                // is destroyed.
                liveData.observe(cf.viewLifecycleOwner, ChatFragment.ObserverAdapter(ChatActionCallback(cf, 3)))
            }
