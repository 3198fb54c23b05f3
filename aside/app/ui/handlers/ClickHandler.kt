package app.ui.handlers

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import androidx.lifecycle.f0_2
import androidx.media3.ui.PlayerControlView
import chatflow.ChatRequestBlock
import chatflow.ChatResultObserver
import com.renbetra.databinding.RuleFragmentBinding
import com.renbetra.ui.chat.ChatFragment
import com.renbetra.ui.chat.filemanager.DataFile
import com.renbetra.ui.chat.filemanager.FileManagerFragment
import com.renbetra.ui.home.HomeFragment
import com.renbetra.ui.home.HomeRequestBlock
import com.renbetra.ui.rule.RuleFragment
import com.google.android.material.switchmaterial.SwitchMaterial
import contexts.EmptyContext
import coroutines.Launcher
import coroutines.LiveDataBuilder
import dialogs.AlertDialogBuilder
import files.FileOptionsDialog
import java.io.Serializable
import nav.NavigationHelper
import ruledialog.AgreementCheckListener
import app.hilt.ui.RuleCancelListener

/**
 * Click listener that picks its behavior by kind; target must match the type that kind casts to.
 */
class ClickHandler(
    val kind: Int,
    val target: Any?,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val c = target
        when (kind) {
            0 -> {
                (c as PromptDialog).V(false, false)
            }
            1 -> {
                (c as ChatExitSheet).U()
            }
            2 -> {
                val sheet = c as ChatActionSheet
                // The sheet is closed first; the request runs only if an action callback is set.
                sheet.U()
                val callback = sheet.actionCallback
                if (callback != null) {
                    val fragment = callback.fragment
                    val progressDialog = ChatFragment.createProgressDialog(fragment)
                    val model = fragment.viewModel
                    val block = ChatRequestBlock(model, null)
                    val liveData = LiveDataBuilder.liveData(EmptyContext.INSTANCE, block)
                    val owner = fragment.m()
                    val observer = ChatResultObserver(fragment, progressDialog, 1)
                    // Results are observed on the fragment's owner and go to ChatResultObserver
                    // along with the progress dialog.
                    liveData.d(owner, ChatFragment.ObserverAdapter(observer))
                }
            }
            3 -> {
                val fragment = c as HomeFragment
                val model = fragment.viewModel
                val callback = FragmentCallback(1, fragment)
                Launcher.launch(f0_2.b(model), null, null, HomeRequestBlock(callback, model, null), 3)
            }
            4 -> {
                val fragment = c as RuleFragment
                val binding: RuleFragmentBinding = fragment.binding!!
                // Agree is disabled while the dialog is open. The dialog's confirm button starts
                // disabled and is wired to the switch.
                binding.agreeButton.isEnabled = false
                val builder = AlertDialogBuilder(fragment.M())
                val params = builder.params
                params.q = null
                params.p = 2131558599
                val dialog = builder.create()
                dialog.show()
                val button = dialog.findViewById<Button>(2131362480)
                if (button != null) {
                    button.isEnabled = false
                }
                // The confirm button is only enabled once the switch is checked
                val agreeSwitch: CompoundButton? = dialog.findViewById<SwitchMaterial>(2131361968)
                if (agreeSwitch != null) {
                    agreeSwitch.setOnCheckedChangeListener(AgreementCheckListener(button))
                }
                val closeButton: View? = dialog.findViewById<Button>(2131361962)
                if (closeButton != null) {
                    closeButton.setOnClickListener(DialogClickListener(1, dialog))
                }
                if (button != null) {
                    button.setOnClickListener(FragmentDialogClickListener(1, fragment, dialog))
                }
                // Cancelling the dialog goes to a listener on the fragment, separate from the
                // close and confirm buttons.
                dialog.setOnCancelListener(RuleCancelListener(fragment))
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
        }
    }
}
