/*
 * Shows a three-column grid of other apps, read once from the MoreApps node of Firebase Realtime
 * Database, and opens a tapped entry's link with an ACTION_VIEW intent. Each child of that node
 * becomes a MoreApps object added to the list. The full list is saved as JSON under the APPLIST
 * preference before the adapter is built. The Skip row shows an interstitial through AdmobHelp,
 * and once it closes it starts StartActivity and finishes this screen.
 */
package com.albevia.toolsedition.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.albevia.toolsedition.AdmobHelp;
import com.albevia.toolsedition.AppListAdapter;
import com.albevia.toolsedition.ItemClickInterface;
import com.albevia.toolsedition.Method.Methods;
import com.albevia.toolsedition.MoreApps;
import com.albevia.toolsedition.Prefs;
import com.albevia.toolsedition.R;

import java.util.ArrayList;

public class MoreAppsActivity extends AppCompatActivity {

    private RecyclerView recyclerview;
    private ArrayList<MoreApps> moreAppsArrayList;
    LinearLayout linear_Skip;
    ProgressBar progressBar;
    ImageView imgBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, otherwise the framework rejects
        // the request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_moreapps);

        setupData();

    }

    private void setupData() {
        recyclerview = findViewById(R.id.recyclerview);
        linear_Skip = findViewById(R.id.linear_Skip);
        progressBar = findViewById(R.id.progressBar);
        imgBack = findViewById(R.id.imgBack);

        // The list is created before the query so that the listener has a list to fill. The click
        // callback later indexes it by the position the adapter passes in.
        moreAppsArrayList = new ArrayList<>();
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        GridLayoutManager gridLayoutManager=new GridLayoutManager(this,3);
        recyclerview.setLayoutManager(gridLayoutManager);

        // The single-value listener reads the node once and then detaches, so later changes on the
        // server do not refresh the grid.
        FirebaseDatabase.getInstance().getReference("MoreApps")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {

                        // When the node does not exist, the progress bar stays visible and no
                        // adapter is set. A failed read hides it and shows a toast in onCancelled.
                        if (snapshot.exists()){
                            // Hiding the progress bar inside the loop runs once per child. A node
                            // that exists but has no children therefore leaves the progress bar
                            // showing and the grid hidden.
                            for (DataSnapshot ds : snapshot.getChildren()){

                                MoreApps moreApps = ds.getValue(MoreApps.class);
                                moreAppsArrayList.add(moreApps);
                                progressBar.setVisibility(View.GONE);
                                recyclerview.setVisibility(View.VISIBLE);
                            }
                            // The cache holds every entry read in this pass, serialized by Gson
                            // from the MoreApps fields.
                            Prefs.putString(Methods.APPLIST, new Gson().toJson(moreAppsArrayList));

                            AppListAdapter adapter = new AppListAdapter(moreAppsArrayList, MoreAppsActivity.this, new ItemClickInterface() {
                                @Override
                                public void passData(int pos) {

                                    // Any exception, such as no app able to handle the link or an
                                    // unparseable entry, is caught here and reported with a toast
                                    // instead of crashing the screen.
                                    try {
                                        Uri uri = Uri.parse(moreAppsArrayList.get(pos).getApp_link());
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        // NO_HISTORY keeps the opened screen out of the back
                                        // stack. NEW_DOCUMENT together with MULTIPLE_TASK opens it
                                        // as a separate task on each tap.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                                                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        Toast.makeText(MoreAppsActivity.this, "Unable to find play store", Toast.LENGTH_LONG).show();
                                    }
                                }
                            });
                            recyclerview.setAdapter(adapter);
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(MoreAppsActivity.this, "Unable to load apps", Toast.LENGTH_LONG).show();
                    }
                });

        linear_Skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation happens only from the close callback, so StartActivity opens once
                // AdmobHelp reports the ad closed, and finish removes this screen from the back
                // stack.
                AdmobHelp.getInstance().showInterstitialAd(10000, false, false, new AdmobHelp.AdCloseListener() {
                    @Override
                    public void onAdClosed() {
                        Intent i = new Intent(MoreAppsActivity.this, StartActivity.class);
                        startActivity(i);
                        finish();
                    }
                });
            }
        });
    }

    /**
     * This only defers to the superclass and does no resume work of its own.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * No listener or view is released here beyond what the superclass does.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
