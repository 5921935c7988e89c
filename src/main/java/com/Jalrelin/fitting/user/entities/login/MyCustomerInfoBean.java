/*
 * Holds a summary of a customer: identity and display fields, nine int counters and a total
 * balance. Each field has one get/set pair, and the counters and balance default to 0. getNickName
 * and getHeadUrl never return null because they replace it with an empty string, while getGid and
 * getRealName pass null through.
 */
package com.Jalrelin.fitting.user.entities.login;

public class MyCustomerInfoBean {

        private String Gid;
        private String RealName;
        private String NickName;
        private String HeadUrl;
        /**
         * The counters are stored exactly as set. Nothing keeps them non-negative or ties one to
         * another, for example GoingOrderNumber to OrderNumber.
         */
        private int FavNumber;
        private int FocusNumber;
        private int CouponNumber;
        private int FootNumber;
        private int CartNumber;
        private int OrderNumber;
        private int ReturnNumber;
        private int GoingOrderNumber;
        private int TankNumber;
    /**
     * This double has the same name as the field in CustomerUserBean, but the two are separate
     * copies and nothing here keeps them in step.
     */
    private double AllBalance;

    public double getAllBalance() {
        return AllBalance;
    }

    public void setAllBalance(double allBalance) {
        AllBalance = allBalance;
    }

    public int getReturnNumber() {
            return ReturnNumber;
        }

        public void setReturnNumber(int returnNumber) {
            ReturnNumber = returnNumber;
        }

        public int getGoingOrderNumber() {
            return GoingOrderNumber;
        }

        public void setGoingOrderNumber(int goingOrderNumber) {
            GoingOrderNumber = goingOrderNumber;
        }

        public int getTankNumber() {
            return TankNumber;
        }

        public void setTankNumber(int tankNumber) {
            TankNumber = tankNumber;
        }

    public String getGid() {
            return Gid;
        }

        public void setGid(String Gid) {
            this.Gid = Gid;
        }

        public String getRealName() {
            return RealName;
        }

        public void setRealName(String RealName) {
            this.RealName = RealName;
        }

        public String getNickName() {
            // An unset nickname reads as an empty string, so displaying it cannot show the word
            // null. Even after setNickName(null), this getter still returns an empty string.
            return NickName==null?"":NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getHeadUrl() {
            return HeadUrl==null?"":HeadUrl;
        }

        public void setHeadUrl(String HeadUrl) {
            this.HeadUrl = HeadUrl;
        }

        public int getFavNumber() {
            return FavNumber;
        }

        public void setFavNumber(int FavNumber) {
            this.FavNumber = FavNumber;
        }

        public int getFocusNumber() {
            return FocusNumber;
        }

        public void setFocusNumber(int FocusNumber) {
            this.FocusNumber = FocusNumber;
        }

        public int getCouponNumber() {
            return CouponNumber;
        }

        public void setCouponNumber(int CouponNumber) {
            this.CouponNumber = CouponNumber;
        }

        public int getFootNumber() {
            return FootNumber;
        }

        public void setFootNumber(int FootNumber) {
            this.FootNumber = FootNumber;
        }

        public int getCartNumber() {
            return CartNumber;
        }

        public void setCartNumber(int CartNumber) {
            this.CartNumber = CartNumber;
        }

        public int getOrderNumber() {
            return OrderNumber;
        }

        public void setOrderNumber(int OrderNumber) {
            this.OrderNumber = OrderNumber;
        }

}
