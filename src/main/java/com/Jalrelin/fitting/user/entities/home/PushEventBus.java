/*
 * Wraps a list of PushBean items in one object; the list is kept and returned by reference, so a
 * change made through either side is seen by both.
 */
package com.Jalrelin.fitting.user.entities.home;

import java.util.ArrayList;

public class PushEventBus {
    public ArrayList<PushBean> pushBeanArrayList;

    public PushEventBus(ArrayList<PushBean> pushBeanArrayList) {
        this.pushBeanArrayList = pushBeanArrayList;
    }

    public ArrayList<PushBean> getPushBeanArrayList() {
        return pushBeanArrayList;
    }

    public void setPushBeanArrayList(ArrayList<PushBean> pushBeanArrayList) {
        this.pushBeanArrayList = pushBeanArrayList;
    }
}
