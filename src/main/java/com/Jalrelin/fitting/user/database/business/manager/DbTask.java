package com.Jalrelin.fitting.user.database.business.manager;

/**
 * One unit of database work run by {@link DatabaseManager}; its result is handed back.
 */
public interface DbTask {

    Object execute();
}
