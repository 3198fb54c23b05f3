/*
 * Passes a Deferred job's outcome to a future completer: success sets the completed value,
 * cancellation cancels the future, and any other failure becomes its exception.
 */
package app.future

import app.coroutines.Deferred
import app.futures.FutureAdapter
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda

class FutureCompletionCallback(
  val completer: FutureAdapter.Completer<Any?>,
  val job: Deferred
) : Lambda<Unit>(1), Function1<Throwable?, Unit> {
  override fun invoke(cause: Throwable?) {
    if (cause == null) {
      completer.set(job.getCompleted())
    } else if (cause is CancellationException) {
      completer.attemptedSetting = true
      val future = completer.future
      // The completer's references are cleared only when the delegate's cancel succeeds.
      if (future != null && future.delegate.cancel(true)) {
        completer.tag = null
        completer.future = null
        completer.cancellationFuture = null
      }
    } else {
      completer.setException(cause)
    }
  }
}
