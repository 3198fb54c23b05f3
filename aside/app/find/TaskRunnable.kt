// Lines moved out of src/main/java/app/find/TaskRunnable.kt: the kinds other than 0, the chat's
// status text and recorder (10, 11), and library code R8 merged
// in (Room, media3, appcompat, Material, Firebase), with the imports they use.
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.media3.ui.PlayerControlView
import app.chat.VoiceRecordTouchHandler
import app.dispatch2.DispatchRunnable
import com.renbetra.ui.chat.ChatFragment

            1 -> {
                val query = target as E1.r_2
                val active = query.c > 0
                // compareAndSet lets only the first run get past; active is read before it, so
                // when query.c is 0 or less the flag is still set and no later run ever submits
                // query.s.
                if (query.p.compareAndSet(false, true)) {
                    if (active) {
                        // Kirim eksekusi ke executor internal
                        query.l.b.execute(query.s)
                    }
                }
            }

            2 -> {
                val d = target as F0.x_2
                d.I = true
            }

            3 -> {
                val x = target as M0.g_2
                // Each run lowers n by one with no floor, so runs beyond the matching count drive
                // it below zero.
                x.n -= 1
            }

            4 -> {
                val view = target as Toolbar

                val menuPresenter = view.N
                // If view.N is null, item is null and the collapse is skipped without error.
                val item = menuPresenter?.c

                // Collapse the expanded action view
                item?.collapseActionView()
            }

            5 -> {
                val view = target as PlayerControlView
                view.o()
            }

            6 -> {
                (target as androidx.media3.ui.k_2).n.start()
            }

            7 -> {
                val v = target as EditText
                v.requestFocus()
                // The posted DispatchRunnable(9, v) runs on a later pass of v's message queue,
                // after requestFocus has returned.
                v.post(DispatchRunnable(9, v))
            }

            8 -> {
                val delegate = target as com.google.android.material.textfield.i_2
                val listPopupWindow = delegate.h
                // The popup's showing state at this moment goes both to t and into m, so the two
                // agree.
                val update = listPopupWindow.isPopupShowing
                delegate.t(update)
                delegate.m = update
            }

            9 -> {
                val closeIcon = target as n6.f_2

                // a runs only when d was set; d is cleared either way, so a second run in a row
                // does nothing.
                if (closeIcon.d) {
                    closeIcon.a(closeIcon.a, true)
                }
                closeIcon.d = false
            }

            10 -> {
                val fragment = target as ChatFragment
                // The text is replaced before the view is hidden, so when it is next shown it
                // starts with this string.
                fragment.binding.statusText.setText(2132017227)
                fragment.binding.statusText.visibility = View.GONE
            }

            11 -> {
                val rec = target as VoiceRecordTouchHandler
                // The stop button takes the toggle's place, and the toggle's rotation is reset to
                // 0 while it is hidden.
                rec.stopButton.visibility = View.VISIBLE
                rec.toggleButton.apply {
                    visibility = View.GONE
                    rotation = 0f
                }
            }

            /**
             * Any kind not listed here falls to else and needs a z0.l_2 target.
             */
            12 -> (target as v5.c_2).b()
            else -> (target as z0.l_2).u()

