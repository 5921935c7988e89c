/*
 * Holds a per-merchant points response: a success flag, a message and a list of merchant entries,
 * each with a merchant id and name, a card type, image, logo and description strings, an update
 * time string and a point count. Unlike the other wrappers here, result is the list itself rather
 * than a nested object, so getResult() yields the entries directly, or null when unset.
 */
package com.Jalrelin.fitting.user.entities.integration;

import java.io.Serializable;
import java.util.List;

public class GetCustomerMpointsBean {

    private boolean success;
    private String msg;
    /**
     * Returned as the same list reference, so a caller modifying it modifies the bean.
     */
    private List<MpointDetailsModel> result;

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

    public List<MpointDetailsModel> getResult() {
        return result;
    }

    public void setResult(List<MpointDetailsModel> result) {
        this.result = result;
    }


    /**
     * Serializable, so entries can be passed through Java serialization without the wrapper, which
     * does not implement it.
     */
    public static class MpointDetailsModel implements Serializable{

        private int merchantId;
        private String merchantName;
        private String mcardBackgroundImage;
        private int mcardType;
        /**
         * The time is kept as an unparsed string; no format is checked or converted here.
         */
        private String updateTime;
        /**
         * Primitive int with no bounds, reading 0 when unset, so an absent value and a real zero
         * look the same.
         */
        private int mpoint;
        private String mcardLogo;
        private String mcardDescription;

        public int getMerchantId() {
            return merchantId;
        }

        public void setMerchantId(int merchantId) {
            this.merchantId = merchantId;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public String getMcardBackgroundImage() {
            return mcardBackgroundImage;
        }

        public void setMcardBackgroundImage(String mcardBackgroundImage) {
            this.mcardBackgroundImage = mcardBackgroundImage;
        }

        public int getMcardType() {
            return mcardType;
        }

        public void setMcardType(int mcardType) {
            this.mcardType = mcardType;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public int getMpoint() {
            return mpoint;
        }

        public void setMpoint(int mpoint) {
            this.mpoint = mpoint;
        }

        public String getMcardLogo() {
            return mcardLogo;
        }

        public void setMcardLogo(String mcardLogo) {
            this.mcardLogo = mcardLogo;
        }

        public String getMcardDescription() {
            return mcardDescription;
        }

        public void setMcardDescription(String mcardDescription) {
            this.mcardDescription = mcardDescription;
        }
    }
}
