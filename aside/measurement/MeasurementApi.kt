/*
 * Declares the suspend operations of a measurement client: a status query, source registration
 * from a web request or from a URI with an optional input event, and trigger registration.
 */
package measurement

import android.net.Uri
import android.view.InputEvent

abstract class MeasurementApi {
    abstract suspend fun getMeasurementApiStatus(): Int
    
    abstract suspend fun registerSource(request: WebSourceRequest)
    
    abstract suspend fun registerSource(
        attributionSource: Uri,
        inputEvent: InputEvent?
    )
    
    abstract suspend fun registerTrigger(trigger: Uri)
}
