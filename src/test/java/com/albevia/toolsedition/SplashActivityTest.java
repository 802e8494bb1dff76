/*
 * Covers SplashActivity's choices. The saved night mode sets both the theme and
 * Settings.Dark_Mode. Fetched remote values and TvData go into Prefs, then after about two seconds
 * the splash opens MoreAppsActivity or StartActivity. A failed fetch moves on at once, and with no
 * network intActivity opens immediately without a fetch. Each test writes its JSON to temporary
 * files and points the system properties at them before launching.
 */
package com.albevia.toolsedition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.util.TypedValue;

import androidx.appcompat.app.AppCompatActivity;

import com.albevia.toolsedition.Activity.MoreAppsActivity;
import com.albevia.toolsedition.Activity.SplashActivity;
import com.albevia.toolsedition.Activity.StartActivity;
import com.albevia.toolsedition.Activity.intActivity;
import com.albevia.toolsedition.Method.Methods;
import com.albevia.toolsedition.Receiver.Settings;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Two channels under the keys a and b. They are stored in that order, so index 1 is "Two".
     */
    static final String TWO_CHANNELS = """
            {"TvData": {"a": {"tvTitle": "One", "tvUrl": "https://tv.test/1"},
                        "b": {"tvTitle": "Two", "tvUrl": "https://tv.test/2"}}}""";

    /** Points the Firebase stand-ins at these JSON texts; null stands for a file that is missing. */
    static void serve(String database, String remoteConfig) throws IOException {
        System.setProperty("firebase.database.file", file(database));
        System.setProperty("firebase.remoteconfig.file", file(remoteConfig));
    }

    private static String file(String json) throws IOException {
        // A fresh file per call keeps one test from seeing another's data.
        Path path = Files.createTempFile("firebase", ".json");
        if (json == null) {
            // The path is still returned after the delete, giving a name that points to no file.
            Files.delete(path);
        } else {
            Files.writeString(path, json);
        }
        return path.toString();
    }

    private static SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private static Intent nextAfter(SplashActivity splash, long millis) {
        // Advances the main looper's clock by millis, running every posted task that falls due. It
        // then returns and removes the next started intent, or null if none was started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        return shadowOf(splash).getNextStartedActivity();
    }

    private static boolean isLight(AppCompatActivity activity) {
        TypedValue value = new TypedValue();
        // isLightTheme resolves to nonzero in a light theme and to zero in a dark one. The final
        // true follows attribute references to the value.
        activity.getTheme().resolveAttribute(androidx.appcompat.R.attr.isLightTheme, value, true);
        return value.data != 0;
    }

    @Test
    public void nightModeTakesTheDarkTheme() throws IOException {
        serve(null, null);
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE)
                .edit().putBoolean("night_mode", true).commit();
        assertFalse(isLight(launch()));
        assertTrue(Settings.Dark_Mode);
        // StartActivity only checks the static Dark_Mode, so a dark StartActivity shows that the
        // flag outlives the splash.
        assertFalse(isLight(Robolectric.buildActivity(StartActivity.class).setup().get()));

        RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE)
                .edit().putBoolean("night_mode", false).commit();
        // Turning the setting off must reset the static flag as well, not just give a light theme.
        assertTrue(isLight(launch()));
        assertFalse(Settings.Dark_Mode);
    }

    @Test
    public void fetchedValuesGoToPrefsAndOpenMoreAppsAfterTwoSeconds() throws IOException {
        serve(TWO_CHANNELS, """
                {"IS_MORE_APP_SKIN": true, "IS_ADMOB_AD_SKIN": true, "BANNER_ID_SKIN": "banner-unit"}""");
        SplashActivity splash = launch();

        // Nothing has started by 2050 ms, but something has by 2150 ms, so the switch falls
        // between the two.
        assertNull(nextAfter(splash, 2050));
        assertEquals(MoreAppsActivity.class.getName(), nextAfter(splash, 100).getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // IS_MORE_APP_SKIN is stored as IS_MORE_APP, and BANNER_ID_SKIN as BANNER_ID.
        assertTrue(Prefs.getBoolean(Methods.IS_MORE_APP));
        assertEquals("banner-unit", Prefs.getString(Methods.BANNER_ID));
        // No interstitial key is served, so INTERSTIAL_ID falls back to the admob_fullscreen
        // string resource.
        assertEquals(splash.getString(R.string.admob_fullscreen), Prefs.getString(Methods.INTERSTIAL_ID));
        TvData[] stored = new Gson().fromJson(Prefs.getString("TVLIST"), TvData[].class);
        assertEquals(2, stored.length);
        assertEquals("Two", stored[1].getTvTitle());
    }

    @Test
    public void withoutMoreAppsTheStartScreenOpens() throws IOException {
        serve(TWO_CHANNELS, """
                {"IS_MORE_APP_SKIN": false, "IS_ADMOB_AD_SKIN": true}""");
        // With IS_MORE_APP_SKIN false, the same wait leads to StartActivity instead.
        assertEquals(StartActivity.class.getName(), nextAfter(launch(), 2100).getComponent().getClassName());
    }

    @Test
    public void aFailedFetchStillOpensTheNextScreen() throws IOException {
        serve(null, null);
        // Only 100 ms pass, far under the two-second wait, so a failed fetch skips the delay.
        assertEquals(StartActivity.class.getName(), nextAfter(launch(), 100).getComponent().getClassName());
        // Nothing was fetched, so TVLIST stays unset and reads as "".
        assertEquals("", Prefs.getString("TVLIST"));
    }

    @Test
    public void offlineOpensHomeAtOnce() throws IOException {
        serve(TWO_CHANNELS, "{}");
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what the splash treats as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashActivity splash = launch();

        // No looper time has passed, so the switch to intActivity happens during launch itself.
        assertEquals(intActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Even after 3 s of looper time no TvData is stored, so no fetch result arrives later
        // either.
        nextAfter(splash, 3000);
        assertEquals("", Prefs.getString("TVLIST"));
    }
}
