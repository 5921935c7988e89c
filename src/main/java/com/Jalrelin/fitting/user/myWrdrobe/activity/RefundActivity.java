/*
 * Lets the user apply for a refund on one order item, either refund only or return of goods, with
 * a reason, a note and up to nine photos. initData reads the order, SKU and amount from the
 * Intent, sets up the shared image picker and the photo grid, and loads the reason list, which
 * builds the reason dropdown. On submit, each selected photo is uploaded to Qiniu; the callbacks
 * pass the returned keys to uploadHandler, which joins them into a comma-separated URL string and
 * calls submitRefund once the last one arrives. With no photos, submitRefund is called directly.
 * After a successful submit, the screen opens SubmitSuccessActivity and finishes.
 */
package com.Jalrelin.fitting.user.myWrdrobe.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseHeaderActivity;
import com.Jalrelin.fitting.user.entities.login.PublicBean;
import com.Jalrelin.fitting.user.entities.myWrdrobe.RefundReasonBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.myWrdrobe.adapter.ImagePickerAdapter;
import com.Jalrelin.fitting.user.storage.QiniuUploader;
import com.Jalrelin.fitting.user.trialPocket.activity.SubmitSuccessActivity;
import com.Jalrelin.fitting.user.utils.DialogUtils;
import com.Jalrelin.fitting.user.utils.NetworkUtils;
import com.Jalrelin.fitting.user.utils.PickerImageLoader;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.http.FittingUserHttpUtil;
import com.quarero.baselibrary.utils.LogUtils;
import com.quarero.baselibrary.widget.SpinerPopWindow;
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

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 申请退款（退货）
 *
 */
public class RefundActivity extends BaseHeaderActivity implements ImagePickerAdapter.ItemClickListener {
    private RelativeLayout priceLayout;    // 仅退款布局
    private ImageView priceSelectIcon;    // 仅退款选择
    private RelativeLayout goodsLayout;    // 退货布局
    private ImageView goodsSelectIcon;    // 退货选择
    private RelativeLayout reasonLayout;    // 原因布局
    private TextView reasonText;    // 原因
    private ImageView reasonArrow;    // 原因箭头
    private RecyclerView recyclerView;    // 上传图片选择
    private TextView priceText;    // 退款金额
    private EditText contentEdit;    // 退货说明
    private Button submitButton;    // 提交

    /**
     * Sent unchanged as the "type" request parameter. Only the two choice rows change it.
     */
    private int refundType = 0;    // 退款方式（0-仅退款，1-退货）
    public static final int REQUEST_PICK_IMAGES = 100;    // 选择图片
    public static final int REQUEST_PREVIEW_IMAGES = 101;    // 预览图片
    /**
     * The position that onItemClick3 treats as a request to open the photo-source dialog instead
     * of the preview.
     */
    public static final int CANCEL_POSITION = -1;    // 取消position
    private Dialog photoDialog;
    private ImagePickerAdapter imageAdapter;
    /**
     * The same list instance is given to the adapter. It is changed in place and then handed back
     * through setItems to refresh the grid.
     */
    private ArrayList<ImageItem> selectedImages;
    /**
     * The overall photo cap. The picker is later limited to the slots still free, which is this
     * value minus selectedImages.size().
     */
    private int maxImageCount = 9;
    /**
     * Reset on each submit and advanced only by uploadHandler. It decides when the last upload key
     * has arrived.
     */
    private int uploadedCount;

    private int orderId;    // 订单id
    private int productSkuId;    // 货品skuid
    private double price;    // 金额

    private BaseLoader loader = new BaseLoader();
    private List<RefundReasonBean.ResultBean> reasonList = new ArrayList<>();    // 申请退款原因列表
    private List<String> reasonNames = new ArrayList<>();    // 原因显示列表
    private SpinerPopWindow<String> reasonPopup;    // 原因弹窗
    /**
     * 0 means no reason has been picked yet, and submit is refused while it stays 0.
     */
    private int reasonId = 0;    // 原因id
    /**
     * Filled by uploadHandler as comma-separated full URLs. It stays empty when no photos are
     * chosen.
     */
    private String imageUrls = "";    // 图片链接列表

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_refund;
    }

    @Override
    protected void initContent() {
        priceLayout = findView(R.id.rl_refund_price);
        priceSelectIcon = findView(R.id.iv_price_select);
        goodsLayout = findView(R.id.rl_refund_goods);
        goodsSelectIcon = findView(R.id.iv_goods_select);
        reasonLayout = findView(R.id.rl_reason);
        reasonText = findView(R.id.tv_reason);
        reasonArrow = findView(R.id.iv_reason);
        recyclerView = findView(R.id.recyclerView);
        priceText = findView(R.id.ed_price);
        contentEdit = findView(R.id.ed_content);
        submitButton = findView(R.id.btn_submit_application);
    }

    @Override
    protected void initListener() {
        setOnClick(priceLayout);
        setOnClick(goodsLayout);
        setOnClick(submitButton);
        setOnClick(reasonLayout);
    }

    @Override
    protected void initData() {
        // Each missing extra falls back to 0.
        orderId = getIntent().getIntExtra("orderId", 0);
        productSkuId = getIntent().getIntExtra("productSkuId", 0);
        price = getIntent().getDoubleExtra("price", 0);
        // Shows the double's own string form. For example, 59.9 gives "59.9" and 60 gives "60.0",
        // with no currency formatting.
        priceText.setText(price + "");

        initImagePicker();

        selectedImages = new ArrayList<ImageItem>();
        imageAdapter = new ImagePickerAdapter(this, selectedImages, maxImageCount);
        imageAdapter.setOnItemClickListener(this);
        imageAdapter.setmItemOnClickListener(new ImagePickerAdapter.DeleteClickListener() {
            @Override
            public void onDeleteClick(View view, int position) {
                // Removes from the shared list first, so the adapter and the later upload loop
                // both see the deletion.
                selectedImages.remove(position);
                imageAdapter.setItems(selectedImages);
            }
        });
        // Photos are laid out in a five-column grid.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(imageAdapter);

        // Resets the shared uploader singleton before any upload from this screen begins.
        QiniuUploader.getInstance().reset();

        // Until this request succeeds, reasonPopup stays null and tapping the reason row does
        // nothing.
        loadRefundReasons();
    }

    // 配置图片选择器
    private void initImagePicker() {
        // Because ImagePicker is a shared instance from getInstance, these settings hold for it as
        // a whole. The select limit set here is narrowed again in showPhotoDialog before each
        // pick.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new PickerImageLoader());   //设置图片加载器
        imagePicker.setMultiMode(true);
        imagePicker.setShowCamera(true);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(maxImageCount);  //允许选择图片最大数
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        // Sets an 800×800 crop frame and a 1000×1000 output image, matching the rectangular crop
        // style.
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.rl_refund_price:
                // Exactly one of the two icons is shown as selected, mirroring refundType.
                refundType = 0;
                priceSelectIcon.setBackground(getResources().getDrawable(R.drawable.dressing_processing));
                goodsSelectIcon.setBackground(getResources().getDrawable(R.drawable.dressing_not_processing2));
                break;
            case R.id.rl_refund_goods:
                refundType = 1;
                priceSelectIcon.setBackground(getResources().getDrawable(R.drawable.dressing_not_processing2));
                goodsSelectIcon.setBackground(getResources().getDrawable(R.drawable.dressing_processing));
                break;
            case R.id.rl_reason:
                if (reasonPopup == null) {    // 原因列表尚未加载成功
                    break;
                }
                // Matches the dropdown width to the reason row it hangs from.
                reasonPopup.setWidth(reasonLayout.getWidth());    // 设置原因弹窗的宽度
                reasonPopup.showAsDropDown(reasonLayout);
                // Flips the arrow while the list is open. dismissListener turns it back.
                reasonArrow.setRotation(180);
                break;
            case R.id.btn_submit_application:
                if (reasonId == 0) {
                    WinToast.toast(this, R.string.select_reason);
                    return;
                }
                // Clears the previous attempt's count and URLs so that a repeated submit does not
                // add to an earlier result.
                uploadedCount = 0;
                imageUrls = "";
                if (selectedImages.size() > 0) {    // 需要上传图片
                    // Every upload starts here without waiting for the others. submitRefund is
                    // triggered later from uploadHandler, not from this loop.
                    for (int i = 0; i < selectedImages.size(); i++) {
                        showLoading("图片上传中");
                        uploadImage(selectedImages.get(i).path);
                    }
                } else {    // 不需要上传图片
                    submitRefund();
                }

                break;
        }
    }


    @Override
    public void onItemClick3(View view, int position) {
        // Any position other than CANCEL_POSITION opens the preview for that photo. Its result
        // comes back under REQUEST_PREVIEW_IMAGES.
        switch (position) {
            case CANCEL_POSITION:
                showPhotoDialog();    // 弹出选择照片提示框
                break;
            default:    // 跳转到预览图片
                Intent intent = new Intent(this, ImagePreviewDelActivity.class);
                intent.putExtra("extra_image_items", (ArrayList<ImageItem>) imageAdapter.getSelectedItems());
                intent.putExtra("selected_image_position", position);
                intent.putExtra("extra_from_items", true);
                startActivityForResult(intent, REQUEST_PREVIEW_IMAGES);
                break;
        }

    }

    /**
     * 弹出选择照片提示框
     */
    private void showPhotoDialog() {
        // The dialog is built once and then reused. Its listeners read selectedImages at click
        // time, so they always use the current count.
        if (photoDialog != null) {
            photoDialog.show();
        } else {
            View.OnClickListener takePhotoListener = new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {//调用照相机
                    // Limits the pick to the free slots. For example, with 9 allowed and 4 already
                    // chosen, at most 5 more can be selected.
                    ImagePicker.getInstance().setSelectLimit(maxImageCount - selectedImages.size());
                    Intent intent = new Intent(RefundActivity.this, ImageGridActivity.class);
                    // Asks the grid screen to open the camera straight away. The album listener
                    // leaves this extra out.
                    intent.putExtra("TAKE", true); // 是否是直接打开相机
                    startActivityForResult(intent, REQUEST_PICK_IMAGES);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            };
            View.OnClickListener albumListener = new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {//调用相册
                    ImagePicker.getInstance().setSelectLimit(maxImageCount - selectedImages.size());
                    Intent intent = new Intent(RefundActivity.this, ImageGridActivity.class);
                    startActivityForResult(intent, REQUEST_PICK_IMAGES);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            };
            photoDialog = DialogUtils.createChoiceDialog(this, "",
                    getString(R.string.phtograph), getString(R.string.select_from_album), "", takePhotoListener, albumListener);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1004 carries newly picked photos and 1005 carries the list returned from preview. The
        // request code is checked too, so a result is applied only for its own request.
        if (resultCode == 1004) {    // 选择图片返回
            if (data != null && requestCode == REQUEST_PICK_IMAGES) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    // New picks are appended to the photos already in the grid.
                    selectedImages.addAll(images);
                    imageAdapter.setItems(selectedImages);
                }
            }
        } else if (resultCode == 1005) {    // 预览图片返回
            if (data != null && requestCode == REQUEST_PREVIEW_IMAGES) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null) {
                    // Preview returns the whole remaining list after any deletions, so the current
                    // list is replaced rather than appended to.
                    selectedImages.clear();
                    selectedImages.addAll(images);
                    imageAdapter.setItems(selectedImages);
                }
            }
        }
    }

    // 图片上传
    private void uploadImage(String filePath) {
        // Starts one asynchronous upload. Each file gets its own callback object.
        QiniuUploader.getInstance().upload(new File(filePath), new QiniuUploader.UploadCallback() {
            @Override
            public void onFileNotFound() {
                toast("文件不存在");
                hideLoading();
            }

            @Override
            public boolean isCancelled() {
                // Returning false means the upload is never cancelled from this screen.
                return false;
            }

            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // Runs once per finished file, whether it succeeded or failed.
                hideLoading();
                if (info.isOK()) {
                    // 上传成功后，交给 uploadHandler 拼接图片地址
                    Message message = new Message();
                    Bundle data = new Bundle();
                    data.putString("key", key);
                    message.setData(data);
                    uploadHandler.sendMessage(message);
                    message.what = 1;

                } else {
                    // Adds the HTTP status code from ResponseInfo to the failure message.
                    toast("图片上传失败" + (info == null ? "" : info.statusCode));
                }
            }

            @Override
            public void progress(String key, double percent) {
                LogUtils.d(key + " : " + percent);
            }

            @Override
            public void onError(String log) {
                LogUtils.d(log);
            }
        });
    }

    /**
     * Builds imageUrls from the upload keys and starts submitRefund when the count shows all
     * photos are done.
     */
    private Handler uploadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String imageKey = msg.getData().getString("key");
                    // The first key starts the string and keeps the count at 0. Each later key
                    // adds a comma and raises the count by one.
                    if (TextUtils.isEmpty(imageUrls)) {
                        imageUrls = FittingUserHttpUtil.HTTP_QINIU_URL + imageKey;
                        uploadedCount = 0;
                    } else {
                        imageUrls += "," + FittingUserHttpUtil.HTTP_QINIU_URL + imageKey;
                        uploadedCount++;
                    }
                    // With 3 photos, the keys give counts of 0, 1 and 2. The third key matches 3 -
                    // 1 and submits. With 1 photo, the first key already matches 0 and submits.
                    if (uploadedCount == (selectedImages.size() - 1)) {    // 所有图片上传完毕后，提交申请
                        submitRefund();
                    }
                    break;
            }

        }
    };

    // 加载申请退款原因列表
    private void loadRefundReasons() {
        // With no network, the popup is never built, so the reason row stays inert.
        if (!NetworkUtils.isNetworkAvailable(RefundActivity.this)) {
            WinToast.toast(RefundActivity.this, R.string.network_error_info);
            return;
        }
        showLoading(getString(R.string.data_loading));
        loader.getRefundReason().enqueue(new Callback<RefundReasonBean>() {
            @Override
            public void onResponse(Call<RefundReasonBean> call, Response<RefundReasonBean> response) {
                hideLoading();
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        reasonList.clear();
                        // The reason list is refilled from the response.
                        reasonList.addAll(response.body().getResult());
                        for (RefundReasonBean.ResultBean reason : reasonList) {
                            // Names are added in the same order as reasonList, so a position in
                            // the popup indexes reasonList directly.
                            reasonNames.add(reason.getContent());
                        }
                        // The popup exists only after a successful load. This is the null check
                        // that processClick relies on.
                        reasonPopup = new SpinerPopWindow<String>(RefundActivity.this, reasonNames, reasonItemClickListener);
                        reasonPopup.setOnDismissListener(dismissListener);

                    } else {
                        WinToast.toast(RefundActivity.this, response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<RefundReasonBean> call, Throwable t) {
                hideLoading();
                WinToast.toast(RefundActivity.this, R.string.neterror);

            }
        });
    }

    // 提交申请退款
    private void submitRefund() {
        if (!NetworkUtils.isNetworkAvailable(RefundActivity.this)) {
            WinToast.toast(RefundActivity.this, R.string.network_error_info);
            return;
        }
        showLoading(getString(R.string.submit));
        HashMap<String, Object> params = new HashMap<>();
        params.put("oid", orderId);
        params.put("productSkuId", productSkuId);
        params.put("type", refundType);    // 退款方式
        params.put("refundReasonId", reasonId);
        params.put("refundExplain", contentEdit.getText().toString());
        params.put("ordersRefundImg", imageUrls);
        loader.addOrdersRefund(params).enqueue(new Callback<PublicBean>() {
            @Override
            public void onResponse(Call<PublicBean> call, Response<PublicBean> response) {
                hideLoading();
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        // On success, opens the result screen with type 1 and the refund id
                        // returned by the server, and closes this form so it cannot be sent again
                        // by going back.
                        startActivity(new Intent(RefundActivity.this, SubmitSuccessActivity.class)
                                .putExtra("type", 1).putExtra("refundId", response.body().getResult()));
                        finish();
                    } else {
                        WinToast.toast(RefundActivity.this, response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<PublicBean> call, Throwable t) {
                hideLoading();
                WinToast.toast(RefundActivity.this, R.string.neterror);

            }
        });
    }

    // 弹窗隐藏监听，三角形恢复
    private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            reasonArrow.setRotation(0);
        }
    };

    /**
     * 原因点击选择
     */
    private AdapterView.OnItemClickListener reasonItemClickListener = new AdapterView.OnItemClickListener() {
        @SensorsDataInstrumented
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            reasonPopup.dismiss();
            // Uses the same position in reasonList because the popup names were built in that
            // order. The id is what submitRefund sends.
            reasonId = reasonList.get(position).getId();
            reasonText.setText(reasonList.get(position).getContent());
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        }
    };


    @Override
    public void onResume() {
        super.onResume();
        // Page and duration statistics start here and are closed in onPause.
        MobclickAgent.onPageStart("退款页面");    //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("退款页面");    //统计页面
        MobclickAgent.onPause(this);
    }
}
