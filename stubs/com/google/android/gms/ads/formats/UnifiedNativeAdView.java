package com.google.android.gms.ads.formats;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** Stand-in for the Mobile Ads SDK's native-ad view: see MobileAds. */
public class UnifiedNativeAdView extends FrameLayout {
    public UnifiedNativeAdView(Context context) {
        super(context);
    }

    public void setHeadlineView(View view) {
    }

    /**
     * The ad is ignored, unlike the SDK, which binds it to the registered asset views.
     */
    public void setNativeAd(UnifiedNativeAd unifiedNativeAd) {
    }
}
