// Lines moved out of src/main/java/app/ui/BlockingNavigator.kt: the delayed snackbar that then
// opens the app's settings, which only the chat's recorder and the chat's option menu call; it
// comes back with them, with the imports it uses.
import android.os.Handler
import android.os.Looper
import app.R
import app.find.UiRunnable

    fun showDelayedSnackbar(activity: FragmentActivity, view: ViewGroup) {
        val snackbar = Snackbar.make(
            view,
            R.string.hide_snackbar_message,
            Snackbar.LENGTH_LONG
        )
        snackbar.show()

        // Runs on the main thread 4000 ms after the snackbar shows, whatever thread the caller is
        // on.
        Handler(Looper.getMainLooper()).postDelayed(
            UiRunnable(5, activity),
            4_000
        )
    }
