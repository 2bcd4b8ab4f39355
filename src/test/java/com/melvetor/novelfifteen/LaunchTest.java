/*
 * Checks a first launch on a fresh app. After Start.reset, Main must list part 1's four chapters,
 * none of them a favorite, hide the update card and record the first run.
 */
package com.melvetor.novelfifteen;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Before
    public void freshApp() throws Exception {
        Start.reset();
    }

    @Test
    public void launchSeedsAndListsPartOne() {
        Main main = Start.launch();

        assertEquals(Arrays.asList("الفصل الأول - not favourite", "الفصل الثاني - not favourite",
                "الفصل الثالث - not favourite", "الفصل الرابع - not favourite"), Start.rows(main));
        assertEquals(View.GONE, main.findViewById(R.id.updbutt_layout).getVisibility());
        // isFirstTime stays 1 until it is set, so 0 shows that the launch stored the flag.
        assertEquals(0, Prefernce.getInstance(RuntimeEnvironment.getApplication()).isFirstTime());
    }
}
