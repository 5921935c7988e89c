/*
 * Pairs a service title with a list of content strings. The getter returns the same list reference
 * the setter stored, or null if none was set, so changes to that list show up here.
 */
package com.Jalrelin.fitting.user.entities.trialPocket;

import java.util.List;

public class AddedServiceBean {

    private String ServiceTitle;
    private List<String> ServiceContents;

    public String getServiceTitle() {
        return ServiceTitle;
    }

    public void setServiceTitle(String ServiceTitle) {
        this.ServiceTitle = ServiceTitle;
    }

    public List<String> getServiceContents() {
        return ServiceContents;
    }

    public void setServiceContents(List<String> ServiceContents) {
        this.ServiceContents = ServiceContents;
    }
}
