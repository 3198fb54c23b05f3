/*
 * Runs deferred work on a target chosen by an integer kind; kind 0 finishes the find dialog's
 * setup by setting its progress size to 55, fading in the title and secondary button, and giving
 * that button a ClickDispatcher of kind 3.
 */
package app.find2

import app.ui.fadeIn
import app.ui.handlers.ClickDispatcher

/** Runs one of several deferred actions, selected by [kind], on [target]. */
class DeferredAction(
    val kind: Int,
    val target: Any
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val owner = target as FindDialogFragment
                owner.setProgressSize(55)
                // With no binding only the progress size changes, and each view that is null is
                // skipped on its own.
                owner.binding?.let { binding ->
                    binding.titleText?.fadeIn()
                    binding.secondaryButton?.fadeIn()
                    binding.secondaryButton?.run {
                        setOnClickListener(ClickDispatcher(3, owner))
                    }
                }
            }

        }
    }
}
