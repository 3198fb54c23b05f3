// Lines moved out of src/main/java/app/ui/handlers/ClickDispatcher.kt: kinds 0 to 2 and 4 to 6 (dialogs and sheets nothing opens, media3 player controls) and another version's kind 3, the find dialog's search-anyone offer, which the running dialog does through FindRandomCoroutine.
import androidx.media3.ui.PlayerControlView
import callbacks.ClickAction
import com.renbetra.ui.chat.ChatFragment
import coroutines.Launcher
import coroutines.Scopes
import coroutines.ThreadPools
import find.FindClickListener
import find.FindDialog
import find.FindSearchTask
import util.ViewUtils
import widgets.ClickForwarder

            0 -> {
                val dialog = target as PromptDialog
                val confirmListener = dialog.confirmListener
                if (confirmListener != null) {
                    confirmListener.onConfirm()
                }
                dialog.V(false, false)
            }
            1 -> {
                val exitCallback = (target as ChatExitSheet).exitCallback
                if (exitCallback != null) {
                    val fragment = exitCallback.outer
                    ChatFragment.finishAfterExit(fragment, ChatFragment.createProgressDialog(fragment))
                }
            }
            2 -> {
                (target as NoticeSheet).U()
            }
            3 -> {
                val dialog = target as FindDialog
                val binding = dialog.binding
                if (binding != null) {
                    val statusText = binding.statusText
                    if (statusText != null) {
                        ViewUtils.bindAction(statusText, FindClickListener(dialog), 1)
                    }
                }
                val binding1 = dialog.binding
                if (binding1 != null) {
                    val findButton = binding1.findButton
                    if (findButton != null) {
                        ViewUtils.bindAction(findButton, null, 3)
                    }
                }
                // The new search job replaces the previous one on the controller
                val finder = dialog.viewModel.finder
                finder.searchJob = Launcher.launch(Scopes.create(ThreadPools.background), null, null, FindSearchTask(finder, null), 3)
            }
            4 -> {
                val controlView = (target as PlayerControlView.i_2).`this$0$`
                val player = controlView.k0
                if (player != null && player.isCommandAvailable(29)) {
                    val parameters = controlView.k0.getTrackSelectionParameters()
                    controlView.k0.setTrackSelectionParameters(
                        parameters.buildUpon()
                            .clearOverridesOfType(3)
                            .clearPreferredTextLanguages()
                            .clearTextRoleFlags()
                            .disableTextTrackType()
                            .build()
                    )
                    controlView.l.dismiss()
                }
            }
            5 -> {
                val forwardedView = (target as ClickForwarder).view
                if (forwardedView.isEnabled) {
                    forwardedView.performClick()
                }
            }
            6 -> (target as ClickAction).callback.invoke()
            else -> {
                // Media read permissions for the file manager
                val permissions = arrayOf(
                    "android.permission.READ_MEDIA_IMAGES",
                    "android.permission.READ_MEDIA_VISUAL_USER_SELECTED",
                )
                (target as androidx.fragment.app.d_2).a(permissions)
            }
