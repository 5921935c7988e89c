/*
 * Holds one search suggestion: a keyword with an int rank and an int key type, both 0 when not
 * set; the class gives the numbers no meaning of its own.
 */
package com.Jalrelin.fitting.user.entities.search;

public class GetSearchCompleteListBean {
    private int Rank;
    private String Keyword;
    private int KeyType;

    public String getKeyword() {
        return Keyword;
    }

    public void setKeyword(String Keyword) {
        this.Keyword = Keyword;
    }

    public int getRank() {
        return Rank;
    }

    public void setRank(int Rank) {
        this.Rank = Rank;
    }

    public int getKeyType() {
        return KeyType;
    }

    public void setKeyType(int KeyType) {
        this.KeyType = KeyType;
    }
}
