/*
 * Shows the exit confirmation as a full-screen dialog and reports the user's choice to
 * exitListener. The caller must set exitListener before a tap, or nothing is reported. The layout
 * is inflated in onCreateDialog rather than onCreateView. The binding lives until onDestroyView
 * clears it, together with any pending main-thread messages.
 */
package app.ui.handlers

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentDialog
import androidx.activity.addCallback
import androidx.fragment.app.DialogFragment
import com.renbetra.R
import com.renbetra.databinding.ChatExitEmptyDialogBinding
import com.renbetra.ui.chat.ChatFragment
import timber.log.Timber

class ChatExitEmptyDialog : DialogFragment() {

    private var binding: ChatExitEmptyDialogBinding? = null

    var exitListener: ChatFragment.ExitListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ForegroundBottomSheetDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        Timber.d("onCreateDialog")
        return super.onCreateDialog(savedInstanceState).apply {
            // The layout is inflated with no parent, so its size comes from the window layout set
            // below.
            binding = ChatExitEmptyDialogBinding.inflate(this@ChatExitEmptyDialog.layoutInflater, null, false)
            setContentView(binding!!.root)
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Continue exits and dismisses; cancel only dismisses without notifying the listener.
            binding!!.firstButton.setOnClickListener {
                exitListener?.invoke()
                this@ChatExitEmptyDialog.dismiss()
            }
            binding!!.secondButton.setOnClickListener {
                this@ChatExitEmptyDialog.dismiss()
            }
            // Records the don't-ask choice before the exit, so the listener already knows it when
            // it handles the exit.
            binding!!.thirdButton.setOnClickListener {
                exitListener?.dontAskExitAgain()
                exitListener?.invoke()
                this@ChatExitEmptyDialog.dismiss()
            }
            (this as ComponentDialog).onBackPressedDispatcher.addCallback(this@ChatExitEmptyDialog) {
                exitListener?.onExitCancel()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Timber.d("onDestroyView")
        // A null token removes every callback and message posted to this handler.
        mainHandler.removeCallbacksAndMessages(null)
        binding = null
    }

    private val mainHandler = Handler(Looper.getMainLooper())

}
