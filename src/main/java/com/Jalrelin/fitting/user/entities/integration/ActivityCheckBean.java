/*
 * Describes daily check-in data: image strings, a reminder text and its show flag, a rule text, a
 * run count and a list of recent days with their check state and gift. All values are stored and
 * returned as is, with ints reading 0 and the strings and the list reading null when not set.
 */
package com.Jalrelin.fitting.user.entities.integration;

import java.util.List;

public class ActivityCheckBean {

    private String DailyCheckRemindImage;
    private String DailyCheckImage;
    private String DailyCheckBackgroundImage;
    private String DailyRemind;         //溫馨提醒
    /**
     * As a primitive, an unset value reads 0, the same as an explicit "do not show".
     */
    private int DailyRemindShow;  //每日首次签到是否显示该页面给用户，0「否」、1「是」
    private String DailyCheckRule;      //活动规则
    /**
     * Int count with no range check, so it is 0 when unset and any negative value passes through
     * unchanged.
     */
    private int AlreadyLasts;
    /**
     * Kept in the order received; getRecentChecks returns this same list, or null when it was
     * never set.
     */
    private List<RecentChecksBean> RecentChecks;


    public String getDailyCheckRule() {
        return DailyCheckRule;
    }

    public void setDailyCheckRule(String dailyCheckRule) {
        DailyCheckRule = dailyCheckRule;
    }

    public int getDailyRemindShow() {
        return DailyRemindShow;
    }

    public void setDailyRemindShow(int dailyRemindShow) {
        DailyRemindShow = dailyRemindShow;
    }

    public String getDailyRemind() {
        return DailyRemind;
    }

    public void setDailyRemind(String dailyRemind) {
        DailyRemind = dailyRemind;
    }

    public String getDailyCheckRemindImage() {
        return DailyCheckRemindImage;
    }

    public void setDailyCheckRemindImage(String dailyCheckRemindImage) {
        DailyCheckRemindImage = dailyCheckRemindImage;
    }

    public String getDailyCheckImage() {
        return DailyCheckImage;
    }

    public void setDailyCheckImage(String dailyCheckImage) {
        DailyCheckImage = dailyCheckImage;
    }

    public String getDailyCheckBackgroundImage() {
        return DailyCheckBackgroundImage;
    }

    public void setDailyCheckBackgroundImage(String dailyCheckBackgroundImage) {
        DailyCheckBackgroundImage = dailyCheckBackgroundImage;
    }

    public int getAlreadyLasts() {
        return AlreadyLasts;
    }

    public void setAlreadyLasts(int alreadyLasts) {
        AlreadyLasts = alreadyLasts;
    }

    public List<RecentChecksBean> getRecentChecks() {
        return RecentChecks;
    }

    public void setRecentChecks(List<RecentChecksBean> recentChecks) {
        RecentChecks = recentChecks;
    }

    /**
     * One day entry in RecentChecks, with the day label, a 0/1 check flag and the gift text and
     * icon.
     */
    public static class RecentChecksBean {

        private String RecentName;      //周几
        /**
         * An unset value reads 0, so a day with no value shows as not checked.
         */
        private int IsChecked;         //是否签到，0「否」、1「是」
        private String GiftDescription;  //描述
        private String GiftIconImage;

        public String getRecentName() {
            return RecentName;
        }

        public void setRecentName(String recentName) {
            RecentName = recentName;
        }

        public int getIsChecked() {
            return IsChecked;
        }

        public void setIsChecked(int isChecked) {
            IsChecked = isChecked;
        }

        public String getGiftDescription() {
            return GiftDescription;
        }

        public void setGiftDescription(String giftDescription) {
            GiftDescription = giftDescription;
        }

        public String getGiftIconImage() {
            return GiftIconImage;
        }

        public void setGiftIconImage(String giftIconImage) {
            GiftIconImage = giftIconImage;
        }
    }
}
