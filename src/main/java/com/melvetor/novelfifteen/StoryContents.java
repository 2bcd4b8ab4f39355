package com.melvetor.novelfifteen;

import java.util.ArrayList;

/**
 * The chapters bundled for part 1, none of them a favorite. Titles are unique within a part.
 */
public class StoryContents {
    public ArrayList<Story_Headers> getContents() {
        return chapters(
                "الفصل الأول", "وصل سامر إلى المدينة في ليلة ممطرة، يحمل حقيبة صغيرة ورسالة لم يفتحها بعد.",
                "الفصل الثاني", "في الصباح طرق باب الخياط العجوز، فاستقبله بابتسامة كأنه ينتظره منذ سنين.",
                "الفصل الثالث", "فتح سامر الرسالة أخيرا، فوجد فيها خريطة لبيت قديم على أطراف المدينة.",
                "الفصل الرابع", "سار نحو البيت مع الغروب، وكانت النوافذ كلها مضاءة رغم أن أحدا لا يسكنه.");
    }

    /**
     * Turns title, content pairs into chapters whose favorite flag is "0".
     */
    static ArrayList<Story_Headers> chapters(String... titlesAndContents) {
        ArrayList<Story_Headers> contents = new ArrayList<Story_Headers>();
        for (int i = 0; i < titlesAndContents.length; i += 2) {
            contents.add(new Story_Headers(titlesAndContents[i], titlesAndContents[i + 1], "0"));
        }
        return contents;
    }
}
