/*
 * Binds topic blog posts to feed rows and handles each row's actions. onBind casts the item and
 * hands it to bindTopicItem, which works out the content type, sizes the image grid, fills the
 * texts and wires the expand, topic, avatar, like and detail clicks. A like click either opens
 * sign-in or calls likeBlog or unlikeBlog. These post a Gson-built BaseBean through a new
 * BaseLoader and, on Success, update the blog bean and, if the row still shows that bean, its
 * count and icon. The contentType field is shared by all rows and rewritten on every bind.
 */
package com.Jalrelin.fitting.user.discover.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.discover.activity.PersonalCenterUI;
import com.Jalrelin.fitting.user.discover.activity.TopicActivity;
import com.Jalrelin.fitting.user.entities.discover.CmsTopicBlogsBean;
import com.Jalrelin.fitting.user.entities.discover.DiscoverStateRequestBean;
import com.Jalrelin.fitting.user.entities.discover.ImgListBean;
import com.Jalrelin.fitting.user.entities.discover.PostBaseBean;
import com.Jalrelin.fitting.user.entities.seckill.BaseBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.login.activity.SignActivity;
import com.Jalrelin.fitting.user.mycritle.activity.DynamicDetailsActivityCycopy;
import com.Jalrelin.fitting.user.utils.Analytics;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.Jalrelin.fitting.user.utils.TopTextView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.quarero.baselibrary.base.BaseRecyclerAdapter;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.utils.UiUtils;
import com.quarero.baselibrary.widget.CircleImageView;
import com.quarero.baselibrary.widget.MyGridView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdapterForTopic extends BaseRecyclerAdapter {
    private Activity activity;
    /**
     * Content type of the row being bound, one of 纯文字, 文加图 or 带链接图文. bindTopicItem resets it to
     * 纯文字 first, so a value never carries over from the previous row into this row's grid or
     * tracking.
     */
    private String contentType = "纯文字";
    /**
     * Passed to the detail screen under the key referrer; null until setReferrer is called.
     */
    private String referrer;
    public AdapterForTopic(Activity activity) {
        this.activity = activity;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int headType) {
        // This adapter builds no header holders and returns null for every headType.
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int contentType) {
        return new TopicViewHolder(LayoutInflater.from(activity).inflate(R.layout.discover_state_item, null));
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int headType, final int position, Object itemBean) {
        // The item must be a topic blog bean; anything else fails this cast.
        CmsTopicBlogsBean.ObjectDataBean.ReturnObjectBean itembean = (CmsTopicBlogsBean.ObjectDataBean.ReturnObjectBean) itemBean;
        bindTopicItem(holder, headType, position, itembean);
    }

    class TopicViewHolder extends RecyclerView.ViewHolder {
        private TextView nicknameView;//  昵称
        private TextView timeView;//时间
        private TopTextView contentView;//内容
        private TextView commentCount;//评论数
        private TextView likeCount;//点赞数
        private TextView expandButton;//全文
        private RelativeLayout likeLayout;
        private RelativeLayout ssxContainer;
        private RelativeLayout expandLayout;
        private CircleImageView avatar;
        private MyGridView imageGrid;//图片列表
        private ImageView likeIcon;//  点赞图标
        private RelativeLayout ssxLayout;
        LinearLayout labelLayout;//  分类标签显示
        ImageView psIcon;//  图钉
        TextView labelText;//  标签名称

        public TopicViewHolder(View item) {
            super(item);
            imageGrid = (MyGridView) item.findViewById(R.id.dicsover_gv);
            nicknameView = (TextView) item.findViewById(R.id.nickname_tv);
            timeView = (TextView) item.findViewById(R.id.data_time_tv);
            avatar = (CircleImageView) item.findViewById(R.id.cv_head);
            commentCount = (TextView) item.findViewById(R.id.commit_tv);
            likeCount = (TextView) item.findViewById(R.id.fabulous_size_tv);
            contentView = (TopTextView) item.findViewById(R.id.content_tv);
            likeCount = (TextView) item.findViewById(R.id.fabulous_size_tv);
            expandButton = (TextView) item.findViewById(R.id.all_content_tv);
            likeLayout = (RelativeLayout) item.findViewById(R.id.fabulous_ll);
            likeIcon = (ImageView) item.findViewById(R.id.fabulous_tv);
            ssxContainer = (RelativeLayout) item.findViewById(R.id.ssx);
            expandLayout = (RelativeLayout) item.findViewById(R.id.all_rl);
            labelLayout = (LinearLayout) item.findViewById(R.id.ll_lable);
            psIcon = (ImageView) item.findViewById(R.id.img_ps);
            labelText = (TextView) item.findViewById(R.id.tv_crilc);
        }
    }


    public void bindTopicItem(RecyclerView.ViewHolder holder, int headType,int position, final CmsTopicBlogsBean.ObjectDataBean.ReturnObjectBean blog) {
        if (holder instanceof TopicViewHolder) {
            final TopicViewHolder topicHolder = (TopicViewHolder) holder;
            // Reset here because the field still holds the type of the row bound before.
            contentType = "纯文字";
         // A non-empty image list gives 文加图, and any image with a non-empty linkContent turns it
         // into 带链接图文; a null or empty list keeps 纯文字. For example, three images with one link
         // give 带链接图文.
         if (blog.getImgList() != null) {
                if (blog.getImgList().size() > 0) {
                    contentType = "文加图";
                    for(ImgListBean bean1:blog.getImgList()){
                        if (!bean1.getLinkContent().equals("")){
                            contentType="带链接图文";
                        }
                    }
                }
                // A fresh grid adapter is made on each bind. Columns follow the image count: 1
                // image gives one column, 2 or 4 give two (so four form a 2 by 2 block), and any
                // other count, including 0, 3 or 5, gives three.
                final ImageGridAdapter2 gridAdapter = new ImageGridAdapter2(activity, blog.getImgList());
                //  图片设置
                if (blog.getImgList().size() == 1) {
                    topicHolder.imageGrid.setNumColumns(1);
                    gridAdapter.setColumnCount(1);
                } else if (blog.getImgList().size() == 2 || blog.getImgList().size() == 4) {
                    topicHolder.imageGrid.setNumColumns(2);
                    gridAdapter.setColumnCount(2);
                } else {
                    topicHolder.imageGrid.setNumColumns(3);
                    gridAdapter.setColumnCount(3);
                }
                topicHolder.imageGrid.setAdapter(gridAdapter);
                // The grid adapter receives the blog and the type just computed after it is
                // attached to the grid.
                gridAdapter.setBlog(blog);
                gridAdapter.setContentType(contentType);
            } else {
                // With no image list the grid's adapter is cleared, so a recycled row does not
                // keep the previous post's images.
                topicHolder.imageGrid.setAdapter(null);
            }
            // A final copy of this row's type for the like listener, because the contentType field
            // is overwritten each time another row is bound before the click happens.
            final String blogContentType = contentType;
            topicHolder.nicknameView.setText(blog.getNickName());
            //   评论时间
            topicHolder.timeView.setText(blog.getCreateDate());
            //  文本
            topicHolder.contentView.setText(blog.getBlog());
            //  评论
            topicHolder.commentCount.setText(UiUtils.transformation(blog.getReplyNumber()));
            topicHolder.likeCount.setText(UiUtils.transformation(blog.getThumbsUpNumber()));
            // The count view is tagged with the bean it shows. likeBlog and unlikeBlog compare
            // this tag when the answer arrives, to tell whether the row still belongs to that
            // blog.
            topicHolder.likeCount.setTag(blog);
            topicHolder.expandButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The button text is the toggle state: 全文 expands to at most 100 lines and
                    // shows 收起, and any other text collapses to 5 lines and shows 全文. The state is
                    // also stored on the bean through setOpen so a rebind restores it.
                    if (topicHolder.expandButton.getText().toString().equals("全文")) {
                        topicHolder.contentView.setMaxLines(100);
                        topicHolder.expandButton.setText("收起");
                        blog.setOpen(true);
                    }else{
                        topicHolder.contentView.setMaxLines(5);
                        topicHolder.expandButton.setText("全文");
                        blog.setOpen(false);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // An empty blog text hides the content view rather than leaving an empty block.
            if (blog.getBlog().equals("")){
                topicHolder.contentView.setVisibility(View.GONE);
            }else{
                topicHolder.contentView.setVisibility(View.VISIBLE);
            }
            // setExpandableText gets the expand button and the bean's open flag, so the expanded
            // or collapsed state chosen earlier survives recycling.
            topicHolder.contentView.setExpandableText(blog.getBlog(), topicHolder.expandButton,blog.isOpen());
            // Clicking a topic inside the text opens TopicActivity with that topic string.
            topicHolder.contentView.setOnclickTopContent(new TopTextView.OnTopContentClickListener() {
                @Override
                public void onTopContentClick(String mTopic) {
                    Intent intent = new Intent(activity, TopicActivity.class);
                    intent.putExtra("topic", mTopic);
                    activity.startActivity(intent);
                }
            });
            //   头像设置
            Glide.with(activity).load(blog.getHeadUrl()+"")
                    .placeholder(R.drawable.icon_default_head_portrait).into(topicHolder.avatar);

            //  跳转到用户中心
            topicHolder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    Intent intent = new Intent(activity, PersonalCenterUI.class);
                    intent.putExtra("userGid",blog.getUserGid());
                    activity.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            topicHolder.likeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // 判断是否登录
                    String isLogin = PrefsHelper.getInstance().getString("ISLOGIN", "false");
                    // Login is read from preferences as a string. Only the value false, which is
                    // also the default when nothing is stored, sends the user to SignActivity
                    // instead of liking.
                    if (isLogin.equals("false")) {
                        activity.startActivity(new Intent(activity, SignActivity.class));
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    } else {
                        // The bean's isThumbsUp flag picks the direction: 否 sends a like, and any
                        // other value sends an unlike.
                        if (blog.getIsThumbsUp().equals("否")) {
                            likeBlog(blog, topicHolder.likeCount,topicHolder.likeIcon);

                            // 点赞埋点
                            String fashionName = "";
                            // The fashion tag name stays empty when the author or their tag is
                            // missing.
                            if (blog.getCreateUser() != null && blog.getCreateUser().getCurrentFashionTag() != null) {
                                fashionName = blog.getCreateUser().getCurrentFashionTag().getName();
                            }
                            // The like event is tracked when the request is queued, before the
                            // server answers, and carries this row's type from blogContentType;
                            // unlikes send no event.
                            Analytics.ContentInteractionTracker.trackEvent("赞", "话题", "", blog.getBlog(), blog.getGid(), blog.getUserGid(), blog.getNickName(), blog.getTopicNames(), fashionName,blogContentType);
                        } else {
                            unlikeBlog(blog, topicHolder.likeCount, topicHolder.likeIcon);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }

                }
            });
            //  有没有点过赞
            if (blog.getIsThumbsUp().equals("否")) {
                // The icon follows the bean's flag on every bind, which is how a like confirmed
                // after the row was recycled appears once the post is bound again.
                topicHolder.likeIcon.setImageResource(R.drawable.article_comment_icon_like_normal);
            } else {
                topicHolder.likeIcon.setImageResource(R.drawable.article_comment_icon_like_pressed);
            }
            //  跳往详情界面
            topicHolder.expandLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    Intent intent = new Intent(activity, DynamicDetailsActivityCycopy.class);
                    // The detail screen gets the blog gid and the referrer set on this adapter.
                    intent.putExtra("Gid",blog.getGid());
                    intent.putExtra("referrer",referrer);

                    activity.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            //  设置分类标签显示
            if (blog.getCreateUser() != null && blog.getCreateUser().getCurrentFashionTag()!=null){
                // The author's current fashion tag is shown when both author and tag exist;
                // otherwise the label row is hidden so a recycled row does not keep another
                // author's tag.
                topicHolder.labelLayout.setVisibility(View.VISIBLE);
                topicHolder.labelText.setText(blog.getCreateUser().getCurrentFashionTag().getName());
            }else{
                topicHolder.labelLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 点赞
     *
     * @param blog
     */
    private void likeBlog(final CmsTopicBlogsBean.ObjectDataBean.ReturnObjectBean blog,final TextView likeCount,final ImageView likeIcon) {
        // Builds the request envelope by hand. It sets method AddCmsBlogThumbsUp in the
        // CmsApp.CmsBlogReplyDomain domain, the blog gid as objectData and the stored user gid, or
        // a fixed default, as login info. It then serialises the envelope with Gson.
        BaseBean baseBean = new BaseBean();
        baseBean.setMethodName("AddCmsBlogThumbsUp");
        baseBean.setUniqueKey("CmsApp.CmsBlogReplyDomain");

        DiscoverStateRequestBean bean = new DiscoverStateRequestBean();
        bean.setBlogGid(blog.getGid());
        baseBean.setObjectData(bean);
        BaseBean.LoginInfo loginInfo = new BaseBean.LoginInfo();
        loginInfo.setUserGid(PrefsHelper.getInstance().getString("app_user_gid", "00000000-0000-0000-0000-000000000000"));
        baseBean.setLoginInfo(loginInfo);
        String json = new Gson().toJson(baseBean);
        // A new loader is created for each call rather than shared across rows.
        BaseLoader loader = new BaseLoader();
        loader.postBaseBean(json).enqueue(new Callback<PostBaseBean>() {
            @Override
            public void onResponse(Call<PostBaseBean> call, Response<PostBaseBean> response) {
                if (response.body() != null) {
                    // The server message is toasted whenever there is no exception, before the
                    // status is checked, so a non-Success answer is shown as well.
                    if (!response.body().isHasException()) {
                        WinToast.toast(activity, response.body().getObjectData().getMessage());
                        if (response.body().getObjectData().getStatus().equals("Success")) {
                            // The visible row changes only if the count view is still tagged with
                            // this bean, meaning it was not rebound to another post meanwhile. The
                            // count rises by one, for example from 9 to 10, and the icon animates
                            // and turns filled.
                            if (likeCount.getTag() == blog) {
                                likeCount.setText(UiUtils.transformation(blog.getThumbsUpNumber()+1));
                                Animation animationSets = AnimationUtils.loadAnimation(activity, (R.anim.img_open));
                                likeIcon.startAnimation(animationSets);
                                likeIcon.setImageResource(R.drawable.article_comment_icon_like_pressed);
                            }
                            // The bean is updated whether or not the row still shows it, so the
                            // next bind of this post shows the liked icon and the new count.
                            blog.setIsThumbsUp("是");
                            blog.setThumbsUpNumber(blog.getThumbsUpNumber()+1);
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<PostBaseBean> call, Throwable t) {
                // Network failures only toast, and the bean and row stay unchanged.
                WinToast.toast(activity, R.string.neterror);
            }
        });
    }

    /**
     * 取消点赞
     *
     * @param blog
     */
    private void unlikeBlog(final CmsTopicBlogsBean.ObjectDataBean.ReturnObjectBean blog,final TextView likeCount,final ImageView likeIcon) {
        // Same envelope as likeBlog, but with method DeleteCmsBlogThumbsUp.
        BaseBean baseBean = new BaseBean();
        baseBean.setMethodName("DeleteCmsBlogThumbsUp");
        baseBean.setUniqueKey("CmsApp.CmsBlogReplyDomain");

        DiscoverStateRequestBean bean = new DiscoverStateRequestBean();
        bean.setBlogGid(blog.getGid());
        baseBean.setObjectData(bean);
        BaseBean.LoginInfo loginInfo = new BaseBean.LoginInfo();
        loginInfo.setUserGid(PrefsHelper.getInstance().getString("app_user_gid", "00000000-0000-0000-0000-000000000000"));
        baseBean.setLoginInfo(loginInfo);
        String json = new Gson().toJson(baseBean);
        BaseLoader loader = new BaseLoader();
        loader.postBaseBean(json).enqueue(new Callback<PostBaseBean>() {
            @Override
            public void onResponse(Call<PostBaseBean> call, Response<PostBaseBean> response) {

                if (response.body() != null) {
                    if (!response.body().isHasException()) {
                        WinToast.toast(activity, response.body().getObjectData().getMessage());
                        if (response.body().getObjectData().getStatus().equals("Success")) {
                            // As in likeBlog, the row changes only if it still shows this bean:
                            // the count drops by one, for example from 10 to 9, and the icon
                            // returns to the empty state.
                            if (likeCount.getTag() == blog) {
                                likeCount.setText(UiUtils.transformation(blog.getThumbsUpNumber()-1));
                                Animation loadAnimation = AnimationUtils.loadAnimation(activity, (R.anim.img_open));
                                likeIcon.startAnimation(loadAnimation);
                                likeIcon.setImageResource(R.drawable.article_comment_icon_like_normal);
                            }
                            // The bean is reset to 否 and its count lowered whatever the row now
                            // shows.
                            blog.setIsThumbsUp("否");
                            blog.setThumbsUpNumber(blog.getThumbsUpNumber()-1);
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<PostBaseBean> call, Throwable t) {
                WinToast.toast(activity, R.string.neterror);
            }
        });
    }
}
