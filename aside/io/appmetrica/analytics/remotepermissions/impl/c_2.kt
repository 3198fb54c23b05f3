/*
 * Converts a set of strings to an array of UTF-8 byte arrays and back; a null array reads as an
 * empty set, and duplicate strings collapse into one.
 */
package io.appmetrica.analytics.remotepermissions.impl

import io.appmetrica.analytics.coreapi.internal.data.ProtobufConverter

class c_2 : ProtobufConverter<a_2, f_2> {

    override fun toModel(value: f_2): a_2 {
        return a_2(value.a?.map { String(it) }?.toSet() ?: emptySet())
    }

    override fun fromModel(value: a_2): f_2 {
        return f_2().apply {
            a = value.a.map { it.toByteArray() }.toTypedArray()
        }
    }
}
