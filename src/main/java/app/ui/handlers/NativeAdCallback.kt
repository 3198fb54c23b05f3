/*
 * Callable whose type picks how its argument is cast. Types 0, 2 and 4 expect a NativeAd, while 3
 * and every other type, 1 included, expect a nullable Boolean. A mismatched argument throws
 * ClassCastException, and each call returns Unit.
 */
package app.ui.handlers

import com.yandex.mobile.ads.nativeads.NativeAd

class NativeAdCallback(private val type: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any = when (type) {
        0 -> this(p1 as NativeAd)
        2 -> this(p1 as NativeAd)
        3 -> this(p1 as Boolean?)
        4 -> this(p1 as NativeAd)
        else -> this(p1 as Boolean?)
    }

    operator fun invoke(p1: Boolean?) {
    }

    operator fun invoke(p1: NativeAd) {
    }
}
