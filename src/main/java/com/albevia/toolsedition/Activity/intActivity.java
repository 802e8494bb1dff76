/*
 * Builds the home screen. A guide button opens the guide list. Five article buttons each write
 * their ARTICLE key to Prefs under FLAG and then open GuideDetails. A RecyclerView lists the
 * channels decoded from the TVLIST JSON. A tap on a channel opens TvDetails, which reads the entry
 * that TvListAdapter stored in Prefs; no intent extras carry data between these screens.
 */
package com.albevia.toolsedition.Activity;

import static com.albevia.toolsedition.Receiver.Settings.Dark_Mode;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.albevia.toolsedition.ItemClickInterface;
import com.albevia.toolsedition.Method.Methods;
import com.albevia.toolsedition.Prefs;
import com.albevia.toolsedition.R;
import com.albevia.toolsedition.TvData;
import com.albevia.toolsedition.TvListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen: the guide list, the five articles, and the TV list that SplashActivity stored
 * as JSON under "TVLIST".
 */
public class intActivity extends AppCompatActivity {
    Button btnGuides;
    RecyclerView rvTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Dark_Mode) {
            setTheme(R.style.AppTheme2);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_int);

        btnGuides = findViewById(R.id.btnGuides);
        btnGuides.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(intActivity.this, ActivityGuideButtons.class));
            }
        });

        // The buttons and keys run from 2 to 6; there is no btnArticle1 here.
        setupArticle(R.id.btnArticle2, Methods.ARTICLE02);
        setupArticle(R.id.btnArticle3, Methods.ARTICLE03);
        setupArticle(R.id.btnArticle4, Methods.ARTICLE04);
        setupArticle(R.id.btnArticle5, Methods.ARTICLE05);
        setupArticle(R.id.btnArticle6, Methods.ARTICLE06);

        // Offline, or before the first read of the TvData node, there is no TVLIST: the list is
        // then empty.
        List<TvData> tvDataArrayList = new Gson().fromJson(Prefs.getString("TVLIST"), new TypeToken<List<TvData>>() {
        }.getType());
        // Gson returns null for the empty string that Prefs gives for an unset TVLIST. This
        // fallback means the adapter always receives a list.
        if (tvDataArrayList == null) {
            tvDataArrayList = new ArrayList<>();
        }
        rvTv = findViewById(R.id.rvTv);
        rvTv.setLayoutManager(new LinearLayoutManager(this));
        // The callback ignores position. The intent carries no extras, so TvDetails shows whatever
        // entry the adapter has written to Prefs.
        rvTv.setAdapter(new TvListAdapter(tvDataArrayList, this, new ItemClickInterface() {
            @Override
            public void passData(int position) {
                // TvListAdapter stores the picked entry after this call, before TvDetails is
                // created.
                startActivity(new Intent(intActivity.this, TvDetails.class));
            }
        }));
    }

    /**
     * GuideDetails picks the article from FLAG, so each button stores its own ARTICLE constant.
     */
    private void setupArticle(int buttonId, final String article) {
        // The layout must contain buttonId. The lookup runs once, at setup, and not on each click.
        Button button = findViewById(buttonId);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FLAG is written before startActivity because GuideDetails reads it when it is
                // created.
                Prefs.putString(Methods.FLAG, article);
                startActivity(new Intent(intActivity.this, GuideDetails.class));
            }
        });
    }
}
