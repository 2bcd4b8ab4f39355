/*
 * Immutable holder for one story title, set once when the object is built.
 */
package com.melvetor.novelfifteen;

public class StoryTitle {
    private String title;

    public StoryTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
