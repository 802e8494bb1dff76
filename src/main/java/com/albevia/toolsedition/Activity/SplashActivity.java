/*
 * Splash screen that applies the saved theme, then either opens intActivity at once when no
 * network is available, or loads Firebase Remote Config into Prefs and caches the "TvData"
 * database node before moving on. Control runs onCreate → setupData → checkService, then
 * setupConst on a successful fetch or loadSettings straight away on failure; setupConst also ends
 * in loadSettings after a delay. loadSettings shows an interstitial through AdmobHelp and, only
 * when the ad closes, opens MoreAppsActivity or StartActivity according to the stored IS_MORE_APP
 * flag. loadTV runs alongside and nothing waits for it.
 */
package com.albevia.toolsedition.Activity;

import static com.albevia.toolsedition.Method.Methods.BANNER_ID;
import static com.albevia.toolsedition.Method.Methods.INTERSTIAL_ID;
import static com.albevia.toolsedition.Method.Methods.IN_APP_OPEN_ID;
import static com.albevia.toolsedition.Method.Methods.IS_ADMOB_AD;
import static com.albevia.toolsedition.Method.Methods.IS_MORE_APP;
import static com.albevia.toolsedition.Method.Methods.NATIVE_ID;
import static com.albevia.toolsedition.Method.Methods.WEBVIEW_LINK;
import static com.albevia.toolsedition.Receiver.Settings.Dark_Mode;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.albevia.toolsedition.AdmobHelp;
import com.albevia.toolsedition.Method.Methods;
import com.albevia.toolsedition.Prefs;
import com.albevia.toolsedition.R;
import com.albevia.toolsedition.SharedPref.SharedPref;
import com.albevia.toolsedition.TvData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SplashActivity extends AppCompatActivity {

    /**
     * Set when the activity is constructed; setupData assigns the same singleton again before
     * configuring it.
     */
    FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

    SharedPref sharedPref;
    Methods methods;

    /**
     * Rebuilt empty on each loadTV call and filled from the database callback before being written
     * to Prefs as JSON.
     */
    private List<TvData> tvDataArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The theme has to be chosen before super.onCreate and setContentView so the inflated
        // views use it; the static Dark_Mode flag records the same choice for other screens.
        sharedPref = new SharedPref(this);
        if (sharedPref.getNightMode()) {
            Dark_Mode = true;
            setTheme(R.style.AppTheme2);
        } else {
            Dark_Mode = false;
            setTheme(R.style.AppTheme);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        methods = new Methods(this);

        // Lets the layout extend under the status bar; changeStatusBarColor then makes that bar
        // transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        changeStatusBarColor();

        // Both calls only start asynchronous work, so navigation in loadSettings can happen before
        // loadTV has stored TVLIST.
        if (methods.isNetworkAvailable()) {

            setupData();
            loadTV();
        } else {
            openIntActivity();
        }
    }

    /**
     * A minimum fetch interval of 0 means every launch asks the server for fresh values instead of
     * reusing cached ones. The defaults supply values for any key the remote side does not define.
     * The settings and defaults tasks are not awaited before checkService starts the fetch.
     */
    private void setupData() {
        if (methods.isNetworkAvailable()) {
            mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(0L)
                    .build();
            mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);

            // Keys are the Methods constants, e.g. IS_ADMOB_AD maps to "IS_ADMOB_AD_SKIN", so the
            // remote parameters must use those same strings; ad unit defaults come from string
            // resources.
            Map<String, Object> defaultValue = new HashMap<>();
            defaultValue.put(IS_ADMOB_AD, true);
            defaultValue.put(IS_MORE_APP, false);
            defaultValue.put(WEBVIEW_LINK, "https://www.google.com/");
            defaultValue.put(BANNER_ID, getResources().getString(R.string.admob_banner));
            defaultValue.put(NATIVE_ID, getResources().getString(R.string.admob_native));
            defaultValue.put(INTERSTIAL_ID, getResources().getString(R.string.admob_fullscreen));
            defaultValue.put(IN_APP_OPEN_ID, getResources().getString(R.string.AD_IN_APP_OPEN));
            mFirebaseRemoteConfig.setDefaultsAsync(defaultValue);

            checkService();

        } else {
            openIntActivity();
        }

    }

    /**
     * The listener is tied to this activity, so the Tasks API drops it if the activity stops
     * first. On failure setupConst is skipped, so Prefs keep whatever an earlier launch stored and
     * no ad SDK initialization happens here.
     */
    private void checkService() {
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        if (task.isSuccessful()) {
                            setupConst();
                        } else {
                            loadSettings();
                        }
                    }
                });
    }

    /**
     * Copies seven remote values into Prefs; the rest of this flow reads them back from Prefs
     * rather than from Remote Config. A key with no remote value yields the default set in
     * setupData.
     */
    private void setupConst() {

        Prefs.putString(INTERSTIAL_ID, mFirebaseRemoteConfig.getString(INTERSTIAL_ID));
        Prefs.putString(BANNER_ID, mFirebaseRemoteConfig.getString(BANNER_ID));
        Prefs.putString(NATIVE_ID, mFirebaseRemoteConfig.getString(NATIVE_ID));
        Prefs.putString(IN_APP_OPEN_ID, mFirebaseRemoteConfig.getString(IN_APP_OPEN_ID));
        Prefs.putString(WEBVIEW_LINK, mFirebaseRemoteConfig.getString(WEBVIEW_LINK));
        Prefs.putBoolean(IS_MORE_APP, mFirebaseRemoteConfig.getBoolean(IS_MORE_APP));
        Prefs.putBoolean(IS_ADMOB_AD, mFirebaseRemoteConfig.getBoolean(IS_ADMOB_AD));

        // The key was written just above, so the true fallback only matters if that write did not
        // take effect.
        if (Prefs.getBoolean(IS_ADMOB_AD, true)) {

            // The empty callback means nothing waits for SDK initialization before AdmobHelp is
            // set up.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });

            // Falls back to the resource ad unit id when no interstitial id is stored.
            AdmobHelp.getInstance()
                    .init(this, Prefs.getString(INTERSTIAL_ID, getString(R.string.admob_fullscreen)));
        }

        // Handler() binds to the main thread's looper here. With the 100 ms delay inside
        // loadSettings, the ad is requested about 2100 ms after a successful fetch.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadSettings();
            }
        }, 2000);
    }

    private void loadSettings() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Both branches differ only in the target activity, and navigation happens solely
                // in onAdClosed, so the splash stays on screen until AdmobHelp calls the listener.
                if (Prefs.getBoolean(IS_MORE_APP)) {
                    AdmobHelp.getInstance().showInterstitialAd(10000, false, false, new AdmobHelp.AdCloseListener() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(SplashActivity.this, MoreAppsActivity.class);
                            startActivity(intent);
                            // Finishing removes the splash from the back stack so Back does not
                            // return to it.
                            SplashActivity.this.finish();
                        }
                    });

                } else {
                    AdmobHelp.getInstance().showInterstitialAd(10000, false, false, new AdmobHelp.AdCloseListener() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(SplashActivity.this, StartActivity.class);
                            startActivity(intent);
                            SplashActivity.this.finish();
                        }
                    });
                }
            }
        }, 100);
    }


    /**
     * Offline path: skips config, ads and the TV cache entirely.
     */
    private void openIntActivity() {
        startActivity(new Intent(this, intActivity.class));
        finish();
    }

    private void changeStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }


    /**
     * Reads the "TvData" node once and maps each child to TvData. If the node does not exist or
     * the read is cancelled, nothing is written and any earlier TVLIST value stays in Prefs.
     */
    private void loadTV() {
        tvDataArrayList = new ArrayList<>();
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        DatabaseReference myRef = database.getReference("TvData");

        myRef.addListenerForSingleValueEvent(new ValueEventListener() {

            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

                if (snapshot.exists()) {

                    for (DataSnapshot child : snapshot.getChildren()) {

                        TvData tvData = child.getValue(TvData.class);
                        tvDataArrayList.add(tvData);
                    }

                    // The whole list is stored as a single JSON string under "TVLIST".
                    Prefs.putString("TVLIST", new Gson().toJson(tvDataArrayList));
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

    }

}
