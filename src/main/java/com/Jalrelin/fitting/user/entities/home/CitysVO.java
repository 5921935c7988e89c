/*
 * Holds one area row, set field by field through setters. Setting the area name also fills
 * nicknamePinyin through CharacterParser, and that field has no setter of its own. So setAreaName
 * must run before getNicknamePinyin or getSearchKey can return a value.
 */
package com.Jalrelin.fitting.user.entities.home;

import android.content.Context;

import com.quarero.baselibrary.stickylistview.CharacterParser;

/**
 * One area of the city list as the server sends it. The pinyin of the area name gives the search
 * key (its first letter, upper case) by which the picker groups the cities.
 */
public class CitysVO {

    private int id;
    private int parentId;
    private String areaName;
    private String simple;
    private boolean isHot;
    private double longitude;
    private double latitude;
    private int levels;
    private String nicknamePinyin;

    /**
     * The Context argument is neither stored nor used, so every field starts at its default.
     */
    public CitysVO(Context context) {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
        // Recomputed on each call, so renaming an area replaces the old pinyin rather than keeping
        // it.
        nicknamePinyin = CharacterParser.getInstance().getSelling(areaName);
    }

    public String getSimple() {
        return simple;
    }

    public void setSimple(String simple) {
        this.simple = simple;
    }

    public boolean isHot() {
        return isHot;
    }

    public void setIsHot(boolean isHot) {
        this.isHot = isHot;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public int getLevels() {
        return levels;
    }

    public void setLevels(int levels) {
        this.levels = levels;
    }

    public String getNicknamePinyin() {
        return nicknamePinyin;
    }

    public String getSearchKey() {
        // A null or empty pinyin yields a null key, so callers that group by key must handle null.
        if (nicknamePinyin == null || nicknamePinyin.length() == 0) {
            return null;
        }
        // Only the first character is kept: a stored pinyin of "beijing" gives "b", which is
        // upper-cased to "B".
        return nicknamePinyin.substring(0, 1).toUpperCase();
    }
}
