/*
 * One-button launch screen: it takes the dark theme when Settings.Dark_Mode is set, then opens
 * intActivity on tap.
 */
package com.albevia.toolsedition.Activity;

import static com.albevia.toolsedition.Receiver.Settings.Dark_Mode;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.albevia.toolsedition.R;

/**
 * The start screen that SplashActivity and MoreAppsActivity open. Its one button leads on to
 * intActivity.
 */
public class StartActivity extends AppCompatActivity {
    Button btnStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setTheme has to run before super.onCreate and setContentView, or the views are inflated
        // with the default theme. SplashActivity sets the static flag from the saved night mode.
        if (Dark_Mode) {
            setTheme(R.style.AppTheme2);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        btnStart = findViewById(R.id.btnStart);
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen is not finished, so Back from intActivity returns here.
                startActivity(new Intent(StartActivity.this, intActivity.class));
            }
        });
    }
}
