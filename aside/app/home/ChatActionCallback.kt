package app.home

import android.net.Uri
import android.view.WindowManager
import androidx.lifecycle.liveData
import com.renbetra.R
import com.renbetra.model.Message
import com.renbetra.model.Preferences
import com.renbetra.ui.chat.ChatFragment
import com.renbetra.ui.chat.filemanager.DataFile
import com.renbetra.ui.home.HomeFragment
import com.google.android.material.slider.RangeSlider
import app.chat.ChatEventCallback
import app.chat.StickerDataFileFetch
import app.chat.SetDataFileMessageCoroutine
import app.ui.navController
import timber.log.Timber
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Dispatches on kind; first and second hold the objects each kind needs and are cast where used.
 */
class ChatActionCallback(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : Function1<Any?, Unit> {
    override operator fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                p1 as Boolean?
                val rangeAge = (first as RangeSlider).values[0].toInt()
                Timber.d("rangeAge $rangeAge")
                second as HomeFragment
                // The first thumb is truncated toward zero: 45.7 shows "45+", 30.9 shows "30".
                if (rangeAge >= 45) {
                    second.binding.labelTwo.text = "${rangeAge}+"
                } else {
                    second.binding.labelTwo.text = "$rangeAge"
                }
            }

            1 -> {
                p1 as Boolean?
                first as ChatFragment
                // If the activity or its window is null, the flag stays set.
                first.activity?.apply {
                    window?.apply { clearFlags(WindowManager.LayoutParams.FLAG_SECURE) }
                }
                first.binding.titleText.setText(2132017227)
                (second as androidx.appcompat.app.d_2).dismiss()
                // Navigation is skipped when no controller is found for profileFragment.
                navController(R.id.profileFragment, first)?.navigate(
                    R.id.actionProfileFragmentToProfileFragmentSubscription,
                    null,
                    null
                )
            }

            2 -> {
                p1 as Preferences?
                first as ChatFragment
                // the chat view model is created before the file is loaded
                first.viewModel
                // The loaded file goes to kind 3, with these preferences passed on as its second
                // value.
                val uri = second as Uri
                liveData(EmptyCoroutineContext) { StickerDataFileFetch(uri, this) }
                    .observe(
                        first.viewLifecycleOwner,
                        ChatFragment.ObserverAdapter(
                            ChatActionCallback(
                                3,
                                first, p1
                            )
                        )
                    )
            }

            else -> {
                (p1 as DataFile?)?.apply {
                    // A null DataFile sends nothing; otherwise it goes out as a photo replying to
                    // the stored messageReplyId.
                    first as ChatFragment
                    val viewModel = first.viewModel
                    val messageReplyId = (second as Preferences).messageReplyId
                    liveData(EmptyCoroutineContext) {
                        SetDataFileMessageCoroutine(
                            viewModel,
                            this@apply,
                            Message.Type.photo,
                            messageReplyId,
                            this
                        )
                    }
                        .observe(
                            first.viewLifecycleOwner,
                            ChatFragment.ObserverAdapter(
                                ChatEventCallback(
                                    first,
                                    1
                                )
                            )
                        )
                }
            }
        }
    }
}
