/*
 * Robolectric tests of the screens next to home. They run against a local ChatServer with the
 * rules marked accepted and home stored as the active screen, so the app opens on home. Each test
 * clicks views or navigates, then polls with waitUntil for a view, a stored setting or the
 * clipboard, since these change only some time after the click. POST_NOTIFICATIONS is granted only
 * where a test must get past the permission screen.
 */
package com.renbetra.ui.home

import android.Manifest
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import app.di.AppState
import app.testing.app
import app.testing.settings
import app.testing.newProcess
import app.testing.startApp
import app.testing.waitUntil
import com.renbetra.R
import com.renbetra.model.Preferences
import com.renbetra.model.UUID_EMPTY
import com.renbetra.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.ChatServer

/** The screens around home: about (from the reviews item), permission and welcome. */
@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server; acceptedRules
     * points AppState.serverUrl at its base URL.
     */
    private val server = ChatServer()

    @Before
    fun acceptedRules() {
        newProcess()
        AppState.serverUrl = server.start()
        settings.setAcceptRules(true)
        settings.setActiveFragment(Preferences.ActiveNameFragment.HOME)
    }

    @After
    fun stopServer() = server.close()

    private fun startAtHome(): MainActivity {
        val activity = startApp().get()
        // findViewById gives null until home is laid out, so the search button serves as the sign
        // that it is.
        waitUntil { activity.findViewById<View>(R.id.action_button) != null }
        return activity
    }

    @Test
    fun aboutOpensTheStorePageAndCopiesTheUserId() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val activity = startAtHome()
        // Waiting for a stored uuid other than UUID_EMPTY ensures the uuid compared with the
        // clipboard below is the registered one.
        waitUntil { settings.getUser().uuid != UUID_EMPTY }
        shadowOf(activity).clickMenuItem(R.id.reviews)
        waitUntil { activity.findViewById<View>(R.id.btn_continue) != null }
        activity.findViewById<Button>(R.id.btn_continue).performClick()
        val store = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.renbetra", store.dataString)
        activity.findViewById<View>(R.id.privacy_text_layout).performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        waitUntil { clipboard.primaryClip?.getItemAt(0)?.text == settings.getUser().uuid }
    }

    @Test
    fun withoutThePermissionTheSearchAsksForIt() {
        val activity = startAtHome()
        activity.findViewById<Button>(R.id.action_button).performClick()
        waitUntil { activity.findViewById<View>(R.id.permission_settings_button) != null }
        // Without POST_NOTIFICATIONS the search stops at the interstitial screen, whose accept
        // button must request that single permission.
        assertEquals(R.id.interstitialFragment, activity.navController.currentDestination!!.id)
        activity.findViewById<Button>(R.id.btn_accept).performClick()
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
    }

    @Test
    fun welcomeRegistersTheDeviceAndMovesOn() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val activity = startAtHome()
        waitUntil { settings.getUser().uuid != UUID_EMPTY }
        // Clearing AppState.uuid after registration lets the last assertion prove that the welcome
        // flow set it again to the stored uuid.
        AppState.uuid = UUID_EMPTY
        activity.navController.navigate(R.id.welcomeFragment)
        waitUntil { activity.findViewById<View>(R.id.btn_start) != null }
        activity.findViewById<Button>(R.id.btn_start).performClick()
        waitUntil { activity.navController.currentDestination?.id == R.id.RuleFragment }
        assertEquals(settings.getUser().uuid, AppState.uuid)
    }
}
