/*
 * Lets the user pick up to four fashion-tag circles before moving to the second selection screen.
 * initData reads the caller's extras, shows the saved avatar as both a blurred background and a
 * round head image, and starts loadFashionTags. Its asynchronous response fills allTags and
 * userTags and counts the certified user tags. Tapping a grid tag toggles it in allTags and keeps
 * chosenGids and chosenNames in matching order. Certified tags cannot be deselected, and
 * chosenGids plus certifiedCount is capped at four. The next-step button joins the chosen gids and
 * passes them, with the chosen tags as UserFashionTagsBeanX objects, to
 * CritclechooseTwoActivitycopy.
 */
package com.Jalrelin.fitting.user.mycritle.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.discover.activity.ReleaseNewsUI;
import com.Jalrelin.fitting.user.entities.mycritle.DialogForCity;
import com.Jalrelin.fitting.user.entities.mycritle.GetFashionTagsBean;
import com.Jalrelin.fitting.user.entities.mycritle.UserFashionTagsBeanX;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.mycritle.adapter.MyAdapter;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarero.baselibrary.base.BaseActivity;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.widget.CircleImageView;
import com.quarero.baselibrary.widget.MyGridView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 选择朋友圈（1）
 */

public class ChooseCritcleActivity extends BaseActivity {

    private ImageView backButton, infoButton;
    private TextView lastStepText, jumpText, titleText;
    private ImageView backgroundImage;
    private CircleImageView headImage;
    private MyGridView tagGrid;
    private MyAdapter tagAdapter;
    /**
     * Holds the "key" extra. "ReleaseNewsUI" shows the skip option, and the value is forwarded to
     * the next screen.
     */
    private String fromKey;
    private String gid;
    private String gids;
    private Activity activity = this;
    private BaseLoader loader = new BaseLoader();
    private List<GetFashionTagsBean.ObjectDataBean.AllFashionTagsBean> allTags = new ArrayList<>();
    private List<GetFashionTagsBean.ObjectDataBean.UserFashionTagsBean> userTags = new ArrayList<>();
    /**
     * chosenGids and chosenNames are parallel lists: index i in each describes the same tag. Every
     * add and remove touches both lists together.
     */
    private List<String> chosenGids = new ArrayList<>();//选择的朋友圈gid
    private List<String> chosenNames = new ArrayList<>();//选择的朋友圈name
    /**
     * Counts user tags whose certified value is "是". These count toward the four-tag limit and
     * toward enabling the next-step button, but their gids are not put in chosenGids.
     */
    private int certifiedCount;//已经被平台认证标签的个数
    /**
     * Filled only when the next-step button is pressed. onResume clears it, so coming back and
     * pressing again does not append the same tags twice.
     */
    private List<UserFashionTagsBeanX> selectedTags = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.choosecritcleactivity;
    }

    @Override
    protected void initViews() {
        backButton = (ImageView) findView(R.id.back_iv);
        lastStepText = (TextView) findView(R.id.tv_laststep);
        headImage = (CircleImageView) findView(R.id.cv_head);
        backgroundImage = (ImageView) findView(R.id.imgbackgroud);
        tagGrid = (MyGridView) findView(R.id.MyGridView);
        jumpText = (TextView) findView(R.id.tv_jump);
        infoButton = (ImageView) findView(R.id.info);
        titleText = (TextView) findView(R.id.tv_miantitile);
    }

    @Override
    protected void initListener() {
        setOnClick(backButton);
        setOnClick(lastStepText);
        setOnClick(jumpText);
        setOnClick(infoButton);
    }

    @Override
    protected void onResume() {
        super.onResume();
        selectedTags.clear();//清空之前选择的列表
    }

    @Override
    protected void initData() {
        fromKey = getIntent().getStringExtra("key");
        gid = getIntent().getStringExtra("gid");
        // Putting the constant first keeps a missing "key" extra (null) from throwing; it simply
        // hides the skip option.
        if ("ReleaseNewsUI".equals(fromKey)) { //来自发布的地盘，则显示“跳过”
            jumpText.setVisibility(View.VISIBLE);
        }else{
            jumpText.setVisibility(View.GONE);
        }
        tagAdapter = new MyAdapter(ChooseCritcleActivity.this);
        tagGrid.setAdapter(tagAdapter);

        //设置头像
        String headUrl = PrefsHelper.getInstance().getString("head_url", "0");
        String headName = PrefsHelper.getInstance().getString("head_name", "0");
        titleText.setText(headName);//标题显示名字
        // The background uses the avatar URL blurred with a radius of 15 and cached from source.
        // The head image below uses the same URL, center-cropped, with a placeholder while it
        // loads.
        Glide.with(this).load(headUrl + "?imageView8/8")
                .bitmapTransform(new Transformation[]{new BlurTransformation(ChooseCritcleActivity.this, 15)}).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(backgroundImage);

        Glide.with(ChooseCritcleActivity.this)
                .load(headUrl + "?imageView8/8")
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .placeholder(R.drawable.icon_default_head_portrait)
                .crossFade()
                .into(headImage);
        // The request is asynchronous. allTags stays empty until the response arrives, and tag
        // clicks index into allTags by grid position.
        loadFashionTags();
        //点击标签，修改选择状态
        tagAdapter.setClickListener(new MyAdapter.OnTagClickListener() {
            @Override
            public void onTagClick(TextView tagText, int position) {
               //判断是否是平台认证的标签，若是，不可取消
                for (int i = 0; i < userTags.size(); i++) {
                    if (userTags.get(i).getGid().equals(allTags.get(position).getGid())) {
                        if ("是".equals(userTags.get(i).getCertified())) { //平台认证的不可以取消
                            WinToast.toast(activity, "平台认证不可以取消哦");
                            return;
                        }
                    }
                }
                // Deselecting restores the gray style and removes every matching gid from both
                // parallel lists. j-- steps back after each removal so the element that shifted
                // into slot j is not skipped.
                if (allTags.get(position).isIschoosed()) {  //选中了则需要变灰背景
                    tagText.setBackground(getResources().getDrawable(R.drawable.text_blodx1));
                    tagText.setTextColor(Color.parseColor("#FF333333"));
                    allTags.get(position).setIschoosed(false);
                    for (int j = 0; j < chosenGids.size(); j++) { //更新gid列表
                        if (allTags.get(position).getGid().equals(chosenGids.get(j))) {
                            chosenGids.remove(j);
                            chosenNames.remove(j);
                            j--;
                        }
                    }
                } else { //更新gid列表
                    // A fifth tag is rejected. For example, with certifiedCount 1 and three
                    // chosen, 1 + 3 = 4 > 3 blocks the tap. With two chosen, 3 is not > 3, so the
                    // tap is allowed and the total reaches 4.
                    if (chosenGids.size() + certifiedCount > 3) { //总数不能超过4个
                        WinToast.toast(ChooseCritcleActivity.this, "选择圈子不可以超过4个哦！");
                        return;
                    }
                    tagText.setBackground(getResources().getDrawable(R.drawable.shape_main_btn));
                    tagText.setTextColor(getResourcesColor(R.color.colorBackground));
                    allTags.get(position).setIschoosed(true);
                    chosenGids.add(allTags.get(position).getGid());
                    chosenNames.add(allTags.get(position).getName());
                }

                //底部状态更改
                if (chosenGids.size() + certifiedCount > 0) {//大于0个，则可以点，
                    lastStepText.setBackground(getResources().getDrawable(R.drawable.text_chosed));
                    lastStepText.setTextColor(getResourcesColor(R.color.white));
                } else {
                    lastStepText.setBackground(getResources().getDrawable(R.drawable.text_nochose));
                    lastStepText.setTextColor(getResourcesColor(R.color.text_last));
                }
            }
        });

    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.tv_laststep: //跳转下一页
                // The button does nothing until at least one tag, certified or chosen, counts.
                if (chosenGids.size() + certifiedCount == 0) {
                    return;
                }
                // This joins the gids and drops the trailing comma, so "a","b" becomes "a,b". If
                // chosenGids is empty because only certified tags exist, gids is an empty string.
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < chosenGids.size(); i++) {
                    sb.append(chosenGids.get(i));
                    sb.append(",");
                }
                if (sb.length() > 0) {
                    gids = sb.toString().substring(0, sb.length() - 1);
                } else {
                    gids = "";
                }

                // Builds one UserFashionTagsBeanX per chosen tag, pairing gid and name by index
                // from the parallel lists.
                for (int i = 0; i < chosenGids.size(); i++) {
                    UserFashionTagsBeanX x = new UserFashionTagsBeanX();
                    x.setGid(chosenGids.get(i));
                    x.setName(chosenNames.get(i));
                    selectedTags.add(x);
                }
                Intent intent = new Intent(ChooseCritcleActivity.this,
                        CritclechooseTwoActivitycopy.class);
                intent.putExtra("key", fromKey);
                intent.putExtra("gids", gids);
                // The list is passed through the Serializable overload of putExtra, so its
                // elements must be serializable for the intent to be delivered.
                intent.putExtra("lists", (Serializable) selectedTags);
                startActivity(intent);
                break;
            case R.id.tv_jump: //跳过选择圈子
                // Skipping goes straight to ReleaseNewsUI and finishes this screen, so Back does
                // not return here.
                startActivity(new Intent(activity, ReleaseNewsUI.class));
                finish();
                break;
            case R.id.info://显示弹框
                // The builder is final so the anonymous callback can reach it; the dialog's
                // confirm action just dismisses it.
                final DialogForCity.Builder dialog = new DialogForCity.Builder(ChooseCritcleActivity.this);
                dialog.show();
                dialog.click_do(new DialogForCity.Builder.Onclick() {
                    @Override
                    public void makesure() {
                        dialog.dissmiss();
                    }
                });
                break;
        }
    }

    //加载标签
    private void loadFashionTags() {
        // Builds request parameters for the GetFashionTags method of CmsApp.CmsFashionTagDomain,
        // using the user gid stored in preferences.
        String inputParam = ParamUtils.generateParams(PrefsHelper.getInstance()
                        .getString("app_user_gid", "00000000-0000-0000-0000-000000000000"),
                "CmsApp.CmsFashionTagDomain", "GetFashionTags", false);
        loader.GetFashionTags(inputParam).enqueue(new Callback<GetFashionTagsBean>() {
            @Override
            public void onResponse(Call<GetFashionTagsBean> call, Response<GetFashionTagsBean> response) {
                // A missing body or a response flagged with an exception leaves all lists and the
                // UI unchanged.
                if (response.body() == null || response.body().isHasException()) {
                    return;
                }
                // The selection and certified count are reset before being recounted from the new
                // response. userTags and allTags are appended to, not cleared.
                chosenGids.clear();

                certifiedCount = 0;
                List<GetFashionTagsBean.ObjectDataBean.AllFashionTagsBean> all = response.body().getObjectData().getAllFashionTags();
                List<GetFashionTagsBean.ObjectDataBean.UserFashionTagsBean> user = response.body().getObjectData().getUserFashionTags();
                //加载用户已经有的标签,被平台认证后的为不可取消状态
                if (user != null) {
                    userTags.addAll(user);
                    tagAdapter.setUserTags(userTags);
                    for (int i = 0; i < userTags.size(); i++) {
                        if ("是".equals(userTags.get(i).getCertified())) {
                            certifiedCount++; //被平台认证的数量
                            // The button is styled as active once any certified tag exists, even
                            // before the user taps anything.
                            lastStepText.setBackground(getResources().getDrawable(R.drawable.text_chosed));
                            lastStepText.setTextColor(getResourcesColor(R.color.white));
                        }
                    }
                }
                // The user tags are handed to the adapter before the full tag list, so both are
                // set when the grid draws.
                allTags.addAll(all);
                tagAdapter.setAllTags(allTags);

            }

            @Override
            public void onFailure(Call<GetFashionTagsBean> call, Throwable t) {

            }
        });

    }
}
