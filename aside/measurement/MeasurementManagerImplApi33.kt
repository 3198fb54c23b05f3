/*
 * Hands its MeasurementManager straight to MeasurementManagerImplCommon and adds no behaviour;
 * MeasurementCallback kind 0 constructs it.
 */
package measurement

import android.adservices.measurement.MeasurementManager
import android.annotation.SuppressLint

@SuppressLint("NewApi", "ClassVerificationFailure")
class MeasurementManagerImplApi33(
    measurementManager: MeasurementManager,
) : MeasurementManagerImplCommon(
    mMeasurementManager = measurementManager,
)
