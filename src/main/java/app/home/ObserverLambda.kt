package app.home

import android.os.Build
import androidx.lifecycle.LifecycleOwner
import app.ui.BindingClearObserver
import app.ui.BindingDelegate
import androidx.navigation.fragment.NavHostFragment
import app.find2.FindDialogFragment
import com.renbetra.R
import com.renbetra.model.Gender
import com.renbetra.model.User
import com.renbetra.ui.welcome.WelcomeFragment
import com.google.android.material.snackbar.Snackbar

class ObserverLambda(
    val kind: Int,
    val target: Any
) :
    Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            // Kind 2 is the result of a permission request: if it is granted, navigation goes on
            // to a screen that depends on the API level; if it is denied, a short snackbar is
            // shown.
            2 -> {
                val granted = p1 as Boolean
                val fragment = target as WelcomeFragment
                if (granted) {

                    NavHostFragment.findNavController(fragment).run {
                        // Android 13 (API 33) and later take a different destination than the
                        // storage screen.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) navigate(R.id.input_friends, null, null)
                        else navigate(R.id.storageFragment, null, null)
                    }

                } else {

                    Snackbar.make(
                        fragment.binding.contentLayout,
                        R.string.notification_permission_required,
                        Snackbar.LENGTH_SHORT
                    ).run { show() }

                }
            }
            1 -> {
                val user = p1 as User
                // Only when a specific gender is chosen, the timer restarts, so the offer to search
                // anyone shows 7 seconds (7000 ms) after the last such update.
                if(user.findGender != Gender.any) {
                    with (target as FindDialogFragment) {
                        handler.removeCallbacks(offerAnyGenderRunnable)
                        handler.postDelayed(offerAnyGenderRunnable, 1000L * 7)
                    }

                }
            }
            else -> {
                // The default kind attaches a view-lifecycle observer for the binding delegate to
                // the owner that is received; the view's end sends null, which has none.
                (p1 as LifecycleOwner?)?.lifecycle?.addObserver(BindingClearObserver(target as BindingDelegate<*>))
            }
        }
    }
}
