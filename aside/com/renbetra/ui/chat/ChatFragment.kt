// Lines moved out of src/main/java/com/renbetra/ui/chat/ChatFragment.kt: the attach sheet, long press and preview lines that need screens the app does not have (MoreSheet, VideoPreviewSheet, the GetContent picker, whose other file types the upload cannot send), the upload status observers, which only reset the attach button's look, the scroll button's delayEvent and the idleEvent, which exist nowhere, the partner name's userStatus (shown from getUsers instead), the inline typing listener (ChatInputWatcher is built), the dismiss-only exit observer (ChatDialogCallback is built) and the mic button's disabling (it records).
import android.net.Uri
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.asLiveData
import app.ui.handlers.FilePreviewSheet
import sheets.MoreSheet
import app.ui.handlers.VideoPreviewSheet

    private var moreSheet: MoreSheet? = null
    /**
     * One instance of each sheet serves every request, which is why onPreview checks isAdded
     * before showing it.
     */
    private val filePreviewSheet = FilePreviewSheet()
    private val previewSheet = VideoPreviewSheet()

        /**
         * Upload status events and file-sent events both restore the attach button's default look.
         */
        viewModel.uploadRepository.uploadStatus.observe(viewLifecycleOwner) {
            binding.attachButton.setBackgroundResource(R.drawable.rounded_ripple)
            binding.attachButton.setImageResource(R.drawable.attach_button_bg)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The flag is read from resources, so it follows the current configuration.
            showFloatingButton(resources.getBoolean(R.bool.isTabletLandscape))
        }

        /**
         * A null status shows an empty title rather than keeping the old one.
         */
        viewModel.userRepository.userStatus.asLiveData().observe(viewLifecycleOwner) { status ->
            binding.toolbar.title = status?.userNick ?: ""
        }

        val getContent =
            registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
                if (uri == null) {
                    // Closing the picker without choosing gives a null uri, and nothing is sent.
                    return@registerForActivityResult
                }

                viewModel.sendFile(uri)
            }

        binding.attachButton.setOnLongClickListener {
            // A long press skips the sheet and opens the system picker for any MIME type.
            getContent.launch("*/*")
            return@setOnLongClickListener true
        }

        /**
         * The text listener below captures this and keeps it across its calls.
         */
        var oldLength = -1

        binding.sendButton.setOnClickListener {
            viewModel.sendMessage(binding.messageInput.text.toString())
            // The input is cleared right after sending, and the text has already been read at that
            // point.
            binding.messageInput.text?.clear()
        }

        binding.messageInput.addTextChangedListener(
            onTextChanged = { text, _, _, _ ->
                when {
                    // A typing action is sent only when the text is non-empty, does not start with
                    // a space, and its length differs from the last call. oldLength starts at -1,
                    // so the first non-empty change always counts.
                    !text.isNullOrEmpty() && text[0] != ' ' && oldLength != text.length ->
                        viewModel.sendAction(Action.Type.text)
                }

                oldLength = text?.length ?: 0
            },
        )

        /**
         * This matches the reset in the upload status observer above.
         */
        viewModel.socketEvents.observeFileSent().observe(viewLifecycleOwner) {
            binding.attachButton.setBackgroundResource(R.drawable.rounded_ripple)
            binding.attachButton.setImageResource(R.drawable.attach_button_bg)
        }
        viewModel.idleEvent.addListener {}

        viewModel.stopRecording()

        exitSheet = ChatExitSheet().apply { exitCallback = object : ChatExitSheet.Callback { } }

        userComplaintSheet = ChatUserComplaintSheet().apply {
            callback = object : ChatUserComplaintSheet.Callback { }
        }

        binding.floatingButton.isEnabled = false

        viewModel.setExit().observe(viewLifecycleOwner) {
            alertDialog.dismiss()
        }

    fun onPreview(message: Message, imageView: ImageView) {
        // The shared preview sheet is shown only when it is not already added and the activity is
        // not finishing. This prevents adding the same fragment twice.
        if (!requireActivity().isFinishing && !previewSheet.isAdded) {
            previewSheet.content = message.content.toString()
            // The tag carries the message id, for example "Preview_42" for id 42.
            previewSheet.show(parentFragmentManager, "Preview_${message.id}")
            // The chat is marked as not visible while a preview covers it.
            AppState.isChatVisible = false
            return
        }

        // Only logged; the preview request is dropped.
        Timber.w("onPreview -> isFinishing or isAdded")
    }

    fun showFloatingButton(isLandscape: Boolean) {
        // Visibility is recomputed only when delayEvent emits, not on each scroll.
        viewModel.delayEvent().observe(viewLifecycleOwner) {
            // In tablet landscape the scroll button is always visible. Otherwise it is visible
            // only while the list can still scroll.
            binding.scrollDownButton.visibility =
                if (isLandscape || recyclerView.canScrollVertically(1)) View.VISIBLE else View.GONE
        }
    }

