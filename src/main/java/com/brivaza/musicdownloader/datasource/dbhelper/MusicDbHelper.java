/*
 * Opens and versions the SQLite file that holds download records, taking the column definition
 * from TasksManagerTable so that creating and upgrading build the same schema.
 */
package com.brivaza.musicdownloader.datasource.dbhelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MusicDbHelper extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 4;

    private static final String DATABASE_NAME = "taskmanager3.db";

    public MusicDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        db.execSQL("CREATE TABLE IF NOT EXISTS " + TasksManagerTable.TABLE_NAME + TasksManagerTable.CREATE_QUERY);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Recreate the table when upgrading to version 4
        if (newVersion == 4)
        {
            // Since DATABASE_VERSION is 4, an upgrade from any older file lands here and drops the
            // table, so stored rows are discarded rather than migrated.
            db.execSQL("DROP TABLE IF EXISTS " + TasksManagerTable.TABLE_NAME);
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TasksManagerTable.TABLE_NAME + TasksManagerTable.CREATE_QUERY);

        }
    }
}
