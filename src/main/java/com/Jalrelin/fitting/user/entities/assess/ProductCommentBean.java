/*
 * Carries one product review line: product, SKU and order references, text, image data and a
 * string score that starts at "5.0". It implements Parcelable, so it can travel in an Android
 * Intent or Bundle: writeToParcel flattens the fields, and CREATOR rebuilds them through the
 * Parcel constructor.
 */
package com.Jalrelin.fitting.user.entities.assess;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ProductCommentBean implements Parcelable {
    /**
     * Android looks up this public static CREATOR to unparcel the class; createFromParcel defers
     * to the Parcel constructor, and newArray only allocates an empty typed array of the given
     * size.
     */
    public static final Creator<ProductCommentBean> CREATOR = new Creator<ProductCommentBean>() {
        @Override
        public ProductCommentBean createFromParcel(Parcel in) {
            return new ProductCommentBean(in);
        }

        @Override
        public ProductCommentBean[] newArray(int size) {
            return new ProductCommentBean[size];
        }
    };
    /**
     * ProdGid
     * SkuGid
     * OrderNo
     * CommentContent : 好评
     * CommentImages
     * ProdImageUrl
     * CommentGrade : 5.0   分数
     * Lists<String> imgList;
     */

    private String ProdGid;
    private String SkuGid;
    private String OrderNo;
    /**
     * The "" and "5.0" defaults hold only for the no-argument constructor; the Parcel constructor
     * overwrites them with whatever was written, including null.
     */
    private String CommentContent = "";
    private String CommentImages;
    private String CommentGrade = "5.0";
    private String ProdImageUrl;
    private List<String> imgList;

    public ProductCommentBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; swapping any two reads would
     * put values into the wrong fields with no error. A list written as null comes back as null
     * from createStringArrayList.
     */
    protected ProductCommentBean(Parcel in) {
        ProdGid = in.readString();
        SkuGid = in.readString();
        OrderNo = in.readString();
        CommentContent = in.readString();
        CommentImages = in.readString();
        CommentGrade = in.readString();
        ProdImageUrl = in.readString();
        imgList = in.createStringArrayList();
    }

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public String getProdImageUrl() {
        return ProdImageUrl;
    }

    public void setProdImageUrl(String prodImageUrl) {
        ProdImageUrl = prodImageUrl;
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

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public String getCommentContent() {
        return CommentContent;
    }

    public void setCommentContent(String commentContent) {
        CommentContent = commentContent;
    }

    public String getCommentImages() {
        return CommentImages;
    }

    public void setCommentImages(String commentImages) {
        CommentImages = commentImages;
    }

    public String getCommentGrade() {
        return CommentGrade;
    }

    public void setCommentGrade(String commentGrade) {
        CommentGrade = commentGrade;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * imgList goes last through writeStringList, matching createStringArrayList at the end of the
     * constructor; a field added here must be added at the same position there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // same order as the Parcel constructor reads
        dest.writeString(ProdGid);
        dest.writeString(SkuGid);
        dest.writeString(OrderNo);
        dest.writeString(CommentContent);
        dest.writeString(CommentImages);
        dest.writeString(CommentGrade);
        dest.writeString(ProdImageUrl);
        dest.writeStringList(imgList);

    }

}
