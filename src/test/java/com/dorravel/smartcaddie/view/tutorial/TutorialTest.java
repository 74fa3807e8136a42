/*
 * Starts TutorialActivity directly and steps its ViewPager through every page, checking that the
 * description text follows the page shown. On the last page the next button must read the OK
 * label. Clicking that button must finish the activity and set the first-launch preference to
 * false.
 */
package com.dorravel.smartcaddie.view.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.configuration.PrefConfigurationStore;
import com.dorravel.smartcaddie.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The tutorial: its seven pages, and closing it marks the first launch done. */
@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

    @Test
    public void pagesThroughTheTutorialAndCloses() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        AppDriver driver = new AppDriver().start(new Intent(app, TutorialActivity.class));
        TutorialActivity tutorial = driver.waitFor(TutorialActivity.class, 5000);
        ViewPager pager = tutorial.findViewById(R.id.pager_tutorial);
        TextView description = tutorial.findViewById(R.id.tv_tutorial_description);
        String[] texts = app.getResources().getStringArray(R.array.tutorial_description);

        // The loop runs over the string array, so this also checks that the array and the adapter
        // both have seven entries.
        assertEquals(7, pager.getAdapter().getCount());
        for (int page = 0; page < texts.length; page++) {
            pager.setCurrentItem(page);
            // Gives the page change time to reach the description view before its text is read.
            driver.run(100);
            assertEquals(texts[page], description.getText().toString());
        }
        // The loop ends on the last page, where the next button turns into the OK button.
        assertEquals(app.getString(R.string.tutorial_ok), ((TextView) tutorial.findViewById(R.id.tv_tutorial_next)).getText().toString());

        driver.click(R.id.tv_tutorial_next);
        assertTrue(tutorial.isFinishing());
        // Closing the tutorial records that the first launch is done.
        assertFalse(PrefConfigurationStore.IsAppFirstLaunch.getBooleanValue(app));
    }
}
