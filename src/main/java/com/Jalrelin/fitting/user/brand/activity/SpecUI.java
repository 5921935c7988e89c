/*
 * Shows a product's specification sheet. The logo URL and the serialized product arrive as intent
 * extras; the logo loads into the title image, and a ListView backed by SpecAdapter lists the
 * product. initViews must find the views before initData fills them, because initData uses
 * specList. The screen closes through closeSpec from the close button, from the back key, or from
 * a downward swipe released well below its start while the list sits at its top; startY, up and
 * isTop track that swipe. Analytics page tracking opens in onResume and closes in onPause.
 */
package com.Jalrelin.fitting.user.brand.activity;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseAppActivity;
import com.Jalrelin.fitting.user.brand.adapter.SpecAdapter;
import com.Jalrelin.fitting.user.entities.trialPocket.ProductBean;
import com.Jalrelin.fitting.user.utils.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.umeng.analytics.MobclickAgent;

/**
 * 试衣袋产品规格界面
 */

public class SpecUI extends BaseAppActivity {
    private ImageView closeView;
    private String logoUrl;//产品的logo

    private ImageView titleImage;
    private ProductBean product = new ProductBean();

    private ListView specList;


    @Override
    protected int getLayoutId() {
        return R.layout.spec_main;
    }

    @Override
    protected void initViews() {
        closeView = (ImageView) findView(R.id.close_spec);
        titleImage = (ImageView) findView(R.id.iv_top_title);
        specList = (ListView) findView(R.id.spec_lv);

        //添加最后的横线
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.spqc_hr, null);
        // The divider footer is added here, before initData sets the adapter, which older ListView
        // versions require for footers to show.
        specList.addFooterView(layout);
    }

    @Override
    protected void initListener() {
        setOnClick(closeView);
    }

    @Override
    protected void initData() {
        logoUrl = getIntent().getStringExtra("logo_url");
        // Replaces the default ProductBean; if the extra is absent this yields null, and null is
        // what SpecAdapter receives.
        product = (ProductBean) getIntent().getSerializableExtra("bean");
        Glide.with(this).load(logoUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(titleImage);

        SpecAdapter specAdapter = new SpecAdapter(this, product);
        specList.setAdapter(specAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause so the analytics agent
        // can pair the two.
        MobclickAgent.onPageStart("产品规格界面");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("产品规格界面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.close_spec:
                closeSpec();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                closeSpec();
                ret = false;
                break;
            default:
                ret = super.onKeyDown(keyCode, event);
                break;
        }
        return ret;
    }

    /**
     * The close button, the back key and the swipe gesture all leave the screen through this one
     * method.
     */
    private void closeSpec() {
        finish();
        ActivityUtils.finishWithExitAnimation(this);
    }

    /**
     * Y position in pixels at touch down, compared with later moves and with the release.
     */
    private float startY;
    /**
     * Set on each move: true when the finger is at or below startY, so it reflects only the latest
     * move event.
     */
    private boolean up = false;
    /**
     * True when the list's first visible child has its top edge exactly at the list's top at touch
     * down.
     */
    private boolean isTop = true;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View c = specList.getChildAt(0);
            // A missing child counts as not at the top, so the swipe cannot close the screen then.
            if (c != null && c.getTop() == 0) {
                isTop = true;
            } else {
                isTop = false;
            }
            startY = ev.getY();

        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {

            if (ev.getY() < startY) {
                up = false;
            } else {
                up = true;
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            // Example: down at y=100 with the list at its top, last move below 100, release at
            // y=550; 550 > 500, so the screen closes, while a release at 480 does not.
            if (ev.getY() > startY + 400 && up && isTop) {
                closeSpec();
            }
        }
        // Every event still reaches super, so the list keeps scrolling normally during the
        // gesture.
        return super.dispatchTouchEvent(ev);
    }
}
