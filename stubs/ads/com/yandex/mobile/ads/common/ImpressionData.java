// Stand-in for the Yandex Mobile Ads SDK, which is not available here.
package com.yandex.mobile.ads.common;

public interface ImpressionData {
    String getRawData();
}
