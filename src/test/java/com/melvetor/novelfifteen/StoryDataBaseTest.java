/*
 * Tests StoryDataBase directly, with the current part taken from the app's preferences. The tests
 * cover which chapters each part reads, the defaults for unknown rows, favorite toggling, content
 * updates and the part that updateTable writes to. Start.reset drops the shared helper first, so
 * each test opens the database anew.
 */
package com.melvetor.novelfifteen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StoryDataBaseTest {
    private Prefernce prefernce;
    private StoryDataBase dataBase;

    @Before
    public void open() throws Exception {
        Start.reset();
        prefernce = Prefernce.getInstance(RuntimeEnvironment.getApplication());
        dataBase = StoryDataBase.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Flattens each chapter into title|content|flag, so two lists compare field by field and a
     * mismatch prints readably.
     */
    private static List<String> rows(List<Story_Headers> chapters) {
        List<String> rows = new ArrayList<>();
        for (Story_Headers chapter : chapters) {
            rows.add(chapter.getTitle() + "|" + chapter.getContent() + "|" + chapter.getIs_favorite());
        }
        return rows;
    }

    @Test
    public void eachPartReadsItsOwnTableAndAnyOtherPartTheFirst() {
        ArrayList<Story_Headers> part3 = new StoryContents3().getContents();
        part3.addAll(new StoryContents4().getContents());
        // Part 3 expects StoryContents3 followed by StoryContents4, and part 7, which has no
        // chapters of its own, expects part 1's.
        Object[][] parts = {{1, new StoryContents().getContents()}, {2, new StoryContents2().getContents()},
                {3, part3}, {7, new StoryContents().getContents()}};
        for (Object[] part : parts) {
            prefernce.setPart((Integer) part[0]);
            assertEquals(rows((List<Story_Headers>) part[1]), rows(dataBase.getAll()));
            assertEquals(((List<Story_Headers>) part[1]).size(), dataBase.getTitles().size());
        }
    }

    @Test
    public void unknownRowsGiveTheirDefaults() {
        // These are the expected defaults for a missing row: id 0, the title "title", and not a
        // favorite.
        assertEquals(0, dataBase.getID("no such title"));
        assertEquals("title", dataBase.getTitleById(99));
        assertFalse(dataBase.is_favorite(99));
    }

    @Test
    public void setFavoriteTogglesBothWays() {
        // Id 2 is part 1's second chapter, so it becomes the only favorite and row index 1 gets
        // ic_favorite.
        dataBase.setFavorite(2);
        assertTrue(dataBase.is_favorite(2));
        assertEquals("الفصل الثاني", dataBase.getFavTitles().get(0).getTitle());
        assertEquals(R.drawable.ic_favorite, dataBase.getTitles().get(1).getImage());
        dataBase.setFavorite(2);
        assertFalse(dataBase.is_favorite(2));
        assertTrue(dataBase.getFavTitles().isEmpty());
    }

    @Test
    public void updateRowByIdReplacesOnlyTheContent() {
        dataBase.setFavorite(1);
        // Only the content may change; the title and the favorite flag set just before must
        // survive.
        dataBase.updateRowById(1, "نص جديد");
        assertEquals("نص جديد", dataBase.getStoryContent(1));
        assertEquals("الفصل الأول", dataBase.getTitleById(1));
        assertTrue(dataBase.is_favorite(1));
    }

    @Test
    public void updateTableAlwaysWritesPartThree() {
        // Part 1 is current here, yet its count stays at 4. Under part 3 the new chapter appears
        // with id 6, after the five bundled ones.
        dataBase.updateTable(new Story_Headers("فصل وارد", "نص", "0"));
        assertEquals(4, dataBase.getTitles().size());
        prefernce.setPart(3);
        assertEquals(6, dataBase.getID("فصل وارد"));
        assertEquals("نص", dataBase.getStoryContent(6));
    }
}
