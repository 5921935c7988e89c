/*
 * Lets the user pick one tag to display from up to three horizontal rows: circle tags passed in
 * through the intent, creative-city tags and, when opened from the personal center or user info
 * screens, certified fashion tags, the last two fetched by GetFashionTags. It saves the choice
 * with SetFashionTags and then moves to a screen picked from the "key" extra. initData decides the
 * mode, builds the three adapters and starts the fetch; the fetch callback fills the rows and
 * installs the selection listeners that match the final mode. The listeners share the chosen flags
 * on the tag objects plus selectedType and tagType, and each tap clears the other rows, so after a
 * tap at most one visible item is chosen. The finish button checks that something is chosen,
 * submits, and navigates without waiting for the save response.
 */
package com.Jalrelin.fitting.user.mycritle.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.discover.activity.PersonalCenterUI;
import com.Jalrelin.fitting.user.entities.mycritle.GetFashionTagsBean;
import com.Jalrelin.fitting.user.entities.mycritle.UserFashionTagsBeanX;
import com.Jalrelin.fitting.user.entities.newarticleport.CollectArticleBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.mycritle.adapter.ThreeCeitleone;
import com.Jalrelin.fitting.user.mycritle.adapter.TwoatCeitleTwo;
import com.Jalrelin.fitting.user.mycritle.adapter.TwoatCeitleone;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarero.baselibrary.base.AppUiManager;
import com.quarero.baselibrary.base.BaseActivity;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.widget.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen state lives in fields because the network callbacks and tap listeners run later and read
 * it.
 */
public class CritclechooseTwoActivitycopy extends BaseActivity {

    /**
     * One loader instance issues both the GetFashionTags and SetFashionTags calls; their callbacks
     * arrive later and update the views through the fields below.
     */
    private BaseLoader httpLoader = new BaseLoader();
    private TextView nameText;
    private ImageView labelIcon;
    private ImageView backgroundImage;
    private RecyclerView youCritleList;
    private RecyclerView ideaList;
    private RecyclerView hkList;
    private TwoatCeitleone circleAdapter;
    private TwoatCeitleTwo cityAdapter;
    private String sourceUi;
    /**
     * Reference to this screen, used as the context for adapters, layout managers, toasts and
     * Glide, including inside anonymous callbacks where this would mean the callback object.
     */
    private Activity activity = this;
    /**
     * Comma-separated tag gids from the "gids" extra; submitFashionTag appends the certified gids
     * to it and sends the result as TagGids.
     */
    private String gidList;
    /**
     * Starts as an empty object so the null-checked loops in processClick can run before the fetch
     * returns; a successful fetch replaces it with the server's object data.
     */
    private GetFashionTagsBean.ObjectDataBean tagData = new GetFashionTagsBean.ObjectDataBean();
    /**
     * Fashion tags from the last fetch; the fashion adapter shows them, and the fashion listener
     * and submitFashionTag read their chosen flags by position.
     */
    private List<GetFashionTagsBean.ObjectDataBean.UserFashionTagsBean> fashionTags;
    /**
     * 0 when the last tap left nothing chosen, 1 when it chose an item; it only drives the finish
     * button style.
     */
    private int selectedType = 0;
    /**
     * Row of the last tapped item: 0 circle, 1 creative city, 2 fashion; submitFashionTag uses it
     * to pick the row to read and the FashionTagType to send.
     */
    private int tagType = 0;
    private ThreeCeitleone fashionTagAdapter;
    /**
     * Circle tags from the "lists" extra, given to the circle adapter so flag changes show after
     * notifyDataSetChanged.
     */
    private List<UserFashionTagsBeanX> circleTags = new ArrayList<>();
    private LinearLayoutManager circleLayoutManager;
    private LinearLayoutManager cityLayoutManager;
    private TextView lastStepView;
    private CircleImageView headImage;
    private TextView titleText;
    private ImageView backButton;
    /**
     * These three lists collect gids only at finish time, so processClick can tell whether
     * anything is chosen before submitting.
     */
    private List<String> chosenCircleGids = new ArrayList<>();
    private List<String> chosenCityGids = new ArrayList<>();
    private List<String> chosenFashionGids = new ArrayList<>();
    private LinearLayout chooseContainer;
    private LinearLayout labelContainer;
    private LinearLayout cityContainer;
    private LinearLayout hkContainer;
    /**
     * 1 when opened from PersonalCenterUI or UserInfoActivity, so certified fashion tags are
     * shown; the fetch callback drops it back to 0 when there is no fashion list or every tag is
     * filtered out.
     */
    private int certifiedMode = 0;
    /**
     * Gids of the certified fashion tags from the fetch, cleared at each successful response and
     * appended to TagGids on submit.
     */
    private List<String> certifiedGids = new ArrayList<>();
    private String cityGid;
    private String tagGid;
    private List<String> tagNames;
    /**
     * Holds certifiedGids joined by commas with the trailing comma removed.
     */
    private String joinedGids;
    private String extraText;

    @Override
    protected int getLayoutId() {
        return R.layout.critclechoosetwoactivity;
    }

    /**
     * Binds the views and gives each of the three tag lists its own horizontal
     * LinearLayoutManager; a layout manager can be attached to only one RecyclerView, which is why
     * three are created.
     */
    @Override
    protected void initViews() {
        youCritleList = (RecyclerView) findView(R.id.youcritle);
        chooseContainer = (LinearLayout) findView(R.id.ll_chooseCritle);
        labelContainer = (LinearLayout) findView(R.id.ll_lable);
        hkList = (RecyclerView) findView(R.id.ry_hk);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        hkList.setLayoutManager(linearLayoutManager);
        cityContainer = (LinearLayout) findView(R.id.ll_citys);
        titleText = (TextView) findView(R.id.tv_crilc);
        hkContainer = (LinearLayout) findView(R.id.ll_Hk);
        nameText = (TextView) findView(R.id.tv_miantitile);
        ideaList = (RecyclerView) findView(R.id.ideacity);
        lastStepView = (TextView) findView(R.id.tv_laststep);
        labelIcon = (ImageView) findView(R.id.img_ps);
        backgroundImage = (ImageView) findView(R.id.imgbackgroud);
        backButton = (ImageView) findView(R.id.back_iv);
        headImage = (CircleImageView) findView(R.id.cv_head);
        circleLayoutManager = new LinearLayoutManager(activity);
        circleLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        youCritleList.setLayoutManager(circleLayoutManager);
        cityLayoutManager = new LinearLayoutManager(activity);
        cityLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ideaList.setLayoutManager(cityLayoutManager);
    }

    /**
     * Only the finish and back controls are routed to processClick; tag taps go through adapter
     * listeners that are set after the fetch.
     */
    @Override
    protected void initListener() {
        setOnClick(lastStepView);
        setOnClick(backButton);
    }

    /**
     * Must run after initViews because it sets visibility and adapters on the bound views; inside,
     * circleTags is made non-null before the circle adapter is built, and the fetch starts last
     * because its callback uses all three adapters.
     */
    @Override
    protected void initData() {
        // The "key" extra names the calling screen; it selects certified mode here and the
        // destination on finish.
        sourceUi = getIntent().getStringExtra("key");
        gidList = getIntent().getStringExtra("gids");
        //如果是从个人中心或者个人资料进入该界容需要用户假的标签在本界面显示
        if (sourceUi.equals("PersonalCenterUI") || sourceUi.equals("UserInfoActivity")) {
            certifiedMode = 1;
        } else {
            certifiedMode = 0;
        }
        // Unchecked cast of the serializable "lists" extra; the row is shown only for a non-empty
        // list, and a missing list becomes an empty one so the adapter and every loop over
        // circleTags can rely on it being non-null.
        circleTags = (List<UserFashionTagsBeanX>) getIntent().getSerializableExtra("lists");
        if (null != circleTags) {
            if (circleTags.size() > 0) {
                chooseContainer.setVisibility(View.VISIBLE);
            } else {
                chooseContainer.setVisibility(View.GONE);
            }
        } else {
            chooseContainer.setVisibility(View.GONE);
            circleTags = new ArrayList<>();
        }
        // Fills the name and both header images from stored preferences before the tag fetch.
        loadHeadImage();
        // The circle adapter receives its list at construction; the city and fashion adapters get
        // data later through setCities and setTags in the fetch callback.
        circleAdapter = new TwoatCeitleone(activity, circleTags);
        youCritleList.setAdapter(circleAdapter);
        cityAdapter = new TwoatCeitleTwo(activity);
        ideaList.setAdapter(cityAdapter);
        fashionTagAdapter = new ThreeCeitleone(activity);
        hkList.setAdapter(fashionTagAdapter);
        // Started last so the adapters already exist when the asynchronous response arrives.
        loadFashionTags();
    }

    /**
     * Handles the back button and the finish button; the finish branch ends by closing this screen
     * whatever the source.
     */
    @Override
    protected void processClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                // Back leaves without submitting anything.
                circleTags.clear();
                finish();
                break;
            case R.id.tv_laststep:
                // Both modes gather the chosen gids only to check that at least one tag is chosen;
                // certified mode also counts chosen fashion tags whose certified value matches the
                // marker. Example: with nothing tapped all lists stay empty, so the toast asks the
                // user to choose and the screen stays open.
                if (certifiedMode == 0) {
                    //将选中的圈子标签添加到集合中
                    for (int i = 0; i < circleTags.size(); i++) {
                        if (circleTags.get(i).isIschoosed()) {
                            chosenCircleGids.add(circleTags.get(i).getGid());
                        }
                    }
                    //将选中的创意所标签添加到集合中
                    for (int i = 0; tagData.getUserCityTags() != null && i < tagData.getUserCityTags().size(); i++) {
                        if (tagData.getUserCityTags().get(i).isIschoosed()) {
                            chosenCityGids.add(tagData.getUserCityTags().get(i).getGid());
                        }
                    }
                    if (chosenCircleGids.size() == 0 && chosenCityGids.size() == 0) {
                        WinToast.toast(activity, "你还没有选择需要显示的标签");
                        return;
                    }
                } else {
                    //将选中的圈子标签添加到集合中
                    for (int i = 0; i < circleTags.size(); i++) {
                        if (circleTags.get(i).isIschoosed()) {
                            chosenCircleGids.add(circleTags.get(i).getGid());
                        }
                    }
                    //将选中的创意之城标签添加到集合中
                    for (int i = 0; tagData.getUserCityTags() != null && i < tagData.getUserCityTags().size(); i++) {
                        if (tagData.getUserCityTags().get(i).isIschoosed()) {
                            chosenCityGids.add(tagData.getUserCityTags().get(i).getGid());
                        }
                    }
                    //将选中的假标签添加到集合中
                    for (int i = 0; tagData.getUserFashionTags() != null && i < tagData.getUserFashionTags().size(); i++) {
                        // A fashion tag counts only when its certified value equals the same
                        // marker string the fetch callback uses to keep tags.
                        if (tagData.getUserFashionTags().get(i).getCertified().equals("是")) {
                            if (tagData.getUserFashionTags().get(i).isIschoosed()) {
                                chosenFashionGids.add(tagData.getUserFashionTags().get(i).getGid());
                            }
                        }
                    }
                    if (chosenCircleGids.size() == 0 && chosenCityGids.size() == 0 && chosenFashionGids.size() == 0) {
                        WinToast.toast(activity, "你还没有选择需要显示的标签");
                        return;
                    }
                }
                // The save is asynchronous; the navigation below runs at once and the response
                // toast appears later.
                submitFashionTag();
                //点击完成按钮如果是从个人中心进入退到个人中心， IInfoActivity进入则退到信息修改界面
                if (sourceUi.equals("PersonalCenterUI")) {
                    // Opens the personal center for the stored user gid, then closes this screen
                    // and ChooseCritcleActivity through AppUiManager.
                    Intent intent = new Intent(this, PersonalCenterUI.class);
                    intent.putExtra("userGid", PrefsHelper.getInstance().getString("app_user_gid", "00000000-0000-0000-0000-000000000000"));
                    startActivity(intent);
                    AppUiManager.getInstance().finishActivity(this);
                    AppUiManager.getInstance().finishActivity(ChooseCritcleActivity.class);
                } else if(sourceUi.equals("ReleaseNewsUI")){
                    // The release flow goes to ReleaseNewsUIcopy with no extras.
                    startActivity(new Intent(this,ReleaseNewsUIcopy.class));
                    AppUiManager.getInstance().finishActivity(this);
                    AppUiManager.getInstance().finishActivity(ChooseCritcleActivity.class);
                }else if (sourceUi.equals("MyAcitleMainActivity")) {
                    // Both the MyAcitleMainActivity and MainFashinWorld sources land on
                    // MyAcitleMainActivity.
                    startActivity(new Intent(this, MyAcitleMainActivity.class));
                    finish();
                    AppUiManager.getInstance().finishActivity(this);
                    AppUiManager.getInstance().finishActivity(ChooseCritcleActivity.class);
                }  else if (sourceUi.equals("MainFashinWorld")) {
                    startActivity(new Intent(this, MyAcitleMainActivity.class));
                    finish();
                    AppUiManager.getInstance().finishActivity(this);
                    AppUiManager.getInstance().finishActivity(ChooseCritcleActivity.class);
                } else if (sourceUi.equals("UserInfoActivity")) {
                    // From UserInfoActivity no new screen is started, so closing this one and
                    // ChooseCritcleActivity returns to the screen underneath.
                    AppUiManager.getInstance().finishActivity(this);
                    AppUiManager.getInstance().finishActivity(ChooseCritcleActivity.class);
                    finish();
                }
                // Runs for every source, including values no branch matches, so the screen always
                // closes once the submit has been sent.
                finish();
                break;
        }
    }

    /**
     * Fetches the user's city and fashion tags and, on success, fills those rows and installs the
     * tap listeners that fit the final certifiedMode; the selection logic is set only here, after
     * the response.
     */
    private void loadFashionTags() {
        // The request carries only the stored user gid plus the domain and method names.
        String params = ParamUtils.generateParams(PrefsHelper.getInstance().getString("app_user_gid", "00000000-0000-0000-0000-000000000000"),
                "CmsApp.CmsFashionTagDomain", "GetFashionTags", false);
        httpLoader.GetFashionTags(params).enqueue(new Callback<GetFashionTagsBean>() {
            @Override
            public void onResponse(Call<GetFashionTagsBean> call, Response<GetFashionTagsBean> response) {
                // A null body or a body flagged with an exception is ignored, and onFailure only
                // shows the network error text. In both cases the city and fashion rows keep their
                // initial state and no selection listeners are set.
                if (response.body() != null && !response.body().isHasException()) {
                    // Reset before refilling so a repeated successful response does not duplicate
                    // gids.
                    certifiedGids.clear();
                    // Replaces the placeholder object, so later loops, listeners and
                    // submitFashionTag read the server lists.
                    tagData = response.body().getObjectData();

                    // The city row shows only for a non-empty list, which is then handed to the
                    // city adapter.
                    if (null != tagData.getUserCityTags()) {
                        if (tagData.getUserCityTags().size() > 0) {
                            cityContainer.setVisibility(View.VISIBLE);
                            cityAdapter.setCities(tagData.getUserCityTags());
                        } else {
                            cityContainer.setVisibility(View.GONE);
                        }
                    } else {
                        cityContainer.setVisibility(View.GONE);
                    }

                    fashionTags = tagData.getUserFashionTags();

                    //如果是从信息和个人中心过来的就要显示认证成功的假的标签
                    if (certifiedMode == 1) {
                        if (null != tagData.getUserFashionTags()) {
                            if (tagData.getUserFashionTags().size() > 0) {
                                // Keeps certified tags and removes the rest in place; after a
                                // removal i steps back so the element that shifted into slot i is
                                // not skipped. Example: [certified A, plain B, certified C] adds
                                // A, removes B at i = 1, returns to i = 1 and adds C.
                                for (int i = 0; i < tagData.getUserFashionTags().size(); i++) {
                                    if ("是".equals(tagData.getUserFashionTags().get(i).getCertified())) {
                                        certifiedGids.add(tagData.getUserFashionTags().get(i).getGid());
                                    } else {
                                        tagData.getUserFashionTags().remove(i);
                                        i--;
                                    }
                                }
                                // When every tag was filtered out, certifiedMode falls back to 0
                                // so the two-row listeners are installed.
                                if (tagData.getUserFashionTags().size() > 0) {
                                    hkContainer.setVisibility(View.VISIBLE);
                                    fashionTagAdapter.setTags(fashionTags);
                                } else {
                                    certifiedMode = 0;
                                }
                            } else {
                                hkContainer.setVisibility(View.GONE);
                            }
                        } else {
                            hkContainer.setVisibility(View.GONE);
                            // A missing list also falls back to mode 0, while an empty one keeps
                            // mode 1 with the row hidden.
                            certifiedMode = 0;
                        }
                    } else {
                        hkContainer.setVisibility(View.GONE);
                    }

                    // Two listener sets: mode 0 links only the circle and city rows; mode 1 adds
                    // the fashion row and makes each listener clear it as well.
                    if (certifiedMode == 0) {
                        // Every listener follows one pattern: show the label preview with the
                        // tapped name, clear the other rows, then toggle the tapped item. Tapping
                        // a chosen item unchooses it (selectedType 0); tapping another clears its
                        // row first and chooses it (selectedType 1). Example: circle 2 chosen, tap
                        // city 0, circles are cleared, city 0 is chosen and tagType becomes 1.
                        circleAdapter.setListener(new TwoatCeitleone.OnFashionTagSelectListener() {
                            @Override
                            public void onFashionTagSelected(int position) {
                                labelContainer.setVisibility(View.VISIBLE);
                                // Circle tags show no label icon, unlike city and fashion tags.
                                labelIcon.setVisibility(View.INVISIBLE);
                                titleText.setText(circleTags.get(position).getName());
                                for (int i = 0; tagData.getUserCityTags() != null && i < tagData.getUserCityTags().size(); i++) {
                                    tagData.getUserCityTags().get(i).setIschoosed(false);
                                }
                                cityAdapter.notifyDataSetChanged();
                                if (circleTags.get(position).isIschoosed()) {
                                    circleTags.get(position).setIschoosed(false);
                                    circleAdapter.notifyDataSetChanged();
                                    selectedType = 0;
                                } else {
                                    for (int i = 0; i < circleTags.size(); i++) {
                                        circleTags.get(i).setIschoosed(false);
                                    }
                                    circleTags.get(position).setIschoosed(true);
                                    circleAdapter.notifyDataSetChanged();
                                    selectedType = 1;
                                }
                                updateLastStepStyle(selectedType);
                                // tagType is set even when the tap unchose the item, so it records
                                // the row last touched rather than a row with a chosen item.
                                tagType = 0;
                            }
                        });

                        // City taps show the originality label icon and set tagType 1.
                        cityAdapter.setListener(new TwoatCeitleTwo.OnCitySelectListener() {
                            @Override
                            public void onCitySelected(int position) {
                                labelContainer.setVisibility(View.VISIBLE);
                                labelIcon.setVisibility(View.VISIBLE);
                                labelIcon.setImageResource(R.drawable.originality_label);
                                titleText.setText(tagData.getUserCityTags().get(position).getName());
                                for (int i = 0; i < circleTags.size(); i++) {
                                    circleTags.get(i).setIschoosed(false);
                                }
                                circleAdapter.notifyDataSetChanged();
                                if (tagData.getUserCityTags().get(position).isIschoosed()) {
                                    tagData.getUserCityTags().get(position).setIschoosed(false);
                                    cityAdapter.notifyDataSetChanged();
                                    selectedType = 0;
                                } else {
                                    for (int i = 0; i < tagData.getUserCityTags().size(); i++) {
                                        tagData.getUserCityTags().get(i).setIschoosed(false);
                                    }
                                    tagData.getUserCityTags().get(position).setIschoosed(true);
                                    cityAdapter.notifyDataSetChanged();
                                    selectedType = 1;
                                }
                                updateLastStepStyle(selectedType);
                                tagType = 1;
                            }
                        });

                    } else {
                        circleAdapter.setListener(new TwoatCeitleone.OnFashionTagSelectListener() {
                            @Override
                            public void onFashionTagSelected(int position) {
                                labelContainer.setVisibility(View.VISIBLE);
                                labelIcon.setVisibility(View.INVISIBLE);
                                titleText.setText(circleTags.get(position).getName());
                                for (int i = 0; tagData.getUserCityTags() != null && i < tagData.getUserCityTags().size(); i++) {
                                    tagData.getUserCityTags().get(i).setIschoosed(false);
                                }
                                cityAdapter.notifyDataSetChanged();
                                // Mode 1 survives only when the fashion list is non-null, so this
                                // loop skips the null check the city loop uses.
                                for (int i = 0; i < tagData.getUserFashionTags().size(); i++) {
                                    tagData.getUserFashionTags().get(i).setIschoosed(false);
                                }
                                fashionTagAdapter.notifyDataSetChanged();
                                if (circleTags.get(position).isIschoosed()) {
                                    circleTags.get(position).setIschoosed(false);
                                    circleAdapter.notifyDataSetChanged();
                                    selectedType = 0;
                                } else {
                                    for (int i = 0; i < circleTags.size(); i++) {
                                        circleTags.get(i).setIschoosed(false);
                                    }
                                    circleTags.get(position).setIschoosed(true);
                                    circleAdapter.notifyDataSetChanged();
                                    selectedType = 1;
                                }
                                updateLastStepStyle(selectedType);
                                tagType = 0;
                            }
                        });

                        cityAdapter.setListener(new TwoatCeitleTwo.OnCitySelectListener() {
                            @Override
                            public void onCitySelected(int position) {
                                labelContainer.setVisibility(View.VISIBLE);
                                labelIcon.setVisibility(View.VISIBLE);
                                labelIcon.setImageResource(R.drawable.originality_label);
                                titleText.setText(tagData.getUserCityTags().get(position).getName());
                                for (int i = 0; i < circleTags.size(); i++) {
                                    circleTags.get(i).setIschoosed(false);
                                }
                                circleAdapter.notifyDataSetChanged();
                                for (int i = 0; i < tagData.getUserFashionTags().size(); i++) {
                                    tagData.getUserFashionTags().get(i).setIschoosed(false);
                                }
                                fashionTagAdapter.notifyDataSetChanged();
                                if (tagData.getUserCityTags().get(position).isIschoosed()) {
                                    tagData.getUserCityTags().get(position).setIschoosed(false);
                                    cityAdapter.notifyDataSetChanged();
                                    selectedType = 0;
                                } else {
                                    for (int i = 0; i < tagData.getUserCityTags().size(); i++) {
                                        tagData.getUserCityTags().get(i).setIschoosed(false);
                                    }
                                    tagData.getUserCityTags().get(position).setIschoosed(true);
                                    cityAdapter.notifyDataSetChanged();
                                    selectedType = 1;
                                }
                                updateLastStepStyle(selectedType);
                                tagType = 1;
                            }
                        });

                        // Fashion tags get the platform label icon and tagType 2.
                        fashionTagAdapter.setListener(new ThreeCeitleone.OnUserTagSelectListener() {
                            @Override
                            public void onTagSelected(int position) {
                                labelContainer.setVisibility(View.VISIBLE);
                                labelIcon.setVisibility(View.VISIBLE);
                                labelIcon.setImageResource(R.drawable.platform_label);
                                // Names and flags are read through fashionTags, the list handed to
                                // the fashion adapter, so positions line up with what the row
                                // shows.
                                titleText.setText(fashionTags.get(position).getName());
                                for (int i = 0; tagData.getUserCityTags() != null && i < tagData.getUserCityTags().size(); i++) {
                                    tagData.getUserCityTags().get(i).setIschoosed(false);
                                }
                                cityAdapter.notifyDataSetChanged();
                                for (int i = 0; i < circleTags.size(); i++) {
                                    circleTags.get(i).setIschoosed(false);
                                }
                                circleAdapter.notifyDataSetChanged();
                                if (fashionTags.get(position).isIschoosed()) {
                                    fashionTags.get(position).setIschoosed(false);
                                    fashionTagAdapter.notifyDataSetChanged();
                                    selectedType = 0;
                                } else {
                                    for (int i = 0; i < fashionTags.size(); i++) {
                                        fashionTags.get(i).setIschoosed(false);
                                    }
                                    fashionTags.get(position).setIschoosed(true);
                                    fashionTagAdapter.notifyDataSetChanged();
                                    selectedType = 1;
                                }
                                updateLastStepStyle(selectedType);
                                tagType = 2;
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(Call<GetFashionTagsBean> call, Throwable t) {
                // Only a toast; rows and listeners stay as initData left them.
                WinToast.toast(activity, R.string.neterror);
            }
        });
    }

    /**
     * 0 gives the unselected background and text color, any other value the selected ones, so the
     * finish button mirrors whether the last tap left something chosen.
     */
    private void updateLastStepStyle(int selectedType) {
        if (selectedType == 0) {
            lastStepView.setBackground(activity.getResources().getDrawable(R.drawable.text_nochose));
            lastStepView.setTextColor(ContextCompat.getColor(activity, R.color.qr_tv));
        } else {
            lastStepView.setBackground(activity.getResources().getDrawable(R.drawable.text_chosed));
            lastStepView.setTextColor(ContextCompat.getColor(activity, R.color.white));
        }
    }

    /**
     * Builds the SetFashionTags request: TagGids is gidList plus the certified gids, and
     * CurrentFashionTag names the chosen tag, its type and, for a city tag, its city gid.
     */
    private void submitFashionTag() {
        Map<String, String> fashionTag = new HashMap<>();
        Map<String, Object> obj = new HashMap<>();
        // Reads the row named by tagType and takes the gid of the last chosen item there; if none
        // is chosen, tagGid keeps any earlier value.
        if (tagType == 0) {
            for (int i = 0; i < circleTags.size(); i++) {
                if (circleTags.get(i).isIschoosed()) {
                    tagGid = circleTags.get(i).getGid();
                }
            }
        } else if (tagType == 1) {
            for (int j = 0; j < tagData.getUserCityTags().size(); j++) {
                if (tagData.getUserCityTags().get(j).isIschoosed()) {
                    tagGid = tagData.getUserCityTags().get(j).getGid();
                    // Only city tags carry a city, whose gid is sent as CityGid.
                    cityGid = tagData.getUserCityTags().get(j).getCity().getGid();
                }
            }
        } else {
            for (int k = 0; k < fashionTags.size(); k++) {
                if (fashionTags.get(k).isIschoosed()) {
                    tagGid = fashionTags.get(k).getGid();
                }
            }
        }

        // Example: certifiedGids [A, B] builds "A,B,", trimming gives "A,B", and gidList "X"
        // becomes "X,A,B", while an empty gidList becomes just "A,B".
        if (certifiedGids != null && certifiedGids.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (int n = 0; n < certifiedGids.size(); n++) {
                builder.append(certifiedGids.get(n));
                builder.append(",");
            }
            if (builder.length() > 0) {
                joinedGids = builder.toString().substring(0, builder.length() - 1);
            }
            if (joinedGids.length() > 0) {
                gidList = gidList.length() > 0 ? gidList + "," + joinedGids : joinedGids;
            }
        }
        // Sent even when there are no certified gids, in which case it is the unchanged "gids"
        // extra.
        obj.put("TagGids", gidList);

        // City tags send the creative-city type and their city gid; circle and fashion tags both
        // send the circle type value.
        if (tagType == 0) {
            fashionTag.put("FashionTagType", "圈子");
        } else if (tagType == 1) {
            fashionTag.put("FashionTagType", "创意之城");
            fashionTag.put("CityGid", cityGid);
        } else {
            fashionTag.put("FashionTagType", "圈子");
        }
        // The type map with TagGid is nested under CurrentFashionTag beside TagGids in one
        // parameter object.
        fashionTag.put("TagGid", tagGid);
        obj.put("CurrentFashionTag", fashionTag);

        String params = ParamUtils.generateParams(obj, "CmsApp.CmsFashionTagDomain", "SetFashionTags", false);
        httpLoader.SetFashionTags(params).enqueue(new Callback<CollectArticleBean>() {
            @Override
            public void onResponse(Call<CollectArticleBean> call, Response<CollectArticleBean> response) {
                // A null body shows the network error, a body flagged with an exception shows
                // nothing, and otherwise the server's message is shown.
                if (response.body() != null) {
                    if (!response.body().isHasException()) {
                        WinToast.toast(activity, response.body().getObjectData().getMessage());
                    }
                } else {
                    WinToast.toast(activity, R.string.neterror);
                }
            }

            @Override
            public void onFailure(Call<CollectArticleBean> call, Throwable t) {
                WinToast.toast(activity, R.string.neterror);
            }
        });
    }

    /**
     * Fills the header from stored preferences: the stored name as text, and the stored head URL
     * twice, blurred as the background and cropped into the round head image.
     */
    private void loadHeadImage() {
        // Appends a fixed query suffix to the stored URL before loading; a missing entry yields
        // the default "0" with the same suffix.
        String headPhoto = PrefsHelper.getInstance().getString("head_url", "0") + "?imageView8/8";
        String headName = PrefsHelper.getInstance().getString("head_name", "0");
        nameText.setText(headName);
        // Blur radius 15 for the background; SOURCE caches the downloaded original.
        Glide.with(activity).load(headPhoto).bitmapTransform(new BlurTransformation(activity, 15)).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(backgroundImage);
        // RESULT caches the cropped output; the placeholder shows until the load completes.
        Glide.with(activity).load(headPhoto).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESULT).placeholder(R.drawable.icon_default_head_portrait).crossFade().into(headImage);
    }
}
