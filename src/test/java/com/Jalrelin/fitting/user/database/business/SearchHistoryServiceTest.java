/*
 * Checks SearchHistoryService against the app database in a Robolectric application: insert, find
 * by content, update, delete by content, clear and count. The bean helper builds a row holding
 * only its content. The contents helper reduces getAll's rows to their strings so the order can be
 * compared as a plain list.
 */
package com.Jalrelin.fitting.user.database.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.Jalrelin.fitting.user.entities.database.SearchHistoryBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchHistoryServiceTest {

    private static SearchHistoryBean bean(String content) {
        SearchHistoryBean bean = new SearchHistoryBean();
        bean.setContent(content);
        return bean;
    }

    private static List<String> contents(List<SearchHistoryBean> beans) {
        List<String> list = new ArrayList<>();
        for (SearchHistoryBean bean : beans) {
            list.add(bean.getContent());
        }
        return list;
    }

    @Test
    public void searchesAreKeptOnceOldestFirstAndCanBeDeletedAndCleared() {
        // The service is given the Robolectric application as its context, so it works on that
        // application's database.
        SearchHistoryService service = new SearchHistoryService(RuntimeEnvironment.getApplication());
        service.insert(bean("coat"));
        service.insert(bean("shoes"));
        // searching "coat" again: the screens update the row, then insert it anew
        SearchHistoryBean coat = service.findByContent("coat");
        service.update(coat);
        service.insert(bean("coat"));
        // After update-then-insert for "coat", two rows remain and "coat" now follows "shoes":
        // repeating a search leaves one row for it, and that row comes after the others in getAll.
        assertEquals(List.of("shoes", "coat"), contents(service.getAll()));
        assertEquals(2, service.count());

        service.deleteByContent("shoes");
        // findByContent returns null once no row holds that content.
        assertNull(service.findByContent("shoes"));
        assertEquals(List.of("coat"), contents(service.getAll()));

        service.deleteAll();
        // count reads zero after deleteAll, so the table is empty, not just filtered.
        assertEquals(0, service.count());
    }
}
