/*
 * Shows the last picked channel: it reads the title, description and URL from Prefs once at
 * creation, and the web view loads the URL.
 */
package com.albevia.toolsedition.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.albevia.toolsedition.LollipopFixedWebView;
import com.albevia.toolsedition.Method.Methods;
import com.albevia.toolsedition.Prefs;
import com.albevia.toolsedition.R;

/**
 * Shows the TV entry that TvListAdapter stored in Prefs, and loads its URL in the web view.
 */
public class TvDetails extends AppCompatActivity {
    ImageView imgBack;
    TextView txtTitle, txtDescription;
    LollipopFixedWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv_details);

        imgBack = findViewById(R.id.imgBack);
        txtTitle = findViewById(R.id.txtTitle);
        txtDescription = findViewById(R.id.txtDescription);
        webView = findViewById(R.id.webView);

        // The values are read only here in onCreate, so Prefs must hold them before this activity
        // is built. An unset key reads as "" and leaves that text empty.
        txtTitle.setText(Prefs.getString(Methods.TV_TITLE));
        txtDescription.setText(Prefs.getString(Methods.TV_DESCRIPTION));
        webView.loadUrl(Prefs.getString(Methods.TV_URL));

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Behaves like the system Back key: this activity finishes and the screen below it
                // shows again.
                onBackPressed();
            }
        });
    }
}
