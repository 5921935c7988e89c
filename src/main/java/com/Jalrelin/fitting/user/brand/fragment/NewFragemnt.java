/*
 * Inflates the product_mix_two_image2 layout through BaseFragment and adds nothing else, since its
 * three init hooks are empty.
 */
package com.Jalrelin.fitting.user.brand.fragment;

import com.Jalrelin.fitting.user.R;
import com.quarero.baselibrary.base.BaseFragment;

public class NewFragemnt extends BaseFragment {

    @Override
    protected int getContentLayoutId() {
        return R.layout.product_mix_two_image2;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }
}
