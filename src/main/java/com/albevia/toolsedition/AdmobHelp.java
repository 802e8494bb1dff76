/*
 * Keeps one process-wide helper, created lazily by getInstance, that owns a single interstitial
 * and loads native ads on request. init must run before showInterstitialAd for an ad to appear.
 * Each show stores the caller's listener in adCloseListener, and the interstitial's close callback
 * forwards to that listener and then requests the next ad. loadNative is separate: it builds a
 * headline-only native view and swaps it into the activity's native_container.
 */
package com.albevia.toolsedition;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * The app's interstitial and native ads. SplashActivity calls init once ads are on; the screens
 * then go through showInterstitialAd, which always ends in onAdClosed.
 */
public class AdmobHelp {
    /**
     * Created on the first getInstance call and then kept for the life of the process.
     */
    private static AdmobHelp instance;
    private InterstitialAd mInterstitialAd;
    /**
     * Set by showInterstitialAd just before show() and read by the close callback. It keeps the
     * last caller's listener until the next show.
     */
    private AdCloseListener adCloseListener;

    public static AdmobHelp getInstance() {
        if (instance == null) {
            instance = new AdmobHelp();
        }
        return instance;
    }

    /**
     * Loads an interstitial with the given unit id. After each one closes, the next is loaded.
     */
    public void init(Context context, String interstitialId) {
        // A second init replaces the interstitial object, so the earlier ad and its callback are
        // dropped.
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(interstitialId);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                adCloseListener.onAdClosed();
                // Reloading right after a close keeps an ad on the way for the next
                // showInterstitialAd.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        // The load is asynchronous. isLoaded stays false until it completes, so a show right after
        // init takes the else branch.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the loaded interstitial and calls onAdClosed when it closes. When none is loaded, or
     * init never ran, onAdClosed runs at once. The timeout and the two flags are the callers'
     * pacing hints; the ad shows whenever it is loaded.
     */
    public void showInterstitialAd(int timeout, boolean showLoading, boolean force, AdCloseListener listener) {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            adCloseListener = listener;
            mInterstitialAd.show();
        } else {
            // This runs synchronously on the caller's thread, so the caller goes on as if an ad
            // had been dismissed.
            listener.onAdClosed();
        }
    }

    /**
     * Loads a native ad into the native_container slot of the activity's layout. The slot stays
     * empty when none loads; listener runs when the ad is closed.
     */
    public void loadNative(final Activity activity, String nativeId, final AdCloseListener listener) {
        // The layout must contain native_container. The view is looked up once, before loading,
        // and captured by the callback.
        final FrameLayout container = activity.findViewById(R.id.native_container);
        AdLoader adLoader = new AdLoader.Builder(activity, nativeId)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // The ad view is built in code, not inflated, and only the headline is
                        // bound.
                        UnifiedNativeAdView adView = new UnifiedNativeAdView(activity);
                        TextView headline = new TextView(activity);
                        headline.setText(unifiedNativeAd.getHeadline());
                        adView.addView(headline);
                        adView.setHeadlineView(headline);
                        adView.setNativeAd(unifiedNativeAd);
                        // Clearing first means a later loaded ad replaces the earlier one instead
                        // of stacking next to it.
                        container.removeAllViews();
                        container.addView(adView);
                        container.setVisibility(View.VISIBLE);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        listener.onAdClosed();
                    }
                })
                .build();
        // The container is filled only from the loaded callback. If no ad arrives, it stays as the
        // layout left it.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * One callback type serves both the interstitial close and the native close.
     */
    public interface AdCloseListener {
        void onAdClosed();
    }
}
