/*
 * One child class of a category: gid, name, image and code from the sample, plus an ischecked flag
 * that is not in the sample and starts false.
 */
package com.Jalrelin.fitting.user.entities.brand;

public class CategoryChildBean {
    /**
     * "ClassGid": "1E904E9B-9DDE-457D-9F3C-58B8EB836209",
     * "ClassName": "上衣",
     * "ImageUrl": "/productimages/1496740800000pjypk.jpg",
     * "ClassCode": ""
     */

    private String ClassGid;
    private String ClassName;
    /**
     * ImageUrl is typed Object here, whereas CategoryParentBean uses String, so callers must check
     * the type or call toString before treating it as a path.
     */
    private Object ImageUrl;
    private String ClassCode;
    private boolean ischecked=false;

    public boolean isIschecked() {
        return ischecked;
    }

    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
    }

    public String getClassGid() {
        return ClassGid;
    }

    public void setClassGid(String classGid) {
        ClassGid = classGid;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }



    public Object getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(Object imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getClassCode() {
        return ClassCode;
    }

    public void setClassCode(String classCode) {
        ClassCode = classCode;
    }

}
