package app.find

import timber.log.Timber

import android.view.View
import android.view.ViewGroup
import androidx.work.WorkerParameters
import app.di.AppState
import com.renbetra.model.Age
import com.renbetra.model.ChatType
import com.renbetra.model.User
import W1.s_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.IOException
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

@Suppress("UNCHECKED_CAST")
class ActionRunnable(val owner: Any, val data: Any, val extra: Any, val kind: Int) :
    Runnable {

    /**
     * owner, data and extra change meaning per kind; each branch casts them to its own types.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val repository = owner as FindRepository
                // Builds a fresh User with only the fields find needs, rather than sending the
                // stored one.
                val user = User()
                val user1 = extra as User
                user.uuid = user1.uuid
                user.userName = user1.userName
                user.type = ChatType.two
                user.gender =user1.gender
                user.findGender = user1.findGender
                // Age is passed through the Age wrapper so the sent value is its normalised form.
                user.age = user1.age.let { Age(it).age }
                user.version = 269
                val userFind = AppState.json.encodeToString(User.serializer(),user)
                Timber.d("sendFind: " + userFind)

                val queryMap = data as HashMap<String, String>
                // Replaces retryJob without cancelling the old one; a kind 0 TaskRunnable cancels
                // it.
                repository.retryJob = CoroutineScope(Dispatchers.IO).launch {
                    sendFindCoroutine(repository, userFind, queryMap)
                }
            }

            1 -> {

                val call1 = (owner as J8.i_2.a_2.a).`this$0`

                // When the call reports cancelled, the callback gets an IOException instead of the
                // response.
                if (call1.c.A()) {
                    (data as J8.d_2).c(call1, IOException("Canceled"))
                }
                else (data as J8.d_2).d(call1, extra as J8.y_2)

            }


            2 -> {
                val completer = data as s.b_2.a_2

                val task = extra as f2.r_2

                 // The AtomicBoolean acts as a cancel flag; if set, the completer is never
                 // completed.
                 if (!(owner as AtomicBoolean).get()) {
                    try {
                        task.invoke()
                        completer.a(null)
                    } catch (e : Throwable) {
                        // Any Throwable, including errors, goes to the completer instead of
                        // escaping run().
                        completer.b(e)
                    }
                }

            }

            3 -> (owner as W1.D_2).a.f(data as s_2, extra as WorkerParameters.a_2)
            4 ->{
                val runnable = data as Runnable
                val holder = owner as X4.h
                val listener = extra as X4.i_2.a

                holder.b.execute(M0.q_2(2, runnable, listener))
            }
            else -> {
                val v = owner as ViewGroup
                val endViewTransition = data as View
                val effect = extra as androidx.fragment.app.b_2.a_2
                v.endViewTransition(endViewTransition)
                effect.c.a.c(effect)
            }
        }
    }

}
