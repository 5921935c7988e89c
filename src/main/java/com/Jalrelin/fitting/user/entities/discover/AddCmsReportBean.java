/*
 * Holds the fields of a report: its type, text content, image reference, and the type and id of
 * the subject being reported. Every field is a string with a plain getter and setter and no
 * default, so unset fields read as null.
 */
package com.Jalrelin.fitting.user.entities.discover;

public class AddCmsReportBean {

    private String ReportType;
    private String ReportContent;
    private String ReportImg;
    private String SubjectType;
    private String SubjectGid;

    public String getReportType() {
        return ReportType;
    }

    public void setReportType(String ReportType) {
        this.ReportType = ReportType;
    }

    public String getReportContent() {
        return ReportContent;
    }

    public void setReportContent(String ReportContent) {
        this.ReportContent = ReportContent;
    }

    public String getReportImg() {
        return ReportImg;
    }

    public void setReportImg(String ReportImg) {
        this.ReportImg = ReportImg;
    }

    public String getSubjectType() {
        return SubjectType;
    }

    public void setSubjectType(String SubjectType) {
        this.SubjectType = SubjectType;
    }

    public String getSubjectGid() {
        return SubjectGid;
    }

    public void setSubjectGid(String SubjectGid) {
        this.SubjectGid = SubjectGid;
    }
}
