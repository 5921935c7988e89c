/*
 * Binds discussion posts into a RecyclerView list. Each row shows the author's head, nickname and
 * date, the view, like and reply counters, expandable text, an image grid and a circle label, plus
 * a reply list with a strip of liking users when replies exist. Taps open image zoom, topic, post
 * detail or profile screens, and some taps send analytics events that carry a content-type label
 * picked from the row's images. When setUserType stores the one matching label, an expansion icon
 * leads through an action dialog and a confirm dialog to a delete request. The request's gid and
 * the row's position sit in shared fields until the server answers and the row is removed.
 */
package com.Jalrelin.fitting.user.discover.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.UserApplication;
import com.Jalrelin.fitting.user.discover.activity.PerSonalCenterZoomingActivity;
import com.Jalrelin.fitting.user.discover.activity.PersonalCenterUI;
import com.Jalrelin.fitting.user.discover.activity.TopicActivity;
import com.Jalrelin.fitting.user.entities.discover.ComlinkedBean;
import com.Jalrelin.fitting.user.entities.discover.DiscoverStateBean;
import com.Jalrelin.fitting.user.entities.discover.PostBaseBean;
import com.Jalrelin.fitting.user.entities.seckill.BaseBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.login.activity.SignActivity;
import com.Jalrelin.fitting.user.mycritle.activity.DynamicDetailsActivityCycopy;
import com.Jalrelin.fitting.user.utils.ActivityUtils;
import com.Jalrelin.fitting.user.utils.DialogUtils;
import com.Jalrelin.fitting.user.utils.LikeActionHelper;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.Jalrelin.fitting.user.utils.TopTextView;
import com.Jalrelin.fitting.user.utils.analytics.ContentInteractionTracker;
import com.Jalrelin.fitting.user.widget.LoadingDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.quarero.baselibrary.base.BaseRecyclerAdapter;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.utils.UiUtils;
import com.quarero.baselibrary.widget.MyGridView;
import com.quarero.baselibrary.widget.MyListView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DiscoverThemeAdapter extends BaseRecyclerAdapter {
    /**
     * Query suffix appended to every head image URL, asking for a width and height of dim80 pixels
     * each; it is built once in the constructor from the app context's resources.
     */
    private String imageSuffix;
    private Activity activity;
    /**
     * Starts empty, so the expansion icon stays hidden on every row until setUserType supplies the
     * matching label.
     */
    private String userType = "";
    /**
     * This is an adapter field, not a per-row value. Each bind resets it, and click handlers use
     * a copy taken during their own row's bind.
     */
    private String contentType = "\u7eaf\u6587\u5b57";
    /**
     * Row position and post gid of the last expansion-icon tap. deleteBlog reads deleteGid when it
     * builds the request and deletePosition only when a success answer arrives.
     */
    private int deletePosition;
    private String deleteGid;
    /**
     * Holds the action dialog from showDeleteDialog; the confirm dialog uses its own local
     * variable instead.
     */
    private Dialog dialog;
    private DiscoverThemeAdapter parentAdapter;

    public DiscoverThemeAdapter(Activity activity) {
        this.activity = activity;
        imageSuffix = String.format("?imageView2/2/w/%d/h/%d", UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim80), UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim80));
    }

    public void setParentAdapter(DiscoverThemeAdapter parentAdapter) {
        this.parentAdapter = parentAdapter;
    }

    public void setUserType(String userType) {
        this.userType = userType;
        // Rebinds every row so that each expansion icon's visibility follows the new type.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.discover_theme_adapter_item, parent, false);
        return new ThemeViewHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, int viewType, Object itemData) {
        // Every item handed to this adapter must be a ReturnObjectBean, or the cast throws
        // ClassCastException.
        bindTheme(holder, position, viewType, (DiscoverStateBean.ObjectDataBean.ReturnObjectBean) itemData);
    }

    /**
     * Rebuilds every adapter and listener of a recycled row from the given bean, so nothing from
     * the row's previous item survives. The final holder, position and bean captured here are what
     * the click handlers use later. Holders that are not ThemeViewHolder are left untouched.
     * getCreateUser() is dereferenced without a check, so each bean needs a create user.
     */
    public void bindTheme(final RecyclerView.ViewHolder holder, final int position, int viewType, final DiscoverStateBean.ObjectDataBean.ReturnObjectBean bean) {
        if (holder instanceof ThemeViewHolder) {
            final ThemeViewHolder viewHolder = (ThemeViewHolder) holder;
            // With a null image list the grid is cleared. An empty list still gets an
            // adapter and falls through to three columns.
            contentType = "\u7eaf\u6587\u5b57";
            if (bean.getImgList() != null) {
                //多图
                if (bean.getImgList().size() > 0) {
                    contentType = "\u6587\u52a0\u56fe";
                    // With at least one image the label moves from its initial value to the image
                    // label, and any image with non-empty link content moves it to the link label.
                    // For example, with two images where only the second has link content, the
                    // label ends as the link label. getLinkContent must be non-null, since equals
                    // is called on it.
                    for (DiscoverStateBean.ObjectDataBean.ReturnObjectBean.ImgListBean ImgListBean : bean.getImgList()) {
                        if (!ImgListBean.getLinkContent().equals("")) {
                            contentType = "\u5e26\u94fe\u63a5\u56fe\u6587";
                        }
                    }
                }
                final String rowContentType = contentType;
                GridImageAdapter adapter = new GridImageAdapter(activity, bean.getImgList());
                // Column count follows the image count: 1 image gives 1 column, 2 or 4 give 2
                // columns, and 3, 5 or more give 3. An empty list also lands on 3. The grid and
                // its adapter get the same count.
                if (bean.getImgList().size() == 1) {
                    viewHolder.imageGrid.setNumColumns(1);
                    adapter.setColumnCount(1);
                } else if (bean.getImgList().size() == 2 || bean.getImgList().size() == 4) {
                    viewHolder.imageGrid.setNumColumns(2);
                    adapter.setColumnCount(2);
                } else {
                    viewHolder.imageGrid.setNumColumns(3);
                    adapter.setColumnCount(3);
                }
                viewHolder.imageGrid.setAdapter(adapter);
                // A grid tap first sends the image-view analytics event, then copies the same
                // fields into a ComlinkedBean that travels to the zoom screen.
                viewHolder.imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                        ContentInteractionTracker.trackContent("\u67e5\u770b\u56fe\u7247", "\u4e2a\u4eba\u4e3b\u9875", "\u8bdd\u9898\u8ba8\u8bba", bean.getBlog(),
                                bean.getGid(), bean.getCreateUser().getGid(), bean.getCreateUser().getNickName(),
                                bean.getTopicNames(), fashionTagName(bean), rowContentType);

                        ComlinkedBean cominkedBean = new ComlinkedBean();
                        cominkedBean.setPage("\u4e2a\u4eba\u4e3b\u9875");
                        cominkedBean.setPage_sub("\u8bdd\u9898\u8ba8\u8bba");
                        cominkedBean.setShow_content(bean.getBlog());
                        cominkedBean.setShow_content_id(bean.getGid());
                        cominkedBean.setShow_sender_id(bean.getCreateUser().getGid());
                        cominkedBean.setShow_sender_name(bean.getCreateUser().getNickName());
                        cominkedBean.setShow_topic(bean.getTopicNames());
                        cominkedBean.setShow_domain(fashionTagName(bean));
                        cominkedBean.setShow_type(rowContentType);
                        Intent intent = new Intent(activity, PerSonalCenterZoomingActivity.class);
                        // The image list must be Serializable at runtime, or this cast throws. The
                        // extra keys "piclist", "poistion" and "beans" must stay exactly as the
                        // zoom activity reads them.
                        intent.putExtra("piclist", (Serializable) bean.getImgList());
                        intent.putExtra("poistion", pos);
                        intent.putExtra("beans", cominkedBean);
                        // The tapped cell becomes the shared element of the transition, matched by
                        // the name in R.string.transition_test.
                        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, activity.getString(R.string.transition_test));
                        activity.startActivity(intent, options.toBundle());
                        SensorsDataAutoTrackHelper.trackListView(parent, view, pos);
                    }
                });
            } else {
                // Clearing both the adapter and the listener stops a recycled row from showing or
                // opening the previous item's images.
                viewHolder.imageGrid.setAdapter(null);
                viewHolder.imageGrid.setOnItemClickListener(null);
            }
            // The expansion icon, which is the only entry to deletion, is visible only when
            // userType equals this label.
            if (userType.equals("\u81ea\u5df1")) {
                viewHolder.expansionIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.expansionIcon.setVisibility(View.GONE);
            }
            // Without a current fashion tag the label is hidden rather than left with a recycled
            // row's text.
            if (bean.getCreateUser().getCurrentFashionTag() != null) {
                viewHolder.circleLabel.setText(bean.getCreateUser().getCurrentFashionTag().getName());//圈子标签
                viewHolder.circleLabel.setVisibility(View.VISIBLE);
            } else {
                viewHolder.circleLabel.setVisibility(View.GONE);
            }
            //头像
            Glide.with(activity).load(bean.getHeadUrl() + imageSuffix).diskCacheStrategy(DiskCacheStrategy.RESULT).placeholder(R.drawable.icon_default_head_portrait).error(R.drawable.icon_default_head_portrait).dontAnimate().into(viewHolder.headView);
            viewHolder.nicknameView.setText(bean.getNickName());//昵称
            viewHolder.dateView.setText(bean.getCreateDate());//时间
            // Browse, thumbs-up and reply counts arrive as strings and must be decimal integers,
            // since Integer.parseInt throws NumberFormatException otherwise.
            viewHolder.browseView.setText("\u6d4f\u89c8" + UiUtils.transformation(Integer.parseInt(bean.getBrowseNumber())) + "\u6b21");//阅读数
            viewHolder.fabulousCountView.setText(UiUtils.transformation(Integer.parseInt(bean.getThumbsUpNumber())));//点赞数
            // The count view carries the bound bean as its tag.
            viewHolder.fabulousCountView.setTag(bean);
            viewHolder.commentView.setText(UiUtils.transformation(Integer.parseInt(bean.getReplyNumber())));//评论数
            // An empty blog hides the text view. getBlog must not be null, because equals is
            // called on it.
            if (bean.getBlog().equals("")) {
                viewHolder.contentView.setVisibility(View.GONE);
            } else {
                viewHolder.contentView.setVisibility(View.VISIBLE);
            }
            // Passing the stored isOpen flag lets a recycled row come back in the expanded or
            // collapsed state the user last chose. allContentView is the toggle the text view
            // works with.
            viewHolder.contentView.setExpandableText(bean.getBlog(), viewHolder.allContentView, bean.isIsOpen());//正文
            // Tapping a topic inside the text opens TopicActivity, which gets the tapped string as
            // the "topic" extra.
            viewHolder.contentView.setOnclickTopContent(new TopTextView.OnTopContentClickListener() {
                @Override
                public void onTopContentClick(String fontStr) {
                    Intent intent = new Intent(activity, TopicActivity.class);
                    intent.putExtra("topic", fontStr);
                    activity.startActivity(intent);
                }
            });

            // A tap on the row body opens the post detail screen for this post's Gid, with a fixed
            // referrer extra.
            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, DynamicDetailsActivityCycopy.class);
                    intent.putExtra("Gid", bean.getGid());
                    intent.putExtra("referrer", "\u4e2a\u4eba\u4e3b\u9875");
                    activity.startActivity(intent);
                    ActivityUtils.applyTransition(activity);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            // A tap on the head image opens the author's profile using the post's userGid.
            viewHolder.headView.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, PersonalCenterUI.class);
                    intent.putExtra("userGid", bean.getUserGid());
                    intent.putExtra("referrer", "\u4e2a\u4eba\u4e3b\u9875");
                    activity.startActivity(intent);
                    ActivityUtils.applyTransition(activity);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            viewHolder.allContentView.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View view) {
                    // The toggle's current text is its state. The expanded label switches to 100
                    // max lines and the collapsed one back to 5. The new state is written into the
                    // item at the bind-time position, so the next bind restores it through
                    // setExpandableText.
                    if (viewHolder.allContentView.getText().toString().equals("\u5168\u6587")) {
                        viewHolder.contentView.setMaxLines(100);
                        viewHolder.allContentView.setText("\u6536\u8d77");
                        ((DiscoverStateBean.ObjectDataBean.ReturnObjectBean) getItemData(position)).setIsOpen(true);
                    } else {
                        viewHolder.contentView.setMaxLines(5);
                        viewHolder.allContentView.setText("\u5168\u6587");
                        ((DiscoverStateBean.ObjectDataBean.ReturnObjectBean) getItemData(position)).setIsOpen(false);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            viewHolder.expansionIcon.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View view) {
                    // The tapped row's position and gid are stored before the dialog opens,
                    // because the dialog chain and deleteBlog take no arguments and read these
                    // fields.
                    deletePosition = position;
                    deleteGid = bean.getGid();
                    showDeleteDialog();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            //点赞
            if (bean.getIsThumbsUp().equals("\u662f")) {
                // Only this exact liked label shows the pressed icon; any other value shows the
                // normal one.
                viewHolder.fabulousIcon.setImageResource(R.drawable.article_comment_icon_like_pressed);
            } else {
                viewHolder.fabulousIcon.setImageResource(R.drawable.article_comment_icon_like_normal);
            }
            final String likeContentType = contentType;
            viewHolder.fabulousLayout.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View view) {
                    // Users without the "ISLOGIN" preference set are sent to sign-in, and no like
                    // call is made; a missing preference counts as logged out.
                    if (PrefsHelper.getInstance().getString("ISLOGIN", "false").equals("false")) {
                        activity.startActivity(new Intent(activity, SignActivity.class));
                    } else {
                        // Only this not-liked label triggers a like, and any other value cancels
                        // one. Only the like path sends an analytics event, using the label copied
                        // at bind time.
                        if (bean.getIsThumbsUp().equals("\u5426")) {
                            LikeActionHelper.thumbsUp(viewHolder.fabulousCountView, viewHolder.fabulousIcon, bean.getGid(), activity, bean);
                            ContentInteractionTracker.trackContent("\u8d5e", "\u4e2a\u4eba\u4e3b\u9875", "\u8bdd\u9898\u8ba8\u8bba", bean.getBlog(),
                                    bean.getGid(), bean.getCreateUser().getGid(), bean.getCreateUser().getNickName(),
                                    bean.getTopicNames(), fashionTagName(bean), likeContentType);
                        } else {
                            LikeActionHelper.cancelThumbsUp(viewHolder.fabulousCountView, viewHolder.fabulousIcon, bean.getGid(), activity, bean);
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            //评论
            if (bean.getTopReplies() == null) {
                // A null reply list hides the whole reply block, including the liked-users strip
                // inside it.
                viewHolder.replyLayout.setVisibility(View.GONE);
            } else {
                if (!bean.getTopReplies().isEmpty()) {
                    // The liked-users strip and the reply list are set up only here, so a post
                    // with no replies never shows its liking users.
                    viewHolder.replyLayout.setVisibility(View.VISIBLE);

                    if (!bean.getTopReplies().isEmpty()) {
                        viewHolder.seeDetailView.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.seeDetailView.setVisibility(View.GONE);
                    }
                    // A new horizontal layout manager is attached on every bind, because the row's
                    // RecyclerView may be recycled from another item.
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    viewHolder.personRecycler.setLayoutManager(linearLayoutManager);
                    // The strip's adapter is replaced when top like users is non-null, else cleared.
                    if (bean.getTopLikeUsers() != null) {
                        AdapterYouLIKEX adapterYouLIKE = new AdapterYouLIKEX(activity, bean);
                        viewHolder.personRecycler.setAdapter(adapterYouLIKE);
                    } else {
                        viewHolder.personRecycler.setAdapter(null);
                    }
                    bean.getTopReplies();
                    // The reply list gets a new adapter over this post's top replies on every
                    // bind.
                    ReplyAdapter replyAdapter = new ReplyAdapter(activity, bean.getTopReplies());
                    viewHolder.replyList.setAdapter(replyAdapter);
                } else {
                    // An empty reply list is hidden the same way as a null one.
                    viewHolder.replyLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Returns "" when the author has no current fashion tag, so analytics always receives a string
     * and never null.
     */
    private String fashionTagName(DiscoverStateBean.ObjectDataBean.ReturnObjectBean bean) {
        return bean.getCreateUser().getCurrentFashionTag() == null ? "" : bean.getCreateUser().getCurrentFashionTag().getName();
    }

    /**
     * Opens the action dialog whose right button carries the delete label. The left button only
     * records the click, and the right one opens the confirm dialog. The dialog is stored in the
     * dialog field.
     */
    public void showDeleteDialog() {
        View.OnClickListener leftButtonListener = new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };

        View.OnClickListener rightButtonListener = new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                showConfirmDialog("\u786e\u5b9a\u5220\u9664\u5417\uff1f");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };
        dialog = DialogUtils.showActionDialog(activity, "", "", "\u5220\u9664", "", leftButtonListener, rightButtonListener);
    }

    /**
     * Builds a confirm dialog from the delete_order_dialog layout, with msg as its title. Cancel
     * only dismisses it, and confirm dismisses it and starts the deletion.
     */
    private void showConfirmDialog(String msg) {
        final Dialog dialog = new AlertDialog.Builder(activity).create();
        // The dialog is shown before its window is configured, so that the window's setContentView
        // below replaces the alert's own layout.
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);//设置透明背景
        View view = View.inflate(activity, R.layout.delete_order_dialog, null);
        TextView title = (TextView) view.findViewById(R.id.tv_title);
        title.setText(msg);
        Button btncancle = (Button) view.findViewById(R.id.btn_cancel);
        Button btndetemine = (Button) view.findViewById(R.id.btn_determine);
        // 此处设置位置窗体大小
        window.setContentView(view);
        // The window is fixed at dim512 by dim302 pixels and centred, whatever the layout's own
        // size.
        WindowManager.LayoutParams wa = window.getAttributes();
        wa.width= activity.getResources().getDimensionPixelSize(R.dimen.dim512);
        wa.height=activity.getResources().getDimensionPixelSize(R.dimen.dim302);
        wa.gravity= Gravity.CENTER;
        window.setAttributes(wa);
        btncancle.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        btndetemine.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                // Dismissing first means the confirm dialog is gone before the request starts, and
                // deleteBlog then works from the gid stored at tap time.
                dialog.dismiss();
                deleteBlog();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Posts a "DeleteCmsBlog" call on the "CmsApp.CmsBlogDomain" key, with the stored deleteGid as
     * object data and the saved user gid as login info, serialised to JSON by Gson. The call runs
     * asynchronously through Retrofit's enqueue.
     */
    private void deleteBlog() {
        final LoadingDialog dialog = new LoadingDialog(activity);
        dialog.setMessage("\u5220\u9664\u4e2d");
        BaseBean baseBean = new BaseBean();
        baseBean.setMethodName("DeleteCmsBlog");
        baseBean.setUniqueKey("CmsApp.CmsBlogDomain");
        baseBean.setObjectData(deleteGid);
        BaseBean.LoginInfo loginInfo = new BaseBean.LoginInfo();
        // The fallback string is used when no "app_user_gid" preference has been saved.
        loginInfo.setUserGid(PrefsHelper.getInstance().getString("app_user_gid", "00000000-0000-0000-0000-000000000000"));
        baseBean.setLoginInfo(loginInfo);
        new BaseLoader().postBaseBean(new Gson().toJson(baseBean)).enqueue(new Callback<PostBaseBean>() {
            @Override
            public void onResponse(Call<PostBaseBean> call, Response<PostBaseBean> response) {
                dialog.dismiss();
                // The row is removed only when the body is non-null, carries no exception flag and
                // reports status "Success". Any other answer just closes the loading dialog
                // without a message.
                if (response.body() != null && !response.body().isHasException()) {
                    if (response.body().getObjectData().getStatus().equals("Success")) {
                        WinToast.toast(activity, response.body().getObjectData().getMessage());
                        // Removes the position stored at tap time, after toasting the server's
                        // message.
                        remove(deletePosition);
                    }
                }
            }

            @Override
            public void onFailure(Call<PostBaseBean> call, Throwable t) {
                // Any transport failure closes the loading dialog and shows the network-error
                // string; the row stays.
                dialog.dismiss();
                WinToast.toast(activity, R.string.neterror);
            }
        });
    }

    /**
     * Each inflated row's views are looked up once here, so binds only set values and listeners.
     */
    class ThemeViewHolder extends RecyclerView.ViewHolder {
        private MyGridView imageGrid;
        private ImageView setTopIcon;
        private ImageView headView, fabulousIcon, expansionIcon;
        private TextView nicknameView, dateView, browseView, fabulousCountView, commentView, allContentView;
        TextView seeDetailView, circleLabel;
        private TopTextView contentView;
        private RelativeLayout itemLayout, fabulousLayout;
        LinearLayout replyLayout;
        MyListView replyList;
        RecyclerView personRecycler;

        public ThemeViewHolder(View itemView) {
            super(itemView);
            imageGrid = (MyGridView) itemView.findViewById(R.id.dicsover_gv);//九宫格图
            allContentView = (TextView) itemView.findViewById(R.id.all_content_tv);//全文
            headView = (ImageView) itemView.findViewById(R.id.cv_head);//头像
            contentView = (TopTextView) itemView.findViewById(R.id.content_tv);//内容
            expansionIcon = (ImageView) itemView.findViewById(R.id.expansion_iv);//展开
            nicknameView = (TextView) itemView.findViewById(R.id.nickname_tv);//昵称
            dateView = (TextView) itemView.findViewById(R.id.data_time_tv);//时间
            browseView = (TextView) itemView.findViewById(R.id.browse_tv);//文章阅读数
            fabulousCountView = (TextView) itemView.findViewById(R.id.fabulous_size_tv);//点赞数
            commentView = (TextView) itemView.findViewById(R.id.commit_tv);//评论数
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.rl);
            fabulousIcon = (ImageView) itemView.findViewById(R.id.fabulous_tv);//点赞
            fabulousLayout = (RelativeLayout) itemView.findViewById(R.id.fabulous_ll);
            setTopIcon = (ImageView) itemView.findViewById(R.id.circle_set_top_iv);//置顶
            circleLabel = (TextView) itemView.findViewById(R.id.tv_crilc);//圈子标签
            replyLayout = (LinearLayout) itemView.findViewById(R.id.ll_replayitem);
            seeDetailView = (TextView) itemView.findViewById(R.id.seedetial);
            personRecycler = (RecyclerView) itemView.findViewById(R.id.person_item);
            replyList = (MyListView) itemView.findViewById(R.id.myListView);
        }
    }
}
