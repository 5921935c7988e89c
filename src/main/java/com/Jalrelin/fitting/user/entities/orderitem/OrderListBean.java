/*
 * Holds one order as a flat set of text, amount and count fields, plus a list of its line items in
 * the nested ListBean, each reached through a getter and setter with no other logic. Values come
 * in through the setters and go out through the getters. No method reads a field other than its
 * own, so no value limits or updates another. Getters up to getCancleTypeAll return "" in place of
 * a null String, while those from getPreCommendGid onward return the stored value as is. Numeric
 * fields read 0 or 0.0 until set.
 */
package com.Jalrelin.fitting.user.entities.orderitem;

import java.util.List;

public class OrderListBean {
    private String StartBesuchTime;
    private String PreCommendGid;
    private String NickName;
    private String ShareGid;
    private String OrderNo;
    private String OrderGids;
    private String ReturnNo;
    private String PayNo;
    private String ReceiveName;
    private String ReceivePhone;
    private String ReceiveArea;
    private String ReceiveAddress;
    /**
     * The amount fields are doubles, so sums of them can carry binary rounding (0.1 + 0.2 gives
     * 0.30000000000000004); round before display or equality checks.
     */
    private double VipAmount;
    private double NoAdjustPayAmont;
    private double FitCoinAmount;
    private double CouponAmount;
    private double MarketAmount;
    private double AllCouponAmount;
    private double AllMarketAmount;
    /**
     * PlatformAmount and ShopAmount are stored apart from OrderAmount and PayAmount below, and
     * nothing checks that they add up: 30.0 and 50.0 beside a PayAmount of 100.0 are kept as
     * given.
     */
    private double PlatformAmount;
    private double ShopAmount;
    private String InvoiceUrl;
    private String InvoiceImageUrl;
    /**
     * IsInvoice and the later Is-named fields are Strings, not booleans, so their meaning rests on
     * the stored text. getIsInvoice gives "" when unset, but getIsPay and getIsComment can give
     * null, so call equals on the constant, not on the result.
     */
    private String IsInvoice;
    /**
     * Counts are ints that start at 0, so a count never set and a real zero look the same to
     * callers.
     */
    private int BuyCount;
    private int OrderCount;
    /**
     * Dates are kept as unparsed text; nothing here checks their format or orders them, so sorting
     * by date needs the caller to parse them.
     */
    private String ModifyDate;
    private String ExpressDate;
    /**
     * Typed Object rather than String, so callers must check its runtime type before treating it
     * as text.
     */
    private Object WhseName;
    private String IsUpdateAddress;
    private String CancleTypeAll;
    private String FacePay;
    private String IsPay;
    private String BtnA;
    private String BtnB;
    private String IsComment;
    private String HeadUrl;
    private String OrderGid;
    private String GroupNo;
    private String AsstRealName;
    private String AsstNickName;
    private String AsstGid;
    private String CustomerGid;
    private String OrderType;
    private String OrderStatus;
    /**
     * OrderAmount, PayAmount and ReturnAmount are independent: an OrderAmount of 120.0 with a
     * CouponAmount of 20.0 leaves PayAmount at whatever was set.
     */
    private double OrderAmount;
    /**
     * OrderQty is not derived from OrderCount, BuyCount or the line items' SaleQty; nothing sums
     * the list to fill it.
     */
    private int OrderQty;
    private double PayAmount;
    private double ReturnAmount;
    private String PayDate;
    private String CreateDate;
    /**
     * Stays null until setList is called; no getter swaps in an empty list.
     */
    private List<ListBean> List;

    /**
     * Returning "" for null lets callers concatenate or test length without a null check, but an
     * unset field and one set to "" then read the same.
     */
    public String getStartBesuchTime() {
        return StartBesuchTime == null ? "" : StartBesuchTime;
    }

    public void setStartBesuchTime(String startBesuchTime) {
        StartBesuchTime = startBesuchTime;
    }

    /**
     * The matching getter sits further down and returns the field unchanged, so it can yield null.
     */
    public void setPreCommendGid(String preCommendGid) {
        PreCommendGid = preCommendGid;
    }

    public String getNickName() {
        return NickName == null ? "" : NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getShareGid() {
        return ShareGid == null ? "" : ShareGid;
    }

    public void setShareGid(String shareGid) {
        ShareGid = shareGid;
    }

    public String getOrderNo() {
        return OrderNo == null ? "" : OrderNo;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public String getOrderGids() {
        return OrderGids == null ? "" : OrderGids;
    }

    public void setOrderGids(String orderGids) {
        OrderGids = orderGids;
    }

    public String getReturnNo() {
        return ReturnNo == null ? "" : ReturnNo;
    }

    public void setReturnNo(String returnNo) {
        ReturnNo = returnNo;
    }

    public String getPayNo() {
        return PayNo == null ? "" : PayNo;
    }

    public void setPayNo(String payNo) {
        PayNo = payNo;
    }

    public String getReceiveName() {
        return ReceiveName == null ? "" : ReceiveName;
    }

    public void setReceiveName(String receiveName) {
        ReceiveName = receiveName;
    }

    public String getReceivePhone() {
        return ReceivePhone == null ? "" : ReceivePhone;
    }

    public void setReceivePhone(String receivePhone) {
        ReceivePhone = receivePhone;
    }

    public String getReceiveArea() {
        return ReceiveArea == null ? "" : ReceiveArea;
    }

    public void setReceiveArea(String receiveArea) {
        ReceiveArea = receiveArea;
    }

    public String getReceiveAddress() {
        return ReceiveAddress == null ? "" : ReceiveAddress;
    }

    public void setReceiveAddress(String receiveAddress) {
        ReceiveAddress = receiveAddress;
    }

    public double getVipAmount() {
        return VipAmount;
    }

    public void setVipAmount(double vipAmount) {
        VipAmount = vipAmount;
    }

    public double getNoAdjustPayAmont() {
        return NoAdjustPayAmont;
    }

    public void setNoAdjustPayAmont(double noAdjustPayAmont) {
        NoAdjustPayAmont = noAdjustPayAmont;
    }

    public double getFitCoinAmount() {
        return FitCoinAmount;
    }

    public void setFitCoinAmount(double fitCoinAmount) {
        FitCoinAmount = fitCoinAmount;
    }

    public double getCouponAmount() {
        return CouponAmount;
    }

    public void setCouponAmount(double couponAmount) {
        CouponAmount = couponAmount;
    }

    public double getMarketAmount() {
        return MarketAmount;
    }

    public void setMarketAmount(double marketAmount) {
        MarketAmount = marketAmount;
    }

    public double getAllCouponAmount() {
        return AllCouponAmount;
    }

    public void setAllCouponAmount(double allCouponAmount) {
        AllCouponAmount = allCouponAmount;
    }

    public double getAllMarketAmount() {
        return AllMarketAmount;
    }

    public void setAllMarketAmount(double allMarketAmount) {
        AllMarketAmount = allMarketAmount;
    }

    public double getPlatformAmount() {
        return PlatformAmount;
    }

    public void setPlatformAmount(double platformAmount) {
        PlatformAmount = platformAmount;
    }

    public double getShopAmount() {
        return ShopAmount;
    }

    public void setShopAmount(double shopAmount) {
        ShopAmount = shopAmount;
    }

    public String getInvoiceUrl() {
        return InvoiceUrl == null ? "" : InvoiceUrl;
    }

    public void setInvoiceUrl(String invoiceUrl) {
        InvoiceUrl = invoiceUrl;
    }

    public String getInvoiceImageUrl() {
        return InvoiceImageUrl == null ? "" : InvoiceImageUrl;
    }

    public void setInvoiceImageUrl(String invoiceImageUrl) {
        InvoiceImageUrl = invoiceImageUrl;
    }

    public String getIsInvoice() {
        return IsInvoice == null ? "" : IsInvoice;
    }

    public void setIsInvoice(String isInvoice) {
        IsInvoice = isInvoice;
    }

    public int getBuyCount() {
        return BuyCount;
    }

    public void setBuyCount(int buyCount) {
        BuyCount = buyCount;
    }

    public int getOrderCount() {
        return OrderCount;
    }

    public void setOrderCount(int orderCount) {
        OrderCount = orderCount;
    }

    public String getModifyDate() {
        return ModifyDate == null ? "" : ModifyDate;
    }

    public void setModifyDate(String modifyDate) {
        ModifyDate = modifyDate;
    }

    public String getExpressDate() {
        return ExpressDate == null ? "" : ExpressDate;
    }

    public void setExpressDate(String expressDate) {
        ExpressDate = expressDate;
    }

    /**
     * Returns the raw Object, possibly null; String.valueOf on it turns null into the text "null".
     */
    public Object getWhseName() {
        return WhseName;
    }

    public void setWhseName(Object whseName) {
        WhseName = whseName;
    }

    public String getIsUpdateAddress() {
        return IsUpdateAddress == null ? "" : IsUpdateAddress;
    }

    public void setIsUpdateAddress(String isUpdateAddress) {
        IsUpdateAddress = isUpdateAddress;
    }

    /**
     * From this getter on, String getters return the field unchanged and can yield null where the
     * earlier ones yield "", so callers must null-check them.
     */
    public String getPreCommendGid() {
        return PreCommendGid;
    }

    public String getCancleTypeAll() {
        return CancleTypeAll == null ? "" : CancleTypeAll;
    }

    public void setCancleTypeAll(String cancleTypeAll) {
        CancleTypeAll = cancleTypeAll;
    }

    public String getFacePay() {
        return FacePay;
    }

    public void setFacePay(String facePay) {
        FacePay = facePay;
    }

    public void setIsPay(String isPay) {
        IsPay = isPay;
    }

    public String getBtnA() {
        return BtnA;
    }

    public void setBtnA(String btnA) {
        BtnA = btnA;
    }

    public String getBtnB() {
        return BtnB;
    }

    public void setBtnB(String btnB) {
        BtnB = btnB;
    }

    public String getIsPay() {
        return IsPay;
    }



    public String getIsComment() {
        return IsComment;
    }

    public void setIsComment(String isComment) {
        IsComment = isComment;
    }

    public String getHeadUrl() {
        return HeadUrl;
    }

    public void setHeadUrl(String headUrl) {
        HeadUrl = headUrl;
    }

    public String getOrderGid() {
        return OrderGid;
    }

    public void setOrderGid(String orderGid) {
        OrderGid = orderGid;
    }

    public String getGroupNo() {
        return GroupNo;
    }

    public void setGroupNo(String groupNo) {
        GroupNo = groupNo;
    }

    public String getAsstRealName() {
        return AsstRealName;
    }

    public void setAsstRealName(String asstRealName) {
        AsstRealName = asstRealName;
    }

    public String getAsstNickName() {
        return AsstNickName;
    }

    public void setAsstNickName(String asstNickName) {
        AsstNickName = asstNickName;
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

    public String getOrderType() {
        return OrderType;
    }

    public void setOrderType(String orderType) {
        OrderType = orderType;
    }

    public String getOrderStatus() {
        return OrderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        OrderStatus = orderStatus;
    }

    public double getOrderAmount() {
        return OrderAmount;
    }

    public void setOrderAmount(double orderAmount) {
        OrderAmount = orderAmount;
    }

    public int getOrderQty() {
        return OrderQty;
    }

    public void setOrderQty(int orderQty) {
        OrderQty = orderQty;
    }

    public double getPayAmount() {
        return PayAmount;
    }

    public void setPayAmount(double payAmount) {
        PayAmount = payAmount;
    }

    public double getReturnAmount() {
        return ReturnAmount;
    }

    public void setReturnAmount(double returnAmount) {
        ReturnAmount = returnAmount;
    }

    public String getPayDate() {
        return PayDate;
    }

    public void setPayDate(String payDate) {
        PayDate = payDate;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    /**
     * Returns the stored list itself, so adding or removing items through it changes this bean,
     * and it is null if never set.
     */
    public List<ListBean> getList() {
        return List;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show
     * through getList.
     */
    public void setList(List<ListBean> list) {
        List = list;
    }

    /**
     * One line item of the order; being static, it can be built without an OrderListBean. Getters
     * for PreOrderEndDate, the activity fields and PackageGid return "" for null, and the rest
     * return fields as stored.
     */
    public static class ListBean {
        private String OrderGid;

        private String OrderDetailGid;
        private String GroupNo;
        private String SkuGid;
        private String ProdName;
        private String BarCode;
        private String ProdAttr;
        private String ProdImageUrl;
        /**
         * Prices and amounts are stored on their own: SalePrice 10.0 with SaleQty 3 does not make
         * OrderAmount 30.0 unless it is set to that.
         */
        private double SalePrice;
        private double TagPrice;
        private int SaleQty;
        private double OrderAmount;
        private String IsGift;
        private double PayAmount;
        private String PackageGid;
        private String ActivityEndDate;
        private String ProdActivityGid;
        private String ProdActivityType;


        /**
         * PreOrderEndDate is declared just below this accessor pair; field order has no effect, as
         * Java resolves fields across the whole class.
         */
        public String getPreOrderEndDate() {
            return PreOrderEndDate == null ? "" : PreOrderEndDate;
        }

        public void setPreOrderEndDate(String preOrderEndDate) {
            PreOrderEndDate = preOrderEndDate;
        }

        private String PreOrderEndDate;

        public String getProdActivityType() {
            return ProdActivityType == null ? "" : ProdActivityType;
        }

        public void setProdActivityType(String prodActivityType) {
            ProdActivityType = prodActivityType;
        }

        public String getProdActivityGid() {
            return ProdActivityGid == null ? "" : ProdActivityGid;
        }

        public void setProdActivityGid(String prodActivityGid) {
            ProdActivityGid = prodActivityGid;
        }

        public String getActivityEndDate() {
            return ActivityEndDate == null ? "" : ActivityEndDate;
        }

        public void setActivityEndDate(String activityEndDate) {
            ActivityEndDate = activityEndDate;
        }

        public String getPackageGid() {
            return PackageGid == null ? "" : PackageGid;
        }

        public void setPackageGid(String packageGid) {
            PackageGid = packageGid;
        }

        /**
         * From here to the end of the class, getters return fields unchanged, so each can yield
         * null.
         */
        public String getOrderGid() {
            return OrderGid;
        }

        public String getOrderDetailGid() {
            return OrderDetailGid;
        }

        public void setOrderDetailGid(String orderDetailGid) {
            OrderDetailGid = orderDetailGid;
        }

        public void setOrderGid(String orderGid) {
            OrderGid = orderGid;
        }

        public String getGroupNo() {
            return GroupNo;
        }

        public void setGroupNo(String groupNo) {
            GroupNo = groupNo;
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

        public String getBarCode() {
            return BarCode;
        }

        public void setBarCode(String barCode) {
            BarCode = barCode;
        }

        public String getProdAttr() {
            return ProdAttr;
        }

        public void setProdAttr(String prodAttr) {
            ProdAttr = prodAttr;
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

        public double getTagPrice() {
            return TagPrice;
        }

        public void setTagPrice(double tagPrice) {
            TagPrice = tagPrice;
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

        public String getIsGift() {
            return IsGift;
        }

        public void setIsGift(String isGift) {
            IsGift = isGift;
        }

        public double getPayAmount() {
            return PayAmount;
        }

        public void setPayAmount(double payAmount) {
            PayAmount = payAmount;
        }
    }
}
