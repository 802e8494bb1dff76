/*
 * Tracks the foreground activity through the activity callbacks. On each process ON_START it
 * either shows the cached app-open ad over that activity or requests a new one. The ad unit comes
 * from Prefs under IN_APP_OPEN_ID and falls back to the AD_IN_APP_OPEN string resource. A loaded
 * ad waits in appOpenAd until the next time the app comes to the foreground.
 */
package com.albevia.toolsedition;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.albevia.toolsedition.Method.Methods;

/**
 * Shows an app-open ad each time the app comes to the foreground. AppOpenManager_LifecycleAdapter
 * forwards the process's ON_START to onStart.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    private final Application myApplication;
    private AppOpenAd appOpenAd;
    /**
     * Holds the latest started or resumed activity, and is cleared when that activity is
     * destroyed. This keeps a destroyed activity from being used as the ad's host.
     */
    private Activity currentActivity;

    public AppOpenManager(Application myApplication) {
        this.myApplication = myApplication;
        // Both hooks are registered here, so constructing the object is the whole setup.
        // MyApplication does this once.
        myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Shows a loaded ad over the current activity, else asks for one. The shown ad is used up,
     * and the next one is asked for when it is dismissed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (appOpenAd != null && currentActivity != null) {
            // The field is cleared before show, so another ON_START while the ad is up cannot show
            // the same ad again.
            AppOpenAd ad = appOpenAd;
            appOpenAd = null;
            ad.show(currentActivity, new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    fetchAd();
                }
            });
        } else {
            // The cache starts empty, so the first foreground only starts a load and shows
            // nothing.
            fetchAd();
        }
    }

    private void fetchAd() {
        // The unit id is read on every fetch, so an id stored in Prefs after startup applies to
        // the next load.
        String adUnitId = Prefs.getString(Methods.IN_APP_OPEN_ID, myApplication.getString(R.string.AD_IN_APP_OPEN));
        AppOpenAd.load(myApplication, adUnitId, new AdRequest.Builder().build(),
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAppOpenAdLoaded(AppOpenAd ad) {
                        // This runs later, when the load completes. No failure callback is
                        // overridden, so a failed load leaves appOpenAd as it was.
                        appOpenAd = ad;
                    }
                });
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Comparing first means that destroying an older activity does not clear a newer current
        // one.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
