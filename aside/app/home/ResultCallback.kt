/*
 * Routes one asynchronous result by type: 0 refreshes the home screen from a UserActivity, 1 hands
 * a native ad to its callback, and every other type stores a file-to-string map on the file
 * manager screen. target must match the branch, since it is cast without checks. The two private
 * helpers run only for type 0, after the activity count is shown.
 */
package app.home

import android.app.AlertDialog as PlatformAlertDialog
import androidx.appcompat.app.AlertDialog
import app.find2.FindDialogFragment
import app.ui.handlers.NativeAdCallback
import app.ui.launchWhenResumed
import com.renbetra.R
import com.renbetra.model.UserActivity
import com.renbetra.ui.chat.filemanager.FileManagerFragment
import com.renbetra.ui.home.HomeFragment
import com.yandex.mobile.ads.nativeads.NativeAd
import timber.log.Timber
import java.io.File

class ResultCallback<T>(
    @JvmField val type: Int,
    @JvmField val target: Any?
): (T) -> Unit {

    override fun invoke(result: T) {
        when(type){

            0 -> {
                val value = result as UserActivity
                with(target as HomeFragment) {
                    showActivityCount(value)
                    showMessageToUser(value)
                    activeFind(value)
                }
            }

            1 -> {
                val result = result as NativeAd
                val callback = target as NativeAdCallback
                callback(result)
            }

            else -> {
                val result = result as Map<File?, String>
                val fragment = target as FileManagerFragment
                fragment.findResults = result
            }
        }
    }

    private fun HomeFragment.showMessageToUser(activity: UserActivity) {
        // Both conditions must hold: showMessageUser must be exactly 1 and version must be above
        // 269, so version 269 shows nothing and 270 shows the dialog.
        if (activity.showMessageUser == 1 && 269 < activity.version) {

            // The dialog cannot be cancelled by back or by an outside touch, and no buttons are
            // set on it here.
            AlertDialog.Builder(M())
                .setTitle(R.string.message_title)
                .setMessage(R.string.message_text)
                .setCancelable(false)
                .create()
                .show()
        }
    }

    private fun HomeFragment.activeFind(activity: UserActivity) {
        if (activity.activeFind) {
            launchWhenResumed {
                Timber.d("showDialog")
                val transaction = g().beginTransaction()
                val prev = g().findFragmentByTag("FindDialogFragment")
                Timber.d("prev: $prev")
                // An existing dialog with this tag is removed instead of a second one being shown,
                // so while one is present, another active update closes it rather than stacking a
                // copy.
                if (prev != null) {
                    transaction.remove(prev)
                    transaction.addToBackStack(null)
                    transaction.commit()
                    Logger.flush()
                    return@launchWhenResumed
                }
                // Adding the transaction to the back stack before show lets a back press reverse
                // it.
                transaction.addToBackStack(null)
                val dialog = FindDialogFragment()
                dialog.show(transaction, "FindDialogFragment")
            }
        }
    }
}
