/*
 * Wraps a JSONObject as a decoder value whose JSON text comes from toString.
 */
package app.util

import app.core.decoding.AbstractDecoder
import org.json.JSONObject

internal class JsonObjectValue internal constructor(
    val value: JSONObject
) : AbstractDecoder() {

    override fun asJsonString(): String = value.toString()
}
