/*
 * Shows a paged list of notices about likes and replies the user received, with pull-to-refresh
 * and load-more. initData sets up the adapter, requests the first page and cancels notification
 * 1001. onRefresh resets currentPage to 1 and onLoad increments it, and both then call
 * loadNotices. Each response either replaces the shared notices list (page 1) or appends to it,
 * then hands it to NoticeAdapter. Tapping a row marks it read and opens the related post when
 * there is one, while NoticeAdapter.getView picks each row's icons, texts and images from which
 * parts of the notice are present.
 */
package com.Jalrelin.fitting.user.discover.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.UserApplication;
import com.Jalrelin.fitting.user.base.BaseHeaderActivity;
import com.Jalrelin.fitting.user.entities.discover.GetMyReplyNotice;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.mycritle.activity.DynamicDetailsActivityCycopy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.widget.CircleImageView;
import com.quarero.baselibrary.widget.MyListView;
import com.quarero.baselibrary.widget.RefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @desc：收到的点赞与评论
 */

public class ResaveMsgActivity extends BaseHeaderActivity implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {

    private MyListView listView;
    private RefreshLayout refreshLayout;
    private BaseLoader loader = new BaseLoader();
    /**
     * The activity itself, used for toasts, intents and Glide requests.
     */
    private Context context = this;
    /**
     * One-based page number shared by refresh, load-more and the failure handler that rolls it
     * back.
     */
    private int currentPage = 1;
    private NoticeAdapter adapter;
    /**
     * Rows accumulated across pages; after the first successful response the adapter holds this
     * same list, so both see every change.
     */
    private List<GetMyReplyNotice.ObjectDataBean.ReturnObjectBean> notices = new ArrayList<>();

    @Override
    protected void initListener() {
        refreshLayout.setOnLoadListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.showLoadView();
    }

    @Override
    protected void initData() {
        setHeaderTitle("收到的点赞与评论");
        adapter = new NoticeAdapter(context);
        listView.setAdapter(adapter);
        // Called after the adapter is attached because the response handler calls
        // adapter.setNotices.
        loadNotices();
        //取消通知栏消息
        try {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (manager != null) {
                // Removes the status-bar notification posted with id 1001; any exception here is
                // caught so opening the screen still continues.
                manager.cancel(1001);
            }
        } catch (Exception e) {
        }
    }

    private void loadNotices() {
        Map<String, Object> map = new HashMap<>();
        // Page number plus a fixed page size of 20; ParamUtils wraps them with the domain and
        // method name into the request string.
        map.put("CurrentPage", currentPage);
        map.put("PageSize", 20);
        String object = ParamUtils.generateParams(map, "CmsApp.CmsNoticeDomain", "GetMyReplyNotice", false);
        // Captures the page this request asks for, because currentPage may change before the reply
        // arrives, e.g. a pull-to-refresh while page 3 is still loading.
        final int page = currentPage;
        loader.GetThumbupAndComment(object).enqueue(new Callback<GetMyReplyNotice>() {
            @Override
            public void onResponse(Call<GetMyReplyNotice> call, Response<GetMyReplyNotice> response) {
                // Stops the matching indicator, the load-more spinner for later pages and the
                // refresh spinner for page 1, before the body is checked so it stops even when the
                // reply carries an error.
                if (page != 1) {
                    refreshLayout.setLoading(false);
                } else {
                    refreshLayout.setRefreshing(false);
                }
                try {
                    if (response.body() != null) {
                        if (!response.body().isHasException()) {
                            if (response.body().getObjectData() != null) {
                                if (page != 1) {
                                    refreshLayout.setLoading(false);
                                } else {
                                    // Only a first-page reply clears the list, so refresh replaces
                                    // the rows and load-more appends; e.g. pages 1 and 2 of 20
                                    // rows each leave 40 rows.
                                    notices.clear();
                                    refreshLayout.setRefreshing(false);
                                }
                                notices.addAll(response.body().getObjectData().getReturnObject());
                                adapter.setNotices(notices);
                                // The listener is set again on every successful reply; it reads
                                // notices by position, so it always follows the current list.
                                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    @SensorsDataInstrumented
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // Marks the notice read only in this local list; the
                                        // adapter then hides its red count.
                                        notices.get(position).setStatus("已读");//修改为已读状态
                                        adapter.notifyDataSetChanged();
                                        // A post is opened only when the notice carries one,
                                        // passing its id as the "Gid" extra.
                                        if (notices.get(position).getBlog() != null) {
                                            Intent intent = new Intent(context, DynamicDetailsActivityCycopy.class);
                                            intent.putExtra("Gid", notices.get(position).getBlog().getGid());
                                            startActivity(intent);
                                        }
                                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                                    }
                                });
                            }
                        } else {
                            // A reply with its exception flag set shows the server's message and
                            // leaves the list unchanged.
                            WinToast.toast(context, response.body().getException().getMessage());
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<GetMyReplyNotice> call, Throwable t) {
                WinToast.toast(context, R.string.neterror);
                // A failed load-more rolls currentPage back only if no newer request changed it,
                // so the next onLoad asks for the same page again; e.g. a failed page 3 sets it to
                // 2, and the next load requests 3. A failed first page only stops the refresh
                // spinner.
                if (page != 1) {
                    refreshLayout.setLoading(false);
                    if (currentPage == page) {
                        currentPage--;
                    }
                } else {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_resave_msg;
    }

    @Override
    protected void initContent() {
        listView = (MyListView) findView(R.id.lv);
        refreshLayout = (RefreshLayout) findView(R.id.refssh);
    }

    @Override
    public void onRefresh() {
        // Refresh always restarts from the first page; the reply then clears the old rows.
        currentPage = 1;
        loadNotices();
    }

    @Override
    public void onLoad() {
        // Advances the page before the request; the failure handler undoes this if the request
        // fails.
        currentPage++;
        loadNotices();
    }

    /**
     * adapter
     */

    private class NoticeAdapter extends BaseAdapter {

        /**
         * Starts empty so getCount works before data arrives; setNotices then swaps in the
         * activity's list.
         */
        private List<GetMyReplyNotice.ObjectDataBean.ReturnObjectBean> notices = new ArrayList<>();
        private String avatarSuffix;//网络头像配置
        private String imageSuffix;//大图尺寸配置
        private Context context;//上下文

        public NoticeAdapter(Context context) {
            this.context = context;
            // Query string appended to avatar URLs, with the dim80 pixel size used for both width
            // and height; e.g. if dim80 resolves to 160 px the suffix is
            // "?imageView2/2/w/160/h/160". imageSuffix is built the same way from dim144 for the
            // post picture.
            avatarSuffix = String.format("?imageView2/2/w/%d/h/%d",
                    UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim80),
                    UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim80));
            imageSuffix = String.format("?imageView2/2/w/%d/h/%d",
                    UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim144), UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim144));
        }

        public void setNotices(List<GetMyReplyNotice.ObjectDataBean.ReturnObjectBean> notices) {
            // Stores the reference, not a copy, then redraws every row.
            this.notices = notices;
            notifyDataSetChanged();
        }


        @Override
        public int getCount() {
            return notices.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Default picture for the post thumbnail; a like notice switches it to the like icon,
            // and it is then used as the placeholder and error image for that thumbnail.
            int reid = R.drawable.fabulous_and_comment_icon_comment;// 默认图
            // Views are inflated and looked up once per new row and cached in its tag; recycled
            // rows reuse the holder, so each field a row may change has to be set again for every
            // position, or the previous row's value shows.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(context, R.layout.item_resavemsgactivity,
                        null);
                holder.bigPicView = (ImageView) convertView.findViewById(R.id.iv_bigpic);
                holder.actionView = (ImageView) convertView.findViewById(R.id.im_action);//点赞icon
                holder.showTypeView = (TextView) convertView.findViewById(R.id.tv_showtype);//点赞还是评论
                holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);//标题
                holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
                holder.radView = (TextView) convertView.findViewById(R.id.tv_rad);//小红点
                holder.headView = (CircleImageView) convertView.findViewById(R.id.commit_head_view);
                holder.commitTitleView = (TextView) convertView.findViewById(R.id.commit_title_tv);
                holder.replyTimeView = (TextView) convertView.findViewById(R.id.time_tv);
                holder.messageCountView = (TextView) convertView.findViewById(R.id.home__my_message_count_tv);
                holder.systemIconView = (ImageView) convertView.findViewById(R.id.iv_my_system);
                holder.typeContentView = (TextView) convertView.findViewById(R.id.type_content_tv);
                holder.nameView = (TextView) convertView.findViewById(R.id.commit_name);
                holder.contentView = (TextView) convertView.findViewById(R.id.commit_content);
                holder.lineView = convertView.findViewById(R.id.line4_v);
                holder.commitLayout = (RelativeLayout) convertView.findViewById(R.id.commit_rl);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // An exception anywhere in the binding below is caught, and the row keeps whatever was
            // already set on it.
            try {
                //头像和昵称
                if (notices.get(position).getSender() != null) {
                    // Without a sender, the avatar falls back to the default and the nickname is
                    // cleared.
                    Glide.with(context)
                            .load(notices.get(position).getSender().getHeadUrl() + avatarSuffix)
                            .diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .placeholder(R.drawable.icon_default_head_portrait)
                            .error(R.drawable.icon_default_head_portrait).dontAnimate().into(holder.headView);
                    holder.commitTitleView.setText(notices.get(position).getSender().getNickName());
                } else {
                    Glide.with(context).load(R.drawable.icon_default_head_portrait).dontAnimate().into(holder.headView);
                    holder.commitTitleView.setText("");
                }
                //点击头像进入个人中心
                holder.headView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // The listener is replaced on each bind, so the captured position always
                        // matches the row; the profile screen opens only when the notice has a
                        // sender.
                        if (notices.get(position).getSender() != null) {
                            Intent intent = new Intent(context, PersonalCenterUI.class);
                            intent.putExtra("userGid", notices.get(position).getSender().getGid());
                            context.startActivity(intent);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                //评论时间
                holder.replyTimeView.setText(notices.get(position).getCreateDate());

                //判断是否已读
                if (notices.get(position).getStatus() != null && notices.get(position).getStatus().equals("已读")) {
                    // The red count is hidden only for status "已读"; a null or any other status
                    // shows it.
                    holder.messageCountView.setVisibility(View.GONE);
                } else {
                    holder.messageCountView.setVisibility(View.VISIBLE);
                }

                //评论或者点赞
                if (notices.get(position).getReplyType() != null && notices.get(position).getReplyType().equals("点赞")) {
                    // For likes, IsComment "是" means the post itself was liked; otherwise a
                    // comment was liked, and a null comment means it was deleted.
                    holder.systemIconView.setImageResource(R.drawable.article_comment_icon_like_black_normal);
                    if ("是".equals(notices.get(position).getIsComment())) {
                        holder.typeContentView.setText("赞了您的动态");
                        holder.typeContentView.setTextColor(getResources().getColor(R.color.city));
                    } else {
                        if (notices.get(position).getComment() == null) {
                            holder.typeContentView.setText("此评论已被删除");
                            holder.typeContentView.setTextColor(getResources().getColor(R.color.aeaeae));
                        } else {
                            holder.typeContentView.setText("赞了您的评论");
                            holder.typeContentView.setTextColor(getResources().getColor(R.color.city));
                        }
                    }
                    reid = R.drawable.fabulous_and_comment_icon_fabulous;
                } else {
                    // Any reply type other than "点赞", null included, is shown as a reply.
                    holder.systemIconView.setImageResource(R.drawable.article_comment_icon_messages_normal);
                    // For a reply, a missing post, or a missing reply and comment together, shows
                    // a deleted message; a reply of type "评论" is a reply to the post; anything
                    // else is a reply to a comment, shown as deleted when the reply is null.
                    if (notices.get(position).getBlog() != null) {
                        if (notices.get(position).getReply() == null && notices.get(position).getComment() == null) {
                            holder.typeContentView.setText("此评论已被删除");
                            holder.typeContentView.setTextColor(getResources().getColor(R.color.aeaeae));
                        } else if (notices.get(position).getReply() != null && "评论".equals(notices.get(position).getReply().getReplyType())) {
                            holder.typeContentView.setText("回复您的动态：" + notices.get(position).getReply().getReplyContent());
                            holder.typeContentView.setTextColor(getResources().getColor(R.color.city));
                        } else {
                            if (notices.get(position).getReply() == null) {
                                holder.typeContentView.setText("回复您的评论：此评论已被删除");
                                holder.typeContentView.setTextColor(getResources().getColor(R.color.aeaeae));
                            } else {
                                holder.typeContentView.setText("回复您的评论：" + notices.get(position).getReply().getReplyContent());
                                holder.typeContentView.setTextColor(getResources().getColor(R.color.city));
                            }
                        }
                    } else {
                        holder.typeContentView.setText("此动态已被删除,评论看不了哦");
                        holder.typeContentView.setTextColor(getResources().getColor(R.color.aeaeae));
                    }
                }
                // Resets the thumbnail to the default first, so a recycled row never keeps the
                // previous image when this notice has no post.
                Glide.with(context).load(R.drawable.fabulous_and_comment_icon_comment)
                        .error(R.drawable.fabulous_and_comment_icon_comment).placeholder(R.drawable.fabulous_and_comment_icon_comment).centerCrop().dontAnimate()
                        .into(holder.bigPicView);

                // Thumbnail order: the post's first image, else its creator's avatar, else the
                // default icon; while loading or on error the like or comment icon from reid is
                // shown.
                if (notices.get(position).getBlog() != null) {
                    if (notices.get(position).getBlog().getBlogImg() != null && notices.get(position).getBlog().getBlogImg().size() > 0) {
                        Glide.with(context).load(notices.get(position).getBlog().getBlogImg().get(0).getImgUrl() + imageSuffix)
                                .error(reid)
                                .placeholder(reid).centerCrop().dontAnimate()
                                .into(holder.bigPicView);
                    } else if (notices.get(position).getBlog().getCreator() != null && notices.get(position).getBlog().getCreator().getHeadUrl() != null) {
                        Glide.with(context).load(notices.get(position).getBlog().getCreator().getHeadUrl() + imageSuffix)
                                .error(reid)
                                .placeholder(reid).centerCrop().dontAnimate()
                                .into(holder.bigPicView);
                    } else {
                        Glide.with(context).load(R.drawable.fabulous_and_comment_icon_comment)
                                .error(R.drawable.fabulous_and_comment_icon_comment).placeholder(R.drawable.fabulous_and_comment_icon_comment).centerCrop().dontAnimate()
                                .into(holder.bigPicView);
                    }
                }

                //被评论人昵称
                if (notices.get(position).getComment() != null) {
                    // Shows "@name:" above the commented text, with an empty name when the comment
                    // has no creator.
                    holder.nameView.setText("@" + (notices.get(position).getComment().getCreator() != null
                            ? notices.get(position).getComment().getCreator().getNickName() : "") + ":");
                    holder.contentView.setText(notices.get(position).getComment().getReplyContent());
                }

                if (notices.get(position).getBlog() != null) {
                    holder.titleView.setText("" + notices.get(position).getBlog().getBlogContent());
                } else {
                    holder.titleView.setText("抱歉,此动态已删除");
                }
                // The comment block and its divider show only when there is a comment, which also
                // hides stale name and content left in recycled rows.
                if (notices.get(position).getComment() == null) {
                    holder.lineView.setVisibility(View.GONE);
                    holder.commitLayout.setVisibility(View.GONE);
                } else {
                    holder.lineView.setVisibility(View.VISIBLE);
                    holder.commitLayout.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
            }
            return convertView;
        }

        /**
         * Cached lookups of one row's views, stored as that row view's tag.
         */
        class ViewHolder {
            ImageView bigPicView;
            ImageView actionView;
            TextView showTypeView;
            TextView titleView;
            TextView timeView;
            TextView radView;
            private CircleImageView headView;
            private TextView commitTitleView;
            private TextView replyTimeView;
            private TextView messageCountView;
            private ImageView systemIconView;
            private TextView typeContentView;
            private TextView nameView;
            private TextView contentView;
            private View lineView;
            private RelativeLayout commitLayout;
        }
    }
}
