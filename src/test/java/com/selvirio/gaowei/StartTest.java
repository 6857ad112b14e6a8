/*
 * Starts MainActivity with the same MAIN/LAUNCHER intent a home screen sends. It checks that the
 * category tabs appear with the expected first title and that the home button is the checked one
 * in the bottom radio group.
 */
package com.selvirio.gaowei;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** The start: the launcher activity shows the home tab with the stand-in's composition categories. */
public class StartTest extends AppTest {

    @Test
    public void launcherShowsHomeTabWithCategories() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab_title);
        // The tabs are not there right after setup, so the test waits until exactly three exist
        // before it reads the first tab's custom title view.
        idleUntil(() -> tabs.getTabCount() == 3);
        assertEquals("写人", ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.tv_title)).getText().toString());
        assertEquals(R.id.btn_home, ((android.widget.RadioGroup) activity.findViewById(R.id.btn_group)).getCheckedRadioButtonId());
    }
}
