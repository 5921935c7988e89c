/*
 * Holds the text, image, link and type list of one panel entry. Each getter turns a null field
 * into an empty value, so readers can always use the result directly.
 */
package com.Jalrelin.fittingflutter.three_parites.entity;

import java.util.ArrayList;
import java.util.List;

public class PanelBean {
    private String descr;
    private String imageUrl;
    private List<String> panelTypes;
    private String title;
    private String webUrl;


    public String getDescr() {
        if (descr == null) {
            return "";
        }
        return descr;
    }

    public String getImageUrl() {
        if (imageUrl == null) {
            return "";
        }
        return imageUrl;
    }

    /**
     * When the list is unset, a new empty ArrayList is returned on each call and is not stored, so
     * items added to it are lost. Otherwise the stored list itself is returned, so changes to it
     * change the bean.
     */
    public List<String> getPanelTypes() {
        if (panelTypes == null) {
            return new ArrayList<>();
        }
        return panelTypes;
    }

    public String getTitle() {
        if (title == null) {
            return "";
        }
        return title;
    }

    public String getWebUrl() {
        if (webUrl == null) {
            return "";
        }
        return webUrl;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPanelTypes(List<String> panelTypes) {
        this.panelTypes = panelTypes;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }
}
