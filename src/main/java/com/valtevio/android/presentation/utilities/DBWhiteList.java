/*
 * Keeps a list of user ID strings in a single-table SQLite database of its own, created on first
 * open and dropped and recreated on any version change. Callers can test whether an ID is present,
 * add one, count or clear the rows, and read every stored ID back as a list.
 */
package com.valtevio.android.presentation.utilities;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class DBWhiteList extends SQLiteOpenHelper {

    private static final String DATABASE_NAME="DBWhiteList.db";
    /**
     * Column and table names are private, so only this class builds queries against the table.
     */
    private static final String WHITELIST_COLUMN_USERID = "userID";
    private static final String WHITELIST_TABLE_NAME = "whitelist";

    public DBWhiteList(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is the rowid alias filled in by SQLite; userID has no unique constraint.
        db.execSQL("create table whitelist (id integer primary key, userID text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS whitelist");
        onCreate(db);
    }

    public boolean checkDuplicate(String userID){
        SQLiteDatabase db = this.getWritableDatabase();
        // A null user ID is bound as the text "null" because of String.valueOf.
        Cursor cursor = db.rawQuery("select * from whitelist where userID =?", new String[] { String.valueOf(userID) });
        if(cursor.getCount() <= 0){
            cursor.close();
            return false;
        }
        cursor.close();
        return true;
    }

    public void insertUserID (String userID) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(WHITELIST_COLUMN_USERID, userID);
        // No duplicate check happens here, so adding an ID twice stores two rows.
        db.insert(WHITELIST_TABLE_NAME, null, contentValues);
    }


    public int numberOfRows(){
        SQLiteDatabase db = this.getReadableDatabase();
        int numRows = (int) DatabaseUtils.queryNumEntries(db, WHITELIST_TABLE_NAME);
        return numRows;
    }

    public void deleteRows()
    {
        SQLiteDatabase db = this.getReadableDatabase();
        // A null where clause deletes all rows, leaving the empty table in place.
        db.delete(WHITELIST_TABLE_NAME, null, null);
    }

    public ArrayList<String> getWhiteList() {
        ArrayList<String> array_list = new ArrayList<String>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "select * from whitelist", null );
        // On an empty table the loop body never runs and an empty list is returned.
        res.moveToFirst();
        while(res.isAfterLast() == false){
            array_list.add(res.getString(res.getColumnIndex(WHITELIST_COLUMN_USERID)));
            res.moveToNext();
        }
        res.close();
        return array_list;
    }
}
