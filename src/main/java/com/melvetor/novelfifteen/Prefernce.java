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
        preferences.edit().putInt("part", part).apply();
    }

    /**
     * 1 until setFirstTime(0).
     */
    public int isFirstTime() {
        return preferences.getInt("first_time", 1);
    }

    public void setFirstTime(int firstTime) {
        preferences.edit().putInt("first_time", firstTime).apply();
    }

    public void setBannerStatus(int status) {
        preferences.edit().putInt("banner_status", status).apply();
    }

    public void setInterStatus(int status) {
        preferences.edit().putInt("inter_status", status).apply();
    }

    public void setInterAddTime(int time) {
        preferences.edit().putInt("inter_add_time", time).apply();
    }
}
