/*
 * Keeps user profile rows in a local SQLite table through Android's SQLiteOpenHelper, which calls
 * onCreate the first time the database file is opened and onUpgrade when the stored schema version
 * is below DATABASE_VERSION. addUser inserts one row, getAllUsers hands back a cursor over every
 * row, deleteAllDtoakun empties the table and getNama reads the name column of the first row
 * returned. The write methods open the writable database and close it again within the same call,
 * while getAllUsers leaves it open for the returned cursor.
 */
package com.syderel.kkb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "user_database";
    /**
     * Raising this number makes the framework run onUpgrade on existing installs, which drops the
     * users table and every row in it.
     */
    private static final int DATABASE_VERSION = 2;

    // Table Name
    public static final String TABLE_USERS = "users";

    // Table columns
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_USERNAME = "username";
    public static final String COLUMN_EMAIL = "email";
    public static final String COLUMN_NAMA = "nama";
    public static final String COLUMN_NOHP = "no_hp";
    public static final String COLUMN_TGL_LAHIR = "tgl_lahir";
    public static final String COLUMN_JK = "jenis_kelamin";
    public static final String COLUMN_ALAMAT = "alamat";
    public static final String COLUMN_KOTA = "kota";
    public static final String COLUMN_KODE_PELANGGAN = "kode_pelanggan";

    // Create table SQL query
    private static final String CREATE_TABLE_USERS =
            "CREATE TABLE " + TABLE_USERS + "(" +
                    COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                    COLUMN_USERNAME + " TEXT," +
                    COLUMN_EMAIL + " TEXT," +
                    COLUMN_NAMA + " TEXT," +
                    COLUMN_NOHP + " TEXT," +
                    COLUMN_TGL_LAHIR + " TEXT," +
                    COLUMN_JK + " TEXT," +
                    COLUMN_ALAMAT + " TEXT," +
                    COLUMN_KOTA + " TEXT," +
                    COLUMN_KODE_PELANGGAN + " TEXT" +
                    ")";

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_USERS);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Stored rows are discarded rather than migrated; onCreate then rebuilds the table empty
        // at the new schema.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_USERS);
        onCreate(db);
    }

    /**
     * Returns the new row id from SQLiteDatabase.insert, or -1 when the insert fails; calling it
     * twice with the same values adds two separate rows.
     */
    public long addUser(String username, String email, String nama, String noHp, String tglLahir, String jenisKelamin, String alamat, String kota, String kodePelanggan) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(COLUMN_USERNAME, username);
        values.put(COLUMN_EMAIL, email);
        values.put(COLUMN_NAMA, nama);
        values.put(COLUMN_NOHP, noHp);
        values.put(COLUMN_TGL_LAHIR, tglLahir);
        values.put(COLUMN_JK, jenisKelamin);
        values.put(COLUMN_ALAMAT, alamat);
        values.put(COLUMN_KOTA, kota);
        values.put(COLUMN_KODE_PELANGGAN, kodePelanggan); // Add kode_pelanggan

        long result = db.insert(TABLE_USERS, null, values);
        db.close();
        return result;
    }

    /**
     * The caller owns the returned cursor and must close it; no selection or ordering is given, so
     * every row and column comes back in whatever order SQLite yields.
     */
    public Cursor getAllUsers() {
        SQLiteDatabase db = this.getReadableDatabase();
        return db.query(TABLE_USERS, null, null, null, null, null, null);
    }

    public void deleteAllDtoakun() {
        SQLiteDatabase db = this.getWritableDatabase();
        // A null where clause deletes every row; with AUTOINCREMENT the id counter is not reset,
        // so a row inserted afterwards gets an id above the old maximum.
        db.delete(TABLE_USERS, null, null);
        db.close();
        Log.d("DatabaseHelper", "All data deleted from dtoakun\u00a0table");
    }

    /**
     * Returns the nama of the first row the unordered query yields, or null when the table is
     * empty; with several stored rows the query does not fix which one that is.
     */
    public String getNama() {
        SQLiteDatabase db = getReadableDatabase();
        String[] columns = {COLUMN_NAMA};
        Cursor cursor = db.query(TABLE_USERS, columns, null, null, null, null, null);
        String nama = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // The column is in the projection, so getColumnIndex finds it instead of returning
                // -1.
                nama = cursor.getString(cursor.getColumnIndex(COLUMN_NAMA));
            }
            cursor.close();
        }
        return nama;
    }
}
