package app.home

import app.find2.FindDialogFragment

/** Kind 1: the find dialog's preferences are loaded, so its search starts. */
class DialogStateHandler(
    val kind: Int,
    val target: Any
) : Function1<Any?, Unit> {
    /**
     * value and kind are ignored. target must be a FindDialogFragment, or the cast throws.
     */
    override fun invoke(value: Any?) {
        (target as FindDialogFragment).viewModel.repository.initialize()
    }
}
