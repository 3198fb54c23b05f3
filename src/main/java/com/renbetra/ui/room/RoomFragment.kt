package com.renbetra.ui.room

import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import com.renbetra.R
import com.renbetra.databinding.RoomFragmentBinding
import com.renbetra.ui.MainActivity
import timber.log.Timber
import app.room.BaseHiltFragment
import app.room.FragmentMessageHandler
import app.ui.handlers.FragmentClickDispatcher
import app.ui.NavigationUtils

class RoomFragment : BaseHiltFragment() {

    private var binding: RoomFragmentBinding? = null
    val viewModel: RoomViewModel by viewModels()
    var mediaPlayer: MediaPlayer? = null

    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            goBack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is the lifecycle owner, so the callback is removed along with it. Until
        // then, system back goes through goBack like the toolbar arrow.
        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)
    }

    fun getBinding(): RoomFragmentBinding {

        // Fails loudly if the binding is read before onCreateView has assigned it.
        return binding ?: throw UninitializedPropertyAccessException("lateinit property binding has not been initialized")

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = RoomFragmentBinding.inflate(inflater, container, false)

        (activity as MainActivity?)?.onRoomScreenCreated()

        return getBinding().root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Any connection status emission unlocks the input and hides the progress started by save.
        viewModel.stompWrapper.events.asLiveData().observe(viewLifecycleOwner) { showPinEntry() }

        // If creation fails, the error is logged and mediaPlayer stays null, so the ringtone is
        // skipped. A player of an earlier view is released first.
        mediaPlayer?.release()
        try { mediaPlayer = MediaPlayer.create(activity, R.raw.ringtone) } catch (e: Exception) { Timber.e(e) }

        viewModel.repository.messages.observe(viewLifecycleOwner) {

            // savedInstanceState is null only on a fresh start. After recreation, LiveData replays
            // its last value, and this check keeps that replay from ringing again.
            // The handler rings and opens the chat on a match, and unlocks the code on a disconnect.
            if (savedInstanceState == null) FragmentMessageHandler(this, null, 0)(it)

        }

        getBinding().toolbar.setNavigationOnClickListener { goBack() }

        // Enters the waiting state: input locked, progress shown, and cancel offered, and starts the
        // search in the room of the code. showPinEntry is what leaves it.
        getBinding().saveButton.setOnClickListener(FragmentClickDispatcher(2, this))

        // Cancel stops the search as back does, and the code can be entered again.
        getBinding().cancelButton.setOnClickListener { viewModel.repository.stopFind(); showPinEntry() }

        getBinding().inputField.addTextChangedListener(

            object : TextWatcher {

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable) {

                    // The save button's enabled state changes only when the requirements check
                    // passes; otherwise it keeps its previous state.
                    if (NavigationUtils.checkRequirementsOrShowError(this@RoomFragment, getBinding().roomWrapper)) {

                        getBinding().saveButton.isEnabled = isValidCode(s.toString())

                    }

                }
            })

    }

    private fun goBack() {

        val repository = viewModel.repository

        Timber.d("sendBack")

        repository.stopFind()

        // Finding is stopped first. The listening job is cancelled 400 ms later on the main
        // thread, after navigation has started.
        Handler(Looper.getMainLooper()).postDelayed({ repository.job?.cancel() }, 400L)

        findNavController().navigate(
            R.id.action_room_to_find,
            null,
            null
        )

    }

    /** The search ended without a chat: the code can be entered again. */
    fun handleDisconnect() = showPinEntry()

    private fun showPinEntry() {

        getBinding().cancelButton.visibility = View.GONE
        getBinding().saveButton.visibility = View.VISIBLE

        val pinCode = getBinding().inputField.text.toString()

        getBinding().saveButton.isEnabled = isValidCode(pinCode)

        getBinding().inputField.isEnabled = true
        getBinding().progressIndicator.visibility = View.GONE

    }

    override fun onDestroy() {
        super.onDestroy()

        Timber.d("onDestroy")

    }

    companion object {

        fun isValidCode(code: String?): Boolean {

            // Anchored, so the whole string must be 4 to 6 digits. "1234" and "123456" pass;
            // "123", "1234567", " 1234" and "12a4" fail. A null code returns false.
            val pattern = "^[0-9]{4,6}$".toPattern()
            val matcher = pattern.matcher(code ?: return false)

            return matcher.find() && code.trim().length >= 4

        }

    }
}
