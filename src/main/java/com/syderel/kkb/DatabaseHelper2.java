package com.syderel.kkb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Keeps one status row in its own database file, separate from user_database.
 */
public class DatabaseHelper2 extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "privacy_status_db";
    private static final int DATABASE_VERSION = 1;

    public static final String TABLE_STATUS = "status";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_STATUS = "status";

    private static final String SQL_CREATE_TABLE = "CREATE TABLE " + TABLE_STATUS + " (" +
            COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            COLUMN_STATUS + " INTEGER DEFAULT 0)";

    public DatabaseHelper2(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * The seeded row gets id 1 from AUTOINCREMENT on a fresh table, and updateStatusToAgreed
     * targets that id.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_TABLE);

        // Insert initial status
        insertInitialStatus(db);
    }

    private void insertInitialStatus(SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_STATUS, 0); // Default status is 0
        db.insert(TABLE_STATUS, null, values);
    }

    /**
     * Sets status to 1 only on the row with id 1. If that row is absent, the update matches
     * nothing and nothing changes.
     */
    public void updateStatusToAgreed() {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_STATUS, 1); // Change status to 1 after user agreement

        // Update the row where COLUMN_ID is 1 (assuming it's the first row)
        db.update(TABLE_STATUS, values, COLUMN_ID + " = ?", new String[]{"1"});
        db.close();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Handle database upgrades if needed
    }

    /**
     * Reads status from the first row returned. An empty table yields the default 0.
     */
    public int getCurrentStatus() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(TABLE_STATUS, new String[]{COLUMN_STATUS}, null, null, null, null, null);

        int status = 0; // Default status is 0

        if (cursor.moveToFirst()) {
            // Get the status value if the cursor has at least one row
            status = cursor.getInt(cursor.getColumnIndex(COLUMN_STATUS));
        }

        cursor.close();
        db.close();

        return status;
    }
}
