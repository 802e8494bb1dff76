/*
 * Follows the home navigation end to end. Start leads to intActivity. Its guide button opens the
 * guide list, and its article buttons open GuideDetails on the matching text. A tap on a channel
 * row opens TvDetails with that channel's stored fields.
 */
package com.albevia.toolsedition;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.albevia.toolsedition.Activity.ActivityGuideButtons;
import com.albevia.toolsedition.Activity.GuideDetails;
import com.albevia.toolsedition.Activity.StartActivity;
import com.albevia.toolsedition.Activity.TvDetails;
import com.albevia.toolsedition.Activity.intActivity;
import com.albevia.toolsedition.Method.Methods;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void startLeadsHomeAndHomeToTheGuidesAndArticles() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.btnStart).performClick();
        // Each captured intent is used to build the next screen, so that screen starts exactly as
        // the click asked.
        Intent home = shadowOf(start).getNextStartedActivity();
        assertEquals(intActivity.class.getName(), home.getComponent().getClassName());

        intActivity activity = Robolectric.buildActivity(intActivity.class, home).setup().get();
        activity.findViewById(R.id.btnGuides).performClick();
        assertEquals(ActivityGuideButtons.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The click writes ARTICLE03 to FLAG in Prefs. The intent carries nothing; GuideDetails
        // reads the key when it is built.
        activity.findViewById(R.id.btnArticle3).performClick();
        Intent article = shadowOf(activity).getNextStartedActivity();
        GuideDetails details = Robolectric.buildActivity(GuideDetails.class, article).setup().get();
        assertEquals(details.getString(R.string.article_03), ((TextView) details.findViewById(R.id.txtDetail)).getText().toString());
    }

    @Test
    public void theTvListOpensTheTappedChannel() {
        // The first entry has no tvDescription, so that field stays null. The second entry carries
        // every field checked later.
        Prefs.putString("TVLIST", """
                [{"tvTitle": "One", "tvLabel": "News", "tvUrl": "https://tv.test/1"},
                 {"tvTitle": "Two", "tvLabel": "Sport", "tvDescription": "Second", "tvUrl": "https://tv.test/2"}]""");
        intActivity activity = Robolectric.buildActivity(intActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvTv);
        assertEquals(2, list.getAdapter().getItemCount());
        // The view holder exists because setup has already laid out the list. Position 1 is the
        // second JSON entry.
        RecyclerView.ViewHolder second = list.findViewHolderForAdapterPosition(1);
        assertEquals("Two", ((TextView) second.itemView.findViewById(R.id.txtTvName)).getText().toString());

        // The click goes to the row's image. The adapter records this row's entry in Prefs and
        // calls passData, which starts TvDetails.
        second.itemView.findViewById(R.id.row_item_img_app_image).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        // TvDetails is built after the click, so it reads the values the adapter has just stored.
        TvDetails tv = Robolectric.buildActivity(TvDetails.class, opened).setup().get();
        assertEquals("Two", ((TextView) tv.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals("Second", ((TextView) tv.findViewById(R.id.txtDescription)).getText().toString());
        assertEquals("https://tv.test/2", shadowOf(tv.<android.webkit.WebView>findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
