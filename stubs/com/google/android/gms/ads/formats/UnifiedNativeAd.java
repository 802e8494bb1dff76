package com.google.android.gms.ads.formats;

/** Stand-in for the Mobile Ads SDK's native ad: see MobileAds. */
public abstract class UnifiedNativeAd {
    public abstract String getHeadline();

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
