/*
 * Turns the callback-style MeasurementManager calls into suspend functions. The status, source and
 * trigger calls each suspend in suspendCancellableCoroutine. They hand the platform a
 * ProfileInstallerCallback as the executor and J.d_2, which wraps the continuation, as the outcome
 * receiver. The coroutine resumes when that receiver is called.
 */
package measurement

import android.adservices.measurement.MeasurementManager
import android.annotation.SuppressLint
import android.net.Uri
import android.view.InputEvent
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

@SuppressLint("NewApi", "ClassVerificationFailure")
open class MeasurementManagerImplCommon(
    val mMeasurementManager: MeasurementManager,
) : MeasurementApi() {
    
    /**
     * Public methods (implement common public API)
     */
    override suspend fun getMeasurementApiStatus(): Int {
        // Resumes with the Int the platform reports. No cancellation handler is registered, so
        // cancelling the coroutine does not stop the platform call.
        return suspendCancellableCoroutine { continuation ->
            mMeasurementManager.getMeasurementApiStatus(ProfileInstallerCallback(), J.d_2(continuation))
        }
    }
    
    override suspend fun registerSource(request: WebSourceRequest) {
        // Always throws NullPointerException.
        coroutineScope {
            throw NullPointerException()
        }
    }
    
    override suspend fun registerSource(
        attributionSource: Uri,
        inputEvent: InputEvent?
    ) {
        // A null inputEvent is passed through as is; the result the platform returns is ignored.
        suspendCancellableCoroutine<Any> { continuation ->
            mMeasurementManager.registerSource(
                attributionSource,
                inputEvent,
                ProfileInstallerCallback(),
                J.d_2(continuation)
            )
        }
    }
    
    override suspend fun registerTrigger(trigger: Uri) {
        // Suspends until the platform reports that registration of the trigger is done or has
        // failed.
        suspendCancellableCoroutine<Any> { continuation ->
            mMeasurementManager.registerTrigger(trigger, ProfileInstallerCallback(), J.d_2(continuation))
        }
    }
    
    // Always throws NullPointerException.
    open suspend fun deleteRegistrations(deletionRequest: DeletionRequest) {
        suspendCancellableCoroutine<Any> {
            throw NullPointerException()
        }
    }
    
    // Always throws NullPointerException.
    open suspend fun registerAppInstallation(request: AppInstallationRequest) {
        suspendCancellableCoroutine<Any> {
            throw NullPointerException()
        }
    }
    
    // Always throws NullPointerException.
    open suspend fun requestTopics(request: TopicsRequest) {
        suspendCancellableCoroutine<Any> {
            throw NullPointerException()
        }
    }
}
