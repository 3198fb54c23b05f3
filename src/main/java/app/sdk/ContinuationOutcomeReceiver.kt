/*
 * Bridges a one-shot OutcomeReceiver to a coroutine Continuation, using the inherited
 * AtomicBoolean as the resumed flag. compareAndSet lets only the first onResult or onError resume,
 * and any later call is dropped, since a continuation may be resumed only once.
 */
package app.sdk

import android.os.OutcomeReceiver

import java.util.concurrent.atomic.AtomicBoolean

import kotlin.coroutines.Continuation

class ContinuationOutcomeReceiver<R, E : Throwable>(val continuation: Continuation<R>) :
    AtomicBoolean(false),
    OutcomeReceiver<R, E> {
    override fun onResult(result: R) {
        if (compareAndSet(false, true)) {
            continuation.resumeWith(Result.success(result))
        }
    }

    override fun onError(error: E) {
        if (compareAndSet(false, true)) {
            continuation.resumeWith(Result.failure(error))
        }
    }

    override fun toString(): String {
        return "ContinuationOutcomeReceiver(outcomeReceived = " + get() + ')'
    }
}
