/*
 * Loads an order's rating data and publishes the finished rating. loadOrderDetail stores orderType
 * and orderGid and sends the fetched detail to the view. buildAssessItems then makes the product
 * rows, and the setters collect the assistant's side. publishAssess uploads local photos one at a
 * time, re-scanning the rows after each upload. Once no local path is left, publish joins each
 * row's photo list and sends one "Comment" request. publish reads orderGid, orderType and items,
 * so loadOrderDetail and buildAssessItems must run before publishAssess.
 */
package com.Jalrelin.fitting.user.assess;

import android.support.annotation.NonNull;

import com.Jalrelin.fitting.user.entities.assess.AsstCommentBean;
import com.Jalrelin.fitting.user.entities.assess.AsstCommentParam;
import com.Jalrelin.fitting.user.entities.assess.ProductCommentBean;
import com.Jalrelin.fitting.user.entities.newarticleport.CollectArticleBean;
import com.Jalrelin.fitting.user.entities.orderitem.OrderDetailBean;
import com.Jalrelin.fitting.user.entities.orderitem.OrderTotalDetailBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.http.ResponseCallback;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.storage.QiniuUploader;
import com.quarero.baselibrary.http.FittingUserHttpUtil;
import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the order to rate and publishes the rating: the assistant's grade, labels, comment and
 * choices, and each product's grade, comment and photos (local photos are uploaded first).
 */
public class AssessPresenter extends com.Jalrelin.fitting.user.base.mvp.BasePresenter<AssessView> {
    private final BaseLoader loader = new BaseLoader();
    /**
     * Null until loadOrderDetail runs; publish sends whatever they hold at that time.
     */
    private String orderType, orderGid;
    /**
     * publish sends this as given and also as a truncated whole number, so 4.5 goes out as "4".
     */
    private float grade;
    /**
     * These start empty, so publish sends "" for any setter that was never called.
     */
    private String gradeLabels = "", commentContent = "", chooseAsst = "", likeFitWay = "";
    /**
     * Replaced by buildAssessItems. The upload chain and publish change these row objects in
     * place.
     */
    private List<ProductCommentBean> items = new ArrayList<>();

    public void setGrade(float grade) {
        this.grade = grade;
    }

    public void setGradeLabels(String gradeLabels) {
        this.gradeLabels = gradeLabels;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public void setChooseAsst(String chooseAsst) {
        this.chooseAsst = chooseAsst;
    }

    public void setLikeFitWay(String likeFitWay) {
        this.likeFitWay = likeFitWay;
    }

    public void loadOrderDetail(String orderType, String orderGid) {
        this.orderType = orderType;
        this.orderGid = orderGid;
        Map<String, Object> map = new HashMap<>();
        map.put("OrderGid", orderGid);
        map.put("Type", orderType);
        String json = ParamUtils.generateParams(map, "FitApp.FitOrderDomain", "GetOrderEvaluation", false);
        loader.getOrderEvaluation(json).enqueue(new ResponseCallback<>(new ResultCallback<OrderTotalDetailBean, Object>() {
            @Override
            public void onSuccess(@NonNull OrderTotalDetailBean detail, Object extra) {
                // The request is asynchronous, so the view may have detached by the time it
                // answers.
                if (isViewAttached()) getView().showOrderDetail(detail);
            }

            @Override
            public void onFail(String msg) {
                // The same message is passed both as the failure and as the shown text.
                if (isViewAttached()) getView().onError(msg, msg);
            }
        }));
    }

    /** One rating row per product of the order, filled with what was rated before. */
    public List<ProductCommentBean> buildAssessItems(List<OrderDetailBean> details) {
        // A fresh list on each call drops earlier rows. The returned list is the one later
        // uploaded from and published, so edits the screen makes to its rows reach publish.
        items = new ArrayList<>();
        for (OrderDetailBean detail : details) {
            ProductCommentBean item = new ProductCommentBean();
            item.setProdGid(detail.getProdGid());
            item.setSkuGid(detail.getSkuGid());
            item.setOrderNo(detail.getOrderNo());
            item.setProdImageUrl(detail.getProdImageUrl());
            item.setCommentContent(detail.getCommentContent());
            item.setCommentImages(detail.getCommentImages());
            // A stored grade above zero is kept as text; zero or below defaults to "5".
            item.setCommentGrade(detail.getCommentGrade() > 0 ? String.valueOf(detail.getCommentGrade()) : "5");
            items.add(item);
        }
        return items;
    }

    public void publishAssess() {
        uploadNext();
    }

    /** Uploads the first local photo left, then goes on; publishes when none is left. */
    private void uploadNext() {
        for (final ProductCommentBean item : items) {
            List<String> images = item.getImgList();
            if (images == null) continue;
            for (int i = 0; i < images.size(); i++) {
                final String path = images.get(i);
                if (path.startsWith("http")) continue;
                final int index = i;
                QiniuUploader.getInstance().upload(new File(path), new QiniuUploader.UploadCallback() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        if (info.isOK()) {
                            // Swaps the local path for the storage base URL plus the returned key,
                            // then continues the chain.
                            item.getImgList().set(index, FittingUserHttpUtil.HTTP_QINIU_URL + key);
                            uploadNext();
                        }
                    }

                    @Override
                    public void progress(String key, double percent) {
                    }

                    @Override
                    public boolean isCancelled() {
                        return false;
                    }

                    @Override
                    public void onFileNotFound() {
                        // Removing the entry shifts later entries down. Because the next scan
                        // restarts from the beginning, none is skipped.
                        images.remove(index);
                        uploadNext();
                    }

                    @Override
                    public void onError(String msg) {
                        // The chain does not go on, so publish is not reached. The view gets msg
                        // and a fixed upload-failure text.
                        if (isViewAttached()) getView().onError(msg, "图片上传失败");
                    }
                });
                // Only one upload is started per call; its callback resumes the scan.
                return;
            }
        }
        // Reached only when no row holds a path that does not start with "http".
        publish();
    }

    private void publish() {
        AsstCommentBean asst = new AsstCommentBean();
        asst.setPreOrderGid(orderGid);
        asst.setGrade(grade);
        // The cast truncates, e.g. 3.9 becomes "3".
        asst.setCommentGrade(String.valueOf((int) grade));
        asst.setGradeLabel(gradeLabels);
        asst.setCommentContent(commentContent);
        asst.setIsChooseAsst(chooseAsst);
        asst.setIsLikeFitWay(likeFitWay);
        for (ProductCommentBean item : items) {
            // Rows with a null list keep the commentImages set by buildAssessItems.
            if (item.getImgList() != null) {
                StringBuilder images = new StringBuilder();
                for (String url : item.getImgList()) {
                    // Joins with commas and no trailing separator, e.g. ["u1", "u2"] gives
                    // "u1,u2"; an empty list gives "".
                    if (images.length() > 0) images.append(',');
                    images.append(url);
                }
                item.setCommentImages(images.toString());
            }
        }
        AsstCommentParam param = new AsstCommentParam();
        param.setType(orderType);
        param.setAsstComment(asst);
        param.setProdComment(items);
        String json = ParamUtils.generateParams(param, "FitApp.FitOrderDomain", "Comment", false);
        loader.comment(json).enqueue(new ResponseCallback<>(new ResultCallback<CollectArticleBean.ObjectDataBean, Object>() {
            @Override
            public void onSuccess(@NonNull CollectArticleBean.ObjectDataBean data, Object extra) {
                if (!isViewAttached()) return;
                // Only the exact status "Success" counts; any other status shows the server's
                // message.
                if ("Success".equals(data.getStatus())) {
                    getView().onPublishSuccess();
                } else {
                    getView().onError(data.getMessage(), data.getMessage());
                }
            }

            @Override
            public void onFail(String msg) {
                if (isViewAttached()) getView().onError(msg, msg);
            }
        }));
    }
}
