package app.ui

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that forwards to [function] and compares equal to any other
 * function-backed observer wrapping the same function.
 */
class ObserverFunctionWrapper(
    val function: (Any?) -> Any?
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }


    /**
     * Equality goes by the wrapped function, so another wrapper around the same lambda matches
     * when removing an observer.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            function == other.functionDelegate
        } else false
    }

    /**
     * Hashes the function to stay consistent with equals.
     */
    override fun hashCode(): Int {
        return function.hashCode()
    }


    override fun getFunctionDelegate(): Function<*> {
        return function
    }
}
