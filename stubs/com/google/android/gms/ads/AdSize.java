package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the Mobile Ads SDK's banner size, in dp: see MobileAds. */
public class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** A banner as wide as asked and as high as the standard one. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, 50);
    }
}
