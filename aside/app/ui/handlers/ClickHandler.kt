// Lines moved out of src/main/java/app/ui/handlers/ClickHandler.kt: the kinds other than 4 (the rules screen) and 2 (ignoring the partner), which belong to screens not yet built or are library code R8 merged in; they come back with their screens.
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.f0_2
import androidx.media3.ui.PlayerControlView
import com.renbetra.ui.chat.ChatFragment
import com.renbetra.ui.chat.filemanager.DataFile
import com.renbetra.ui.chat.filemanager.FileManagerFragment
import com.renbetra.ui.home.HomeFragment
import com.renbetra.ui.home.HomeRequestBlock
import contexts.EmptyContext
import coroutines.Launcher
import coroutines.LiveDataBuilder
import files.FileOptionsDialog
import java.io.Serializable
import nav.NavigationHelper

            0 -> {
                (c as PromptDialog).V(false, false)
            }
            1 -> {
                (c as ChatExitSheet).U()
            }
            3 -> {
                val fragment = c as HomeFragment
                val model = fragment.viewModel
                val callback = FragmentCallback(1, fragment)
                Launcher.launch(f0_2.b(model), null, null, HomeRequestBlock(callback, model, null), 3)
            }
            5 -> {
                val holder = c as PlayerControlView.f_2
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
                val layoutManager = c as androidx.media3.ui.k_2
                // g() runs before either animation, whichever view was clicked.
                layoutManager.g()
                if (v.id == 2131362077) {
                    layoutManager.q.start()
                } else if (v.id == 2131362076) {
                    layoutManager.r.start()
                }
            }
            else -> {
                val baseBottomSheetDialogFragment = (c as FileOptionsDialog).baseBottomSheetDialogFragment
                if (baseBottomSheetDialogFragment != null) {
                    val dataFile = baseBottomSheetDialogFragment.first as DataFile
                    val navController = NavigationHelper.findNavController(baseBottomSheetDialogFragment.second as FileManagerFragment)
                    val bundle = Bundle()
                    // The DataFile goes into the bundle as Parcelable if it can, else as
                    // Serializable; if it is neither, the bundle gets no "dataFile" entry.
                    if (Parcelable::class.java.isAssignableFrom(DataFile::class.java)) {
                        bundle.putParcelable("dataFile", dataFile as Parcelable)
                    } else if (Serializable::class.java.isAssignableFrom(DataFile::class.java)) {
                        bundle.putSerializable("dataFile", dataFile as Serializable)
                    }
                    navController.j(2131361855, bundle, null)
                }
            }
