/*
 * Holds one suggested search text with an int hot value, which reads 0 when never set.
 */
package com.Jalrelin.fitting.user.entities.search;

public class GetSearchReferralListBean {
    private String SearchText;
    private int Hot;

    public String getSearchText() {
        return SearchText;
    }

    public void setSearchText(String SearchText) {
        this.SearchText = SearchText;
    }

    public int getHot() {
        return Hot;
    }

    public void setHot(int Hot) {
        this.Hot = Hot;
    }
}
