/*
 * Routes clicks by kind for three screens. Kind 2 closes the ignore sheet and, if the sheet has a
 * host, shows a progress dialog and runs the ignore request as LiveData observed on the host
 * fragment's view lifecycle. Kind 4 disables the rules screen's accept button and opens a confirm
 * dialog, then wires that dialog's switch, buttons and cancel listener. Any other kind navigates
 * to the chat screen, passing it the file chosen in the file preview sheet.
 */
package app.ui.handlers

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import com.renbetra.R
import com.renbetra.databinding.RuleFragmentBinding
import com.renbetra.ui.rule.RuleFragment
import com.google.android.material.switchmaterial.SwitchMaterial
import androidx.appcompat.app.AlertDialog
import app.hilt.ui.ButtonEnabler
import app.hilt.ui.RuleCancelListener
import androidx.lifecycle.liveData
import app.chat.postIgnoringCoroutine
import app.home.FragmentCallback
import app.ui.ObserverFunctionWrapper
import kotlin.coroutines.EmptyCoroutineContext
import androidx.navigation.fragment.NavHostFragment
import com.renbetra.ui.chat.filemanager.DataFile
import filemanager.FilePreviewSheet
import java.io.Serializable

class ClickHandler(
    val kind: Int,
    val target: Any?,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            2 -> {
                val sheet = target as ChatUserIgnoringSheet
                // The sheet is closed first; the request runs only if the sheet has a host.
                sheet.dismiss()
                val sheetHost = sheet.sheetHost
                if (sheetHost != null) {
                    val fragment = sheetHost.fragment
                    val progressDialog = fragment.showProgressDialog()
                    val model = fragment.viewModel
                    // A liveData block starts only once it has an active observer, so the request
                    // runs after the observe call below and only while the owner is started.
                    val liveData = liveData<Boolean>(EmptyCoroutineContext) { postIgnoringCoroutine(model) }
                    val owner = fragment.viewLifecycleOwner
                    // Results are observed on the fragment's owner and, as the complaint's are, end
                    // the chat behind the progress dialog.
                    val observer = FragmentCallback<Any?>(fragment, progressDialog, 2)
                    liveData.observe(owner, ObserverFunctionWrapper(observer))
                }
            }
            4 -> {
                val fragment = target as RuleFragment
                val binding: RuleFragmentBinding = fragment.binding!!
                // Accept is disabled before the dialog opens, so a second tap cannot open another
                // confirm dialog.
                binding.btnAccept.isEnabled = false
                val builder = AlertDialog.Builder(fragment.requireActivity())
                builder.setView(R.layout.rule_confirm)
                val dialog = builder.create()
                // An AlertDialog only inflates its view while it is being shown, so the
                // findViewById lookups below must come after show.
                dialog.show()
                val button = dialog.findViewById<Button>(R.id.permission_settings_button)
                if (button != null) {
                    // The confirm button starts disabled; ButtonEnabler is handed this button even
                    // when the lookup returned null.
                    button.isEnabled = false
                }
                // The confirm button is only enabled once the switch is checked
                val agreeSwitch: CompoundButton? = dialog.findViewById<SwitchMaterial>(R.id.confirm_switch)
                if (agreeSwitch != null) {
                    agreeSwitch.setOnCheckedChangeListener(ButtonEnabler(button))
                }
                val closeButton: View? = dialog.findViewById<Button>(R.id.btn_close)
                if (closeButton != null) {
                    // Close only dismisses the dialog, and a dismiss does not run the cancel
                    // listener set below.
                    closeButton.setOnClickListener { dialog.dismiss() }
                }
                if (button != null) {
                    button.setOnClickListener(SuggestionClickListener(1, fragment, dialog))
                }
                // Only a cancel, such as back or a tap outside, reaches this listener, which gets
                // the fragment.
                dialog.setOnCancelListener(RuleCancelListener(fragment))
            }
            else -> {
                // fileForChat pairs the chosen file with the fragment whose nav controller is
                // used; a null pair means nothing is sent.
                val selection = (target as FilePreviewSheet).fileForChat
                if (selection != null) {
                    val dataFile = selection.first
                    val navController = NavHostFragment.findNavController(selection.second)
                    val bundle = Bundle()
                    // The file goes under "dataFile" as Parcelable when DataFile implements
                    // Parcelable, otherwise as Serializable; if it is neither, the bundle stays
                    // empty and the navigation still happens.
                    if (Parcelable::class.java.isAssignableFrom(DataFile::class.java)) {
                        bundle.putParcelable("dataFile", dataFile as Parcelable)
                    } else if (Serializable::class.java.isAssignableFrom(DataFile::class.java)) {
                        bundle.putSerializable("dataFile", dataFile as Serializable)
                    }
                    // The chat screen is reached through this action and reads the file from the
                    // bundle under the "dataFile" key.
                    navController.navigate(R.id.ActionFileManagerFragmentToChatFragment, bundle, null)
                }
            }
        }
    }
}
