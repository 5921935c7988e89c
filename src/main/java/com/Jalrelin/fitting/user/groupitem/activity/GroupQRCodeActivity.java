/*
 * Shows a chat group's name, head picture and a QR code, all driven by intent extras. The QR code
 * encodes a share-page address whose query names the group-info page and carries the group gid.
 */
package com.Jalrelin.fitting.user.groupitem.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseHeaderActivity;
import com.bumptech.glide.Glide;
import com.quarero.baselibrary.base.AppUiManager;

public class GroupQRCodeActivity extends BaseHeaderActivity {

    /**
     * Extra keys that callers must use when starting this screen; initData reads all three.
     */
    public static final String EXTRA_GID = "gid";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_HEAD_PIC = "headPic";

    private TextView groupNameText;
    private ImageView groupImage;
    private ImageView qrCodeImage;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_group_qr_code;
    }

    @Override
    protected void initContent() {
        createHeaderIconButton(R.drawable.head_portrait_spot, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        groupNameText = findView(R.id.tv_group_name);
        groupImage = findView(R.id.iv_group_img);
        qrCodeImage = findView(R.id.iv_qr_code);

        setHeaderTitle("群二维码");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        final String gid = getIntent().getStringExtra(EXTRA_GID);
        final String headPic = getIntent().getStringExtra(EXTRA_HEAD_PIC);
        final String name = getIntent().getStringExtra(EXTRA_NAME);

        groupNameText.setText(String.format("群名称：%s", name));
        // A default head-portrait drawable is shown while the picture loads.
        Glide.with(this)
                .load(headPic)
                .placeholder(R.drawable.icon_default_head_portrait)
                .into(groupImage);

        // The gid is appended as is as the ChatGroupGid query value, next to a GoToPage parameter
        // that selects the group-info page.
        final String pagePath = "https://share.example/redirectpage.html?GoToPage=ChatGroupInfo&ChatGroupGid=" + gid;

        // The same dim500 dimension sets both sides, so the bitmap is square. getDimension returns
        // a float in pixels, which the cast truncates.
        final Bitmap bitmap = AppUiManager.getInstance().createQRImage(pagePath, (int) getResources().getDimension(R.dimen.dim500), (int) getResources().getDimension(R.dimen.dim500), null);
        qrCodeImage.setImageBitmap(bitmap);
    }

    @Override
    protected void processClick(View v) {

    }
}
