/*
 * Carries a success flag, a message and a list of brand rows. Each row holds an int id, a name, a
 * logo string and two booleans. Values go in through setters and come out unchanged.
 */
package com.Jalrelin.fitting.user.entities.home;

import java.io.Serializable;
import java.util.List;

/**
 * The server's answer read by the callers of this bean; written from what they read.
 */
public class BrandBean implements Serializable {

    private boolean success;
    private String msg;
    /**
     * Null until setResult runs, and this class does not tell an empty list from a null one.
     */
    private List<ResultBean> result;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {

        /**
         * A primitive int, so an id that was never set reads 0.
         */
        private int id;
        private String name;
        private String brandsLogo;
        /**
         * collection and follew are primitives that read false until their setters run. Each has
         * its own getter and setter, and neither depends on the other.
         */
        private boolean collection;
        private boolean follew;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBrandsLogo() {
            return brandsLogo;
        }

        public void setBrandsLogo(String brandsLogo) {
            this.brandsLogo = brandsLogo;
        }

        public boolean isCollection() {
            return collection;
        }

        public void setCollection(boolean collection) {
            this.collection = collection;
        }

        public boolean isFollew() {
            return follew;
        }

        public void setFollew(boolean follew) {
            this.follew = follew;
        }
    }
}
