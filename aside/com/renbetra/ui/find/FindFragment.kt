// Lines moved out of src/main/java/com/renbetra/ui/find/FindFragment.kt: helpers the tree holds
// nowhere and that no line tells the work of: two observers nothing registers, a refresh posted
// after seven seconds, and a loading observer of an events feed nothing posts to (the results are
// observed through the repository's messageLiveData). The obfuscated helper imports go with them;
// the click, Up, result and back helpers are written in the fragment.
import A2.ClickListener
import A2.NavigationClickListener
import A2.ResultAction
import B2.EmptyStateObserver
import B2.FindFragmentBase
import B2.LoadingObserver
import B2.RefreshRunnable
import B2.StateObserver
import B2.ViewStateCollector
import J2.FragmentHelper
import B6.LiveDataHelper

    /**
     * Shared helper objects take an integer selector and this fragment, so one class can serve
     * several callbacks.
     */
    private val stateObserver = StateObserver(0, this)
    private val emptyStateObserver = EmptyStateObserver(0, this)
    /**
     * A single Runnable instance lets removeCallbacks find a pending post of it.
     */
    private val refreshRunnable = RefreshRunnable(0, this)

        /**
         * Observing with viewLifecycleOwner drops the observer when the view is destroyed.
         */
        finder.events.observe(viewLifecycleOwner, ChangeObserver(LoadingObserver(0, this)))
        // Removing first keeps a recreated view from queuing a second refresh; the first runs
        // after 7 000 ms.
        handler.removeCallbacks(refreshRunnable)
        /**
         * REFRESH_PERIOD_MS is an Int, widened to the Long that postDelayed takes.
         */
        handler.postDelayed(refreshRunnable, REFRESH_PERIOD_MS.toLong())

    companion object {
        /**
         * 7 * 1000 = 7 000 ms between refreshes.
         */
        const val REFRESH_PERIOD_MS = 7 * 1000
    }
