/*
 * Describes one flash-sale time slot: begin day and date, an id, a time-range label and a status,
 * all kept as Strings. Getters return fields unchanged, so unset values come back null. Nothing
 * here parses the dates or checks the status, so comparing slots means parsing BeginDate
 * elsewhere.
 */
package com.Jalrelin.fitting.user.entities.seckill;

public class SeckillActivityTimeBean {
    private String BeginDay;
    private String BeginDate;
    private String Gid;
    private String TimeQuantum;
    private String ActivityStatus;

    public String getBeginDay() {
        return BeginDay;
    }

    public void setBeginDay(String beginDay) {
        BeginDay = beginDay;
    }

    public String getBeginDate() {
        return BeginDate;
    }

    public void setBeginDate(String beginDate) {
        BeginDate = beginDate;
    }

    public String getGid() {
        return Gid;
    }

    public void setGid(String gid) {
        Gid = gid;
    }

    public String getTimeQuantum() {
        return TimeQuantum;
    }

    public void setTimeQuantum(String timeQuantum) {
        TimeQuantum = timeQuantum;
    }

    public String getActivityStatus() {
        return ActivityStatus;
    }

    public void setActivityStatus(String activityStatus) {
        ActivityStatus = activityStatus;
    }
}
