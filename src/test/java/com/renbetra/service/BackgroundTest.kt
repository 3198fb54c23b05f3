package com.renbetra.service

import android.Manifest
import app.di.AppState
import app.testing.app
import app.testing.settings
import app.testing.newProcess
import app.testing.search
import app.testing.startApp
import app.testing.waitUntil
import com.google.android.material.slider.RangeSlider
import com.renbetra.R
import com.renbetra.model.Preferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.ChatServer

/** What goes on while the app is not on screen: the foreground service and the connection watchdog. */
@RunWith(RobolectricTestRunner::class)
class BackgroundTest {
    private val server = ChatServer()

    @Before
    fun acceptedRules() {
        newProcess()
        // The app connects to whatever URL this test's server started on.
        AppState.serverUrl = server.start()
        settings.setAcceptRules(true)
        settings.setActiveFragment(Preferences.ActiveNameFragment.HOME)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    @After
    fun stopServer() = server.close()

    @Test
    fun aSearchInTheBackgroundRunsTheServiceUntilItEnds() {
        val controller = startApp()
        val activity = controller.get()
        // Waits until the slider is laid out with both of its thumb values before searching.
        waitUntil { activity.findViewById<RangeSlider>(R.id.slider_two)?.values?.size == 2 }
        val dialog = activity.search()
        // the app leaves the screen while it searches: the service comes to the foreground
        controller.pause()
        // home started the service and the dialog bound it before; the pause brings it to the foreground
        val started = generateSequence { shadowOf(app).nextStartedService }.first { it.action == "foreground" }
        assertEquals(ForegroundService::class.java.name, started.component!!.className)
        // Robolectric only records started services, so the test builds the service from that
        // intent and delivers the command itself to read its notification.
        val service = Robolectric.buildService(ForegroundService::class.java, started).create().startCommand(0, 1).get()
        assertEquals(activity.getString(R.string.channel_name_find),
            shadowOf(service).lastForegroundNotification.extras.getCharSequence(android.app.Notification.EXTRA_TITLE))
        // back on screen, the search is cancelled: the service stops
        controller.resume()
        dialog.binding!!.primaryButton.performClick()
        waitUntil { shadowOf(app).nextStoppedService?.component?.className == ForegroundService::class.java.name }
    }

    /** Waits out the watchdog: its ticks are five real seconds apart. */
    private fun watch(seconds: Int, until: () -> Boolean = { false }) {
        // The deadline is in wall-clock time, since the watchdog's ticks are real seconds. The
        // looper is idled every 100 ms so posted work runs meanwhile.
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end && !until()) {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
    }

    @Test
    fun withoutAnswersTheWatchdogReconnectsAfterThreeTicks() {
        server.answersCheckConnect = false
        startApp()
        // Three ticks five seconds apart take about 15 s, and 30 s leaves room. The wait ends at
        // the second connect.
        watch(30) { server.connects >= 2 }
        // Exactly two: the first connect plus one reconnect.
        assertEquals(2, server.connects)
    }

    @Test
    fun withAnswersTheWatchdogKeepsTheConnection() {
        startApp()
        // 25 s covers five ticks, more than the three after which an unanswered check reconnects.
        watch(25)
        assertEquals(1, server.connects)
    }
}
