// Lines moved out of src/main/java/app/find/ActionRunnable.kt: the kinds other than 0, library code
// R8 merged in (Retrofit's callback executor, a future completer, WorkManager, the fragment's
// special effects), with the imports they use.
import android.view.View
import android.view.ViewGroup
import androidx.work.WorkerParameters
import W1.s_2
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean

            /**
             * Kind 1 reads this$0 from owner and hands it to data's callback; extra is only cast
             * and used when the check on call1.c is false.
             */
            1 -> {

                val call1 = (owner as J8.i_2.a_2.a).`this$0`

                // When call1.c.A() is true, data.c gets an IOException("Canceled") and extra is
                // ignored; otherwise data.d receives extra.
                if (call1.c.A()) {
                    (data as J8.d_2).c(call1, IOException("Canceled"))
                }
                else (data as J8.d_2).d(call1, extra as J8.y_2)

            }


            2 -> {
                val completer = data as s.b_2.a_2

                val task = extra as f2.r_2

                 // A set flag skips the task and leaves the completer untouched, so neither a nor
                 // b is called.
                 if (!(owner as AtomicBoolean).get()) {
                    try {
                        task.invoke()
                        completer.a(null)
                    } catch (e : Throwable) {
                        // Catching Throwable sends errors as well as exceptions to b, and a throw
                        // from task means a(null) is never reached.
                        completer.b(e)
                    }
                }

            }

            3 -> (owner as W1.D_2).a.f(data as s_2, extra as WorkerParameters.a_2)
            4 ->{
                val runnable = data as Runnable
                val holder = owner as X4.h
                val listener = extra as X4.i_2.a

                // runnable and listener are wrapped as kind 2 of M0.q_2 and run on holder.b, not
                // on this thread.
                holder.b.execute(M0.q_2(2, runnable, listener))
            }
            else -> {
                val container = owner as ViewGroup
                val child = data as View
                val effect = extra as androidx.fragment.app.b_2.a_2
                // Every kind not matched above lands here; the transition on child ends before
                // effect is passed on.
                container.endViewTransition(child)
                effect.c.a.c(effect)
            }
