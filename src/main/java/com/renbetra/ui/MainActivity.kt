/*
 * Hilt injection runs when the context becomes available, which happens inside super.onCreate.
 * This means the injected fields are ready for the rest of onCreate. onCreate then prepares the
 * saved-state holder, inflates the layout, finds the nav controller, hides the bottom bar and
 * observes the start screen from the view model. From then on, screens show or hide the bottom bar
 * and the banner through the public methods.
 */
package com.renbetra.ui

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import app.init.MainCallback
import app.init.MainLifecycleObserver
import app.main.MainActivityInjector
import com.google.android.material.snackbar.Snackbar
import com.renbetra.R
import com.renbetra.databinding.MainActivityBinding
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManagerHolder
import settings.SettingsRepository
import timber.log.Timber

/**
 * The app's single activity: the navigation host and the bottom navigation. The Hilt entry points
 * (component manager, injection, view-model factory) are written here, as in the fragments' bases.
 */
class MainActivity : AppCompatActivity(), GeneratedComponentManagerHolder {
    /**
     * This and lifecycleObserver are set by inject(). Reading either before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var settingsRepository: SettingsRepository
    lateinit var lifecycleObserver: MainLifecycleObserver
    lateinit var binding: MainActivityBinding
    /**
     * Taken from the NavHostFragment in onCreate. Calling the navigation methods before that
     * throws.
     */
    lateinit var navController: NavController

    private val viewModel: MainViewModel by viewModels()

    /**
     * Volatile, together with the second check under the lock in componentManager(), so every
     * thread sees the single manager once it is made.
     */
    @Volatile
    private var componentManager: ActivityComponentManager? = null
    private var savedStateHandleHolder: SavedStateHandleHolder? = null
    /**
     * Stops the graph from injecting this activity twice if the listener fires again.
     */
    private var injected = false

    /** The foreground service, bound while a chat or a search runs. */
    val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            Timber.d("ForegroundService connected")
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            Timber.d("ForegroundService disconnected")
        }
    }

    init {
        // Registered in init so that it is in place before the context becomes available during
        // onCreate.
        addOnContextAvailableListener { inject() }
    }

    /**
     * The lock is taken only while no manager exists. The second null check inside it keeps two
     * threads from making two managers.
     */
    override fun componentManager(): ActivityComponentManager =
        componentManager ?: synchronized(this) {
            componentManager ?: ActivityComponentManager(this).also { componentManager = it }
        }

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    private fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as MainActivityInjector).injectMainActivity(this)
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The holder keeps the SavedStateHandle for Hilt's view models. An invalid holder gets the
        // default creation extras here.
        savedStateHandleHolder = componentManager().savedStateHandleHolder.also {
            if (it.isInvalid) it.setExtras(defaultViewModelCreationExtras)
        }
        binding = DataBindingUtil.setContentView(this, R.layout.main_activity)
        navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // Relies on lifecycleObserver having been injected during super.onCreate.
        lifecycle.addObserver(lifecycleObserver)
        // The bar stays hidden until setupNavigation or showNavigation is called.
        hideNavigation()
        // MainCallback gets the saved state and this activity, and handles each start screen that
        // the view model emits.
        viewModel.checkActiveFragment().observe(this, Observer(MainCallback(0, savedInstanceState, this)))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the saved-state holder taken in onCreate.
        savedStateHandleHolder?.clear()
    }

    /** The bottom navigation follows the screens from home on. */
    fun setupNavigation() {
        binding.bottomNavigation.setupWithNavController(navController)
        showNavigation()
    }

    fun updateNavigation() {
        // Checks the menu item whose id equals the current destination's id. Nothing happens if
        // there is no destination or no matching item.
        navController.currentDestination?.let { binding.bottomNavigation.menu.findItem(it.id)?.isChecked = true }
    }

    fun showNavigation() {
        binding.bottomNavigation.visibility = View.VISIBLE
    }

    fun hideNavigation() {
        binding.bottomNavigation.visibility = View.GONE
    }

    /** A screen of its own (about, blocking) opens without the bottom navigation. */
    fun onFragmentOpened() = hideNavigation()

    fun onPermissionScreenCreated() = hideNavigation()

    fun onRoomScreenCreated() = hideNavigation()

    fun onFindStopped() = showNavigation()

    /** The ad banner: the ad service fills none, so the banner stays empty. */
    fun showBanner() {
        // findViewById returns null when the layout has no banner view, and then nothing happens.
        findViewById<View>(R.id.banner)?.visibility = View.VISIBLE
    }

    fun hideBanner() {
        findViewById<View>(R.id.banner)?.visibility = View.GONE
    }

    fun showSnackBar(text: String) {
        Snackbar.make(binding.root, text, Snackbar.LENGTH_SHORT).show()
    }

    /** The app sells nothing: there is no billing in it. */
    fun openBilling() = showSnackBar(getString(R.string.billing_unavailable))

}
