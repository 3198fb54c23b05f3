// Stand-in for the Yandex Mobile Ads SDK, which is not available here.
package com.yandex.mobile.ads.nativeads;

/** A view that shows a native ad's rating (a RatingBar already has both methods). */
public interface Rating {
    float getRating();

    void setRating(float rating);
}
