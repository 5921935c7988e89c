/*
 * Models one pre-order: its header, detail lines, order groups and AsstLocationDto entries, built
 * from the nested static classes declared here and from the BillBean, OrderDetailBean and
 * AsstLocationBean types. Data nests downward. The outer bean holds a PreOrderBean and three
 * lists, and each OrderInfoBean holds payment, product and express lists whose elements are
 * independent beans. No method computes anything. Some getters replace a null string with "" or a
 * null list with a new empty list, while the rest return fields exactly as stored, so callers must
 * know which kind of getter they are using.
 */
package com.Jalrelin.fitting.user.entities.orderitem;

import java.util.ArrayList;
import java.util.List;

/**
 * Outer container. PreOrder, PreOrderDetail and OrderInfo have getters but no setters here, so
 * code using this class can read those three fields but cannot set them through its methods; only
 * Status and AsstLocationDto have both accessors.
 */
public class SinglePrePreOrderInfoBean {

    private PreOrderBean PreOrder;
    private String Status;
    private List<PreOrderDetailBean> PreOrderDetail;
    private List<OrderInfoBean> OrderInfo;
    /**
     * Element type is AsstLocationBean; the getter returns the stored list, or null when nothing
     * was set.
     */
    private List<AsstLocationBean> AsstLocationDto;

    public PreOrderBean getPreOrder() {
        return PreOrder;
    }


    /**
     * Status is a plain string with no fallback, so an unset status reads as null rather than "".
     */
    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    /**
     * Returns the stored list or null. There is no empty-list fallback here, unlike
     * getOrderPaymentInfo in OrderInfoBean, so iterate only after a null check.
     */
    public List<OrderInfoBean> getOrderInfo() {
        return OrderInfo;
    }

    public List<PreOrderDetailBean> getPreOrderDetail() {
        return PreOrderDetail;
    }

    public List<AsstLocationBean> getAsstLocationDto() {
        return AsstLocationDto;
    }

    public void setAsstLocationDto(List<AsstLocationBean> asstLocationDto) {
        AsstLocationDto = asstLocationDto;
    }

    /**
     * Header of the pre-order: ids, order number and status, appointment, delivery and finish
     * times, receiving area and address, customer display fields, and totals. Because the class is
     * static nested, it can be created without an outer instance.
     */
    public static class PreOrderBean {

        private String Gid;
        private String CustomerGid;
        private String AsstGid;
        private String OrgGid;
        private String OrderNo;
        private String WhseGid;
        /**
         * All dates and times in this class are Strings, so ordering or arithmetic on them needs
         * parsing first; the bean applies no format of its own.
         */
        private String ApptTime;
        private String OrderStatus;
        private String PreCommendGid;
        private String ReceiveArea;
        private String ReceiveAddress;
        private String CreateDate;
        private String ApptModifyTime;
        private String DeliverTime;
        private String FinishedTime;
        private String HeadUrl;
        private String NickName;
        private String RealName;
        private String Phone;
        private String IsComment;
        /**
         * orderNumber and PriceAll are ints, so they read 0 when never set. PriceAll is an int
         * while line prices in PreOrderDetailBean are double, so a fractional total cannot be held
         * in it.
         */
        private int orderNumber;
        private int PriceAll;
        /**
         * IsPay, IsComment and IsUpdateAddress are Strings, not booleans, so a test must compare
         * text, and an unset IsPay or IsComment reads as null.
         */
        private String IsPay;
        private String ModifyDate;
        private String StartBesuchTime;
        private String IsUpdateAddress;



        /**
         * Only IsUpdateAddress and StartBesuchTime in this class fall back to "" when null. For
         * example, an unset StartBesuchTime gives "" here, while an unset ApptTime gives null from
         * getApptTime.
         */
        public String getIsUpdateAddress() {
            return IsUpdateAddress==null?"":IsUpdateAddress;
        }

        public void setIsUpdateAddress(String isUpdateAddress) {
            IsUpdateAddress = isUpdateAddress;
        }

        public String getStartBesuchTime() {
            return StartBesuchTime == null ? "" : StartBesuchTime;
        }

        public void setStartBesuchTime(String startBesuchTime) {
            StartBesuchTime = startBesuchTime;
        }

        /**
         * PreCommendGid has a getter only, so the methods of this class offer no way to change it.
         */
        public String getPreCommendGid() {
            return PreCommendGid;
        }

        public String getModifyDate() {
            return ModifyDate;
        }

        public void setModifyDate(String modifyDate) {
            ModifyDate = modifyDate;
        }

        public String getIsPay() {
            return IsPay;
        }

        public void setIsPay(String isPay) {
            IsPay = isPay;
        }

        public String getFinishedTime() {
            return FinishedTime;
        }

        public void setFinishedTime(String finishedTime) {
            FinishedTime = finishedTime;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String phone) {
            Phone = phone;
        }

        public String getIsComment() {
            return IsComment;
        }

        public void setIsComment(String isComment) {
            IsComment = isComment;
        }

        public int getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(int orderNumber) {
            this.orderNumber = orderNumber;
        }

        public int getPriceAll() {
            return PriceAll;
        }

        public void setPriceAll(int priceAll) {
            PriceAll = priceAll;
        }

        public String getRealName() {
            return RealName;
        }

        public void setRealName(String realName) {
            RealName = realName;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String nickName) {
            NickName = nickName;
        }

        public String getGid() {
            return Gid;
        }

        public void setGid(String gid) {
            Gid = gid;
        }

        public String getOrderStatus() {
            return OrderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            OrderStatus = orderStatus;
        }

        public String getOrderNo() {
            return OrderNo;
        }

        public void setOrderNo(String orderNo) {
            OrderNo = orderNo;
        }

        public String getOrgGid() {
            return OrgGid;
        }

        public void setOrgGid(String orgGid) {
            OrgGid = orgGid;
        }

        public String getWhseGid() {
            return WhseGid;
        }

        public void setWhseGid(String whseGid) {
            WhseGid = whseGid;
        }

        public String getAsstGid() {
            return AsstGid;
        }

        public void setAsstGid(String asstGid) {
            AsstGid = asstGid;
        }

        public String getCustomerGid() {
            return CustomerGid;
        }

        public void setCustomerGid(String customerGid) {
            CustomerGid = customerGid;
        }

        public String getApptTime() {
            return ApptTime;
        }

        public void setApptTime(String apptTime) {
            ApptTime = apptTime;
        }

        public String getReceiveArea() {
            return ReceiveArea;
        }

        public void setReceiveArea(String receiveArea) {
            ReceiveArea = receiveArea;
        }

        public String getReceiveAddress() {
            return ReceiveAddress;
        }

        public void setReceiveAddress(String receiveAddress) {
            ReceiveAddress = receiveAddress;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String createDate) {
            CreateDate = createDate;
        }

        public String getApptModifyTime() {
            return ApptModifyTime;
        }

        public void setApptModifyTime(String apptModifyTime) {
            ApptModifyTime = apptModifyTime;
        }

        public String getDeliverTime() {
            return DeliverTime;
        }

        public void setDeliverTime(String deliverTime) {
            DeliverTime = deliverTime;
        }

        public String getHeadUrl() {
            return HeadUrl;
        }

        public void setHeadUrl(String headUrl) {
            HeadUrl = headUrl;
        }
    }

    /**
     * One product line of the pre-order, covering shop, product and SKU ids and names, image, sale
     * price, quantity and amount, audit user and date fields, inventory status, and activity and
     * package links. Static nested, so it can be instantiated on its own.
     */
    public static class PreOrderDetailBean {

        private String Gid;
        private String OrderGid;
        private String ShopGid;
        private String ShopName;
        private String ProdGid;
        private String SkuGid;
        private String SkuCode;
        private String BarCode;
        private String ProdName;
        private String SkuName;
        private String ProdImageUrl;
        /**
         * SalePrice and OrderAmount are doubles while TagPrice is a String, so comparing tag and
         * sale prices needs TagPrice parsed first. The bean keeps each value as given and derives
         * none from the others.
         */
        private double SalePrice;
        private int SaleQty;
        private double OrderAmount;
        private String IsAsstRecommend;
        private String Remark;
        private String SysRemark;
        private String CreateUserGid;
        private String CreateDate;
        private String ModifyUserGid;
        private String ModifyDate;
        /**
         * RowStamp, Version and PrimaryKeysJSON are held as opaque strings; nothing in this class
         * reads or parses them.
         */
        private String RowStamp;
        private String InvStatus;
        private String TagPrice;
        private String PrimaryKeysJSON;
        /**
         * ChangeCount is a plain int that starts at 0 and is changed only through its setter.
         */
        private int ChangeCount;
        /**
         * Two accessor pairs, isModify/setModify and isIsModify/setIsModify, both act on this one
         * field, so a value written through either pair is seen by both getters.
         */
        private boolean IsModify;
        private String Version;
        private String PackageGid;
        private String ProdActivityGid;
        private String ProdActivityType;
        private String ActivityEndDate;
        private String PreOrderEndDate;


        /**
         * Five getters in this class (PreOrderEndDate, ProdActivityType, ProdActivityGid,
         * ActivityEndDate, PackageGid) map null to "". For example, a line with no activity gives
         * "" from getProdActivityGid, so an isEmpty() check needs no null test, while getVersion
         * and the remaining getters still return null.
         */
        public String getPreOrderEndDate() {
            return PreOrderEndDate==null?"":PreOrderEndDate;
        }

        public void setPreOrderEndDate(String preOrderEndDate) {
            PreOrderEndDate = preOrderEndDate;
        }

        public boolean isModify() {
            return IsModify;
        }

        public void setModify(boolean modify) {
            IsModify = modify;
        }

        public String getProdActivityType() {
            return ProdActivityType==null?"":ProdActivityType;
        }

        public void setProdActivityType(String prodActivityType) {
            ProdActivityType = prodActivityType;
        }

        public String getProdActivityGid() {
            return ProdActivityGid==null?"":ProdActivityGid;
        }

        public void setProdActivityGid(String prodActivityGid) {
            ProdActivityGid = prodActivityGid;
        }

        public String getActivityEndDate() {
            return ActivityEndDate==null?"":ActivityEndDate;
        }

        public void setActivityEndDate(String activityEndDate) {
            ActivityEndDate = activityEndDate;
        }

        public String getPackageGid() {
            return PackageGid==null?"":PackageGid;
        }

        public void setPackageGid(String packageGid) {
            PackageGid = packageGid;
        }

        public String getVersion() {
            return Version;
        }

        public void setVersion(String version) {
            Version = version;
        }

        public boolean isIsModify() {
            return IsModify;
        }

        public void setIsModify(boolean isModify) {
            IsModify = isModify;
        }

        public String getShopName() {
            return ShopName;
        }

        public void setShopName(String shopName) {
            ShopName = shopName;
        }

        public String getGid() {
            return Gid;
        }

        public void setGid(String gid) {
            Gid = gid;
        }

        public String getOrderGid() {
            return OrderGid;
        }

        public void setOrderGid(String orderGid) {
            OrderGid = orderGid;
        }

        public String getShopGid() {
            return ShopGid;
        }

        public void setShopGid(String shopGid) {
            ShopGid = shopGid;
        }

        public String getProdGid() {
            return ProdGid;
        }

        public void setProdGid(String prodGid) {
            ProdGid = prodGid;
        }

        public String getSkuGid() {
            return SkuGid;
        }

        public void setSkuGid(String skuGid) {
            SkuGid = skuGid;
        }

        public String getSkuCode() {
            return SkuCode;
        }

        public void setSkuCode(String skuCode) {
            SkuCode = skuCode;
        }

        public String getBarCode() {
            return BarCode;
        }

        public void setBarCode(String barCode) {
            BarCode = barCode;
        }

        public String getProdName() {
            return ProdName;
        }

        public void setProdName(String prodName) {
            ProdName = prodName;
        }

        public String getSkuName() {
            return SkuName;
        }

        public void setSkuName(String skuName) {
            SkuName = skuName;
        }

        public String getProdImageUrl() {
            return ProdImageUrl;
        }

        public void setProdImageUrl(String prodImageUrl) {
            ProdImageUrl = prodImageUrl;
        }

        public double getSalePrice() {
            return SalePrice;
        }

        public void setSalePrice(double salePrice) {
            SalePrice = salePrice;
        }

        public int getSaleQty() {
            return SaleQty;
        }

        public void setSaleQty(int saleQty) {
            SaleQty = saleQty;
        }

        public double getOrderAmount() {
            return OrderAmount;
        }

        public void setOrderAmount(double orderAmount) {
            OrderAmount = orderAmount;
        }

        public String getIsAsstRecommend() {
            return IsAsstRecommend;
        }

        public void setIsAsstRecommend(String isAsstRecommend) {
            IsAsstRecommend = isAsstRecommend;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String remark) {
            Remark = remark;
        }

        public String getSysRemark() {
            return SysRemark;
        }

        public void setSysRemark(String sysRemark) {
            SysRemark = sysRemark;
        }

        public String getCreateUserGid() {
            return CreateUserGid;
        }

        public void setCreateUserGid(String createUserGid) {
            CreateUserGid = createUserGid;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String createDate) {
            CreateDate = createDate;
        }

        public String getModifyUserGid() {
            return ModifyUserGid;
        }

        public void setModifyUserGid(String modifyUserGid) {
            ModifyUserGid = modifyUserGid;
        }

        public String getModifyDate() {
            return ModifyDate;
        }

        public void setModifyDate(String modifyDate) {
            ModifyDate = modifyDate;
        }

        public String getRowStamp() {
            return RowStamp;
        }

        public void setRowStamp(String rowStamp) {
            RowStamp = rowStamp;
        }

        public String getInvStatus() {
            return InvStatus;
        }

        public void setInvStatus(String invStatus) {
            InvStatus = invStatus;
        }

        public String getTagPrice() {
            return TagPrice;
        }

        public void setTagPrice(String tagPrice) {
            TagPrice = tagPrice;
        }

        public int getChangeCount() {
            return ChangeCount;
        }

        public void setChangeCount(int changeCount) {
            ChangeCount = changeCount;
        }

        public String getPrimaryKeysJSON() {
            return PrimaryKeysJSON;
        }

        public void setPrimaryKeysJSON(String primaryKeysJSON) {
            PrimaryKeysJSON = primaryKeysJSON;
        }
    }

    /**
     * One order group inside the pre-order, with status, group number, invoice fields, two amounts
     * and three lists: payment entries, ordered products and shipped products. Most fields have
     * only getters; setters exist just for CancleTypeAll and OrderPaymentInfo.
     */
    public static class OrderInfoBean {

        private String GroupGid;
        private String OrderStatus;
        private String GroupNo;
        private String InvoiceUrl;
        /**
         * PayAmount and OrderAmount are independent doubles defaulting to 0.0; no relation between
         * them is checked or computed here.
         */
        private double PayAmount;
        private double OrderAmount;
        private String Content;
        /**
         * IsInvoice is a String flag and InvoiceUrl a plain string. Neither getter has a null
         * fallback, so both read null when the group carries no invoice data.
         */
        private String IsInvoice;
        private String CancleTypeAll;

        /**
         * Unlike the other string getters in this class, CancleTypeAll reads as "" when null.
         */
        public String getCancleTypeAll() {
            return CancleTypeAll==null?"":CancleTypeAll;
        }

        private List<BillBean> OrderPaymentInfo;

        /**
         * When no payment list is present, this returns a new empty ArrayList that is not saved
         * into the field. Items added to that result are lost, and each such call gives a
         * different list; use setOrderPaymentInfo to attach a list that persists.
         */
        public List<BillBean> getOrderPaymentInfo() {
            return OrderPaymentInfo==null?new ArrayList<BillBean>():OrderPaymentInfo;
        }

        public void setOrderPaymentInfo(List<BillBean> orderPaymentInfo) {
            OrderPaymentInfo = orderPaymentInfo;
        }

        public void setCancleTypeAll(String cancleTypeAll) {
            CancleTypeAll = cancleTypeAll;
        }

        /**
         * OrderProd and FitExpressProdModel are returned as stored, so either getter gives null
         * when the list was never filled.
         */
        private List<OrderDetailBean> OrderProd;
        private List<FitExpressProdModelBean> FitExpressProdModel;

        public String getGroupGid() {
            return GroupGid;
        }

        public String getOrderStatus() {
            return OrderStatus;
        }

        public String getGroupNo() {
            return GroupNo;
        }

        public String getInvoiceUrl() {
            return InvoiceUrl;
        }

        public double getPayAmount() {
            return PayAmount;
        }

        public double getOrderAmount() {
            return OrderAmount;
        }

        public String getContent() {
            return Content;
        }

        public List<OrderDetailBean> getOrderProd() {
            return OrderProd;
        }

        public String getIsInvoice() {
            return IsInvoice;
        }

        public List<FitExpressProdModelBean> getFitExpressProdModel() {
            return FitExpressProdModel;
        }

        /**
         * One shipped item, holding express name, number and code, parcel number, product and SKU
         * ids, product name, image and attributes, shop name, logo URL and creation date, all as
         * Strings with plain accessors and no null fallback.
         */
        public static class FitExpressProdModelBean {

            private String CreateDate;
            private String ExpressGid;
            private String ExpressName;
            private String ExpressNo;
            private String ExpressCode;
            private String ProdGid;
            private String ProdName;
            private String SkuGid;
            private String SalePrice;
            private String ProdImageUrl;
            private String ProdAttr;
            private String ShopName;

            private String LogoUrl;

            /**
             * ParcelNo is declared below these accessors; in Java, field order does not affect
             * methods, so they read and write it like any other field.
             */
            public String getParcelNo() {
                return ParcelNo;
            }

            public void setParcelNo(String parcelNo) {
                ParcelNo = parcelNo;
            }

            private String ParcelNo;


            public String getExpressGid() {
                return ExpressGid;
            }

            public void setExpressGid(String expressGid) {
                ExpressGid = expressGid;
            }

            public String getExpressName() {
                return ExpressName;
            }

            public void setExpressName(String expressName) {
                ExpressName = expressName;
            }

            public String getExpressNo() {
                return ExpressNo;
            }

            public void setExpressNo(String expressNo) {
                ExpressNo = expressNo;
            }

            public String getExpressCode() {
                return ExpressCode;
            }

            public void setExpressCode(String expressCode) {
                ExpressCode = expressCode;
            }

            public String getProdGid() {
                return ProdGid;
            }

            public void setProdGid(String prodGid) {
                ProdGid = prodGid;
            }

            public String getSkuGid() {
                return SkuGid;
            }

            public void setSkuGid(String skuGid) {
                SkuGid = skuGid;
            }

            public String getProdName() {
                return ProdName;
            }

            public void setProdName(String prodName) {
                ProdName = prodName;
            }

            /**
             * The sale price is kept as text here, unlike the double in PreOrderDetailBean, so
             * numeric use needs a parse, and Double.parseDouble throws on a null or malformed
             * value.
             */
            public String getSalePrice() {
                return SalePrice;
            }

            public void setSalePrice(String salePrice) {
                SalePrice = salePrice;
            }

            public String getProdImageUrl() {
                return ProdImageUrl;
            }

            public void setProdImageUrl(String prodImageUrl) {
                ProdImageUrl = prodImageUrl;
            }

            public String getProdAttr() {
                return ProdAttr;
            }

            public void setProdAttr(String prodAttr) {
                ProdAttr = prodAttr;
            }

            public String getCreateDate() {
                return CreateDate;
            }

            public void setCreateDate(String createDate) {
                CreateDate = createDate;
            }

            public String getShopName() {
                return ShopName;
            }

            public void setShopName(String shopName) {
                ShopName = shopName;
            }

            public String getLogoUrl() {
                return LogoUrl;
            }

            public void setLogoUrl(String logoUrl) {
                LogoUrl = logoUrl;
            }
        }
    }
}
