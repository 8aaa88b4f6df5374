/*
 * Reads and writes the user and region tables that DataBase creates, going through the DataBase
 * helper it is given. Reads are wrapped in Maybe.fromCallable, so each query runs only when the
 * Maybe is subscribed, on the subscriber's thread. Writes run at once on the calling thread. Users
 * are stored whole as fastjson text and parsed back into User; regions are stored column by
 * column.
 */
package com.melteto.ods.datasource.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSON;
import com.melteto.ods.domain.Address;
import com.melteto.ods.domain.User;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The saved users and the regions of the address picker.
 */
public class UserCache implements Cache {
    private DataBase database;

    /**
     * Package-private: DataBase builds the only instance in its constructor and passes itself in.
     */
    UserCache(DataBase database) {
        this.database = database;
    }

    /**
     * The most recently saved user with the given used mark; empty when there is none.
     */
    public Maybe<User> get(final boolean used) {
        return Maybe.fromCallable(new Callable<User>() {
            @Override
            public User call() throws Exception {
                // The 1 or 0 parameter matches what save writes. A replaced row is deleted and
                // inserted again with a new rowid, so re-saving a user makes it the latest.
                Cursor cursor = database.getReadableDatabase().rawQuery(
                        "SELECT data FROM user WHERE used = ? ORDER BY rowid DESC LIMIT 1",
                        new String[]{used ? "1" : "0"});
                try {
                    // When no row matches, moveToFirst is false and null is returned, so the Maybe
                    // completes empty instead of emitting.
                    return cursor.moveToFirst() ? JSON.parseObject(cursor.getString(0), User.class) : null;
                } finally {
                    // Runs even when parsing throws; that error then reaches the subscriber as
                    // onError.
                    cursor.close();
                }
            }
        });
    }

    /**
     * Inserts or replaces the user, keyed by mobile.
     */
    public void save(User user) {
        ContentValues values = new ContentValues();
        // mobile is the primary key, so saving a second user with the same mobile overwrites the
        // first.
        values.put("mobile", user.getMobile());
        values.put("used", user.isUsed() ? 1 : 0);
        values.put("data", JSON.toJSONString(user));
        database.getWritableDatabase().insertWithOnConflict("user", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void saveAddress(List<Address> list) {
        SQLiteDatabase db = database.getWritableDatabase();
        // All rows commit together; if anything in the loop throws, setTransactionSuccessful is
        // skipped and endTransaction rolls every row back.
        db.beginTransaction();
        try {
            for (Address address : list) {
                ContentValues values = new ContentValues();
                values.put("id", address.getId());
                values.put("parent_id", address.getParent_id());
                values.put("name", address.getName());
                // Replacing on id lets the same region list be saved again without duplicates.
                db.insertWithOnConflict("region", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The regions inside region id, e.g. the provinces for "1".
     */
    public Maybe<List<Address>> loadAddress(final String id) {
        return Maybe.fromCallable(new Callable<List<Address>>() {
            @Override
            public List<Address> call() throws Exception {
                // No matching rows yields an empty list, so the Maybe succeeds with [] rather than
                // completing empty.
                List<Address> list = new ArrayList<>();
                // ORDER BY rowid returns children in the order saveAddress inserted them;
                // parent_id is filtered on but not read back.
                Cursor cursor = database.getReadableDatabase().rawQuery(
                        "SELECT id, name FROM region WHERE parent_id = ? ORDER BY rowid",
                        new String[]{id});
                try {
                    while (cursor.moveToNext()) {
                        Address address = new Address();
                        address.setId(cursor.getString(0));
                        address.setName(cursor.getString(1));
                        list.add(address);
                    }
                } finally {
                    cursor.close();
                }
                return list;
            }
        });
    }
}
