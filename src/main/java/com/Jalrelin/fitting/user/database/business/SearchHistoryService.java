/*
 * Runs search-history reads and writes through the shared DatabaseManager. Each public method
 * wraps one DAO call in a DbTask. Inside the task it builds a fresh SearchHistoryDaoImpl on the
 * database the manager returns at that moment, stores it in the shared searchHistoryDao field, and
 * calls it. Writes and count go through executeUpdate and the two queries go through executeQuery.
 * The method then casts the manager's Object result back to the DAO's return type.
 */
package com.Jalrelin.fitting.user.database.business;

import android.content.Context;

import com.Jalrelin.fitting.user.database.business.manager.DatabaseManager;
import com.Jalrelin.fitting.user.database.business.manager.DbTask;
import com.Jalrelin.fitting.user.database.dao.SearchHistoryDao;
import com.Jalrelin.fitting.user.database.dao.impl.SearchHistoryDaoImpl;
import com.Jalrelin.fitting.user.entities.database.SearchHistoryBean;

import java.util.List;

public class SearchHistoryService {
    private static final String TAG = "SearchHistoryService";
    /**
     * Obtained from DatabaseManager.getInstance, so every service built with a context shares what
     * that call hands back.
     */
    private DatabaseManager databaseManager;
    private Context context;
    /**
     * Overwritten by every task, so it only ever holds the DAO built for the most recent call.
     */
    private SearchHistoryDao searchHistoryDao;

    public SearchHistoryService(Context context) {
        this.databaseManager = DatabaseManager.getInstance(context);
        this.context = context;
    }

    /**
     * Returns the DAO's long insert result narrowed to int; values beyond the int range would be
     * truncated by the cast.
     */
    public int insert(final SearchHistoryBean bean) {
        return ((Integer) this.databaseManager.executeUpdate(new DbTask() {
            @Override
            public Integer execute() {
                // The DAO is created inside the task, not in the constructor, so it wraps whatever
                // database the manager provides when the task actually runs.
                SearchHistoryService.this.searchHistoryDao = new SearchHistoryDaoImpl(SearchHistoryService.this.databaseManager.getDatabase());
                return Integer.valueOf((int) SearchHistoryService.this.searchHistoryDao.insert(bean));
            }
        })).intValue();
    }

    public int update(final SearchHistoryBean bean) {
        return ((Integer) this.databaseManager.executeUpdate(new DbTask() {
            @Override
            public Integer execute() {
                SearchHistoryService.this.searchHistoryDao = new SearchHistoryDaoImpl(SearchHistoryService.this.databaseManager.getDatabase());
                return Integer.valueOf(SearchHistoryService.this.searchHistoryDao.update(bean));
            }
        })).intValue();
    }

    public int deleteByContent(final String content) {
        return ((Integer) this.databaseManager.executeUpdate(new DbTask() {
            @Override
            public Integer execute() {
                SearchHistoryService.this.searchHistoryDao = new SearchHistoryDaoImpl(SearchHistoryService.this.databaseManager.getDatabase());
                return Integer.valueOf(SearchHistoryService.this.searchHistoryDao.deleteByContent(content));
            }
        })).intValue();
    }

    public int deleteAll() {
        return ((Integer) this.databaseManager.executeUpdate(new DbTask() {
            @Override
            public Integer execute() {
                SearchHistoryService.this.searchHistoryDao = new SearchHistoryDaoImpl(SearchHistoryService.this.databaseManager.getDatabase());
                return Integer.valueOf(SearchHistoryService.this.searchHistoryDao.deleteAll());
            }
        })).intValue();
    }

    /**
     * The raw List cast is unchecked; element types are only as correct as what queryAll returns.
     */
    public List<SearchHistoryBean> getAll() {
        return (List) this.databaseManager.executeQuery(new DbTask() {
            @Override
            public List<SearchHistoryBean> execute() {
                SearchHistoryService.this.searchHistoryDao = new SearchHistoryDaoImpl(SearchHistoryService.this.databaseManager.getDatabase());
                return SearchHistoryService.this.searchHistoryDao.queryAll();
            }
        });
    }

    /**
     * Returns exactly what queryByContent yields for this content string, cast to
     * SearchHistoryBean.
     */
    public SearchHistoryBean findByContent(final String content) {
        return (SearchHistoryBean) this.databaseManager.executeQuery(new DbTask() {
            @Override
            public SearchHistoryBean execute() {
                SearchHistoryService.this.searchHistoryDao = new SearchHistoryDaoImpl(SearchHistoryService.this.databaseManager.getDatabase());
                return SearchHistoryService.this.searchHistoryDao.queryByContent(content);
            }
        });
    }

    /**
     * Counts rows through executeUpdate, the same path the write methods use, and unboxes the
     * Integer the task returns.
     */
    public int count() {
        return ((Integer) this.databaseManager.executeUpdate(new DbTask() {
            @Override
            public Integer execute() {
                SearchHistoryService.this.searchHistoryDao = new SearchHistoryDaoImpl(SearchHistoryService.this.databaseManager.getDatabase());
                return Integer.valueOf(SearchHistoryService.this.searchHistoryDao.count());
            }
        })).intValue();
    }
}
