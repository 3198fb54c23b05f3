package app.find

import com.renbetra.model.User
import java.util.HashMap

/**
 * Told whether the find subscription stands: subscribed, the find request goes out (ActionRunnable
 * kind 0) with the same headers; otherwise the connection is closed.
 */
class FindCallback(
    private val repository: FindRepository,
    private val headers: HashMap<String, String>,
    private val user: User,
) : (Boolean) -> Unit {
    override fun invoke(subscribed: Boolean) {
        // The request runs on the thread that reports the subscription.
        if (subscribed) ActionRunnable(repository, headers, user, 0).run()
        else repository.stomp.disconnect()
    }
}
