/*
 * Gives one process-wide manager over FittingUserDatabaseOpenHelper, built from the application
 * context so that no Activity is held. executeQuery and executeUpdate share the instance lock, so
 * tasks never overlap. executeUpdate also wraps its task in a transaction on the writable
 * database.
 */
package com.Jalrelin.fitting.user.database.business.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.Jalrelin.fitting.user.database.FittingUserDatabaseOpenHelper;

/**
 * Runs tasks on the app's database (fitting.user.db) one at a time; writes run in a transaction.
 */
public class DatabaseManager {

    private static DatabaseManager instance;

    private final FittingUserDatabaseOpenHelper helper;

    private DatabaseManager(Context context) {
        helper = new FittingUserDatabaseOpenHelper(context.getApplicationContext());
    }

    public static synchronized DatabaseManager getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseManager(context);
        }
        return instance;
    }

    public SQLiteDatabase getDatabase() {
        return helper.getWritableDatabase();
    }

    public synchronized Object executeQuery(DbTask task) {
        return task.execute();
    }

    public synchronized Object executeUpdate(DbTask task) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            Object result = task.execute();
            // This line is reached only if the task returns normally. An exception skips it, so
            // endTransaction in finally rolls the writes back and the exception still propagates.
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }
}
