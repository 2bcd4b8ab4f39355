package com.melvetor.novelfifteen;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: Robolectric stands in for the device. It launches Main, lets the main looper run and
 * prints the rows that the titles list shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        Main main = launch();
        System.out.println(main.getTitle());
        for (String row : rows(main)) {
            System.out.println(row);
        }
    }

    /**
     * Robolectric gives each test a new app but keeps static fields: drops the shared database
     * helper and the Firestore stand-in's store.
     */
    static void reset() throws Exception {
        for (Class<?> type : new Class<?>[] {StoryDataBase.class, FirebaseFirestore.class}) {
            for (Field field : type.getDeclaredFields()) {
                if (field.getType() == type) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
    }

    static Main launch() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Each row on the screen: its title, then "favourite" or "not favourite" as its icon shows.
     */
    static List<String> rows(Main main) {
        RecyclerView list = main.findViewById(R.id.recycler_view);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.title);
            ImageView icon = list.getChildAt(i).findViewById(R.id.icon);
            boolean favorite = shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.ic_favorite;
            rows.add(title.getText() + " - " + (favorite ? "favourite" : "not favourite"));
        }
        return rows;
    }
}
