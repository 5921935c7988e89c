/*
 * Works on a SQLiteDatabase supplied by the caller, which stays responsible for opening and
 * closing it. Nothing here creates T_SEARCH_HISTORY, so the table must already exist. Both queries
 * select _id and content in that order, so the shared read helper can map any row by column index.
 */
package com.Jalrelin.fitting.user.database.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.Jalrelin.fitting.user.database.dao.SearchHistoryDao;
import com.Jalrelin.fitting.user.entities.database.SearchHistoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The search history in table T_SEARCH_HISTORY, oldest first. A text is kept once: inserting it
 * again moves it to the end.
 */
public class SearchHistoryDaoImpl implements SearchHistoryDao {

    private static final String TABLE = "T_SEARCH_HISTORY";

    private final SQLiteDatabase db;

    public SearchHistoryDaoImpl(SQLiteDatabase db) {
        this.db = db;
    }

    @Override
    public long insert(SearchHistoryBean bean) {
        // The de-duplicating delete is skipped for null content, because Android cannot bind a
        // null as a selection argument.
        if (bean.getContent() != null) {
            deleteByContent(bean.getContent());
        }
        ContentValues values = new ContentValues();
        values.put("content", bean.getContent());
        // Returns the new row id, or -1 when SQLite rejects the insert.
        return db.insert(TABLE, null, values);
    }

    @Override
    public int update(SearchHistoryBean bean) {
        ContentValues values = new ContentValues();
        values.put("content", bean.getContent());
        // Only content changes; the row keeps its _id and therefore its place in the order.
        // Returns the number of rows matched by id, which is 0 when none match.
        return db.update(TABLE, values, "_id = ?", new String[]{String.valueOf(bean.getId())});
    }

    @Override
    public int deleteByContent(String content) {
        return db.delete(TABLE, "content = ?", new String[]{content});
    }

    @Override
    public int deleteAll() {
        return db.delete(TABLE, null, null);
    }

    @Override
    public List<SearchHistoryBean> queryAll() {
        List<SearchHistoryBean> list = new ArrayList<>();
        try (Cursor cursor = db.query(TABLE, new String[]{"_id", "content"}, null, null, null, null, "_id")) {
            while (cursor.moveToNext()) {
                list.add(read(cursor));
            }
        }
        return list;
    }

    @Override
    public SearchHistoryBean queryByContent(String content) {
        try (Cursor cursor = db.query(TABLE, new String[]{"_id", "content"}, "content = ?", new String[]{content}, null, null, "_id")) {
            // When several rows match, the lowest _id wins; no match returns null.
            return cursor.moveToFirst() ? read(cursor) : null;
        }
    }

    @Override
    public int count() {
        // queryNumEntries returns a long, and the cast expects fewer rows than Integer.MAX_VALUE.
        return (int) DatabaseUtils.queryNumEntries(db, TABLE);
    }

    private static SearchHistoryBean read(Cursor cursor) {
        SearchHistoryBean bean = new SearchHistoryBean();
        bean.setId(cursor.getInt(0));
        bean.setContent(cursor.getString(1));
        return bean;
    }
}
