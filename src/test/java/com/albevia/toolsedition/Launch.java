/*
 * Drives the app by following each started intent. The launcher intent builds the first activity,
 * and the main looper is advanced so timed navigation fires. The next started intent, if any,
 * becomes the next screen. The database and remote-config paths default to the stubs/ files unless
 * already set as system properties. When no further screen opens, the visible texts of the last
 * screen are printed depth first.
 */
package com.albevia.toolsedition;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The README's start command: starts the app under Robolectric from its manifest launcher, fed by
 * the sample files in stubs/, follows the screens it opens and prints the last one.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        // A value already set is kept, so other files can be chosen with -D options.
        System.setProperty("firebase.database.file", System.getProperty("firebase.database.file", "stubs/database.json"));
        System.setProperty("firebase.remoteconfig.file", System.getProperty("firebase.remoteconfig.file", "stubs/remoteconfig.json"));
        // Without this the process lifecycle never sends ON_START, and AppOpenManager would not
        // react.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = null;
        while (intent != null) {
            // The intent is passed along so each screen sees the same action and extras it was
            // started with.
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // Five seconds of looper time covers the splash's roughly two-second wait before it
            // starts the next screen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            System.out.println("Screen: " + activity.getClass().getSimpleName());
            // A screen that starts nothing gives null here, which ends the loop.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons are TextViews, so their labels print as well. An empty TextView prints nothing
        // and is not searched further.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
