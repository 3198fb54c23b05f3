/*
 * Runs the screen of one chat: a message list fed from the database, a text input with send,
 * attach, reply and voice recording, a toolbar that shows the partner's name and status, and the
 * sheets that lead out of the chat. onCreateView picks the vibration helper first, and
 * onViewCreated then builds the list, listeners and socket observers and hands that helper to the
 * recorder. The toolbar, menu, back press, the partner leaving and a disconnect all lead to
 * finishAfterExit, either directly or through a sheet. finishAfterExit shows a blocking progress
 * dialog and then waits on the view model's exit. The draft text is saved in onPause and put back
 * when preferences load, and onDestroy announces the stop action and releases the players.
 */
package com.renbetra.ui.chat

import app.chat.adapter.MessageAdapter
import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.ClipData
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.os.VibratorManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.cardview.widget.CardView
import androidx.core.view.MenuProvider
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.ChatDialogCallback
import app.chat.ChatFragmentDataCallback
import app.chat.ChatFragmentEventCallback
import app.chat.ChatInputWatcher
import app.chat.ChatLifecycleObserver
import app.chat.ContentReceiveListener
import app.chat.HiltFragmentBase
import app.chat.MessageCompletionListener
import app.chat.MessageMenuListener
import app.chat.MessagePreparedListener
import app.room.FragmentMessageHandler
import app.chat.adapter.ActionViewHolder
import app.home.ChatActionCallback
import app.init.MainCallback
import app.chat.removeOldMessages
import app.ui.BindingDelegate
import app.ui.NavigationUtils
import app.ui.ObserverFunctionWrapper
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.renbetra.R
import com.renbetra.databinding.ChatFragmentBinding
import com.renbetra.model.Action
import com.renbetra.model.Message
import com.renbetra.model.Preferences
import com.renbetra.service.ForegroundService
import com.renbetra.ui.MainActivity
import com.renbetra.ui.chat.filemanager.DataFile
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import timber.log.Timber
import app.audio.AudioPlayer
import app.util.VibrationHelper
import app.ui.handlers.ChatExitEmptyDialog
import app.ui.handlers.ChatExitSheet
import app.ui.handlers.ChatUserComplainSheet
import app.ui.handlers.ChatUserIgnoringSheet
import app.ui.handlers.ChatUserLockSelectionSheet

@AndroidEntryPoint
class ChatFragment : HiltFragmentBase() {

    val viewModel by viewModels<ChatViewModel>()

    /**
     * Assigned in onViewCreated, so nothing may read it before the view exists.
     */
    private lateinit var recyclerView: RecyclerView
    /**
     * Set together with recyclerView; the list observer dereferences it with !!, which holds
     * because the observer is registered after this is set.
     */
    var messageAdapter: MessageAdapter? = null
    /**
     * Main-thread handler that runs the idle timeout; onDestroyView clears everything posted to
     * it.
     */
    val handler = Handler(Looper.getMainLooper())

    @Inject
    lateinit var chatLifecycle: ChatLifecycleObserver

    /**
     * Each sheet field holds the last instance shown, so dismissSheets can close it; a null field
     * means that sheet was never built.
     */
    private var exitSheet: ChatExitSheet? = null
    private var exitEmptySheet: ChatExitEmptyDialog? = null
    var lockSelectionSheet: ChatUserLockSelectionSheet? = null
    var complainSheet: ChatUserComplainSheet? = null
    var ignoringSheet: ChatUserIgnoringSheet? = null

    /**
     * Null when the device has no vibrator, so every vibration call on it is skipped; it is set in
     * onCreateView, before onViewCreated passes it to the recorder.
     */
    var vibrator: VibrationHelper? = null

    /** The mic button's recorder. */
    var recorder: ChatRecordingController? = null

    /**
     * Only one message menu exists at a time; showMessageMenu dismisses the previous one before
     * replacing it.
     */
    private var popupMenu: PopupMenu? = null

    @Inject
    lateinit var audioPlayerIn: AudioPlayer

    @Inject
    lateinit var audioPlayerOut: AudioPlayer

    val binding by BindingDelegate(ChatFragmentBinding::class.java, this)

    private val reloadRunnable = Runnable {
        val position = binding.textInput.selectionStart
        Timber.d("Start with position $position")
    }

    /**
     * Posted by updateActionStatus; it clears the partner's status once 30 seconds pass with no
     * new action.
     */
    private val idleTimeoutRunnable = Runnable { viewModel.clearStatus() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The activity cast is nullable, so the service is bound only while an activity is
        // attached; BIND_AUTO_CREATE starts the service if it is not running.
        lifecycleScope.launch {
            val requiredActivity = activity as MainActivity?

            requiredActivity?.bindService(
                Intent(requiredActivity, ForegroundService::class.java),
                requiredActivity.serviceConnection,
                Context.BIND_AUTO_CREATE,
            )
        }

        // Tied to this fragment's lifecycle, so the dispatcher drops the callback when the
        // fragment is destroyed; until then it takes every back press.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressCallback)
        lifecycle.addObserver(chatLifecycle)

        // FLAG_SECURE keeps the window out of screenshots and non-secure displays; it is set on
        // the whole activity window, not only on this view.
        activity?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE,
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        NavigationUtils.applyInsetPadding(this, binding.rootLayout, true)

        viewModel.loadPreferences().observe(viewLifecycleOwner, Observer(ChatFragmentDataCallback(this, 1)))

        // A failure to play either sound is only logged, so the rest of the view setup still runs.
        try {
            audioPlayerIn.play(R.raw.`in`)
            audioPlayerOut.play(R.raw.out)
        } catch (e: Exception) {
            Timber.e(e)
        }

        recyclerView = binding.recycler
        val adapter = MessageAdapter(requireActivity(), this)
        messageAdapter = adapter

        // With reverseLayout, position 0 sits at the bottom, so the newest message must come first
        // in the list the adapter gets.
        val linearLayoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = LinearLayoutManager.VERTICAL
            reverseLayout = true
        }

        recyclerView.apply {
            // No item animator, so inserted messages appear at once and do not slide in.
            itemAnimator = null
            this.adapter = adapter
            layoutManager = linearLayoutManager
            // The list's own size does not depend on its content, and up to 20 off-screen rows are
            // kept ready for scrolling back.
            setHasFixedSize(true)
            setItemViewCacheSize(20)
        }

        // Keeps the list on the latest message while the user is already there
        adapter.registerAdapterDataObserver(
            object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    // A first visible position of 0 or 1 means the user is at the newest end; 1 is
                    // allowed because an insert at 0 pushes the old bottom row to 1. A user
                    // reading row 15 is not moved. autoScroll is a constant true, so only the
                    // other two checks decide.
                    if (autoScroll &&
                        adapter.itemCount > 0 &&
                        linearLayoutManager.findFirstVisibleItemPosition() <= 1
                    ) {
                        recyclerView.scrollToPosition(0)
                    }
                }
            },
        )

        // Last known state, so visibility changes only when it flips and not on every scroll
        // pixel.
        var isScrolledUp = false

        recyclerView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Direction 1 is downwards; in the reversed list this is true while newer
                    // messages lie below the view.
                    val canScroll = recyclerView.canScrollVertically(1)
                    if (canScroll != isScrolledUp) {
                        isScrolledUp = canScroll
                        binding.scrollDownButton.visibility =
                            if (canScroll) View.VISIBLE else View.GONE
                    }
                }
            },
        )

        // Position 0 is the newest message; nothing happens on an empty list.
        binding.scrollDownButton.setOnClickListener {
            if (adapter.itemCount > 0) {
                recyclerView.smoothScrollToPosition(0)
            }
        }

        // The database list is reversed before it is shown, so its last item becomes position 0 at
        // the bottom.
        viewModel.messageRepository.messageDao.observeAll()
            .map { messages -> messages.reversed() }
            .observe(viewLifecycleOwner) { messages ->
                when {
                    messages.isNotEmpty() -> {
                        binding.centerLayout.visibility = View.GONE
                        binding.otherText.visibility = View.GONE
                    }
                    else -> {
                        binding.otherText.setText(R.string.waiting_partner)
                        binding.centerLayout.visibility = View.VISIBLE
                        binding.otherText.visibility = View.VISIBLE
                    }
                }

                messageAdapter!!.submitList(messages)
            }

        // Blank until getUsers delivers; it also stays blank when no user other than the current
        // one is found.
        binding.toolBar.title = ""

        // The partner's name heads the toolbar
        viewModel.getUsers().observe(viewLifecycleOwner) { users ->
            binding.toolBar.title = users.firstOrNull { !it.current }?.userName ?: ""
        }

        (activity as AppCompatActivity?)!!.setSupportActionBar(binding.toolBar)

        // Set up toolbar navigation icon click listener.
        binding.toolBar.setNavigationOnClickListener {
            showExitSheet()
        }

        // Bound to the view's lifecycle, so the menu is removed when the view is destroyed and is
        // not added twice when the view is rebuilt.
        requireActivity().addMenuProvider(
            object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    menuInflater.inflate(R.menu.chat_menu, menu)
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    when (menuItem.itemId) {
                        R.id.disableIgnoringUserButton -> viewModel.disableUserIgnoring()
                        R.id.enableIgnoringUserButton -> viewModel.enableUserIgnoring()
                        R.id.makeComplainButton -> showComplaintSheet()
                        R.id.exitButton -> showExitSheet()
                    }

                    // Every item counts as handled, including ids not listed above.
                    return true
                }
            },
            viewLifecycleOwner,
        )

        Timber.d("onTextChanged createTextEdit")

        binding.sendButton.setOnClickListener {
            // Trimmed first, so "  hi  " is sent as "hi"; blank input sends nothing but is still
            // cleared.
            val text = binding.textInput.text.toString().trim()
            // Blank input sends nothing
            if (text.isNotBlank()) {
                // The reply preview is hidden only when a message is really sent.
                viewModel.sendMessage(text).observe(viewLifecycleOwner, Observer(ChatFragmentEventCallback(this, 2)))
                // The reply goes with this message, so its preview closes
                binding.replyLayout.visibility = View.GONE
            }
            binding.textInput.text?.clear()
        }

        // The counter starts idle (-1), so the first edit announces typing.
        binding.textInput.addTextChangedListener(ChatInputWatcher(this, Ref.IntRef().apply { element = -1 }))

        // The attach button opens the file manager, which comes back with the picked file.
        binding.attachButton.setOnClickListener {
            findNavController().navigate(R.id.action_chat_to_file_manager)
        }

        // Images the keyboard inserts go out as photos.
        ViewCompat.setOnReceiveContentListener(
            binding.textInput,
            ContentEditText.IMAGE_MIME_TYPES,
            ContentReceiveListener { uri -> sendFile(uri) },
        )

        // The permission result is ignored here; the launcher is only passed to the recorder,
        // which can start the request.
        val requestPermission =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) {}

        recorder = ChatRecordingController(
            this,
            requestPermission,
            requireActivity(),
            vibrator,
            binding.textLayout,
            binding.floatingButton,
            binding.attachButton,
            binding.textInput,
            binding.recordButton,
            binding.subtitleText,
        )

        // All touches on the floating button go to the recorder, which handles pressing and
        // releasing it.
        binding.floatingButton.setOnTouchListener(recorder)

        // Closing the reply preview drops the reply id, so the next message answers nothing.
        binding.replyCloseButton.setOnClickListener {
            binding.replyLayout.visibility = View.GONE
            // Zero clears the stored reply id; the empty observer only subscribes to the result,
            // whose value is not used.
            viewModel.putMessageReplyId(0L).observe(viewLifecycleOwner) {}
        }

        // Puts back the draft that onPause saved, so typed text survives leaving the screen.
        viewModel.loadPreferences().observe(viewLifecycleOwner) { preferences ->
            binding.textInput.setText(preferences.messageText)
        }

        // A partner who left and a closed chat, checked further down, lead to the same locked
        // input and exit dialog.
        viewModel.isPartnerLeft().observe(viewLifecycleOwner) { isLeft ->
            if (isLeft == true) {
                disableInputAndShowExitSheet()
            }
        }

        viewModel.socketEvents.observeActions().observe(viewLifecycleOwner) { action ->
            updateActionStatus(action)
        }

        // Each incoming message vibrates, but only on devices that have a vibrator.
        viewModel.socketEvents.observeMessages().observe(viewLifecycleOwner) {
            vibrator?.vibrate()
        }

        // A lost connection skips every sheet and leaves the chat at once behind the progress
        // dialog.
        viewModel.socketEvents.observeDisconnect().observe(viewLifecycleOwner) {
            finishAfterExit(showProgressDialog())
        }

        // Stale messages leave the list every 20 seconds
        viewLifecycleOwner.lifecycleScope.launch { removeOldMessages(this@ChatFragment) }

        (requireActivity() as MainActivity).showBanner()

        Timber.d("putDataFileArgs")

        // Android 13 and later use the typed getParcelable; older versions fall back to the
        // deprecated untyped get, which can return any type, hence Any?.
        val dataFile: Any? =
            when {
                SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                    arguments?.getParcelable("dataFile", DataFile::class.java)
                else -> {
                    @Suppress("DEPRECATION")
                    arguments?.get("dataFile")
                }
            }

        // A file handed over in the arguments is dealt with only once preferences load.
        if (dataFile != null) {
            viewModel.loadPreferences().observe(viewLifecycleOwner, Observer(MainCallback(1, this, dataFile)))
        }

        // Clearing the arguments stops a rebuilt view from handling the same file a second time.
        arguments?.clear()

        viewModel.isChatClosed().observe(viewLifecycleOwner) { isClosed ->
            if (isClosed == true) {
                disableInputAndShowExitSheet()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val context = requireActivity()

        // Android 12 and later reach the vibrator through VibratorManager, older versions through
        // the vibrator service; either way only the hasVibrator answer is kept.
        vibrator =
            when {
                SDK_INT >= Build.VERSION_CODES.S -> {
                    val vibratorManager =
                        context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
                    vibratorManager.defaultVibrator.hasVibrator()
                }

                else -> {
                    @Suppress("DEPRECATION")
                    val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    vibrator.hasVibrator()
                }
            }.run {
                // The helper gets the application context, so it does not hold on to the activity.
                when {
                    this -> VibrationHelper(context.applicationContext)
                    else -> null
                }
            }

        // The root returned here becomes this fragment's view.
        return ChatFragmentBinding.inflate(inflater, container, false).root
    }

    override fun onResume() {
        super.onResume()
        val notificationManager = requireActivity().getSystemService(
            Context.NOTIFICATION_SERVICE,
        ) as NotificationManager
        // Cancels the notification with id 2 every time the screen returns to the foreground.
        notificationManager.cancel(2)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Sends the stop action, the type that hides the status line when it arrives in
        // updateActionStatus.
        viewModel.sendActionSocket(Action.Type.stop)
        lifecycle.removeObserver(chatLifecycle)
        viewModel.clear()

        audioPlayerIn.player?.run {
            currentPosition
            release()
        }

        // The players are nulled after release, so a later player?.run on them does nothing.
        audioPlayerIn.player = null

        audioPlayerOut.player?.run {
            currentPosition
            release()
        }

        audioPlayerOut.player = null
        // The player of the received audio messages goes with the screen.
        mediaPlayer.release()
    }

    override fun onPause() {
        super.onPause()
        // Both exit sheets are closed before the draft is saved, so none of them stays open over a
        // paused screen.
        exitSheet?.dismiss()
        exitEmptySheet?.dismiss()

        Timber.d("Save message text ${binding.textInput.text}")
        viewModel.saveMessageText(binding.textInput.text.toString())
            .observe(viewLifecycleOwner) {}
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A null token removes every pending runnable, so the idle timeout cannot fire after the
        // view is gone.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Built when the fragment is constructed and reused by each playAudio call until onDestroy
     * releases it.
     */
    private val mediaPlayer: MediaPlayer = MediaPlayer()

    /**
     * Called before any new sheet or exit, so at most one of these sheets is open; null fields are
     * skipped.
     */
    private fun dismissSheets() {
        exitSheet?.dismiss()
        exitEmptySheet?.dismiss()
        lockSelectionSheet?.dismiss()
        complainSheet?.dismiss()
        ignoringSheet?.dismiss()
    }

    private fun showExitSheet() {
        // Once "don't ask again" was chosen the chat exits without the sheet.
        if (!viewModel.preferencesRepository.askExit) {
            finishAfterExit(showProgressDialog())
            return
        }
        dismissSheets()

        exitSheet = ChatExitSheet().apply {
            exitCallback = object : ExitCallback {
                // Both buttons end in finishAfterExit; dontAskExitAgain first stores the choice,
                // so later exits skip this sheet.
                override fun invoke() = finishAfterExit(showProgressDialog())

                override fun dontAskExitAgain() {
                    viewModel.preferencesRepository.askExit = false
                    invoke()
                }
            }
        }
        exitSheet!!.show(parentFragmentManager, "ChatExitEmptySheet")
    }

    fun showComplaintSheet() {
        binding.textInput.run {
            // The keyboard is hidden first, so it does not cover the sheet.
            val inputMethodManager =
                context.getSystemService(
                    Context.INPUT_METHOD_SERVICE,
                ) as InputMethodManager

            inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
        }

        dismissSheets()

        lockSelectionSheet = ChatUserLockSelectionSheet().apply {
            callback = object : ChatUserLockSelectionSheet.Callback {
                // The sheet gets this fragment through its callback.
                override val fragment = this@ChatFragment
            }
        }
        lockSelectionSheet!!.show(parentFragmentManager, "ChatUserComplaintSheet")
    }

    @SuppressLint("InflateParams")
    private fun disableInputAndShowExitSheet() {
        // Sending, attaching and typing are turned off, and every direct child of textLayout is
        // disabled and dimmed to half, so nothing more can be sent to a partner who is gone.
        binding.textInput.isEnabled = false
        binding.attachButton.isEnabled = false
        binding.sendButton.isEnabled = false

        binding.textLayout.run {
            alpha = 0.5F
            (0 until childCount).forEach { i -> getChildAt(i).isEnabled = false }
        }

        dismissSheets()

        // Once "don't ask again" was chosen the chat exits without the dialog.
        if (!viewModel.preferencesRepository.askExit) {
            finishAfterExit(showProgressDialog())
            return
        }

        exitEmptySheet = ChatExitEmptyDialog().apply {
            exitListener =
                object : ExitListener {
                    override fun invoke() {
                        finishAfterExit(showProgressDialog())
                    }

                    // Unlike the exit sheet's version, this only stores the choice and does not
                    // leave the chat.
                    override fun dontAskExitAgain() {
                        viewModel.preferencesRepository.askExit = false
                    }

                    override fun onExitCancel() {
                        // Cancelling closes the dialog but keeps the input disabled.
                        exitEmptySheet?.dismiss()
                    }
                }
        }
        exitEmptySheet!!.show(parentFragmentManager, "ChatExitEmptySheet")
    }

    /**
     * Built with the fragment, so it is ready when onCreate registers it, even though it is
     * declared later.
     */
    private val backPressCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // A closed chat leaves at once; an open one asks first through the exit sheet.
                viewModel.isChatClosed().observe(viewLifecycleOwner) { isClosed ->
                    if (isClosed == true) {
                        finishAfterExit(showProgressDialog())
                    } else {
                        showExitSheet()
                    }
                }
            }
        }

    fun showProgressDialog(): AlertDialog {
        // The dialog cannot be cancelled, so the user waits until the exit finishes; the caller
        // gets it back so it can dismiss it later.
        val alertDialog =
            MaterialAlertDialogBuilder(requireActivity())
                .setView(R.layout.progress)
                .setCancelable(false)
                .create()

        alertDialog.show()
        return alertDialog
    }

    fun finishAfterExit(alertDialog: AlertDialog) {
        // Hides the banner while an activity is attached and closes any open sheet before the exit
        // starts.
        val requiredActivity = activity as MainActivity?
        requiredActivity?.hideBanner()

        dismissSheets()

        // The dialog goes and the chat leaves for home once the exit is done.
        viewModel.setExit().observe(viewLifecycleOwner, ObserverFunctionWrapper(ChatDialogCallback(this, alertDialog, 0)))
    }

    var playingMessageId: Long = -1
    private val autoScroll: Boolean = true
    var createChatTime: Long = -1

    @SuppressLint("RtlHardcoded")
    fun showMessageMenu(
        message: Message,
        cardView: CardView,
    ) {
        // requireActivity would throw on a detached fragment, so nothing is shown in that case.
        if (!isAdded) return

        popupMenu?.dismiss()

        popupMenu = PopupMenu(
            requireActivity(),
            cardView,
            Gravity.NO_GRAVITY,
        )

        // The menu is anchored to the tapped message's card, with its icons forced visible.
        popupMenu!!.menuInflater.inflate(R.menu.message_menu, popupMenu?.menu)
        popupMenu?.setForceShowIcon(true)

        // Returns true for the ids handled below and false for any other id.
        popupMenu?.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.clearButton -> {
                    viewModel.clearMessageFromStorage(message)
                    return@setOnMenuItemClickListener true
                }

                R.id.resendButton -> {
                    viewModel.resendMessage(message)
                    return@setOnMenuItemClickListener true
                }

                R.id.retryUploadButton -> {
                    retryUpload(message)

                    return@setOnMenuItemClickListener true
                }

                // Reply shows the message above the input and keeps its id for the next one
                R.id.menuReply -> return@setOnMenuItemClickListener MessageMenuListener(this, message).onMenuItemClick(item)

                R.id.copyButton -> {
                    val clipboard =
                        requireContext().getSystemService(
                            Context.CLIPBOARD_SERVICE,
                        ) as ClipboardManager

                    // The copied text is the message content as plain text.
                    val clip = ClipData.newPlainText(
                        ClipDescription.MIMETYPE_TEXT_PLAIN,
                        message.content.toString(),
                    )

                    clipboard.setPrimaryClip(clip)

                    when {
                        // The copy confirmation snackbar is shown only below Android 13, which
                        // confirms a copy itself.
                        SDK_INT < Build.VERSION_CODES.TIRAMISU ->
                            (requireActivity() as MainActivity).showSnackBar(
                                requireContext().getString(R.string.copiedText),
                            )
                    }

                    return@setOnMenuItemClickListener true
                }

                R.id.reportButton -> {
                    showComplaintSheet()
                    return@setOnMenuItemClickListener true
                }
            }

            return@setOnMenuItemClickListener false
        }

        popupMenu?.show()

        // While the menu is open, the emoji button closes it; this listener is set again each time
        // a menu is shown.
        binding.emojiButton.setOnClickListener {
            popupMenu?.dismiss()
        }
    }

    fun retryUpload(message: Message) {
        // The retry is handed to the upload repository.
        viewModel.uploadRepository.retryUpload()
    }

    /** Sends a recorded file as an audio message answering the stored reply. */
    fun sendVoiceMessage(file: File, preferences: Preferences) = FragmentMessageHandler(this, file, 1)(preferences)

    /** Sends the image at the URI as a photo; the preferences give the reply it answers. */
    fun sendFile(uri: Uri) {
        viewModel.loadPreferences().observe(viewLifecycleOwner, Observer(ChatActionCallback(2, this, uri)))
    }

    /** Plays an audio message from its row's button; the listeners turn the button's sign. */
    fun playAudio(message: Message, holder: ActionViewHolder) {
        // reset lets the same player take a new source, even while another message is playing.
        mediaPlayer.reset()
        mediaPlayer.setDataSource(message.content)
        mediaPlayer.setOnPreparedListener(MessagePreparedListener(message, this, holder))
        mediaPlayer.setOnCompletionListener(MessageCompletionListener(message, this, holder))
        // prepareAsync returns at once; the prepared listener is called when the source is ready,
        // and the completion listener when it ends.
        mediaPlayer.prepareAsync()
    }

    private fun updateActionStatus(action: Action.Type) {
        // A read receipt leaves the status line as it is.
        if (action == Action.Type.read) return

        when (action) {
            // Stop hides the status line; the idle timer is not cancelled, so clearStatus may
            // still run later.
            Action.Type.stop -> {
                binding.toolbarText.setText(R.string.titleConnected)

                binding.toolbarText.visibility = View.GONE
            }

            else -> {
                binding.toolbarText.visibility = View.VISIBLE

                binding.toolbarText.setText(
                    when (action) {
                        Action.Type.text -> R.string.writing
                        Action.Type.photo -> R.string.photo
                        Action.Type.file -> R.string.file
                        Action.Type.audio -> R.string.audio
                        Action.Type.video -> R.string.video
                        // Types not listed here show the connected title.
                        Action.Type.send -> R.string.sent

                        else -> R.string.titleConnected
                    },
                )

                // Each shown action restarts the 30-second timer; text at 0 s and a photo at 10 s
                // clear the status at 40 s.
                handler.removeCallbacks(idleTimeoutRunnable)
                handler.postDelayed(idleTimeoutRunnable, 30000L)
            }
        }
    }

    /** What the exit sheet's buttons do. */
    interface ExitCallback {
        /**
         * Leaves the chat.
         */
        fun invoke()

        /**
         * Stores that later exits should skip asking.
         */
        fun dontAskExitAgain()
    }

    /** What the partner-left dialog's buttons and back do. */
    interface ExitListener : ExitCallback {
        /**
         * Closes the dialog without leaving.
         */
        fun onExitCancel()
    }
}
