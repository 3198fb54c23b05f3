// Lines moved out of src/main/java/app/ui/handlers/ClickHandler.kt: the kinds other than 4 (the rules screen), 2 (ignoring the partner) and the file preview's send (the else branch), which belong to other versions' dialogs and screens or are library code R8 merged in.
import androidx.lifecycle.f0_2
import androidx.media3.ui.PlayerControlView
import com.renbetra.ui.chat.ChatFragment
import com.renbetra.ui.home.HomeFragment
import com.renbetra.ui.home.HomeRequestBlock
import contexts.EmptyContext
import coroutines.Launcher
import coroutines.LiveDataBuilder

            0 -> {
                (target as PromptDialog).V(false, false)
            }
            1 -> {
                (target as ChatExitSheet).U()
            }
            3 -> {
                // Kind 3 requires a HomeFragment target; its view model is read at click time.
                val fragment = target as HomeFragment
                val model = fragment.viewModel
                val callback = FragmentCallback(1, fragment)
                // The block gets the model and a kind-1 FragmentCallback; the returned job is not
                // kept, so nothing here cancels it.
                Launcher.launch(f0_2.b(model), null, null, HomeRequestBlock(callback, model, null), 3)
            }
            5 -> {
                val holder = target as PlayerControlView.f_2
                // A row being rebound can report -1 here, which falls through to the dismiss
                // branch.
                val bindingAdapterPosition = holder.bindingAdapterPosition
                val controlView = holder.`this$0`
                val anchor = controlView.A
                // Rows 0 and 1 open their sub-views next to the same anchor; any other row just
                // dismisses the popup.
                if (bindingAdapterPosition == 0) {
                    controlView.d(controlView.h, anchor)
                } else if (bindingAdapterPosition == 1) {
                    controlView.d(controlView.j, anchor)
                } else {
                    controlView.l.dismiss()
                }
            }
            6 -> {
                val layoutManager = target as androidx.media3.ui.k_2
                // g() runs before either animation, whichever view was clicked.
                layoutManager.g()
                // A view matching neither id still gets g(), but no animation starts.
                if (v.id == 2131362077) {
                    layoutManager.q.start()
                } else if (v.id == 2131362076) {
                    layoutManager.r.start()
                }
            }
