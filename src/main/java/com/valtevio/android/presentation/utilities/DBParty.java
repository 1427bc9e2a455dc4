/*
 * Keeps a whitelist of user ids in a local SQLite table with an auto id and a text userID column.
 * Callers check an id with checkDuplicate before calling insertUserID. getWhiteList reads the
 * whole list back in table order, and deleteRows clears it.
 */
package com.valtevio.android.presentation.utilities;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class DBParty extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "DBParty.db";
    /**
     * These names are private, so other classes reach the table only through the methods below.
     */
    private static final String WHITELIST_TABLE_NAME = "whitelist";
    private static final String WHITELIST_COLUMN_USERID = "userID";

    public DBParty(Context context){
        super(context, DATABASE_NAME,null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(
                "create table "+WHITELIST_TABLE_NAME+
                        "(id integer primary key, "+WHITELIST_COLUMN_USERID+" text)"
        );
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + WHITELIST_TABLE_NAME);
        onCreate(sqLiteDatabase);
    }

    /**
     * Matches the text id exactly. userID has no unique constraint, so this check is what keeps
     * repeats out.
     */
    public boolean checkDuplicate(String userID){
        boolean isExist = false;

        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.rawQuery("select * from "+ WHITELIST_TABLE_NAME +
                        " where " + WHITELIST_COLUMN_USERID +" =?",
                new String[] { String.valueOf(userID) });

        if(cursor.getCount() <= 0){
            isExist = false;
            cursor.close();
        }else{
            isExist = true;
            cursor.close();
        }

        return isExist;
    }

    /**
     * Stores the id as text, and SQLite fills in the id primary key.
     */
    public void insertUserID(String userID){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(WHITELIST_COLUMN_USERID, userID);
        db.insert(WHITELIST_TABLE_NAME, null, contentValues);
    }

    public int numberOfRows(){
        SQLiteDatabase db = this.getReadableDatabase();
        return (int) DatabaseUtils.queryNumEntries(db, WHITELIST_TABLE_NAME);
    }

    /**
     * Deletes every row but keeps the table, so later inserts work without recreating it.
     */
    public void deleteRows(){
        SQLiteDatabase db = this.getReadableDatabase();
        db.delete(WHITELIST_TABLE_NAME, null, null);
    }

    /**
     * Returns the ids as text in the order the query yields them; an empty table gives an empty
     * list.
     */
    public ArrayList<String> getWhiteList(){
        ArrayList<String> userIDs = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery( "select * from " + WHITELIST_TABLE_NAME, null );
        res.moveToFirst();

        while (!res.isAfterLast()){
            userIDs.add(res.getString(
                    res.getColumnIndex(WHITELIST_COLUMN_USERID)));

            res.moveToNext();
        }
        res.close();
        return userIDs;
    }
}
