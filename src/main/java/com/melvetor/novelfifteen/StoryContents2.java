/*
 * Builds part 2's three chapters from title and content pairs through StoryContents.chapters, so
 * each one comes back with favorite flag "0".
 */
package com.melvetor.novelfifteen;

import java.util.ArrayList;

/**
 * The chapters bundled for part 2.
 */
public class StoryContents2 {
    public ArrayList<Story_Headers> getContents() {
        return StoryContents.chapters(
                "الفصل الخامس", "في البيت القديم وجد سامر مكتبة كبيرة، وعلى رفها الأعلى كتاب باسمه.",
                "الفصل السادس", "كان الكتاب يروي أيامه الماضية بدقة، وصفحاته الأخيرة ما زالت بيضاء.",
                "الفصل السابع", "عاد إلى الخياط يسأله عن الكتاب، فقال له إن بعض الأسئلة تجيب عنها الطريق.");
    }
}
