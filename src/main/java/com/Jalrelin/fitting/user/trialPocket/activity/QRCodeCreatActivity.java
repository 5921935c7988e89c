/*
 * Shows a QR code for the order numbers passed in the "oids" extra and lets the user share a
 * second QR code or go back to the main screen. initData decodes the launcher icon, passes it
 * through AppUiManager.bitmapCombine with 10, 10, and uses the result as the logo when
 * createBitmap renders the oids string at the dim500 size into qrImage. Each click first rebuilds
 * QRcodeBitMap from a share address that ends in the same oids, at the dim350 size. It then either
 * passes that bitmap to the Umeng share panel or moves the open MainActivity to its first tab and
 * closes this screen.
 */
package com.Jalrelin.fitting.user.trialPocket.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseHeaderActivity;
import com.Jalrelin.fitting.user.home.activity.MainActivity;
import com.quarero.baselibrary.base.AppUiManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class QRCodeCreatActivity extends BaseHeaderActivity {
    private ImageView qrImage;
    private TextView tvShare, tvHome;
    /**
     * QRcodeBitMap first holds the displayed order code; every click replaces it with the
     * share-address code, and qrImage keeps showing the first one.
     */
    private Bitmap QRcodeBitMap, logoBitmap;

    private String oids;
    private UMImage image;

    @Override
    protected int getContentLayoutId() {
        return R.layout.qr_code_creat_activity;
    }

    @Override
    protected void initContent() {
        qrImage = (ImageView) findViewById(R.id.im_qr);
        tvShare = (TextView) findViewById(R.id.tv2);
        tvHome = (TextView) findViewById(R.id.tv3);
    }

    @Override
    protected void initListener() {
        setOnClick(tvShare);
        setOnClick(tvHome);
    }

    @Override
    protected void initData() {
        // oids is the order-number string that ScanBuyActivity puts in the intent after a
        // successful order; it becomes the QR content as-is.
        oids = getIntent().getStringExtra("oids");
        int qrCodeDimension = (int) getResources().getDimension(R.dimen.dim500);
        logoBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        logoBitmap = AppUiManager.getInstance().bitmapCombine(logoBitmap, 10, 10);
        QRcodeBitMap = AppUiManager.getInstance().createBitmap(oids, qrCodeDimension, qrCodeDimension, logoBitmap);
        qrImage.setImageBitmap(QRcodeBitMap);
    }

    @Override
    protected void processClick(View view) {
        // The share bitmap is built before the switch, so it is generated for both the share click
        // and the home click.
        int dimension = (int) getResources().getDimension(R.dimen.dim350);
        String shareUrl = "http://admin.shop.example/html/public/ZG.html?type=4&id=" + oids;
        Bitmap shareBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        shareBitmap = AppUiManager.getInstance().bitmapCombine(shareBitmap, 10, 10);
        QRcodeBitMap = AppUiManager.getInstance().createBitmap(shareUrl, dimension, dimension, shareBitmap);
        switch (view.getId()) {
            case R.id.tv2:
                // The freshly built share-address QR bitmap is wrapped for Umeng, so the panel
                // shares an image rather than a link.
                image = new UMImage(this, QRcodeBitMap);
                new ShareAction(this)
                        .withMedia(image)
                        .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN)
                        .setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {

                            }
                        }).open();
                break;
            case R.id.tv3:
                // The existing MainActivity instance is fetched from AppUiManager's activity
                // registry so its tab can be switched to 0 before openActivity2 brings it forward.
                MainActivity mainActivity = (MainActivity) AppUiManager.getInstance().getActivity(MainActivity.class);
                mainActivity.selectTab(0);
                openActivity2(MainActivity.class);
                finish();
                break;
        }
    }
}
