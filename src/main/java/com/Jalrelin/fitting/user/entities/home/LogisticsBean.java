/*
 * Models a delivery tracking reply: a success flag, a message and one result. The result holds a
 * company name, a delivery number, an int state and a list of tracking entries. Each entry carries
 * its own id, the ordersId it belongs to, a text, a creator string and a track date string.
 * Nothing here sorts, filters or checks the entries; they stay in the order they were set.
 */
package com.Jalrelin.fitting.user.entities.home;

import java.io.Serializable;
import java.util.List;

/**
 * The server's answer read by the callers of this bean; written from what they read.
 */
public class LogisticsBean implements Serializable {

    private boolean success;
    private String msg;
    /**
     * Null until setResult runs, so it must be checked before its fields are read.
     */
    private ResultBean result;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {

        private String companyName;
        private String deliveryNo;
        /**
         * A bare int that reads 0 until set; this class does not define its codes.
         */
        private int state;
        /**
         * Null until set; the getter hands back the stored list itself, not a copy.
         */
        private List<ListDeliveryInfoBean> listDeliveryInfo;

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getDeliveryNo() {
            return deliveryNo;
        }

        public void setDeliveryNo(String deliveryNo) {
            this.deliveryNo = deliveryNo;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public List<ListDeliveryInfoBean> getListDeliveryInfo() {
            return listDeliveryInfo;
        }

        public void setListDeliveryInfo(List<ListDeliveryInfoBean> listDeliveryInfo) {
            this.listDeliveryInfo = listDeliveryInfo;
        }

        public static class ListDeliveryInfoBean implements Serializable {

            private int id;
            /**
             * Links an entry to an order by int; nothing here checks that all entries share one
             * ordersId.
             */
            private int ordersId;
            private String content;
            private String createdBy;
            /**
             * Kept as text and never parsed here, so ordering entries by time means parsing this
             * string first.
             */
            private String trackDate;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getOrdersId() {
                return ordersId;
            }

            public void setOrdersId(int ordersId) {
                this.ordersId = ordersId;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreatedBy() {
                return createdBy;
            }

            public void setCreatedBy(String createdBy) {
                this.createdBy = createdBy;
            }

            public String getTrackDate() {
                return trackDate;
            }

            public void setTrackDate(String trackDate) {
                this.trackDate = trackDate;
            }
        }
    }
}
