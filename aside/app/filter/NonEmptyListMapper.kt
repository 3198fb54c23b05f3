/*
 * Accepts lists with one or more elements, and prepares an Engine and chains its configured
 * feature to a FeatureDispatcher.
 */
package app.filter

import app.condition.ListCondition
import app.dispatch2.FeatureDispatcher
import app.function.ResultHandler
import app.task.Chains
import app.task.Results

class NonEmptyListMapper: ListCondition, ResultHandler {
    override fun isNotEmpty(list: List<*>): Boolean {
        return list.size >= 1
    }

    override fun apply(t: Any?): Any {
        // A non-Engine argument makes this cast throw ClassCastException.
        val engine = t as Engine
        engine.prepare()
        val feature = engine.config.value
        return Results.wrap(Chains.then(feature, FeatureDispatcher(4)))
    }


}
