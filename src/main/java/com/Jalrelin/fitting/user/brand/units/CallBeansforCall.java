/*
 * Performs the same shop-follow, coupon, comment-reply and city-follow requests as CallBeans, but
 * shows follow state on an ImageView icon and never takes a JS prompt. Each public request method
 * builds a Gson-serialized BaseBean envelope or ParamUtils params and enqueues it on the
 * instance's BaseLoader. Its callback toasts the server message and, for the follow methods, sets
 * the detail model's isFollow and swaps the icon drawable. The static result helpers and
 * confirmResult build JSON status strings from a static JsCallBackBean that belongs to this class
 * and is separate from the one in CallBeans.
 */
package com.Jalrelin.fitting.user.brand.units;

import android.content.Context;
import android.widget.ImageView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.brand.JsCallBackBean;
import com.Jalrelin.fitting.user.entities.brand.JsCallBackDataBean;
import com.Jalrelin.fitting.user.entities.brand.LoadReplyCommentBean;
import com.Jalrelin.fitting.user.entities.newarticleport.CollectArticleBean;
import com.Jalrelin.fitting.user.entities.newarticleport.GetArticleDetailBean;
import com.Jalrelin.fitting.user.entities.seckill.BaseBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.utils.JsonUtils;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.google.gson.Gson;
import com.quarero.baselibrary.dialog.WinToast;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CallBeansforCall {
    private Context context;
    /**
     * Shared by all instances of this class. Each result builder rewrites every field before
     * serializing, so a returned string reflects only that call.
     */
    private static JsCallBackBean callBackBean = new JsCallBackBean();

    public CallBeansforCall(Context context) {
        this.context = context;
    }

    private BaseLoader loader = new BaseLoader();

    /**
     * errCode "9999" with success false marks a failure, and the given message becomes errMsg.
     */
    public static String failResult(String msg) {
        callBackBean.setSuccess(false);
        callBackBean.setErrCode("9999");
        callBackBean.setErrMsg(msg);
        callBackBean.setData(new Object());
        return JsonUtils.toJson(callBackBean);
    }

    /**
     * errCode "0000", an empty errMsg and a fresh Object as data.
     */
    public static String successResult() {
        callBackBean.setSuccess(true);
        callBackBean.setErrCode("0000");
        callBackBean.setErrMsg("");
        callBackBean.setData(new Object());
        return JsonUtils.toJson(callBackBean);
    }

    /**
     * success stays true, and errCode "9998" with the given text marks a warning.
     */
    public static String warnResult(String warnMsg) {
        callBackBean.setSuccess(true);
        callBackBean.setErrCode("9998");
        callBackBean.setErrMsg(warnMsg);
        callBackBean.setData(new Object());
        return JsonUtils.toJson(callBackBean);
    }

    /**
     * Per-instance holder for the confirm flag that confirmResult nests into data.
     */
    private JsCallBackDataBean callBackDataBean = new JsCallBackDataBean();

    /**
     * 收藏文章
     */
    private void collectArticle(String objectData) {
        String params = ParamUtils.generateParams(objectData, "CmsApp.CmsArticleCollectDomain", "CollectArticle", false);
        loader.CollectArticle(params).enqueue(new Callback<CollectArticleBean>() {
            @Override
            public void onResponse(Call<CollectArticleBean> call, Response<CollectArticleBean> response) {
                if ((response.body() != null)) {
                    if (!response.body().isHasException()) {
                    }
                }
            }

            @Override
            public void onFailure(Call<CollectArticleBean> call, Throwable t) {

            }
        });
    }

    /**
     * 取消收藏文章
     */
    private void deleteCollectArticle(String objectData) {
        String params = ParamUtils.generateParams(objectData, "CmsApp.CmsArticleCollectDomain", "DeleteCollectArticle", false);
        loader.DeleteCollectArticle(params).enqueue(new Callback<CollectArticleBean>() {
            @Override
            public void onResponse(Call<CollectArticleBean> call, Response<CollectArticleBean> response) {
                if ((response.body() != null)) {
                    if (!response.body().isHasException()) {
                    }
                }
            }

            @Override
            public void onFailure(Call<CollectArticleBean> call, Throwable t) {

            }
        });
    }

    /**
     * 关注店铺
     */
    public void addShopFollow(String objectData, GetArticleDetailBean.ObjectDataBean detail, ImageView brandFollow) {
        // The envelope carries the caller's objectData and the stored user GID. A fixed default
        // GUID is used when none is stored in preferences.
        BaseBean baseBean = new BaseBean();
        baseBean.setMethodName("AddShopFollow");
        baseBean.setUniqueKey("FitApp.FitShopDomain");
        baseBean.setObjectData(objectData);
        BaseBean.LoginInfo loginInfo = new BaseBean.LoginInfo();
        loginInfo.setUserGid(PrefsHelper.getInstance().getString("app_user_gid", "00000000-0000-0000-0000-000000000000"));
        baseBean.setLoginInfo(loginInfo);
        Gson gson = new Gson();
        String json = gson.toJson(baseBean);
        // Unlike the TextView variant, detail and brandFollow are used without null checks, so
        // callers must pass both non-null. A null body is ignored and shows no toast.
        loader.AddShopFollow(json).enqueue(new Callback<CollectArticleBean>() {
            @Override
            public void onResponse(Call<CollectArticleBean> call, Response<CollectArticleBean> response) {
                if ((response.body() != null)) {
                    if (!response.body().isHasException()) {
                        // A success marks the shop "是" and swaps to the gray already-followed icon
                        // before toasting the server message.
                        detail.getShop().setIsFollow("是");
                        brandFollow.setImageResource(R.drawable.circle_already_follow_gray);
                        WinToast.toast(context, response.body().getObjectData().getMessage());
                    } else {
                        WinToast.toast(context, response.body().getException().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<CollectArticleBean> call, Throwable t) {
                // A transport failure only toasts the network-error string resource.
                WinToast.toast(context, R.string.neterror);
            }
        });
    }

    /**
     * 取消关注店铺
     */
    public void removeShopFollow(String objectData, GetArticleDetailBean.ObjectDataBean detail, ImageView brandFollow, int flag) {
        // Builds the same envelope as addShopFollow, but names the server method
        // "RemoveShopFollow".
        BaseBean baseBean = new BaseBean();
        baseBean.setMethodName("RemoveShopFollow");
        baseBean.setUniqueKey("FitApp.FitShopDomain");
        baseBean.setObjectData(objectData);
        BaseBean.LoginInfo loginInfo = new BaseBean.LoginInfo();
        loginInfo.setUserGid(PrefsHelper.getInstance().getString("app_user_gid", "00000000-0000-0000-0000-000000000000"));
        baseBean.setLoginInfo(loginInfo);
        Gson gson = new Gson();
        String json = gson.toJson(baseBean);
        loader.RemoveShopFollow(json).enqueue(new Callback<CollectArticleBean>() {
            @Override
            public void onResponse(Call<CollectArticleBean> call, Response<CollectArticleBean> response) {
                // A null body returns at once without a toast.
                if (response.body() == null) {
                    return;
                }
                if (!response.body().isHasException()) {
                    // Only a flag other than 1 resets the model to "否" and restores the plus icon.
                    // With flag 1 the request still runs and the toast still shows, but nothing
                    // local changes.
                    if (flag != 1) {
                        detail.getShop().setIsFollow("否");
                        brandFollow.setImageResource(R.drawable.circle_plus_follow_about);
                    }
                    // The toast is shown for every flag value.
                    WinToast.toast(context, response.body().getObjectData().getMessage());
                    if (flag == 1) {
                    }
                } else {
                    WinToast.toast(context, response.body().getException().getMessage());
                    if (flag == 1) {
                    }
                }
            }

            @Override
            public void onFailure(Call<CollectArticleBean> call, Throwable t) {
                WinToast.toast(context, R.string.neterror);
                if (flag == 1){
                }

            }
        });
    }


    /**
     * Builds a success reply whose data is the serialized JsCallBackDataBean text carrying the
     * confirm flag. For example, confirmResult(false) gives success true, errCode "0000" and a
     * data bean whose confirm is false.
     */
    public String confirmResult(boolean confirm) {
        callBackBean.setSuccess(true);
        callBackBean.setErrCode("0000");
        callBackBean.setErrMsg("");
        callBackDataBean.setConfirm(confirm);
        String data = JsonUtils.toJson(callBackDataBean);
        callBackBean.setData(data);
        return JsonUtils.toJson(callBackBean);
    }

    /**
     * 领取优惠券
     */
    public void getFitCoupon(String objectData) {
        // Uses the same envelope, with "GetFitCoupon" under "FitApp.FitCouponDomain". The outcome
        // is shown only as a toast, and a transport failure shows nothing.
        BaseBean baseBean = new BaseBean();
        baseBean.setMethodName("GetFitCoupon");
        baseBean.setUniqueKey("FitApp.FitCouponDomain");
        baseBean.setObjectData(objectData);
        BaseBean.LoginInfo loginInfo = new BaseBean.LoginInfo();
        loginInfo.setUserGid(PrefsHelper.getInstance().getString("app_user_gid", "00000000-0000-0000-0000-000000000000"));
        baseBean.setLoginInfo(loginInfo);
        Gson gson = new Gson();
        String json = gson.toJson(baseBean);
        loader.GetFitCoupon(json).enqueue(new Callback<CollectArticleBean>() {
            @Override
            public void onResponse(Call<CollectArticleBean> call, Response<CollectArticleBean> response) {
                if ((response.body() != null)) {
                    if (!response.body().isHasException()) {
                        WinToast.toast(context, response.body().getObjectData().getMessage());
                    } else {
                        WinToast.toast(context, response.body().getException().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<CollectArticleBean> call, Throwable t) {

            }
        });
    }

    /**
     * 回复评论
     */
    public void addReply(String articleGid, String content, LoadReplyCommentBean bean, WebView webView) {
        // RootGid, ParentGid and ReplyUserGid come from bean, so bean must be non-null. The raw
        // map becomes params for "AddCmsArticleReply".
        Map map = new HashMap();
        map.put("ArticleGid", articleGid);
        map.put("ReplyContent", content);
        map.put("RootGid", bean.getRootGid());
        map.put("ParentGid", bean.getParentGid());
        map.put("ReplyUserGid", bean.getReplyUserGid());
        String params = ParamUtils.generateParams(map, "CmsApp.CmsArticleReplyDomain", "AddCmsArticleReply", false);
        loader.AddCmsArticleReply(params).enqueue(new Callback<CollectArticleBean>() {
            @Override
            public void onResponse(Call<CollectArticleBean> call, Response<CollectArticleBean> response) {
                try {
                    if ((response.body() != null)) {
                        if (!response.body().isHasException()) {
                            WinToast.toast(context, response.body().getObjectData().getMessage());
                            // On success the bean is serialized and inlined into a javascript: URL
                            // that calls the page's appCaller.callH5 with
                            // 'Article.LoadReplyComment', so the WebView receives the same reply
                            // data.
                            String json = JsonUtils.toJson(bean);
                            webView.loadUrl("javascript:appCaller.callH5('Article.LoadReplyComment'," + json + ");");
                        } else {
                            WinToast.toast(context, response.body().getException().getMessage());
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<CollectArticleBean> call, Throwable t) {
                // Only transport failures toast here. Server exceptions are toasted in onResponse.
                WinToast.toast(context, R.string.neterror);
            }
        });
    }

    /**
     * 城市关注
     */
    public void setCityFollow(String cityGid, String action, GetArticleDetailBean.ObjectDataBean detail, ImageView cityFollow, int flag) {
        // Sends CityGid and Action as the params, and action alone picks the branch in the reply.
        Map map = new HashMap();
        map.put("CityGid", cityGid);
        map.put("Action", action);
        String params = ParamUtils.generateParams(map, "CmsApp.CmsCreativityCityDomain", "CmsCreativityCityDomain", false);
        loader.AddCmsCreativityCityAttention(params).enqueue(new Callback<CollectArticleBean>() {
            @Override
            public void onResponse(Call<CollectArticleBean> call, Response<CollectArticleBean> response) {
                try {
                    if ((response.body() != null)) {
                        if (!response.body().isHasException()) {
                            // Only the exact string "关注" counts as follow, and any other value
                            // takes the unfollow branch. Both branches change the model and the
                            // icon but show no toast.
                            if ("关注".equals(action)) {
                                // detail.getCreativityCity() and cityFollow are used without
                                // checks. If either is null, the exception lands in the catch
                                // below and the local update stops there.
                                detail.getCreativityCity().setIsFollow("是");
                                cityFollow.setImageResource(R.drawable.circle_already_follow_gray);
                                if (flag == 1) {
                                }
                            } else {
                                detail.getCreativityCity().setIsFollow("否");
                                cityFollow.setImageResource(R.drawable.circle_plus_follow_about);
                                if (flag == 1) {
                                }
                            }
                        } else {
                            // Only a server exception produces a toast in onResponse.
                            WinToast.toast(context, response.body().getException().getMessage());
                            if (flag == 1) {
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.getStackTrace();
                }
            }

            @Override
            public void onFailure(Call<CollectArticleBean> call, Throwable t) {
                // A transport failure toasts the network-error string resource whatever the flag.
                WinToast.toast(context, R.string.neterror);
            }
        });
    }
}
