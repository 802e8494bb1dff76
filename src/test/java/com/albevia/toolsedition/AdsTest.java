/*
 * Checks three ad paths. An app-open load is requested when the first activity starts. An
 * interstitial request with nothing loaded calls back at once. A screen whose ads fail to load
 * keeps its ad slots empty.
 */
package com.albevia.toolsedition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.albevia.toolsedition.Activity.ActivityGuideButtons;
import com.albevia.toolsedition.Activity.StartActivity;
import com.albevia.toolsedition.Method.Methods;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void comingToTheForegroundAsksForAnAppOpenAd() {
        // Attaches ProcessLifecycleOwner to activity events, so the first started activity
        // produces the ON_START that AppOpenManager reacts to.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        // Stored before any activity starts, because fetchAd reads the unit id at ON_START.
        Prefs.putString(Methods.IN_APP_OPEN_ID, "app-open-unit");
        Robolectric.buildActivity(StartActivity.class).setup();
        // Passes only if a log line under the "Ads" tag ends with the id from Prefs, so the load
        // used this value and not the resource default.
        assertTrue(ShadowLog.getLogsForTag("Ads").stream().anyMatch(log -> log.msg.endsWith("app-open-unit")));
    }

    @Test
    public void theInterstitialStepCallsBackAtOnceWhenNoneIsLoaded() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // init starts a load that has not completed by the next line, so isLoaded is still false.
        AdmobHelp.getInstance().init(activity, "interstitial-unit");
        // A one-element array lets the anonymous listener set the flag from inside.
        final boolean[] closed = {false};
        AdmobHelp.getInstance().showInterstitialAd(10000, false, false, new AdmobHelp.AdCloseListener() {
            @Override
            public void onAdClosed() {
                closed[0] = true;
            }
        });
        // Holds only because the else branch calls the listener synchronously, before
        // showInterstitialAd returns.
        assertTrue(closed[0]);
    }

    @Test
    public void aFailedBannerHidesItsContainer() {
        ActivityGuideButtons activity = Robolectric.buildActivity(ActivityGuideButtons.class).setup().get();
        // Runs the queued ad callbacks, so the failure handling is done before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.banner_container).getVisibility());
        // No children means the loaded callback in loadNative never ran.
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.native_container)).getChildCount());
    }
}
