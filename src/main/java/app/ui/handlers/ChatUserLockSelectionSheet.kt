package app.ui.handlers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renbetra.databinding.ChatUserLockSelectionSheetBinding
import com.renbetra.ui.chat.ChatFragment
import kotlin.jvm.internal.Ref

/** Asks whether to complain about the partner or to ignore them; confirm opens that sheet. */
class ChatUserLockSelectionSheet : BottomSheetDialogFragment() {

    /** The chat the sheet was opened from. */
    interface Callback {
        /**
         * Read only through the callback set on the sheet.
         */
        val fragment: ChatFragment
    }

    enum class LockAction { COMPLAIN, IGNORING }

    /**
     * Null until the opener sets it.
     */
    var callback: Callback? = null

    /**
     * Assigned in onCreateView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ChatUserLockSelectionSheetBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ChatUserLockSelectionSheetBinding.inflate(inflater, container, false).also { binding = it }.root

    /**
     * Both options and confirm share one Ref, so confirm reads whichever option was picked last.
     * If nothing was picked, its element is still null.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The chosen option, read when confirm is pressed
        val choice = Ref.ObjectRef<LockAction?>()
        binding.firstOption.setOnClickListener(OptionClickListener(0, choice, this))
        binding.secondOption.setOnClickListener(SuggestionClickListener(0, choice, this))
        binding.confirmButton.setOnClickListener(ChatActionListener(0, this, choice))
        // Cancel only closes the sheet, whatever was picked.
        binding.cancelButton.setOnClickListener { dismiss() }
    }
}
