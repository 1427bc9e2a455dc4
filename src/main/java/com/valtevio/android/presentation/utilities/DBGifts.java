/*
 * Caches gift entries in a local SQLite table of name, url and updatedAt text, with name used as
 * the lookup key throughout. A sync caller can check whether a name is stored and compare its
 * stored updatedAt through getUpdatedAt. It then inserts a new row or updates the existing one,
 * and getAllGifts lists every entry as "name updatedAt".
 */
package com.valtevio.android.presentation.utilities;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class DBGifts extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "DBGifts.db";
    public static final String GIFTS_TABLE_NAME = "gifts";
    public static final String GIFTS_COLUMN_ID = "id";
    public static final String GIFTS_COLUMN_NAME = "name";
    public static final String GIFTS_COLUMN_URL = "url";
    public static final String GIFTS_COLUMN_UPDATEDAT = "updatedAt";

    public DBGifts(Context context){
        super(context, DATABASE_NAME,null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(
                "create table "+ GIFTS_TABLE_NAME +
                        "(" + GIFTS_COLUMN_ID + " integer primary key, " +
                        GIFTS_COLUMN_NAME + " text, " +
                        GIFTS_COLUMN_URL + " text," +
                        GIFTS_COLUMN_UPDATEDAT + " text)"
        );
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        // A version bump throws away the whole gift cache; it is refilled only by later inserts.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + GIFTS_TABLE_NAME);
        onCreate(sqLiteDatabase);
    }

    /**
     * Returns true when at least one row carries this name. String.valueOf turns a null name into
     * the text "null", which is then matched literally rather than as SQL NULL.
     */
    public boolean checkDuplicate(String name){
        boolean isExist = false;
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.rawQuery("select * from "+ GIFTS_TABLE_NAME+
                        " where name=?", new String[] { String.valueOf(name) });

        if(cursor.getCount() <= 0){
            isExist = false;
            cursor.close();
        }else {
            isExist = true;
            cursor.close();
        }

        return isExist;
    }

    /**
     * name has no unique constraint, so calling this for a stored name adds a second row;
     * checkDuplicate is what decides between this method and updateGifts.
     */
    public void insertGifts(String name, String url, String updatedAt){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(GIFTS_COLUMN_NAME, name);
        contentValues.put(GIFTS_COLUMN_URL, url);
        contentValues.put(GIFTS_COLUMN_UPDATEDAT, updatedAt);
        db.insert(GIFTS_TABLE_NAME, null, contentValues);
    }

    /**
     * Returns an open cursor over the distinct updatedAt values for the name; DISTINCT collapses
     * repeated rows with equal values into one. The caller reads the cursor and closes it.
     */
    public Cursor getUpdatedAt(String name){
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery( "select DISTINCT "+ GIFTS_COLUMN_UPDATEDAT +
                " from "+GIFTS_TABLE_NAME + " where "+ GIFTS_COLUMN_NAME +"=?",
                new String[] { String.valueOf(name) } );
        return res;
    }

    public int numberOfRows(){
        SQLiteDatabase db = this.getReadableDatabase();
        return (int) DatabaseUtils.queryNumEntries(db, GIFTS_TABLE_NAME);
    }

    public void updateGifts(String name, String url, String updatedAt){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(GIFTS_COLUMN_NAME, name);
        contentValues.put(GIFTS_COLUMN_URL, url);
        contentValues.put(GIFTS_COLUMN_UPDATEDAT, updatedAt);

        // Rewrites every row whose name matches, setting name to the same value it had. If the
        // name is absent, nothing changes and no row is inserted.
        db.update(GIFTS_TABLE_NAME, contentValues, GIFTS_COLUMN_NAME + " = ? ",
                new String[] { name } );
    }

    public void deleteGift(String name){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(GIFTS_TABLE_NAME,
                GIFTS_COLUMN_NAME + " = ? ",
                new String[] { name });
    }

    public ArrayList<String> getAllGifts(){
        ArrayList<String> name = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery( "select * from " + GIFTS_TABLE_NAME, null );
        res.moveToFirst();

        while (!res.isAfterLast()){
            // Each entry pairs name and updatedAt with one space, e.g. name "rose" and updatedAt
            // "17" give "rose 17". An empty table gives an empty list.
            name.add(
                    res.getString(res.getColumnIndex(GIFTS_COLUMN_NAME))+
                            " " + res.getString(res.getColumnIndex(GIFTS_COLUMN_UPDATEDAT))
            );
            res.moveToNext();
        }
        res.close();
        return name;
    }
}
