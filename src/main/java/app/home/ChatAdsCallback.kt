/*
 * Only checks the value's type by kind: kind 0 needs a non-null NativeAd, and every other kind
 * takes a Boolean or null.
 */
package app.home

import com.yandex.mobile.ads.nativeads.NativeAd

class ChatAdsCallback(private val kind: Int) : Function1<Any?, Unit> {
    override operator fun invoke(p1: Any?) {
        when (kind) {
            0 -> (p1 as NativeAd)
            1 -> (p1 as Boolean?)
            else -> (p1 as Boolean?)
        }
    }
}
