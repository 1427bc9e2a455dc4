/*
 * Keeps a local SQLite cache of wallet top-up packages keyed by product id, with amount, price,
 * bonus and top-up option stored as text. The table is created on first open and dropped and
 * recreated on any version change, so the cache starts empty after an upgrade. checkDuplicate lets
 * a caller decide between insertWallet and updateWallet, which changes only the price. getAmount
 * and getAllWallet read the data back, and the delete methods remove one product or all rows.
 */
package com.valtevio.android.presentation.utilities;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.valtevio.android.presentation.model.Wallet;

import java.util.ArrayList;
import java.util.List;

public class DBWallet extends SQLiteOpenHelper {

    private static final String DATABASE_NAME="DBWallet.db";
    public static final String WALLET_COLUMN_ID = "id";
    public static final String WALLET_COLUMN_AMOUNT = "amount";
    public static final String WALLET_COLUMN_PRICE = "price";
    public static final String WALLET_COLUMN_PRODUCTID = "productid";
    public static final String WALLET_COLUMN_BONUS_GEM = "bonus_gem";
    public static final String WALLET_COLUMN_TOPUP_OPTION_ID = "topup_option_id";
    public static final String WALLET_TABLE_NAME = "wallet";

    public DBWallet(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every value column is text, and the integer id is the rowid alias, which SQLite fills in
        // because insertWallet never sets it.
        db.execSQL("create table wallet (id integer primary key, amount text, price text,productid text,bonus_gem text,topup_option_id text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS wallet");
        onCreate(db);
    }

    public boolean checkDuplicate(String productid){
        SQLiteDatabase db = this.getWritableDatabase();
        // The product id is bound as a parameter; a null argument becomes the text "null" through
        // String.valueOf and matches only that literal.
        Cursor cursor = db.rawQuery("select * from wallet where productid=?", new String[] { String.valueOf(productid) });
        // Zero rows means the product is not cached yet; the cursor is closed before either
        // return.
        if(cursor.getCount() <= 0){
            cursor.close();
            return false;
        }
        cursor.close();
        return true;
    }

    public Cursor getAmount(String productId) {
        SQLiteDatabase db = this.getReadableDatabase();
        // Returns an open cursor the caller must close; DISTINCT returns one row per different
        // amount among rows with this product id, so duplicates with equal amounts collapse.
        Cursor res = db.rawQuery( "select DISTINCT " + WALLET_COLUMN_AMOUNT + " from " + WALLET_TABLE_NAME + " where productid=?", new String[] { String.valueOf(productId) } );
        return res;
    }

    public void insertWallet (String amount, String price, String productid,String bonus_gem,String topup_option_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(WALLET_COLUMN_AMOUNT, amount);
        contentValues.put(WALLET_COLUMN_PRICE, price);
        contentValues.put(WALLET_COLUMN_PRODUCTID, productid);
        contentValues.put(WALLET_COLUMN_BONUS_GEM, bonus_gem);
        contentValues.put(WALLET_COLUMN_TOPUP_OPTION_ID, topup_option_id);
        // productid has no unique constraint, so calling this twice for the same product stores
        // two rows.
        db.insert(WALLET_TABLE_NAME, null, contentValues);
    }


    public int numberOfRows(){
        SQLiteDatabase db = this.getReadableDatabase();
        // The long count from queryNumEntries is narrowed to int.
        int numRows = (int) DatabaseUtils.queryNumEntries(db, WALLET_TABLE_NAME);
        return numRows;
    }

    public void deleteRows()
    {
        SQLiteDatabase db = this.getReadableDatabase();
        // A null where clause removes every cached package but keeps the table.
        db.delete(WALLET_TABLE_NAME, null, null);
    }

    public void deletePackage (String productid)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        // Deletes every row carrying this product id.
        db.delete("wallet",
                "productid = ? ",
                new String[] { productid });
    }

    public void updateWallet (String price,String productid) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(WALLET_COLUMN_PRICE, price);
        // Only price is rewritten, on all rows matching the product id; amount and bonus keep
        // their stored values.
        db.update(WALLET_TABLE_NAME, contentValues, WALLET_COLUMN_PRODUCTID + " = ? ", new String[] { productid } );
    }

    public List<Wallet> getAllWallet() {
        List<Wallet> array_list = new ArrayList<Wallet>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "select * from wallet", null );
        // With no rows, moveToFirst fails and isAfterLast is true, so the result is an empty list.
        res.moveToFirst();
        while(res.isAfterLast() == false){
            // Column values are passed in the Wallet constructor's order: amount, price,
            // productid, bonus_gem, topup_option_id.
            array_list.add(new Wallet(res.getString(res.getColumnIndex(WALLET_COLUMN_AMOUNT)),res.getString(res.getColumnIndex(WALLET_COLUMN_PRICE)),res.getString(res.getColumnIndex(WALLET_COLUMN_PRODUCTID)),res.getString(res.getColumnIndex(WALLET_COLUMN_BONUS_GEM)),res.getString(res.getColumnIndex(WALLET_COLUMN_TOPUP_OPTION_ID))));
            res.moveToNext();
        }
        res.close();
        return array_list;
    }
}
