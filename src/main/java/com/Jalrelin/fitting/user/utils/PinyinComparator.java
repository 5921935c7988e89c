package com.Jalrelin.fitting.user.utils;

import com.Jalrelin.fitting.user.entities.myWrdrobe.DeliveryCompanyBean;

import java.util.Comparator;

/**
 * Orders the express companies by their section letter, "#" after Z, and by pinyin inside a
 * letter, so each letter's companies stand together for the letter index.
 */
public class PinyinComparator implements Comparator<DeliveryCompanyBean.ResultBean> {

    @Override
    public int compare(DeliveryCompanyBean.ResultBean a, DeliveryCompanyBean.ResultBean b) {
        boolean aOther = "#".equals(a.getSortLetter());
        boolean bOther = "#".equals(b.getSortLetter());
        if (aOther != bOther) {
            return aOther ? 1 : -1;
        }
        int byLetter = compareText(a.getSortLetter(), b.getSortLetter());
        return byLetter != 0 ? byLetter : compareText(a.getPinyin(), b.getPinyin());
    }

    private static int compareText(String a, String b) {
        return (a == null ? "" : a).compareTo(b == null ? "" : b);
    }
}
