/*
 * Binds a list of paged article beans to ListView rows and picks one of two row layouts from each
 * article's title layout value. setData swaps in the caller's list and refreshes the view. For
 * each position, getItemViewType decides whether the row is a video row. getView then inflates the
 * matching layout and fills the shared title. A video row hands its first title object's value to
 * the player; any other row fills the abstract, info line, read state and picture. listType only
 * changes the text of the info line.
 */
package com.Jalrelin.fitting.user.newarticleport.adapter;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.newarticleport.PagedArticleListBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

/**
 * Rows of an article list: title, abstract, shop, time, counts and the first title picture.
 * An article whose title layout is 5 is a video row: its first title object's value is played
 * in the row's player. listType tells the shop's list (1) from the fashion feed (2), which also
 * shows the shop's name and logo.
 */
public class ArticleListAdapter extends BaseAdapter {
    /**
     * Also serves as the view type id; a row uses it only when its title layout string equals "5".
     */
    private static final int TYPE_VIDEO = 5;

    private FragmentActivity activity;
    private int listType;
    /**
     * Starts empty, so getCount returns 0 before setData is called; setData replaces it with the
     * caller's list itself, and a null list there makes getCount throw.
     */
    private List<PagedArticleListBean.ObjectDataBean.ReturnObjectBean> data = new ArrayList<>();

    public ArticleListAdapter(FragmentActivity activity, int listType) {
        this.activity = activity;
        this.listType = listType;
    }

    public void setData(List<PagedArticleListBean.ObjectDataBean.ReturnObjectBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public PagedArticleListBean.ObjectDataBean.ReturnObjectBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // ListView needs every type from getItemViewType to be below this count; the types used
        // are 0 and 5, so 6 covers both.
        return TYPE_VIDEO + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // A position outside the list falls back to the plain type instead of reading past the
        // end.
        if (position < 0 || position >= data.size()) {
            return 0;
        }
        // TextUtils.equals accepts null, so an article with no title layout gets type 0.
        return TextUtils.equals(String.valueOf(TYPE_VIDEO), data.get(position).getTitleLayout()) ? TYPE_VIDEO : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PagedArticleListBean.ObjectDataBean.ReturnObjectBean article = data.get(position);
        boolean video = getItemViewType(position) == TYPE_VIDEO;
        // ListView only hands back a recycled view of the same type, so the layout choice matters
        // only on first inflate.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(video ? R.layout.item_article_video : R.layout.item_article_list, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_article_title)).setText(article.getTitle());
        // Read before the branch, but only the non-video path uses it for the picture.
        String picture = null;
        if (article.getTitleImgObject() != null && !article.getTitleImgObject().isEmpty()) {
            picture = article.getTitleImgObject().get(0).getPicurl();
        }
        if (video) {
            JZVideoPlayerStandard player = (JZVideoPlayerStandard) convertView.findViewById(R.id.jz_video_view);
            // The player is set up only when there is a first title object to take the value from.
            if (article.getTitleImgObject() != null && !article.getTitleImgObject().isEmpty()) {
                player.setUp(article.getTitleImgObject().get(0).getValue(), JZVideoPlayer.SCREEN_WINDOW_LIST, article.getTitle());
            }
            // Video rows stop here, because the abstract, info and picture views are looked up
            // only in the list layout.
            return convertView;
        }
        ((TextView) convertView.findViewById(R.id.tv_article_abstract)).setText(article.getAbstract());
        ((TextView) convertView.findViewById(R.id.tv_article_info)).setText(
                (listType == 2 ? article.getShopName() + "  " : "") + article.getPublishedTime()
                        + "  " + article.getBrowseCount() + "  " + article.getReplyCount());
        // The title is disabled when the read flag equals "是", so the layout can style read
        // articles differently; a null flag leaves it enabled.
        TextView title = (TextView) convertView.findViewById(R.id.tv_article_title);
        title.setEnabled(!"是".equals(article.getIsRead()));
        ImageView image = (ImageView) convertView.findViewById(R.id.iv_article_pic);
        // Glide shows the placeholder while it loads; with no picture the default drawable is set
        // directly, so a recycled ImageView doesn't keep the image of an earlier row.
        if (!TextUtils.isEmpty(picture)) {
            Glide.with(activity).load(picture).placeholder(R.drawable.ic_defult6).diskCacheStrategy(DiskCacheStrategy.ALL).into(image);
        } else {
            image.setImageResource(R.drawable.ic_defult6);
        }
        return convertView;
    }
}
