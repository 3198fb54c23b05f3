package blocking

import androidx.lifecycle.Observer
import app.hilt.ui.NavigationCallback
import app.find2.FragmentEventHandler
import base.BaseFragment
import com.renbetra.ui.blocking.BlockingFragment

/**
 * The blocking screen's base: its view model comes from the Hilt graph as for the other screens,
 * and its two actions are the way home and the mail to support.
 */
abstract class BaseBlockingFragment : BaseFragment() {

    /** Writes to support; the mail carries the user's id in a form only support can read. */
    fun dispatchHelp() {
        // The cast throws on any subclass other than BlockingFragment.
        val fragment = this as BlockingFragment
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed.
        fragment.viewModel.getUser().observe(viewLifecycleOwner, Observer(FragmentEventHandler(4, this)))
    }

    /** Tells the server the block was seen, then goes home. */
    fun dispatchChat() {
        // The same callback runs for each value updateBlockingType emits while the view lives.
        val goHome = NavigationCallback(1, this)
        (this as BlockingFragment).viewModel.updateBlockingType().observe(viewLifecycleOwner, Observer { goHome.invoke(it) })
    }
}
