/*
 * Reads the FLAG preference once in onCreate to choose a text, the starting page and whether the
 * Prev and Next row shows. The Next and Prev listeners then step page and swap the text among the
 * six guide strings. Moving forward onto page 3 or page 6 goes through AdmobHelp's interstitial,
 * and the new text appears only when its close callback runs. Banner and native ads are set up
 * first, gated by IS_ADMOB_AD, in the same way as in ActivityGuideButtons.
 */
package com.albevia.toolsedition.Activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.albevia.toolsedition.AdmobHelp;
import com.albevia.toolsedition.Method.Methods;
import com.albevia.toolsedition.Prefs;
import com.albevia.toolsedition.R;

/**
 * Shows one text chosen by the FLAG preference. Articles show a single text with the navigation
 * row hidden. Guides 1 to 6 are paged with Next and Prev, and page holds the current page number.
 */
public class GuideDetails extends AppCompatActivity {
    private Button buttonPrev;
    private Button buttonNext;
    ImageView imgBack;
    TextView txtDetail;
    /**
     * Starts at 1. When FLAG matches no guide, such as for an article, page stays 1.
     */
    private int page = 1;
    /**
     * This is the parent row of Prev and Next. Setting it to GONE hides both buttons whatever
     * their own visibility.
     */
    private LinearLayout linearButton;
    AdView adView;
    private LinearLayout adContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_details);

        // The default of true means ads show unless the preference was stored as false.
        if(Prefs.getBoolean(Methods.IS_ADMOB_AD,true)){
            showBannerAd();

            AdmobHelp.getInstance().loadNative(GuideDetails.this, Prefs.getString(Methods.NATIVE_ID, getString(R.string.admob_native)), new AdmobHelp.AdCloseListener() {
                @Override
                public void onAdClosed() {

                }
            });
        }

        txtDetail = findViewById(R.id.txtDetail);
        linearButton = findViewById(R.id.linearButton);
        buttonPrev = findViewById(R.id.btnPrv);
        buttonNext = findViewById(R.id.btnNext);
        imgBack = findViewById(R.id.imgBack);

        // The article chain and the guide chain are separate if statements, so FLAG is tested
        // against both. An article match only hides the row and sets the text, and it leaves page
        // at its initial 1.
        if (Prefs.getString(Methods.FLAG).equals(Methods.ARTICLE02)) {
            buttonVisible(2);
            txtDetail.setText(R.string.article_02);
        } else if (Prefs.getString(Methods.FLAG).equals(Methods.ARTICLE03)) {
            buttonVisible(2);
            txtDetail.setText(R.string.article_03);
        } else if (Prefs.getString(Methods.FLAG).equals(Methods.ARTICLE04)) {
            buttonVisible(2);
            txtDetail.setText(R.string.article_04);
        } else if (Prefs.getString(Methods.FLAG).equals(Methods.ARTICLE05)) {
            buttonVisible(2);
            txtDetail.setText(R.string.article_05);
        } else if (Prefs.getString(Methods.FLAG).equals(Methods.ARTICLE06)) {
            buttonVisible(2);
            txtDetail.setText(R.string.article_06);
        }

        // Each guide branch sets page to its own number so that Next and Prev continue from there.
        // For example, GUIDE4 starts on page 4, and the block below shows both buttons.
        if (Prefs.getString(Methods.FLAG).equals(Methods.GUIDE1)) {
            page = 1;
            buttonVisible(1);
            txtDetail.setText(R.string.txt_guide_1);
        } else if (Prefs.getString(Methods.FLAG).equals(Methods.GUIDE2)) {
            page = 2;
            buttonVisible(1);
            txtDetail.setText(R.string.txt_guide_2);
        } else if (Prefs.getString(Methods.FLAG).equals(Methods.GUIDE3)) {
            page = 3;
            buttonVisible(1);
            txtDetail.setText(R.string.txt_guide_3);
        } else if (Prefs.getString(Methods.FLAG).equals(Methods.GUIDE4)) {
            page = 4;
            buttonVisible(1);
            txtDetail.setText(R.string.txt_guide_4);
        } else if (Prefs.getString(Methods.FLAG).equals(Methods.GUIDE5)) {
            page = 5;
            buttonVisible(1);
            txtDetail.setText(R.string.txt_guide_5);
        } else if (Prefs.getString(Methods.FLAG).equals(Methods.GUIDE6)) {
            page = 6;
            buttonVisible(1);
            txtDetail.setText(R.string.txt_guide_6);
        }

        // The first page hides Prev, the last page hides Next, and pages 2 to 5 show both. For an
        // article, page is still 1, but the parent row is already GONE, so neither button shows.
        if (page == 1) {
            buttonNext.setVisibility(View.VISIBLE);
            buttonPrev.setVisibility(View.GONE);
        } else if (page == 2) {
            buttonNext.setVisibility(View.VISIBLE);
            buttonPrev.setVisibility(View.VISIBLE);
        } else if (page == 3) {
            buttonNext.setVisibility(View.VISIBLE);
            buttonPrev.setVisibility(View.VISIBLE);
        } else if (page == 4) {
            buttonNext.setVisibility(View.VISIBLE);
            buttonPrev.setVisibility(View.VISIBLE);
        } else if (page == 5) {
            buttonNext.setVisibility(View.VISIBLE);
            buttonPrev.setVisibility(View.VISIBLE);
        } else if (page == 6) {
            buttonNext.setVisibility(View.GONE);
            buttonPrev.setVisibility(View.VISIBLE);
        }

        buttonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page number moves forward before the branch. On pages 3 and 6 the text changes
                // later, in the ad close callback, which sets the page number again in case Next
                // was tapped once more in the meantime.
                page = page + 1;
                if (page == 2) {
                    txtDetail.setText(R.string.txt_guide_2);
                    visibleNext();
                    visiblePrev();
                } else if (page == 3){
                    // The page 3 text is set only inside onAdClosed. Until that callback runs, the
                    // screen still shows page 2's text while page already reads 3.
                    AdmobHelp.getInstance().showInterstitialAd(10000, false, false, new AdmobHelp.AdCloseListener() {
                        @Override
                        public void onAdClosed() {
                            page = 3;
                            txtDetail.setText(R.string.txt_guide_3);
                            visibleNext();
                            visiblePrev();
                        }
                    });
                } else if (page == 4) {
                    // Pages 2, 4 and 5 change at once with no ad. Both buttons are shown because
                    // none of these is an end page.
                    txtDetail.setText(R.string.txt_guide_4);
                    visibleNext();
                    visiblePrev();
                } else if (page == 5) {
                    txtDetail.setText(R.string.txt_guide_5);
                    visibleNext();
                    visiblePrev();
                } else if (page == 6) {
                    AdmobHelp.getInstance().showInterstitialAd(10000, false, false, new AdmobHelp.AdCloseListener() {
                        @Override
                        public void onAdClosed() {
                            page = 6;
                            txtDetail.setText(R.string.txt_guide_6);
                            // Page 6 is the last guide, so Next is hidden here instead of being
                            // shown through visibleNext.
                            buttonNext.setVisibility(View.GONE);
                            visiblePrev();
                        }
                    });
                }
            }
        });

        buttonPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The page is decremented first and the branch then shows the text for the new
                // page. For example, from page 3 a tap sets page to 2, shows txt_guide_2 and keeps
                // both buttons visible.
                page = page - 1;
                // Landing on page 1 hides Prev because there is no earlier guide, and Next is
                // shown again in case it was hidden on page 6.
                if (page == 1) {
                    buttonNext.setVisibility(View.VISIBLE);
                    txtDetail.setText(R.string.txt_guide_1);
                    buttonPrev.setVisibility(View.GONE);
                } else if (page == 2) {
                    buttonNext.setVisibility(View.VISIBLE);
                    txtDetail.setText(R.string.txt_guide_2);
                    visiblePrev();
                } else if (page == 3) {
                    buttonNext.setVisibility(View.VISIBLE);
                    txtDetail.setText(R.string.txt_guide_3);
                    visiblePrev();
                } else if (page == 4) {
                    buttonNext.setVisibility(View.VISIBLE);
                    txtDetail.setText(R.string.txt_guide_4);
                    visiblePrev();
                } else if (page == 5) {
                    buttonNext.setVisibility(View.VISIBLE);
                    txtDetail.setText(R.string.txt_guide_5);
                    visiblePrev();
                } else if (page == 6) {
                    txtDetail.setText(R.string.txt_guide_5);
                    buttonPrev.setVisibility(View.GONE);
                }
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
     * A value of 1 shows the row and 2 removes it from the layout with GONE. Any other value
     * leaves the row unchanged.
     */
    private void buttonVisible(int m) {
        if (m == 1) {
            linearButton.setVisibility(View.VISIBLE);
        } else if (m == 2) {
            linearButton.setVisibility(View.GONE);
        }
    }

    /**
     * This and visibleNext only ever show a button. Hiding is done inline with
     * setVisibility(View.GONE).
     */
    private void visiblePrev() {
        buttonPrev.setVisibility(View.VISIBLE);
    }

    private void visibleNext() {
        buttonNext.setVisibility(View.VISIBLE);
    }
    /**
     * Builds the banner in code so that its width follows the display. The listener shows the
     * container on load and makes it INVISIBLE on failure, which keeps its space in the layout.
     */
    private void showBannerAd() {
        adContainer = findViewById(R.id.banner_container);
        adView = new AdView(GuideDetails.this);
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
     * Divides the pixel width by density to get dp for the adaptive banner. For example, 720 px at
     * density 2.0 gives 360 dp. The int cast drops any fraction.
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
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(GuideDetails.this, adWidth);
    }
}
