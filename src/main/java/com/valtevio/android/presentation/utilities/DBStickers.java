/*
 * Keeps a local SQLite table of stickers in its own database file, each row holding an id, a name,
 * two URLs and an updatedAt text. The helper creates the table on first open and, on any schema
 * version change, drops and recreates it, so every stored row is lost. Lookups, updates and
 * deletes all match on name rather than on the integer id, and checkDuplicate lets a caller choose
 * between insertSticker and updateSticker, which both take the full row.
 */
package com.valtevio.android.presentation.utilities;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class DBStickers extends SQLiteOpenHelper {

    private static final String DATABASE_NAME="DBStickers.db";
    public static final String STICKERS_COLUMN_ID = "id";
    public static final String STICKERS_COLUMN_NAME = "name";
    public static final String STICKERS_COLUMN_URL = "url";
    public static final String STICKERS_COLUMN_ANIMATION_URL = "animation_url";
    public static final String STICKERS_COLUMN_UPDATEDAT = "updatedAt";
    public static final String STICKERS_TABLE_NAME = "stickers";

    public DBStickers(Context context) {
        // Schema version 1; raising it makes the helper call onUpgrade, which empties the table.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The id column is the SQLite rowid alias, so ids must be unique, while name has no unique
        // constraint and several rows can share one name unless callers check first.
        db.execSQL("create table stickers (id integer primary key, name text, url text,animation_url text,updatedAt text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS stickers");
        // Recreates the empty table with the current schema after the drop.
        onCreate(db);
    }

    public boolean checkDuplicate(String name){
        SQLiteDatabase db = this.getWritableDatabase();
        // The name is bound as a parameter; String.valueOf turns a null name into the text "null",
        // so a null argument matches only rows whose name is literally "null".
        Cursor cursor = db.rawQuery("select * from stickers where name=?", new String[] { String.valueOf(name) });
        // Any matching row means a duplicate; the cursor is closed on both paths before returning.
        if(cursor.getCount() <= 0){
            cursor.close();
            return false;
        }
        cursor.close();
        return true;
    }

    public void insertSticker (int id, String name, String url, String animationUrl, String updatedAt) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(STICKERS_COLUMN_ID, id);
        contentValues.put(STICKERS_COLUMN_NAME, name);
        contentValues.put(STICKERS_COLUMN_URL, url);
        contentValues.put(STICKERS_COLUMN_ANIMATION_URL, animationUrl);
        contentValues.put(STICKERS_COLUMN_UPDATEDAT, updatedAt);
        // An id that already exists makes this insert fail, and insert reports that only through
        // its return value, which is not used here, so the caller gets no exception.
        db.insert(STICKERS_TABLE_NAME, null, contentValues);
    }

    /**
     * Returns an open cursor that the caller must close; DISTINCT folds rows with the same name
     * and the same updatedAt into one result row.
     */
    public Cursor getUpdatedAt(String name) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery( "select DISTINCT " + STICKERS_COLUMN_UPDATEDAT + " from " + STICKERS_TABLE_NAME + " where name=?", new String[] { String.valueOf(name) } );
        return res;
    }

    public int numberOfRows(){
        SQLiteDatabase db = this.getReadableDatabase();
        // queryNumEntries returns a long and is narrowed to int here.
        int numRows = (int) DatabaseUtils.queryNumEntries(db, STICKERS_TABLE_NAME);
        return numRows;
    }


    public void updateSticker (int id, String name, String url, String animationUrl, String updatedAt) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(STICKERS_COLUMN_ID, id);
        contentValues.put(STICKERS_COLUMN_NAME, name);
        contentValues.put(STICKERS_COLUMN_URL, url);
        contentValues.put(STICKERS_COLUMN_ANIMATION_URL, animationUrl);
        contentValues.put(STICKERS_COLUMN_UPDATEDAT, updatedAt);
        // Matches by name, and also writes the given id, so a matched row takes that id.
        db.update(STICKERS_TABLE_NAME, contentValues, STICKERS_COLUMN_NAME + " = ? ", new String[] { name } );
    }

    public void deleteSticker (String name)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes every row with this name, not just one.
        db.delete("stickers",
                "name = ? ",
                new String[] { name });
    }

    public ArrayList<String> getAllSticker() {
        ArrayList<String> array_list = new ArrayList<String>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "select * from stickers", null );
        // On an empty table moveToFirst fails, isAfterLast is already true and the loop never
        // runs, so an empty list is returned.
        res.moveToFirst();
        while(res.isAfterLast() == false){
            // Each entry joins name and updatedAt with one space, for example "smile" and "x" give
            // "smile x"; a null column becomes the text "null".
            array_list.add(res.getString(res.getColumnIndex(STICKERS_COLUMN_NAME)) + " " + res.getString(res.getColumnIndex(STICKERS_COLUMN_UPDATEDAT)));
            res.moveToNext();
        }
        res.close();
        return array_list;
    }
}
