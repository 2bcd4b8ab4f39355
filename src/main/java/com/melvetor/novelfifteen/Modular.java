package com.melvetor.novelfifteen;

/**
 * One row of a titles list: the title and the id of its icon drawable.
 */
public class Modular {
    private String title;
    private int image;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }
}
