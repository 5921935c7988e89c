/*
 * Sorts delivery companies with PinyinComparator and checks the order: sort letters ascending,
 * entries with the same letter ordered by pinyin, and the # group last. This is plain JUnit with
 * no Android runner, since only beans and a comparator are involved.
 */
package com.Jalrelin.fitting.user.utils;

import static org.junit.Assert.assertEquals;

import com.Jalrelin.fitting.user.entities.myWrdrobe.DeliveryCompanyBean;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PinyinComparatorTest {

    @Test
    public void companiesGroupByLetterWithOthersLast() {
        List<DeliveryCompanyBean.ResultBean> list = new ArrayList<>();
        // The # entry is added first, so the test shows it moves to the end whatever its input
        // position.
        list.add(company("#", "3kuaidi"));
        list.add(company("Z", "zhongtong"));
        list.add(company("S", "shunfeng"));
        list.add(company("Y", "yunda"));
        // The two S entries are added in reverse pinyin order, which checks the tie-break on
        // pinyin.
        list.add(company("S", "shentong"));

        Collections.sort(list, new PinyinComparator());

        StringBuilder order = new StringBuilder();
        for (DeliveryCompanyBean.ResultBean company : list) {
            order.append(company.getPinyin()).append(' ');
        }
        assertEquals("shentong shunfeng yunda zhongtong 3kuaidi ", order.toString());
    }

    /**
     * Sets only the sort letter and the pinyin, the two fields the test reads.
     */
    private static DeliveryCompanyBean.ResultBean company(String letter, String pinyin) {
        DeliveryCompanyBean.ResultBean bean = new DeliveryCompanyBean.ResultBean();
        bean.setSortLetter(letter);
        bean.setPinyin(pinyin);
        return bean;
    }
}
