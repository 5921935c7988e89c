/*
 * A screen that wires a SlidingDrawer to a handle image and a status text. initContent finds the
 * three views, and initData attaches the listeners. Opening and closing the drawer swap the
 * handle's image, and drag start and end write a status label. Clicks and initListener do nothing.
 */
package com.Jalrelin.fitting.user.orderitem;

import android.view.View;
import android.widget.ImageView;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseHeaderActivity;

public class TestActivity extends BaseHeaderActivity {
    private ImageView handleImage;
    private SlidingDrawer drawer;
    private TextView statusText;
    @Override
    protected int getContentLayoutId() {
        return R.layout.test_layoutx;
    }

    @Override
    protected void initContent() {
        handleImage  = (ImageView) findView(R.id.handle);
        drawer  = (SlidingDrawer) findView(R.id.slidingDrawer);
        statusText = (TextView) findView(R.id.txt);
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // drawer must already be found by initContent, or these calls would act on null; the
        // handle image changes only when the drawer settles fully open or closed.
        drawer.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {
            @Override
            public void onDrawerOpened() {
                handleImage.setImageResource(R.drawable.have_in_hand);
            }
        });

        drawer.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {
            @Override
            public void onDrawerClosed() {
                handleImage.setImageResource(R.drawable.home_camera);
            }
        });

        // Fires when a drag begins and ends, so the text shows "SlidingDrawerStarted" during a
        // drag and "SlidingDrawerEnded" after it.
        drawer.setOnDrawerScrollListener(new SlidingDrawer.OnDrawerScrollListener() {
            @Override
            public void onScrollStarted() {
                statusText.setText("SlidingDrawerStarted");
            }

            @Override
            public void onScrollEnded() {
                statusText.setText("SlidingDrawerEnded");
            }
        });
    }
}
