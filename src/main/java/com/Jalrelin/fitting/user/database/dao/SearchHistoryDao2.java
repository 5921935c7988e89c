/*
 * Keeps its own SQLite file with one table of (content, type) rows, opened lazily through an
 * inline SQLiteOpenHelper bound to the application context. addHistory removes any earlier row
 * with the same text and type before inserting, so a repeated text gets a new, higher _id.
 * getHistory sorts by _id descending, which puts the newest first. Call close when finished to
 * release the helper's connection.
 */
package com.Jalrelin.fitting.user.database.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.Jalrelin.fitting.user.UserApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Search history kept per kind (2: order search) in search_history.db. A text is kept once per
 * kind; the newest comes first.
 */
public class SearchHistoryDao2 {

    private static final String TABLE = "search_history";

    private final SQLiteOpenHelper helper;

    public SearchHistoryDao2() {
        helper = new SQLiteOpenHelper(UserApplication.getAppContext(), "search_history.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("create table if not exists " + TABLE
                        + " (_id integer primary key autoincrement, content text not null, type integer not null);");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public void addHistory(String content, int type) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // Delete-then-insert keeps each text once per type. For example, adding "a", "b", "a"
        // leaves rows "b" then "a", and getHistory returns "a", "b".
        db.delete(TABLE, "content = ? and type = ?", new String[]{content, String.valueOf(type)});
        ContentValues values = new ContentValues();
        values.put("content", content);
        values.put("type", type);
        db.insert(TABLE, null, values);
    }

    public List<String> getHistory(int type, int limit) {
        List<String> list = new ArrayList<>();
        try (Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[]{"content"}, "type = ?",
                new String[]{String.valueOf(type)}, null, null, "_id desc", String.valueOf(limit))) {
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0));
            }
        }
        return list;
    }

    public void clearHistory(int type) {
        helper.getWritableDatabase().delete(TABLE, "type = ?", new String[]{String.valueOf(type)});
    }

    public void close() {
        helper.close();
    }
}
