package com.melteto.ods.datasource.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.melteto.ods.config.Constant;

/**
 * The device's own database. DataSource finds each Cache by its getter, e.g. getUserCache().
 */
public class DataBase extends SQLiteOpenHelper {
    private static final int VERSION = 1;
    private static DataBase database;

    private UserCache userCache;

    public static DataBase getDataBase(Context context) {
        if (database == null) {
            database = new DataBase(context.getApplicationContext());
        }
        return database;
    }

    private DataBase(Context context) {
        super(context, Constant.DATABASE_NAME, null, VERSION);
        userCache = new UserCache(this);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The whole user is kept as JSON; used marks the logged-in one.
        db.execSQL("CREATE TABLE user (mobile TEXT PRIMARY KEY, used INTEGER NOT NULL, data TEXT NOT NULL)");
        db.execSQL("CREATE TABLE region (id TEXT PRIMARY KEY, parent_id TEXT, name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public UserCache getUserCache() {
        return userCache;
    }
}
