package com.melvetor.novelfifteen;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in SharedPreferences: the part being read, the first-run flag and the
 * ad settings that the update card loads from Firestore.
 */
public class Prefernce {
    private final SharedPreferences preferences;

    private Prefernce(Context context) {
        preferences = context.getSharedPreferences("novel", Context.MODE_PRIVATE);
    }

    /**
     * The framework already shares one SharedPreferences per name, so each call may wrap it anew.
     */
    public static Prefernce getInstance(Context context) {
        return new Prefernce(context);
    }

    /**
     * Part 1 until a part is chosen.
     */
    public int getPart() {
        return preferences.getInt("part", 1);
    }

    public void setPart(int part) {
        put("part", part);
    }

    /**
     * 1 until setFirstTime(0).
     */
    public int isFirstTime() {
        return preferences.getInt("first_time", 1);
    }

    public void setFirstTime(int firstTime) {
        put("first_time", firstTime);
    }

    public void setBannerStatus(int status) {
        put("banner_status", status);
    }

    public void setInterStatus(int status) {
        put("inter_status", status);
    }

    public void setInterAddTime(int time) {
        put("inter_add_time", time);
    }

    private void put(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
