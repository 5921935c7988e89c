/*
 * Creates and upgrades the local SQLite database that holds search history. onCreate runs every
 * statement in createSqlList, and onUpgrade drops each table named in tableNameList and then calls
 * onCreate. Any version change therefore discards all stored history. A new table needs entries in
 * both arrays.
 */
package com.Jalrelin.fitting.user.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * describe:搜索历史数据库
 */

public class FittingUserDatabaseOpenHelper extends SQLiteOpenHelper {
    private static final String CREATE_SEARCH_HISTORY_SQL = "create table if not exists T_SEARCH_HISTORY" +
            " (_id integer primary key autoincrement, content text(20) not null);";

    private static final String DROP_TABLE_PREFIX = "drop table if exists ";

    private static final String[] createSqlList = new String[]{
            CREATE_SEARCH_HISTORY_SQL,
    };

    private static final String[] tableNameList = new String[]{
            "T_SEARCH_HISTORY",
    };

    private static final String DATABASE_NAME = "fitting.user.db";
    /**
     * Read only by the constructor, so a new value must be set before the helper is built for
     * onUpgrade to fire.
     */
    public static int DATABASE_VERSION = 1;

    public FittingUserDatabaseOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String createSql : createSqlList) {
            db.execSQL(createSql);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (String tableName : tableNameList) {
            db.execSQL(DROP_TABLE_PREFIX + tableName);
        }
        onCreate(db);
    }
}
