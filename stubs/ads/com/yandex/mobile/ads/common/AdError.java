// Stand-in for the Yandex Mobile Ads SDK, which is not available here.
package com.yandex.mobile.ads.common;

/** Never created: no ad is ever shown, so none fails to show. */
public class AdError {
}
