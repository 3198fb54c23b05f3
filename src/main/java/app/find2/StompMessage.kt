package app.find2

import com.renbetra.model.User

/** Told whether the find subscription stands. */
typealias ResultCallback = (Boolean) -> Unit

/**
 * The find request once its subscription stands: subscribed, it sends the find; otherwise the
 * connection is closed.
 */
class StompMessage(
    private val repository: FindRepository,
    private val user: User,
    private val headers: HashMap<String, String>,
) : ResultCallback {
    override fun invoke(subscribed: Boolean) {
        // The find goes out on the thread that reports the subscription. A failed subscription
        // closes the connection.
        if (subscribed) FindRepository.sendFind(repository, user, headers)
        else repository.stompWrapper.disconnect()
    }
}
