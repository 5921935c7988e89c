package com.Jalrelin.fitting.user.brand.fragment;

/**
 * The single-items page as a pager page that knows its position in the pager.
 */
public class SingleproductFragment20180119 extends SingleProductFragment {
    private int position;

    public void setPosition(int position) {
        this.position = position;
    }
}
