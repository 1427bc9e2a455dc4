/*
 * Keeps a local SQLite table of country names and their codes, with id, name and code columns.
 * Rows go in through insertCountryCode, and checkIfExist tests a name first to avoid repeats.
 * getAllCountryCodes reads every row back as one "name code" string, while numberOfRows and
 * deleteCountry support refilling or trimming the table.
 */
package com.valtevio.android.presentation.utilities;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DBAreaCodes extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "DBAreaCodes.db";
    public static final String COUNTRY_TABLE_NAME = "countrycodes";
    public static final String COUNTRY_COLUMN_ID = "id";
    public static final String COUNTRY_COLUMN_NAME = "name";
    public static final String COUNTRY_COLUMN_CODE = "code";

    public DBAreaCodes(Context context){
        super(context, DATABASE_NAME,null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(
                "create table " + COUNTRY_TABLE_NAME +
                        "(" + COUNTRY_COLUMN_ID + " integer primary key, " + COUNTRY_COLUMN_NAME
                        + " text, "
                        + COUNTRY_COLUMN_CODE + " text)"
        );
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Any version bump discards every stored code and recreates an empty table; with version 1
        // passed to the constructor, this runs only once that number is raised.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + COUNTRY_TABLE_NAME);
        onCreate(sqLiteDatabase);
    }

    /**
     * Writes one row; id is an integer primary key, so SQLite assigns it. Nothing prevents a
     * repeated name, so callers pair this with checkIfExist.
     */
    public void insertCountryCode(String name, String code){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COUNTRY_COLUMN_NAME, name);
        contentValues.put(COUNTRY_COLUMN_CODE, code);

        db.insert(COUNTRY_TABLE_NAME, null, contentValues);
    }

    public boolean checkIfExist(String name){
        boolean isExist = false;
        SQLiteDatabase db = this.getWritableDatabase();

        // The name is bound as a ? parameter, so quotes in a country name need no escaping, and
        // the match is exact.
        String Query = "SELECT * FROM " + COUNTRY_TABLE_NAME + " WHERE " + COUNTRY_COLUMN_NAME + " = ?";
        Cursor cursor = db.rawQuery(Query, new String[]{name});

        if(cursor.getCount() <= 0){
            isExist = false;
            cursor.close();
        }else {
            isExist = true;
            cursor.close();
        }
        return isExist;
    }

    public int numberOfRows(){
        SQLiteDatabase db = this.getReadableDatabase();
        // queryNumEntries returns a long, which is narrowed to int here.
        return (int) DatabaseUtils.queryNumEntries(db, COUNTRY_TABLE_NAME);
    }

    public void deleteCountry(String name){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(COUNTRY_TABLE_NAME,
                COUNTRY_COLUMN_NAME + " = ? ",
                new String[] { name });
    }

    /**
     * Each entry joins name and code with one space, e.g. name "Japan" and code "+81" give "Japan
     * +81". An empty table yields an empty list because moveToFirst leaves the cursor past the
     * last row and the loop never runs.
     */
    public List<String> getAllCountryCodes(){
        List<String> name = new ArrayList<String>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("select * from " + COUNTRY_TABLE_NAME, null);
        res.moveToFirst();
        while (!res.isAfterLast()){
            name.add(
                    res.getString(res.getColumnIndex(COUNTRY_COLUMN_NAME))+
                            " " + res.getString(res.getColumnIndex(COUNTRY_COLUMN_CODE))
            );
            res.moveToNext();
        }
        res.close();
        return name;
    }
}
