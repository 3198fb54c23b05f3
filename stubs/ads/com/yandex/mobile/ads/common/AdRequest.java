// Stand-in for the Yandex Mobile Ads SDK, which is not available here.
package com.yandex.mobile.ads.common;

public class AdRequest {
    public static final class Builder {
        public AdRequest build() { return new AdRequest(); }
    }
}
