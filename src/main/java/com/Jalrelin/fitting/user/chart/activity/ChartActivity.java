/*
 * Shows a RongIM chat screen for one private or group conversation, chosen by the URI of the
 * launching intent, and turns taps on portraits, shared rich-content messages and links into
 * navigation to other screens. initData reads targetId, title and the conversation type from that
 * URI, embeds a ConversationFragment and, for groups or "C_" user targets, fetches names and
 * pictures through BaseLoader to refresh RongIM's caches. onResume sends any share waiting in the
 * local database as a RichContentMessage to this conversation, then clears the database. The
 * activity sets itself as RongIM's static conversation click listener in initListener and onResume
 * and clears it in onDestroy; it is registered on EventBus from onCreate until onDestroy.
 */
package com.Jalrelin.fitting.user.chart.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseHeaderActivity;
import com.Jalrelin.fitting.user.brand.activity.DragPicturesUI;
import com.Jalrelin.fitting.user.brand.activity.H5UI;
import com.Jalrelin.fitting.user.brand.activity.H5UInoGid;
import com.Jalrelin.fitting.user.brand.activity.SelectProductUI;
import com.Jalrelin.fitting.user.database.dao.DBHelper;
import com.Jalrelin.fitting.user.discover.activity.PersonalCenterUI;
import com.Jalrelin.fitting.user.entities.base.StatusBean;
import com.Jalrelin.fitting.user.entities.database.ShareBean;
import com.Jalrelin.fitting.user.entities.discover.PersonalCenterBean;
import com.Jalrelin.fitting.user.entities.groupitem.BaseX2Bean;
import com.Jalrelin.fitting.user.entities.groupitem.ChatGroupDetailBean;
import com.Jalrelin.fitting.user.entities.groupitem.GropsMessageEvent;
import com.Jalrelin.fitting.user.entities.ideacity.ShareManageBean;
import com.Jalrelin.fitting.user.entities.login.ObjectStatusBean;
import com.Jalrelin.fitting.user.entities.seckill.BaseBean;
import com.Jalrelin.fitting.user.entities.service.LinkInfoBean;
import com.Jalrelin.fitting.user.entities.share.ShareReordBean;
import com.Jalrelin.fitting.user.entities.universal.UniversalNewBean;
import com.Jalrelin.fitting.user.groupitem.activity.GroupOfDataActivity;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.trialPocket.activity.ShoppingListActivity;
import com.Jalrelin.fitting.user.utils.ActionRouter;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.google.gson.Gson;
import com.quarero.baselibrary.utils.LogUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.RichContentMessage;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChartActivity extends BaseHeaderActivity implements RongIM.ConversationClickListener {
    /**
     * Created and attached in addConversationFragment; it renders the message list for targetId.
     */
    private ConversationFragment conversationFragment;
    private String title;
    /**
     * Read from the launching URI's targetId query parameter; onResume uses it with
     * conversationType as the destination of a pending share.
     */
    private String targetId;
    /**
     * Parsed from the last path segment of the launching URI by processIntent, so it stays null if
     * the intent carried no data.
     */
    private Conversation.ConversationType conversationType;
    /**
     * Shared by the group-detail, personal-center and share-click requests; openShareContent and
     * onMessageLinkClick each create their own loader instead.
     */
    private BaseLoader loader = new BaseLoader();

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_chart;
    }

    @Override
    protected void initContent() {

    }

    @Override
    protected void initListener() {
        // The setter is static on RongIM, so the listener is process-wide: whichever activity set
        // it last receives the conversation's clicks.
        RongIM.setConversationClickListener(ChartActivity.this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets onEvent receive GropsMessageEvent posts; onDestroy unregisters this instance.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        processIntent(intent);
    }

    /**
     * Does nothing unless the intent carries a data URI, leaving targetId and conversationType
     * null in that case.
     */
    private void processIntent(Intent intent) {
        if (intent != null && intent.getData() != null) {
            targetId = intent.getData().getQueryParameter("targetId");
            title = intent.getData().getQueryParameter("title");
            setHeaderTitle(title);
            // A target containing "C_" is a customer user; the header button opens that user's
            // personal center with every "C_" removed, so "C_123" becomes "123".
            if (targetId.contains("C_")) {
                createHeaderIconButton(R.drawable.hemainpage, new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        Intent userLoginIntent = new Intent(ChartActivity.this, PersonalCenterUI.class);
                        userLoginIntent.putExtra("userGid", targetId.replace("C_", ""));
                        startActivity(userLoginIntent);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }
            PrefsHelper.getInstance().put("targetId", targetId);
            // The path segment is upper-cased with Locale.US so the enum lookup does not depend on
            // the device locale; "…/conversation/group" maps to GROUP, and a segment naming no
            // enum constant makes valueOf throw IllegalArgumentException.
            conversationType = Conversation.ConversationType.valueOf(intent.getData()
                    .getLastPathSegment().toUpperCase(Locale.US));

            // The fragment is attached before the header buttons and network lookups, so the chat
            // shows while names and pictures are still loading.
            addConversationFragment(conversationType, targetId);
            if (conversationType == Conversation.ConversationType.GROUP) {
                createHeaderIconButton(R.drawable.head_portrait_spot, new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        Intent userLoginIntent = new Intent(ChartActivity.this, GroupOfDataActivity.class);
                        userLoginIntent.putExtra("gropGid", targetId);
                        startActivity(userLoginIntent);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                BaseBean baseBean = new BaseBean();
                baseBean.setMethodName("GetChatGroupDetail");
                baseBean.setUniqueKey("CmsApp.CmsChatGroupDomain");
                BaseX2Bean baseX2Bean = new BaseX2Bean();
                baseX2Bean.setChatGroupGid(targetId);
                baseBean.setObjectData(baseX2Bean);
                BaseBean.LoginInfo loginInfo = new BaseBean.LoginInfo();
                loginInfo.setUserGid(PrefsHelper.getInstance().getString("app_user_gid", "00000000-0000-0000-0000-000000000000"));
                baseBean.setLoginInfo(loginInfo);
                new Gson().toJson(baseBean);
                // Fetches the group's name and head picture; failures are ignored and RongIM keeps
                // whatever group info it had.
                loader.GetChatGroupDetail(targetId, new ResultCallback() {
                    @Override
                    public void onSuccess(@NonNull Object res, Object requestCode) {
                        handleGroupDetail((ChatGroupDetailBean) res, requestCode);
                    }

                    public void handleGroupDetail(@NonNull ChatGroupDetailBean groupDetailBeanStatusBean, Object requestCode) {
                        // Refreshing RongIM's group cache under targetId makes the conversation
                        // show the fetched name and picture.
                        RongIM.getInstance().refreshGroupInfoCache(new Group(targetId, groupDetailBeanStatusBean.getName(),
                                Uri.parse(groupDetailBeanStatusBean.getHeadPic())));
                    }

                    @Override
                    public void onFail(String msg) {
                    }
                });
            }
            // For user targets the personal-center data supplies the nickname and portrait RongIM
            // shows for that user.
            if (targetId.contains("C_")) {
                String userGid = targetId.replace("C_", "");
                ParamUtils.generateParams(userGid, "CmsApp.CmsCustomerDomain", "GetPersonalCenterData", false);
                loader.GetPersonalCenterData(userGid, new ResultCallback() {

                    @Override
                    public void onSuccess(@NonNull Object res, Object requestCode) {
                        handleUserInfo((StatusBean<PersonalCenterBean>) res, requestCode);
                    }

                    public void handleUserInfo(@NonNull StatusBean<PersonalCenterBean> statusBean, Object requestCode) {
                        String nickName = "";
                        String userId = "";
                        String url = "";
                        // Only a "Success" status is used; the id is rebuilt as "C_" plus the
                        // returned gid so it matches the ids RongIM uses for customers, and the
                        // cache is refreshed only when both nickname and picture URL are non-null.
                        if (TextUtils.equals(statusBean.getStatus(), "Success")) {
                            nickName = statusBean.getData().getNickName();
                            userId = "C_" + statusBean.getData().getGid();
                            url = statusBean.getData().getHeadPic();
                            if (nickName != null && url != null) {
                                RongIM.getInstance().refreshUserInfoCache(new UserInfo(userId, nickName, Uri.parse(url)));
                            }
                        }
                    }

                    @Override
                    public void onFail(String msg) {

                    }
                });
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-registering here restores this instance as the listener after another chat screen set
        // it, or cleared it in its onDestroy.
        RongIM.setConversationClickListener(ChartActivity.this);
        // A share saved to the local database by another screen is sent into this conversation
        // when the chat comes to the foreground.
        ShareBean sharedData = DBHelper.getInstance(this).querySharedData();
        if (sharedData != null) {
            String url = sharedData.getUrl();
            // The stored url packs at least four comma-separated fields: "img,G1,P9,type" gives
            // image "img", message url "type" and extra "P9|G1", which onMessageClick later splits
            // back into extras ["P9","G1"].
            String[] split = url.split("[,]");
            RichContentMessage content = RichContentMessage.obtain(sharedData.getTitle(), sharedData.getContent(), split[0], split[3]);
            content.setExtra(split[2] + "|" + split[1]);
            // Sent to the conversation this screen shows; the send callbacks ignore all outcomes.
            Message message = Message.obtain(targetId, conversationType, content);
            RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
                @Override
                public void onAttached(Message message) {

                }

                @Override
                public void onSuccess(Message message) {

                }

                @Override
                public void onError(Message message, RongIMClient.ErrorCode e) {

                }
            });
        }
        // The whole local database is cleared on every resume, so a stored share is sent only
        // once, on the first resume after it was saved.
        DBHelper.getInstance(this).clearAll();
    }

    @Override
    protected void processClick(View widget) {

    }

    private void addConversationFragment(Conversation.ConversationType conversationType, String targetId) {
        conversationFragment = new ConversationFragment();

        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(conversationType.getName().toLowerCase())
                .appendQueryParameter("targetId", targetId).build();

        conversationFragment.setUri(uri);
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        // The fragment goes into the R.id.conversation container of activity_chart; commit applies
        // the change asynchronously.
        transaction.add(R.id.conversation, conversationFragment);
        transaction.commit();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard while the screen is paused; the focus check is needed because
        // getCurrentFocus returns null when no view has focus.
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    private RongIMClient.SendMessageCallback sendMessageCallback = new RongIMClient.SendMessageCallback() {

        public void handleSendSuccess(Integer integer) {
        }


        @Override
        public void onSuccess(Object o) {
            handleSendSuccess((Integer) o);
        }

        @Override
        public void onError(Integer integer, RongIMClient.ErrorCode code) {
        }
    };

    @Override
    public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
        // "C_" ids open that customer's personal center; other users with a portrait open it
        // full-screen; returning true in every case tells RongIM the click was handled.
        if (userInfo.getUserId().contains("C_")) {
            Intent userLoginIntent = new Intent(ChartActivity.this, PersonalCenterUI.class);
            userLoginIntent.putExtra("userGid", userInfo.getUserId().replace("C_", ""));
            startActivity(userLoginIntent);
        }else if (userInfo.getPortraitUri() != null) {
            Intent userLoginIntent = new Intent(ChartActivity.this, DragPicturesUI.class);
            userLoginIntent.putExtra("img_url", userInfo.getPortraitUri().toString());
            startActivity(userLoginIntent);
        }
        return true;
    }

    @Override
    public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
        // Returning false leaves long presses to RongIM's default behavior.
        return false;
    }

    @Override
    public boolean onMessageClick(Context context, View view, Message message) {

        boolean clickResult = false;

        MessageContent messageContent = message.getContent();
        // Only rich-content messages are handled; their extra is split on "|" (bracketed because
        // split takes a regex), so "P9|G1" yields ["P9","G1"].
        if (messageContent instanceof RichContentMessage) {
            RichContentMessage richContentMessage = (RichContentMessage) messageContent;
            clickResult = handleShareMessage(richContentMessage.getUrl(), richContentMessage.getExtra().split("[|]"));
        }
        return clickResult;
    }

    /**
     * The message url holds one of seven share-type labels; any recognised label consumes the
     * click, but content opens only when extras[1], the share gid, is non-empty.
     */
    private boolean handleShareMessage(String url, String[] extras) {
        boolean clickResult = false;
        if (TextUtils.equals(url, "单品分享") || TextUtils.equals(url, "搭配分享") || TextUtils.equals(url, "购物车分享") || TextUtils.equals(url, "购物清单") || TextUtils.equals(url, "文章分享")
                || TextUtils.equals(url, "活动分享") || TextUtils.equals(url, "站外H5分享")) {
            if (extras.length > 1 && !TextUtils.isEmpty(extras[1])) {
                openShareContent(url, extras);
            }
            clickResult = true;
        }
        try {
            // Clicks are recorded for every recognised label except the article and activity
            // shares, and only with a share gid; the try block keeps a failure while recording
            // from stopping the click from being reported as handled.
            if (clickResult && extras.length > 1 && !TextUtils.isEmpty(extras[1])) {
                if (!TextUtils.equals(url, "文章分享") && !TextUtils.equals(url, "活动分享")) {
                    recordShareClick(extras[1]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return clickResult;
    }

    /**
     * 打开分享内容
     */
    private void openShareContent(String shareType, String[] extras) {
        // Looks up the share record by extras[1]; when its sharer differs from the current user,
        // ShareGid and the current time in milliseconds are saved to preferences before
        // navigating.
        BaseLoader loader = new BaseLoader();
        loader.GetCmsShareManage(extras[1], new ResultCallback() {
            @Override
            public void onSuccess(@NonNull Object res, Object requestCode) {
                handleShareRecord((ShareReordBean) res, requestCode);
            }

            public void handleShareRecord(@NonNull ShareReordBean shareReordBean, Object requestCode) {
                if (!TextUtils.equals(shareReordBean.getSharePersonal(), PrefsHelper.getInstance().getString("app_user_gid", "00000000-0000-0000-0000-000000000000"))) {
                    PrefsHelper.getInstance().put("ShareGid", shareReordBean.getShareGid());
                    PrefsHelper.getInstance().put("ShareTime", Long.valueOf(System.currentTimeMillis()));
                }
                Intent intent;
                // extras[0] carries the product gid, the suit gid, the article gid or an external
                // web URL depending on the label; the cart and shopping-list labels ignore it. The
                // labels match those accepted by handleShareMessage.
                switch (shareType) {
                    case "单品分享":
                        intent = new Intent(ChartActivity.this, SelectProductUI.class);
                        intent.putExtra("ShareGid", shareReordBean.getShareGid());
                        intent.putExtra("Gid", extras[0]);
                        intent.putExtra("ref", " ");
                        startActivity(intent);
                        break;
                    case "搭配分享":
                        intent = new Intent(ChartActivity.this, SelectProductUI.class);
                        intent.putExtra("ShareGid", shareReordBean.getShareGid());
                        intent.putExtra("productType", "1");
                        intent.putExtra("suitGid", extras[0]);
                        startActivity(intent);
                        break;
                    case "购物车分享":
                    case "购物清单":
                        intent = new Intent(ChartActivity.this, ShoppingListActivity.class);
                        intent.putExtra("ShareGid", shareReordBean.getShareGid());
                        startActivity(intent);
                        break;
                    case "文章分享":
                    case "活动分享":
                        intent = new Intent(ChartActivity.this, H5UI.class);
                        intent.putExtra("Gid", extras[0]);
                        intent.putExtra("ShareGid", shareReordBean.getShareGid());
                        startActivity(intent);
                        break;
                    case "站外H5分享":
                        intent = new Intent();
                        intent.setClass(ChartActivity.this, H5UInoGid.class);
                        intent.putExtra("webUrl", extras[0]);
                        intent.putExtra("ShareGid", shareReordBean.getShareGid());
                        startActivity(intent);
                        break;
                }
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }

    private void recordShareClick(String shareGid) {
        // Reports one click on the share to the server; success and failure are both ignored.
        loader.AddCmsShareManageClick(shareGid, new ResultCallback() {
            @Override
            public void onSuccess(@NonNull Object res, Object requestCode) {
                handleRecordResult((ObjectStatusBean) res, requestCode);
            }

            public void handleRecordResult(@NonNull ObjectStatusBean objectStatusBean, Object requestCode) {

            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    @Override
    public boolean onMessageLinkClick(Context context, String s, Message message) {
        // The short link is resolved on the server with the "其他" category and handled in the
        // callback; returning true at once stops RongIM from opening the link itself.
        BaseLoader loader = new BaseLoader();
        loader.GetPersonInfoByShortUrl(s, "其他", new ResultCallback() {
            @Override
            public void onSuccess(@NonNull Object res, Object requestCode) {
                handleLinkInfo((StatusBean<LinkInfoBean>) res, requestCode);
            }

            public void handleLinkInfo(@NonNull StatusBean<LinkInfoBean> statusBean, Object requestCode) {
                // A non-"Success" status falls back to opening the raw link in WebLinkActivity; a
                // success whose share gid is null does nothing.
                if (TextUtils.equals("Success", statusBean.getStatus())) {
                    LinkInfoBean linkInfoBean = statusBean.getData();
                    String shareGid = linkInfoBean.getShareGid();
                    if (linkInfoBean.getShareGid() != null) {
                        ShareManageBean shareManageBean = linkInfoBean.getShareManage();
                        // ShareGid and ShareTime are stored only for a non-empty gid shared by
                        // someone other than the current user.
                        if (!TextUtils.isEmpty(shareGid) &&
                                !TextUtils.equals(shareManageBean.getSharePersonal(), PrefsHelper.getInstance().getString("app_user_gid"))) {
                            PrefsHelper.getInstance().put("ShareGid", shareGid);
                            PrefsHelper.getInstance().put("ShareTime", Long.valueOf(System.currentTimeMillis()));
                        }
                        // Article and custom-jump shares carry a UniversalNewBean as JSON in the
                        // product description; ActionRouter opens its Android target and requires
                        // login when isUserLogin equals "是".
                        if (TextUtils.equals("文章分享", linkInfoBean.getShareType()) || TextUtils.equals("自定义跳转", linkInfoBean.getShareType())) {
                            final UniversalNewBean universalBean = new Gson().fromJson(linkInfoBean.getProductDescrible(), UniversalNewBean.class);
                            ActionRouter.getInstance().route((Context) ChartActivity.this, universalBean.getAndroidKey(), universalBean.getAndroidNewStr(), TextUtils.equals(universalBean.getIsUserLogin(),
                                    "是"));
                        } else {
                            PrefsHelper.getInstance().getString("app_user_gid", "00000000-0000-0000-0000-000000000000");
                            Intent intent = new Intent();
                            intent.putExtra("ShareGid", linkInfoBean.getShareGid());
                            intent.putExtra("id", linkInfoBean.getLinkId());
                            intent.putExtra("name", linkInfoBean.getCustomer().getNickName());
                            // The product, suit and cart types start their screens with the link
                            // id, share gid and sharer nickname as extras; any other type builds
                            // the intent but starts nothing.
                            switch (linkInfoBean.getShareType()) {
                                case "单品分享":
                                    intent.putExtra("Gid", linkInfoBean.getLinkId());
                                    intent.setClass(ChartActivity.this, SelectProductUI.class);
                                    startActivity(intent);
                                    break;
                                case "搭配分享":
                                    intent.putExtra("productType", "1");
                                    intent.putExtra("suitGid", linkInfoBean.getLinkId());
                                    intent.setClass(ChartActivity.this, SelectProductUI.class);
                                    startActivity(intent);
                                    break;
                                case "购物车分享":
                                    intent.setClass(ChartActivity.this, ShoppingListActivity.class);
                                    startActivity(intent);
                                    break;

                            }
                        }
                    }
                } else {
                    Intent intent = new Intent(ChartActivity.this, WebLinkActivity.class);
                    intent.putExtra("url", s);
                    startActivity(intent);
                }
            }

            @Override
            public void onFail(String msg) {

            }
        });
        return true;
    }

    @Override
    public boolean onMessageLongClick(Context context, View view, Message message) {
        // Returning false leaves message long presses to RongIM.
        return false;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static listener and the EventBus registration made when the activity started.
        RongIM.setConversationClickListener(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * 监听群聊变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GropsMessageEvent event) {
        // The event is delivered on the main thread and only its titles are logged.
        LogUtils.e(event.getTitles());
    }
}
