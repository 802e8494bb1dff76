/*
 * Checks the more-apps screen. The MoreApps node fills a three-column grid and is saved as JSON
 * under APPLIST. Install opens the app's link with ACTION_VIEW, or shows a toast when no activity
 * can take it. Skip opens the start screen and finishes.
 */
package com.albevia.toolsedition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.albevia.toolsedition.Activity.MoreAppsActivity;
import com.albevia.toolsedition.Activity.StartActivity;
import com.albevia.toolsedition.Method.Methods;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsActivityTest {

    private static MoreAppsActivity launch() throws IOException {
        // The remote-config file is missing here, so only the database JSON matters. Its children
        // x and y arrive in that order.
        SplashActivityTest.serve("""
                {"MoreApps": {"x": {"app_name": "First", "app_link": "https://store.test/first"},
                              "y": {"app_name": "Second", "app_link": "https://store.test/second"}}}""", null);
        MoreAppsActivity activity = Robolectric.buildActivity(MoreAppsActivity.class).setup().get();
        // Delivers the queued database result, so the grid is filled before the tests look at it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void theAppsFillTheGridAndInstallOpensTheirLink() throws IOException {
        MoreAppsActivity activity = launch();
        RecyclerView grid = activity.findViewById(R.id.recyclerview);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(2, grid.getAdapter().getItemCount());
        // APPLIST decodes as an array, and index 1 is the "y" child, which confirms the stored
        // order.
        assertEquals("Second", new Gson().fromJson(Prefs.getString(Methods.APPLIST), MoreApps[].class)[1].getApp_name());

        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.txtInstall).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("https://store.test/second"), opened.getData());

        // From here on, startActivity throws when nothing resolves the intent, which is the path
        // that shows the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtInstall).performClick();
        assertEquals("Unable to find play store", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void skipOpensTheStartScreen() throws IOException {
        MoreAppsActivity activity = launch();
        activity.findViewById(R.id.linear_Skip).performClick();
        assertEquals(StartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Skip also finishes this screen, so Back from the start screen does not return here.
        assertTrue(activity.isFinishing());
    }
}
