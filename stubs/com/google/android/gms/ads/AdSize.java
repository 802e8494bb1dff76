package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the Mobile Ads SDK's banner size: see MobileAds. The empty banner has no size. */
public class AdSize {
    private AdSize() {
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // The width and context are ignored, unlike the SDK, which sizes the banner from them.
        return new AdSize();
    }
}
