/*
 * Toggles an article's collected state when its collect button is tapped in a MysuitFragment list.
 */
package com.Jalrelin.fitting.user.userinfo.activity;

import android.view.View;

import com.Jalrelin.fitting.user.entities.brand.ArticleInfoBean;

/**
 * MysuitFragment 中收藏按钮的点击监听器
 */
class MysuitArticleClickListener implements MysuitFragment.ArticleAdapter.ArticleClickListener {
    final MysuitFragment fragment;

    MysuitArticleClickListener(MysuitFragment paramMysuitFragment) {
        this.fragment = paramMysuitFragment;
    }

    @Override
    public void onCollectClick(View view, final int position) {
        // The current flag picks the call: a collected article is uncollected and any other is
        // collected. Both calls pass the article id and its list position back to the fragment.
        if (((ArticleInfoBean.ResultBean) fragment.articleList.get(position)).isCollection()) {
            fragment.cancelCollectArticle(((ArticleInfoBean.ResultBean) fragment.articleList.get(position)).getId(), position);
        } else {
            fragment.collectArticle(((ArticleInfoBean.ResultBean) fragment.articleList.get(position)).getId(), position);
        }
    }
}
