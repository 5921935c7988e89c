/*
 * Holds one product filter group: a request name, a display name, a key and the options a user can
 * pick, each option carrying a name, a value and a checked flag.
 */
package com.Jalrelin.fitting.user.entities.search;

import java.util.List;

public class GetProdFilterAggreListBean {

    private String RequestName;
    private String Name;
    private String Key;
    /**
     * The field name List does not clash with the type java.util.List, because Java keeps variable
     * names and type names apart.
     */
    private List<ListBean> List;

    public String getRequestName() {
        return RequestName == null ? "" : RequestName;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getKey() {
        return Key;
    }

    public void setKey(String Key) {
        this.Key = Key;
    }

    public List<ListBean> getList() {
        return List;
    }

    public void setList(List<ListBean> List) {
        this.List = List;
    }

    public static class ListBean {
        private String Name;
        private String Value;
        /**
         * Has a setter, so selection state is kept and changed on the option object itself; it
         * starts false.
         */
        private boolean Ischecked;

        public boolean isIschecked() {
            return Ischecked;
        }

        public void setIschecked(boolean ischecked) {
            Ischecked = ischecked;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getValue() {
            return Value;
        }

        public void setValue(String Value) {
            this.Value = Value;
        }
    }
}
