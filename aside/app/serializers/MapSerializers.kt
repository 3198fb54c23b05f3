/*
 * Helpers that build a map serializer from key and value serializers, and make a serializer
 * nullable.
 */
package app.serializers

import serialimpl.MapSerializerImpl
import serialimpl.NullableSerializer
import prileza.Serializer

fun<K, V> mapSerializer(keySerializer: Serializer<K>, valueSerializer: Serializer<V>) = MapSerializerImpl(keySerializer, valueSerializer)
/**
 * Returns the same serializer when its descriptor already allows null, so nullable types are never
 * wrapped twice.
 */
fun<T> Serializer<T>.nullable(): Serializer<T?> = if(descriptor.isNullable()) this else NullableSerializer(this)
