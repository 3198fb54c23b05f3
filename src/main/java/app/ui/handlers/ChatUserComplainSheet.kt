/*
 * A bottom sheet with two buttons: the first hands its click to FragmentClickDispatcher with kind
 * 0 and this sheet, and the second just dismisses.
 */
package app.ui.handlers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renbetra.databinding.ChatUserComplainSheetBinding
import com.renbetra.ui.chat.ComplainSheetHost

/** Confirms the complaint about the partner: the first button sends it and the chat closes. */
class ChatUserComplainSheet : BottomSheetDialogFragment() {

    /**
     * Set by whoever shows the sheet. It stays null until they do.
     */
    var sheetHost: ComplainSheetHost? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ChatUserComplainSheetBinding.inflate(inflater, container, false).also {
            it.firstButton.setOnClickListener(FragmentClickDispatcher(0, this))
            // Closing through this button sends nothing.
            it.secondButton.setOnClickListener { dismiss() }
        }.root
}
