/*
 * Holds one navigation node for a classify screen: an id, a name, a code, an image address, an
 * optional shop and a list of child nodes of the same type, so nodes form a tree. The node passes
 * between Android components as a Parcelable, and the Parcel constructor must read fields in the
 * same order that writeToParcel writes them: Gid, NavigationName, NavigationCode, ImageUrl, then
 * the child list. Getters turn null strings into empty strings and a null child list into a new
 * empty list, so callers need no null checks. The shop is kept only in memory and is never written
 * to the parcel.
 */
package com.Jalrelin.fitting.user.entities.search;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ClassifyBean implements Parcelable {
    private String Gid;
    private String NavigationName;
    private String NavigationCode;
    private String ImageUrl;
    /**
     * Child nodes; each child may have its own children, so the tree can be any depth.
     */
    private List<ClassifyBean> ShopCategoryNavigationList;
    /**
     * Not part of the parcel, so a node rebuilt from a Parcel has this field null and getShop
     * returns null.
     */
    private ClassifyShopBean Shop;

    public ClassifyShopBean getShop() {
        return Shop;
    }

    public void setShop(ClassifyShopBean shop) {
        Shop = shop;
    }

    public ClassifyBean() {
    }

    public ClassifyBean(String NavigationName) {
        this.NavigationName = NavigationName;
    }

    protected ClassifyBean(Parcel in) {
        Gid = in.readString();
        NavigationName = in.readString();
        NavigationCode = in.readString();
        ImageUrl = in.readString();
        // Children are read with this class's own CREATOR, which rebuilds the whole subtree the
        // same way; a list written as null comes back as null.
        ShopCategoryNavigationList = in.createTypedArrayList(CREATOR);
    }

    public static final Creator<ClassifyBean> CREATOR = new Creator<ClassifyBean>() {
        @Override
        public ClassifyBean createFromParcel(Parcel in) {
            return new ClassifyBean(in);
        }

        @Override
        public ClassifyBean[] newArray(int size) {
            return new ClassifyBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Gid);
        dest.writeString(NavigationName);
        dest.writeString(NavigationCode);
        dest.writeString(ImageUrl);
        dest.writeTypedList(ShopCategoryNavigationList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getGid() {
        return Gid == null ? "" : Gid;
    }

    public void setGid(String Gid) {
        this.Gid = Gid;
    }

    public String getNavigationName() {
        return NavigationName == null ? "" : NavigationName;
    }

    public void setNavigationName(String NavigationName) {
        this.NavigationName = NavigationName;
    }

    public String getNavigationCode() {
        return NavigationCode == null ? "" : NavigationCode;
    }

    public void setNavigationCode(String NavigationCode) {
        this.NavigationCode = NavigationCode;
    }

    public String getImageUrl() {
        return ImageUrl == null ? "" : ImageUrl;
    }

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    public List<ClassifyBean> getShopCategoryNavigationList() {
        // The fresh list returned for a null field is not stored, so items added to it are lost;
        // use the setter to attach children.
        return ShopCategoryNavigationList == null ? new ArrayList<>() : ShopCategoryNavigationList;
    }

    public void setShopCategoryNavigationList(List<ClassifyBean> ShopCategoryNavigationList) {
        this.ShopCategoryNavigationList = ShopCategoryNavigationList;
    }

    public static class ClassifyShopBean {
        private String ShopName;
        private String IsExternalShop;
        private String H5Link;
        private String Gid;

        public String getShopName() {
            return ShopName == null ? "" : ShopName;
        }

        public void setShopName(String shopName) {
            ShopName = shopName;
        }

        public String getIsExternalShop() {
            return IsExternalShop == null ? "" : IsExternalShop;
        }

        public void setIsExternalShop(String isExternalShop) {
            IsExternalShop = isExternalShop;
        }

        public String getH5Link() {
            return H5Link == null ? "" : H5Link;
        }

        public void setH5Link(String h5Link) {
            H5Link = h5Link;
        }

        public String getGid() {
            return Gid == null ? "" : Gid;
        }

        public void setGid(String gid) {
            Gid = gid;
        }
    }
}
