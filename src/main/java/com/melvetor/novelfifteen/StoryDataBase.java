/*
 * Stores the story chapters in three SQLite tables that share one layout: an autoincrement id, a
 * title, the content and a favorite flag kept as text. When the database is first created, the
 * tables are built and filled from four in-code story lists. Every read and update picks its table
 * from the part number held in Prefernce, so the part must be set before these methods are called.
 * Callers share one instance through getInstance. The db field is set in onCreate, and fillTable,
 * updateTable and getAll use it as well.
 */
package com.melvetor.novelfifteen;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.melvetor.novelfifteen.TableCulomns.TableCulumns;

import java.util.ArrayList;

public class StoryDataBase extends SQLiteOpenHelper {
    /**
     * Holds the last flag text written by setFavorite, kept only so it can be logged.
     */
    private String number;
    private String favorite;
    /**
     * Holds the last content found by getStoryContent. It is overwritten only when a row matches,
     * so it persists across calls.
     */
    private String story_content;
    public static final String DATABASE_NAME="DATA_BASE";
    private static final String TAG = "StoryDataBase";
    public static final int DATABASE_VERSION=1;
    private SQLiteDatabase db;
    private Prefernce prefernce;
    private Boolean is_inserted;
    /**
     * The shared instance handed out by getInstance.
     */
    private static StoryDataBase storyDataBase;
    public StoryDataBase(Context context) {
        super(context, DATABASE_NAME , null, DATABASE_VERSION);
        prefernce=Prefernce.getInstance(context);
    }
    /**
     * Synchronized so two threads cannot each create a helper. It passes the application context,
     * so the long-lived instance does not keep an Activity alive.
     */
    public static synchronized StoryDataBase getInstance(Context context) {
        if (storyDataBase == null) {
            storyDataBase = new StoryDataBase(context.getApplicationContext());
        }
        return storyDataBase;
    }
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // SQLiteOpenHelper does not allow getWritableDatabase inside onCreate, because that call
        // would recurse. The database passed in is kept here so that fillTable can insert through
        // it.
        this.db=sqLiteDatabase;
        // The favorite flag is a TEXT column. Readers compare it with the text "1" and treat
        // anything else as not a favorite.
        String str1="CREATE TABLE "+ TableCulumns.TABLE_NAME1+ " ("+ TableCulumns._ID+ " INTEGER PRIMARY KEY AUTOINCREMENT, "+ TableCulumns.TITLE_COLUMN+ " TEXT, "
                + TableCulumns.CONTENT_COLUMN  + " TEXT, "+TableCulumns.IS_FAVORITE_COLUMN +" TEXT)";

        String str2="CREATE TABLE "+ TableCulumns.TABLE_NAME2+ " ("+ TableCulumns._ID+ " INTEGER PRIMARY KEY AUTOINCREMENT, "+ TableCulumns.TITLE_COLUMN+ " TEXT, "
                + TableCulumns.CONTENT_COLUMN  + " TEXT, "+TableCulumns.IS_FAVORITE_COLUMN +" TEXT)";

        String str3="CREATE TABLE "+ TableCulumns.TABLE_NAME3+ " ("+ TableCulumns._ID+ " INTEGER PRIMARY KEY AUTOINCREMENT, "+ TableCulumns.TITLE_COLUMN+ " TEXT, "
                + TableCulumns.CONTENT_COLUMN  + " TEXT, "+TableCulumns.IS_FAVORITE_COLUMN +" TEXT)";

        sqLiteDatabase.execSQL(str1);
        sqLiteDatabase.execSQL(str2);
        sqLiteDatabase.execSQL(str3);
        // Seeding runs inside onCreate, so the rows exist before the first query returns.
        fillTable();
    }
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        // An upgrade drops all three tables, which loses favorites and any downloaded chapters.
        // onCreate then rebuilds the tables and reseeds them from the in-code lists.
        sqLiteDatabase.execSQL("DROP TABLE IF  EXISTS "+TableCulumns.TABLE_NAME1);
        sqLiteDatabase.execSQL("DROP TABLE IF  EXISTS "+TableCulumns.TABLE_NAME2);
        sqLiteDatabase.execSQL("DROP TABLE IF  EXISTS "+TableCulumns.TABLE_NAME3);
        onCreate(sqLiteDatabase);
    }
    private void fillTable() {
        // Four lists feed three tables. The fourth list goes into TABLE_NAME3 after the third
        // list.
        ArrayList<Story_Headers> contents = (new StoryContents()).getContents();
        ArrayList<Story_Headers> contents2 = (new StoryContents2()).getContents();
        ArrayList<Story_Headers> contents3 = (new StoryContents3()).getContents();
        ArrayList<Story_Headers> contents4 = (new StoryContents4()).getContents();

        for (int i = 0; i < contents.size(); i++) {
            ContentValues cv = new ContentValues();
            cv.put(TableCulumns.TITLE_COLUMN, contents.get(i).getTitle());
            cv.put(TableCulumns.CONTENT_COLUMN, contents.get(i).getContent());
            cv.put(TableCulumns.IS_FAVORITE_COLUMN, contents.get(i).getIs_favorite());
            db.insert(TableCulumns.TABLE_NAME1, null, cv);
        }
        for (int i = 0; i < contents2.size(); i++) {
            ContentValues cv = new ContentValues();
            cv.put(TableCulumns.TITLE_COLUMN, contents2.get(i).getTitle());
            cv.put(TableCulumns.CONTENT_COLUMN, contents2.get(i).getContent());
            cv.put(TableCulumns.IS_FAVORITE_COLUMN, contents2.get(i).getIs_favorite());
            db.insert(TableCulumns.TABLE_NAME2, null, cv);
        }
        for (int i = 0; i < contents3.size(); i++) {
            ContentValues cv = new ContentValues();
            cv.put(TableCulumns.TITLE_COLUMN, contents3.get(i).getTitle());
            cv.put(TableCulumns.CONTENT_COLUMN, contents3.get(i).getContent());
            cv.put(TableCulumns.IS_FAVORITE_COLUMN, contents3.get(i).getIs_favorite());
            db.insert(TableCulumns.TABLE_NAME3, null, cv);
        }
        for (int i = 0; i < contents4.size(); i++) {
            ContentValues cv = new ContentValues();
            cv.put(TableCulumns.TITLE_COLUMN, contents4.get(i).getTitle());
            cv.put(TableCulumns.CONTENT_COLUMN, contents4.get(i).getContent());
            cv.put(TableCulumns.IS_FAVORITE_COLUMN, contents4.get(i).getIs_favorite());
            // These rows are appended to TABLE_NAME3 after the contents3 rows, so their ids
            // continue from there. For example, if contents3 holds 10 stories, the first contents4
            // story gets id 11 in a fresh table.
            db.insert(TableCulumns.TABLE_NAME3, null, cv);
        }
    }

    /**
     * Maps part 1, 2 or 3 to its table. Any other part value falls back to TABLE_NAME1.
     */
    private String getTableName() {
        String tableName = TableCulumns.TABLE_NAME1;
        // The part is read again on every call, so changing the preference switches the table for
        // every later query.
        switch (prefernce.getPart()) {
            case 1:
                tableName= TableCulumns.TABLE_NAME1;
                break;
            case 2:
                tableName= TableCulumns.TABLE_NAME2;
                break;
            case 3:
                tableName= TableCulumns.TABLE_NAME3;
                break;
                default:

        }
        return tableName;
    }
    /**
     * Returns the titles in the current part whose flag is "1". Because the column has TEXT
     * affinity, SQLite compares the literal 1 as the text '1'.
     */
    public ArrayList<Modular> getFavTitles() {
        String part_content_tableName = getTableName();
        String sql= " SELECT "+TableCulumns.TITLE_COLUMN + " FROM "+ part_content_tableName + " WHERE " +TableCulumns.IS_FAVORITE_COLUMN+ "=1" ;
        SQLiteDatabase database = getReadableDatabase();
        ArrayList<Modular> titleList = new ArrayList<Modular>();
        Cursor cursor = database.rawQuery(sql, null);
        if (cursor.moveToFirst()) {
            do {
                Modular modular = new Modular();
                modular.setTitle(cursor.getString(cursor.getColumnIndex(TableCulumns.TITLE_COLUMN)));
                // Only favorites are selected here, so every entry gets the filled icon.
                modular.setImage(R.drawable.ic_favorite);
                titleList.add(modular);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return titleList;
    }

    /**
     * Looks up content by the _ID of the current part's table. The loop keeps the last matching
     * row, but _ID is unique, so at most one row matches.
     */
    public String getStoryContent(int id) {
        String sId = String.valueOf(id);
        String part_content_tableName = getTableName();
        String sql = "SELECT " + TableCulumns.CONTENT_COLUMN+ " FROM " + part_content_tableName + " WHERE " + TableCulumns._ID + "=" + sId;
        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = database.rawQuery(sql, null);
        if (cursor.moveToFirst()) {
            do {
                Log.d(TAG, "getStoryContent: content" + cursor.getString(cursor.getColumnIndex(TableCulumns.CONTENT_COLUMN)));
                story_content = cursor.getString(cursor.getColumnIndex(TableCulumns.CONTENT_COLUMN));
                } while (cursor.moveToNext()) ;
        }
        cursor.close();
        // If no row matched, this returns whatever the field held from an earlier call, which is
        // null if there has never been a match.
        return story_content;
    }

    /**
     * Builds one entry per row of the current part, in the order SQLite returns them, and sets the
     * icon from that row's flag.
     */
    public ArrayList<Modular> getTitles() {
        String part_content_tableName = getTableName();
        String sql= " SELECT * FROM "+part_content_tableName;
        SQLiteDatabase database = getReadableDatabase();
        ArrayList<Modular> titleList = new ArrayList<Modular>();
        Cursor cursor = database.rawQuery(sql, null);
        if (cursor.moveToFirst()) {
            do {
                Modular modular = new Modular();
                modular.setTitle(cursor.getString(cursor.getColumnIndex(TableCulumns.TITLE_COLUMN)));
                String isFavorite=(cursor.getString(cursor.getColumnIndex(TableCulumns.IS_FAVORITE_COLUMN)));
                // Only the exact text "1" gives the filled icon. Any other text gives the empty
                // one.
                if (isFavorite.equals("1")) {
                    modular.setImage(R.drawable.ic_favorite);
                }else {
                    modular.setImage(R.drawable.ic_unfavorite);
                }
                titleList.add(modular);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return titleList;
    }
    /**
     * Reads the flag of one row. The default of "0" makes an id that is not found report false.
     */
    public Boolean is_favorite(int id) {
        String part_content_tableName = getTableName();
        String sId = String.valueOf(id);
        String isFavorite="0";
        Log.d(TAG, " id" + sId);
        Boolean is_favorite = false;
        String sql= "SELECT "+ TableCulumns.IS_FAVORITE_COLUMN  + " FROM "+ part_content_tableName + " WHERE " +  TableCulumns._ID+"="+ sId ;
        SQLiteDatabase database = getReadableDatabase();

        Cursor cursor = database.rawQuery(sql, null);
        if (cursor.moveToFirst()) {
            do {
               isFavorite=(cursor.getString(cursor.getColumnIndex( TableCulumns.IS_FAVORITE_COLUMN)));
            } while (cursor.moveToNext());
        }
        Log.d(TAG, "isFavorite " + isFavorite);
        cursor.close();

        if(isFavorite.equals("1")) {
            is_favorite=true;

        }else {
            is_favorite=false;
        }

        return is_favorite;
    }
    /**
     * The title is bound as a query argument rather than joined into the SQL. This returns 0 when
     * no title matches, and AUTOINCREMENT ids start at 1, so 0 never names a real row. If titles
     * repeat, the last row read wins.
     */
    public int getID(String ttl) {
        String part_content_tableName = getTableName();
        String sql= " SELECT "+ TableCulumns._ID +" FROM "+part_content_tableName + " WHERE "+TableCulumns.TITLE_COLUMN+"=?";
        SQLiteDatabase database = getReadableDatabase();
        int id=0;
        Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(ttl)});
        if (cursor.moveToFirst()) {
            do {
                id=(cursor.getInt(cursor.getColumnIndex( TableCulumns._ID)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return id;
    }
    /**
     * Returns the text "title" when no row has this id.
     */
    public String getTitleById(int id){
        String part_content_tableName = getTableName();
        String sId = String.valueOf(id);
        String title="title";
        String sql="SELECT "+ TableCulumns.TITLE_COLUMN + " FROM " + part_content_tableName + " WHERE " + TableCulumns._ID + "=" + sId ;
        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = database.rawQuery(sql, null);
        if (cursor.moveToFirst()) {
            do {
                title = cursor.getString(cursor.getColumnIndex(TableCulumns.TITLE_COLUMN));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return title;
    }
    /**
     * Flips the flag by reading it first and then writing the opposite. For example, a row stored
     * as "0" becomes "1" and the next call sets it back to "0". The read and the write are
     * separate statements with no transaction around them.
     */
    public void setFavorite(int idd) {
        String part_content_tableName = getTableName();
        Boolean is_favorite = is_favorite(idd);
        String id = String.valueOf(idd);
        ContentValues contentValues=new ContentValues();
        SQLiteDatabase database = getWritableDatabase();
        if (!is_favorite) {
            contentValues.put(TableCulumns.IS_FAVORITE_COLUMN, number=1+"");
        } else {
            contentValues.put(TableCulumns.IS_FAVORITE_COLUMN, number=0+"");
        }
        database.update(part_content_tableName,contentValues, TableCulumns._ID+"=?",new String[]{id});
        Log.d(TAG, "Favorite: " + number );
    }

    /**
     * Replaces only the content column of the row. An id of 0, which getID returns for an unknown
     * title, matches no row, so nothing changes.
     */
    public void updateRowById(int id, String content) {

        String part_content_tableName = getTableName();
        String sId = String.valueOf(id);
        SQLiteDatabase database = getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        Log.d(TAG, "updateRowById: id" + id);
        Log.d(TAG, "updateRowById: content" + content);
        contentValues.put(TableCulumns.CONTENT_COLUMN,content);
        database.update(part_content_tableName,contentValues , TableCulumns._ID+"=?",new String[]{sId});

    }
    /**
     * Always inserts a new row into TABLE_NAME3, whatever the current part is. The database is
     * opened here only when db was not already set by onCreate or getAll in this instance.
     */
    public void updateTable(Story_Headers headers) {

        Log.d(TAG, "updateTable: db" + db);
        if (db == null) {
            db = getWritableDatabase();
        }
        ContentValues cv = new ContentValues();
        cv.put(TableCulumns.TITLE_COLUMN, headers.getTitle());
        cv.put(TableCulumns.CONTENT_COLUMN, headers.getContent());
        cv.put(TableCulumns.IS_FAVORITE_COLUMN, headers.getIs_favorite());
        Log.d(TAG, "updateTable: cv" + cv.toString());
        db.insert(TableCulumns.TABLE_NAME3, null, cv);

    }
    public ArrayList<Story_Headers> getAll() {
        String part_content_tableName = getTableName();

        // Also replaces the shared db field, and updateTable will reuse that handle later.
        db = getReadableDatabase();
        ArrayList<Story_Headers> story_headersList = new ArrayList<Story_Headers>();
        Cursor cursor = db.rawQuery("SELECT * FROM "+ part_content_tableName, null);
        if (cursor.moveToFirst()) {
            do {
                Story_Headers story_headers = new Story_Headers();
                story_headers.setTitle(cursor.getString(cursor.getColumnIndex(TableCulumns.TITLE_COLUMN)));
                story_headers.setContent(cursor.getString(cursor.getColumnIndex(TableCulumns.CONTENT_COLUMN)));
                story_headers.setIs_favorite(cursor.getString(cursor.getColumnIndex(TableCulumns.IS_FAVORITE_COLUMN)));
                story_headersList.add(story_headers);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return story_headersList;

    }


}
