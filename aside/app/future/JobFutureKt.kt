/*
 * Wraps a Deferred in a future whose completer goes to FutureCompletionCallback.
 */
package app.future

import app.coroutines.Deferred
import app.futures.FutureAdapter

fun Deferred.fromJob(): FutureAdapter.SafeFuture<Any?> {
    return FutureAdapter.getFuture {
        FutureCompletionCallback(it, this@fromJob)
    }
}
