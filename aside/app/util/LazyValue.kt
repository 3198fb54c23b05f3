/*
 * Runs init only once, at the first get, through Kotlin's lazy.
 */
package app.util

import C7.a_2

internal class LazyValue<T>(init: () -> T) : a_2<T> {

    val delegate = lazy(init)

    override fun get(): T = delegate.value
}
