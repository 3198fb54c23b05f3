/*
 * Robolectric tests that drive MainActivity from the home screen against a ChatServer stub, with a
 * second Device acting as the partner. Before each test, the app is pointed at the stub, the rules
 * are accepted and HOME is stored as the active screen. Each test then waits until the home range
 * slider holds two values. The partner's profile decides whether the server pairs it with the
 * app's user. Outcomes are read from the navigation destination, the online counter's text and the
 * stored chat id.
 */
package app.find2

import android.Manifest
import android.os.Looper
import android.view.View
import androidx.lifecycle.LifecycleRegistry
import android.widget.Button
import android.widget.TextView
import app.di.AppState
import app.testing.app
import app.testing.settings
import app.testing.Device
import app.testing.findDialog
import app.testing.newProcess
import app.testing.search
import app.testing.startApp
import app.testing.waitUntil
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import com.renbetra.R
import com.renbetra.model.Gender
import com.renbetra.model.Preferences
import com.renbetra.model.UUID_EMPTY
import com.renbetra.ui.MainActivity
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.ChatServer

/** The search from home: the find dialog, a match, a refusal to pair, and cancelling. */
@RunWith(RobolectricTestRunner::class)
class FindDialogTest {
    private val server = ChatServer()
    private lateinit var activity: MainActivity
    /**
     * Created on first use with its own prefix. stop disconnects its session after every test.
     */
    private val partner by lazy { Device(app, "partner_") }

    @Before
    fun startAtHome() {
        newProcess()
        AppState.serverUrl = server.start()
        AppState.isInForeground = true
        settings.setAcceptRules(true)
        settings.setActiveFragment(Preferences.ActiveNameFragment.HOME)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        activity = startApp().get()
        // The slider holding both of its values is the sign that the home screen is laid out and
        // ready.
        waitUntil { activity.findViewById<com.google.android.material.slider.RangeSlider>(R.id.slider_two)?.values?.size == 2 }
    }

    @After
    fun stop() {
        partner.component.stompWrapper.get().disconnect()
        server.close()
    }

    /**
     * The online label is compared with the people_near string formatted for the expected count.
     */
    private fun people(count: Int) = activity.getString(R.string.people_near, count)
    private fun host() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
    private fun online() = activity.findViewById<TextView>(R.id.label_one).text.toString()

    @Test
    fun aFittingPartnerIsMatchedAndTheChatOpens() {
        activity.search()
        // With only her own search in the queue, the counter shows one person.
        waitUntil { online() == people(1) }
        partner.profile("44444444-4444-4444-4444-444444444444", Gender.men, 30, Gender.she)
        partner.component.findRepository2.get().initialize()
        waitUntil { activity.findViewById<View>(R.id.recycler) != null }
        assertEquals(R.id.menu_inbox_messages, activity.navController.currentDestination!!.id)
        // Both devices stored the same chat id from the match.
        assertEquals(partner.settings.getUser().chatId, settings.getUser().chatId)
        // leaving the chat searches again from home, and the match that ended does not open the chat again
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil { host().childFragmentManager.findFragmentByTag("ChatExitEmptySheet")?.view != null }
        // The exit sheet is found by its tag in the host's child fragments, and its continue
        // button confirms leaving.
        host().childFragmentManager.findFragmentByTag("ChatExitEmptySheet")!!.requireView()
            .findViewById<Button>(R.id.btn_continue_exit).performClick()
        activity.findDialog()
        // After two seconds of main-looper time the dialog must still be shown, meaning the match
        // that ended did not reopen the chat.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        assertEquals(R.id.findDialog, activity.navController.currentDestination!!.id)
    }

    @Test
    fun wishesThatDoNotFitAreNotMatched() {
        activity.search()
        waitUntil { online() == people(1) }
        // a man who wishes for a man: both wait in the queue
        partner.profile("44444444-4444-4444-4444-444444444444", Gender.men, 30, Gender.men)
        partner.component.findRepository2.get().initialize()
        waitUntil { online() == people(2) }
        // The chat id is still UUID_EMPTY, so no pairing happened.
        assertEquals(UUID_EMPTY, settings.getUser().chatId)
        assertEquals(R.id.findDialog, activity.navController.currentDestination!!.id)
    }

    @Test
    fun aBlockedUsersSearchEndsOnTheBlockingScreen() {
        // The report below needs the registered uuid, so the test waits for it first.
        waitUntil { settings.getUser().uuid != UUID_EMPTY }
        // a cancelled search first
        activity.search().binding!!.primaryButton.performClick()
        waitUntil { activity.navController.currentDestination?.id == R.id.homeFragment }
        // the server blocks the user for an hour of spam, as its anti-vulgar report does
        val report = AppState.serverUrl + "api/v3/complain?roomId=r&deviceId=d&reason=spam&blockingPolicy=SPAM&seconds=3600&userId=" +
            settings.getUser().uuid
        // The complaint is posted straight to the stub's v3 endpoint with an empty body, as if it
        // came from elsewhere.
        OkHttpClient().newCall(Request.Builder().url(report).post(ByteArray(0).toRequestBody()).build()).execute().close()
        // Starting a search again now ends on the blocking screen instead of the find dialog.
        activity.findViewById<Button>(R.id.action_button).performClick()
        waitUntil { activity.findViewById<View>(R.id.block_description) != null }
        assertEquals(R.id.openChatFragment_id, activity.navController.currentDestination!!.id)
        // The first chip shows the Spam label, matching the SPAM policy posted above.
        assertEquals(activity.getString(R.string.Spam), activity.findViewById<ChipGroup>(R.id.blocking_chips).let { (it.getChildAt(0) as Chip).text.toString() })
    }

    @Test
    fun cancellingLeavesTheQueue() {
        fun hostViewObservers() = (host().viewLifecycleOwner.lifecycle as LifecycleRegistry).observerCount
        // Counts the lifecycle observers on the host's view before the dialog opens, for the
        // comparison at the end.
        val observers = hostViewObservers()
        val dialog = activity.search()
        waitUntil { online() == people(1) }
        dialog.binding!!.primaryButton.performClick()
        // Cancelling removes her from the queue, so the counter drops back to 0.
        waitUntil { online() == people(0) }
        waitUntil { activity.navController.currentDestination?.id == R.id.homeFragment }
        // the closed dialog leaves on the host's view only its stop request
        assertEquals(observers + 1, hostViewObservers())
    }
}
