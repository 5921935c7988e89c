/*
 * Runs a screen where the user rates an order. initData reads the order type and id from the
 * launching Intent and asks the presenter to load the order. showOrderDetail then fills the
 * product list. For 试衣订单 orders that carry an order record, it also adds a header and a footer:
 * the header holds an assistant star rating, star-dependent label chips and a comment box, and the
 * footer holds like and dislike buttons. Each choice is passed to the presenter through a setter
 * as it happens, and the release button hands over the comment and selected labels before
 * presenter.publishAssess. The isEdited flag decides whether leaving asks for confirmation; edits
 * set it, and so does a Boolean posted on the EventBus.
 */
package com.Jalrelin.fitting.user.assess;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.assess.adapter.ProductAssessAdapter;
import com.Jalrelin.fitting.user.base.mvp.BaseMVPActivity;
import com.Jalrelin.fitting.user.entities.orderitem.OrderTotalDetailBean;
import com.Jalrelin.fitting.user.orderitem.untils.OrderRefreshEvent;
import com.Jalrelin.fitting.user.storage.QiniuUploader;
import com.Jalrelin.fitting.user.utils.ListUtils;
import com.bumptech.glide.Glide;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.widget.CircleImageView;
import com.quarero.baselibrary.widget.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 评价订单
 */

public class OrderAssessActivity extends BaseMVPActivity<AssessPresenter> implements AssessView {

    /**
     * Keys for the Intent extras read in initData; the order type value is compared against 试衣订单
     * to choose the title, the header and the publish check.
     */
    public final static String orderTypeKey = "order_type", orderGidKey = "order_gid";
    private View backView, releaseView, headerView, footerView;
    private CircleImageView headImage;
    private TextView titleView, asstNameView, starRemarkView;
    private RecyclerView productRecycler;
    private ProductAssessAdapter productAdapter;
    private RatingBar ratingBar;
    private FlowLayout historyLayout;
    private EditText commentEdit;
    private Button noAsstButton, yesAsstButton, likeButton, dislikeButton;
    /**
     * Set true by a user rating change, any comment text change, picked images or a posted
     * Boolean. It is reset to false after a saved comment is restored, because that setText also
     * fires the TextWatcher.
     */
    private boolean isEdited = false;
    private String orderType, orderGid;
    private OrderTotalDetailBean orderDetail;
    /**
     * True when the five-star default was applied because the order had no grade yet; false when a
     * saved grade was restored.
     */
    private boolean isDefaultRating = false;
    /**
     * Labels highlighted for the current star level. The rating listener clears this list because
     * each star level shows its own labels. On publish it is joined with ListUtils.listToString.
     */
    private List<String> selectedLabels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here and unregistration in onDestroy tie the Boolean subscription below to
        // the activity's lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Called for any Boolean posted on the default EventBus, delivered on the main thread. Code in
     * this class also calls it directly to mark the form as edited; both routes just overwrite the
     * flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Boolean isEdited) {
        this.isEdited = isEdited;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_assess;
    }

    @Override
    protected void initViews() {
        // Keeps the keyboard closed on entry even though the header contains an EditText.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        backView = findView(R.id.iv_back);
        titleView = (TextView) findView(R.id.tv_title);
        productRecycler = (RecyclerView) findView(R.id.rv_product_assess);
        releaseView = findView(R.id.tv_release_assess);

        // Header and footer are inflated with no parent, so their child views can be looked up
        // here. They only join the list when showOrderDetail adds them for 试衣订单 orders.
        headerView = View.inflate(this, R.layout.header_assess_asst, null);
        headImage = (CircleImageView) headerView.findViewById(R.id.iv_head_pic);
        asstNameView = (TextView) headerView.findViewById(R.id.tv_asst_name);
        ratingBar = (RatingBar) headerView.findViewById(R.id.rb_attr);
        commentEdit = (EditText) headerView.findViewById(R.id.et_asst_comment);
        historyLayout = (FlowLayout) headerView.findViewById(R.id.fl_search_history);
        starRemarkView = (TextView) headerView.findViewById(R.id.view5);

        noAsstButton = (Button) headerView.findViewById(R.id.tview1);
        yesAsstButton = (Button) headerView.findViewById(R.id.tview2);
        footerView = View.inflate(this, R.layout.footer_service_mode, null);
        likeButton = (Button) footerView.findViewById(R.id.btn_like);
        dislikeButton = (Button) footerView.findViewById(R.id.btn_dislike);

        productRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; rows arrive from presenter.buildAssessItems once the order has
        // loaded.
        productAdapter = new ProductAssessAdapter(this, null);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(OrderAssessActivity.this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_f0f0f0_divider));
        productRecycler.addItemDecoration(itemDecoration);
        productRecycler.setAdapter(productAdapter);
    }

    @Override
    protected void initListener() {

        setOnClick(backView);
        setOnClick(releaseView);
        setOnClick(noAsstButton);
        setOnClick(yesAsstButton);
        setOnClick(likeButton);
        setOnClick(dislikeButton);

        // RatingBar also calls this for programmatic setRating calls that change the value, with
        // fromUser false. So restoring or defaulting a grade in showOrderDetail runs this listener
        // too, without marking the form edited.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                if (fromUser) {
                    onEvent(true);
                }
                // Cleared before the clamp. setRating(1) below re-enters this listener with rating
                // 1, and that nested call fills the one-star labels. The return stops this outer
                // call from reading index -1.
                selectedLabels.clear();
                if (rating < 1) {
                    ratingBar.setRating(1);
                    return;
                }
                // The star list is indexed by star count minus one, so a rating of 3.0 reads entry
                // 2. This needs orderDetail to be loaded already; a rating below 1 is raised to 1 above.
                starRemarkView.setText(orderDetail.getStarLabels().get((int) rating - 1).getStarRemark());
                presenter.setGrade(rating);
                // Drops the previous star level's chips so they don't pile up.
                historyLayout.removeAllViews();
                for (String label : orderDetail.getStarLabels().get((int) rating - 1).getLabels()) {
                    TextView labelView = createLabelView(label);
                    historyLayout.addView(labelView);
                }
            }
        });
        commentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires for programmatic setText as well as typing, which is why showOrderDetail
                // resets isEdited after restoring the comment.
                onEvent(true);
            }
        });
    }

    @Override
    protected void initData() {
        // Both values are null when the extras are absent. The title check puts the constant
        // first, so a missing type gets the second title.
        orderType = getIntent().getStringExtra(orderTypeKey);
        orderGid = getIntent().getStringExtra(orderGidKey);
        QiniuUploader.getInstance().init();
        if ("试衣订单".equals(orderType)) {
            titleView.setText("试衣评价");
        } else {
            titleView.setText("订单评价");
        }
        // Stays visible until showOrderDetail or onError calls hideLoading.
        showLoading("加载中");
        presenter.loadOrderDetail(orderType, orderGid);
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Confirmation is asked only once something was edited; otherwise back closes at
                // once.
                if (!isEdited) {
                    finish();
                } else {
                    showExitDialog();
                }

                break;

            case R.id.tv_release_assess:
                // getText().toString() already yields "" for an empty box. An empty string is what
                // the check below treats as "no comment".
                String comment = "";
                if (!TextUtils.isEmpty(commentEdit.getText().toString())) {
                    comment = commentEdit.getText().toString();
                }
                // The presenter gets the comment and labels even when the check below blocks
                // publishing.
                presenter.setCommentContent(comment);
                presenter.setGradeLabels(ListUtils.listToString(selectedLabels));

                // Only 試衣 orders are blocked, and only when both the comment and the labels are
                // empty; the star rating alone does not count. Other order types publish with no
                // comment or labels at all.
                if (comment.equals("") && selectedLabels.size() == 0 && orderType.equals("试衣订单")) {
                    WinToast.toast(this, "需要给时尚助理评价了，才可以发布哦");
                } else {
                    showLoading("上传中");
                    presenter.publishAssess();
                }
                break;

            // The two assistant buttons behave like a radio pair that can also be left empty.
            // Tapping the selected one clears it and sends "". Tapping the other moves the
            // selection. Example: with tview2 selected, tapping tview1 unselects tview2, selects
            // tview1 and sends "不".
            case R.id.tview1:
                if (noAsstButton.isSelected()) {
                    noAsstButton.setSelected(false);
                    presenter.setChooseAsst("");
                } else {
                    if (yesAsstButton.isSelected()) {
                        yesAsstButton.setSelected(false);
                    }
                    noAsstButton.setSelected(true);
                    presenter.setChooseAsst("不");
                }
                break;

            case R.id.tview2:
                if (yesAsstButton.isSelected()) {
                    yesAsstButton.setSelected(false);
                    presenter.setChooseAsst("");
                } else {
                    if (noAsstButton.isSelected()) {
                        noAsstButton.setSelected(false);
                    }
                    yesAsstButton.setSelected(true);
                    presenter.setChooseAsst("会");
                }
                break;

            // Same optional radio pattern as the assistant buttons, sending "喜欢" or "不喜欢", or ""
            // when a selection is cleared.
            case R.id.btn_like:
                if (likeButton.isSelected()) {
                    likeButton.setSelected(false);
                    presenter.setLikeFitWay("");
                } else {
                    if (dislikeButton.isSelected()) {
                        dislikeButton.setSelected(false);
                    }
                    likeButton.setSelected(true);
                    presenter.setLikeFitWay("喜欢");
                }

                break;

            case R.id.btn_dislike:
                if (dislikeButton.isSelected()) {
                    dislikeButton.setSelected(false);
                    presenter.setLikeFitWay("");
                } else {
                    if (likeButton.isSelected()) {
                        likeButton.setSelected(false);
                    }
                    dislikeButton.setSelected(true);
                    presenter.setLikeFitWay("不喜欢");
                }

                break;
        }
    }

    //弹出dialog，确认是否退出修改
    private void showExitDialog() {
        // Shown before setContentView, because AlertDialog installs its own layout when first
        // shown; setting the content afterwards replaces that layout with the custom one.
        final Dialog dialog = new AlertDialog.Builder(OrderAssessActivity.this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);// 在这里设置透明背景
        View view1 = View.inflate(OrderAssessActivity.this, R.layout.delete_order_dialog, null);
        TextView title = (TextView) view1.findViewById(R.id.tv_title);
        title.setText("是否确认退出修改？");
        Button cancelBtn = (Button) view1.findViewById(R.id.btn_cancel);
        Button deletedBtn = (Button) view1.findViewById(R.id.btn_determine);
        window.setContentView(view1);
        // Fixed size from dimension resources, centred on screen.
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = getResources().getDimensionPixelSize(R.dimen.dim512);
        wl.height = getResources().getDimensionPixelSize(R.dimen.dim302);
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        deletedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming closes the screen without publishing anything.
                dialog.dismiss();
                OrderAssessActivity.this.finish();
            }
        });
    }

    @Override
    public void showTips(String tips) {

    }


    @Override
    public void onAssessSaved() {

    }

    @Override
    public void onError(String errorMsg, String tag) {
        // Ends the loading state started by initData or by publishing.
        hideLoading();
        WinToast.toast(this, tag);
    }

    //回调到Activity
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request and result code pair with non-null data is handled. The list under
        // extra_result_items goes to the adapter and counts as an edit.
        if (resultCode == 1004 && data != null && requestCode == 4369) {
            //图片选择
            ArrayList arrayList = (ArrayList) data.getSerializableExtra("extra_result_items");
            if (arrayList != null) {
                onEvent(true);
                productAdapter.addPickedImages(arrayList);
            }
        }
    }

    @Override
    public void showOrderDetail(OrderTotalDetailBean overallOrderDetailBean) {
        // Stored first, because the setRating calls below trigger the rating listener, which reads
        // the star labels from orderDetail.
        orderDetail = overallOrderDetailBean;
        hideLoading();
        if (overallOrderDetailBean.getOrder() != null && orderType.equals("试衣订单")) {
            productAdapter.addHeaderView(headerView);
            asstNameView.setText(overallOrderDetailBean.getOrder().getRealName());
            Glide.with(OrderAssessActivity.this)
                    .load(overallOrderDetailBean.getOrder().getHeadUrl())
                    .error(R.drawable.icon_default_head_portrait)
                    .placeholder(R.drawable.icon_default_head_portrait)
                    .into(headImage);
            productAdapter.addFooterView(footerView);
        }
        if (overallOrderDetailBean.getOrderDetail() != null) {
            // Product rows come from the presenter, built from the order's detail entries.
            productAdapter.setNewData(presenter.buildAssessItems(overallOrderDetailBean.getOrderDetail()));
        }
        if (this.orderDetail.getOrder() != null && orderType.equals("试衣订单")) {
            // For 试衣订单 the saved assessment is restored only when the loaded detail carries an
            // order.
            int orderStar = this.orderDetail.getOrder().getGrade();
            //评价过了
            if (orderStar > 0) {
                isDefaultRating = false;
                //评价信息填充
                ratingBar.setRating(this.orderDetail.getOrder().getGrade());
                presenter.setGrade(this.orderDetail.getOrder().getGrade());
                presenter.setCommentContent(this.orderDetail.getOrder().getCommentContent());
                List<String> selectedLabel = this.orderDetail.getOrder().getGradeLabels();
                presenter.setGradeLabels(ListUtils.listToString(selectedLabel));
                selectedLabels.addAll(selectedLabel);
                // Star level to list index: a saved grade of 3 reads entry 2.
                starRemarkView.setText(orderDetail.getStarLabels().get(orderStar - 1).getStarRemark());
                historyLayout.removeAllViews();
                for (String label : orderDetail.getStarLabels().get(orderStar - 1).getLabels()) {
                    TextView labelView = createLabelView(label);
                    historyLayout.addView(labelView);
                    if (selectedLabel.contains(label)) {
                        labelView.setBackgroundResource(R.drawable.shape_gold_circle_fill);
                        labelView.setTextColor(getResources().getColor(R.color.white));
                    }

                }
                commentEdit.setText(this.orderDetail.getOrder().getCommentContent());
                // Undoes the edited mark that setText just caused through the TextWatcher.
                isEdited = false;
                // Puts the cursor after the restored text.
                commentEdit.setSelection(this.orderDetail.getOrder().getCommentContent().length());
                String chooseString = this.orderDetail.getOrder().getIsChooseAsst();
                // Any other value leaves both assistant buttons unselected and sends nothing to
                // the presenter.
                if (chooseString.equals("会")) {
                    yesAsstButton.setSelected(true);
                    presenter.setChooseAsst("会");
                } else if (chooseString.equals("不")) {
                    noAsstButton.setSelected(true);
                    presenter.setChooseAsst("不");
                }

                // Any saved value other than "喜欢" restores as "不喜欢", so one of the pair is always
                // selected here.
                if (this.orderDetail.getOrder().getIsLikeFitWay().equals("喜欢")) {
                    likeButton.setSelected(true);
                    dislikeButton.setSelected(false);
                    presenter.setLikeFitWay("喜欢");
                } else {
                    likeButton.setSelected(false);
                    dislikeButton.setSelected(true);
                    presenter.setLikeFitWay("不喜欢");

                }
            } else {
                //没评价过，有默认值
                isDefaultRating = true;
                //评价填充
                ratingBar.setRating(5);
                presenter.setGrade(5);
                starRemarkView.setText(orderDetail.getStarLabels().get(4).getStarRemark());
                historyLayout.removeAllViews();
                for (String label : orderDetail.getStarLabels().get(4).getLabels()) {
                    TextView labelView = createLabelView(label);
                    historyLayout.addView(labelView);
                }
            }
        }
    }


    @Override
    public void onPublishSuccess() {
        WinToast.toast(this, "发布成功");
        // Posts an OrderRefreshEvent for other subscribers before this screen closes.
        EventBus.getDefault().post(new OrderRefreshEvent(100));
        finish();
    }


    /**
     * Builds one label chip with margins and padding from dimension resources. A tap toggles the
     * chip's text in selectedLabels and swaps between the gold/white and grey/black styles.
     * Membership is by text, so two chips with equal text share one entry.
     */
    private TextView createLabelView(String strLabel) {
        final TextView label = new TextView(OrderAssessActivity.this);
        ViewGroup.MarginLayoutParams textLayout = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        textLayout.topMargin = getResources().getDimensionPixelSize(R.dimen.dim18);
        textLayout.rightMargin = getResources().getDimensionPixelSize(R.dimen.dim28);

        label.setLayoutParams(textLayout);
        label.setPadding(getResources().getDimensionPixelSize(R.dimen.dim18),
                getResources().getDimensionPixelSize(R.dimen.dim9),
                getResources().getDimensionPixelSize(R.dimen.dim18),
                getResources().getDimensionPixelSize(R.dimen.dim9));
        label.setText(strLabel);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        label.setTextColor(getResources().getColor(R.color.black));
        label.setBackgroundResource(R.drawable.shape_f0f0f0_circle_fill);
        label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //添加 加入集合
                String labelContent = ((TextView) view).getText().toString();
                if (selectedLabels.contains(labelContent)) {
                    selectedLabels.remove(labelContent);
                    label.setTextColor(getResources().getColor(R.color.black));
                    label.setBackgroundResource(R.drawable.shape_f0f0f0_circle_fill);
                } else {
                    selectedLabels.add(labelContent);
                    label.setBackgroundResource(R.drawable.shape_gold_circle_fill);
                    label.setTextColor(getResources().getColor(R.color.white));
                }
            }

        });
        return label;
    }

}
