/*
 * Acts as one callback whose action depends on kind: 0 exits the process on the NONE fragment, 1
 * relaxes a JSON builder, and any other kind logs a settings load.
 */
package app.hilt.ui

import timber.log.Timber

import com.renbetra.model.Preferences
import kotlinx.serialization.json.JsonBuilder
import kotlin.system.exitProcess

// Holds three small lambdas; the constructor argument picks which one runs
class DispatchFunction(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException if kind 0 receives a value of another type.
                when (value as Preferences.ActiveNameFragment) {
                    Preferences.ActiveNameFragment.NONE -> exitProcess(-1)
                    else -> {}
                }
            }
            1 -> {
                val builder = value as JsonBuilder
                builder.ignoreUnknownKeys = true
                builder.isLenient = true
                builder.encodeDefaults = true
            }
            else -> {
                value as Preferences
                Timber.d("loadSettings")
            }
        }
    }
}
