package com.Jalrelin.fitting.user.entities.search;

/**
 * One title of the search box's suggestions.
 */
public class DiscoveryInfoBean {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
