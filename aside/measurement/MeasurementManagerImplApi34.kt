/*
 * Same as the Api33 wrapper: it passes its MeasurementManager to MeasurementManagerImplCommon and
 * overrides nothing.
 */
package measurement

import android.adservices.measurement.MeasurementManager
import android.annotation.SuppressLint

@SuppressLint("NewApi", "ClassVerificationFailure")
class MeasurementManagerImplApi34(
    measurementManager: MeasurementManager,
) : MeasurementManagerImplCommon(
    mMeasurementManager = measurementManager,
)
