/*
 * Holds a parcel count and a list of LogisticsInfoBean entries whose getter never returns null.
 */
package com.Jalrelin.fitting.user.entities.orderitem;

import java.util.ArrayList;
import java.util.List;

public class PackageListBean {


    private int ParcelNum;
    private List<LogisticsInfoBean> ExpressageDetails;


    public int getParcelNum() {
        return ParcelNum;
    }

    public void setParcelNum(int parcelNum) {
        ParcelNum = parcelNum;
    }

    public List<LogisticsInfoBean> getExpressageDetails() {
        // When the field is null, each call builds a new empty ArrayList that is never stored, so
        // items added to it are lost; only setExpressageDetails makes a list stay.
        return ExpressageDetails == null ? new ArrayList<LogisticsInfoBean>() : ExpressageDetails;
    }

    public void setExpressageDetails(List<LogisticsInfoBean> expressageDetails) {
        ExpressageDetails = expressageDetails;
    }


}
