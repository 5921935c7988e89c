/*
 * Wraps a response of status text, message and a nested DataBean holding a wallet balance and a
 * related identifier. Data stays null until set, so callers should check it before reading the
 * balance.
 */
package com.Jalrelin.fitting.user.entities.userinfo;

public class BalanceBean {

    private String Status;
    private String Message;
    private DataBean Data;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }


    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    /**
     * Static nested class, so it can be created without an outer BalanceBean instance.
     */
    public static class DataBean {
        /**
         * A double holds binary approximations of decimal amounts, e.g. 0.1 + 0.2 gives
         * 0.30000000000000004, so round before display or equality checks.
         */
        private double WalletBalance;
        private String WalletHelpGid;

        public double getWalletBalance() {
            return WalletBalance;
        }

        public void setWalletBalance(double WalletBalance) {
            this.WalletBalance = WalletBalance;
        }

        public String getWalletHelpGid() {
            return WalletHelpGid;
        }

        public void setWalletHelpGid(String WalletHelpGid) {
            this.WalletHelpGid = WalletHelpGid;
        }
    }
}
