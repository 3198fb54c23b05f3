/*
 * Drives the secret room screen, the find screen and the blocking screen through their views in a
 * running MainActivity, against a newly started ChatServer. Setup starts a fresh process, writes a
 * profile and settings, and starts the app at home. It then connects a separate partner client,
 * waits for its room to open and subscribes it to /user/topic/find, whose payloads an IO coroutine
 * adds to partnerFinds. The partner joins queues by sending a User body. inSearch reads the
 * server's queue count through the app's REST client, and partnersChat decodes the partner's
 * single find result so it can be compared with the app's stored chat id.
 */
package com.renbetra.ui.find

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import app.di.AppState
import app.testing.app
import app.testing.settings
import app.testing.Device
import app.testing.newProcess
import app.testing.startApp
import app.testing.waitUntil
import app.ui.StringUtils
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.renbetra.R
import com.renbetra.model.Gender
import com.renbetra.model.Message
import com.renbetra.model.Preferences
import com.renbetra.model.UUID_EMPTY
import com.renbetra.model.User
import com.renbetra.service.ForegroundNotificationsService
import com.renbetra.ui.MainActivity
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import room.RoomEvent
import stomp.StompWrapper
import stubs.server.ChatServer

/**
 * The secret room, the find screen and the blocking screen, driven through their views in the
 * running app against the server stand-in; the partner is a STOMP client of its own.
 */
@RunWith(RobolectricTestRunner::class)
class FindScreensTest {
    private val server = ChatServer()
    private val myUuid = "11111111-1111-1111-1111-111111111111"
    private val partnerUuid = "22222222-2222-2222-2222-222222222222"
    /**
     * Created with the test, but it gets its uuid and connects only once the app has reached home.
     */
    private val partner = StompWrapper()
    /**
     * Written from an IO coroutine and read on the test thread.
     */
    private val partnerFinds = CopyOnWriteArrayList<String>()
    private lateinit var activity: MainActivity

    @Before
    fun startAtHome() {
        newProcess()
        AppState.serverUrl = server.start()
        // as in a fresh process, no notification service of an earlier test counts as started
        ForegroundNotificationsService.ServiceController.stop(app)
        // The profile and the two settings below are written before startApp, so the app reads
        // them at launch.
        Device(app, "").profile(myUuid, Gender.men, 30, Gender.she)
        settings.setAcceptRules(true)
        settings.setActiveFragment(Preferences.ActiveNameFragment.HOME)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        activity = startApp().get()
        waitUntil { activity.navController.currentDestination?.id == R.id.homeFragment }
        partner.uuid = partnerUuid
        partner.connect()
        // Blocks for up to ten seconds until the partner's room reports OPENED. withTimeout throws
        // otherwise.
        runBlocking { withTimeout(10_000) { partner.events.first { it.state == RoomEvent.RoomState.OPENED } } }
        // A null subscription fails the setup through the non-null assertion.
        val finds = runBlocking { partner.subscribe("/user/topic/find", null) }!!
        // Keeps collecting beyond the setup on an IO scope. Each payload must be non-null.
        CoroutineScope(Dispatchers.IO).launch { finds.collect { partnerFinds.add(it.payload!!) } }
    }

    @After
    fun stop() {
        partner.disconnect()
        server.close()
    }

    /**
     * The view type is inferred at each call, as in view<Button>(...).
     */
    private fun <T : View> view(id: Int): T = activity.findViewById(id)

    /** Waits for the screen's own view, not just its destination. */
    private fun open(destination: Int, viewId: Int) {
        // The destination can be current before its fragment's view is inflated, so the view is
        // checked as well.
        waitUntil { activity.navController.currentDestination?.id == destination && activity.findViewById<View>(viewId) != null }
    }

    private fun partnerSearches(destination: String, user: User) {
        // Whatever uuid the given user has, the partner always searches as partnerUuid.
        val body = AppState.json.encodeToString(User.serializer(), user.copy(uuid = partnerUuid))
        // send reports whether it was accepted, and it is retried until it is.
        waitUntil { partner.send(destination, hashMapOf("purity-id" to "x"), body) }
    }

    /** The server's queue length, read through the app's REST client. */
    private val api by lazy { Device(app, "probe_").component.apiService.get() }
    /**
     * The response must have a body with exactly one entry, and its inSearch count is returned.
     */
    private fun inSearch() = runBlocking { api.getActivity(myUuid) }.body()!!.single().inSearch

    /**
     * single() throws unless exactly one find result has arrived.
     */
    private fun partnersChat() = AppState.json.decodeFromString(Message.serializer(), partnerFinds.single()).chatId

    private fun enterRoom(code: String) {
        activity.navController.navigate(R.id.roomFragment)
        open(R.id.roomFragment, R.id.room_code)
        // the code is taken once the app is ready and connected
        waitUntil { view<EditText>(R.id.room_code).setText(code); view<Button>(R.id.room_save).isEnabled }
        // Clicked only once the wait above saw save enabled with the code in place.
        view<Button>(R.id.room_save).performClick()
    }

    @Test
    fun theSameRoomCodeMatchesAndOpensTheChat() {
        // The partner waits in the secret room queue under code 4321.
        partnerSearches("/app/findSecretRoom", User(secretRoomKey = "4321"))
        enterRoom("4321")
        open(R.id.menu_inbox_messages, R.id.recycler)
        waitUntil { partnerFinds.isNotEmpty() && settings.getUser().chatId == partnersChat() }
        // A chat reached through a room code is stored as a secret room one.
        assertTrue(settings.getPreferences().secretRoom)
    }

    @Test
    fun differentRoomCodesStayApartAndCancelLeavesTheQueue() {
        partnerSearches("/app/findSecretRoom", User(secretRoomKey = "1111"))
        enterRoom("2222")
        // The progress indicator shows while the user waits in the queue.
        assertEquals(View.VISIBLE, view<View>(R.id.room_progress).visibility)
        // both wait in the queue: the server has compared the codes and paired no one
        waitUntil { inSearch() == 2 }
        assertEquals(UUID_EMPTY, settings.getUser().chatId)
        // No find result reached the partner either.
        assertEquals(emptyList<String>(), partnerFinds)
        view<Button>(R.id.room_cancel).performClick()
        // Cancel takes only the user out of the queue, so the count drops from 2 to 1.
        waitUntil { inSearch() == 1 }
        assertEquals(View.VISIBLE, view<View>(R.id.room_save).visibility)
        // After cancel the screen takes a code again.
        assertEquals(true, view<EditText>(R.id.room_code).isEnabled)
    }

    /** Back from the room leads to the find screen, which starts the notification service. */
    private fun openFindScreen() {
        activity.navController.navigate(R.id.roomFragment)
        open(R.id.roomFragment, R.id.room_code)
        activity.onBackPressedDispatcher.onBackPressed()
        open(R.id.findFragment, R.id.primary_button)
        // The shadow lists every started service, and one of them must be the notification
        // service.
        assertTrue(shadowOf(app).allStartedServices.any { it.component!!.className == ForegroundNotificationsService::class.java.name })
    }

    @Test
    fun theFindScreensSearchMatchesTwoUsers() {
        openFindScreen()
        // A partner who is she, looks for men and is 25, against the stored profile: men, looking
        // for she, aged 30.
        partnerSearches("/app/find", User(gender = Gender.she, findGender = Gender.men, age = 25))
        view<Button>(R.id.primary_button).performClick()
        // The features container shows right after the search starts.
        assertEquals(View.VISIBLE, view<View>(R.id.features_container).visibility)
        open(R.id.menu_inbox_messages, R.id.recycler)
        waitUntil { partnerFinds.isNotEmpty() && settings.getUser().chatId == partnersChat() }
    }

    @Test
    fun backFromTheFindScreenStopsTheSearchAndTheService() {
        openFindScreen()
        view<Button>(R.id.primary_button).performClick()
        // The user's search has reached the server's queue.
        waitUntil { inSearch() == 1 }
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil { inSearch() == 0 }
        open(R.id.homeFragment, R.id.action_button)
        // nextStoppedService returns the earliest recorded stop and consumes it.
        assertEquals(ForegroundNotificationsService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        // The stored active screen goes back to HOME.
        assertEquals(Preferences.ActiveNameFragment.HOME, settings.getPreferences().activeNameFragment)
    }

    @Test
    fun aBlockedUserSeesTheReasonAndCanGoBackOrAskSupport() {
        // One hour in milliseconds, so time is 7,200,000 ms.
        val hour = 3_600_000L
        val blocking = Message.Blocking(hour = 2, time = 2 * hour, policy = Message.Blocking.Policy.SPAM,
            politicians = listOf(Message.Blocking.Policy.SPAM, Message.Blocking.Policy.INSULT), type = Message.Blocking.Type.BLOCKING)
        // as the find flow opens it: the home action with the result's blocking
        activity.navController.navigate(R.id.action_home_fragment_to_blockingFragment, bundleOf("blocking" to blocking))
        open(R.id.openChatFragment_id, R.id.block_description)
        // The description is the blocking text.
        assertEquals(activity.getString(R.string.blocking), view<TextView>(R.id.block_description).text.toString())
        val chips = view<ChipGroup>(R.id.blocking_chips)
        // One chip for each listed policy, in list order.
        assertEquals(listOf(activity.getString(R.string.Spam), activity.getString(R.string.Insult)),
            (0 until chips.childCount).map { (chips.getChildAt(it) as Chip).text.toString() })
        // The title is built with the same convertDuration call on 7,200,000 ms that the screen
        // uses.
        assertEquals(activity.getString(R.string.block_duration, StringUtils.convertDuration(2 * hour, activity.resources)),
            view<TextView>(R.id.block_title).text.toString())

        view<Button>(R.id.blocking_help).performClick()
        // peekNextStartedActivity leaves the intent queued, so nextStartedActivity below reads the
        // same one.
        waitUntil { shadowOf(app).peekNextStartedActivity()?.action == Intent.ACTION_SENDTO }
        assertTrue(shadowOf(app).nextStartedActivity.data.toString().startsWith("mailto:"))

        // Continue is pressed only once connected, and the server then records exactly one update,
        // for myUuid.
        waitUntil { AppState.isConnected }
        view<Button>(R.id.btn_continue).performClick()
        open(R.id.homeFragment, R.id.action_button)
        assertEquals(listOf(myUuid), server.blockingTypeUpdates)
    }
}
