/*
 * Drives the home screen of a running MainActivity under Robolectric, against a newly started
 * ChatServer. Setup starts a fresh process, accepts the rules, marks HOME as the active screen and
 * grants the notification permission. It then waits for home and for the range slider to hold both
 * ends. Tests set choices through chips and sliders, start a search with and without a gender,
 * watch the online count follow another device, and log out through settings.
 */
package com.renbetra.ui.home

import android.Manifest
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.di.AppState
import app.testing.app
import app.testing.settings
import app.testing.Device
import app.testing.search
import app.testing.newProcess
import app.testing.startApp
import app.testing.waitUntil
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.chip.Chip
import com.google.android.material.slider.RangeSlider
import com.renbetra.R
import com.renbetra.model.Gender
import com.renbetra.model.Preferences
import com.renbetra.model.UUID_EMPTY
import com.renbetra.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.server.ChatServer

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * Each test gets its own server, and stopServer closes it.
     */
    private val server = ChatServer()
    private lateinit var activity: MainActivity
    private lateinit var controller: ActivityController<MainActivity>

    @Before
    fun startAtHome() {
        newProcess()
        AppState.serverUrl = server.start()
        settings.setAcceptRules(true)
        settings.setActiveFragment(Preferences.ActiveNameFragment.HOME)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The controller is kept, so a test can pause and resume home.
        controller = startApp()
        activity = controller.get()
        waitUntil { activity.navController.currentDestination?.id == R.id.homeFragment }
        // the stored choices are back on the sliders: the range has both ends
        waitUntil { slider(R.id.slider_two).values.size == 2 }
    }

    @After
    fun stopServer() = server.close()

    private fun slider(id: Int) = activity.findViewById<RangeSlider>(id)
    private fun chip(id: Int) = activity.findViewById<Chip>(id)
    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun choicesAreSavedAndShownAgainOnReturn() {
        chip(R.id.chip_five).performClick()
        chip(R.id.chip_three).performClick()
        // The condition below shows these three inputs being stored as gender she, findGender men
        // and age 30.
        slider(R.id.slider_one).values = listOf(30f)
        waitUntil { settings.getUser().run { gender == Gender.she && findGender == Gender.men && age == 30 } }
        // away to the settings and back: a new view, filled from the stored choices
        activity.navController.navigate(R.id.action_entryFragment_to_settingsFragment)
        // Runs the main looper so the navigation to settings completes before navigating up.
        shadowOf(Looper.getMainLooper()).idle()
        activity.navController.navigateUp()
        // chip_five is read with ?. because it is null until home's view is rebuilt.
        waitUntil { chip(R.id.chip_five)?.isChecked == true && chip(R.id.chip_three).isChecked && slider(R.id.slider_one).values == listOf(30f) }
        assertEquals(false, chip(R.id.chip_six).isChecked)
        // the toolbar names the app once
        val toolbar = activity.findViewById<MaterialToolbar>(R.id.toolbar)
        // Counts only the toolbar's TextView children that show the app name, and there must be
        // exactly one.
        assertEquals(1, (0 until toolbar.childCount).count { (toolbar.getChildAt(it) as? TextView)?.text.toString() == activity.getString(R.string.app_name) })
    }

    @Test
    fun aSearchWithoutGenderShowsItsMessageAndOpensNoDialog() {
        activity.findViewById<Button>(R.id.action_button).performClick()
        // Without a gender, the search shows its message in label_two instead of searching.
        waitUntil { text(R.id.label_two) == activity.getString(R.string.find_invalid_gender) }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.please_wait).visibility)
        // The search opens no dialog, so home stays the current destination.
        assertEquals(R.id.homeFragment, activity.navController.currentDestination!!.id)
        // the message goes after two seconds
        waitUntil { activity.findViewById<View>(R.id.please_wait).visibility == View.GONE }
    }

    @Test
    fun aSearchWithAllSetOpensTheFindDialog() {
        // home paused and resumed twice still opens the dialog once, with no second navigation that throws
        repeat(2) { controller.pause().resume() }
        val crashes = mutableListOf<Throwable>()
        // Exceptions that reach this thread's uncaught handler are collected instead of being
        // lost, so the check at the end sees them.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        activity.search()
        assertEquals(R.id.findDialog, activity.navController.currentDestination?.id)
        // The handler is reset before the assertion, so a failure does not leave it in place.
        Thread.currentThread().uncaughtExceptionHandler = null
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun theOnlineCountFollowsTheServer() {
        // The count starts at 0, with no one else searching.
        waitUntil { text(R.id.label_one) == activity.getString(R.string.people_near, 0) }
        // another phone starts a search: the server counts it and tells the home screen
        val other = Device(app, "other_").apply { profile("33333333-3333-3333-3333-333333333333", Gender.men, 30, Gender.she) }
        // The other device starts its find, and the server then counts it.
        other.component.findRepository2.get().initialize()
        waitUntil { text(R.id.label_one) == activity.getString(R.string.people_near, 1) }
        // Its STOMP connection is ended, so it does not remain open after the test.
        other.component.stompWrapper.get().disconnect()
    }

    @Test
    fun logoutFromSettingsForgetsTheUser() {
        // The user must have a uuid first, or the reset below would prove nothing.
        waitUntil { settings.getUser().uuid != UUID_EMPTY }
        shadowOf(activity).clickMenuItem(R.id.settings)
        // the settings screen's own view, with its toolbar
        waitUntil { activity.findViewById<View>(R.id.preferences_container) != null }
        // Logout is fired through the settings toolbar's menu item by its id.
        activity.findViewById<MaterialToolbar>(R.id.toolbar).menu
            .performIdentifierAction(R.id.action_main_settings_fragment_to_logoutDialog, 0)
        waitUntil { activity.navController.currentDestination?.id == R.id.homeFragment }
        assertEquals(UUID_EMPTY, settings.getUser().uuid)
        // The user name is cleared along with the uuid.
        assertNull(settings.getUser().userName)
    }
}
