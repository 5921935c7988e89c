/*
 * Declares the operations on stored search texts that SearchHistoryDaoImpl carries out over
 * SQLite: adding, changing, removing and reading rows, and counting them.
 */
package com.Jalrelin.fitting.user.database.dao;

import com.Jalrelin.fitting.user.entities.database.SearchHistoryBean;

import java.util.List;

/**
 * The search history's rows.
 */
public interface SearchHistoryDao {

    long insert(SearchHistoryBean bean);

    int update(SearchHistoryBean bean);

    int deleteByContent(String content);

    int deleteAll();

    List<SearchHistoryBean> queryAll();

    SearchHistoryBean queryByContent(String content);

    int count();
}
