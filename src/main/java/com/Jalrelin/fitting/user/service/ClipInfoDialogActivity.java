/*
 * Shows a full-screen dialog-style screen for a shared link passed as the serializable "data"
 * extra. It displays a pager of product images, the sharer's avatar and nickname, and an HTML
 * description with tappable links. The close button empties the clipboard and finishes. The detail
 * button opens the screen that matches the share type. If the extra is missing, the layout appears
 * empty and has no click handlers.
 */
package com.Jalrelin.fitting.user.service;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.brand.activity.SelectProductUI;
import com.Jalrelin.fitting.user.brand.adapter.ImagePageAdapter;
import com.Jalrelin.fitting.user.entities.service.LinkInfoBean;
import com.Jalrelin.fitting.user.trialPocket.activity.ShoppingListActivity;
import com.bumptech.glide.Glide;
import com.quarero.baselibrary.widget.CircleImageView;

public class ClipInfoDialogActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Touches outside the window do not dismiss it, so the exits are the two buttons or Back.
        setFinishOnTouchOutside(false);
        setTitle("");
        setContentView(R.layout.layout_copy_link_info);

        Intent intent = getIntent();
        final LinkInfoBean info = (LinkInfoBean) intent.getSerializableExtra("data");

        ViewPager vpImage = (ViewPager) findViewById(R.id.vp_img);
        CircleImageView civHead = (CircleImageView) findViewById(R.id.civ_head_pic);
        TextView name = (TextView) findViewById(R.id.tv_name);
        TextView describe = (TextView) findViewById(R.id.tv_disc);

        if (info != null) {
            vpImage.setAdapter(new ImagePageAdapter(info.getProductPicurl()));
            // Requires the bean to carry a customer, because getCustomer() is called without a
            // null check here and in the detail handler.
            Glide.with(this).load(info.getCustomer().getHeadUrl()).placeholder(R.drawable.icon_default_head_portrait).into(civHead);
            name.setText(TextUtils.isEmpty(info.getCustomer().getNickName()) ? "" : info.getCustomer().getNickName());
            // Html.fromHtml turns the description markup into spans, and LinkMovementMethod then
            // makes any links in them respond to taps.
            describe.setText(Html.fromHtml(info.getProductDescrible()));
            describe.setMovementMethod(LinkMovementMethod.getInstance());
            findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only this close path touches the clipboard; the detail path leaves the
                    // copied text in place.
                    clearClipboard();
                    finish();
                }
            });
            findViewById(R.id.btn_detail).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openShareTarget(info.getShareType(), info.getShareGid(), info.getLinkId(), info.getCustomer().getNickName());
                }
            });
        }
    }

    /**
     * 清空剪贴板内容
     */
    private void clearClipboard() {
        final android.content.ClipboardManager clipboard =
                (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // Overwrites the primary clip with one that holds a null label and null text, rather
            // than removing it.
            final android.content.ClipData clip = ClipData.newPlainText(null, null);
            clipboard.setPrimaryClip(clip);
        }
    }

    /**
     * Builds one intent that carries the share gid, link id and sharer nickname as "ShareGid",
     * "id" and "name", then adds extras according to share type, always with
     * FLAG_ACTIVITY_NEW_TASK. "单品分享" also sends the link id as "Gid" with "ref" set to "粘贴板".
     * "搭配分享" sends it as "suitGid" with type 10 and productType "1". Both of these go to
     * SelectProductUI, and the two shopping types go to ShoppingListActivity. An unknown type
     * starts nothing, but the activity still finishes.
     */
    private void openShareTarget(String ShareType, String shareGid, String linkId, String claimManNickName) {
        Intent intent = new Intent();
        intent.putExtra("ShareGid", shareGid);
        intent.putExtra("id", linkId);
        intent.putExtra("name", claimManNickName);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A switch on a String throws NullPointerException when ShareType is null.
        switch (ShareType) {
            case "单品分享":
                intent.putExtra("Gid", linkId);
                intent.putExtra("ref", "粘贴板");
                intent.setClass(this, SelectProductUI.class);
                startActivity(intent);
                break;
            case "搭配分享":
                intent.putExtra("type", 10);
                intent.putExtra("suitGid", linkId);
                intent.putExtra("productType", "1");
                intent.setClass(this, SelectProductUI.class);
                startActivity(intent);
                break;
            case "购物车分享":
            case "购物清单":
                intent.setClass(this, ShoppingListActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
        finish();
    }
}
