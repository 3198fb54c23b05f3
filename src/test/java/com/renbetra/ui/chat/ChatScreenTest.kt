/*
 * Drives the chat screen of a running MainActivity under Robolectric, with a second STOMP client
 * acting as the partner. Setup starts a fresh process and points AppState at a newly started
 * ChatServer. It then lets the app's own find pair the two uuids and launches the app, which opens
 * into the stored chat, and waits for the message list. Helpers let the partner send messages and
 * actions, let the user type, and find list rows by their trimmed text. partnerGets collects what
 * reaches the partner on the chat topic, and tests check the user's outgoing messages against it.
 */
package com.renbetra.ui.chat

import android.app.Notification
import android.app.NotificationManager
import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.navigation.FloatingWindow
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponent
import app.di.AppState
import app.testing.app
import app.testing.newProcess
import app.testing.startApp
import app.testing.collect
import app.testing.findChat
import app.testing.waitUntil
import app.ui.handlers.ChatExitEmptyDialog
import app.ui.handlers.ChatExitSheet
import app.ui.handlers.ChatUserComplainSheet
import app.ui.handlers.ChatUserLockSelectionSheet
import com.renbetra.R
import com.renbetra.model.Action
import com.renbetra.model.Message
import com.renbetra.model.UUID_EMPTY
import com.renbetra.ui.MainActivity
import dagger.hilt.android.internal.modules.ApplicationContextModule
import di.AppModule
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stomp.StompWrapper
import stubs.server.ChatServer

/**
 * The chat screen of the running app against the server stand-in. The user found the partner
 * through the app's find, so the app starts into the stored chat; the partner is a STOMP client.
 */
@RunWith(RobolectricTestRunner::class)
class ChatScreenTest {
    /**
     * Each test gets its own server: start() yields the URL the app uses, and stop() closes it.
     */
    private val server = ChatServer()
    private val myUuid = "11111111-1111-1111-1111-111111111111"
    private val partnerUuid = "22222222-2222-2222-2222-222222222222"
    /**
     * The app's own Json instance, so the Message and Action bodies the partner sends are encoded
     * the way the app decodes them.
     */
    private val json = AppState.json
    /**
     * Built by hand from the app's module and application context. findChat uses it to run the
     * find, and tests later read stored settings through createSettingsRepository().
     */
    private lateinit var finder: AppComponent
    private lateinit var partner: StompWrapper
    private lateinit var chatId: String
    private lateinit var activity: MainActivity
    private lateinit var controller: ActivityController<MainActivity>
    /** What the partner receives on the chat topic. */
    private val partnerGets = CopyOnWriteArrayList<Message>()

    @Before
    fun startIntoTheChat() {
        // Comes first, so state from an earlier test is cleared before this test's server URL is
        // stored.
        newProcess()
        // Set before findChat and startApp run, since both follow it.
        AppState.serverUrl = server.start()
        AppState.isInForeground = true
        // home, where the chat leads, searches again without asking for the permission
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        finder = AppComponent(AppModule(), ApplicationContextModule(app))
        // apply sets the uuid before connect(), so the partner connects as partnerUuid.
        partner = StompWrapper().apply { uuid = partnerUuid; connect() }
        // the app's own find pairs them and stores the chat and both users
        chatId = findChat(finder, myUuid, partner, partnerGets)
        // Started only after the chat is stored, which is what lets the app open straight into it.
        controller = startApp()
        activity = controller.get()
        // findViewById returns null until the chat's view exists, so the tests start only once the
        // list is there.
        waitUntil { activity.findViewById<View>(R.id.recycler) != null }
    }

    /** Home is the screen under whatever dialog its search opened. */
    private fun atHome() = activity.navController.currentBackStack.value
        .lastOrNull { it.destination !is FloatingWindow }?.destination?.id == R.id.homeFragment

    @After
    fun stop() {
        // Both STOMP connections, the partner's and the component's, are ended before the server
        // closes.
        partner.disconnect()
        finder.stompWrapper.get().disconnect()
        server.close()
    }

    /**
     * Shadows the imported extension for the partner. The result is a collection of payload
     * strings that typingShowsOnBothSides clears and decodes.
     */
    private fun collect(destination: String) = partner.collect(destination)

    /**
     * A getter, so each use searches the nav host's current children again. first throws
     * NoSuchElementException when no ChatFragment is among them.
     */
    private val chat: ChatFragment get() =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.first { it is ChatFragment } as ChatFragment

    /**
     * Only views the RecyclerView currently holds as children, not every adapter item.
     */
    private fun rows(): List<View> {
        val list = activity.findViewById<RecyclerView>(R.id.recycler)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * The text is trimmed before comparing, and rows without itemText never match. The result is
     * null until such a row is laid out.
     */
    private fun row(text: String) = rows().firstOrNull { it.findViewById<TextView>(R.id.itemText)?.text?.trim() == text }

    /** The partner writes; the app's chat subscription may not stand yet, so it writes until the row shows. */
    private fun partnerWrites(id: Long, text: String): View {
        // The caller picks the id, and each test uses its own.
        val message = json.encodeToString(Message.serializer(), Message(id = id, chatId = chatId, uuid = partnerUuid, content = text))
        // Every poll sends the message again and then checks for its row, so the wait ends at the
        // first send that reaches the list.
        waitUntil { partner.send("/app/chat", null, message); row(text) != null }
        // Safe to unwrap, because the wait above ends only when row(text) is non-null.
        return row(text)!!
    }

    /**
     * No keystrokes: the whole text is set at once and send is clicked. Whether anything goes out
     * is left to the app, as aBlankMessageIsNotSent checks.
     */
    private fun type(text: String) {
        activity.findViewById<TextView>(R.id.textInput).text = text
        activity.findViewById<View>(R.id.sendButton).performClick()
    }

    /**
     * Leaves out disconnect notices, such as the one exitSendsBackAndLandsHome waits for, so that
     * only real messages from the user count.
     */
    private fun mine() = partnerGets.filter { it.uuid == myUuid && !it.disconnect }

    /**
     * Clicking the row makes the fragment open its popup. The menu is read from ChatFragment's
     * private popupMenu field by reflection, so that tests can fire its items through
     * performIdentifierAction.
     */
    private fun menuOf(row: View): PopupMenu {
        row.performClick()
        return ChatFragment::class.java.getDeclaredField("popupMenu").run { isAccessible = true; get(chat) } as PopupMenu
    }

    @Test
    fun aStoredChatOpensWithThePartnersName() {
        // A stored chat opens directly at menu_inbox_messages.
        assertEquals(R.id.menu_inbox_messages, activity.navController.currentDestination!!.id)
        // Polled, because the title can be set after the screen shows.
        waitUntil { activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolBar).title == "Аня" }
        // Kotlin's infix and binds tighter than !=, so this reads (flags and FLAG_SECURE) != 0,
        // which is true only when the secure flag is set.
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0)
    }

    @Test
    fun aPartnersMessageWhileTheChatIsHiddenPostsANotification() {
        // The shadow records every notification posted through the manager.
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        partnerWrites(5010, "на экране")
        // While the chat is on screen, a partner message posts no notification.
        assertEquals(0, notifications.size())
        // pause() and then stop() take the activity out of view without finishing it.
        controller.pause().stop()
        // Sent once and not through partnerWrites, because no row can be waited for while the chat
        // is hidden.
        partner.send("/app/chat", null, json.encodeToString(Message.serializer(), Message(id = 5011, chatId = chatId, uuid = partnerUuid, content = "пока тебя нет")))
        // Matched by the text extra, so notifications posted for other reasons do not count.
        waitUntil { notifications.allNotifications.any { it.extras.getCharSequence(Notification.EXTRA_TEXT) == "пока тебя нет" } }
    }

    @Test
    fun messagesGoBothWaysAndTheReadReceiptTurnsTheTick() {
        val theirs = partnerWrites(5001, "привет")
        // The partner's rows are laid out left to right and the user's right to left. That is how
        // this test tells the two sides apart.
        assertEquals(View.LAYOUT_DIRECTION_LTR, theirs.layoutDirection)
        // The padding checks trimming: the partner must receive "как дела?" without the spaces.
        type("  как дела?  ")
        waitUntil { mine().isNotEmpty() }
        // single() also proves that exactly one message of the user went out.
        val sent = mine().single()
        assertEquals("как дела?" to chatId, sent.content to sent.chatId)
        waitUntil { row("как дела?")?.layoutDirection == View.LAYOUT_DIRECTION_RTL }
        // compoundDrawables is ordered left, top, right, bottom, so index 2 is the drawable right
        // of the date. Its solid color is read as the tick state.
        fun tick() = (row("как дела?")!!.findViewById<TextView>(R.id.date).compoundDrawables[2] as GradientDrawable).color!!.defaultColor
        // A read action that refers to the sent message's id, coming from the partner.
        partner.send("/app/action", null, json.encodeToString(Action.serializer(), Action(sent.id, chatId, partnerUuid, Action.Type.read)))
        // The tick must turn to exactly this color value once the read receipt arrives.
        waitUntil { tick() == 0xFF1E88E5.toInt() }
    }

    @Test
    fun typingShowsOnBothSides() {
        // Subscribed before anything is typed, so none of the user's actions on this chat's action
        // topic are missed.
        val actions = collect("/topic/action.$chatId")
        fun mineAre(type: Action.Type) = actions.map { json.decodeFromString(Action.serializer(), it) }
            .any { it.uuid == myUuid && it.action == type }
        partnerWrites(5008, "эй")
        // the draft put back into the input counts as an edit, so typing starts anew only after
        // its two idle seconds
        val idle = System.currentTimeMillis() + 2500
        // Waits 2.5 seconds of wall-clock time, which is more than the two idle seconds.
        waitUntil { System.currentTimeMillis() > idle }
        // Drops the actions caused by the draft, so the checks below see only those caused by the
        // single edit.
        actions.clear()
        activity.findViewById<TextView>(R.id.textInput).text = "п"
        waitUntil { mineAre(Action.Type.text) }
        // two seconds without an edit end the typing
        waitUntil { mineAre(Action.Type.stop) }
        // The typing action refers to no message, so its id is 0.
        partner.send("/app/action", null, json.encodeToString(Action.serializer(), Action(0, chatId, partnerUuid, Action.Type.text)))
        val status = activity.findViewById<TextView>(R.id.toolbarText)
        // isShown is checked as well, because the status text alone could be set on a hidden view.
        waitUntil { status.isShown && status.text == activity.getString(R.string.writing) }
    }

    @Test
    fun aHelloEmojiSuggestionIsSent() {
        // The partner's greeting is what makes the suggestions appear. The first child of
        // previewLayout is the first suggestion.
        partnerWrites(5009, "привет")
        val emoji = activity.findViewById<ViewGroup>(R.id.previewLayout)!!.getChildAt(0) as TextView
        emoji.performClick()
        waitUntil { mine().isNotEmpty() }
        // The sent content is exactly the clicked suggestion's text.
        assertEquals(emoji.text, mine().single().content)
        // the suggestions are offered once
        assertFalse(finder.createSettingsRepository().getPreferences().helloEmojiShow)
    }

    @Test
    fun aBlankMessageIsNotSent() {
        // As in the other tests, a partner message first proves that the chat subscription stands
        // before the user sends.
        partnerWrites(5002, "hi")
        type("   ")
        type("ok")
        waitUntil { mine().isNotEmpty() }
        // Only "ok" arrives, so the blank input produced no message at all.
        assertEquals(listOf("ok"), mine().map { it.content })
    }

    @Test
    fun aReplyCarriesTheRepliedId() {
        val theirs = partnerWrites(5003, "вопрос")
        // The reply is chosen through the row's popup menu.
        menuOf(theirs).menu.performIdentifierAction(R.id.menuReply, 0)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.replyLayout).visibility)
        // The replied id must be stored in preferences before typing, or the sent message could go
        // out without it.
        waitUntil { finder.createSettingsRepository().getPreferences().messageReplyId == 5003L }
        type("ответ")
        waitUntil { mine().isNotEmpty() }
        // The outgoing message carries the id of the message it answers.
        assertEquals(5003L, mine().single().replyId)
        // the list shows the replied text above the answer
        waitUntil { row("ответ")?.findViewById<TextView>(R.id.itemCaption)?.text == "вопрос" }
    }

    @Test
    fun copyPutsTheTextOnTheClipboard() {
        val theirs = partnerWrites(5004, "скопируй меня")
        menuOf(theirs).menu.performIdentifierAction(R.id.copyButton, 0)
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip's first item holds exactly the message text.
        assertEquals("скопируй меня", clipboard.primaryClip!!.getItemAt(0).text)
    }

    @Test
    fun aComplaintReachesTheServerAndTheChatCloses() {
        partnerWrites(5005, "spam")
        // The complaint starts from the activity's options menu.
        shadowOf(activity).clickMenuItem(R.id.makeComplainButton)
        // Running the main looper's pending work lets the sheet's transaction commit, so it can be
        // found by tag.
        shadowOf(Looper.getMainLooper()).idle()
        // This sheet, under this tag, sits in the parent fragment manager. The complaint sheet
        // found below uses the same tag but sits in the chat's child manager.
        val choice = chat.parentFragmentManager.findFragmentByTag("ChatUserComplaintSheet") as ChatUserLockSelectionSheet
        choice.requireView().findViewById<View>(R.id.first_option).performClick()
        // First pick an option, then confirm. Only then is the complaint sheet shown.
        choice.requireView().findViewById<View>(R.id.confirm_button).performClick()
        // Runs the looper again, so the second sheet's transaction commits.
        shadowOf(Looper.getMainLooper()).idle()
        val complain = chat.childFragmentManager.findFragmentByTag("ChatUserComplaintSheet") as ChatUserComplainSheet
        complain.requireView().findViewById<View>(R.id.firstButton).performClick()
        waitUntil { server.complaints.isNotEmpty() }
        // The server records the complaint against the partner, within this chat's room.
        assertEquals(partnerUuid to chatId, server.complaints.single().against to server.complaints.single().roomId)
        waitUntil { atHome() }
    }

    @Test
    fun exitSendsBackAndLandsHome() {
        partnerWrites(5006, "пока")
        // Back on the chat does not leave at once; it shows an exit sheet.
        activity.onBackPressedDispatcher.onBackPressed()
        // With messages in the chat, the tag ChatExitEmptySheet holds a ChatExitSheet. After the
        // partner leaves, thePartnerLeavingLocksTheInputAndAsks finds a ChatExitEmptyDialog under
        // the same tag.
        waitUntil { chat.parentFragmentManager.findFragmentByTag("ChatExitEmptySheet") is ChatExitSheet }
        val sheet = chat.parentFragmentManager.findFragmentByTag("ChatExitEmptySheet") as ChatExitSheet
        sheet.requireView().findViewById<Button>(R.id.btn_continue_exit).performClick()
        waitUntil { atHome() }
        // Home's back stack entry carries onFind set to true.
        assertEquals(true, activity.navController.getBackStackEntry(R.id.homeFragment).arguments!!.getBoolean("onFind"))
        // the partner hears that the user left, and the stored chat is reset
        waitUntil { partnerGets.any { it.disconnect && it.uuid == myUuid } }
        // The stored chat id falls back to UUID_EMPTY.
        assertEquals(UUID_EMPTY, finder.createSettingsRepository().getUser().chatId)
    }

    @Test
    fun thePartnerLeavingLocksTheInputAndAsks() {
        partnerWrites(5007, "ухожу")
        // A disconnect notice from the partner, sent to /app/back.
        partner.send("/app/back", null, json.encodeToString(Message.serializer(), Message(uuid = partnerUuid, disconnect = true)))
        waitUntil { !activity.findViewById<View>(R.id.textInput).isEnabled }
        // The send button is locked together with the input.
        assertFalse(activity.findViewById<View>(R.id.sendButton).isEnabled)
        val dialog = chat.parentFragmentManager.findFragmentByTag("ChatExitEmptySheet") as ChatExitEmptyDialog
        // The dialog's continue button is reached through requireDialog(), not requireView() as
        // with the sheets.
        dialog.requireDialog().findViewById<Button>(R.id.btn_continue_exit).performClick()
        waitUntil { atHome() }
    }
}
