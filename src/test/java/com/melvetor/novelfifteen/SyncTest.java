package com.melvetor.novelfifteen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SyncTest {
    private Context app;
    private StoryDataBase dataBase;
    private CollectionReference chapters;

    @Before
    public void partThree() throws Exception {
        Start.reset();
        app = RuntimeEnvironment.getApplication();
        // The part must be 3 before the database is opened and before Main launches, because the
        // card only shows in part 3.
        Prefernce.getInstance(app).setPart(3);
        dataBase = StoryDataBase.getInstance(app);
        chapters = FirebaseFirestore.getInstance().collection(app.getString(R.string.fireBasePathDb));
    }

    /**
     * A finger's tap, which a card that is no longer clickable ignores.
     */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // Coordinates 5, 5 are taken relative to the card, so both events land inside it.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void syncStoresNewAndReplacedChaptersAndSettings() {
        // The settings document carries no inter field, so inter_status has to keep this 7.
        Prefernce.getInstance(app).setInterStatus(7);
        FirebaseFirestore.getInstance().collection("setting").document(app.getString(R.string.fireBasePathSett))
                .set(Map.<String, Object>of("banstate", "1", "intertimer", "45"));
        chapters.document("b").set(Map.<String, Object>of("id", 3, "title", "الفصل الرابع عشر",
                "content", " \"سطر\\nسطر\" + "));
        // The documents are set in the order b, a, c but carry ids 3, 2, 1. The new rows must
        // follow the id field: the id 2 chapter comes before the id 3 one.
        chapters.document("a").set(Map.<String, Object>of("id", 2, "title", "الفصل الثالث عشر", "content", "نص"));
        // Its title already exists in part 3 and replaced is "1", so this document must overwrite
        // row 1's content, inner quotes kept, rather than add a row.
        chapters.document("c").set(Map.<String, Object>of("id", 1, "title", "الفصل الثامن",
                "content", "نص \"معدل\"", "replaced", "1"));
        Main main = Start.launch();

        tap(main.findViewById(R.id.updbutt_layout));
        List<String> rows = Start.rows(main);
        assertEquals(Arrays.asList("الفصل الثالث عشر - not favourite", "الفصل الرابع عشر - not favourite"),
                rows.subList(rows.size() - 2, rows.size()));
        // Five bundled rows plus two new ones put the id 3 document's chapter at row id 7.
        assertEquals("سطر\nسطر", dataBase.getStoryContent(7));
        assertEquals("نص \"معدل\"", dataBase.getStoryContent(1));
        assertEquals("الجزء 3 (7 فصول)", main.getTitle().toString());
        SharedPreferences settings = app.getSharedPreferences("novel", Context.MODE_PRIVATE);
        // Both strings, "1" and "45", are expected to arrive as ints.
        assertEquals(1, settings.getInt("banner_status", 0));
        assertEquals(7, settings.getInt("inter_status", 0));
        assertEquals(45, settings.getInt("inter_add_time", 0));

        // The status text and the toast appear only once the five seconds have passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("تم اضافة الفصول الجديدة (:", ((TextView) main.findViewById(R.id.progress_text_view)).getText());
        assertEquals("تمت اضافة فصول جديدة", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noNewChaptersIsReportedAndTheCardThenIgnoresTaps() {
        // The title already exists and replaced is "0", so nothing counts as new and row 1 keeps
        // its bundled content.
        chapters.document("c").set(Map.<String, Object>of("id", 1, "title", "الفصل الثامن", "content", "نص", "replaced", "0"));
        Main main = Start.launch();
        View card = main.findViewById(R.id.updbutt_layout);

        tap(card);
        assertEquals(View.VISIBLE, main.findViewById(R.id.progress).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("عذرا , لا يوجد فصول جديدة حاليا", ((TextView) main.findViewById(R.id.progress_text_view)).getText());
        assertEquals("لا يوجد فصول جديدة", ShadowToast.getTextOfLatestToast());
        assertEquals(new StoryContents3().getContents().get(0).getContent(), dataBase.getStoryContent(1));

        // After a sync that found nothing, the card no longer takes taps, so the progress view
        // stays invisible.
        tap(card);
        assertEquals(View.INVISIBLE, main.findViewById(R.id.progress).getVisibility());
    }

    @Test
    public void leavingPartThreeWithinFiveSecondsStillReportsTheResult() {
        Main main = Start.launch();

        tap(main.findViewById(R.id.updbutt_layout));
        // Menu id 1 switches to part 1 right after the tap, yet the pending result must still be
        // toasted.
        shadowOf(main).clickMenuItem(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("لا يوجد فصول جديدة", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRecreatedMainStillSyncs() {
        // recreate makes onCreate find the titles fragment by its tag and call setUI on it again.
        Main main = Robolectric.buildActivity(Main.class).setup().recreate().get();
        shadowOf(Looper.getMainLooper()).idle();

        tap(main.findViewById(R.id.updbutt_layout));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("لا يوجد فصول جديدة", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scrollingPastTheTopHidesTheCardUntilBackAtTheTop() {
        // Fifteen extra part 3 chapters make the list long enough to scroll 700 pixels.
        for (int i = 1; i <= 15; i++) {
            dataBase.updateTable(new Story_Headers("فصل إضافي " + i, "نص", "0"));
        }
        Main main = Start.launch();
        TitlesList titlesList = (TitlesList) main.getSupportFragmentManager().findFragmentById(android.R.id.content);
        RecyclerView list = main.findViewById(R.id.recycler_view);
        View card = main.findViewById(R.id.updbutt_layout);

        list.scrollBy(0, 700);
        assertEquals(View.GONE, card.getVisibility());
        // The hiding card runs TitlesList's vanish animation, and back at the top it runs show.
        assertSame(titlesList.vanish, card.getAnimation());

        list.scrollBy(0, -10000);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertSame(titlesList.show, card.getAnimation());
    }
}
