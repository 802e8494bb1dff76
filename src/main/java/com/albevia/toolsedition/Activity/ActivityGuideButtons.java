/*
 * Shows a menu of six guide buttons. Each one opens GuideDetails after writing the chosen guide's
 * constant to the FLAG preference, and GuideDetails reads that value in its onCreate to pick the
 * text and starting page. When IS_ADMOB_AD is true or unset, onCreate first adds an adaptive
 * banner, sized by getAdSize, and asks AdmobHelp to load a native ad. setupData then binds the
 * views and listeners. The back image runs the normal back handling.
 */
package com.albevia.toolsedition.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.albevia.toolsedition.AdmobHelp;
import com.albevia.toolsedition.Method.Methods;
import com.albevia.toolsedition.Prefs;
import com.albevia.toolsedition.R;

public class ActivityGuideButtons extends AppCompatActivity {
    Button btnGuide1, btnGuide2, btnGuide3, btnGuide4, btnGuide5, btnGuide6;
    private ImageView imgBack;
    AdView adView;
    private LinearLayout adContainer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        // The default of true means ads show until the preference is stored as false. Ad unit IDs
        // come from preferences and fall back to the string resources.
        if(Prefs.getBoolean(Methods.IS_ADMOB_AD,true)){
            showBannerAd();

            // The close listener is empty, so nothing on this screen waits on the native ad.
            AdmobHelp.getInstance().loadNative(ActivityGuideButtons.this, Prefs.getString(Methods.NATIVE_ID, getString(R.string.admob_native)), new AdmobHelp.AdCloseListener() {
                @Override
                public void onAdClosed() {

                }
            });
        }
        setupData();
    }

    private void setupData() {
        btnGuide1 = findViewById(R.id.btnGuide1);
        imgBack = findViewById(R.id.imgBack);
        btnGuide2 = findViewById(R.id.btnGuide2);
        btnGuide3 = findViewById(R.id.btnGuide3);
        btnGuide4 = findViewById(R.id.btnGuide4);
        btnGuide5 = findViewById(R.id.btnGuide5);
        btnGuide6 = findViewById(R.id.btnGuide6);

        // The six button listeners differ only in the FLAG constant they store, so adding a guide
        // means a new button, a new constant, and a matching branch in GuideDetails.
        btnGuide1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ActivityGuideButtons.this, GuideDetails.class);
                // The new activity is created only after this handler returns, so FLAG written on
                // the next line is already set when GuideDetails reads it in onCreate.
                startActivity(i);
                Prefs.putString(Methods.FLAG, Methods.GUIDE1);
            }
        });

        btnGuide2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ActivityGuideButtons.this, GuideDetails.class);
                startActivity(i);
                Prefs.putString(Methods.FLAG, Methods.GUIDE2);
            }
        });

        btnGuide3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ActivityGuideButtons.this, GuideDetails.class);
                startActivity(i);
                Prefs.putString(Methods.FLAG, Methods.GUIDE3);
            }
        });

        btnGuide4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ActivityGuideButtons.this, GuideDetails.class);
                startActivity(i);
                Prefs.putString(Methods.FLAG, Methods.GUIDE4);
            }
        });

        btnGuide5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ActivityGuideButtons.this, GuideDetails.class);
                startActivity(i);
                Prefs.putString(Methods.FLAG, Methods.GUIDE5);
            }
        });

        btnGuide6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ActivityGuideButtons.this, GuideDetails.class);
                startActivity(i);
                Prefs.putString(Methods.FLAG, Methods.GUIDE6);
            }
        });

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * The banner is built in code because its size depends on the current display width. The
     * container keeps its layout visibility until the listener sets it to VISIBLE on load or
     * INVISIBLE on failure, and INVISIBLE keeps the space reserved.
     */
    private void showBannerAd() {
        adContainer = findViewById(R.id.banner_container);
        adView = new AdView(ActivityGuideButtons.this);
        AdSize adSize = getAdSize();

        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        adView.setAdUnitId(Prefs.getString(Methods.BANNER_ID,getString(R.string.admob_banner)));
        // Add the ad view to the activity layout.
        adContainer.addView(adView);
        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                adContainer.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdLeftApplication() {
            }
        });
    }
    /**
     * Converts the display width from pixels to density-independent pixels, the unit the adaptive
     * banner call takes. For example, 1080 px at density 2.75 gives 392.7, which the int cast
     * truncates to 392 dp. The SDK then picks the banner height for that width in the current
     * orientation.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(ActivityGuideButtons.this, adWidth);
    }
}
