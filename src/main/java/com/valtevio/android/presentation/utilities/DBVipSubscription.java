/*
 * Stores VIP subscription records, a user id and a pass value, in a single-table SQLite database
 * of its own. The table is created on first open and dropped and recreated on any version change,
 * which discards all rows. Rows are added with insertWallet, have their pass changed or are
 * removed per user id, can be cleared all at once, and getAllVips turns every row into a
 * VipSubscription.
 */
package com.valtevio.android.presentation.utilities;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.valtevio.android.presentation.model.VipSubscription;

import java.util.ArrayList;
import java.util.List;

public class DBVipSubscription extends SQLiteOpenHelper {

    private static final String DATABASE_NAME="DBVipSubscription.db";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_USERID = "userid";
    public static final String COLUMN_PASS = "pass";
    public static final String TABLE_NAME = "vip_subscription";

    public DBVipSubscription(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // userid and pass have INTEGER affinity, so numeric strings written by insertWallet are
        // stored as integers and read back as text by getString.
        db.execSQL("create table vip_subscription (id integer primary key, userid integer, pass integer)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS vip_subscription");
        onCreate(db);
    }

    public boolean checkDuplicate(int userid){
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from vip_subscription where userid='" + userid + "'",null);
        // A count of zero means no row has this user id; the cursor is closed on both paths.
        if(cursor.getCount() <= 0){
            cursor.close();
            return false;
        }
        cursor.close();
        return true;
    }

    public void insertWallet (String userid, String pass) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        // Both values arrive as strings; the user id is not checked for an existing row here, so
        // checkDuplicate must run first to keep one row per user.
        contentValues.put(COLUMN_USERID, userid);
        contentValues.put(COLUMN_PASS, pass);
        // The id column is left out, so SQLite assigns the next rowid.
        db.insert(TABLE_NAME, null, contentValues);
    }


    public int numberOfRows(){
        SQLiteDatabase db = this.getReadableDatabase();
        int numRows = (int) DatabaseUtils.queryNumEntries(db, TABLE_NAME);
        return numRows;
    }

    public void deleteRows ()
    {
        SQLiteDatabase db = this.getReadableDatabase();
        // Passing a null where clause deletes every row while keeping the table.
        db.delete(TABLE_NAME, null, null);
    }

    public void deleteVip (String userid)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NAME,
                "userid = ? ",
                new String[] { userid });
    }

    public void updateVip (int pass, String userid) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_PASS, pass);
        // Only pass is changed, on every row with this user id; a user with no row is left
        // unchanged and nothing is inserted.
        db.update(TABLE_NAME, contentValues, COLUMN_USERID + " = ? ", new String[] { userid } );
    }

    public List<VipSubscription> getAllVips() {
        List<VipSubscription> array_list = new ArrayList<VipSubscription>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "select * from vip_subscription", null );
        // An empty table skips the loop and returns an empty list.
        res.moveToFirst();
        while(res.isAfterLast() == false){
            // The VipSubscription constructor takes user id first and pass second, both read as
            // strings.
            array_list.add(new VipSubscription(res.getString(res.getColumnIndex(COLUMN_USERID)),res.getString(res.getColumnIndex(COLUMN_PASS))));
            res.moveToNext();
        }
        res.close();
        return array_list;
    }
}
