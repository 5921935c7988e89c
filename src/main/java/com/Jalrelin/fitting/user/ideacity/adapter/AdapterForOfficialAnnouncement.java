/*
 * Drives a two-row RecyclerView for a creativity city's detail page. Row 0 shows the city
 * introduction, a horizontal strip of city users, the first four beauty pictures with their title
 * and date, and a link to all pictures. Row 1 previews the city's first article, or shows an
 * empty-content view when there is none. setUsers and setDetail each replace their data and rebind
 * both rows, so they may arrive in either order. Several tap listeners read detail or picUrls at
 * tap time rather than at bind time, so they see the data set most recently.
 */
package com.Jalrelin.fitting.user.ideacity.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.brand.activity.H5UI;
import com.Jalrelin.fitting.user.entities.ideacity.GetCmsCreativityCityDetailBean;
import com.Jalrelin.fitting.user.entities.ideacity.GetCmsCreativityCityUserListBean;
import com.Jalrelin.fitting.user.ideacity.activity.BeatyPicActivity;
import com.Jalrelin.fitting.user.ideacity.activity.CityArictleActivity;
import com.Jalrelin.fitting.user.ideacity.activity.zoomingPicActivityforcity1;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AdapterForOfficialAnnouncement extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * An Activity rather than a plain Context is needed because the picture taps build scene
     * transitions with makeSceneTransitionAnimation.
     */
    private Activity activity;
    /**
     * Starts empty so the user strip is skipped until setUsers supplies data.
     */
    private List<GetCmsCreativityCityUserListBean.ObjectDataBean.ReturnObjectBean> users = new ArrayList<>();
    /**
     * Starts as an empty model, so a bind before setDetail finds null nested models rather than a
     * null detail.
     */
    private GetCmsCreativityCityDetailBean.ObjectDataBean detail = new GetCmsCreativityCityDetailBean.ObjectDataBean();
    /**
     * Filled with every beauty picture url, possibly more than four, during a row-0 bind that has
     * at least four pictures. It stays null until such a bind, and each picture tap passes it
     * whole to the viewer.
     */
    private List<String> picUrls;

    public AdapterForOfficialAnnouncement(Activity activity) {
        this.activity = activity;
    }

    /**
     * Holds the caller's list rather than a copy and rebinds both rows.
     */
    public void setUsers(List<GetCmsCreativityCityUserListBean.ObjectDataBean.ReturnObjectBean> users) {
        this.users = users;
        notifyDataSetChanged();
    }

    /**
     * Replacing the model rebinds both rows, and any nested part that is null skips its section of
     * the bind.
     */
    public void setDetail(GetCmsCreativityCityDetailBean.ObjectDataBean detail) {
        this.detail = detail;
        notifyDataSetChanged();
    }

    /**
     * Position 0 maps to header type 0 and every other position to type 1. Since getItemCount is
     * fixed at 2, position 1 is the only type-1 row.
     */
    @Override
    public int getItemViewType(int position) {

        if (0 == position) {
            return 0;
        }

        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 inflates the beauty-picture header, and any other type inflates the article row.
        if (0 == viewType) {
            return new BeautyHeaderViewHolder(LayoutInflater.from(activity).inflate(R.layout.discovers_de, parent, false));
        }

        return new ArticleHeaderViewHolder(LayoutInflater.from(activity).inflate(R.layout.discovers_des, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the position to decide which holder cast below is valid.
        int viewType = getItemViewType(position);
        // Any exception during binding is caught and dropped. A null nested model stops the rest
        // of that row's binding without crashing. For example, a null create date leaves the
        // preview taps unset.
        try {
            if (0 == viewType) {
                BeautyHeaderViewHolder beautyHeaderViewHolder = (BeautyHeaderViewHolder) holder;
                // The introduction is set only when the city model exists, so before setDetail the
                // view keeps whatever text it already had.
                if (detail.getCreativityCityModel() != null) {
                    beautyHeaderViewHolder.introView.setText(detail.getCreativityCityModel().getDescription());
                }
                // A new horizontal layout manager and AdapterForPs are built on every bind. With
                // no users nothing is set, so the strip keeps any adapter it had before.
                if (users.size() > 0) {
                    LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    beautyHeaderViewHolder.recyclerView.setLayoutManager(layoutManager);
                    AdapterForPs adapterOfDiscoveries = new AdapterForPs(activity, users);
                    beautyHeaderViewHolder.recyclerView.setAdapter(adapterOfDiscoveries);
                }

                // More than three entries, meaning at least four, are needed to fill the four
                // image slots. With three or fewer entries, no pictures, title, date or picture
                // taps are set in this row.
                if (null != detail.getBeautyPicModel() && null != detail.getBeautyPicModel().getBeautyPicDetailList()&&detail.getBeautyPicModel().getBeautyPicDetailList().size() > 3) {

                    Glide.with(activity)
                            .load(detail.getBeautyPicModel().getBeautyPicDetailList().get(0))
                            .placeholder(R.drawable.ic_defult)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(beautyHeaderViewHolder.beautyPic1);

                    Glide.with(activity)
                            .load(detail.getBeautyPicModel().getBeautyPicDetailList().get(1))
                            .placeholder(R.drawable.ic_defult)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(beautyHeaderViewHolder.beautyPic2);
                    Glide.with(activity)
                            .load(detail.getBeautyPicModel().getBeautyPicDetailList().get(2))
                            .placeholder(R.drawable.ic_defult)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(beautyHeaderViewHolder.beautyPic3);
                    Glide.with(activity)
                            .load(detail.getBeautyPicModel().getBeautyPicDetailList().get(3))
                            .placeholder(R.drawable.ic_defult)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(beautyHeaderViewHolder.beautyPic4);
                    // The date shown and passed to the viewer is the part before the first space,
                    // so a value "day time" gives "day".
                    String time = detail.getBeautyPicModel().getCreateDate();
                    String[] time1 = time.split(" ");
                    final String time2 = time1[0];
                    beautyHeaderViewHolder.createTimeView.setText(time1[0]);
                    // title and time2 are final so the listeners below capture the values from
                    // this bind.
                    final String title = detail.getBeautyPicModel().getTitle();
                    beautyHeaderViewHolder.titleView.setText(title);
                    // A new list is built on each bind so the viewer gets every picture url, not
                    // just the four shown.
                    picUrls = new ArrayList<>();
                    for (int i = 0; i < detail.getBeautyPicModel().getBeautyPicDetailList().size(); i++) {
                        picUrls.add(detail.getBeautyPicModel().getBeautyPicDetailList().get(i));
                    }

                    // Each of the four taps opens the zoom viewer at its own index, 0 to 3, under
                    // the "poistion" key, together with the full url list, title and date.
                    beautyHeaderViewHolder.beautyPic1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            Intent intent1 = new Intent(activity, zoomingPicActivityforcity1.class);
                            intent1.putExtra("imgs", (Serializable) picUrls);
                            intent1.putExtra("poistion", 0);
                            intent1.putExtra("title", title);
                            intent1.putExtra("time", time2);
                            // makeSceneTransitionAnimation pairs the tapped view with a view
                            // carrying the same transition name in the started screen, so the
                            // picture animates between them.
                            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view,
                                    activity.getString(R.string.transition_test));
                            activity.startActivity(intent1, options.toBundle());
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                    beautyHeaderViewHolder.beautyPic2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            Intent intent1 = new Intent(activity, zoomingPicActivityforcity1.class);
                            intent1.putExtra("imgs", (Serializable) picUrls);
                            intent1.putExtra("poistion", 1);
                            intent1.putExtra("title", title);
                            intent1.putExtra("time", time2);
                            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view
                                    , activity.getString(R.string.transition_test));
                            activity.startActivity(intent1, options.toBundle());
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                    beautyHeaderViewHolder.beautyPic3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            Intent intent1 = new Intent(activity, zoomingPicActivityforcity1.class);
                            intent1.putExtra("imgs", (Serializable) picUrls);
                            intent1.putExtra("poistion", 2);
                            intent1.putExtra("title", title);
                            intent1.putExtra("time", time2);
                            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view,
                                    activity.getString(R.string.transition_test));
                            activity.startActivity(intent1, options.toBundle());
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                    beautyHeaderViewHolder.beautyPic4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            Intent intent1 = new Intent(activity, zoomingPicActivityforcity1.class);
                            intent1.putExtra("imgs", (Serializable) picUrls);
                            intent1.putExtra("poistion", 3);
                            intent1.putExtra("title", title);
                            intent1.putExtra("time", time2);
                            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view,
                                    activity.getString(R.string.transition_test));
                            activity.startActivity(intent1, options.toBundle());
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                }
                //更多全部图片
                beautyHeaderViewHolder.morePicLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Set whether or not there are enough pictures. gid is read when tapped;
                        // before the city model has arrived the tap does nothing.
                        if (detail.getCreativityCityModel() == null) return;
                        Intent intent = new Intent(activity, BeatyPicActivity.class);
                        intent.putExtra("gid", detail.getCreativityCityModel().getGid());
                        activity.startActivity(intent);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            } else {
                ArticleHeaderViewHolder articleHeaderViewHolder = (ArticleHeaderViewHolder) holder;
                // The empty-content view is hidden first and shown again only when there are no
                // articles. Resetting it on every bind keeps a recycled holder from showing a
                // stale state.
                articleHeaderViewHolder.contentView.setVisibility(View.GONE);
                // Only the first article in the list is previewed, and a null or empty list takes
                // the else branch.
                if (detail.getArticleList() != null && !detail.getArticleList().isEmpty()) {
                    articleHeaderViewHolder.moreImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            Intent intent = new Intent(activity, CityArictleActivity.class);
                            // The city gid is read at tap time from the detail set most recently.
                            intent.putExtra("gid", detail.getCreativityCityModel().getGid());
                            activity.startActivity(intent);
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                    articleHeaderViewHolder.titleView.setText(detail.getArticleList().get(0).getTitle());
                    // As in the article list adapter, the cover falls back from the first title
                    // image to the head picture, and "" + turns a null url into the text "null".
                    if (detail.getArticleList().get(0).getTitleImgObject() != null&&detail.getArticleList().get(0).getTitleImgObject().size() > 0) {
                        Glide.with(activity)
                                .load("" + detail.getArticleList().get(0).getTitleImgObject().get(0).getPicurl())
                                .placeholder(R.drawable.ic_defult)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(articleHeaderViewHolder.articleImage);
                    } else {
                        Glide.with(activity)
                                .load(""+detail.getArticleList().get(0).getHeadPic())
                                .placeholder(R.drawable.ic_defult)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(articleHeaderViewHolder.articleImage);
                    }

                    articleHeaderViewHolder.browseCountView.setText(String.valueOf(detail.getArticleList().get(0).getBrowseCount()));
                    articleHeaderViewHolder.replyCountView.setText(String.valueOf(detail.getArticleList().get(0).getReplyCount()));
                    // As in row 0, only the part of the publish time before the first space is
                    // shown.
                    String time = detail.getArticleList().get(0).getPublishedTime();
                    String[] time1 = time.split(" ");
                    articleHeaderViewHolder.timeView.setText(time1[0]);

                    articleHeaderViewHolder.articleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            Intent intent = new Intent(activity, H5UI.class);
                            // The article's gid goes to H5UI under the key "Gid" with a capital G,
                            // unlike the "gid" extras passed to the other screens.
                            intent.putExtra("Gid", detail.getArticleList().get(0).getGid());
                            activity.startActivity(intent);
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                } else {
                    articleHeaderViewHolder.contentView.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * The count is fixed at 2, so both rows exist before any data arrives. Their binds then fall
     * into the empty or null branches.
     */
    @Override
    public int getItemCount() {
        return 2;
    }


    /**
     * Holder for row 0. The constructor looks up all child views once, so rebinds only set
     * content.
     */
    class BeautyHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView createTimeView;
        TextView titleView;
        ImageView beautyPic1;
        ImageView beautyPic2;
        ImageView beautyPic3;
        ImageView beautyPic4;
        RelativeLayout morePicLayout;
        /**
         * Hosts the horizontal user strip, whose adapter is rebuilt on each row-0 bind that has
         * users.
         */
        RecyclerView recyclerView;
        TextView introView;

        public BeautyHeaderViewHolder(View itemView) {
            super(itemView);
            createTimeView = (TextView) itemView.findViewById(R.id.tvmCreatTime);
            titleView = (TextView) itemView.findViewById(R.id.tvmTitle);
            beautyPic1 = (ImageView) itemView.findViewById(R.id.img_beauty1);
            beautyPic2 = (ImageView) itemView.findViewById(R.id.img_beauty2);
            beautyPic3 = (ImageView) itemView.findViewById(R.id.img_beauty3);
            beautyPic4 = (ImageView) itemView.findViewById(R.id.img_beauty4);
            morePicLayout = (RelativeLayout) itemView.findViewById(R.id.rl_moreforpic);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerview);
            introView = (TextView) itemView.findViewById(R.id.tv_introduce_top);
        }
    }

    /**
     * Holder for row 1, which holds the first-article preview and its more-articles button.
     */
    class ArticleHeaderViewHolder extends RecyclerView.ViewHolder {
        ImageView articleImage;
        ImageView moreImage;
        TextView titleView;
        TextView browseCountView;
        TextView replyCountView;
        TextView timeView;
        /**
         * Shown only when the city has no articles; its visibility is reset on every bind.
         */
        View contentView;
        RelativeLayout articleLayout;

        public ArticleHeaderViewHolder(View itemView) {
            super(itemView);
            articleImage = (ImageView) itemView.findViewById(R.id.img_arictle);
            moreImage = (ImageView) itemView.findViewById(R.id.img_moreforpic2);
            contentView = itemView.findViewById(R.id.iv_on_content);
            titleView = (TextView) itemView.findViewById(R.id.mTvle);
            browseCountView = (TextView) itemView.findViewById(R.id.seenm);
            replyCountView = (TextView) itemView.findViewById(R.id.talsknum);
            timeView = (TextView) itemView.findViewById(R.id.tvMtimes);
            articleLayout = (RelativeLayout) itemView.findViewById(R.id.rl_actives);
        }
    }
}
