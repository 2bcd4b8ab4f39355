/*
 * Carries one chapter's title, content and favorite flag as plain strings, and can be packed into
 * a Parcel to pass between Android components. The Parcel constructor reads the three strings in
 * the same order that writeToParcel writes them, so the two must always change together.
 */
package com.melvetor.novelfifteen;

import android.os.Parcel;
import android.os.Parcelable;

public class Story_Headers implements Parcelable {
    private String title;
    private String content;
    private String is_favorite;
    public Story_Headers() {

    }
    public Story_Headers(String title, String content, String is_favorite) {
        this.title = title;
        this.content = content;
        this.is_favorite = is_favorite;
    }

    protected Story_Headers(Parcel in) {
        title = in.readString();
        content = in.readString();
        is_favorite = in.readString();
    }

    /**
     * Android uses this creator to rebuild objects, and arrays of them, from a Parcel. Parcelable
     * classes need this public static field.
     */
    public static final Creator<Story_Headers> CREATOR = new Creator<Story_Headers>() {
        @Override
        public Story_Headers createFromParcel(Parcel in) {
            return new Story_Headers(in);
        }

        @Override
        public Story_Headers[] newArray(int size) {
            return new Story_Headers[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(String is_favorite) {
        this.is_favorite = is_favorite;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(is_favorite);
    }
}
