/*
 * Supplies a ViewPager with one image page per title-image entry and routes a tapped image to an
 * in-app screen described by JSON. instantiateItem inflates the page, loads its image, attaches
 * the click handler, and keeps the view in a SparseArray by position. destroyItem uses that array
 * to detach the same view. On tap, the entry's link text is parsed into a UniversalBean and handed
 * to ActionRouter together with a login flag.
 */
package com.Jalrelin.fitting.user.discover.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.newarticleport.PagedArticleListBean;
import com.Jalrelin.fitting.user.entities.universal.UniversalBean;
import com.Jalrelin.fitting.user.utils.ActionRouter;
import com.Jalrelin.fitting.user.utils.Analytics;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class MsgFloatAdapter extends PagerAdapter {

    private Context context;
    private List<PagedArticleListBean.ObjectDataBean.ReturnObjectBean.TitleImgObjectBean>items;
    /**
     * Pages keyed by position; destroyItem looks the view up here rather than using its object
     * argument.
     */
    private SparseArray<View> views = new SparseArray<>();

    public MsgFloatAdapter(Context context,List<PagedArticleListBean.ObjectDataBean.ReturnObjectBean.TitleImgObjectBean> items ) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = View.inflate(context, R.layout.msgfloatadapterx01, null);
        ImageView img = (ImageView) view.findViewById(R.id.img);

        Glide.with(context)
                .load(items.get(position).getImgSrc())
                .placeholder(R.drawable.ic_defult)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(img);

        img.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The link field is parsed as JSON. Gson returns null for a null string and
                // malformed text is caught, and both cases end the click right after tracking.
                String inlandSrc = items.get(position).getImgUrl();
                UniversalBean universalBean = null;
                try {
                    universalBean = new Gson().fromJson(inlandSrc,UniversalBean.class);
                } catch (JsonParseException e) {
                    universalBean = null;
                }
                // The click is recorded before the parse result is checked, so links that fail to
                // parse are still counted, with the page position as the index.
                Analytics.ClickTracker.trackClick("app信息流轮播图","","","",inlandSrc, position);
                if (universalBean == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // For these two activity keys, a ref entry marking the source is added to the
                // extras map before routing.
                if (TextUtils.equals(universalBean.getAndroidKey(),"com.Jalrelin.fitting.user.brand.activity.H5UI"))
                    universalBean.getAndroidStr().put("ref","app信息流");
                if (TextUtils.equals(universalBean.getAndroidKey(),"com.Jalrelin.fitting.user.brand.activity.SelectProductUI"))
                    universalBean.getAndroidStr().put("ref","app信息流");
                // The last argument is true only when isUserLogin equals the fixed marker string;
                // the router receives it as its login flag.
                ActionRouter.getInstance().navigate(context,universalBean.getAndroidKey(),universalBean.getAndroidStr(), TextUtils.equals(universalBean.getIsUserLogin(),"是"));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        container.addView(view);
        views.put(position, view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the stored view for this position. The array entry itself stays and is
        // overwritten if the position is instantiated again.
        container.removeView(views.get(position));
    }

}
