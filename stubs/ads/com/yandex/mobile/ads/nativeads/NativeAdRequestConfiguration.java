// Stand-in for the Yandex Mobile Ads SDK, which is not available here.
package com.yandex.mobile.ads.nativeads;

public class NativeAdRequestConfiguration {
    public static final class Builder {
        /**
         * Id ignored; the SDK keeps it for the request.
         */
        public Builder(String adUnitId) {
        }

        public NativeAdRequestConfiguration build() { return new NativeAdRequestConfiguration(); }
    }
}
