/*
 * Stores shared-content records (title, content, url) in the share_info_table of share_data.db.
 * getInstance lazily keeps one helper, and the constructor opens a writable database at once, so
 * onCreate runs during construction. saveShareData inserts one row, querySharedData reads rows
 * back as a ShareBean, and clearAll deletes every row. These three are synchronized on the helper.
 * Each catches its own exceptions and reports failure as false, null or 0.
 */
package com.Jalrelin.fitting.user.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.Jalrelin.fitting.user.entities.database.ShareBean;

public class DBHelper extends SQLiteOpenHelper {
    public static final String TAG = "DBHelper";
    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "share_data.db";
    public static final String TABLE_NAME = "share_info_table";
    public static final String CREATE_TABLE_SQL = "create table if not exists share_info_table " +
            "(_id integer primary key autoincrement,url text, content text, title text);";

    private static DBHelper instance;
    private Context context;

    /**
     * The context from the first call is the one kept; later contexts are ignored once the
     * instance exists.
     */
    public static DBHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DBHelper(context);
        }
        return instance;
    }

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.setContext(context);
        this.getWritableDatabase();
    }

    private void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            db.execSQL(CREATE_TABLE_SQL);
        } catch (Exception e) {
        }
    }

    /**
     * Empty, so raising DATABASE_VERSION leaves the existing table and rows untouched.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    @Override
    public synchronized void close() {
        try {
            this.getWritableDatabase().close();
        } catch (Exception e) {
        }
    }


    public synchronized boolean saveShareData(String title, String content, String url) {
        boolean returned = false;
        try {
            ContentValues values = new ContentValues();
            values.put("title", title);
            values.put("content", content);
            values.put("url", url);
            long flag = insertValues(values);
            // SQLiteDatabase.insert returns -1 on failure, so any other row id means success.
            returned = flag != -1;
        } catch (Exception e) {

        }
        return returned;
    }

    /**
     * Builds a ShareBean from each row in turn, keeping the latest one. An empty table returns
     * null, and any exception on the way also returns null.
     */
    public synchronized ShareBean querySharedData() {
        ShareBean shareBean = null;
        try {
            SQLiteDatabase database = this.getWritableDatabase();
            Cursor cursor = database.rawQuery("select * from " + TABLE_NAME, null);
            while (cursor.moveToNext()) {
                String title = cursor.getString(cursor.getColumnIndex("title"));
                String content = cursor.getString(cursor.getColumnIndex("content"));
                String url = cursor.getString(cursor.getColumnIndex("url"));
                shareBean = new ShareBean(title, content, url);
                database.close();
            }
            cursor.close();
        } catch (Exception ignored) {
            shareBean = null;
        }
        return shareBean;
    }


    /**
     * Closes the database after inserting; a later getWritableDatabase call opens it again.
     */
    private long insertValues(ContentValues values) {
        long flag;
        SQLiteDatabase database = this.getWritableDatabase();
        flag = database.insert(TABLE_NAME, null, values);
        database.close();
        return flag;
    }


    public synchronized int clearAll() {
        int count = 0;
        try {
            // A null where clause makes delete remove every row and return how many were removed.
            count = this.getWritableDatabase().delete(TABLE_NAME, null, null);
        } catch (Exception e) {
        }
        return count;
    }
}
