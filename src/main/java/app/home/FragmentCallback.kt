package app.home

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.renbetra.ui.chat.ChatFragment

/**
 * Dispatches on type: kinds 0 and 1 wait aside with their screens; anything else forwards arg as
 * an AlertDialog to ChatFragment.finishAfterExit. arg must have the matching type for each branch.
 */
class FragmentCallback<T>(@JvmField val fragment: Fragment, @JvmField val arg: Any? , @JvmField val type: Int): (T) -> Unit {

    override fun invoke(result: T) {
        when(type){

            else -> {
                // The Boolean result is only cast, never read.
                result as Boolean?
                with(fragment as ChatFragment) {
                    finishAfterExit(arg as AlertDialog)
                }
            }
        }
    }
}
