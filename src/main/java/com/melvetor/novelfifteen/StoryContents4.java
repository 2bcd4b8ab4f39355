package com.melvetor.novelfifteen;

import java.util.ArrayList;

/**
 * More chapters of part 3, stored after those of StoryContents3.
 */
public class StoryContents4 {
    public ArrayList<Story_Headers> getContents() {
        return StoryContents.chapters(
                "الفصل الحادي عشر", "خلف الباب حديقة واسعة، وفي وسطها بئر يسمع منها صوت يعرفه.",
                "الفصل الثاني عشر", "كان الصوت صوت أبيه، يحكي له الحكاية التي لم يكملها حين كان صغيرا.");
    }
}
