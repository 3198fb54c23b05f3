/*
 * Sends the serialized user to /app/find over stomp, with searchQuery passed alongside.
 */
package app.find

import java.util.HashMap

suspend fun sendFindCoroutine(repository: FindRepository, userFind: String, searchQuery: HashMap<String, String>) {
    repository.stomp.send(
        "/app/find",
        searchQuery,
        userFind
    )
}
