// Stand-in for the Yandex Mobile Ads SDK, which is not available here.
package com.yandex.mobile.ads.nativeads;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** Holds nothing: no native ad is ever bound in this stand-in. */
public class NativeAdViewBinder {
    private NativeAdViewBinder() {
    }

    public static final class Builder {
        /**
         * Here and in every setter below, the view is dropped, whereas the Yandex SDK's builder
         * keeps the views for bindNativeAd to fill.
         */
        public Builder(NativeAdView nativeAdView) {
        }

        public Builder setAgeView(TextView view) { return this; }

        public Builder setBodyView(TextView view) { return this; }

        public Builder setCallToActionView(TextView view) { return this; }

        public Builder setDomainView(TextView view) { return this; }

        public Builder setFaviconView(ImageView view) { return this; }

        public Builder setFeedbackView(ImageView view) { return this; }

        public Builder setIconView(ImageView view) { return this; }

        public Builder setPriceView(TextView view) { return this; }

        public <T extends View & Rating> Builder setRatingView(T view) { return this; }

        public Builder setReviewCountView(TextView view) { return this; }

        public Builder setSponsoredView(TextView view) { return this; }

        public Builder setTitleView(TextView view) { return this; }

        public Builder setWarningView(TextView view) { return this; }

        public Builder setMediaView(MediaView view) { return this; }

        public NativeAdViewBinder build() { return new NativeAdViewBinder(); }
    }
}
