/*
 * Mirrors followed accounts in a local SQLite table with an auto id plus unfollow_id, user_id and
 * chums_id per row. Callers test membership by user id or chums id, read a user's unfollow_id with
 * getId, delete by that unfollow_id, and can empty the whole table. The Context is kept so that a
 * failed lookup can raise an alert.
 */
package com.valtevio.android.presentation.utilities;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.valtevio.android.utilities.AlertUtils;

public class DBFollowingList extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "DBFollowingList.db";
    public static final String FOLLOWING_TABLE_NAME = "following";
    public static final String FOLLOWING_COLUMN_ID = "id";
    public static final String FOLLOWING_COLUMN_UNFOLLOW_ID = "unfollow_id";
    public static final String FOLLOWING_COLUMN_USER_ID = "user_id";
    private Context mCtx;

    public DBFollowingList(Context context){
        super(context, DATABASE_NAME,null, 1);
        // Used only by checkDuplicateByChumsID to show AlertUtils.showShouldDeleteData when the
        // lookup throws.
        mCtx = context;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // chums_id is spelled as a literal rather than a constant, so insertFollowingList and the
        // chums_id query must use exactly the same text.
        sqLiteDatabase.execSQL(
                "create table "+ FOLLOWING_TABLE_NAME +
                        "(" + FOLLOWING_COLUMN_ID + " integer primary key, " +
                        FOLLOWING_COLUMN_UNFOLLOW_ID + " integer, " +
                        FOLLOWING_COLUMN_USER_ID + " integer, " +
                        "chums_id integer)"
        );
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + FOLLOWING_TABLE_NAME);
        onCreate(sqLiteDatabase);
    }

    public boolean checkDuplicate(Integer userId){
        boolean isExist = false;
        SQLiteDatabase db = this.getWritableDatabase();

        // The id is written into the SQL as a quoted literal. SQLite applies the integer column's
        // affinity to it, so '5' compares equal to a stored 5.
        Cursor cursor = db.rawQuery("select * from "+ FOLLOWING_TABLE_NAME+
                " where user_id='"+userId+"'", null);

        if(cursor.getCount() <= 0){
            isExist = false;
            cursor.close();
        }else {
            isExist = true;
            cursor.close();
        }

        return isExist;
    }

    public boolean checkDuplicateByChumsID(Integer ChumsID){
        boolean isExist = false;
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            Cursor cursor = db.rawQuery("select * from "+ FOLLOWING_TABLE_NAME+
                    " where chums_id='"+ChumsID+"'", null);

            if(cursor.getCount() <= 0){
                isExist = false;
                cursor.close();
            }else {
                isExist = true;
                cursor.close();
            }
        } catch (Exception e){
            AlertUtils.showShouldDeleteData(mCtx);
        }

        return isExist;
    }

    /**
     * Returns an open cursor over unfollow_id for that user; the caller must move it to a row and
     * close it.
     */
    public Cursor getId(Integer id){
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery(
                "select unfollow_id from " + FOLLOWING_TABLE_NAME + " where " +
                        FOLLOWING_COLUMN_USER_ID + "='" +id+ "'", null);
        return res;
    }

    public void deleteUser(Integer id){
        SQLiteDatabase db = this.getWritableDatabase();
        // Matches unfollow_id, not user_id, so a caller holding a user id first reads the matching
        // value through getId.
        db.delete(FOLLOWING_TABLE_NAME, FOLLOWING_COLUMN_UNFOLLOW_ID + " = "+id, null);
    }

    public void insertFollowingList(Integer unfollow_id, Integer user_id, Integer chums_id){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(FOLLOWING_COLUMN_UNFOLLOW_ID, unfollow_id);
        contentValues.put(FOLLOWING_COLUMN_USER_ID, user_id);
        contentValues.put("chums_id", chums_id);
       db.insert(FOLLOWING_TABLE_NAME, null, contentValues);
    }

    public int numberOfRows(){
        SQLiteDatabase db = this.getReadableDatabase();
        return (int) DatabaseUtils.queryNumEntries(db, FOLLOWING_TABLE_NAME);
    }

    /**
     * Deletes every row but keeps the table.
     */
    public void deleteRows(){
        SQLiteDatabase db = this.getReadableDatabase();
        db.delete(FOLLOWING_TABLE_NAME, null, null);
    }
}
