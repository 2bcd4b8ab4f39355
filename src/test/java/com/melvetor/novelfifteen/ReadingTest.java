/*
 * Drives Main on a freshly seeded app through its menu and dialogs: choosing parts, opening a
 * chapter from its row, and toggling a favorite both from the chapter and from the favorites list.
 * The choose and click helpers idle the main looper after acting, so fragment transactions and row
 * updates finish before the assertions read the screen.
 */
package com.melvetor.novelfifteen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ReadingTest {
    private Main main;

    @Before
    public void launch() throws Exception {
        Start.reset();
        main = Start.launch();
    }

    /**
     * menuItem is a menu id from Main: 1 to 3 choose that part, and 0 opens the favorites dialog.
     */
    private void choose(int menuItem) {
        shadowOf(main).clickMenuItem(menuItem);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, so only rows on
     * screen can be tapped here.
     */
    private AlertDialog tapRow(int position) {
        RecyclerView list = main.findViewById(R.id.recycler_view);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * button is a DialogInterface.BUTTON_* constant.
     */
    private void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void choosingAPartListsItsTitles() {
        choose(2);
        assertEquals(Arrays.asList("الفصل الخامس - not favourite", "الفصل السادس - not favourite",
                "الفصل السابع - not favourite"), Start.rows(main));
        assertEquals(2, Prefernce.getInstance(RuntimeEnvironment.getApplication()).getPart());
        assertEquals(View.GONE, main.findViewById(R.id.updbutt_layout).getVisibility());

        choose(3);
        assertEquals(5, Start.rows(main).size());
        // StoryContents3's three chapters plus StoryContents4's two make the 5 that appear in both
        // the row count and the title.
        assertEquals("الجزء 3 (5 فصول)", main.getTitle().toString());
        // Unlike parts 1 and 2, part 3 shows the update card.
        assertEquals(View.VISIBLE, main.findViewById(R.id.updbutt_layout).getVisibility());
    }

    @Test
    public void tappingARowOpensTheChapter() {
        AlertDialog dialog = tapRow(1);
        assertEquals("الفصل الثاني", shadowOf(dialog).getTitle().toString());
        // Row 1 is the second bundled chapter, so the dialog's message must match its bundled
        // content.
        assertEquals(new StoryContents().getContents().get(1).getContent(), shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void favouriteTogglesFromTheChapterAndIsListed() {
        // Row 2 has id 3, so the positive button toggles chapter 3 and Main refreshes row 3 - 1 =
        // 2.
        click(tapRow(2), DialogInterface.BUTTON_POSITIVE);
        assertEquals("الفصل الثالث - favourite", Start.rows(main).get(2));
        // The chapter is now a favorite, so reopening it offers the removal label.
        assertEquals("إزالة من المفضلة", tapRow(2).getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        choose(0);
        ShadowAlertDialog favorites = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertArrayEquals(new CharSequence[] {"الفصل الثالث"}, favorites.getItems());
        // Item 0 opens the same chapter dialog through onTitleClicked, and its positive button
        // toggles the favorite off again.
        favorites.clickOnItem(0);
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("الفصل الثالث - not favourite", Start.rows(main).get(2));

        choose(0);
        // With no favorites left, the dialog shows a message instead of items.
        assertEquals("لا توجد فصول مفضلة في هذا الجزء",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
