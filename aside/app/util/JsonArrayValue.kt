/*
 * Wraps a JSONArray as a decoder value, serialised back with toString.
 */
package app.util

import app.core.decoding.AbstractDecoder
import org.json.JSONArray

internal class JsonArrayValue internal constructor(
    val value: JSONArray
) : AbstractDecoder() {

    override fun asJsonString(): String = value.toString()
}
