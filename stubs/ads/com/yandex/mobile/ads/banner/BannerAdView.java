// Stand-in for the Yandex Mobile Ads SDK, which is not available here.
package com.yandex.mobile.ads.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** An empty view: no banner is ever shown. */
public class BannerAdView extends FrameLayout {
    public BannerAdView(Context context) { super(context); }

    public BannerAdView(Context context, AttributeSet attrs) { super(context, attrs); }

    public BannerAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
