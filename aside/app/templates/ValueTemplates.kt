/*
 * Converts between JSON objects and dimension values made of a size unit and an integer value, in
 * three ways. A template parser reads both keys as template fields, a serializer reads them as
 * concrete expressions, and a resolver merges a parsed template with fresh JSON data into an
 * entity. All three share the unit helper, the DP default unit and the value validator held on
 * this object, so changing one affects every path. Writing is symmetric: the unit goes out through
 * SizeUnit.TO_STRING and the value as a plain expression.
 */
package app.templates

import expressions.Expression
import json.JsonDeserializer
import json.JsonSerializer
import json.ParsingContext
import json.TemplateDeserializer
import json.TemplateResolver
import jsonapi.ParsingException
import org.json.JSONObject
import parsing.JsonExpressionParser
import parsing.JsonFieldParser
import parsing.JsonFieldResolver
import parsing.ParsingConverters
import parsing.TypeHelper
import parsing.TypeHelpers
import parsing.Validators
import util.ContextUtils

object ValueTemplates {
    /**
     * Type check for the unit field; it takes the first declared SizeUnit as its sample value and
     * accepts a value only if UnitValidator does.
     */
    @JvmField
    val unitTemplate: TypeHelper<SizeUnit> =
        TypeHelper(SizeUnit.values().first(), UnitValidator)

    /**
     * Fallback unit used by the serializer and the resolver when "unit" yields nothing.
     */
    @JvmField
    val defaultUnit: Expression.ConstantExpression<SizeUnit> =
        Expression.ConstantExpression(SizeUnit.DP)

    /**
     * Validator applied to every read of the "value" key, in all three paths.
     */
    @JvmField
    val valueValidator = ValueValidator(7)

    /**
     * Accepts an input only when it is a SizeUnit instance; any other type is rejected.
     */
    object UnitValidator : Function1<Any, Boolean> {
        override fun invoke(it: Any): Boolean {
            return it is SizeUnit
        }
    }

    class ValueTemplateParser :
        JsonSerializer<JSONObject, DimensionTemplate.Value>,
        TemplateDeserializer<JSONObject, DimensionTemplate.Value> {
        /**
         * The unit is read with the optional reader and a null default, while "value" goes through
         * the non-optional reader with the int converter and the shared validator; the override
         * flag from the context is passed to both.
         */
        override fun deserialize(context: ParsingContext, data: JSONObject): DimensionTemplate.Value {
            val allowOverride = context.isOverrideAllowed()
            val templateContext = ContextUtils.templateContext(context)

            val unitHelper = ValueTemplates.unitTemplate
            val anyValidator = Validators.ALWAYS_VALID

            val intHelper = TypeHelpers.TYPE_HELPER_INT
            val toInt = ParsingConverters.NUMBER_TO_INT
            val validator = ValueTemplates.valueValidator
            return DimensionTemplate.Value(
                JsonFieldParser.readOptionalExpressionField(templateContext, data, "unit", unitHelper, allowOverride, null, SizeUnit.FROM_STRING, anyValidator),
                JsonFieldParser.readExpressionField(templateContext, data, "value", intHelper, allowOverride, null, toInt, validator))
        }

        /**
         * Delegates to write so that callers holding the concrete class and those using the
         * interface produce the same JSON.
         */
        override fun serialize(context: ParsingContext, value: DimensionTemplate.Value): JSONObject {
            return write(context, value)
        }

        @Throws(ParsingException::class)
        fun write(context: ParsingContext, value: DimensionTemplate.Value): JSONObject {
            val jsonObject = JSONObject()
            val toString = SizeUnit.TO_STRING

            // The unit is turned into its string form before it is stored, mirroring FROM_STRING
            // on the read side.
            JsonFieldParser.writeExpressionFieldWithConverter(toString, value.unit, context, "unit", jsonObject)
            JsonFieldParser.writeExpressionField(context, jsonObject, "value", value.value)
            return jsonObject
        }
    }

    class ValueSerializer :
        JsonSerializer<JSONObject, DimensionEntity.Value>,
        JsonDeserializer<JSONObject, DimensionEntity.Value> {
        /**
         * Unlike the template parser, this reads concrete expressions and always yields a unit,
         * falling back to the DP constant.
         */
        override fun deserialize(context: ParsingContext, data: JSONObject): DimensionEntity.Value {
            val unitHelper = ValueTemplates.unitTemplate
            val fromString = SizeUnit.FROM_STRING
            val fallbackUnit = ValueTemplates.defaultUnit
            val parsedUnit = JsonExpressionParser.readOptionalExpression(context, data, "unit", unitHelper, fromString, Validators.ALWAYS_VALID, fallbackUnit)
            // A missing unit falls back to the default one
            val unit = parsedUnit ?: fallbackUnit

            val toInt = ParsingConverters.NUMBER_TO_INT
            val validator = ValueTemplates.valueValidator

            // "value" uses the non-optional reader, with the same int converter and validator as
            // the template path.
            val value = JsonExpressionParser.readExpression(context, data, "value", TypeHelpers.TYPE_HELPER_INT, toInt, validator)
            return DimensionEntity.Value(unit, value)
        }

        override fun serialize(context: ParsingContext, value: DimensionEntity.Value): JSONObject {
            return write(context, value)
        }

        @Throws(ParsingException::class)
        fun write(context: ParsingContext, value: DimensionEntity.Value): JSONObject {
            val jsonObject = JSONObject()
            val toString = SizeUnit.TO_STRING

            JsonExpressionParser.writeExpressionWithConverter(context, jsonObject, "unit", value.unit, toString)
            JsonExpressionParser.writeExpression(context, jsonObject, "value", value.value)
            return jsonObject
        }
    }

    class ValueTemplateResolver : TemplateResolver<JSONObject, DimensionTemplate.Value, DimensionEntity.Value> {
        /**
         * Reads each key from data alongside the matching template field, so "unit" ends up at DP
         * when neither source supplies it.
         */
        override fun resolve(context: ParsingContext, template: DimensionTemplate.Value, data: JSONObject): DimensionEntity.Value {
            val unitHelper = ValueTemplates.unitTemplate

            val fromString = SizeUnit.FROM_STRING
            val fallbackUnit = ValueTemplates.defaultUnit
            val resolvedUnit = JsonFieldResolver.resolveOptionalExpression(context, template.unit, data, "unit", unitHelper, fromString, fallbackUnit)
            // A missing unit falls back to the default one
            val unit = resolvedUnit ?: fallbackUnit

            val intHelper = TypeHelpers.TYPE_HELPER_INT

            val toInt = ParsingConverters.NUMBER_TO_INT
            val validator = ValueTemplates.valueValidator
            // The integer value is resolved with the same converter and validator used when
            // parsing, so both paths accept the same range.
            val value = JsonFieldResolver.resolveExpression(context, template.value, data, "value", intHelper, toInt, validator)
            return DimensionEntity.Value(unit, value)
        }
    }
}
