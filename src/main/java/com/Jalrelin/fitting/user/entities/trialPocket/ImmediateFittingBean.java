/*
 * Holds one product line chosen for pre-purchase (product id, size name and quantity) and moves it
 * through a Parcel. Its only constructor is private and reads a Parcel, so other code obtains
 * instances through CREATOR.
 */
package com.Jalrelin.fitting.user.entities.trialPocket;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 选择尺码进行预购
 */
public class ImmediateFittingBean implements Parcelable {
    private String ProdGid;
    private int Qty;
    private String SkuName;

    public String getProdGid() {
        return ProdGid;
    }

    /**
     * Reads ProdGid, SkuName and then Qty, the order that writeToParcel uses. Fields are declared
     * with Qty second, so reordering either side to match the declarations would misread the
     * parcel.
     */
    private ImmediateFittingBean(Parcel in) {
        this.ProdGid = in.readString();
        this.SkuName = in.readString();
        this.Qty = in.readInt();
    }

    public static final Parcelable.Creator<ImmediateFittingBean> CREATOR = new Parcelable.Creator<ImmediateFittingBean>() {
        public ImmediateFittingBean createFromParcel(Parcel source) {
            return new ImmediateFittingBean(source);
        }

        public ImmediateFittingBean[] newArray(int size) {
            return new ImmediateFittingBean[size];
        }
    };

    public void setProdGid(String prodGid) {
        ProdGid = prodGid;
    }

    public String getSkuName() {
        return SkuName;
    }

    public void setSkuName(String skuName) {
        SkuName = skuName;
    }

    public int getQty() {
        return Qty;
    }

    public void setQty(int qty) {
        Qty = qty;
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ProdGid);
        dest.writeString(this.SkuName);
        // Qty is written last and as an int, so it must also be read last with readInt.
        dest.writeInt(this.Qty);
    }
}
