/*
 * Holds a list of entries, each with an int id, a logo address, a name and a flag. They are
 * exposed through getters only, since no setters exist and neither class is Serializable.
 */
package com.Jalrelin.fitting.user.entities.userinfo;

import java.util.List;

/**
 * The brands the user follows.
 */
public class MyAttentionBean {

    /**
     * Null until filled, and the getter returns it as stored with no empty-list fallback.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private int brandsId;
        private String brandsLogo;
        private String name;
        private boolean collection;

        public int getBrandsId() {
            return brandsId;
        }

        public String getBrandsLogo() {
            return brandsLogo;
        }

        public String getName() {
            return name;
        }

        public boolean isCollection() {
            return collection;
        }
    }
}
