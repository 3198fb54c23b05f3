/*
 * Wraps a route failure; lastException starts as the first one.
 */
package app.connection.pool

import java.io.IOException

class RouteException(
    val firstException: IOException,
) : RuntimeException(firstException) {
    var lastException = firstException
}
