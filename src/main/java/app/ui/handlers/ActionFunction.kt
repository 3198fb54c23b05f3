/*
 * Copies a user's uuid to the clipboard from the about screen: for any kind, the User passed in
 * and the fragment's activity and scroll view go to ClipboardUtils, and Unit is returned.
 */
package app.ui.handlers

import com.renbetra.model.User
import com.renbetra.ui.about.AboutFragment
import util.ClipboardUtils

class ActionFunction(
    val kind: Int,
    val target: Any?,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            else -> {
                val user = value as User
                val fragment = target as AboutFragment
                ClipboardUtils.copyUuid(fragment.requireActivity(), fragment.binding.scrollView, user.uuid)
            }
        }
        return Unit
    }
}
