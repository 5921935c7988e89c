/*
 * Opens the product mix screen for the article the user tapped in a MysuitFragment list.
 */
package com.Jalrelin.fitting.user.userinfo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.Jalrelin.fitting.user.brand.activity.ProductMixActivity;
import com.Jalrelin.fitting.user.entities.brand.ArticleInfoBean;

/**
 * MysuitFragment 列表项点击监听器，打开商品搭配页
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Only the fragment's activity, startActivity and articleList are used, and list positions
     * index straight into articleList.
     */
    final MysuitFragment fragment;

    ItemClickListener(MysuitFragment paramMysuitFragment) {
        this.fragment = paramMysuitFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent localIntent = new Intent(fragment.getActivity(), ProductMixActivity.class);
        // Extras are "type" fixed at 1 and "id" from the tapped article; the item is cast to
        // ArticleInfoBean.ResultBean, so articleList must hold that type.
        localIntent.putExtra("type", 1);

        localIntent.putExtra("id", ((ArticleInfoBean.ResultBean) fragment.articleList.get(position)).getId());
        fragment.startActivity(localIntent);
    }
}
