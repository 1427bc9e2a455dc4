/*
 * Records kicks in a local SQLite table of room id, user id and vip id strings, with an auto id.
 * insertKick appends a record, checkDuplicate counts the records for a room, and deleteKick
 * removes every record for that room. getAllKick rebuilds each row into a Kick model in table
 * order, and deleteRows empties the table.
 */
package com.valtevio.android.presentation.utilities;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.valtevio.android.presentation.model.Kick;

import java.util.ArrayList;
import java.util.List;

public class DBKicks extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "DBKicks.db";
    public static final String KICKS_TABLE_NAME = "kicks";
    public static final String KICKS_COLUMN_ID = "id";
    public static final String KICKS_COLUMN_ROOMID = "roomid";
    public static final String KICKS_COLUMN_USERID = "userid";
    public static final String KICKS_COLUMN_VIPID = "vipid";

    public DBKicks(Context context){
        super(context, DATABASE_NAME,null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(
                "create table "+ KICKS_TABLE_NAME +
                        "(" + KICKS_COLUMN_ID + " integer primary key, " +
                        KICKS_COLUMN_ROOMID + " text, " +
                        KICKS_COLUMN_USERID + " text," +
                        KICKS_COLUMN_VIPID + " text)"
        );
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + KICKS_TABLE_NAME);
        onCreate(sqLiteDatabase);
    }

    public int checkDuplicate(String roomid){
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from "+ KICKS_TABLE_NAME+
                " where roomid=?", new String[] { String.valueOf(roomid) });
        // An empty result returns 0 right away.
        if(cursor.getCount() <= 0){
            cursor.close();
            return 0;
        }else {
            cursor.close();
            return cursor.getCount();
        }
    }

    /**
     * All three values are stored and compared as text, so "12" and "012" count as different
     * rooms.
     */
    public void insertKick(String roomid, String userid, String vipid){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KICKS_COLUMN_ROOMID, roomid);
        contentValues.put(KICKS_COLUMN_USERID, userid);
        contentValues.put(KICKS_COLUMN_VIPID, vipid);
        db.insert(KICKS_TABLE_NAME, null, contentValues);
    }

    public void deleteKick(String roomid){
        SQLiteDatabase db = this.getWritableDatabase();
        // One call clears every kick recorded for that room.
        db.delete(KICKS_TABLE_NAME,
                KICKS_COLUMN_ROOMID + " = ? ",
                new String[] { roomid });
    }

    /**
     * Builds each Kick from id, roomid, userid and vipid, in that constructor order. An empty
     * table gives an empty list because the loop never runs, and the finally block closes the
     * cursor if reading throws part way.
     */
    public List<Kick> getAllKick(){
        Cursor cursor = null;
        List<Kick> listIDs = null;
        try {
            listIDs = new ArrayList<>();
            SQLiteDatabase db = this.getReadableDatabase();
            cursor = db.rawQuery( "select * from " + KICKS_TABLE_NAME, null );
            cursor.moveToFirst();

            while (!cursor.isAfterLast()){
                Kick kick = new Kick(
                        cursor.getInt(cursor.getColumnIndex(KICKS_COLUMN_ID)),
                        cursor.getString(cursor.getColumnIndex(KICKS_COLUMN_ROOMID)),
                        cursor.getString(cursor.getColumnIndex(KICKS_COLUMN_USERID)),
                        cursor.getString(cursor.getColumnIndex(KICKS_COLUMN_VIPID))
                );
                listIDs.add(kick);

                cursor.moveToNext();
            }
            cursor.close();
        } finally{
            if(cursor!=null)
            cursor.close();
        }
        return listIDs;
    }

    public void deleteRows(){
        SQLiteDatabase db = this.getReadableDatabase();
        db.delete(KICKS_TABLE_NAME, null, null);
    }
}
