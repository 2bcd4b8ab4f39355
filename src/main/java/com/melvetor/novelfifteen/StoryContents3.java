/*
 * Builds the first three chapters of part 3 through StoryContents.chapters; StoryContents4's two
 * come after them, so part 3 lists five rows.
 */
package com.melvetor.novelfifteen;

import java.util.ArrayList;

/**
 * The first chapters bundled for part 3.
 */
public class StoryContents3 {
    public ArrayList<Story_Headers> getContents() {
        return StoryContents.chapters(
                "الفصل الثامن", "بدأت كلمات جديدة تظهر في الكتاب كلما خطا سامر خطوة خارج البيت.",
                "الفصل التاسع", "قادته الكلمات إلى سوق قديم، حيث باعته امرأة مفتاحا بلا قفل.",
                "الفصل العاشر", "جرب المفتاح في كل باب مر به، حتى انفتح له باب في جدار لا باب فيه.");
    }
}
