/*
 * Connects JavaScript prompt calls from an in-app web page to native screens, dialogs and network
 * requests. Each instance serves one call: a constructor captures the pending JsPromptResult, the
 * page's JSON argument string, the Context and the WebView. The caller then invokes one handler
 * method, which parses that string, starts an activity, dialog or request, and answers the page by
 * confirming the result with JSON built in the shared jsCallBackBean. Network and dialog handlers
 * answer later from their callbacks, sometimes through CallBeans. setContent_type and setRef must
 * be called before the handlers that read those fields.
 */
package com.Jalrelin.fitting.user.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.brand.activity.BrandActivity;
import com.Jalrelin.fitting.user.brand.activity.BrandH5Activity;
import com.Jalrelin.fitting.user.brand.activity.H5UI;
import com.Jalrelin.fitting.user.brand.activity.H5jumpH5;
import com.Jalrelin.fitting.user.brand.activity.SelectProductUI;
import com.Jalrelin.fitting.user.brand.units.CallBeans;
import com.Jalrelin.fitting.user.chart.activity.ChartListActivity;
import com.Jalrelin.fitting.user.discover.activity.Casws;
import com.Jalrelin.fitting.user.discover.activity.PersonalCenterUI;
import com.Jalrelin.fitting.user.discover.activity.ReportActivity;
import com.Jalrelin.fitting.user.entities.brand.JsCallBackBean;
import com.Jalrelin.fitting.user.entities.brand.JsCallBackDataBean;
import com.Jalrelin.fitting.user.entities.brand.PreviewImageBean;
import com.Jalrelin.fitting.user.entities.discover.ImgListBean;
import com.Jalrelin.fitting.user.entities.newarticleport.CollectArticleBean;
import com.Jalrelin.fitting.user.entities.newarticleport.GetArticleDetailBean;
import com.Jalrelin.fitting.user.entities.seckill.BaseBean;
import com.Jalrelin.fitting.user.entities.trialPocket.JsFittingBean;
import com.Jalrelin.fitting.user.home.activity.MarketingActivity;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.ideacity.activity.City_DetailActivity;
import com.Jalrelin.fitting.user.ideacity.activity.H5Pic;
import com.Jalrelin.fitting.user.integration.activity.Integration_main_Activity;
import com.Jalrelin.fitting.user.login.activity.SignActivity;
import com.Jalrelin.fitting.user.seckill.activity.SecAeraActivity;
import com.Jalrelin.fitting.user.trialPocket.activity.CreateOrderActivity;
import com.Jalrelin.fitting.user.trialPocket.activity.TrialPacketActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.utils.DateUtil;
import com.quarero.baselibrary.utils.LogUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.sdk.WebView;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JsUntils {
    /**
     * Static, so it is read once when the class is first loaded, with a fixed default when no id
     * is stored; the methods below read "app_user_gid" from PrefsHelper again each time instead.
     */
    private static String Gid = PrefsHelper.getInstance().getString(
            "app_user_gid", "00000000-0000-0000-0000-000000000000");
    /**
     * Builds the Retrofit calls used by addZan, delZan and DeleteArticleReply; each returns a Call
     * that is enqueued, so the answer arrives on a callback.
     */
    private BaseLoader baseLoader = new BaseLoader();
    /**
     * Scratch field that is overwritten by each handler that parses data or the article's category
     * names.
     */
    private JSONObject jsonObject = null;
    private JSONArray jsonArray;
    /**
     * A single reply envelope shared by every reply builder. Each builder sets success, errCode,
     * errMsg and data before serializing, so the returned string is a snapshot of the values just
     * written.
     */
    private JsCallBackBean jsCallBackBean = new JsCallBackBean();
    /**
     * Payload for getLoginInfo and returnObjDialog. returnObjDialog sets only the confirm flag, so
     * any gid, name, phone or token written by getLoginInfo on the same instance are serialized
     * again with it.
     */
    private JsCallBackDataBean jsCallBackDataBean = new JsCallBackDataBean();
    /**
     * Set only by the first constructor. Handlers that read it without a check, such as
     * openImageBox, goToProduct, goToShop and the success path of addZan, need an instance built
     * with a non-null article.
     */
    private GetArticleDetailBean.ObjectDataBean articleData;
    private Context context;
    private String NewsGid;
    /**
     * The page's pending prompt. On the normal path each synchronous handler answers it with
     * confirm. The asynchronous paths answer it from their callbacks or hand it to CallBeans.
     */
    private JsPromptResult result;
    /**
     * JSON text sent by the page. Handlers parse it with JSONObject, Gson into a bean, or Gson
     * into a Map of strings.
     */
    private String data;
    /**
     * Passed through unchanged to the CallBeans follow and unfollow calls; it is null when the
     * second constructor is used.
     */
    private TextView imageView;
    /**
     * Used for the Origin extra in gotoUrlPage, and to run the page's comment reload after a
     * comment is deleted.
     */
    private WebView webView;
    /**
     * Analytics content type sent with trackEvent; it stays null unless setContent_type is called
     * first.
     */
    private String content_type;
    /**
     * Comment action dialog that is created on the first showDialog call and kept for later calls
     * on this instance.
     */
    private Dialog mSelectDialog;
    /**
     * Passed as the "ref" extra by gotoArticle; it is empty until setRef is called.
     */
    private String ref = "";
    /**
     * Analytics author label in the form nickName + "_" + gid, or empty when the article has no
     * author.
     */
    private String nickName;

    /**
     * Constructor for article pages; it supplies the article and the TextView that the
     * article-based and follow handlers need.
     */
    public JsUntils(GetArticleDetailBean.ObjectDataBean articleData, Context context,
                    String newsGid, JsPromptResult result, String data, TextView imageView, WebView webView) {
        this.articleData = articleData;
        this.context = context;
        NewsGid = newsGid;
        this.result = result;
        this.data = data;
        this.imageView = imageView;
        this.webView = webView;
    }


    /**
     * Leaves articleData and imageView null, so handlers that dereference the article will throw
     * on an instance built this way; goToProductSuit is the one that checks for null.
     */
    public JsUntils(String newsGid, JsPromptResult result, String data,
                    Context context, WebView webView) {
        NewsGid = newsGid;
        this.result = result;
        this.data = data;
        this.context = context;
        this.webView = webView;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    /**
     * 1.获取登录态
     */

    public void getLoginInfo() {
        // Gid falls back to a fixed default when none is stored; nickname and phone come from
        // their own preference keys.
        jsCallBackDataBean.setGid(PrefsHelper.getInstance().getString(
                "app_user_gid", "00000000-0000-0000-0000-000000000000"));
        jsCallBackDataBean.setNickName(PrefsHelper.getInstance().getString(
                "USER_NICKNAME"));
        jsCallBackDataBean.setTelephone(PrefsHelper.getInstance().getString(
                "APP_USER_PHONE"));
        String token = PrefsHelper.getInstance().getString(
                "discover_access_token");
        // Strips the scheme word from a stored token. For example, "Bearer abc123" becomes "
        // abc123", and trim then gives "abc123". An empty or null token is passed through as it
        // is.
        if (!TextUtils.isEmpty(token)) {
            if (token.contains("Bearer")) {
                token = token.replace("Bearer", "");
                token = token.trim();
            }
        }
        jsCallBackDataBean.setToken(token);
        // The payload is serialized to a JSON string first and then stored as data, so the page
        // receives data as a nested string rather than as an object.
        String s = JsonUtils.toJson(jsCallBackDataBean);
        jsCallBackBean.setSuccess(true);
        jsCallBackBean.setErrCode("0000");
        jsCallBackBean.setErrMsg("");
        jsCallBackBean.setData(s);
        String s1 = JsonUtils.toJson(jsCallBackBean);
        result.confirm(s1);
    }

    /**
     * 2.获取闭店时间
     */
    public void getCloseServiceTime() {
        // Reads the value written by saveCloseServiceTime; the key is null or empty in the reply
        // until that method has run.
        Map map = new HashMap<>();
        map.put("CloseTime", PrefsHelper.getInstance().getString("learn_booking_time"));
        jsCallBackBean.setSuccess(true);
        jsCallBackBean.setErrCode("0000");
        jsCallBackBean.setErrMsg("");
        String s = new Gson().toJson(map);
        jsCallBackBean.setData(s);
        String s1 = new Gson().toJson(jsCallBackBean);
        result.confirm(s1);
    }

    /**
     * 3.保存闭店时间
     */
    public void saveCloseServiceTime() {
        // Stores the current time in DateUtil's format, which getCloseServiceTime later returns
        // unchanged.
        PrefsHelper.getInstance().put("learn_booking_time", DateUtil.getDateFormat(new Date()));
        result.confirm(returnObj());
    }

    /**
     * 4.跳转下单页
     *
     * @throws Exception
     */
    public void immediateFitting() throws Exception {
        // Malformed JSON makes Gson throw to the caller before any activity starts, and the result
        // is not confirmed here. The prodInfo list goes to the order screen as parcelables, with
        // order_type 2.
        JsFittingBean jsFittingBean = new Gson().fromJson(data, JsFittingBean.class);
        Intent intent = new Intent(context, CreateOrderActivity.class);
        intent.putParcelableArrayListExtra("immediate_fitting", jsFittingBean.getProdInfo());
        intent.putExtra("order_type", 2);
        context.startActivity(intent);
        result.confirm(returnObj());
    }

    /**
     * 5.跳转用户个人页
     */
    public void goToHomePage() throws JSONException {
        // A missing UserGid gives "" from optString, and the personal page opens with an empty
        // gid.
        jsonObject = new JSONObject(data);
        String userGid = jsonObject.optString("UserGid");
        Intent intent = new Intent(context, PersonalCenterUI.class);
        intent.putExtra("userGid", userGid);
        context.startActivity(intent);
        result.confirm(returnObj());
    }

    /**
     * 6.跳转积分商城
     */
    public void gotoIntegration() {
        // Needs no argument from the page, and confirms right after startActivity.
        Intent intent = new Intent(context, Integration_main_Activity.class);
        context.startActivity(intent);
        result.confirm(returnObj());
    }

    public void showAppTitle() {
    }

    public void hideAppTitle() {
    }

    /**
     * 9.打开图片盒子并指定查看第几张图片
     */
    public void openImageBox() throws JSONException {
        // Records a "view picture" analytics event built from the article before opening the
        // viewer. Index defaults to 0 through optInt when the page leaves it out.
        jsonArray = new JSONArray(articleData.getCategoryNamesArray());
        if (articleData.getAuthor() == null) {
            nickName = "";
        } else {
            nickName = articleData.getAuthor().getNickName() + "_" + articleData.getAuthor().getGid();
        }
        Analytics.tracker.trackEvent("查看图片", NewsGid, articleData.getTitle(), content_type,
                jsonArray, articleData.getShopName(), nickName);
        List<ImgListBean> imgList = articleData.getContentImages();
        jsonObject = new JSONObject(data);
        int index = jsonObject.optInt("Index");
        Intent intent = new Intent(context, H5Pic.class);
        // The cast requires the list returned by getContentImages to be serializable, or putExtra
        // will fail when the intent is written.
        intent.putExtra("cityPicList", (Serializable) imgList);
        intent.putExtra("index", index);
        intent.putExtra("bean", articleData);
        intent.putExtra("newsGid", NewsGid);
        context.startActivity(intent);
        result.confirm(returnObj());
    }

    /**
     * 10.预览图片
     */
    public void previewImg() throws Exception {
        // Drops videos from the list and shifts the index past them. For example, with [img,
        // video, img, video, img] and Index 4, the videos at 1 and 3 come before it, so videoCount
        // is 2. The list then holds 3 images, and the new index 2 still points at the image that
        // was at position 4.
        PreviewImageBean previewImageBean = new Gson().fromJson(data, PreviewImageBean.class);
        List<ImgListBean> list = new ArrayList<>();
        int videoCount = 0;
        for (int i = 0; i < previewImageBean.getImageUrls().size(); i++) {
            PreviewImageBean.ImageUrlsBean bean = previewImageBean.getImageUrls().get(i);
            if (TextUtils.equals(bean.getImageType(), "视频")) {
                // Only videos before the requested index shift it. If the index points at a video
                // itself, for example 1 in the example above, the index stays 1 and the viewer
                // opens on the next image.
                if (i < previewImageBean.getIndex()) {
                    videoCount++;
                }
            } else {
                ImgListBean imgListBean = new ImgListBean();
                imgListBean.setImgUrl(bean.getImageUrl());
                list.add(imgListBean);
            }
        }
        if (videoCount > 0) {
            previewImageBean.setIndex(previewImageBean.getIndex() - videoCount);
        }
        Intent intent = new Intent(context, H5Pic.class);
        intent.putExtra("cityPicList", (Serializable) list);
        intent.putExtra("index", previewImageBean.getIndex());
        // Tells the viewer that these images do not belong to a cloud set; openImageBox does not
        // pass this extra.
        intent.putExtra("hasCloud", false);
        context.startActivity(intent);
        result.confirm(returnObj());
    }

    /**
     * 11.评论框内容
     */
    public void replyComment() {
    }

    /**
     * 12.处理评论(删除or举报)
     */
    public void showDialog(String deleteStatus, final String commentGid) {
        // A reused dialog keeps the labels and the commentGid captured by its listeners on the
        // first call; later arguments are only used when no dialog exists yet.
        if (mSelectDialog != null) {
            mSelectDialog.show();
        } else {
            View.OnClickListener onClick1;
            onClick1 = new View.OnClickListener() {
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Opens the report screen for this comment and records the launch through
                    // ActivityUtils.
                    Intent intent = new Intent(context, ReportActivity.class);
                    intent.putExtra("title", "举报资讯评论");
                    intent.putExtra("Guid", commentGid);
                    context.startActivity(intent);
                    ActivityUtils.recordActivityLaunch(context);
                }

            };
            View.OnClickListener onClick2 = new View.OnClickListener() {
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Deletion runs asynchronously; on success, the callback asks the page to
                    // reload its comments.
                    DeleteArticleReply(commentGid);
                }
            };
            // The second label is "删除" for the user's own comment and empty otherwise, as decided
            // by handleComment. The first listener reports the comment and the second one deletes
            // it.
            mSelectDialog = DialogUtils.createDialog(context, "举报", deleteStatus, "", onClick1,
                    onClick2);
        }
    }

    public void handleComment() {
        // Confirms before parsing or showing the dialog, so the page is not left waiting while the
        // user chooses. If parsing fails, the catch confirms a second time with the error text.
        result.confirm(returnObj());
        try {
            jsonObject = new JSONObject(data);
            String commentGid = jsonObject.optString("CommentGid");
            String comment = jsonObject.optString("Comment");
            String CreateUserGid = jsonObject.optString("CreateUserGid");
            // Offers deletion only when the comment's creator matches the stored user gid, which
            // defaults to "" here.
            if (CreateUserGid.equals(PrefsHelper.getInstance().getString("app_user_gid", ""))) {
                showDialog("删除", commentGid);
            } else {
                showDialog("", commentGid);
            }

        } catch (Exception e) {
            e.printStackTrace();
            result.confirm(returnObj2(e.toString()));
        }
    }

    /**
     * 13.点赞+1
     */
    public void addLikeComment() {
        try {
            // The login flag is stored as a string, and an absent flag counts as "false". A
            // logged-out user is sent to sign-in, and the page gets success false with code 0002.
            boolean canRe = PrefsHelper.getInstance().getString
                    ("ISLOGIN", "false").equals("false");
            if (canRe) {
                Intent intent = new Intent(context, SignActivity.class);
                intent.putExtra("isNeedReturnHome", false);
                context.startActivity(intent);
                jsCallBackBean.setSuccess(false);
                jsCallBackBean.setErrCode("0002");
                jsCallBackBean.setErrMsg("未登录");
                Object o = new Object();
                jsCallBackBean.setData(o);
                if (result != null) {
                    String s = JsonUtils.toJson(jsCallBackBean);
                    result.confirm(s);
                }
            } else {
                jsonObject = new JSONObject(data);
                String commentGid = jsonObject.optString("CommentGid");
                // The reply for a logged-in user comes from addZan's network callback, not from
                // this method.
                addZan(commentGid);
            }
        } catch (Exception e) {
            // Any parse or startup error is answered through returnObj2 with the exception text.
            result.confirm(returnObj2(e.toString()));
        }
    }

    /**
     * 14.点赞-1
     */
    public void cancelLikeComment() {
        try {
            // Same login gate as addLikeComment; a logged-in user's request is passed on to
            // delZan.
            boolean canRe = PrefsHelper.getInstance().getString
                    ("ISLOGIN", "false").equals("false");
            if (canRe) {
                Intent intent = new Intent(context, SignActivity.class);
                intent.putExtra("isNeedReturnHome", false);
                context.startActivity(intent);
                jsCallBackBean.setSuccess(false);
                jsCallBackBean.setErrCode("0002");
                jsCallBackBean.setErrMsg("未登录");
                Object o = new Object();
                jsCallBackBean.setData(o);
                if (result != null) {
                    String s = JsonUtils.toJson(jsCallBackBean);
                    result.confirm(s);
                }
            } else {
                jsonObject = new JSONObject(data);
                String commentGid = jsonObject.optString("CommentGid");
                delZan(commentGid);
            }
        } catch (Exception e) {
            result.confirm(returnObj2(e.toString()));
        }
    }

    /**
     * 15.查看二级评论
     */
    public void goToTwoComment() {
        LogUtils.e("goToTwoComment");
        try {
            jsonObject = new JSONObject(data);
            // TwoCommentUrl defaults to "" if it is missing, and the H5jumpH5 screen is still
            // started with it.
            String twoCommentUrl = jsonObject.optString("TwoCommentUrl");
            Intent intent = new Intent(context, H5jumpH5.class);
            intent.putExtra("twoCommentUrl", twoCommentUrl);
            context.startActivity(intent);
            result.confirm(returnObj());
        } catch (Exception w) {
            result.confirm(returnObj2(w.toString()));
        }
    }

    /**
     * 16.去商品
     */
    public void goToProduct() throws JSONException {
        // Unlike goToProductSuit, this reads articleData without a null check, so it needs the
        // article constructor.
        jsonArray = new JSONArray(articleData.getCategoryNamesArray());
        if (articleData.getAuthor() == null) {
            nickName = "";
        } else {
            nickName = articleData.getAuthor().getNickName() + "_" + articleData.getAuthor().getGid();
        }
        Analytics.tracker.trackEvent("点击链接", NewsGid, articleData.getTitle(), content_type,
                jsonArray, articleData.getShopName(), nickName);
        jsonObject = new JSONObject(data);
        String Gid = jsonObject.optString("ProductGid");
        String shareGid = jsonObject.optString("ShareGid");
        Intent intent = new Intent(context, SelectProductUI.class);
        intent.putExtra("Gid", Gid);
        intent.putExtra("ShareGid", shareGid);
        // The product screen receives a fixed "ref" value that marks an article source, while
        // goToProductSuit sends a detail-page value.
        intent.putExtra("ref", "文章");
        context.startActivity(intent);
        result.confirm(returnObj());
    }

    /**
     * 17.去套装
     */
    public void goToProductSuit() throws JSONException {
        jsonObject = new JSONObject(data);
        String suitGid = jsonObject.optString("ProductSuitGid");
        String shareGid = jsonObject.optString("ShareGid");
        // Analytics is sent only when an article is present; navigation happens in both cases.
        if (articleData != null) {
            jsonArray = new JSONArray(articleData.getCategoryNamesArray());
            if (articleData.getAuthor() == null) {
                nickName = "";
            } else {
                nickName = articleData.getAuthor().getNickName() + "_" + articleData.getAuthor().getGid();
            }
            Analytics.tracker.trackEvent("点击链接", NewsGid, articleData.getTitle(), content_type,
                    jsonArray, articleData.getShopName(), nickName);
        }
        Intent intent = new Intent(context, SelectProductUI.class);
        intent.putExtra("suitGid", suitGid);
        intent.putExtra("ShareGid", shareGid);
        intent.putExtra("productType", "1");
        intent.putExtra("ref", "详情页");
        context.startActivity(intent);
        result.confirm(returnObj());
    }

    /**
     * 18.去品牌馆
     */
    public void goToShop() throws JSONException {
        jsonObject = new JSONObject(data);
        String tagName = jsonObject.optString("TagName");
        String shopGid = jsonObject.optString("ShopGid");
        // The choice depends on the article's shop, not on data. When the article's shop has an H5
        // link, its own gid, name and link are used and TagName and ShopGid from data are ignored;
        // otherwise BrandActivity opens with those two values.
        if (!TextUtils.isEmpty(articleData.getShop().getH5Link())) {
            Intent intent = new Intent(context, BrandH5Activity.class);
            intent.putExtra("brandGid", articleData.getShop().getGid());
            intent.putExtra("ShopName", articleData.getShop().getShopName());
            intent.putExtra("LinkUrl", articleData.getShop().getH5Link());
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, BrandActivity.class);
            intent.putExtra("tagName", tagName);
            intent.putExtra("brandGid", shopGid);
            context.startActivity(intent);
        }
        result.confirm(returnObj());
    }

    /**
     * 19.去品牌馆
     */
    public void goBrandShop() throws JSONException {
        jsonObject = new JSONObject(data);
        String shopName = jsonObject.optString("ShopName");
        String shopGid = jsonObject.optString("ShopGid");
        String shopH5Link = jsonObject.optString("ShopH5Link");
        // The same choice as goToShop, driven entirely by the page's fields: a non-empty
        // ShopH5Link opens the web brand page, and anything else opens the native one.
        if (!TextUtils.isEmpty(shopH5Link)) {
            Intent intent = new Intent(context, BrandH5Activity.class);
            intent.putExtra("brandGid", shopGid);
            intent.putExtra("ShopName", shopName);
            intent.putExtra("LinkUrl", shopH5Link);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, BrandActivity.class);
            intent.putExtra("brandGid", shopGid);
            context.startActivity(intent);
        }
        result.confirm(returnObj());
    }

    /**
     * 20.关注品牌馆
     */
    public void addShopFollow() throws JSONException {
        // Same login gate as the like handlers. For a logged-in user, the pending result is handed
        // to CallBeans together with the article and the TextView.
        boolean canGz = PrefsHelper.getInstance().getString
                ("ISLOGIN", "false").equals("false");
        if (canGz) {
            Intent intent = new Intent(context, SignActivity.class);
            intent.putExtra("isNeedReturnHome", false);
            context.startActivity(intent);
            jsCallBackBean.setSuccess(false);
            jsCallBackBean.setErrCode("0002");
            jsCallBackBean.setErrMsg("未登录");
            Object o = new Object();
            jsCallBackBean.setData(o);
            if (result != null) {
                String s = JsonUtils.toJson(jsCallBackBean);
                result.confirm(s);
            }
        } else {
            jsonObject = new JSONObject(data);
            String shopGid = jsonObject.optString("ShopGid");
            new CallBeans(context).addShopFollow(shopGid, articleData, imageView, result);
        }
    }

    /**
     * 21.取消品牌馆
     */
    public void cancelFollow() throws JSONException {
        boolean canGz = PrefsHelper.getInstance().getString
                ("ISLOGIN", "false").equals("false");
        // A logged-in user first sees a confirmation dialog; type 1 makes its confirm button
        // remove the shop follow.
        if (canGz) {
            Intent intent = new Intent(context, SignActivity.class);
            intent.putExtra("isNeedReturnHome", false);
            context.startActivity(intent);
            jsCallBackBean.setSuccess(false);
            jsCallBackBean.setErrCode("0002");
            jsCallBackBean.setErrMsg("未登录");
            Object o = new Object();
            jsCallBackBean.setData(o);
            if (result != null) {
                String s = JsonUtils.toJson(jsCallBackBean);
                result.confirm(s);
            }
        } else {
            jsonObject = new JSONObject(data);
            String shopGid = jsonObject.optString("ShopGid");
            showOrderDialog(1, shopGid);
        }

    }

    /**
     * 22.关注做圈
     */
    public void addFollow() throws JSONException {
        boolean canGz = PrefsHelper.getInstance().getString
                ("ISLOGIN", "false").equals("false");
        if (canGz) {
            Intent intent = new Intent(context, SignActivity.class);
            intent.putExtra("isNeedReturnHome", false);
            context.startActivity(intent);
            jsCallBackBean.setSuccess(false);
            jsCallBackBean.setErrCode("0002");
            jsCallBackBean.setErrMsg("未登录");
            Object o = new Object();
            jsCallBackBean.setData(o);
            if (result != null) {
                String s = JsonUtils.toJson(jsCallBackBean);
                result.confirm(s);
            }
        } else {
            jsonObject = new JSONObject(data);
            String CreativityCityGid = jsonObject.optString("CreativityCityGid");
            // An empty CreativityCityGid falls back to the article's own creativity city, which
            // requires articleData and its creativity city to be non-null.
            if (TextUtils.isEmpty(CreativityCityGid)) {
                new CallBeans(context).setCityFollow(articleData.getCreativityCity().getGid(), "关注",
                        articleData, imageView, result, 1);
            } else {
                new CallBeans(context).setCityFollow(CreativityCityGid, "关注", articleData, imageView, result, 1);
            }
        }

    }

    /**
     * 23.取消关注做圈
     */
    public void cancelFollowCreativityCity() throws JSONException {
        // There is no login gate here, unlike addFollow. Type 2 makes the dialog's confirm button
        // unfollow the city, with the same fallback to the article's city.
        jsonObject = new JSONObject(data);
        String CreativityCityGid = jsonObject.optString("CreativityCityGid");
        if (TextUtils.isEmpty(CreativityCityGid)) {
            showOrderDialog(2, articleData.getCreativityCity().getGid());
        } else {
            showOrderDialog(2, CreativityCityGid);
        }
    }

    /**
     * 24.领取优惠券
     */
    public void getCoupon() {
        try {
            jsonObject = new JSONObject(data);
            String CouponGid = jsonObject.optString("CouponGid");
            // The page is answered as soon as getFitCoupon returns, so the reply does not carry
            // the result of the coupon request.
            new CallBeans(context).getFitCoupon(CouponGid);
            result.confirm(returnObj());
        } catch (Exception e) {
            result.confirm(returnObj2(e.toString()));
        }
    }

    /**
     * 25.使用优惠券
     */
    public void goToCoupon() {
        // Opens the marketing screen with no argument from the page.
        Intent intent = new Intent(context, MarketingActivity.class);
        context.startActivity(intent);
        result.confirm(returnObj());
    }

    /**
     * 26.去客服界面
     */
    public void goToCustomerService() {
        if ("false".equals(PrefsHelper.getInstance().getString(
                "ISLOGIN", "false"))) {
            Intent intent = new Intent(context, SignActivity.class);
            intent.putExtra("isNeedReturnHome", false);
            context.startActivity(intent);
            result.confirm(returnObj());
        } else {
            try {
                // Any failure while parsing or reading the map, such as malformed JSON or a null
                // map, falls back to the general service chat without product details.
                Type type = new TypeToken<Map<String, String>>() {
                }.getType();
                Map goodsMap = new Gson().fromJson(data, type);
                CustomerServiceHelper.startChat(context, (String) goodsMap.get("shopName") + "客服",
                        (String) goodsMap.get("productGid"), "card", (String) goodsMap.get("shopGid"));
            } catch (Exception e) {
                CustomerServiceHelper.startChat(context, "试衣到家客服");
            }
            result.confirm(returnObj());
        }
    }

    /**
     * 27.去做圈详情
     */
    public void goToCreativityCity() throws JSONException {
        jsonObject = new JSONObject(data);
        String CreativityCityGid = jsonObject.optString("CreativityCityGid");
        Intent intent = new Intent(context, City_DetailActivity.class);
        intent.putExtra("gid", CreativityCityGid);
        context.startActivity(intent);
        result.confirm(returnObj());
    }

    /**
     * 28.关闭当前页面
     */
    public void closePage() {
        // finish is applied only when the context is an Activity; the page is answered in both
        // cases.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
        result.confirm(returnObj());
    }

    /**
     * 29.去消息页面
     */
    public void gotoMessage() {
        // A logged-out user goes to sign-in instead of the message list; both branches confirm
        // immediately.
        if ("false".equals(PrefsHelper.getInstance().getString(
                "ISLOGIN", "false"))) {
            Intent intent = new Intent(context, SignActivity.class);
            intent.putExtra("isNeedReturnHome", false);
            context.startActivity(intent);
            result.confirm(returnObj());
        } else {
            Intent intent = new Intent(context, ChartListActivity.class);
            context.startActivity(intent);
            result.confirm(returnObj());
        }
    }

    /**
     * 30.去购物车页面
     */
    public void gotoCart() {
        // The same gate as gotoMessage, but it leads to the trial packet screen.
        if ("false".equals(PrefsHelper.getInstance().getString(
                "ISLOGIN", "false"))) {
            Intent intent = new Intent(context, SignActivity.class);
            intent.putExtra("isNeedReturnHome", false);
            context.startActivity(intent);
            result.confirm(returnObj());
        } else {
            Intent intent = new Intent(context, TrialPacketActivity.class);
            context.startActivity(intent);
            result.confirm(returnObj());
        }
    }

    /**
     * 31.去秒杀
     */
    public void gotoSecKill() {
        // There is no try block here, so malformed JSON throws out of the method and the result is
        // left unanswered by it.
        Type type = new TypeToken<Map<String, String>>() {
        }.getType();
        Map map = new Gson().fromJson(data, type);
        Intent intent = new Intent(context, SecAeraActivity.class);
        intent.putExtra("secKillGid", (String) map.get("SecKillGid"));
        intent.putExtra("isH5", true);
        context.startActivity(intent);
        result.confirm(returnObj());
    }

    /**
     * 32.点击分享
     */
    public void share() {
        if ("false".equals(PrefsHelper.getInstance().getString(
                "ISLOGIN", "false"))) {
            Intent intent = new Intent(context, SignActivity.class);
            intent.putExtra("isNeedReturnHome", false);
            context.startActivity(intent);
            result.confirm(returnObj());
        } else {
            // context must be an Activity for the ShareDialog cast. A non-empty linkGid is used in
            // place of shareUrl.
            Type type = new TypeToken<Map<String, String>>() {
            }.getType();
            Map goodsMap = new Gson().fromJson(data, type);
            ShareDialog shareDialog2;
            shareDialog2 = new ShareDialog((Activity) context, (String) goodsMap.get("shareType"),
                    (String) goodsMap.get("shareTag"), TextUtils.isEmpty((String) goodsMap.get("linkGid"))
                    ? (String) goodsMap.get("shareUrl") : (String) goodsMap.get("linkGid"),
                    (String) goodsMap.get("shareTitle"), (String) goodsMap.get("shareDesc"),
                    (String) goodsMap.get("shareImgUrl"), (String) goodsMap.get("shareExtra"));
            // Empty prices count as "0". A bad value stops parsing at that field: price "12.5"
            // with original "abc" gives p 12.5 and op 0, while a bad price leaves both at 0.
            double p = 0d;
            double op = 0d;
            try {
                p = Double.parseDouble(TextUtils.isEmpty((String) goodsMap.get("price")) ?
                        "0" : (String) goodsMap.get("price"));
                op = Double.parseDouble(TextUtils.isEmpty((String) goodsMap.get("original_price")) ?
                        "0" : (String) goodsMap.get("original_price"));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            shareDialog2.setPrice(p);
            shareDialog2.setOriginalPrice(op);
            shareDialog2.setCommodityBrand((String) goodsMap.get("commodity_brand"));
            shareDialog2.setCommodityRemark((String) goodsMap.get("commodity_remark"));
            shareDialog2.setShopId((String) goodsMap.get("shop_id"));
            shareDialog2.setShopName((String) goodsMap.get("shop_name"));
            shareDialog2.setProductCode((String) goodsMap.get("productCode"));
            shareDialog2.setCommodityName((String) goodsMap.get("commodity_name"));
            shareDialog2.show();
            result.confirm(returnObj());
        }
    }

    /**
     * 33.直接下单或预约团购
     */
    public void gotoBuyOrder() {
        Type type = new TypeToken<Map<String, String>>() {
        }.getType();
        Map goodsMap = new Gson().fromJson(data, type);
        int OrderType;
        try {
            // A missing value makes Integer.valueOf(null) throw NumberFormatException, so the
            // order type falls back to 1. For example, "3" gives 3, and "abc" or null gives 1.
            OrderType = Integer.valueOf((String) goodsMap.get("OrderType"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            OrderType = 1;
        }
        Intent intent = new Intent(context, CreateOrderActivity.class);
        intent.putExtra("order_type", OrderType);
        context.startActivity(intent);
        result.confirm(returnObj());
    }

    /**
     * 设置打开文章详情页时传递的ref
     */

    public void setRef(String ref) {
        this.ref = ref;
    }

    /**
     * 34.点击文章,打开文章详情页
     */
    public void gotoArticle() {
        Type type = new TypeToken<Map<String, String>>() {
        }.getType();
        Map map = new Gson().fromJson(data, type);
        // The article screen gets ArticleGid, or null when it is missing, together with the
        // current ref.
        Intent intent = new Intent(context, H5UI.class);
        intent.putExtra("Gid", (String) map.get("ArticleGid"));
        intent.putExtra("ref", ref);
        context.startActivity(intent);
        result.confirm(returnObj());
    }

    /**
     * 35.打电话
     */
    public void callPhone() {
        Type type = new TypeToken<Map<String, String>>() {
        }.getType();
        Map map = new Gson().fromJson(data, type);
        String PhoneNum = (String) map.get("PhoneNum");
        // The number is put after "tel:" as it is and handed to the system with ACTION_VIEW.
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("tel:" + PhoneNum));
        context.startActivity(intent);
        result.confirm(returnObj());
    }

    /**
     * 36.打开一个url页面
     */
    public void gotoUrlPage() {
        Type type = new TypeToken<Map<String, String>>() {
        }.getType();
        Map map = new Gson().fromJson(data, type);

        Intent intent = new Intent(context, Casws.class);
        intent.putExtra("Url", (String) map.get("UrlPage"));
        intent.putExtra("Title", (String) map.get("Title"));
        // Passes the current page URL as Origin, so this handler needs a non-null webView.
        intent.putExtra("Origin", webView.getUrl());
        context.startActivity(intent);
        result.confirm(returnObj());
    }

    /**
     * 37.跳转登录页面登录
     */
    public void gotoLogin() {
        // Unlike the gated handlers, this always opens sign-in, whatever the stored login flag
        // says.
        Intent intent = new Intent(context, SignActivity.class);
        intent.putExtra("isNeedReturnHome", false);
        context.startActivity(intent);
        result.confirm(returnObj());
    }

    /**
     * 点赞
     */
    public void addZan(String commentGid) {
        // ParamUtils builds the request text from the comment gid, the domain key and the method
        // name. A null body confirms nothing. onFailure only shows a network error toast and
        // leaves result unanswered.
        String params = ParamUtils.generateParams(commentGid, "CmsApp.CmsArticleReplyDomain", "ArticleReplyLike", false);
        baseLoader.ArticleReplyLike(params).enqueue(new Callback<CollectArticleBean>() {
            @Override
            public void onResponse(Call<CollectArticleBean> call, Response<CollectArticleBean> response) {
                if (response.body() != null) {
                    boolean hasException = response.body().isHasException();
                    if (!hasException) {
                        jsCallBackBean.setSuccess(true);
                        jsCallBackBean.setErrCode("0000");
                        jsCallBackBean.setErrMsg("");
                        jsCallBackBean.setData(new Object());
                        if (result != null) {
                            result.confirm(JsonUtils.toJson(jsCallBackBean));
                        }
                        // The "like" analytics event is sent after the page has been answered, and
                        // reads articleData without a null check.
                        jsonArray = new JSONArray(articleData.getCategoryNamesArray());
                        if (articleData.getAuthor() == null) {
                            nickName = "";
                        } else {
                            nickName = articleData.getAuthor().getNickName() + "_" + articleData.getAuthor().getGid();
                        }
                        Analytics.tracker.trackEvent("赞", NewsGid,
                                articleData.getTitle(), content_type, jsonArray,
                                articleData.getShopName(), nickName);
                    } else {
                        jsCallBackBean.setSuccess(false);
                        jsCallBackBean.setErrCode("9999");
                        // The server's exception message becomes errMsg with code 9999 and success
                        // false.
                        jsCallBackBean.setErrMsg(response.body().getException().getMessage());
                        jsCallBackBean.setData(new Object());
                        if (result != null) {
                            result.confirm(JsonUtils.toJson(jsCallBackBean));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CollectArticleBean> call, Throwable t) {
                WinToast.toast(context, com.Jalrelin.fitting.user.R.string.neterror);
            }
        });
    }

    public void delZan(String commentGid) {
        // Same request shape as addZan, but with the unlike method name. Errors reported by the
        // server also show a toast before the page gets code 9999.
        String params = ParamUtils.generateParams(commentGid, "CmsApp.CmsArticleReplyDomain", "DeleteArticleReplyLike", false);
        baseLoader.DeleteArticleReplyLike(params).enqueue(new Callback<CollectArticleBean>() {
            @Override
            public void onResponse(Call<CollectArticleBean> call, Response<CollectArticleBean> response) {
                if (response.body() != null) {
                    boolean hasException0 = response.body().isHasException();
                    if (!hasException0) {
                        boolean hasException = response.body().isHasException();
                        if (!hasException) {
                            jsCallBackBean.setSuccess(true);
                            jsCallBackBean.setErrCode("0000");
                            jsCallBackBean.setErrMsg("");
                            jsCallBackBean.setData(new Object());
                            if (result != null) {
                                result.confirm(JsonUtils.toJson(jsCallBackBean));
                            }
                        } else {
                            jsCallBackBean.setSuccess(false);
                            jsCallBackBean.setErrCode("9999");
                            jsCallBackBean.setErrMsg(response.body().getException().getMessage());
                            jsCallBackBean.setData(new Object());
                            if (result != null) {
                                result.confirm(JsonUtils.toJson(jsCallBackBean));
                            }
                        }
                    } else {
                        WinToast.toast(context, response.body().getException().getMessage());
                        jsCallBackBean.setSuccess(false);
                        jsCallBackBean.setErrCode("9999");
                        jsCallBackBean.setErrMsg(response.body().getException().getMessage());
                        jsCallBackBean.setData(new Object());
                        if (result != null) {
                            result.confirm(JsonUtils.toJson(jsCallBackBean));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CollectArticleBean> call, Throwable t) {
                WinToast.toast(context, com.Jalrelin.fitting.user.R.string.neterror);
            }
        });
    }

    /**
     * The plain success reply that nearly every synchronous handler uses: success true, code 0000
     * and an empty object as data.
     */
    public String returnObj() {
        jsCallBackBean.setSuccess(true);
        jsCallBackBean.setErrCode("0000");
        jsCallBackBean.setErrMsg("");
        jsCallBackBean.setData(new Object());
        return JsonUtils.toJson(jsCallBackBean);
    }

    private void DeleteArticleReply(String commentGid) {
        // Builds the request envelope by hand rather than through ParamUtils: method name, domain
        // key, the comment gid as data, and the stored user gid as login info.
        BaseBean bean = new BaseBean();
        bean.setMethodName("DeleteArticleReply");
        bean.setUniqueKey("CmsApp.CmsArticleReplyDomain");
        bean.setObjectData(commentGid);
        BaseBean.LoginInfo info = new BaseBean.LoginInfo();
        info.setUserGid(PrefsHelper.getInstance().getString(
                "app_user_gid", "00000000-0000-0000-0000-000000000000"));
        bean.setLoginInfo(info);
        String s = new Gson().toJson(bean);
        baseLoader.DeleteArticleReply(s).enqueue(new Callback<CollectArticleBean>() {
            @Override
            public void onResponse(Call<CollectArticleBean> call, Response<CollectArticleBean> response) {
                try {
                    if (response.body() != null) {
                        boolean hasException = response.body().isHasException();
                        if (!hasException) {
                            // Runs the page's own reload function so the deleted comment
                            // disappears; an error reported by the server is shown as a toast
                            // instead.
                            webView.loadUrl("javascript:appCaller.callH5('Article.LoadReplyComment',null);");
                        } else {
                            WinToast.toast(context, response.body().getException().getMessage());
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<CollectArticleBean> call, Throwable t) {
                WinToast.toast(context, com.Jalrelin.fitting.user.R.string.neterror);
            }
        });
    }

    /**
     * Error replies from the catch blocks keep success true but carry code 9998 and the exception
     * text as errMsg.
     */
    public String returnObj2(String s) {
        jsCallBackBean.setSuccess(true);
        jsCallBackBean.setErrCode("9998");
        jsCallBackBean.setErrMsg(s);
        jsCallBackBean.setData(new Object());
        return JsonUtils.toJson(jsCallBackBean);
    }

    /**
     * Answers a confirmation dialog: data is the serialized payload with its confirm flag set to
     * the user's choice.
     */
    public String returnObjDialog(boolean isConfrim) {
        jsCallBackBean.setSuccess(true);
        jsCallBackBean.setErrCode("0000");
        jsCallBackBean.setErrMsg("");
        jsCallBackDataBean.setConfirm(isConfrim);
        String s = JsonUtils.toJson(jsCallBackDataBean);
        jsCallBackBean.setData(s);
        return JsonUtils.toJson(jsCallBackBean);
    }

    private void showOrderDialog(final int type, final String shopGid) {
        // show() runs before the window is configured, so the dialog's own layout is installed
        // before window.setContentView replaces it with the custom view.
        final Dialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        View view = View.inflate(context, R.layout.delete_order_dialog, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText("确认不再关注吗？");
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        Button btn_determine = (Button) view.findViewById(R.id.btn_determine);
        window.setContentView(view);


        // A tap outside does not close the dialog, so the page's answer comes from one of the two
        // buttons.
        dialog.setCanceledOnTouchOutside(false);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The width and height come from dimension resources, so the dialog has a fixed size
        // centred on screen.
        layoutParams.width = context.getResources().getDimensionPixelSize(R.dimen
                .dim512);
        layoutParams.height = context.getResources().getDimensionPixelSize(R.dimen
                .dim302);
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Cancelling answers the page straight away with confirm false.
                result.confirm(returnObjDialog(false));
            }
        });
        btn_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();
                // Type 1 removes a shop follow, and any other type unfollows a creativity city.
                // Either way the result is handed to CallBeans rather than confirmed here.
                if (type == 1) {
                    new CallBeans(context).removeShopFollow(shopGid, articleData,
                            imageView, result, 1);
                } else {
                    new CallBeans(context).setCityFollow(shopGid,
                            "取消", articleData, imageView, result, 1);
                }
            }
        });
    }
}
