// Lines moved out of src/main/java/app/find/UiRunnable.kt: every kind but 5, library code R8 merged in (media3, DivKit, profile installer, text fields) and other versions' find and recorder callbacks that nothing posts.
import timber.log.Timber
import android.content.Context
import android.view.View
import androidx.core.widget.ContentLoadingProgressBar
import androidx.media3.ui.LegacyPlayerControlView
import com.google.android.material.textfield.TextInputLayout
import com.yandex.div.internal.widget.tabs.ViewPagerFixedSizeLayout
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import measurement.ProfileInstallerCallback
import app.room.RoomRepository
import stomp.StompWrapper
import app.chat.VoiceRecordTouchHandler

            /**
             * Kind 0 cancels the retry, search and find jobs of a FindRepository; any job that is
             * null is skipped, and the other two are still cancelled.
             */
            0 ->   {
                Timber.d("Find cancel scope")
                (target as  FindRepository).apply {
                    retryJob?.cancel()
                     searchJob?.cancel()
                     findJob?.cancel()
                }

                return
            }
            1 ->  {
                // Kind 1 passes the context and a new ProfileInstallerCallback to
                // androidx.profileinstaller.c_2.b.
                val callback:ProfileInstallerCallback = ProfileInstallerCallback()
                androidx.profileinstaller.c_2.b(
                    (target as  Context),
                    callback,
                    androidx.profileinstaller.c_2.a,
                    false
                )
                return
            }
            2 ->  {
                // Only the first run wins this compareAndSet from false to true, so the tracker
                // call below happens at most once for a given target.
                if ((target as E1.r_2).r.compareAndSet(false, true)) {
                    val tracker = (target as E1.r_2).l.d
                    tracker.a(E1.k_2.e_2(tracker, (target as E1.r_2).o))
                }
                var computed = false
                do {
                    // q works as a busy flag, so only one thread computes at a time; a thread that
                    // loses the race leaves the loop with computed false and relies on the
                    // holder's loop to see p.
                    val computing = (target as E1.r_2).q.compareAndSet(false, true)
                    if (computing) {
                        var value:kotlin.Any? = null
                        computed = computing
                        var valueComputed = false
                        try {
                            // Each pass sets p back to false before calling n, so a p set again
                            // during the call makes the loop call n once more. Only the last value
                            // reaches h. For example, with p set once, n runs one time and then h
                            // gets its result.
                            while ((target as E1.r_2).p.compareAndSet(true, false)) {
                                try {
                                    value = (target as E1.r_2).n.call()
                                    valueComputed = true
                                } catch (e:kotlin.Exception) {
                                    // Any exception from n is wrapped and rethrown; the finally
                                    // below still clears q.
                                    throw java.lang.RuntimeException(
                                        "Exception while computing database live data.",
                                        e
                                    )
                                }
                            }
                            // h runs only when at least one call to n returned a value.
                            if (valueComputed) {
                                (target as E1.r_2).h(value)
                            }
                            computed = valueComputed
                        } finally {
                            (target as E1.r_2).q.set(false)
                        }
                    } else {
                        computed = computing
                    }
                } while ((computed && (target as E1.r_2).p.get()))
                return
            }
            3 ->  {
                if (!(target as F0.x_2).O) {
                    (target as F0.x_2).r.a((target as F0.x_2))
                }
                return
            }
            /**
             * Kind 4 cancels both RoomRepository scopes and its job. After this, coroutines
             * launched in those scopes are cancelled at once.
             */
            4 ->  {
                Timber.d("Scope cancel")
                (target as RoomRepository).apply {
                    ioScope.cancel()
                    job?.cancel()
                    backgroundScope.cancel()
                }
                return
            }
            /**
             * Kind 6 does nothing when target is null.
             */
            6 -> {
                (target as Job?)?.cancel()
                return
            }
            7 -> {
                System.currentTimeMillis()
                (target as ContentLoadingProgressBar).visibility = View.VISIBLE
                return
            }
            8 -> {
                (target as LegacyPlayerControlView).a()
                return
            }
            9 ->  {
                try {
                    // Runs the activity's own back handling, bypassing the dispatcher.
                    c.g_2.`access$onBackPressed$s1027565324`(target as c.g_2)
                 } catch ( e: IllegalStateException) {
                    // The check matches the exact message text, so the same exception with any
                    // other wording is rethrown.
                    if (e.message != "Can not perform this action after onSaveInstanceState") {
                        throw e
                    }
                } catch ( e2: NullPointerException) {
                    // Only a NullPointerException with exactly this message is swallowed; any
                    // other is rethrown.
                    if (e2.message !=
                            "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference"
                    ) {
                        throw e2
                    }
                }
                return
            }
            10 -> {
                (target as View).requestLayout()
                return
            }
            11 -> {
                (target as TextInputLayout).e.requestLayout()
                return
            }
            12 -> {
                (target as ViewPagerFixedSizeLayout).requestLayout()
                return
            }
            13 -> {
                // Kind 13 logs, then asks the StompWrapper to reconnect.
                Timber.d("ReConnected...")
                (target as StompWrapper).reconnect()
                return
            }
            else -> {
                (target as VoiceRecordTouchHandler).cancelRecording()
                // Any kind without its own branch ends up here, 5 included, and cancels the voice
                // recording.
                return
            }
