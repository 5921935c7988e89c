/*
 * Wraps the shop-follow, coupon, comment-reply and city-follow requests for a screen that hosts an
 * H5 WebView, and can answer a pending JS prompt with a JSON status string. Each public request
 * method builds a body, either a Gson-serialized BaseBean or ParamUtils params, and enqueues it on
 * the instance's BaseLoader. Its callback then toasts the server message and, depending on the
 * method, updates the article detail model and the native follow button, pushes data back into the
 * page, or calls JsPromptResult.confirm. The static result helpers and confirmResult all write
 * into one static JsCallBackBean and serialize it right away.
 */
package com.Jalrelin.fitting.user.brand.units;

import android.content.Context;
import android.widget.TextView;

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
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CallBeans {
    private Context context;
    /**
     * Static, so every instance and every result builder shares this one bean. Each builder
     * rewrites success, errCode, errMsg and data before serializing, so a returned string reflects
     * only that call's values, while the bean keeps whatever the last builder wrote.
     */
    private static JsCallBackBean callBackBean = new JsCallBackBean();

    public CallBeans(Context context) {
        this.context = context;
    }

    /**
     * Every request method here enqueues through this loader, so results arrive in the callbacks
     * after the method has already returned.
     */
    private BaseLoader loader = new BaseLoader();

    /**
     * Failure reply for the page: success false, errCode "9999", the given text as errMsg and a
     * fresh Object as data. Every transport-level failure below sends failResult("网络错误").
     */
    public static String failResult(String msg) {
        callBackBean.setSuccess(false);
        callBackBean.setErrCode("9999");
        callBackBean.setErrMsg(msg);
        callBackBean.setData(new Object());
        return JsonUtils.toJson(callBackBean);
    }

    /**
     * Success reply with errCode "0000" and an empty errMsg. addShopFollow and the follow branch
     * of setCityFollow answer the prompt with it.
     */
    public static String successResult() {
        callBackBean.setSuccess(true);
        callBackBean.setErrCode("0000");
        callBackBean.setErrMsg("");
        callBackBean.setData(new Object());
        return JsonUtils.toJson(callBackBean);
    }

    /**
     * Warning reply: success stays true, but errCode is "9998" and errMsg carries the given text.
     * addShopFollow sends it when the server reports an exception, so the page sees a completed
     * call that carries a message.
     */
    public static String warnResult(String warnMsg) {
        callBackBean.setSuccess(true);
        callBackBean.setErrCode("9998");
        callBackBean.setErrMsg(warnMsg);
        callBackBean.setData(new Object());
        return JsonUtils.toJson(callBackBean);
    }

    /**
     * Per instance, unlike callBackBean; it holds the confirm flag that confirmResult nests into
     * the reply's data.
     */
    private JsCallBackDataBean callBackDataBean = new JsCallBackDataBean();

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

    public void addShopFollow(String objectData, GetArticleDetailBean.ObjectDataBean detail, TextView brandFollow, JsPromptResult result) {
        // The envelope names the server method and domain key, carries objectData as given, and
        // attaches the user GID from preferences. A fixed default GUID is used when none is
        // stored. removeShopFollow and getFitCoupon build the same envelope.
        BaseBean baseBean = new BaseBean();
        baseBean.setMethodName("AddShopFollow");
        baseBean.setUniqueKey("FitApp.FitShopDomain");
        baseBean.setObjectData(objectData);
        BaseBean.LoginInfo loginInfo = new BaseBean.LoginInfo();
        loginInfo.setUserGid(PrefsHelper.getInstance().getString("app_user_gid", "00000000-0000-0000-0000-000000000000"));
        baseBean.setLoginInfo(loginInfo);
        Gson gson = new Gson();
        String json = gson.toJson(baseBean);
        // When result is non-null, each reply path confirms it once: a null body gives failResult,
        // a clean body successResult, a server exception warnResult, and a transport failure
        // failResult.
        loader.AddShopFollow(json).enqueue(new Callback<CollectArticleBean>() {
            @Override
            public void onResponse(Call<CollectArticleBean> call, Response<CollectArticleBean> response) {
                // Retrofit leaves body null for a non-2xx reply. In that case no toast is shown
                // and result is answered with a failure.
                if (response.body() == null && result != null) {
                    result.confirm(failResult("网络错误"));
                }
                if ((response.body() != null)) {
                    if (!response.body().isHasException()) {
                        // The model and the button are both optional, so a call from the page with
                        // no native button still toasts and answers the prompt. When both are
                        // given, isFollow becomes "是" and the button switches to "已关注" on the gray
                        // disabled background.
                        if (detail != null && brandFollow != null) {
                            detail.getShop().setIsFollow("是");
                            brandFollow.setText("已关注");
                            brandFollow.setBackgroundResource(R.drawable.shape_gray_disable_btn);
                        }
                        // A body that reports no exception is read as carrying objectData, and its
                        // message is the toast text.
                        WinToast.toast(context, response.body().getObjectData().getMessage());
                        if (result != null) {
                            result.confirm(successResult());
                        }
                    } else {
                        WinToast.toast(context, response.body().getException().getMessage());
                        if (result != null) {
                            result.confirm(warnResult(response.body().getException().getMessage()));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CollectArticleBean> call, Throwable t) {
                // A transport error shows the network-error string resource and, if a prompt is
                // waiting, answers it with failResult.
                WinToast.toast(context, R.string.neterror);
                if (result != null)
                    result.confirm(failResult("网络错误"));
            }
        });
    }

    /**
     * flag == 1: the call comes from the H5 page and the JS prompt gets answered.
     */
    public void removeShopFollow(String objectData, GetArticleDetailBean.ObjectDataBean detail, TextView brandFollow, JsPromptResult result, int flag) {
        BaseBean baseBean = new BaseBean();
        baseBean.setMethodName("RemoveShopFollow");
        baseBean.setUniqueKey("FitApp.FitShopDomain");
        baseBean.setObjectData(objectData);
        BaseBean.LoginInfo loginInfo = new BaseBean.LoginInfo();
        loginInfo.setUserGid(PrefsHelper.getInstance().getString("app_user_gid", "00000000-0000-0000-0000-000000000000"));
        baseBean.setLoginInfo(loginInfo);
        Gson gson = new Gson();
        String json = gson.toJson(baseBean);
        // The flag splits the work. With flag 1 the prompt is answered and the model and button
        // are left alone. With any other flag the model and button are reset and the prompt is
        // never answered.
        loader.RemoveShopFollow(json).enqueue(new Callback<CollectArticleBean>() {
            @Override
            public void onResponse(Call<CollectArticleBean> call, Response<CollectArticleBean> response) {
                // A null body stops handling at once: no toast, and only a flag 1 caller gets
                // failResult.
                if (response.body() == null) {
                    if (flag == 1 && result != null)
                        result.confirm(failResult("网络错误"));
                    return;
                }
                if (!response.body().isHasException()) {
                    // Only callers with a flag other than 1 reset the model to "否" and the button
                    // to "关注" on the main-button background, and only when both are non-null.
                    if (flag != 1) {
                        if (detail != null && brandFollow != null) {
                            detail.getShop().setIsFollow("否");
                            brandFollow.setText("关注");
                            brandFollow.setBackgroundResource(R.drawable.shape_main_btn);
                        }
                    }
                    // This toast is shown for every flag value.
                    WinToast.toast(context, response.body().getObjectData().getMessage());
                    // A flag 1 success replies with confirmResult(true) rather than successResult,
                    // so data carries a confirm flag instead of an empty object.
                    if (flag == 1) {
                        if (result != null)
                            result.confirm(confirmResult(true));
                    }
                } else {
                    WinToast.toast(context, response.body().getException().getMessage());
                    // A server exception here replies with failResult and errCode "9999", not with
                    // the warnResult that addShopFollow sends.
                    if (flag == 1) {
                        if (result != null)
                            result.confirm(failResult(response.body().getException().getMessage()));
                    }
                }
            }

            @Override
            public void onFailure(Call<CollectArticleBean> call, Throwable t) {
                WinToast.toast(context, R.string.neterror);
                if (flag == 1 && result != null)
                    result.confirm(failResult("网络错误"));
            }
        });
    }

    /**
     * Builds a success reply whose data is the serialized JsCallBackDataBean instead of a fresh
     * Object. Example: confirmResult(true) gives success true, errCode "0000", an empty errMsg,
     * and data holding the JSON text of a data bean whose confirm is true.
     */
    public String confirmResult(boolean confirm) {
        callBackBean.setSuccess(true);
        callBackBean.setErrCode("0000");
        callBackBean.setErrMsg("");
        callBackDataBean.setConfirm(confirm);
        // data is set to this JSON text, not to the data bean itself.
        String data = JsonUtils.toJson(callBackDataBean);
        callBackBean.setData(data);
        return JsonUtils.toJson(callBackBean);
    }

    /**
     * Claims a coupon with the same envelope, using "GetFitCoupon" under "FitApp.FitCouponDomain".
     * The reply only produces a toast of the server message or the exception message, and a
     * transport failure shows nothing.
     */
    public void getFitCoupon(String objectData) {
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
     * ArticleGid and ReplyContent come from the arguments, while RootGid, ParentGid and
     * ReplyUserGid are copied from bean, so bean must be non-null. The raw map is turned into
     * params by ParamUtils under method "AddCmsArticleReply".
     */
    public void addReply(String articleGid, String content, LoadReplyCommentBean bean, WebView webView) {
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
                            // On success the same bean that supplied the gids is serialized and
                            // passed as the second argument of the page's appCaller.callH5, under
                            // the name 'Article.LoadReplyComment'.
                            String json = JsonUtils.toJson(bean);
                            // The JSON is placed straight into the javascript: URL, so it must
                            // form a valid JS expression there.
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
                // Only a transport failure toasts here. A server-side exception is toasted inside
                // onResponse.
                WinToast.toast(context, R.string.neterror);
            }
        });
    }

    /**
     * Only the exact string "关注" in action takes the follow branch. Any other value, null
     * included, takes the unfollow branch. The flag and result parameters decide whether the
     * prompt is answered, as in removeShopFollow.
     */
    public void setCityFollow(String cityGid, String action, GetArticleDetailBean.ObjectDataBean detail, TextView cityFollow, JsPromptResult result, int flag) {
        Map map = new HashMap();
        map.put("CityGid", cityGid);
        map.put("Action", action);
        String params = ParamUtils.generateParams(map, "CmsApp.CmsCreativityCityDomain", "CmsCreativityCityDomain", false);
        loader.AddCmsCreativityCityAttention(params).enqueue(new Callback<CollectArticleBean>() {
            @Override
            public void onResponse(Call<CollectArticleBean> call, Response<CollectArticleBean> response) {
                try {
                    // A null body with flag 1 answers failResult. There is no return, but the
                    // non-null check below skips everything else.
                    if (response.body() == null && flag == 1 && result != null)
                        result.confirm(failResult("网络错误"));
                    if ((response.body() != null)) {
                        if (!response.body().isHasException()) {
                            if ("关注".equals(action)) {
                                if (detail != null && cityFollow != null) {
                                    detail.getCreativityCity().setIsFollow("是");
                                    cityFollow.setText("已关注");
                                    cityFollow.setBackgroundResource(R.drawable.shape_gray_disable_btn);
                                }
                                // A follow success answers successResult, while an unfollow
                                // success answers confirmResult(true). Neither success branch
                                // shows a toast.
                                if (flag == 1)
                                    if (result != null)
                                        result.confirm(successResult());
                            } else {
                                if (detail != null && cityFollow != null) {
                                    detail.getCreativityCity().setIsFollow("否");
                                    cityFollow.setText("关注");
                                    cityFollow.setBackgroundResource(R.drawable.shape_main_btn);
                                }
                                if (flag == 1)
                                    if (result != null)
                                        result.confirm(confirmResult(true));
                            }
                        } else {
                            // Only a server exception toasts here. With flag 1 it also answers
                            // failResult with the server's message.
                            WinToast.toast(context, response.body().getException().getMessage());
                            if (flag == 1)
                                if (result != null)
                                    result.confirm(failResult(response.body().getException().getMessage()));
                        }
                    }
                } catch (Exception ex) {
                    ex.getStackTrace();
                }
            }

            @Override
            public void onFailure(Call<CollectArticleBean> call, Throwable t) {
                WinToast.toast(context, R.string.neterror);
                // A transport failure always toasts, but the prompt is answered only for flag 1.
                if (flag == 1 && result != null)
                    result.confirm(failResult("网络错误"));
            }
        });
    }
}
