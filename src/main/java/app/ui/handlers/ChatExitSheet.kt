/*
 * Bottom sheet offering two exit choices, each forwarded to exitCallback without dismissing the
 * sheet. The view is inflated in onCreateView, and its buttons are then read through
 * BindingDelegate in onViewCreated.
 */
package app.ui.handlers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renbetra.databinding.ChatExitSheetBinding
import com.renbetra.ui.chat.ChatFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui.BindingDelegate

class ChatExitSheet : BottomSheetDialogFragment() {

    private val binding by BindingDelegate(ChatExitSheetBinding::class.java, this)

    var exitCallback: ChatFragment.ExitCallback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ChatExitSheetBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        firstButton.setOnClickListener {
            // With no callback set, a tap does nothing.
            exitCallback?.invoke()
        }
        secondButton.setOnClickListener {
            // Only records the don't-ask choice; it does not trigger the exit.
            exitCallback?.dontAskExitAgain()
        }
    }
}
