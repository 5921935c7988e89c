/*
 * Turns copied share text into navigation. Text arrives as the "clip" extra of a start intent and
 * is sent through the loader for a link-info lookup by short URL. On a "Success" status, the share
 * gid may be recorded in preferences. Then either the link-info dialog opens or, for article and
 * custom-jump shares, JSON held in the product description is decoded and routed to a product,
 * suit, brand, article or web screen, or through ActionRouter. clipText and clipLock are shared by
 * the entry points that handle text.
 */
package com.Jalrelin.fitting.user.service;

import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.Jalrelin.fitting.user.UserApplication;
import com.Jalrelin.fitting.user.brand.activity.BrandActivity;
import com.Jalrelin.fitting.user.brand.activity.H5UI;
import com.Jalrelin.fitting.user.brand.activity.H5UInoGid;
import com.Jalrelin.fitting.user.brand.activity.SelectProductUI;
import com.Jalrelin.fitting.user.entities.base.StatusBean;
import com.Jalrelin.fitting.user.entities.ideacity.ShareManageBean;
import com.Jalrelin.fitting.user.entities.service.LinkInfoBean;
import com.Jalrelin.fitting.user.entities.universal.UniversalNewBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.utils.ActionRouter;
import com.Jalrelin.fitting.user.utils.Analytics.PageTracker;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.google.gson.Gson;

import java.util.Map;

import org.json.JSONObject;

//获取剪贴板内容实例
public class ClipService extends Service {

    /**
     * Looked up once in onCreate and may be null; onStartCommand then skips emptying the
     * clipboard, while the listener would dereference it without a check.
     */
    private ClipboardManager clipboard;
    /**
     * Holds the text currently being handled; it is set outside the lock and nulled inside it once
     * the text has been handed to handleClipText.
     */
    private CharSequence clipText;
    private final Object clipLock = new Object();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
        }
    }

    /**
     * When called, does nothing unless UserApplication.wasAppInForeground is true. Otherwise it
     * takes the text of the first item of the primary clip and handles it like onStartCommand, but
     * leaves the clipboard unchanged.
     */
    private ClipboardManager.OnPrimaryClipChangedListener clipListener = new ClipboardManager.OnPrimaryClipChangedListener() {
        @Override
        public void onPrimaryClipChanged() {
            if (!UserApplication.wasAppInForeground) {
                return;
            }
            ClipData data = clipboard.getPrimaryClip();
            if (data != null) {
                ClipData.Item item = data.getItemAt(0);
                if (item != null) {
                    clipText = item.getText();
                    if (clipText != null) {
                        // Rechecked under the lock because clipText is a shared field that another
                        // entry point may null between the outer check and acquiring the lock.
                        synchronized (clipLock) {
                            if (clipText != null) {
                                // 解析剪贴内容
                                handleClipText(clipText);
                                clipText = null;
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * Returns the superclass result, which for a plain Service is START_STICKY on current targets;
     * a sticky restart delivers a null intent, which the check below skips.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            clipText = intent.getCharSequenceExtra("clip");
            if (clipText != null) {
                synchronized (clipLock) {
                    if (clipText != null) {
                        // 解析剪贴内容
                        handleClipText(clipText);
                        clipText = null;
                        // Once the text has been handed off, the clipboard is overwritten with an
                        // empty plain-text clip, so the copied share text no longer sits there.
                        if (clipboard != null) {
                            final android.content.ClipData clip = ClipData.newPlainText(null, null);
                            clipboard.setPrimaryClip(clip);
                        }
                    }
                }
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Sends the text with the tag "粘贴"; the result arrives through the callback, so this method
     * returns before any screen opens.
     */
    private void handleClipText(final CharSequence text) {
        BaseLoader loader = new BaseLoader();
        loader.GetPersonInfoByShortUrl(text, "粘贴", new ResultCallback() {
            @Override
            public void onSuccess(@NonNull Object data, Object flag) {
               handleLinkStatus((StatusBean<LinkInfoBean>) data, flag);
            }

            public void handleLinkStatus(@NonNull StatusBean<LinkInfoBean> data, Object flag) {
                // Only the exact status "Success" with a non-empty share gid leads anywhere; any
                // other status or an empty gid ends handling with no effect.
                if (TextUtils.equals(data.getStatus(), "Success")) {
                    LinkInfoBean linkInfoBean = data.getData();
                    String linkId = linkInfoBean.getShareGid();
                    if (!TextUtils.isEmpty(linkId)) {
                        ShareManageBean shareManageBean = linkInfoBean.getShareManage();
                        // The gid and the current time in milliseconds are saved only when a share
                        // manager is present and its sharer differs from the stored
                        // "app_user_gid", so pasting one's own link records nothing.
                        if (!TextUtils.isEmpty(linkId) && shareManageBean!=null && !TextUtils.equals(shareManageBean.getSharePersonal(), PrefsHelper.getInstance().getString("app_user_gid"))) {
                            PrefsHelper.getInstance().put("ShareGid", linkId);
                            PrefsHelper.getInstance().put("ShareTime", System.currentTimeMillis());
                        }
                        // Any share type other than "文章分享" and "自定义跳转" opens the dialog; those two
                        // carry a JSON routing description in getProductDescrible() instead.
                        if (!TextUtils.equals("文章分享", linkInfoBean.getShareType()) && !TextUtils.equals("自定义跳转", linkInfoBean.getShareType())){
                            showClipDialog(linkInfoBean);
                        }else {
                            UniversalNewBean universalNewBean = new Gson().fromJson(linkInfoBean.getProductDescrible(),UniversalNewBean.class);
                            String androidKey = universalNewBean.getAndroidKey();
                            Map<String, String> androidStr = universalNewBean.getAndroidNewStr();

                            // For this key, androidStr must hold "htmlString", a URL whose gid and
                            // goToType query parameters pick the target. "ShareGid" is optional
                            // and stays empty when missing, because its own try block swallows the
                            // lookup failure.
                            if (TextUtils.equals("CompatibleWithTheChain",androidKey)){//兼容新例子的处理
                                try {
                                    // A missing "htmlString" makes getString throw, which reaches
                                    // the outer catch and falls through to the generic routing
                                    // below.
                                    JSONObject jsonObject = new JSONObject(androidStr);
                                    String htmlString = jsonObject.getString("htmlString");
                                    String ShareGid = "";
                                    try {
                                        ShareGid = jsonObject.getString("ShareGid");
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }

                                    // Example: a URL whose query is gid=42&goToType=brand gives
                                    // goToId "42" and goToType "brand", which opens BrandActivity
                                    // with brandGid "42".
                                    Uri uri = Uri.parse(htmlString);
                                    String goToId = uri.getQueryParameter("gid");
                                    String goToType = uri.getQueryParameter("goToType");

                                    // The share is tracked before routing, using the ShareGid
                                    // taken from the JSON rather than the link's own gid.
                                    PageTracker.trackShare("粘贴板", ShareGid, linkInfoBean.getShareType(), linkInfoBean.getCustomer().getGid(), linkInfoBean.getCustomer().getNickName());

                                    // If either query parameter is missing or empty, the whole URL
                                    // opens as a web page in H5UInoGid with sdk_type 2.
                                    if (TextUtils.isEmpty(goToId) || TextUtils.isEmpty(goToType)){//防错处理
                                        Intent intent = new Intent(ClipService.this, H5UInoGid.class);
                                        intent.putExtra("webUrl",htmlString);
                                        intent.putExtra("sdk_type", 2);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                        return;
                                    }else {
                                        // Each listed case returns and skips the generic routing
                                        // below; an unlisted goToType leaves the switch and
                                        // continues to the androidKey checks with this same key.
                                        switch (goToType) {
                                            case "product":
                                                Intent intent = new Intent(ClipService.this, SelectProductUI.class);
                                                intent.putExtra("Gid", goToId);
                                                intent.putExtra("ShareGid", ShareGid);
                                                intent.putExtra("ref","粘贴板");
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                startActivity(intent);
                                                return;
                                            case "productSuit":
                                                Intent intent1 = new Intent(ClipService.this, SelectProductUI.class);
                                                intent1.putExtra("suitGid", goToId);
                                                intent1.putExtra("productType", "1");
                                                intent1.putExtra("ShareGid", ShareGid);
                                                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                startActivity(intent1);
                                                return;
                                            case "brand":
                                                Intent intent2 = new Intent(ClipService.this, BrandActivity.class);
                                                intent2.putExtra("brandGid", goToId);
                                                intent2.putExtra("ShareGid", ShareGid);
                                                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                startActivity(intent2);
                                                return;
                                            case "article":
                                                Intent intent3 = new Intent(ClipService.this, H5UI.class);
                                                intent3.putExtra("Gid", goToId);
                                                intent3.putExtra("ShareGid", ShareGid);
                                                intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                startActivity(intent3);
                                                return;
                                        }
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }

                            // Reached for every other key, and also for "CompatibleWithTheChain"
                            // when its branch threw or met an unknown goToType; only the key
                            // "Nothing" routes nowhere.
                            if (!("Nothing".equals(androidKey))){
                                PageTracker.trackShare("粘贴板", linkId, linkInfoBean.getShareType(), linkInfoBean.getCustomer().getGid(), linkInfoBean.getCustomer().getNickName());
                                // For the H5UI and SelectProductUI keys, "ref" is set to "粘贴板" in
                                // the parameters; trim() lets surrounding whitespace in the key
                                // still match.
                                if (androidKey.trim().equals("com.Jalrelin.fitting.user.brand.activity.H5UI")){
                                    androidStr.put("ref","粘贴板");
                                }
                                if (androidKey.trim().equals("com.Jalrelin.fitting.user.brand.activity.SelectProductUI")){
                                    androidStr.put("ref","粘贴板");
                                }

                                // The final argument is true only when getIsUserLogin() equals
                                // "是".
                                ActionRouter.getInstance().route(ClipService.this,androidKey, androidStr,TextUtils.equals(universalNewBean.getIsUserLogin(),"是"));
                            }

                        }
                    }

                }
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    /**
     * A service has no task of its own, so FLAG_ACTIVITY_NEW_TASK is required to start the dialog
     * from here; a null bean starts nothing.
     */
    private void showClipDialog(LinkInfoBean linkInfoBean) {
        // 启动弹窗
        if (linkInfoBean != null) {
            Intent intent = new Intent(this, ClipInfoDialogActivity.class);
            intent.putExtra("data", linkInfoBean);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }
}
