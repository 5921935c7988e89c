/*
 * Bundles three optional string identifiers, for a city, a tag type and a chat group, with plain
 * getters and setters; any id that was not set reads back as null.
 */
package com.Jalrelin.fitting.user.entities.ideacity;

public class QueryItem {
    private String CityGid;
    private String TagTypeGid;
    private String ChatGroupGid;   //群id

    public String getChatGroupGid() {
        return ChatGroupGid;
    }

    public void setChatGroupGid(String chatGroupGid) {
        ChatGroupGid = chatGroupGid;
    }

    public String getCityGid() {
        return CityGid;
    }

    public void setCityGid(String cityGid) {
        CityGid = cityGid;
    }

    public String getTagTypeGid() {
        return TagTypeGid;
    }

    public void setTagTypeGid(String tagTypeGid) {
        TagTypeGid = tagTypeGid;
    }
}
