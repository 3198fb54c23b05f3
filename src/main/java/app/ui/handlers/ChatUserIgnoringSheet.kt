/*
 * A bottom sheet that inflates its own layout and wires both buttons when the view is created. Its
 * host is a public field that the opener assigns.
 */
package app.ui.handlers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renbetra.databinding.ChatUserIgnoringSheetBinding
import com.renbetra.ui.chat.IgnoringSheetHost

/** Confirms ignoring the partner: the first button reports it and the chat closes. */
class ChatUserIgnoringSheet : BottomSheetDialogFragment() {

    var sheetHost: IgnoringSheetHost? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ChatUserIgnoringSheetBinding.inflate(inflater, container, false).also {
            it.firstButton.setOnClickListener(ClickHandler(2, this))
            // The second button only closes the sheet, and nothing is reported.
            it.secondButton.setOnClickListener { dismiss() }
        }.root
}
