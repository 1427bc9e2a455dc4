/*
 * Keeps a local copy of live broadcast listings in one SQLite table, one row per broadcast. Each
 * row holds the room, host profile fields, gem and level counts, a live type and an ad value. Rows
 * are addressed by broadcast_id: checkDuplicate tests for it so a caller can choose between
 * insertLive and updateLive, and deleteLive removes it. getAllLive filters by live type and reads
 * each row's host fields into a Stars model, returned as the user of a StarsListInfo.
 */
package com.valtevio.android.presentation.utilities;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.valtevio.android.domain.model.Stars;
import com.valtevio.android.domain.model.StarsListInfo;

import java.util.ArrayList;
import java.util.List;

public class DBLive extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "DBLive.db";
    public static final String LIVE_TABLE_NAME = "live";
    public static final String LIVE_COLUMN_BROADCAST_ID = "broadcast_id";
    public static final String LIVE_COLUMN_BROADCAST_ROOM_NUM = "room_num";
    public static final String LIVE_COLUMN_BROADCAST_USER_ID = "user_id";
    public static final String LIVE_COLUMN_BROADCAST_TITLE = "title";
    public static final String LIVE_COLUMN_USER_BROADCAST_PHOTO = "broadcast_photo";
    public static final String LIVE_COLUMN_USER_CHUMS_ID = "chums_id";
    public static final String LIVE_COLUMN_USER_NAME = "username";
    public static final String LIVE_COLUMN_USER_AVATAR = "avatar";
    public static final String LIVE_COLUMN_USER_GEMS = "gems";
    public static final String LIVE_COLUMN_USER_BROADCASTER_LEVEL = "broadcaster_level";
    public static final String LIVE_COLUMN_LIVETYPE = "livetype";
    public static final String LIVE_COLUMN_AD = "ad";

    public DBLive(Context context){
        super(context, DATABASE_NAME,null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // broadcast_id has no primary key or unique constraint, so the table itself allows several
        // rows for one broadcast; keeping them unique depends on callers checking first.
        sqLiteDatabase.execSQL(
                "create table "+LIVE_TABLE_NAME+
            "("+LIVE_COLUMN_BROADCAST_ID+ " integer,"+
                    LIVE_COLUMN_BROADCAST_ROOM_NUM+" text,"+
                    LIVE_COLUMN_BROADCAST_USER_ID+" integer,"+
                    LIVE_COLUMN_BROADCAST_TITLE+" text,"+
                    LIVE_COLUMN_USER_BROADCAST_PHOTO+" text,"+
                    LIVE_COLUMN_USER_CHUMS_ID+" integer,"+
                    LIVE_COLUMN_USER_NAME+" text,"+
                    LIVE_COLUMN_USER_AVATAR+" text,"+
                    LIVE_COLUMN_USER_GEMS+" integer,"+
                    LIVE_COLUMN_USER_BROADCASTER_LEVEL+" integer,"+
                    LIVE_COLUMN_LIVETYPE+" text,"+
                    LIVE_COLUMN_AD+" text)"

        );
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        // A version bump drops all cached listings, which come back only through later inserts.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + LIVE_TABLE_NAME);
        onCreate(sqLiteDatabase);
    }

    public boolean checkDuplicate(int broadcast_id){
        boolean isExist = false;
        SQLiteDatabase db = this.getWritableDatabase();

        // The int is embedded as a quoted literal, and the integer column's affinity converts it
        // back before comparing, so 42 finds the row stored with broadcast_id 42.
        Cursor cursor = db.rawQuery("select * from "+ LIVE_TABLE_NAME+
                " where "+LIVE_COLUMN_BROADCAST_ID+"='"+broadcast_id+"'", null);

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
     * Each parameter maps to the column of the same meaning, in schema order; int values go into
     * integer columns and the rest into text columns. Calling this for a broadcast that is already
     * stored adds a second row with the same broadcast_id.
     */
    public void insertLive(int broadcast_id, String room_num, int user_id, String title,
                           String broadcast_photo, int chums_id, String username, String avatar,
                           int gems, int broadcaster_level, String live_type, String ad){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(LIVE_COLUMN_BROADCAST_ID, broadcast_id);
        contentValues.put(LIVE_COLUMN_BROADCAST_ROOM_NUM, room_num);
        contentValues.put(LIVE_COLUMN_BROADCAST_USER_ID, user_id);
        contentValues.put(LIVE_COLUMN_BROADCAST_TITLE, title);
        contentValues.put(LIVE_COLUMN_USER_BROADCAST_PHOTO, broadcast_photo);
        contentValues.put(LIVE_COLUMN_USER_CHUMS_ID, chums_id);
        contentValues.put(LIVE_COLUMN_USER_NAME, username);
        contentValues.put(LIVE_COLUMN_USER_AVATAR, avatar);
        contentValues.put(LIVE_COLUMN_USER_GEMS, gems);
        contentValues.put(LIVE_COLUMN_USER_BROADCASTER_LEVEL, broadcaster_level);
        contentValues.put(LIVE_COLUMN_LIVETYPE, live_type);
        contentValues.put(LIVE_COLUMN_AD, ad);
        db.insert(LIVE_TABLE_NAME, null, contentValues);
    }

    public Cursor getUpdatedAt(String name){
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery( "select DISTINCT updatedAt from gifts where name=?",
                new String[] { String.valueOf(name) } );
        return res;
    }

    public int numberOfRows(){
        SQLiteDatabase db = this.getReadableDatabase();
        return (int) DatabaseUtils.queryNumEntries(db, LIVE_TABLE_NAME);
    }

    /**
     * Overwrites all twelve columns of every row with this broadcast_id, including broadcast_id
     * itself with the same value. If no row matches, nothing is written and no row is created.
     */
    public void updateLive(int broadcast_id, String room_num, int user_id, String title,
                           String broadcast_photo, int chums_id, String username, String avatar,
                           int gems, int broadcaster_level, String live_type, String ad){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(LIVE_COLUMN_BROADCAST_ID, broadcast_id);
        contentValues.put(LIVE_COLUMN_BROADCAST_ROOM_NUM, room_num);
        contentValues.put(LIVE_COLUMN_BROADCAST_USER_ID, user_id);
        contentValues.put(LIVE_COLUMN_BROADCAST_TITLE, title);
        contentValues.put(LIVE_COLUMN_USER_BROADCAST_PHOTO, broadcast_photo);
        contentValues.put(LIVE_COLUMN_USER_CHUMS_ID, chums_id);
        contentValues.put(LIVE_COLUMN_USER_NAME, username);
        contentValues.put(LIVE_COLUMN_USER_AVATAR, avatar);
        contentValues.put(LIVE_COLUMN_USER_GEMS, gems);
        contentValues.put(LIVE_COLUMN_USER_BROADCASTER_LEVEL, broadcaster_level);
        contentValues.put(LIVE_COLUMN_LIVETYPE, live_type);
        contentValues.put(LIVE_COLUMN_AD, ad);
        // The id is bound as a string, and the column's integer affinity makes "42" compare equal
        // to 42.
        db.update(LIVE_TABLE_NAME, contentValues, LIVE_COLUMN_BROADCAST_ID + " = ? ",
                new String[] { String.valueOf(broadcast_id) } );
    }

    /**
     * Removes every row sharing the broadcast id, including any repeats left by more than one
     * insert.
     */
    public void deleteLive(int broadcast_id){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(LIVE_TABLE_NAME,
                LIVE_COLUMN_BROADCAST_ID + " = ? ",
                new String[] { String.valueOf(broadcast_id) });
    }

    public List<StarsListInfo> getAllLive(String live_type){
        ArrayList<StarsListInfo> starsInfos = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        // live_type is bound as a parameter and compared exactly, so it must match the string
        // passed to insertLive.
        Cursor res = db.rawQuery( "select * from " + LIVE_TABLE_NAME+
                " where "+LIVE_COLUMN_LIVETYPE +"=?", new String[] { String.valueOf(live_type) } );
        res.moveToFirst();

        while (!res.isAfterLast()){
            Stars stars = new Stars();

            // The integer columns are read as strings and parsed. A NULL in chums_id, gems or
            // broadcaster_level makes Integer.valueOf throw NumberFormatException, which stops the
            // read.
            stars.setChumsId(Integer.valueOf(res.getString(
                    res.getColumnIndex(LIVE_COLUMN_USER_CHUMS_ID))));
            stars.setName(res.getString(
                    res.getColumnIndex(LIVE_COLUMN_USER_NAME)));
            stars.setAvatar(res.getString(
                    res.getColumnIndex(LIVE_COLUMN_USER_AVATAR)));
            stars.setGems(Integer.valueOf(res.getString(
                    res.getColumnIndex(LIVE_COLUMN_USER_GEMS))));
            stars.setBroadcasterLevel(Integer.valueOf(res.getString(
                    res.getColumnIndex(LIVE_COLUMN_USER_BROADCASTER_LEVEL))));
            stars.setBroadcastPhoto(res.getString(
                    res.getColumnIndex(LIVE_COLUMN_USER_BROADCAST_PHOTO)));
            // The row's host becomes the user of an entry whose other fields stay null.
            starsInfos.add(new StarsListInfo(null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, null, null, null, stars,
                    null, null, null, null, null));

            res.moveToNext();
        }
        res.close();
        return starsInfos;
    }
}
