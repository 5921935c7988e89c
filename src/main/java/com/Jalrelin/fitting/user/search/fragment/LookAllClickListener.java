/*
 * Forwards every click to the given category fragment's onLookAllClick, passing along the clicked
 * view unchanged.
 */
package com.Jalrelin.fitting.user.search.fragment;

import android.view.View;

/**
 * “查看全部”的点击，交给品类页打开整组商品
 */
final class LookAllClickListener implements View.OnClickListener {
    private final CategoryFragment fragment;

    LookAllClickListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onLookAllClick(view);
    }
}
