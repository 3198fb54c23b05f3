/*
 * Pairs two string fields as a JSON template whose serialization is handed to a shared string-pair
 * parser, written with the default parsing context.
 */
package app.templates

import fields.Field
import json.JsonParsers
import jsonapi.JsonSerializable
import jsonapi.JsonTemplate
import org.json.JSONObject

class StringPair(@JvmField val first: Field<String>, @JvmField val second: Field<String>) :
    JsonSerializable,
    JsonTemplate<StringPairValue> {
    override fun toJson(): JSONObject {
        return JsonParsers.components.stringPairTemplateParser.value.write(JsonParsers.DEFAULT_CONTEXT, this)
    }
}
