/*
 * Robolectric tests of the rules screen that a first start shows, covering the stored identity,
 * acceptance through a confirm dialog, and refusal. Each test runs against its own local
 * ChatServer, and start() drains the main looper once so the first navigation is done before
 * anything is asserted. acceptRules is the shared path of both accepting tests; whether
 * POST_NOTIFICATIONS is granted decides if home follows at once or only after the interstitial and
 * find screens.
 */
package com.renbetra.ui.rule

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.di.AppComponent
import app.di.AppState
import app.testing.app
import app.testing.settings
import app.testing.findDialog
import app.testing.newProcess
import app.testing.startApp
import app.testing.waitUntil
import com.google.android.material.switchmaterial.SwitchMaterial
import com.renbetra.R
import com.renbetra.model.Preferences
import com.renbetra.ui.MainActivity
import dagger.hilt.android.internal.modules.ApplicationContextModule
import di.AppModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.ChatServer

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val server = ChatServer()

    @Before
    fun startServer() {
        newProcess()
        AppState.serverUrl = server.start()
    }

    @After
    fun stopServer() = server.close()

    private fun start(): MainActivity {
        val activity = startApp().get()
        // Idling runs the work posted during start-up, so the current destination is settled when
        // start returns.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun aFreshStartShowsTheRulesAndStoresOneUuid() {
        val activity = start()
        assertEquals(R.id.RuleFragment, activity.navController.currentDestination!!.id)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btn_accept).visibility)
        assertEquals(activity.getString(R.string.rule_agree), activity.findViewById<TextView>(R.id.btn_accept).text)
        // the first start stores a uuid and a generated name; a second start keeps them
        waitUntil { settings.getUser().uuid != "00000000-0000-0000-0000-000000000000" && settings.getUser().userName != null }
        val first = settings.getUser()
        // A second AppComponent runs the app initializer again, as a new start would; it must
        // reuse the stored uuid and name instead of making new ones.
        AppComponent(AppModule(), ApplicationContextModule(app)).appInitializer.get()
        // The stored user is compared only once AppState.uuid holds the first uuid, which shows
        // the second run has set it.
        waitUntil { AppState.uuid == first.uuid }
        assertEquals(first.uuid, settings.getUser().uuid)
        assertEquals(first.userName, settings.getUser().userName)
    }

    private fun acceptRules(): MainActivity {
        val activity = start()
        activity.findViewById<Button>(R.id.btn_accept).performClick()
        // The confirm button starts disabled and turns on only when the switch is checked; both
        // states are asserted before it is clicked.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val confirm = dialog.findViewById<Button>(R.id.permission_settings_button)!!
        assertEquals(false, confirm.isEnabled)
        dialog.findViewById<SwitchMaterial>(R.id.confirm_switch)!!.isChecked = true
        assertEquals(true, confirm.isEnabled)
        confirm.performClick()
        return activity
    }

    @Test
    fun acceptingStoresAcceptanceAndLeavesForHome() {
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        val activity = acceptRules()
        waitUntil { activity.navController.currentDestination?.id == R.id.homeFragment }
        waitUntil { activity.findViewById<View>(R.id.action_button)?.isShown == true }
        // With the permission, acceptance moves straight to the search from home: the home entry
        // carries onFind as true and FIND is stored as the active fragment.
        assertEquals(true, activity.navController.currentBackStackEntry!!.arguments!!.getBoolean("onFind"))
        assertEquals(true, settings.getPreferences().acceptRules)
        assertEquals(Preferences.ActiveNameFragment.FIND, settings.getPreferences().activeNameFragment)
    }

    @Test
    fun withoutThePermissionTheSearchAfterTheRulesRunsOverHome() {
        val activity = acceptRules()
        waitUntil { activity.navController.currentDestination?.id == R.id.interstitialFragment }
        waitUntil { activity.findViewById<View>(R.id.permission_settings_button) != null }
        activity.findViewById<Button>(R.id.permission_settings_button).performClick()
        waitUntil { activity.navController.currentDestination?.id == R.id.findDialog }
        // Without the permission the interstitial leads to the find dialog, and home comes up only
        // after its primary button is pressed.
        activity.findDialog().binding!!.primaryButton.performClick()
        waitUntil { activity.navController.currentDestination?.id == R.id.homeFragment }
        waitUntil { activity.findViewById<View>(R.id.action_button)?.isShown == true }
    }

    @Test
    fun decliningStoresTheRefusal() {
        // Presetting acceptance and the RULE fragment makes the app open on the rules screen with
        // an acceptance for the decline button to undo.
        settings.setAcceptRules(true)
        settings.setActiveFragment(Preferences.ActiveNameFragment.RULE)
        val activity = start()
        activity.findViewById<Button>(R.id.permission_settings_button).performClick()
        // the refusal is stored before the app ends; the main looper is left still, so it does not end here
        val end = System.currentTimeMillis() + 10_000
        // The loop uses plain sleeps of 20 ms for at most ten seconds and stops as soon as NONE is
        // stored; the asserts below fail if it never is.
        while (settings.getPreferences().activeNameFragment != Preferences.ActiveNameFragment.NONE &&
            System.currentTimeMillis() < end) Thread.sleep(20)
        assertEquals(false, settings.getPreferences().acceptRules)
        assertEquals(Preferences.ActiveNameFragment.NONE, settings.getPreferences().activeNameFragment)
        assertNotEquals(R.id.homeFragment, activity.navController.currentDestination!!.id)
    }
}
