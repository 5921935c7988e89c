/*
 * Renders reading footprints for a sticky-header list in which each list position is one day.
 * getHeaderView draws the date and the day's select mark, and getView stacks one inflated row per
 * article in a vertical LinearLayout. Selection lives in the beans' select flags: tapping an
 * article in edit mode flips its flag, recomputes the day's flag as whether all of its articles
 * are selected, and redraws. The owner sets editMode, itemSelectEnabled and touchOutsideHeader
 * through setters.
 */
package com.Jalrelin.fitting.user.newarticleport.adapter;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.brand.activity.H5UI;
import com.Jalrelin.fitting.user.entities.newarticleport.PageMyFootPrintArticleBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarero.baselibrary.stickylistview.StickyListHeadersAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The articles a user read, one row a day under a sticky date header. In edit mode each header
 * and article shows its select mark; tapping an article then toggles it (and its day when all
 * of the day's articles are marked), unless the touch began on the pinned header. Out of edit
 * mode tapping an article opens it.
 */
public class ArticleFootprintAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    private FragmentActivity activity;
    /**
     * Starts empty so getCount returns 0 before setData is called. setData replaces the list
     * reference.
     */
    private List<PageMyFootPrintArticleBean.ObjectDataBean.ReturnObjectBean> days = new ArrayList<>();
    private boolean editMode;
    /**
     * Both this flag and touchOutsideHeader must be true for an edit-mode tap to change selection.
     * If either is false, the tap does nothing.
     */
    private boolean itemSelectEnabled = true;
    private boolean touchOutsideHeader = true;

    public ArticleFootprintAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setData(List<PageMyFootPrintArticleBean.ObjectDataBean.ReturnObjectBean> days) {
        this.days = days;
        notifyDataSetChanged();
    }

    public void setEditMode(boolean editMode) {
        // Only stores the flag; the marks appear or hide on the next redraw.
        this.editMode = editMode;
    }

    public void setItemSelectEnabled(boolean itemSelectEnabled) {
        this.itemSelectEnabled = itemSelectEnabled;
    }

    public void setTouchOutsideHeader(boolean touchOutsideHeader) {
        this.touchOutsideHeader = touchOutsideHeader;
    }

    @Override
    public int getCount() {
        return days.size();
    }

    @Override
    public PageMyFootPrintArticleBean.ObjectDataBean.ReturnObjectBean getItem(int position) {
        return days.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public long getHeaderId(int position) {
        // The position is the header id, so every day gets its own header even when two days show
        // the same date text.
        return position;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_footprint_day, parent, false);
        }
        PageMyFootPrintArticleBean.ObjectDataBean.ReturnObjectBean day = days.get(position);
        ((TextView) convertView.findViewById(R.id.tv_footprint_date)).setText(day.getFootDate());
        ImageView select = (ImageView) convertView.findViewById(R.id.iv_footprint_day_select);
        select.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // The day mark reflects the day's own flag, which getView's click handler keeps in step
        // with its articles.
        select.setSelected(day.isSelect());
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A plain vertical LinearLayout holds the day's article rows.
            convertView = new LinearLayout(activity);
            ((LinearLayout) convertView).setOrientation(LinearLayout.VERTICAL);
        }
        LinearLayout rows = (LinearLayout) convertView;
        // Removing the old rows first keeps a recycled view from showing the previous day's
        // articles.
        rows.removeAllViews();
        final PageMyFootPrintArticleBean.ObjectDataBean.ReturnObjectBean day = days.get(position);
        // Each getView call inflates a fresh row for every article; rows are not reused between
        // calls.
        for (final PageMyFootPrintArticleBean.ObjectDataBean.ReturnObjectBean.FootPrintBean article : day.getFootPrint()) {
            View row = activity.getLayoutInflater().inflate(R.layout.item_footprint_article, rows, false);
            ((TextView) row.findViewById(R.id.tv_footprint_title)).setText(article.getTitle());
            ((TextView) row.findViewById(R.id.tv_footprint_shop)).setText(article.getShopName());
            // The placeholder shows until the picture loads. ALL caches both the source image and
            // the resized image on disk.
            Glide.with(activity).load(article.getHeadPic()).placeholder(R.drawable.ic_defult6)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) row.findViewById(R.id.iv_footprint_pic));
            ImageView select = (ImageView) row.findViewById(R.id.iv_footprint_select);
            select.setVisibility(editMode ? View.VISIBLE : View.GONE);
            select.setSelected(article.isSelect());
            // The listener captures this article and its day, so a click always acts on the beans
            // the row was drawn from.
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!editMode) {
                        Intent intent = new Intent(activity, H5UI.class);
                        // H5UI receives the article's gid under the key "Gid".
                        intent.putExtra("Gid", article.getArticleGid());
                        activity.startActivity(intent);
                    } else if (itemSelectEnabled && touchOutsideHeader) {
                        article.setSelect(!article.isSelect());
                        // For example, take a day with 3 articles, 2 of them marked. Marking the
                        // third makes all true and turns the day mark on; unmarking any article
                        // turns it off again.
                        boolean all = true;
                        for (PageMyFootPrintArticleBean.ObjectDataBean.ReturnObjectBean.FootPrintBean one : day.getFootPrint()) {
                            all &= one.isSelect();
                        }
                        day.setSelect(all);
                        // The redraw updates both the article marks and the header mark.
                        notifyDataSetChanged();
                    }
                }
            });
            rows.addView(row);
        }
        return convertView;
    }
}
