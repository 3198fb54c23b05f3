package base

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The base of the screens without injected members (about, permission, welcome, settings, find,
 * and blocking through BaseBlockingFragment): their view models come from the Hilt graph, and the
 * about screen opens the store page.
 */
abstract class BaseFragment : Fragment(), GeneratedComponentManager<Any> {
    /**
     * Lazy, so the manager is made on first use and not while the fragment is being constructed.
     */
    private val componentManager by lazy { FragmentComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Hilt's factory creates the view models in its graph and hands any others to the default
     * factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    /** Opens the app's page in the store. */
    fun dispatchMarket() {
        // Throws ActivityNotFoundException when no installed app handles market links.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + requireContext().packageName)))
    }
}
