/*
 * Stores item rows in a local SQLite table and reads, searches and clears them. The
 * SQLiteOpenHelper callbacks create the table when the file is first made, and open() creates it
 * again if it is absent. open() also assigns the shared database handle that insertData, the three
 * query methods, clearOrders and close all use, so open() must run first. Each returned Cursor
 * reads live from that handle, so it should be read before close().
 */
package com.daldeto.broonline.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLite helper for locally stored item rows. Call open() before any insert, query or delete,
 * because those use database, which is only assigned there.
 */
public class ModifyDBAdapter extends SQLiteOpenHelper {

    Context ctx;

    // Database Name
    public static final String DATABASE_NAME = "broonlinemeiji.db";

    // Table
    public static final String TABLE_NAME = "DaldetoBroModify";
    /**
     * The UNIQUE constraint makes a second insert with the same serial code fail, and insertData
     * then returns false rather than replacing the row.
     */
    public static final String KEY_SERIALCODE = "serialcode";
    public static final String KEY_NAME = "itemname";
    public static final String KEY_COLORCODE = "itemcolorcode";
    public static final String KEY_PICURL = "itempicurl";
    public static final String KEY_SIZETYPE = "itemsizetype";
    public static final String KEY_PRICETAG = "itempricetag";
    public static final String KEY_ADDED_QUANTITY = "itemaddedquantity";

    /**
     * Null until open() runs, so calling any data method earlier throws NullPointerException.
     */
    SQLiteDatabase database;

    // Table - Creation Syntax
    public static final String CREATE_TABLE =
            "create table if not exists " + TABLE_NAME
                    + "(" +
                    KEY_SERIALCODE + " text not null UNIQUE" + "," +
                    KEY_NAME + " text not null" + "," +
                    KEY_COLORCODE + " text not null" + "," +
                    KEY_PICURL + " text not null" + "," +
                    KEY_SIZETYPE + " text not null" + "," +
                    KEY_PRICETAG + " text not null" + "," +
                    KEY_ADDED_QUANTITY + " text not null" +
                    ");";

    public ModifyDBAdapter(Context ctx) {
        // Version 1, and onUpgrade is empty, so raising this number would leave an existing
        // table's columns as they are.
        super(ctx, DATABASE_NAME, null, 1);
        this.ctx = ctx;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file does not exist yet.
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * CREATE_TABLE uses "if not exists", so running it on every open() is harmless once the table
     * is there.
     */
    public ModifyDBAdapter open() {
        database = this.getWritableDatabase();
        // The file is shared with MainDBAdapter, whose onCreate may have made it without this table.
        database.execSQL(CREATE_TABLE);
        return this;
    }

    /**
     * Closes only database; calling this before open() throws NullPointerException.
     */
    public void close() {
        database.close();
    }

    public boolean insertData(String str_SerialCode,
                              String str_Name,
                              String str_Color,
                              String str_PicURL,
                              String str_SizeType,
                              String str_PriceTag,
                              String str_Quantity) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_SERIALCODE, str_SerialCode);
        contentValues.put(KEY_NAME, str_Name);
        contentValues.put(KEY_COLORCODE, str_Color);
        contentValues.put(KEY_PICURL, str_PicURL);
        contentValues.put(KEY_SIZETYPE, str_SizeType);
        contentValues.put(KEY_PRICETAG, str_PriceTag);
        contentValues.put(KEY_ADDED_QUANTITY, str_Quantity);
        // SQLiteDatabase.insert returns the new row id, or -1 if the insert fails, for example on
        // a duplicate serial code or a null value in a "not null" column.
        long result = database.insert(TABLE_NAME, null, contentValues);

        // Row ids start at 1, so any successful insert gives a result above 0.
        if (result > 0) {
            return true;
        } else {
            return false;
        }
    }

    public Cursor getAllData() {
        return database.rawQuery("SELECT * FROM " + TABLE_NAME, null);
    }

    public Cursor getSearchData(String searchitem) {
        // Wrapping the term in % makes this a substring match: "tea" becomes "%tea%". A % or _
        // inside searchitem also acts as a wildcard, and a null term becomes the text "%null%".
        return database.rawQuery("select * from " + TABLE_NAME + " where " + KEY_NAME + " LIKE ?", new String[]{"%" + searchitem + "%"});
    }

    public Cursor getRowData(String str_ItemSerialCode) {
        // At most one row can match because the serial code column is UNIQUE.
        return database.rawQuery("select * from " + TABLE_NAME + " where " + KEY_SERIALCODE + " = ?", new String[]{str_ItemSerialCode});
    }

    public void clearOrders() {
        // A null where clause deletes every row but keeps the table.
        database.delete(TABLE_NAME, null, null);
    }
}
