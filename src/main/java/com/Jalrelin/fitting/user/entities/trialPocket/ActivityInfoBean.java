/*
 * Holds one server reply as plain mutable fields: a success flag, a message, and a ResultBean
 * whose amounts, item lists and points detail sit in nested static classes. Each accessor reads or
 * writes a single field, with no checks, copies or derived values. So a figure such as payMoney is
 * whatever was stored, not computed from the others. All nested types are Serializable, so the
 * whole tree can go through Java serialization as long as the objects in its lists are
 * serializable too. Unset fields keep Java defaults: false, 0, 0.0 or null.
 */
package com.Jalrelin.fitting.user.entities.trialPocket;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The server's answer read by the callers of this bean; written from what they read.
 */
public class ActivityInfoBean implements Serializable {

    /**
     * False by default, so a reply that never sets it reads as a failure to isSuccess callers.
     */
    private boolean success;
    /**
     * Free text from the reply and null when absent, so callers that show it must handle null.
     */
    private String msg;
    /**
     * Null until set, so reading result fields of a failed or empty reply needs a null check
     * first.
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

    /**
     * Amounts and lists of one reply. Each amount is stored on its own: setting productMoney
     * changes neither payMoney nor totalDisMoney, so a caller that edits one figure must update
     * any related ones itself.
     */
    public static class ResultBean implements Serializable {

        /**
         * Null when the reply carries no points detail. getUserFPointCashModel hands back this
         * same object, so edits made through it change this bean.
         */
        private UserFPointCashDetail userFPointCashModel;
        /**
         * The money fields are binary doubles, so summing 0.1 and 0.2 gives 0.30000000000000004
         * rather than 0.3. The text shown depends on how a caller formats or rounds it.
         */
        private double freightMoney;
        private double productMoney;
        private double vipDisMoney;
        /**
         * The accessors for this field are getfPointCashMoney and setfPointCashMoney, with a
         * lowercase f after get and set, and callers must use that exact spelling.
         */
        private double fPointCashMoney;
        private double totalDisMoney;
        private double marketDisMoney;
        private double payMoney;
        /**
         * The four list fields are null until set, and their getters return them as stored. There
         * is no empty-list fallback like the one ChooseGiftBean.getReturnObject gives, so an
         * absent list must be checked before iterating.
         */
        private List<OrderItems> orderItems;
        private List<MarketImtes> marketImtes;
        private List<UserEffectiveCouponItems> userEffectiveCouponItems;
        private List<UserInvalidCouponItems> userInvalidCouponItems;

        public UserFPointCashDetail getUserFPointCashModel() {
            return userFPointCashModel;
        }

        public void setUserFPointCashModel(UserFPointCashDetail userFPointCashModel) {
            this.userFPointCashModel = userFPointCashModel;
        }

        public double getFreightMoney() {
            return freightMoney;
        }

        public void setFreightMoney(double freightMoney) {
            this.freightMoney = freightMoney;
        }

        public double getProductMoney() {
            return productMoney;
        }

        public void setProductMoney(double productMoney) {
            this.productMoney = productMoney;
        }

        public double getVipDisMoney() {
            return vipDisMoney;
        }

        public void setVipDisMoney(double vipDisMoney) {
            this.vipDisMoney = vipDisMoney;
        }

        public double getfPointCashMoney() {
            return fPointCashMoney;
        }

        public void setfPointCashMoney(double fPointCashMoney) {
            this.fPointCashMoney = fPointCashMoney;
        }

        public double getTotalDisMoney() {
            return totalDisMoney;
        }

        public void setTotalDisMoney(double totalDisMoney) {
            this.totalDisMoney = totalDisMoney;
        }

        public double getMarketDisMoney() {
            return marketDisMoney;
        }

        public void setMarketDisMoney(double marketDisMoney) {
            this.marketDisMoney = marketDisMoney;
        }

        public double getPayMoney() {
            return payMoney;
        }

        public void setPayMoney(double payMoney) {
            this.payMoney = payMoney;
        }

        /**
         * Returns the live list, not a copy, so adding or removing items through it alters this
         * bean.
         */
        public List<OrderItems> getOrderItems() {
            return orderItems;
        }

        public void setOrderItems(List<OrderItems> orderItems) {
            this.orderItems = orderItems;
        }

        public List<MarketImtes> getMarketImtes() {
            return marketImtes;
        }

        public void setMarketImtes(List<MarketImtes> marketImtes) {
            this.marketImtes = marketImtes;
        }

        public List<UserEffectiveCouponItems> getUserEffectiveCouponItems() {
            return userEffectiveCouponItems;
        }

        public void setUserEffectiveCouponItems(List<UserEffectiveCouponItems> userEffectiveCouponItems) {
            this.userEffectiveCouponItems = userEffectiveCouponItems;
        }

        public List<UserInvalidCouponItems> getUserInvalidCouponItems() {
            return userInvalidCouponItems;
        }

        public void setUserInvalidCouponItems(List<UserInvalidCouponItems> userInvalidCouponItems) {
            this.userInvalidCouponItems = userInvalidCouponItems;
        }

        /**
         * Points detail of one reply, kept as flat fields. No setter checks nowUsingFPoint against
         * maxUsableFPoint or sumFPoint, so any bound between them is left to callers.
         */
        public static class UserFPointCashDetail implements Serializable {

            private int nowUsingFPoint;
            /**
             * The getters for these flags are isIschoosed and isIsshow, which keep the full field
             * name after the is prefix.
             */
            private boolean ischoosed;
            private boolean isshow;
            private double maxFPointCashMoney;
            private int maxUsableFPoint;
            private double nowFPointCashMoney;
            private String ruleDescribe;
            /**
             * Entries are boxed Integer values. Unboxing a null element into an int throws
             * NullPointerException, so loops that read int values need every element set.
             */
            private List<Integer> selectFPointList;
            private int shiftType;
            private int sumFPoint;

            public int getNowUsingFPoint() {
                return nowUsingFPoint;
            }

            public void setNowUsingFPoint(int nowUsingFPoint) {
                this.nowUsingFPoint = nowUsingFPoint;
            }

            public boolean isIschoosed() {
                return ischoosed;
            }

            public void setIschoosed(boolean ischoosed) {
                this.ischoosed = ischoosed;
            }

            public boolean isIsshow() {
                return isshow;
            }

            public void setIsshow(boolean isshow) {
                this.isshow = isshow;
            }

            public double getMaxFPointCashMoney() {
                return maxFPointCashMoney;
            }

            public void setMaxFPointCashMoney(double maxFPointCashMoney) {
                this.maxFPointCashMoney = maxFPointCashMoney;
            }

            public int getMaxUsableFPoint() {
                return maxUsableFPoint;
            }

            public void setMaxUsableFPoint(int maxUsableFPoint) {
                this.maxUsableFPoint = maxUsableFPoint;
            }

            public double getNowFPointCashMoney() {
                return nowFPointCashMoney;
            }

            public void setNowFPointCashMoney(double nowFPointCashMoney) {
                this.nowFPointCashMoney = nowFPointCashMoney;
            }

            public String getRuleDescribe() {
                return ruleDescribe;
            }

            public void setRuleDescribe(String ruleDescribe) {
                this.ruleDescribe = ruleDescribe;
            }

            /**
             * Returns the stored list itself, so changes made through it show up in this detail
             * object.
             */
            public List<Integer> getSelectFPointList() {
                return selectFPointList;
            }

            public void setSelectFPointList(List<Integer> selectFPointList) {
                this.selectFPointList = selectFPointList;
            }

            public int getShiftType() {
                return shiftType;
            }

            public void setShiftType(int shiftType) {
                this.shiftType = shiftType;
            }

            public int getSumFPoint() {
                return sumFPoint;
            }

            public void setSumFPoint(int sumFPoint) {
                this.sumFPoint = sumFPoint;
            }
        }

        /**
         * Brand name and code of one order entry; both Strings stay null when absent.
         */
        public static class OrderItems implements Serializable {

            private String brandName;
            private String brandCode;

            public String getBrandName() {
                return brandName;
            }

            public void setBrandName(String brandName) {
                this.brandName = brandName;
            }

            public String getBrandCode() {
                return brandCode;
            }

            public void setBrandCode(String brandCode) {
                this.brandCode = brandCode;
            }
        }

        /**
         * Two text fields per entry, both null when not set.
         */
        public static class MarketImtes implements Serializable {

            private String marketName;
            private String marketContent;

            public String getMarketName() {
                return marketName;
            }

            public void setMarketName(String marketName) {
                this.marketName = marketName;
            }

            public String getMarketContent() {
                return marketContent;
            }

            public void setMarketContent(String marketContent) {
                this.marketContent = marketContent;
            }
        }

        /**
         * Holds a type name and a list of untyped elements. Callers must cast each element to the
         * type they expect, and a wrong cast throws ClassCastException.
         */
        public static class UserEffectiveCouponItems implements Serializable {

            private String typeName;
            /**
             * Declared as ArrayList rather than List, so only an ArrayList or a subclass can be
             * set. Serializing the bean also serializes these elements, which fails with
             * NotSerializableException if any element is not Serializable.
             */
            private ArrayList<Object> userCouponItems;

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public ArrayList<Object> getUserCouponItems() {
                return userCouponItems;
            }

            public void setUserCouponItems(ArrayList<Object> userCouponItems) {
                this.userCouponItems = userCouponItems;
            }
        }

        /**
         * Same shape as UserEffectiveCouponItems but a separate type, so a list of one cannot be
         * assigned where a list of the other is expected.
         */
        public static class UserInvalidCouponItems implements Serializable {

            private String typeName;
            private ArrayList<Object> userCouponItems;

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public ArrayList<Object> getUserCouponItems() {
                return userCouponItems;
            }

            public void setUserCouponItems(ArrayList<Object> userCouponItems) {
                this.userCouponItems = userCouponItems;
            }
        }
    }
}
