// Stand-in for the Yandex Mobile Ads SDK, which is not available here.
package com.yandex.mobile.ads.nativeads;

/** Never handed out: the loader of this stand-in fills no ad. */
public interface NativeAd {
    void bindNativeAd(NativeAdViewBinder binder) throws NativeAdException;

    void setNativeAdEventListener(NativeAdEventListener listener);
}
