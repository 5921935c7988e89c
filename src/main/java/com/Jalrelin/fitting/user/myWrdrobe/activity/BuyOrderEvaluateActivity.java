/*
 * Lets the user review each product of one order, with optional photos per product, and submit the
 * reviews. Each product gets a BuyOrderEvaluateBean holding its sku id, a URL field and its own
 * list of picked images, and EvaluateImageAdapter shows these beans. Tapping an add slot opens a
 * camera-or-album dialog and tapping an existing image opens a preview; both return through
 * onActivityResult into the bean at currentPosition. The release button uploads every picked image
 * to Qiniu and appends each returned URL to its bean. uploadHandler counts the finished uploads,
 * then submitEvaluate posts the beans as JSON and the activity finishes with RESULT_OK; with no
 * images it submits at once.
 */
package com.Jalrelin.fitting.user.myWrdrobe.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseHeaderActivity;
import com.Jalrelin.fitting.user.entities.home.FittingOrderDetailBean;
import com.Jalrelin.fitting.user.entities.home.OrderDetailBean2;
import com.Jalrelin.fitting.user.entities.login.PublicBean;
import com.Jalrelin.fitting.user.entities.myWrdrobe.BuyOrderEvaluateBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.myWrdrobe.adapter.EvaluateImageAdapter;
import com.Jalrelin.fitting.user.myWrdrobe.fragment.MyWrdrobeFragment;
import com.Jalrelin.fitting.user.storage.QiniuUploader;
import com.Jalrelin.fitting.user.utils.CategoryJsonUtils;
import com.Jalrelin.fitting.user.utils.DialogUtils;
import com.Jalrelin.fitting.user.utils.NetworkUtils;
import com.Jalrelin.fitting.user.utils.PickerImageLoader;
import com.Jalrelin.fitting.user.widget.ImageLimits;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.http.FittingUserHttpUtil;
import com.quarero.baselibrary.utils.LogUtils;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.qiniu.android.http.ResponseInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @description: 评价购买订单
 */

public class BuyOrderEvaluateActivity extends BaseHeaderActivity {

    /**
     * Request codes that onActivityResult checks together with the result code; the preview code
     * is one above the pick code so the two never clash.
     */
    public static final int REQUEST_PICK_IMAGE = 100;
    public static final int REQUEST_PREVIEW_IMAGE = REQUEST_PICK_IMAGE + 1;
    public static final int NO_POSITION = -1;

    /**
     * Only the starting select limit given to the picker in initContent; showPhotoChoiceDialog
     * replaces it before every pick with a count for the current product.
     */
    public static int maxImageCount = 9;// 最大选择图片数目

    private ListView orderListView;

    private EvaluateImageAdapter evaluateAdapter;
    /**
     * Index of the product row whose image slot was last tapped; the dialog listeners and
     * onActivityResult use it to pick the bean that receives images, so it must be set before the
     * picker or preview starts.
     */
    private int currentPosition;

    /**
     * Read from the "type" extra; it only decides which result intent is built after a successful
     * submit, 0 for the order detail page, anything else for the wardrobe fragment.
     */
    private int evaluateType;
    private int orderId;
    /**
     * 0 makes initData read the "list" extra as order products; any other value reads it as
     * fitting products.
     */
    private int orderType;

    private List<FittingOrderDetailBean.ResultBean.ProductlistBean> fittingProductList = new ArrayList<>();
    private List<OrderDetailBean2.ResultBean.ProductlistBean> orderProductList = new ArrayList<>();
    /**
     * One bean per product, in the product list's order; its indices match the adapter rows and
     * the outPosition used by uploads.
     */
    private List<BuyOrderEvaluateBean> evaluateBeans = new ArrayList<>();

    private Dialog photoChoiceDialog;

    /**
     * uploadedCount and totalImageCount are reset on each release press; uploadHandler compares
     * them to know when every upload has finished.
     */
    private int uploadedCount;
    private int totalImageCount;

    private JSONArray productModelJson;
    private BaseLoader orderLoader = new BaseLoader();

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_buy_order_evaluate;
    }

    @Override
    protected void initContent() {
        orderListView = (ListView) findView(R.id.lv_order);

        // The picker is a shared singleton, so these settings hold for both the camera and album
        // paths opened from this screen.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new PickerImageLoader());   //设置图片加载器
        imagePicker.setMultiMode(true);
        imagePicker.setShowCamera(true);    //显示拍照按钮
        imagePicker.setCrop(true);    //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);    //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImageCount);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);    //裁剪框的形状
        imagePicker.setFocusWidth(800);                         //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                         //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);   //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);  //保存文件的高度。单位像素
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("评价购买订单页面");
        MobclickAgent.onResume(this);          //友盟统计
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("评价购买订单页面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void initListener() {
        createHeaderTextButton(getString(R.string.release), new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Resetting both counters lets a second press start counting from zero instead of
                // adding to the previous attempt.
                uploadedCount = 0;
                totalImageCount = 0;
                // Example: two products with 2 and 1 images give totalImageCount 3, so
                // submitEvaluate waits for the third upload message.
                for (int i = 0; i < evaluateBeans.size(); i++) {
                    totalImageCount += evaluateBeans.get(i).getSelImageList().size();
                }
                if (totalImageCount > 0) {
                    for (int i = 0; i < evaluateBeans.size(); i++) {
                        for (int j = 0; j < evaluateBeans.get(i).getSelImageList().size(); j++) {
                            showLoading("图片上传中");
                            // Clearing the URL before uploading makes the first returned key
                            // replace the product image URL instead of being appended to it;
                            // products with no images keep the image URL set in
                            // buildEvaluateBeans.
                            evaluateBeans.get(i).setProductUrl("");
                            // Uploads start one after another without waiting, and the bean and
                            // image indices travel with each so the callback knows which bean to
                            // update.
                            uploadImage(i,j,evaluateBeans.get(i).getSelImageList().get(j).path);
                        }
                    }
                } else {
                    // With nothing to upload the reviews are posted straight away.
                    submitEvaluate();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Needs evaluateAdapter, which initData creates, to exist before this runs. pos equal to
        // NO_POSITION means the add slot was tapped; any other value is the index of an existing
        // image.
        evaluateAdapter.setmItemOnClickListener(new EvaluateImageAdapter.OnImageClickListener() {
            @Override
            public void onImageClick(View view, int position, int pos, ArrayList<ImageItem> list) {
                currentPosition = position;
                switch (pos) {
                    case NO_POSITION:
                        showPhotoChoiceDialog();
                        break;
                    default:
                        // The preview receives this product's image list and the tapped index, and
                        // answers with result code 1005 and the edited list.
                        Intent intent = new Intent(BuyOrderEvaluateActivity.this, ImagePreviewDelActivity.class);
                        intent.putExtra("extra_image_items", list);
                        intent.putExtra("selected_image_position", pos);
                        intent.putExtra("extra_from_items", true);
                        startActivityForResult(intent, REQUEST_PREVIEW_IMAGE);
                        break;
                }
            }
        });

        evaluateAdapter.setmItemDeleteOnClickListener(new EvaluateImageAdapter.OnImageDeleteListener() {
            @Override
            public void onImageDelete(View view, int outPosition, int innerPosition, ArrayList<ImageItem> selImageList) {
                // Removes by index from the bean's own list, then refreshes the adapter with that
                // list.
                evaluateBeans.get(outPosition).getSelImageList().remove(innerPosition);
                evaluateAdapter.refreshImages(evaluateBeans.get(outPosition).getSelImageList());
            }
        });
    }

    @Override
    protected void initData() {
        // Missing extras default to 0, which means the order-detail result path and the order
        // product list.
        evaluateType = getIntent().getIntExtra("type", 0);
        orderId = getIntent().getIntExtra("orderId", 0);
        orderType = getIntent().getIntExtra("orderType", 0);

        if (orderType == 0) {
            orderProductList = (List<OrderDetailBean2.ResultBean.ProductlistBean>) getIntent().getSerializableExtra("list");
        } else {
            fittingProductList = (List<FittingOrderDetailBean.ResultBean.ProductlistBean>) getIntent().getSerializableExtra("list");
        }

        evaluateBeans.addAll(buildEvaluateBeans());
        evaluateAdapter = new EvaluateImageAdapter(this, evaluateBeans);
        orderListView.setAdapter(evaluateAdapter);

        // The uploader is set up here so it is ready before the release button can call upload.
        QiniuUploader.getInstance().init();
    }

    @Override
    protected void processClick(View v) {

    }

    /**
     * Copies sku id and product image from the fitting list when orderType is 1, otherwise from
     * the order list. Each bean gets its own new image list, so images added to one product never
     * show up under another.
     */
    private List<BuyOrderEvaluateBean> buildEvaluateBeans() {
        List<BuyOrderEvaluateBean> evaluateBeanList = new ArrayList<>();
        if (orderType == 1) {
            for (int i = 0; i < fittingProductList.size(); i++) {
                BuyOrderEvaluateBean buyOrderEvaluateBean = new BuyOrderEvaluateBean();
                buyOrderEvaluateBean.setProductskuId(fittingProductList.get(i).getProductskuId());
                buyOrderEvaluateBean.setProductUrl(fittingProductList.get(i).getProductImg());
                buyOrderEvaluateBean.setSelImageList(new ArrayList<ImageItem>());
                evaluateBeanList.add(buyOrderEvaluateBean);
            }
        } else {
            for (int i = 0; i < orderProductList.size(); i++) {
                BuyOrderEvaluateBean buyOrderEvaluateBean = new BuyOrderEvaluateBean();
                buyOrderEvaluateBean.setProductskuId(orderProductList.get(i).getProductskuId());
                buyOrderEvaluateBean.setProductUrl(orderProductList.get(i).getProductImg());
                buyOrderEvaluateBean.setSelImageList(new ArrayList<ImageItem>());
                evaluateBeanList.add(buyOrderEvaluateBean);
            }
        }

        return evaluateBeanList;
    }

    private void showPhotoChoiceDialog() {
        // The dialog is built once and reused; its listeners read currentPosition only when
        // clicked, so a reused dialog still serves the row tapped most recently.
        if (photoChoiceDialog != null) {
            photoChoiceDialog.show();
        } else {
            View.OnClickListener photographLis = new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The limit is the cap minus the images this product already has; with 4
                    // already picked, the picker allows the cap minus 4 more.
                    ImagePicker.getInstance().setSelectLimit(ImageLimits.MAX_IMAGE_COUNT - evaluateBeans.get(currentPosition).getSelImageList().size());
                    Intent intent = new Intent(BuyOrderEvaluateActivity.this, ImageGridActivity.class);
                    // Setting this extra is the only difference from the album listener below.
                    intent.putExtra("TAKE", true); // 是否是直接打开相机
                    startActivityForResult(intent, REQUEST_PICK_IMAGE);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            };

            View.OnClickListener selectFromAlbumLis = new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    ImagePicker.getInstance().setSelectLimit(ImageLimits.MAX_IMAGE_COUNT - evaluateBeans.get(currentPosition).getSelImageList().size());
                    Intent intent = new Intent(BuyOrderEvaluateActivity.this, ImageGridActivity.class);
                    startActivityForResult(intent, REQUEST_PICK_IMAGE);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            };
            photoChoiceDialog = DialogUtils.showChoiceDialog(
                    this,
                    "",
                    getString(R.string.phtograph),
                    getString(R.string.select_from_album),
                    "",
                    photographLis,
                    selectFromAlbumLis);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1004 carries newly picked images under extra_result_items, which are
        // appended; 1005 carries the preview's list, which replaces the old one so images deleted
        // in the preview are dropped.
        if (resultCode == 1004) {
            if (data != null && requestCode == REQUEST_PICK_IMAGE) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (null != images) {
                    evaluateBeans.get(currentPosition).getSelImageList().addAll(images);
                    evaluateAdapter.refreshImages(evaluateBeans.get(currentPosition).getSelImageList());
                }
            }
        } else if (resultCode == 1005) {
            if (data != null && requestCode == REQUEST_PREVIEW_IMAGE) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (null != images) {
                    evaluateBeans.get(currentPosition).getSelImageList().clear();
                    evaluateBeans.get(currentPosition).getSelImageList().addAll(images);
                    evaluateAdapter.refreshImages(evaluateBeans.get(currentPosition).getSelImageList());
                }
            }
        }
    }

    /**
     * Called once per image; the callback adds the returned key to the URL of the bean at
     * outPosition, and innerPosition is not read.
     */
    private void uploadImage(final int outPosition,final int innerPosition, String path) {
        QiniuUploader.getInstance().upload(new File(path), new QiniuUploader.UploadCallback() {

            @Override
            public void onFileNotFound() {
                toast("文件不存在");
                hideLoading();
            }

            @Override
            public boolean isCancelled() {
                return false;
            }

            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                hideLoading();

                if (info.isOK()) {
                    // URLs are joined with commas: key k1 gives base+k1, then k2 gives
                    // base+k1,base+k2. The order follows upload completion, not the order in which
                    // images were picked.
                    if (TextUtils.isEmpty(evaluateBeans.get(outPosition).getProductUrl())) {
                        evaluateBeans.get(outPosition).setProductUrl(FittingUserHttpUtil.HTTP_QINIU_URL + key);
                    } else {
                        evaluateBeans.get(outPosition).setProductUrl(evaluateBeans.get(outPosition).getProductUrl() + ","
                                + FittingUserHttpUtil.HTTP_QINIU_URL + key);
                    }

                    // Each successful upload posts one message to uploadHandler, so counting and
                    // submitting take place on the handler's thread.
                    Message message = new Message();
                    uploadHandler.sendMessage(message);
                    message.what = 1;
                } else {
                    // A failed upload posts no message, so uploadedCount stays below
                    // totalImageCount and this path never reaches submitEvaluate.
                    toast("图片上传失败" + (info == null ? "" : info.statusCode));
                }
            }

            @Override
            public void progress(String key, double percent) {
                LogUtils.d(key + " : " + percent);
            }

            @Override
            public void onError(String msg) {
                LogUtils.d(msg);
            }
        });
    }

    /**
     * Bound to the thread that creates the activity; each message counts one finished upload.
     */
    private Handler uploadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    uploadedCount++;
                    // Equality means the reviews are submitted exactly once, when the last
                    // expected upload is counted.
                    if (uploadedCount == totalImageCount) {
                        submitEvaluate();
                    }
                    break;
            }
        }
    };

    private void submitEvaluate() {
        // When offline only a toast is shown and nothing is sent; the beans keep their uploaded
        // URLs.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            WinToast.toast(this, R.string.network_error_info);
        } else {
            // By now each bean's productUrl holds either the comma-joined uploaded URLs or, for
            // products without images, the original product image URL.
            productModelJson = CategoryJsonUtils.toProductModelJson(evaluateBeans,orderId);

            showLoading(getString(R.string.submit));
            HashMap<String, Object> params = new HashMap<>();
            params.put("productmodel", productModelJson);
            params.put("listcomment", "");
            orderLoader.addOrderComment(params).enqueue(new Callback<PublicBean>() {
                @Override
                public void onResponse(Call<PublicBean> call, Response<PublicBean> response) {
                    hideLoading();

                    // A null body only hides the loading view; no message is shown and the
                    // activity stays open.
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            WinToast.toast(BuyOrderEvaluateActivity.this, "发布成功");

                            // The intents only carry data back to the caller through setResult;
                            // their target classes are not started. Both branches return RESULT_OK
                            // and then finish.
                            if (evaluateType == 0) {
                                Intent intent = new Intent(BuyOrderEvaluateActivity.this, WrdrobeBuyOrderDetailActivity.class);
                                setResult(RESULT_OK, intent);
                            }else {
                                Intent intent = new Intent(BuyOrderEvaluateActivity.this, MyWrdrobeFragment.class);
                                setResult(RESULT_OK, intent);
                            }
                            finish();
                        } else {
                            WinToast.toast(BuyOrderEvaluateActivity.this, response.body().getMsg());
                        }
                    }
                }

                @Override
                public void onFailure(Call<PublicBean> call, Throwable t) {
                    hideLoading();

                    WinToast.toast(BuyOrderEvaluateActivity.this, R.string.neterror);
                }
            });

        }
    }

}
