/*
 * Checks the guide reader. Each of the six guide buttons stores GUIDEn under FLAG and opens
 * GuideDetails. A guide pages from text 1 to 6 and back, with Previous and Next hidden at the
 * ends. An article shows a single text with the paging bar gone.
 */
package com.albevia.toolsedition;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.albevia.toolsedition.Activity.ActivityGuideButtons;
import com.albevia.toolsedition.Activity.GuideDetails;
import com.albevia.toolsedition.Method.Methods;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuideTest {
    /**
     * BUTTONS[n - 1] and PAGES[n - 1] both belong to guide n, so the two arrays must keep the same
     * order and length.
     */
    private static final int[] BUTTONS = {R.id.btnGuide1, R.id.btnGuide2, R.id.btnGuide3, R.id.btnGuide4, R.id.btnGuide5, R.id.btnGuide6};
    private static final int[] PAGES = {R.string.txt_guide_1, R.string.txt_guide_2, R.string.txt_guide_3, R.string.txt_guide_4, R.string.txt_guide_5, R.string.txt_guide_6};

    @Test
    public void eachGuideButtonStoresItsGuideAndOpensTheReader() {
        ActivityGuideButtons activity = Robolectric.buildActivity(ActivityGuideButtons.class).setup().get();
        // getNextStartedActivity removes the intent it returns, so each pass sees only the intent
        // from its own click.
        for (int n = 1; n <= 6; n++) {
            activity.findViewById(BUTTONS[n - 1]).performClick();
            assertEquals("GUIDE" + n, Prefs.getString(Methods.FLAG));
            assertEquals(GuideDetails.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void guideOnePagesToSixAndBack() {
        // FLAG must be written before build, because GuideDetails picks its text when it is
        // created.
        Prefs.putString(Methods.FLAG, Methods.GUIDE1);
        GuideDetails activity = Robolectric.buildActivity(GuideDetails.class).setup().get();
        TextView text = activity.findViewById(R.id.txtDetail);
        View prev = activity.findViewById(R.id.btnPrv);
        View next = activity.findViewById(R.id.btnNext);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linearButton).getVisibility());

        // Starting on page 1, Previous is GONE there and VISIBLE on pages 2 to 5. After five Next
        // clicks the reader is on page 6, which is checked after the loop.
        for (int page = 1; page < 6; page++) {
            assertEquals(activity.getString(PAGES[page - 1]), text.getText().toString());
            assertEquals(page == 1 ? View.GONE : View.VISIBLE, prev.getVisibility());
            next.performClick();
        }
        assertEquals(activity.getString(R.string.txt_guide_6), text.getText().toString());
        // On page 6 Next is GONE, mirroring Previous on page 1.
        assertEquals(View.GONE, next.getVisibility());
        // Each Prev click from page 6 lands on page 5, then 4, down to 1, with Next visible again.
        for (int page = 5; page >= 1; page--) {
            prev.performClick();
            assertEquals(activity.getString(PAGES[page - 1]), text.getText().toString());
            assertEquals(View.VISIBLE, next.getVisibility());
        }
        assertEquals(View.GONE, prev.getVisibility());
    }

    @Test
    public void anArticleShowsItsTextWithoutPaging() {
        Prefs.putString(Methods.FLAG, Methods.ARTICLE04);
        GuideDetails activity = Robolectric.buildActivity(GuideDetails.class).setup().get();
        assertEquals(activity.getString(R.string.article_04), ((TextView) activity.findViewById(R.id.txtDetail)).getText().toString());
        // linearButton holds the paging controls. For an article it is GONE, while for a guide the
        // test above found it VISIBLE.
        assertEquals(View.GONE, activity.findViewById(R.id.linearButton).getVisibility());
    }
}
