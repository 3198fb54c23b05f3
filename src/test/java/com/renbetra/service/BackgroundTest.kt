package com.renbetra.service

import android.Manifest
import android.app.Application
import android.view.View
import android.widget.Button
import app.di.AppState
import app.find2.FindDialogFragment
import app.testing.newProcess
import app.testing.startApp
import app.testing.waitUntil
import com.google.android.material.chip.Chip
import com.google.android.material.slider.RangeSlider
import com.renbetra.R
import com.renbetra.model.Gender
import com.renbetra.model.Preferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import settings.SettingsRepository
import stubs.server.ChatServer

/** What goes on while the app is not on screen: the foreground service and the connection watchdog. */
@RunWith(RobolectricTestRunner::class)
class BackgroundTest {
    private val server = ChatServer()
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val settings get() = SettingsRepository(app.getSharedPreferences(app.packageName + "_preferences", 0))

    @Before
    fun acceptedRules() {
        newProcess()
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
        waitUntil { activity.findViewById<RangeSlider>(R.id.slider_two)?.values?.size == 2 }
        activity.findViewById<Chip>(R.id.chip_five).performClick()
        activity.findViewById<Chip>(R.id.chip_three).performClick()
        waitUntil { settings.getUser().run { gender == Gender.she && findGender == Gender.men } }
        activity.findViewById<Button>(R.id.action_button).performClick()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        waitUntil { host.childFragmentManager.fragments.any { it is FindDialogFragment && it.binding != null } }
        val dialog = host.childFragmentManager.fragments.filterIsInstance<FindDialogFragment>().single()
        // the app leaves the screen while it searches: the service comes to the foreground
        controller.pause()
        // home started the service and the dialog bound it before; the pause brings it to the foreground
        val started = generateSequence { shadowOf(app).nextStartedService }.first { it.action == "foreground" }
        assertEquals(ForegroundService::class.java.name, started.component!!.className)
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
        watch(30) { server.connects >= 2 }
        assertEquals(2, server.connects)
    }

    @Test
    fun withAnswersTheWatchdogKeepsTheConnection() {
        startApp()
        watch(25)
        assertEquals(1, server.connects)
    }
}
