// Stand-in for the Yandex Mobile Ads SDK, which is not available here.
package com.yandex.mobile.ads.common;

public class AdRequestConfiguration {
    public static final class Builder {
        /**
         * Ignores the id, unlike the SDK.
         */
        public Builder(String adUnitId) {
        }

        public AdRequestConfiguration build() { return new AdRequestConfiguration(); }
    }
}
