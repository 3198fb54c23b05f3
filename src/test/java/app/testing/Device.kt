package app.testing

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.SharedPreferences
import android.database.DatabaseErrorHandler
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.widget.Button
import app.di.AppComponent
import app.find2.FindDialogFragment
import com.google.android.material.chip.Chip
import com.renbetra.R
import com.renbetra.model.Gender
import com.renbetra.ui.MainActivity
import dagger.hilt.android.internal.modules.ApplicationContextModule
import di.AppModule
import java.io.File
import settings.SettingsRepository
import java.util.concurrent.TimeUnit
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * One phone in a test: an Application whose preferences and database files carry their own
 * prefix, with the app's graph built over it as ApplicationBase builds it.
 */
class Device(base: Application, private val prefix: String) : Application() {
    init {
        // Every file name gets the prefix, so two devices in one JVM never share preferences or
        // databases.
        attachBaseContext(object : ContextWrapper(base) {
            // Code that asks for the application context still gets this Device and its prefix.
            override fun getApplicationContext(): Context = this@Device
            override fun getSharedPreferences(name: String, mode: Int): SharedPreferences =
                base.getSharedPreferences(prefix + name, mode)
            override fun getDatabasePath(name: String): File = base.getDatabasePath(prefix + name)
            override fun openOrCreateDatabase(name: String, mode: Int, factory: SQLiteDatabase.CursorFactory?): SQLiteDatabase =
                base.openOrCreateDatabase(prefix + name, mode, factory)
            override fun openOrCreateDatabase(name: String, mode: Int, factory: SQLiteDatabase.CursorFactory?,
                                              errorHandler: DatabaseErrorHandler?): SQLiteDatabase =
                base.openOrCreateDatabase(prefix + name, mode, factory, errorHandler)
            override fun deleteDatabase(name: String): Boolean = base.deleteDatabase(prefix + name)
        })
    }

    /**
     * The graph gets this Device as its context, so everything it opens carries the prefix.
     */
    val component = AppComponent(AppModule(), ApplicationContextModule(this))
    /**
     * A getter: each read builds a fresh settings repository over the same prefixed preferences.
     */
    val settings get() = component.createSettingsRepository()

    /** What the home screen stores before a search. */
    fun profile(uuid: String, gender: Gender, age: Int, findGender: Gender) {
        // commit() stores the profile before the caller starts a find.
        settings.sharedPreferences.edit().putString("uuid", uuid).putString("gender", gender.name)
            .putString("age", age.toString()).putString("find_gender", findGender.name)
            .putInt("find_age_from", 16).putInt("find_age_to", 45).putString("user_name", "user-$prefix").commit()
    }
}

/** The app under test, and its settings as the app stores them. */
val app: Application get() = RuntimeEnvironment.getApplication()
val settings get() = SettingsRepository(app.getSharedPreferences(app.packageName + "_preferences", 0))

/** Runs the main looper and waits until the condition holds, for at most ten seconds. */
fun waitUntil(condition: () -> Boolean) {
    // A ten-second deadline; check() throws IllegalStateException("timed out") once it passes.
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        // 100 ms of main looper time, then 20 ms of real sleep so background threads move on too.
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
        Thread.sleep(20)
    }
}

/**
 * The one activity that the next newProcess() ends.
 */
private var running: ActivityController<MainActivity>? = null

/** Starts the app at its activity, which the next newProcess() ends. */
fun startApp(): ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup().also { running = it }

/**
 * A new run of the app in this JVM: the search or chat an earlier test left running is forgotten, as a new process
 * forgets it, and the earlier activity's models end, so its connection check reaches no later test's server.
 */
fun newProcess() {
    // Clearing the store ends the activity's ViewModels.
    running?.get()?.viewModelStore?.clear()
    running = null
    // Resets the static screen record a previous test left behind.
    com.renbetra.service.ForegroundService.activeFragment = com.renbetra.model.Preferences.ActiveNameFragment.NONE
}

/** She, 25, wishes for a man, and searches from home. */
fun MainActivity.search(): FindDialogFragment {
    findViewById<Chip>(R.id.chip_five).performClick()
    findViewById<Chip>(R.id.chip_three).performClick()
    // The chips' choices must be stored before the search starts.
    waitUntil { settings.getUser().run { gender == Gender.she && findGender == Gender.men } }
    findViewById<Button>(R.id.action_button).performClick()
    return findDialog()
}

/** The find dialog, once its view is bound. */
fun MainActivity.findDialog(): FindDialogFragment {
    val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
    waitUntil { host.childFragmentManager.fragments.any { it is FindDialogFragment && it.binding != null } }
    // single() fails if more than one find dialog is open.
    return host.childFragmentManager.fragments.filterIsInstance<FindDialogFragment>().single()
}
