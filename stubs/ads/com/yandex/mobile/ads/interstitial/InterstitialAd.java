// Stand-in for the Yandex Mobile Ads SDK, which is not available here.
package com.yandex.mobile.ads.interstitial;

import android.app.Activity;

/** Never handed out: the loader of this stand-in fills no ad. */
public interface InterstitialAd {
    void setAdEventListener(InterstitialAdEventListener listener);

    void show(Activity activity);
}
