/*
 * Validates values and lists by a `kind` number given at construction, reads binary-image entries
 * of a crash report from JSON, and logs settings-fetch failures. `isValid` picks the expected type
 * (String, Long or Double) and its range from `kind`. `readJson` turns one JSON object into a
 * BinaryImage and throws when a required field is absent. The companion object holds small
 * arithmetic and string helpers that share no state.
 */
package app.core

import android.util.Base64
import android.util.JsonReader
import android.util.Log
import androidx.transition.Transition
import com.google.android.material.textfield.TextInputLayout
import contracts.ValueContract
import helpers.IntHashMixer
import io.appmetrica.analytics.impl.ro
import io.appmetrica.analytics.impl.to
import java.io.IOException
import org.json.JSONObject
import report.BinaryImage
import report.CrashReport
import reportjson.ReportJsonReader
import tasks.FailureListener
import util.Platform
import validation.ListValidator
import validation.ValueValidator

class ValueHandler(@JvmField val kind: Int) : Transition.g_2, ValueContract, ValueValidator, FailureListener,
    TextInputLayout.e_2, ReportJsonReader.ObjectReader, to, ListValidator {

    override fun b(listener: Transition.f_2, transition: Transition, reverse: Boolean) {
        // The reverse flag is ignored; the listener's c is called with the transition.
        listener.c(transition)
    }

    override fun onFailure(exception: Exception) {
        Log.e("FirebaseCrashlytics", "Error fetching settings.", exception)
    }

    override fun isNotEmpty(list: List<*>): Boolean {
        // Both branches test size >= 1, so an empty list gives false for every kind.
        return when (this.kind) {
            14 -> list.size >= 1
            else -> list.size >= 1
        }
    }

    override fun isValid(value: Any?): Boolean {
        // Kinds 3 and 17 expect a non-empty String. Kinds 22 and 26 need strictly positive values,
        // so for example kind 22 rejects 0L while kind 21 accepts it. Any unlisted kind expects a
        // Long >= 0. A wrong type, or null, fails the cast and throws.
        return when (this.kind) {
            3 -> (value as String).length > 0
            12 -> (value as Long) >= 0L
            13 -> (value as Long) >= 0L
            15 -> (value as Long) >= 0L
            16 -> (value as Long) >= 0L
            17 -> (value as String).length >= 1
            18 -> (value as Long) >= 0L
            19 -> (value as Long) >= 0L
            20 -> {
                val d = value as Double
                d >= 0.0 && d <= 1.0
            }
            21 -> (value as Long) >= 0L
            22 -> (value as Long) > 0L
            23 -> {
                val d = value as Double
                d >= 0.0 && d <= 1.0
            }
            24 -> {
                val d = value as Double
                d >= 0.0 && d <= 1.0
            }
            25 -> (value as Double) >= 0.0
            26 -> (value as Double) > 0.0
            27 -> {
                val d = value as Double
                d >= 0.0 && d <= 1.0
            }
            else -> (value as Long) >= 0L
        }
    }

    override fun a(base: JSONObject, extra: JSONObject): JSONObject {
        // The merge of the two objects is delegated to ro.a, and its result is returned unchanged.
        return ro.a(base, extra)
    }

    @Throws(IOException::class)
    override fun readJson(reader: JsonReader): Any {
        // JsonReader throws IllegalStateException here unless the next token starts an object.
        reader.beginObject()
        var baseAddress = 0L
        var size = 0L
        var name: String? = null
        var uuid: String? = null
        // Bit 1: baseAddress was read, bit 2: size was read.
        var mask = 0

        while (reader.hasNext()) {
            when (reader.nextName()) {
                "name" -> {
                    name = reader.nextString()
                    if (name == null) throw NullPointerException("Null name")
                }
                "size" -> {
                    size = reader.nextLong()
                    mask = mask or 2
                }
                "uuid" -> {
                    // uuid is stored as the decoded text, not the Base64 form.
                    val decoded = Base64.decode(reader.nextString(), Base64.NO_WRAP)
                    uuid = String(decoded, CrashReport.CHARSET)
                }
                "baseAddress" -> {
                    baseAddress = reader.nextLong()
                    mask = mask or 1
                }
                else -> reader.skipValue()
            }
        }
        // If a key appears twice, the later value overwrites the earlier one.
        reader.endObject()

        // Presence is tracked by the mask rather than by value, so a baseAddress or size of 0
        // still counts as read. uuid is optional and may stay null.
        if (mask == 3 && name != null) {
            return BinaryImage(baseAddress, size, name, uuid)
        }
        // Each missing field adds a space and its name. For example, with only baseAddress
        // present, the text becomes " size name" and is joined to the message prefix.
        val sb = StringBuilder()
        if (mask and 1 == 0) sb.append(" baseAddress")
        if (mask and 2 == 0) sb.append(" size")
        if (name == null) sb.append(" name")
        throw IllegalStateException(IntHashMixer.concat("Missing required properties:", sb))
    }

    companion object {

        @JvmStatic
        fun mapRange(value: Float, inMin: Float, scale: Float, outMin: Float): Float {
            // For example, mapRange(5, 2, 3, 1) gives (5 - 2) * 3 + 1 = 10.
            return (value - inMin) * scale + outMin
        }

        @JvmStatic
        fun hashCombine(hashCode: Int, factor: Int, condition: Boolean): Int {
            // On the JVM, Boolean hashes are 1231 for true and 1237 for false, so hashCombine(10,
            // 31, true) gives (1231 + 10) * 31 = 38471.
            return (condition.hashCode() + hashCode) * factor
        }

        @JvmStatic
        fun appendPair(sb: StringBuilder, leftBound: Long, rightBound: String): String {
            // The passed builder is changed in place, and the returned string includes any text it
            // already held.
            return sb.append(leftBound).append(rightBound).toString()
        }

        @JvmStatic
        fun consumeAll(first: Int, second: Int, third: Int, fourth: Int, fifth: Int) {
            // The five values are passed to Platform.check one at a time, in argument order.
            Platform.check(first); Platform.check(second); Platform.check(third); Platform.check(fourth); Platform.check(fifth)
        }
    }
}
