package com.Jalrelin.fitting.user.entities.database;

import java.io.Serializable;

/**
 * One row of the search history (table T_SEARCH_HISTORY): its id and the searched text.
 */
public class SearchHistoryBean implements Serializable {

    private int id;
    private String content;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
