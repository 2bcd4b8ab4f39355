package com.melvetor.novelfifteen;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

/**
 * The launcher activity. It hosts the titles list of the current part and lets the user choose a
 * part, read a chapter, toggle its favorite and list the favorites of the part.
 */
public class Main extends FragmentActivity implements FragmentActionListener {
    private static final String TITLES_TAG = "titles";
    /**
     * Menu ids 1 to 3 choose that part.
     */
    private static final int FAVORITES_ID = 0;
    private StoryDataBase dataBase;
    private Prefernce prefernce;
    private TitlesList titlesList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBase = StoryDataBase.getInstance(this);
        prefernce = Prefernce.getInstance(this);
        titlesList = (TitlesList) getSupportFragmentManager().findFragmentByTag(TITLES_TAG);
        if (titlesList == null) {
            showPart(prefernce.getPart());
        } else {
            // The recreated list still needs the flags that setUI sets.
            titlesList.setUI(this);
            showTitle();
        }
    }

    private void showPart(int part) {
        prefernce.setPart(part);
        titlesList = new TitlesList();
        titlesList.setUI(this);
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, titlesList, TITLES_TAG)
                .commit();
        showTitle();
    }

    /**
     * Shows the current part and how many chapters it holds.
     */
    private void showTitle() {
        setTitle("الجزء " + prefernce.getPart() + " (" + dataBase.getTitles().size() + " فصول)");
    }

    /**
     * Called by TitlesList after new chapters were stored and the list reloaded.
     */
    public void addNewPart() {
        showTitle();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        for (int part = 1; part <= 3; part++) {
            menu.add(Menu.NONE, part, part, "الجزء " + part);
        }
        menu.add(Menu.NONE, FAVORITES_ID, 4, "المفضلة");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == FAVORITES_ID) {
            showFavorites();
        } else {
            showPart(item.getItemId());
        }
        return true;
    }

    private void showFavorites() {
        ArrayList<Modular> favorites = dataBase.getFavTitles();
        String[] titles = new String[favorites.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = favorites.get(i).getTitle();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("المفضلة");
        if (titles.length == 0) {
            builder.setMessage("لا توجد فصول مفضلة في هذا الجزء");
        } else {
            builder.setItems(titles, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    onTitleClicked(titles[which]);
                }
            });
        }
        builder.show();
    }

    /**
     * Opens the chapter. Its favorite button toggles the flag and flips the row's icon; ids count
     * from 1 in list order, so the row is at id - 1.
     */
    @Override
    public void onTitleClicked(String title) {
        int id = dataBase.getID(title);
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(dataBase.getStoryContent(id))
                .setPositiveButton(dataBase.is_favorite(id) ? "إزالة من المفضلة" : "إضافة إلى المفضلة",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dataBase.setFavorite(id);
                                titlesList.update(id - 1);
                            }
                        })
                .setNegativeButton("إغلاق", null)
                .show();
    }
}
