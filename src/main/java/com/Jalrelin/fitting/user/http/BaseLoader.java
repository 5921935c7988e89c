package com.Jalrelin.fitting.user.http;

import android.text.TextUtils;
import android.util.Patterns;

import com.Jalrelin.fitting.user.entities.base.BaseListBean;
import com.Jalrelin.fitting.user.entities.base.StatusBean;
import com.Jalrelin.fitting.user.entities.brand.AppFloatingWindowBean;
import com.Jalrelin.fitting.user.entities.brand.BaseIntBean;
import com.Jalrelin.fitting.user.entities.brand.BrandColumnBean;
import com.Jalrelin.fitting.user.entities.brand.BrandProductListBean;
import com.Jalrelin.fitting.user.entities.brand.BrandSortBean;
import com.Jalrelin.fitting.user.entities.brand.CategoryBean;
import com.Jalrelin.fitting.user.entities.brand.DetectAuthBean;
import com.Jalrelin.fitting.user.entities.brand.GetFitAppModuleListBean;
import com.Jalrelin.fitting.user.entities.brand.GetFitConfigBean;
import com.Jalrelin.fitting.user.entities.brand.GetFitProdDetailListBean;
import com.Jalrelin.fitting.user.entities.brand.GetFitShopInfoBean;
import com.Jalrelin.fitting.user.entities.brand.GetPayChannelListBean;
import com.Jalrelin.fitting.user.entities.brand.GetUnionpayPrepayBean;
import com.Jalrelin.fitting.user.entities.brand.IndexArticleBean;
import com.Jalrelin.fitting.user.entities.brand.IntegerResultBean;
import com.Jalrelin.fitting.user.entities.brand.ProdGroupListBean;
import com.Jalrelin.fitting.user.entities.brand.ProdPackageBean;
import com.Jalrelin.fitting.user.entities.brand.RainBean;
import com.Jalrelin.fitting.user.entities.brand.RecordBrandClickBean;
import com.Jalrelin.fitting.user.entities.brand.ShareLinkResultBean;
import com.Jalrelin.fitting.user.entities.brand.ShopInfoBean;
import com.Jalrelin.fitting.user.entities.brand.ShowCaseBean;
import com.Jalrelin.fitting.user.entities.discover.AddCmsBlogReplyBean;
import com.Jalrelin.fitting.user.entities.discover.AddFunsBean;
import com.Jalrelin.fitting.user.entities.discover.BaseBlogBean;
import com.Jalrelin.fitting.user.entities.discover.Base_ObjBeanS;
import com.Jalrelin.fitting.user.entities.discover.BlogAndRecommendCustomerBean;
import com.Jalrelin.fitting.user.entities.discover.CmsFollowBlogsBean;
import com.Jalrelin.fitting.user.entities.discover.CmsTopicBean;
import com.Jalrelin.fitting.user.entities.discover.CmsTopicBlogsBean;
import com.Jalrelin.fitting.user.entities.discover.DataGetResponse;
import com.Jalrelin.fitting.user.entities.discover.DiscoverStateBean;
import com.Jalrelin.fitting.user.entities.discover.DiscoverToken;
import com.Jalrelin.fitting.user.entities.discover.FashionHomeInfoBean;
import com.Jalrelin.fitting.user.entities.discover.FollowRelationBean;
import com.Jalrelin.fitting.user.entities.discover.GetAddressBookListBean;
import com.Jalrelin.fitting.user.entities.discover.GetBlogLikeUserBean;
import com.Jalrelin.fitting.user.entities.discover.GetCmsCategoryBean;
import com.Jalrelin.fitting.user.entities.discover.GetCommentListBean;
import com.Jalrelin.fitting.user.entities.discover.GetCommentListByGidBean;
import com.Jalrelin.fitting.user.entities.discover.GetHotCmsTopicBean;
import com.Jalrelin.fitting.user.entities.discover.GetMessageCountBean;
import com.Jalrelin.fitting.user.entities.discover.GetMyReplyNotice;
import com.Jalrelin.fitting.user.entities.discover.GetNewFansListBean;
import com.Jalrelin.fitting.user.entities.discover.GetTopicListBean;
import com.Jalrelin.fitting.user.entities.discover.NewBlogbean;
import com.Jalrelin.fitting.user.entities.discover.PersonalCenterBean;
import com.Jalrelin.fitting.user.entities.discover.PostBaseBean;
import com.Jalrelin.fitting.user.entities.discover.ProductGiveLikeBean;
import com.Jalrelin.fitting.user.entities.groupitem.AddCmsChatGroupBean;
import com.Jalrelin.fitting.user.entities.groupitem.ChatGroupDetailBean;
import com.Jalrelin.fitting.user.entities.groupitem.GetCmsChatGroupUserListBean;
import com.Jalrelin.fitting.user.entities.home.ArticleBean;
import com.Jalrelin.fitting.user.entities.home.BrandUIBean;
import com.Jalrelin.fitting.user.entities.home.CallForUsersAXBBean;
import com.Jalrelin.fitting.user.entities.home.CouponListBean;
import com.Jalrelin.fitting.user.entities.home.CouponMultiBean;
import com.Jalrelin.fitting.user.entities.home.DesignDetailBean;
import com.Jalrelin.fitting.user.entities.home.FittingOrderDetailBean;
import com.Jalrelin.fitting.user.entities.home.GetCmsSysNoticeBean;
import com.Jalrelin.fitting.user.entities.home.LogisticsBean;
import com.Jalrelin.fitting.user.entities.home.ModuleBean;
import com.Jalrelin.fitting.user.entities.home.OrderDetailBean;
import com.Jalrelin.fitting.user.entities.home.OrderDetailBean2;
import com.Jalrelin.fitting.user.entities.home.ProcessingFittingOrdersBean;
import com.Jalrelin.fitting.user.entities.home.ProcessingFittingOrdersBean2;
import com.Jalrelin.fitting.user.entities.home.PushBean;
import com.Jalrelin.fitting.user.entities.home.StreetBean;
import com.Jalrelin.fitting.user.entities.home.UserMessageBean;
import com.Jalrelin.fitting.user.entities.ideacity.GetCmsBeautyPicListBean;
import com.Jalrelin.fitting.user.entities.ideacity.GetCmsCreativityCityDetailBean;
import com.Jalrelin.fitting.user.entities.ideacity.GetCmsCreativityCityFansListBean;
import com.Jalrelin.fitting.user.entities.ideacity.GetCmsCreativityCityListBean;
import com.Jalrelin.fitting.user.entities.ideacity.GetCmsCreativityCityTagTypeListBean;
import com.Jalrelin.fitting.user.entities.ideacity.GetCmsCreativityCityUserListBean;
import com.Jalrelin.fitting.user.entities.ideacity.GetCreativityCityBlogsBean;
import com.Jalrelin.fitting.user.entities.ideacity.GetFashionTagMembersBean;
import com.Jalrelin.fitting.user.entities.ideacity.GetModulesBean;
import com.Jalrelin.fitting.user.entities.integration.ActivityCheckBean;
import com.Jalrelin.fitting.user.entities.integration.GetCustomerMpointsBean;
import com.Jalrelin.fitting.user.entities.integration.GetEverydayTasksBean;
import com.Jalrelin.fitting.user.entities.integration.GetMyChatsBean;
import com.Jalrelin.fitting.user.entities.integration.GetMyCmsChatGroupbEAN;
import com.Jalrelin.fitting.user.entities.integration.GetRecommendChatGroupBean;
import com.Jalrelin.fitting.user.entities.integration.GetShopPointBean;
import com.Jalrelin.fitting.user.entities.integration.GetTaskGroupsBean;
import com.Jalrelin.fitting.user.entities.seckill.BaseBean;
import com.Jalrelin.fitting.user.entities.login.ConfigBean;
import com.Jalrelin.fitting.user.entities.login.CustomerUserBean;
import com.Jalrelin.fitting.user.entities.login.LoginBean;
import com.Jalrelin.fitting.user.entities.login.MyCustomerInfoBean;
import com.Jalrelin.fitting.user.entities.login.ObjectStatusBean;
import com.Jalrelin.fitting.user.entities.login.PublicBean;
import com.Jalrelin.fitting.user.entities.login.ShareCustomerAddOrdersBean;
import com.Jalrelin.fitting.user.entities.login.StringStatusBean;
import com.Jalrelin.fitting.user.entities.login.UserInfoBean;
import com.Jalrelin.fitting.user.entities.login.VoildInvitationBean;
import com.Jalrelin.fitting.user.entities.myWrdrobe.DeliveryCompanyBean;
import com.Jalrelin.fitting.user.entities.myWrdrobe.MyWrdrobeOrdersBean;
import com.Jalrelin.fitting.user.entities.myWrdrobe.MyWrdrobeRefundsOrdersBean;
import com.Jalrelin.fitting.user.entities.myWrdrobe.OrdersRefundLogBean;
import com.Jalrelin.fitting.user.entities.myWrdrobe.RefundReasonBean;
import com.Jalrelin.fitting.user.entities.mycritle.FriendBean;
import com.Jalrelin.fitting.user.entities.mycritle.GetFashionTagsBean;
import com.Jalrelin.fitting.user.entities.mycritle.GetNewAddressBookList;
import com.Jalrelin.fitting.user.entities.mycritle.MyFashionTagsBeans;
import com.Jalrelin.fitting.user.entities.myfouce.ShopAttentionBean;
import com.Jalrelin.fitting.user.entities.myfouce.ShopStatusInfoBean;
import com.Jalrelin.fitting.user.entities.newarticleport.CollectArticleBean;
import com.Jalrelin.fitting.user.entities.newarticleport.GetArticleDetailBean;
import com.Jalrelin.fitting.user.entities.newarticleport.PageMyCollectArticleBean;
import com.Jalrelin.fitting.user.entities.newarticleport.PageMyFootPrintArticleBean;
import com.Jalrelin.fitting.user.entities.newarticleport.PagedArticleListBean;
import com.Jalrelin.fitting.user.entities.newarticleport.PagedReplyByArticleBean;
import com.Jalrelin.fitting.user.entities.newarticleport.PagedReplyByRootBean;
import com.Jalrelin.fitting.user.entities.orderitem.AsstLocation;
import com.Jalrelin.fitting.user.entities.orderitem.CreateFitReturnOrderBean;
import com.Jalrelin.fitting.user.entities.orderitem.ExpressCompanyBean;
import com.Jalrelin.fitting.user.entities.orderitem.ExpressStepTotalBean;
import com.Jalrelin.fitting.user.entities.orderitem.FitReturnOrderBean;
import com.Jalrelin.fitting.user.entities.orderitem.GetAXBAsstPhoneBean;
import com.Jalrelin.fitting.user.entities.orderitem.GetAsstServiceTypeBean;
import com.Jalrelin.fitting.user.entities.orderitem.GetFitOrderClosedCauseList;
import com.Jalrelin.fitting.user.entities.orderitem.GetFitReturnOrderBean;
import com.Jalrelin.fitting.user.entities.orderitem.GetInvoiceDefaultBean;
import com.Jalrelin.fitting.user.entities.orderitem.HistoryHeaderBean;
import com.Jalrelin.fitting.user.entities.orderitem.NewGetOrderDetailBean;
import com.Jalrelin.fitting.user.entities.orderitem.NewOrderListBean;
import com.Jalrelin.fitting.user.entities.orderitem.OrderListBean;
import com.Jalrelin.fitting.user.entities.orderitem.OrderTotalDetailBean;
import com.Jalrelin.fitting.user.entities.orderitem.PackageListBean;
import com.Jalrelin.fitting.user.entities.orderitem.QueryInvoiceTitleBean;
import com.Jalrelin.fitting.user.entities.orderitem.ReturnStatusBean;
import com.Jalrelin.fitting.user.entities.orderitem.SearchInviceByOrderNOBean;
import com.Jalrelin.fitting.user.entities.orderitem.SinglePrePreOrderInfoBean;
import com.Jalrelin.fitting.user.entities.orderitem.SkuInfo;
import com.Jalrelin.fitting.user.entities.search.ClassifyBean;
import com.Jalrelin.fitting.user.entities.search.GetClassCategoryListBean;
import com.Jalrelin.fitting.user.entities.search.GetListBean;
import com.Jalrelin.fitting.user.entities.search.GetProdFilterAggreListBean;
import com.Jalrelin.fitting.user.entities.search.GetProdGroupBean;
import com.Jalrelin.fitting.user.entities.search.GetProductBySynthesizeBean;
import com.Jalrelin.fitting.user.entities.search.GetProductScreenBean;
import com.Jalrelin.fitting.user.entities.search.GetSearchArticleListBean;
import com.Jalrelin.fitting.user.entities.search.GetSearchCompleteListBean;
import com.Jalrelin.fitting.user.entities.search.GetSearchProdListBean;
import com.Jalrelin.fitting.user.entities.search.GetSearchReferralListBean;
import com.Jalrelin.fitting.user.entities.search.GetSearchTopListBean;
import com.Jalrelin.fitting.user.entities.search.NewSearchProdListBean;
import com.Jalrelin.fitting.user.entities.search.QueryFashionBean;
import com.Jalrelin.fitting.user.entities.search.SearchDiscoveryBean;
import com.Jalrelin.fitting.user.entities.search.SearchTagBean;
import com.Jalrelin.fitting.user.entities.seckill.PageBean;
import com.Jalrelin.fitting.user.entities.seckill.SeckillActivityTimeBean;
import com.Jalrelin.fitting.user.entities.service.CheckVersionBean;
import com.Jalrelin.fitting.user.entities.service.CopyInfoBean;
import com.Jalrelin.fitting.user.entities.service.LinkInfoBean;
import com.Jalrelin.fitting.user.entities.share.ShareReordBean;
import com.Jalrelin.fitting.user.entities.trialPocket.ActiveBean;
import com.Jalrelin.fitting.user.entities.trialPocket.ActivityInfoBean;
import com.Jalrelin.fitting.user.entities.trialPocket.AddedServiceBean;
import com.Jalrelin.fitting.user.entities.trialPocket.AddressBean;
import com.Jalrelin.fitting.user.entities.trialPocket.AllSelectGift;
import com.Jalrelin.fitting.user.entities.trialPocket.AsstParam;
import com.Jalrelin.fitting.user.entities.trialPocket.AsstTimeTestBean;
import com.Jalrelin.fitting.user.entities.trialPocket.AsstTotalBean;
import com.Jalrelin.fitting.user.entities.trialPocket.AttributesBean;
import com.Jalrelin.fitting.user.entities.trialPocket.ChooseGiftBean;
import com.Jalrelin.fitting.user.entities.trialPocket.DoubleResultBean;
import com.Jalrelin.fitting.user.entities.trialPocket.FittingOrdersBean;
import com.Jalrelin.fitting.user.entities.trialPocket.ImmediateFittingBean;
import com.Jalrelin.fitting.user.entities.trialPocket.InvoiceBean;
import com.Jalrelin.fitting.user.entities.trialPocket.OrderShopBean;
import com.Jalrelin.fitting.user.entities.trialPocket.OrdersBean;
import com.Jalrelin.fitting.user.entities.trialPocket.PackageSkuListBean;
import com.Jalrelin.fitting.user.entities.trialPocket.ProdDetailAttrBean;
import com.Jalrelin.fitting.user.entities.trialPocket.ProdListBean;
import com.Jalrelin.fitting.user.entities.trialPocket.ProdSkuAttr;
import com.Jalrelin.fitting.user.entities.trialPocket.ProductAttrBean;
import com.Jalrelin.fitting.user.entities.trialPocket.ProductBean;
import com.Jalrelin.fitting.user.entities.trialPocket.SubmitOrderBean;
import com.Jalrelin.fitting.user.entities.trialPocket.TrialPacketBean;
import com.Jalrelin.fitting.user.entities.trialPocket.UserAddressBean;
import com.Jalrelin.fitting.user.entities.universal.UniversalNewBean;
import com.Jalrelin.fitting.user.entities.userinfo.AlbumInfoBeanForAll;
import com.Jalrelin.fitting.user.entities.userinfo.AsstInfoBean;
import com.Jalrelin.fitting.user.entities.userinfo.BalanceBean;
import com.Jalrelin.fitting.user.entities.userinfo.CommonBean;
import com.Jalrelin.fitting.user.entities.userinfo.FootprintListBean;
import com.Jalrelin.fitting.user.entities.userinfo.MyTrialPocketBean;
import com.Jalrelin.fitting.user.entities.userinfo.ProvinceBean;
import com.Jalrelin.fitting.user.entities.userinfo.SobotTitleBean;
import com.Jalrelin.fitting.user.entities.userinfo.ZhiMaInfo;
import com.Jalrelin.fitting.user.storage.QiNiuResultBean;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.Jalrelin.fitting.user.wxapi.WXOrderPrePayBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sobot.chat.utils.MD5Util;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps no per-request state: every method builds a fresh RequestBody and Call, and the only
 * fields are the media-type constant and the two service proxies created while the instance is
 * constructed, which no method reassigns.
 */
public class BaseLoader {

    /**
     * Media type for JSON bodies; the literal "application/json; charset=utf-8" written inline in
     * many methods is the same text, so both forms send the same Content-Type, and OkHttp encodes
     * the body string with the UTF-8 charset named here.
     */
    private static final String JSON_TYPE = "application/json; charset=utf-8";

    /**
     * Both proxies are produced by the same expression on the NewTokenHttpMethods singleton each
     * time a BaseLoader is constructed; this one serves only the older calls that take typed
     * arguments or a map, and it never receives a RequestBody.
     */
    private NetworkRequest networkRequest = NewTokenHttpMethods.getInstance().create(NetworkRequest.class);
    /**
     * Receives every RequestBody built in this class, plus the file download, getAuthorizeToken
     * and getSignCode calls.
     */
    private NetworkRequest newTokenHttpMethods = NewTokenHttpMethods.getInstance().create(NetworkRequest.class);

    /**
     * 下载文件
     *
     * @param fileUrl
     * @return
     */
    public Call<ResponseBody> getDownloadFile(String fileUrl) {
        // fileUrl is handed straight to the interface; the Call yields a raw ResponseBody, so the
        // caller reads the bytes as a stream and, as OkHttp requires for response bodies, must
        // close it once done.
        return newTokenHttpMethods.getDownloadFile(fileUrl);
    }

    /******************** 筑讯共用接口 ********************/

    public Call<ArticleBean> queryArticle(String tags, int current) {
        // Page size is fixed at 10; current is the page index the caller keeps, and tags is
        // forwarded untouched.
        return networkRequest.queryArticle(tags, 10, current);
    }

    public Call<MyTrialPocketBean> getMyTrialPocket() {
        // No arguments are sent from this method; the Call is returned unexecuted for the caller
        // to enqueue.
        return networkRequest.getMyTrialPocket();
    }

    /**
     * 新的获取用户试搭包
     *
     * @param json
     * @return
     */
    public Call<ResponseBean<TrialPacketBean, Object>> getMyTrialPacket(String json) {
        // The caller supplies the complete JSON text, which is sent unchanged as the body; nothing
        // is validated here, so malformed JSON only shows up as a server-side failure. Every
        // method below that takes a json string and returns a Call follows this same
        // wrap-and-return pattern.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.getMyTrialPacket(body);
    }

    public Call<PublicBean> deleteTrialPocket(String token, int trialId) {
        // The interface takes the trial id first and the token second, the reverse of this
        // method's parameter order, so the arguments are swapped on the way through.
        return networkRequest.deleteTrialPocket(trialId, token);
    }


    /**
     * 删除单个商品
     *
     * @param json
     * @return
     */
    public Call<ResponseBean<DoubleResultBean, Object>> deleteSingleProduct(String json) {
        // The reply type ResponseBean<DoubleResultBean, Object> is shared with the other cart
        // edits that follow (deleteSelectedProduct, clearInvalidProduct, modifySelectedStatus,
        // modifyProductNum) and with saveAttrChange, so one handler can process all of them.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.deleteSingleProduct(body);
    }

    /**
     * 删除选中的商品
     *
     * @param json
     * @return
     */
    public Call<ResponseBean<DoubleResultBean, Object>> deleteSelectedProduct(String json) {
        // Differs from deleteSingleProduct only in the interface method called; which items count
        // as selected is spelled out in the caller's JSON.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.deleteSelectedProduct(body);
    }

    /**
     * 清空失效商品
     *
     * @param json
     * @return
     */
    public Call<ResponseBean<DoubleResultBean, Object>> clearInvalidProduct(String json) {
        // No item identifiers are added here; whatever the caller's JSON names is what the server
        // clears.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.clearInvalidProduct(body);
    }

    /**
     * 修改选中商品的状态
     *
     * @param json
     * @return
     */
    public Call<ResponseBean<DoubleResultBean, Object>> modifySelectedStatus(String json) {
        // Returned unexecuted like the other cart edits; a Retrofit Call runs only once, so a
        // retry needs call.clone().
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.modifySelectedStatus(body);
    }

    /**
     * 点击立即试搭，后台也修改状态
     *
     * @param trialId
     * @return
     */
    public Call<PublicBean> selectTrialPocket(int trialId) {
        // Only trialId is forwarded; this older query-style endpoint goes through networkRequest
        // rather than a JSON body.
        return networkRequest.selectTrialPocket(trialId);
    }

    /**
     * 修改商品的件数
     *
     * @param trialId
     * @param number
     * @return
     */
    public Call<PublicBean> upTrialPocketNumber(int trialId, String number) {
        // number is a String, so the caller formats it; no range check happens here, so zero,
        // negative or non-numeric text reaches the server as given.
        return networkRequest.upTrialPocketNumber(trialId, number);
    }


    /**
     * 修改商品的件数
     *
     * @param json
     * @return
     */
    public Call<ResponseBean<DoubleResultBean, Object>> modifyProductNum(String json) {
        // JSON-body counterpart of upTrialPocketNumber, sent through newTokenHttpMethods instead
        // of networkRequest.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.modifyProductNum(body);
    }



    /**
     * 根据品牌的ID 修改试搭包的状态
     *
     * @param trialId:0代表所有品牌的
     * @return
     */
    public Call<PublicBean> selectTrialPocketByBrandsId(int trialId) {
        // Any value other than 0 is forwarded unchanged as a brand id; nothing here checks that
        // the brand exists.
        return networkRequest.selectTrialPocketByBrandsId(trialId);
    }

    /**
     * 获取默认收货地址
     *
     * @return
     */
    public Call<UserAddressBean> getUserDefaultAddress() {
        return networkRequest.getUserDefaultAddress();
    }

    /**
     * 获取商品属性
     *
     * @param productGid
     * @return
     */
    public Call<AttributesBean> getAttributes(String productGid) {
        // productGid is forwarded as-is; an empty or null gid is not rejected here.
        return networkRequest.getAttributes(productGid);
    }

    /**
     * 下单
     *
     * @param params
     * @return
     */
    public Call<OrdersBean> addOrders(Map<String, Object> params) {
        // params is passed through as the interface's map argument, so its keys must be the names
        // the endpoint expects; this class adds and checks nothing.
        return networkRequest.addOrders(params);
    }


    /**
     * 下试搭单
     *
     * @param params
     * @return
     */
    public Call<FittingOrdersBean> addFittingOrders(Map<String, Object> params) {
        // Same map pass-through as addOrders, but the reply is decoded as FittingOrdersBean.
        return networkRequest.addFittingOrders(params);
    }

    /**
     * 获取试搭单详情
     *
     * @param orderNo 试搭单order_no
     * @return
     */
    public Call<FittingOrderDetailBean> getFittingOrderDetail(int orderNo) {
        // orderNo is an int here, unlike the string order numbers and gids used by the newer JSON
        // calls further down.
        return networkRequest.getFittingOrderDetail(orderNo);
    }

    /**
     * 商城获取出借人AXB 隐私号或者真实号
     * 小助手获取出借人AXB 隐私号或者真实号
     *
     * @param phone 出借人的手机号
     * @param orderID  订单ID
     * @return
     */
    public Call<CallForUsersAXBBean> getCallForUsersAXBByPhone(String phone, int orderID) {
        // phone and orderID are forwarded unchanged in that order.
        return networkRequest.getCallForUsersAXBByPhone(phone, orderID);
    }


    /**
     * 获取底下状态的试搭单
     *
     * @param currentIndex
     * @return
     */
    public Call<ProcessingFittingOrdersBean> getProcessingFittingOrders(int currentIndex) {
        // Page size is fixed at 10 and currentIndex is forwarded as the page.
        return networkRequest.getProcessingFittingOrders(currentIndex, 10);
    }

    /**
     * 取消试搭单的单子
     *
     * @param orderID
     * @return
     */
    public Call<PublicBean> cancalFittingOrder(int orderID) {
        return networkRequest.cancalFittingOrder(orderID);
    }

    /**
     * 立即购买或购物车获取商品信息接口
     *
     * @param trialId 是否立即购买（0表示购物车进入，1表示立即购买进入）
     * @return
     */
    public Call<MyTrialPocketBean> getBuyNowProductLists(int trialId) {
        // trialId works as a mode flag rather than an id: 0 and 1 pick the two entry paths, and
        // any other value is forwarded without a check.
        return networkRequest.getBuyNowProductLists(trialId);
    }

    /**
     * ①通过订单ID来获取sku信息和试搭信息：商品名和颜色尺码（单独请求）
     * ②获取sku信息和试搭费用：SKU价格、打包价格、活动价格
     *
     * @param orderID
     * @return
     */
    public Call<MyTrialPocketBean> getBuyNowProductListByOrderForAPK(int orderID) {
        // Takes an order id instead of a mode flag but shares getBuyNowProductLists'
        // MyTrialPocketBean reply, so one parser can handle both.
        return networkRequest.getBuyNowProductListByOrderForAPK(orderID);
    }

    /**
     * 添加试搭评价
     *
     * @param params
     * @return
     */
  public Call<PublicBean> addFittingOrderComment(Map<String, Object> params) {
        // The map passes through unchanged, as in addOrders.
        return networkRequest.addFittingOrderComment(params);
    }

    /**
     * 取消订单
     *
     * @param orderId
     * @return
     */
    public Call<PublicBean> cancelOrders(int orderId) {
        // orderId is forwarded unchanged; the server's verdict comes back in PublicBean.
        return networkRequest.cancelOrders(orderId);
    }

    /**
     * 获取订单详情
     *
     * @param orderId
     * @return
     */
    public Call<OrderDetailBean> getOrderDetail(int orderId) {
        // Decodes into OrderDetailBean; getOrderDetails further down uses a separate endpoint and
        // OrderDetailBean2.
        return networkRequest.getOrderDetail(orderId);
    }

    /**
     * 获取物流信息
     *
     * @param orderNo
     * @return
     */
    public Call<LogisticsBean> getLogisticsInfo(int orderNo) {
        // orderNo is an int and is forwarded unchanged.
        return networkRequest.getLogisticsInfo(orderNo);
    }

    /**
     * 催单
     *
     * @param orderNo
     * @return
     */
    public Call<PublicBean> remindShip(int orderNo) {
        return networkRequest.remindShip(orderNo);
    }

    /**
     * 确认收货
     * 确认退货
     *
     * @param params
     * @return
     */
    public Call<PublicBean> updateOrderStatus(Map<String, Object> params) {
        // One endpoint serves more than one status change; the keys and values the caller puts in
        // params decide which change is requested.
        return networkRequest.updateOrderStatus(params);
    }

    /**
     * 申请退款获取原因列表
     *
     * @return
     */
    public Call<RefundReasonBean> getRefundReason() {
        return networkRequest.getRefundReason();
    }

    /**
     * 申请退款
     *
     * @param params
     * @return
     */
    public Call<PublicBean> addOrdersRefund(Map<String, Object> params) {
        // params passes through unchanged; no keys are added or checked here.
        return networkRequest.addOrdersRefund(params);
    }

    /**
     * 获取订单某个商品的售无状态日志
     *
     * @param orderDetailUuid
     * @return
     */
    public Call<OrdersRefundLogBean> getOrdersRefundLog(String orderDetailUuid) {
        // Keyed by the order-detail UUID string rather than the numeric order ids used by the
        // calls above.
        return networkRequest.getOrdersRefundLog(orderDetailUuid);
    }

    /**
     * 获取退货公司
     *
     * @return
     */
    public Call<DeliveryCompanyBean> getDeliveryCompany() {
        return networkRequest.getDeliveryCompany();
    }

    /**
     * 提交快递信息
     *
     * @param params
     * @return
     */
    public Call<PublicBean> updateOrdersRefund(Map<String, Object> params) {
        // params passes through unchanged; the company and tracking values are whatever the caller
        // put in it.
        return networkRequest.updateOrdersRefund(params);
    }

    /**
     * 获取我的衣橱的订单
     *
     * @param params
     * @return
     */
    public Call<MyWrdrobeOrdersBean> getOrders(Map<String, Object> params) {
        // The filter, status and paging choices all travel in params; this method adds none.
        return networkRequest.getOrders(params);
    }

    /**
     * 删除订单
     *
     * @param orderNo 订单编号
     * @return
     */
    public Call<PublicBean> delOrders(int orderNo) {
        // Numeric order number forwarded unchanged; delFittingOrder below has the same shape for
        // fitting orders.
        return networkRequest.delOrders(orderNo);
    }

    /**
     * 删除试搭订单
     *
     * @param orderNo 试搭订单编号
     * @return
     */
    public Call<PublicBean> delFittingOrder(int orderNo) {
        return networkRequest.delFittingOrder(orderNo);
    }

    /**
     * 获取我的衣橱其他订单的售后申请的中的订单
     *
     * @param currentIndex 分页当前页
     * @return
     */
    public Call<MyWrdrobeRefundsOrdersBean> getOrdersRefunds(int currentIndex) {
        // Page size fixed at 20, unlike the 10 used by the fitting-order lists.
        return networkRequest.getOrdersRefunds(currentIndex, 20);
    }

    /**
     * 添加订单评价
     *
     * @param params 1.订单ID,2.好评度rating,3.评论内容comment,4.AppUpload文件gid
     * @return
     */
    public Call<PublicBean> addOrderComment(Map<String, Object> params) {
        // No keys are added or checked here, so an entry missing from params is sent missing.
        return networkRequest.addOrderComment(params);
    }

    /**
     * 获取APP配置信息
     *
     * @param configUuid app标识码
     * @return
     */
    public Call<ConfigBean> getConfig(String configUuid) {
        // configUuid is forwarded unchanged.
        return networkRequest.getConfig(configUuid);
    }

    /**
     * 获取消息列表
     *
     * @param currentIndex
     * @return
     */
    public Call<UserMessageBean> getUserMessage(int currentIndex) {
        // Page size fixed at 20 and currentIndex forwarded as the page.
        return networkRequest.getUserMessage(currentIndex, 20);
    }

    /**
     * Sends articleId alone; the reply is decoded as VoildInvitationBean.
     */
    public Call<VoildInvitationBean> cancelArticleCollection(int articleId) {
        return networkRequest.cancelArticleCollection(articleId);
    }

    /**
     * 修改个人设置:营销短信
     *
     * @param marketingType
     * @param status
     * @return
     */
    public Call<PublicBean> updateMarketingFuntion(String marketingType, int status) {
        // marketingType (a string) and status (an int) are forwarded in that order.
        return networkRequest.updateMarketingFuntion(marketingType, status);
    }

    /**
     * 获取订单列表
     *
     * @param pageSize
     * @param pageNumber
     * @return
     */
    public Call<ProcessingFittingOrdersBean2> getOrderLists(int pageSize, int pageNumber) {
        // Both paging values come from the caller here, unlike the lists above that fix the page
        // size; note that the size comes before the page number.
        return networkRequest.getOrderLists(pageSize, pageNumber);
    }

    /**
     * 首页时装资讯、热搜词等数据
     *
     * @param param
     * @return
     */
    public Call<IndexArticleBean> getIndexArticle(Map<String, Object> param) {
        // param passes through unchanged.
        return networkRequest.getIndexArticle(param);
    }

    /**
     * 获取订单详情
     *
     * @param orderId
     * @return
     */
    public Call<OrderDetailBean2> getOrderDetails(int orderId) {
        // Separate endpoint from getOrderDetail above, decoded as OrderDetailBean2.
        return networkRequest.getOrderDetails(orderId);
    }

    public Call<ShareCustomerAddOrdersBean> shareCustomerAddOrders(Map<String, Object> params) {
        // params passes through unchanged.
        return networkRequest.shareCustomerAddOrders(params);
    }

    /**
     * 试搭单提示音是否开启和关闭
     *
     * @param param
     * @return
     */
    public Call<BaseIntBean> tipsForFittingOrders(Map<String, Object> param) {
        // The map carries the on/off choice; the reply is an int wrapper.
        return networkRequest.tipsForFittingOrders(param);
    }

    public Call<BaseBean> pushCoupon(String param) {
        // param is a single string forwarded as-is; its format is set by the caller.
        return networkRequest.pushCoupon(param);
    }

    /**
     * 首页活动
     *
     * @param cfgGid
     * @param moduleType
     * @param page
     * @param tag
     * @return
     */
    public Call<ActivityInfoBean> getMarket(String cfgGid, String moduleType, int page, String tag) {
        // All four arguments are forwarded in order; page is the page index.
        return networkRequest.getMarket(cfgGid, moduleType, page, tag);
    }

    public Call<ActivityInfoBean> getMarketNew(HashMap<String, Object>param) {
        // Map-based variant of getMarket: the caller builds the query map, so its keys must match
        // the endpoint.
        return networkRequest.getMarketNew(param);
    }

    /**
     * 推广详情
     *
     * @param cfgGid,moduleType
     * @return
     */
    public Call<BaseBean> getObject(String cfgGid, String moduleType, int page) {
        // Three arguments forwarded in order; page is the page index.
        return networkRequest.getObject(cfgGid, moduleType, page);
    }


    /**
     * 获取淘宝样式商铺排版数据
     *
     * @return
     */
    public Call<BrandUIBean> getShoppingSortData() {
        return networkRequest.getShoppingSortData();
    }

    public Call<GetProductScreenBean> getProductScreen() {
        // No arguments; the available filter options come back in GetProductScreenBean.
        return networkRequest.getProductScreen();
    }

    public Call<GetProductBySynthesizeBean> getProductBySynthesize(String brandsGid, int priceType, int composite, int current, String attributs) {
        // All five filter arguments are forwarded in order; attributs is a preformatted string
        // built by the caller and current is the page index.
        return networkRequest.getProductBySynthesize(brandsGid, priceType, composite, current, attributs);
    }

    public Call<QueryFashionBean> queryFashion(String brandsGid, int priceType, int composite) {
        // Same brand, price and composite arguments as getProductBySynthesize, without paging or
        // attributes.
        return networkRequest.queryFashion(brandsGid, priceType, composite);
    }

    public Call<BaseBean> addUserVideo(String speech, String specialtyGid) {
        // Both strings are forwarded in order.
        return networkRequest.addUserVideo(speech, specialtyGid);
    }

    /**
     * 我的积分
     *
     * @return
     */
    public Call<GetCustomerMpointsBean> getCustomerMpoints() {
        return networkRequest.getCustomerMpoints();
    }

    /**
     * 时装资讯分享上传分享信道，第一个状态
     *
     * @return
     */
    public Call<PublicBean> getArticleShare(String articleGid, int shareType) {
        // articleGid and the int shareType code are forwarded in order.
        return networkRequest.getArticleShare(articleGid, shareType);
    }





    /**
     * 获取token
     *
     * @param params
     * @return
     */
    public Call<DiscoverToken> getAuthorizeToken(Map<String, Object> params) {
        // params is the map the token endpoint expects; the decoded DiscoverToken is returned to
        // the caller and nothing here stores it.
        return newTokenHttpMethods.getAuthorizeToken(params);
    }

    public Call<Object> getSignCode() {
        // Decoded as a plain Object, so the caller has to inspect or convert the result itself.
        return newTokenHttpMethods.getSignCode();
    }

    /**
     * 获取首页动态信息
     *
     * @param json
     * @return
     */
    public Call<FashionHomeInfoBean> getFashionHomeInfo(String json) {
        // Raw JSON wrapped as in getMyTrialPacket; paging and the user filter for this feed are
        // set inside the caller's JSON.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.getFashionHomeInfo(body);
    }

    /**
     * 更多潮人
     */
    public Call<BlogAndRecommendCustomerBean> getBlogAndRecommendCustomer(String json) {
        // Paging for this list lives in the caller's JSON; this method adds nothing.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.getBlogAndRecommendCustomer(body);
    }

    /**
     * 获取首页话题
     */
    public Call<CmsTopicBean> getCmsTopic(String json) {
        // Which topics come back is decided by the caller's JSON alone.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.getCmsTopic(body);
    }

    /**
     * 获取首页时装信息
     */

    public Call<CmsFollowBlogsBean> GetCmsFollowBlogs(String json) {
        // The feed request is passed through as written; the reply is parsed as
        // CmsFollowBlogsBean.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.GetCmsFollowBlogs(body);
    }

    /**
     * 获取话题时装信息
     */

    public Call<CmsTopicBlogsBean> GetCmsTopicBlogs(String json) {
        // The topic to load is named inside the caller's JSON.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.GetCmsTopicBlogs(body);
    }

    /**
     * 获取粉丝列表
     */
    public Call<GetAddressBookListBean> GetAddressBookList(String json) {
        // The user and page whose list is requested are given in the caller's JSON.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.GetAddressBookList(body);
    }

    /**
     * 获取时装评论
     */
    public Call<GetCommentListBean> GetCommentList(String json) {
        // The blog whose comments are requested is named inside the caller's JSON.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.GetCommentList(body);
    }

    public Call<GetMessageCountBean> GetMessageCount(String json) {
        // No javadoc-described purpose beyond the name; the JSON is passed through unchanged and
        // the counts come back in GetMessageCountBean.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.GetMessageCount(body);
    }

    /**
     * Builds the whole request itself: userGid becomes the payload, ParamUtils.generateParams
     * wraps it with the domain CmsApp.CmsCustomerDomain and the method name GetPersonalCenterData,
     * and the body is posted and enqueued. ResponseCallback adapts Retrofit's callback to
     * callback, typed StatusBean<PersonalCenterBean>. Nothing is returned, so the request cannot
     * be cancelled from here; the enqueueing methods below follow the same steps with their own
     * payload, domain and method name.
     */
    public void GetPersonalCenterData(String userGid, final ResultCallback<StatusBean<PersonalCenterBean>, Object> callback) {
        String json = ParamUtils.generateParams(userGid, "CmsApp.CmsCustomerDomain", "GetPersonalCenterData", false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        newTokenHttpMethods.GetPersonalCenterData(body).enqueue(new ResponseCallback<>(callback));
    }

    /**
     * 发现首页评论、点赞
     */
    public Call<GetMyReplyNotice> GetThumbupAndComment(String json) {
        // The JSON is passed through unchanged; the reply is parsed as GetMyReplyNotice.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.GetThumbupAndComment(body);
    }

    /**
     * 最新回复
     */
    public Call<AddCmsBlogReplyBean> AddCmsBlogReply(String json) {
        // The reply text and target blog come entirely from the caller's JSON.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.AddCmsBlogReply(body);
    }


    /**
     * 筑讯
     */

    public Call<PagedArticleListBean> PagedArticleList(String json) {
        // Paging and category for the article list are set in the caller's JSON.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.PagedArticleList(body);
    }


    /**
     * 筑讯
     */

    public Call<GetArticleDetailBean> GetArticleDetail(String json) {
        // The article id is inside the caller's JSON.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.GetArticleDetail(body);
    }


    /**
     * 添加文章收藏
     */

    public Call<CollectArticleBean> CollectArticle(String json) {
        // Decoded as CollectArticleBean, the generic result type shared by most of the article,
        // group and follow mutations in this class.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.CollectArticle(body);
    }

    /**
     * 取消我的文章收藏
     */

    public Call<CollectArticleBean> DeleteCollectArticle(String json) {
        // Same body and reply shape as CollectArticle, sent to the delete endpoint.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.DeleteCollectArticle(body);
    }

    /**
     * 添加文章评论
     */

    public Call<CollectArticleBean> AddCmsArticleReply(String json) {
        // The comment text and target article come from the caller's JSON; the reply is the shared
        // CollectArticleBean.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.AddCmsArticleReply(body);
    }

    /**
     * 文章评论列表
     */

    public Call<PagedReplyByArticleBean> PagedReplyByArticle(String json) {
        // Paging for the article's comments is set in the caller's JSON.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.PagedReplyByArticle(body);
    }

    /**
     * 我的收藏列表
     */

    public Call<PageMyCollectArticleBean> PageMyCollectArticle(String json) {
        // Paging for the collection list is set in the caller's JSON.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.PageMyCollectArticle(body);
    }

    /**
     *  我的足迹 列表
     */

    public Call<PageMyFootPrintArticleBean> PageMyFootPrintArticle(String json) {
        // Paging for the footprint list is set in the caller's JSON.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.PageMyFootPrintArticle(body);
    }
    /**
     *   删除我的足迹
     */

    public Call<CollectArticleBean> DeleteMyFootPrint(String json) {
        // The footprint entries to delete are named in the caller's JSON.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.DeleteMyFootPrint(body);
    }

    /**
     *   添加点赞
     */

    public Call<CollectArticleBean> ArticleReplyLike(String json) {
        // The reply to like is named in the caller's JSON; the result is the shared
        // CollectArticleBean.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.ArticleReplyLike(body);
    }
    /**
     *   取消点赞
     */

    public Call<CollectArticleBean> DeleteArticleReplyLike(String json) {
        // Counterpart of ArticleReplyLike with the same body and reply shape.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.DeleteArticleReplyLike(body);
    }
    /**
     *     删除文章自己评论
     */

    public Call<CollectArticleBean> DeleteArticleReply(String json) {
        // The reply to delete is named in the caller's JSON.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.DeleteArticleReply(body);
    }

    /**
     *   文章回复评论列表
     */

    public Call<PagedReplyByRootBean> PagedReplyByRoot(String json) {
        // The root comment whose replies are listed, and the paging, come from the caller's JSON.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.PagedReplyByRoot(body);
    }
    /**
     *   编辑用户文章类型
     */

    public Call<CollectArticleBean> EditUserCategory(String json) {
        // The category selection is sent exactly as the caller serialized it.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.EditUserCategory(body);
    }

    /**
     *   获取已关注的用户列表
     */

    public Call<AddFunsBean> PagedFollowedList(String json) {
        // Paging for the followed list is set in the caller's JSON.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.PagedFollowedList(body);
    }



    /**
     *  关注用户
     */

    public Call<DataGetResponse> AddCmsFollow(String json) {
        // The user to follow is named in the caller's JSON; the reply is parsed as
        // DataGetResponse.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.AddCmsFollow(body);
    }

    /**
     *  获取个人头部信息
     */

    public Call<DiscoverStateBean> PersonalCmsBlog(String json) {
        // The user whose header is loaded is named in the caller's JSON.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.PersonalCmsBlog(body);
    }

    /**
     *  系统消息
     */

    public Call<GetCmsSysNoticeBean> GetCmsSysNotice(String json) {
        // Paging for system notices is set in the caller's JSON.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.GetCmsSysNotice(body);
    }

    /**
     *  衣产地 热门话题
     */

    public Call<GetHotCmsTopicBean> GetHotCmsTopic(String json) {
        // The JSON is passed through unchanged; the reply is parsed as GetHotCmsTopicBean.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.GetHotCmsTopic(body);
    }


    /**
     *   服务器获取时间
     */

    public Call<PostBaseBean> postBaseBean(String json) {
        // The reply is parsed as PostBaseBean; the caller's JSON is posted unchanged.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.postBaseBean(body);
    }

    /**
     *   关注关系
     */
    public void GetFollowRelation(String followerCustomerGid, final ResultCallback<StatusBean<FollowRelationBean>, Object> callback) {
        // Same envelope steps as GetPersonalCenterData, with the follower's gid as the whole
        // payload.
        String json = ParamUtils.generateParams(followerCustomerGid, "CmsApp.CmsFollowDomain", "GetFollowRelation", false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        newTokenHttpMethods.GetFollowRelation(body).enqueue(new ResponseCallback<>(callback));
    }

    /**
     *    欢迎小助手
     */

    public Call<GetNewFansListBean> GetNewFansList(String json) {
        // The JSON is passed through unchanged; the reply is parsed as GetNewFansListBean.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.GetNewFansList(body);
    }

    /**
     *  按GID获取评论列表
     */

    public Call<GetCommentListByGidBean> GetCommentListByGid(String json) {
        // The gid whose comments are listed is inside the caller's JSON.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.GetCommentListByGid(body);
    }

    /**
     *       获取衣产地菜单列表
     */

    public Call<GetCmsCategoryBean> GetCmsCategory(String json) {
        // The JSON is passed through unchanged; the menu comes back as GetCmsCategoryBean.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.GetCmsCategory(body);
    }


    /**
     *         获取标签类别列表
     */

    public Call<GetCmsCreativityCityTagTypeListBean> GetCmsCreativityCityTagTypeList(String json) {
        // The JSON is passed through unchanged; tag types come back as
        // GetCmsCreativityCityTagTypeListBean.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.GetCmsCreativityCityTagTypeList(body);
    }

    /**
     *         获取时装城市列表
     */

    public Call<GetCmsCreativityCityListBean> GetCmsCreativityCityList(String json) {
        // Paging and filters for the city list are set in the caller's JSON.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.GetCmsCreativityCityList(body);
    }

    /**
     *         获取源
     */

    public Call<GetCmsCreativityCityDetailBean> GetCmsCreativityCityDetail(String json) {
        // The city to load is named in the caller's JSON.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.GetCmsCreativityCityDetail(body);
    }

    /**
     *         获取颜值图片
     */

    public Call<GetCmsBeautyPicListBean> GetCmsBeautyPicList(String json) {
        // Paging for the picture list is set in the caller's JSON.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.GetCmsBeautyPicList(body);
    }



    /**
     *         获取衣产地模型
     */

    public Call<GetModulesBean> GetModules(String json) {
        // The JSON is passed through unchanged; the reply is parsed as GetModulesBean.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.GetModules(body);
    }

    /**
     *         获取时装城市模特模特列表
     */

    public Call<GetCmsCreativityCityUserListBean> GetCmsCreativityCityUserList(String json) {
        // The city and paging are given in the caller's JSON.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.GetCmsCreativityCityUserList(body);
    }

    /**
     *         取消潮源
     */

    public Call<CollectArticleBean> AddCmsCreativityCityAttention(String json) {
        // Whether attention is added or removed depends on the caller's JSON; the reply is the
        // shared CollectArticleBean.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.AddCmsCreativityCityAttention(body);
    }

    /**
     *        创建时装城聊天
     */

    public Call<AddCmsChatGroupBean> AddCmsChatGroup(String json) {
        // The group's settings come from the caller's JSON; the reply is parsed as
        // AddCmsChatGroupBean.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.AddCmsChatGroup(body);
    }

    /**
     *        获取群成员列表
     */

    public Call<GetCmsChatGroupUserListBean> GetCmsChatGroupUserList(String json) {
        // The group and paging are given in the caller's JSON.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.GetCmsChatGroupUserList(body);
    }

    public void GetChatGroupDetail(String groupGid, final ResultCallback<ChatGroupDetailBean, Object> callback) {
        // The group gid is wrapped in a one-entry map under ChatGroupGid, so the payload is an
        // object rather than a bare string as in GetPersonalCenterData.
        Map<String,Object> map = new HashMap<>();
        map.put("ChatGroupGid",groupGid);
        String json = ParamUtils.generateParams(map, "CmsApp.CmsChatGroupDomain", "GetChatGroupDetail", false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // The callback is typed with ChatGroupDetailBean directly rather than a StatusBean
        // wrapper.
        newTokenHttpMethods.GetChatGroupDetail(body).enqueue(new ResponseCallback<>(callback));
    }

    /**
     *          获取时装城聊天列表
     */

    public Call<ResponseBean<GetMyChatsBean,Object>> GetMyCmsChatGroup(String json) {
        // Reply is ResponseBean<GetMyChatsBean, Object>, so callers unwrap the ResponseBean
        // themselves.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.GetMyCmsChatGroup(body);
    }

    /**
     *          获取我的时尚群
     */

    public Call<GetMyCmsChatGroupbEAN> GetMyJoinCmsChatGroup(String json) {
        // The JSON is passed through unchanged; the reply is parsed as GetMyCmsChatGroupbEAN.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.GetMyJoinCmsChatGroup(body);
    }


    /**
     *          获取时尚群推荐列表
     */

    public Call<ResponseBean<GetRecommendChatGroupBean.ObjectDataBean,Object>> GetRecommendChatGroup(String json) {
        // The reply is typed with the nested GetRecommendChatGroupBean.ObjectDataBean inside
        // ResponseBean.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.GetRecommendChatGroup(body);
    }

    /**
     *           设置群信息
     */

    public Call<CollectArticleBean> UpCmsChatGroup(String json) {
        // The group and its new settings are in the caller's JSON; the reply is the shared
        // CollectArticleBean.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.UpCmsChatGroup(body);
    }

    /**
     *           删除群成员
     */

    public Call<CollectArticleBean> RemoveChatGroupMember(String json) {
        // The group and the members to remove are named in the caller's JSON.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.RemoveChatGroupMember(body);
    }

    /**
     *           添加群成员
     */

    public Call<CollectArticleBean> AddMemberToChatGroup(String json) {
        // The group and the members to add are named in the caller's JSON.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.AddMemberToChatGroup(body);
    }


    /**
     *           获取时装城市粉丝列表
     */

    public Call<GetCmsCreativityCityFansListBean> GetCmsCreativityCityFansList(String json) {
        // The city and paging are given in the caller's JSON.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.GetCmsCreativityCityFansList(body);
    }

    /**
     *         获取创意城市文章列表
     */

    public Call<GetCreativityCityBlogsBean> GetCreativityCityBlogs(String json) {
        // The city and paging are given in the caller's JSON.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.GetCreativityCityBlogs(body);
    }


    /**
     *          获取关注标签
     */

    public Call<GetFashionTagsBean> GetFashionTags(String json) {
        // The JSON is passed through unchanged; the reply is parsed as GetFashionTagsBean.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.GetFashionTags(body);
    }

    /**
     *              关注标签
     */

    public Call<CollectArticleBean> SetFashionTags(String json) {
        // The chosen tags are in the caller's JSON; the reply is the shared CollectArticleBean.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.SetFashionTags(body);
    }

    /**
     *              获取标签相关文章
     */

    public Call<GetCreativityCityBlogsBean> GetFashionTagBlogs(String json) {
        // Decodes into GetCreativityCityBlogsBean, the same type as GetCreativityCityBlogs, so one
        // list adapter can show both.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.GetFashionTagBlogs(body);
    }

    /**
     *              获取已关注潮源列表
     */

    public Call<GetCmsCreativityCityListBean> GetAttentionCityList(String json) {
        // Shares GetCmsCreativityCityListBean with GetCmsCreativityCityList and
        // GetRecommendCityList.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.GetAttentionCityList(body);
    }

    /**
     *              获取推荐潮源列表
     */

    public Call<GetCmsCreativityCityListBean> GetRecommendCityList(String json) {
        // Same reply type as GetAttentionCityList; only the interface method differs.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.GetRecommendCityList(body);
    }
    /**
     *             获取标签发布申请模特列表
     */

    public Call<GetFashionTagMembersBean> GetFashionTagMembers(String json) {
        // The tag and paging are given in the caller's JSON.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.GetFashionTagMembers(body);
    }

    /**
     *            获取标签话题列表
     */

    public Call<GetTopicListBean> GetTopicList(String json) {
        // The tag whose topics are listed is named in the caller's JSON.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.GetTopicList(body);
    }

    /**
     *              解散群
     */

    public Call<CollectArticleBean> DismissChatGroup(String json) {
        // The group to dismiss is named in the caller's JSON.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.DismissChatGroup(body);
    }

    public void GetMatchingWebpage(String shareLink, final ResultCallback<StatusBean<UniversalNewBean>, Object> callback) {
        // shareLink is sent as the entire payload of GetMatchingWebpage.
        String json = ParamUtils.generateParams(shareLink, "CmsApp.CmsWebpageActionDomain", "GetMatchingWebpage", false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        newTokenHttpMethods.GetMatchingWebpage(body).enqueue(new ResponseCallback<>(callback));
    }

    /**
     *              文章点赞列表
     */

    public Call<GetBlogLikeUserBean> GetBlogLikeUser(String json) {
        // The blog and paging are given in the caller's JSON.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.GetBlogLikeUser(body);
    }

    /**
     *         我的时装模块
     */

    public Call<RecordBrandClickBean> AddProdGroupUserRecord(String json) {
        // The record to add is described in the caller's JSON; the reply is parsed as
        // RecordBrandClickBean.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.AddProdGroupUserRecord(body);
    }

    /**
     *         获取关 时尚标签
     */

    public Call<MyFashionTagsBeans> MyFashionTags(String json) {
        // The JSON is passed through unchanged; the reply is parsed as MyFashionTagsBeans.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.MyFashionTags(body);
    }


    /**
     *         获取群黑名单
     */

    public Call<GetCmsChatGroupUserListBean> GetKickCmsChatGroupUserList(String json) {
        // Same reply type as GetCmsChatGroupUserList, so the member list view can show both.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.GetKickCmsChatGroupUserList(body);
    }


    /**
     *         关注品牌领取优惠券
     */

    public Call<CollectArticleBean> GetFitCoupon(String json) {
        // The brand and coupon are named in the caller's JSON.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.GetFitCoupon(body);
    }

    /**
     *         关注
     */

    public Call<CollectArticleBean> AddShopFollow(String json) {
        // The shop to follow is named in the caller's JSON; addAttentionBrand further down reaches
        // the same envelope method name through a different interface method.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.AddShopFollow(body);
    }
    /**
     *         取消关注
     */

    public Call<CollectArticleBean> RemoveShopFollow(String json) {
        // Counterpart of AddShopFollow with the same body and reply shape.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.RemoveShopFollow(body);
    }

    /**
     *          获取退货详情
     */
    public void GetFitReturnOrderModel(String orderGid, final ResultCallback<FitReturnOrderBean, Object> callback) {
        // The method name written into the envelope is GetFitReturnOrderList, not the Java
        // method's name; the interface method GetFitReturnOrderModel sets the endpoint and
        // FitReturnOrderBean the parsing.
        String json = ParamUtils.generateParams(orderGid, "FitApp.FitReturnOrderDomain", "GetFitReturnOrderList", false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        newTokenHttpMethods.GetFitReturnOrderModel(body).enqueue(new ResponseCallback<>(callback));
    }
    /**
     *         获取物流信息
     */
    public Call<ResponseBean<ExpressStepTotalBean, Object>>  GetExpressDetail(String json) {
        // The reply is typed ResponseBean<ExpressStepTotalBean, Object>; the waybill is named in
        // the caller's JSON.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.GetExpressDetail(body);
    }

    /**
     *         获取退货列表
     */
    public Call<GetFitReturnOrderBean>  GetFitReturnOrder(String json) {
        // Paging and status filters for the return list live in the caller's JSON.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.GetFitReturnOrder(body);
    }
    /**
     *          取消售后服务
     */
    public void  RevokeFitReturnOrderByType(String gid,String changeType,final ResultCallback<StatusBean<Void>, Object> callback) {
       // Two-key payload: the return-order gid under Gid and the kind of change under ChangeType.
       HashMap<String ,Object> hashMap = new HashMap<>();
        hashMap.put("Gid",gid);
        hashMap.put("ChangeType",changeType);
          String json = ParamUtils.generateParams(hashMap, "FitApp.FitReturnOrderDomain", "RevokeFitReturnOrderByType", false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        newTokenHttpMethods.RevokeFitReturnOrderByType(body).enqueue(new ResponseCallback<>(callback));
    }

    /**
     *          获取快递列表
     */

    public void GetFitExpress(final ResultCallback<BaseListBean<ExpressCompanyBean>, Object> callback) {

        // Requests page 1 with 100 rows in a single call, so companies beyond the first 100 are
        // never requested.
        Base_ObjBeanS baseObjBean = new Base_ObjBeanS();
        baseObjBean.setCurrentPage(1);
        baseObjBean.setPageSize(100);
        com.Jalrelin.fitting.user.entities.seckill.BaseBean.LoginInfo loginInfo = new com.Jalrelin.fitting.user.entities.seckill.BaseBean.LoginInfo();
        loginInfo.setUserGid(PrefsHelper.getInstance().getString("app_user_gid", "00000000-0000-0000-0000-000000000000"));
        // Only baseObjBean is serialized into the payload.
        String json = ParamUtils.generateParams(baseObjBean, "FitApp.FitExpressDomain", "GetFitExpress", false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        newTokenHttpMethods.GetFitExpress(body).enqueue(new ResponseCallback<>(callback));
    }

    /**
     *          创建分享链接
     */

    public void CreateShareUrl(String shareContent,String shareTag,String shareType, String sharePersonal, final ResultCallback<StatusBean<ShareLinkResultBean>, Object> callback) {
        // Builds the share request: ShareType and SharePersonal are always sent, ShareTag is
        // optional, and shareContent is placed under one of two keys depending on its form.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("ShareType", shareType);
        paramsMap.put("SharePersonal", sharePersonal);
        // A null or empty tag leaves the ShareTag key out rather than sending an empty value.
        if (!TextUtils.isEmpty(shareTag)) {
            paramsMap.put("ShareTag", shareTag);
        }
        // Text that fully matches Android's Patterns.WEB_URL goes under ShareUrl and anything
        // else, such as a link gid, under LinkGid, so exactly one of the two keys is sent.
        // shareContent must not be null, because Pattern.matcher throws NullPointerException on
        // null.
        if (Patterns.WEB_URL.matcher(shareContent).matches()) {
            paramsMap.put("ShareUrl", shareContent);
        } else {
            paramsMap.put("LinkGid", shareContent);
        }

        String json = ParamUtils.generateParams(paramsMap, "CmsApp.CmsWebpageActionDomain", "CreateShareUrl", false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        newTokenHttpMethods.CreateShareUrl(body).enqueue(new ResponseCallback<>(callback));
    }

    /**
     *         跳转指定页面
     */

    public void GetPersonInfoByShortUrl(CharSequence shareData, String copyWord, final ResultCallback<StatusBean<LinkInfoBean>, Object> callback) {
        CopyInfoBean copyInfoBean = new CopyInfoBean();
        // String.valueOf turns a null CharSequence into the text null, so no exception is thrown
        // here but that four-letter text is sent as CopyInfo.
        copyInfoBean.setCopyInfo(String.valueOf(shareData));
        copyInfoBean.setCopyType(copyWord);
        // The method name sent is GetPageInfoByShortUrl, while the Java and interface methods are
        // named GetPersonInfoByShortUrl.
        String json = ParamUtils.generateParams(copyInfoBean , "CmsApp.CmsWebpageActionDomain", "GetPageInfoByShortUrl", false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        newTokenHttpMethods.GetPersonInfoByShortUrl(body).enqueue(new ResponseCallback<>(callback));
    }

    /**
     *         换货换地址
     */
    public Call<ResponseBean<CollectArticleBean.ObjectDataBean,Object>>  UpdateReturnOrderReceivePlaceInfo(String json) {
        // The new address and the return order are given in the caller's JSON.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.UpdateReturnOrderReceivePlaceInfo(body);
    }
    /**
     *         确认收货
     */
    public void  UpdateReturnOrderStatus(String Gid,final ResultCallback<StatusBean<Void>, Object> callback) {
        // Gid identifies the return order, and Operation is the fixed Chinese label for confirming
        // receipt, so this method only ever requests that one transition.
        HashMap<String ,Object> hashMap = new HashMap<>();
        hashMap.put("Gid",Gid);
        hashMap.put("Operation","确认收货");
        String json = ParamUtils.generateParams(hashMap, "FitApp.FitReturnOrderDomain", "UpdateReturnOrderStatus", false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        newTokenHttpMethods.UpdateReturnOrderStatus(body).enqueue(new ResponseCallback<>(callback));
    }
    /**
     *      手动输入快递单号
     */
    public void WriteExpressInfo(String gid,String expressGid,String expressNo,final ResultCallback<StatusBean<Void>, Object> callback) {
        // Three keys: return-order gid, express company gid and tracking number; UpdateExpressInfo
        // further down sends the same three keys under a different method name.
        HashMap<String ,Object> hashMap = new HashMap<>();
        hashMap.put("Gid",gid);
        hashMap.put("ExpressGid",expressGid);
        hashMap.put("ExpressNo",expressNo);
        String json = ParamUtils.generateParams(hashMap, "FitApp.FitReturnOrderDomain", "WriteExpressInfo", false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        newTokenHttpMethods.WriteExpressInfo(body).enqueue(new ResponseCallback<>(callback));
    }

    /**
     *       获取可售配送信息
     */
    public Call<ResponseBean<SinglePrePreOrderInfoBean, Object>> GetSinglePreOrderInfo (String json) {
        // The order and area to check are given in the caller's JSON.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.GetSinglePreOrderInfo(body);
    }
    /**
     *          获取地址信息后下拉是否支持配送
     */

    public Call<ResponseBean<OrderTotalDetailBean, Object>> GetOrderDetail (String shipAreaCode) {
        // The argument named shipAreaCode is not wrapped or merged: it becomes the whole body, so
        // the caller must pass the complete JSON request, not just an area code.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), shipAreaCode);
        return newTokenHttpMethods.GetOrderDetail(body);
    }

    /**
     *          获取订单详情
     */
    public void GetOrderDetail2(String json, final ResultCallback<NewGetOrderDetailBean, Object> callback) {
        // Takes caller-built JSON like the Call-returning methods but enqueues at once and reports
        // through the callback, typed NewGetOrderDetailBean.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        newTokenHttpMethods.GetOrderDetail2(body).enqueue(new ResponseCallback<>(callback));
    }
    /**
     *          修改可售状态
     */
    public Call<ResponseBean<CollectArticleBean.ObjectDataBean, Object>> UpdatePreOrderStatus(String json) {
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.UpdatePreOrderStatus(body);
    }

    /**
     *          获取我的客户信息
     */
    public void  GetMyCustomerInfo(final ResultCallback<MyCustomerInfoBean, Object> callback) {
        // The stored app_user_gid is read at call time and sent as the whole payload; when none is
        // stored, the fixed default passed to getString is sent instead.
        String gid = PrefsHelper.getInstance().getString("app_user_gid", "00000000-0000-0000-0000-000000000000");
        String json = ParamUtils.generateParams(gid, "FitApp.FitCustomerDomain", "GetMyCustomerInfo", false);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        newTokenHttpMethods.GetMyCustomerInfo(body).enqueue(new ResponseCallback<>(callback));
    }
    /**
     *          删除订单
     */
    public  Call<ResponseBean<CollectArticleBean.ObjectDataBean, Object>> DeleteFitOrder(String json) {
        // The order to delete is named in the caller's JSON.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.DeleteFitOrder(body);
    }
    /**
     *          申请退货
     */
    public  Call<ResponseBean<CreateFitReturnOrderBean, Object>> CreateFitReturnOrder(String json) {
        // Items, reasons and quantities for the return come from the caller's JSON; the reply is
        // parsed as CreateFitReturnOrderBean.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.CreateFitReturnOrder(body);
    }

    /**
     *          获取订单数据
     */
    public Call<ResponseBean<List<OrderShopBean>,Object>> getOrderData(String json){
        // The reply is a list of OrderShopBean, one entry per shop in the order.
        RequestBody body=RequestBody.create(MediaType.parse(JSON_TYPE),json);
        return newTokenHttpMethods.getOrderData(body);
    }
    /**
     *          获取用户收货地址
     */
    public Call<ResponseBean<List<AddressBean>,Object>> getUserAddress(String json){
        // The reply is a list of AddressBean.
        RequestBody body=RequestBody.create(MediaType.parse(JSON_TYPE),json);
        return newTokenHttpMethods.getUserAddress(body);
    }
    /**
     *          添加用户收货地址
     */
    public Call<ResponseBean<CollectArticleBean.ObjectDataBean,Object>> addUserAddress(String json){
        // The address fields come from the caller's JSON.
        RequestBody body=RequestBody.create(MediaType.parse(JSON_TYPE),json);
        return newTokenHttpMethods.addUserAddress(body);
    }
    /**
     *          获取活动
     */
    public Call<ResponseBean<ActiveBean,Object>> getMarket(String json){
        // JSON-body overload of getMarket: same name as the query-style method above, but posted
        // through newTokenHttpMethods and decoded as ActiveBean.
        RequestBody body=RequestBody.create(MediaType.parse(JSON_TYPE),json);
        return newTokenHttpMethods.getMarket(body);
    }

    /**
     *          创建订单
     */
    public Call<ResponseBean<SubmitOrderBean,Object>> createOrder(String json){
        // The whole order is described in the caller's JSON; the reply is parsed as
        // SubmitOrderBean.
        RequestBody body=RequestBody.create(MediaType.parse(JSON_TYPE),json);
        return newTokenHttpMethods.createOrder(body);
    }
    /**
     *          删除用户收货地址
     */
    public Call<ResponseBean<CollectArticleBean.ObjectDataBean,Object>> deleteUserAddress(String json){
        // The address to delete is named in the caller's JSON.
        RequestBody body=RequestBody.create(MediaType.parse(JSON_TYPE),json);
        return newTokenHttpMethods.deleteUserAddress(body);
    }
    /**
     *          更新用户收货地址
     */
    public Call<ResponseBean<CollectArticleBean.ObjectDataBean,Object>> updateUserAddress(String json){
        // The address fields to update come from the caller's JSON.
        RequestBody body=RequestBody.create(MediaType.parse(JSON_TYPE),json);
        return newTokenHttpMethods.updateUserAddress(body);
    }
    /**
     *          获取城市
     */
    public Call<ResponseBean<List<ProvinceBean>,Object>> getCity(String json){
        // The reply is a list of ProvinceBean.
        RequestBody body=RequestBody.create(MediaType.parse(JSON_TYPE),json);
        return newTokenHttpMethods.getCity(body);
    }
    /**
     *          全站试搭搭配
     */
    public void getFittingList_All(int ApponitAreaID, String ApponitTime, final ResultCallback<AsstTotalBean, Object> callback){
        // The area id and appointment time are set on an AsstParam bean, which generateParams
        // serializes as the payload for GetAreaAsstList.
        AsstParam param = new AsstParam();
        param.setAreaID(ApponitAreaID);
        param.setApponitTime(ApponitTime);
        String json = ParamUtils.generateParams(param, "FitApp.FitAsstDomain", "GetAreaAsstList", false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        newTokenHttpMethods.getFittingList_All(body).enqueue(new ResponseCallback<>(callback));
    }
    /**
     *          监测时间试搭
     */
    public  Call<ResponseBean<AsstTimeTestBean, Object>> testDetection(String json){
        // The time slot to test is given in the caller's JSON; the reply is parsed as
        // AsstTimeTestBean.
        RequestBody body=RequestBody.create(MediaType.parse(JSON_TYPE),json);
        return newTokenHttpMethods.testDetection(body);

    }
    /**
     *          修改用户身份
     */
    public  Call<ResponseBean<CollectArticleBean.ObjectDataBean,Object>> updateFittingRemarkName(String json){
        // The new remark name is in the caller's JSON.
        RequestBody body=RequestBody.create(MediaType.parse(JSON_TYPE),json);
        return newTokenHttpMethods.updateFittingRemarkName(body);
    }
    /**
     *          获取全网试搭评论
     */
    public Call<ResponseBean<OrderTotalDetailBean, Object>> getOrderEvaluation(String json){
        // Shares OrderTotalDetailBean with GetOrderDetail above.
        RequestBody body=RequestBody.create(MediaType.parse(JSON_TYPE),json);
        return newTokenHttpMethods.getOrderEvaluation(body);
    }

    /**
     *          评论
     */
    public Call<ResponseBean<CollectArticleBean.ObjectDataBean,Object>>comment(String json){
        // The comment content comes from the caller's JSON.
        RequestBody body=RequestBody.create(MediaType.parse(JSON_TYPE),json);
        return newTokenHttpMethods.comment(body);
    }
    /**
     *          创建试搭单
     */
    public Call<ResponseBean<StatusBean<String>, Object>> createFittingOrders(String json){
        // The reply nests a StatusBean<String> inside ResponseBean, so callers unwrap two levels.
        RequestBody body= RequestBody.create(MediaType.parse(JSON_TYPE),json);
        return newTokenHttpMethods.createFittingOrders(body);
    }

    /**
     *          立即购买页面获取商品详情
     */
    public void changeAttrProduct(String prodGid, String skuGid, List<Map<String,String>> propertyInfos, final ResultCallback<ProdDetailAttrBean, Object> callback){
        // prodGid is always sent, under the lowercase key prodGid. At most one selector follows: a
        // non-null propertyInfos list, even an empty one, goes under ClassAttr and skuGid is then
        // ignored; otherwise a non-empty skuGid goes under SkuGid; with neither, only prodGid is
        // sent.
        Map<String ,Object> paramsMap = new HashMap<>();
        paramsMap.put("prodGid",prodGid);
        if (propertyInfos != null){
            paramsMap.put("ClassAttr",propertyInfos);
        }else if (!TextUtils.isEmpty(skuGid)){
            paramsMap.put("SkuGid",skuGid);
        }
        String json = ParamUtils.generateParams(paramsMap, "FitApp.FitProdDomain", "GetSkuChange", false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        newTokenHttpMethods.changeAttrProduct(body).enqueue(new ResponseCallback<>(callback));
    }

    /**
     *          获取商品详情
     */
    public Call<ResponseBean<ProductAttrBean, Object>>getProductDetail(String json){
        // The product to load is named in the caller's JSON; the reply is parsed as
        // ProductAttrBean.
        RequestBody body=RequestBody.create(MediaType.parse(JSON_TYPE),json);
        return newTokenHttpMethods.getProductDetail(body);
    }
    /**
     *          获取发票信息
     */
    public Call<ResponseBean<InvoiceBean, Object>> getInvoiceInfo(String json){
        // The order whose invoice is read is named in the caller's JSON.
        RequestBody body=RequestBody.create(MediaType.parse(JSON_TYPE),json);
        return newTokenHttpMethods.getInvoiceInfo(body);
    }
    /**
     *          保存发票信息
     */
    public Call<ResponseBean<AddCmsChatGroupBean.ObjectDataBean, Object>> saveInvoiceInfo(String json){
        // The invoice fields come from the caller's JSON; the reply is typed with
        // AddCmsChatGroupBean.ObjectDataBean.
        RequestBody body=RequestBody.create(MediaType.parse(JSON_TYPE),json);
        return newTokenHttpMethods.saveInvoiceInfo(body);
    }
    /**
     *          保存属性修改
     */
    public Call<ResponseBean<DoubleResultBean, Object>>saveAttrChange(String json){
        // Shares DoubleResultBean with the cart-edit calls at the top.
        RequestBody body=RequestBody.create(MediaType.parse(JSON_TYPE),json);
        return newTokenHttpMethods.saveAttrChange(body);
    }
    /**
     *          获取Sku属性列表
     */
    public Call<ResponseBean<SkuInfo, Object>> getSkuInfo(String json){
        // The product whose SKUs are listed is named in the caller's JSON.
        RequestBody body=RequestBody.create(MediaType.parse(JSON_TYPE),json);
        return newTokenHttpMethods.getSkuInfo(body);
    }

    /**
     *          微信预支付
     */
    public Call<ResponseBean<WXOrderPrePayBean,Object>> getWXOrderPrePay(String json){
        // The order to prepay is named in the caller's JSON; the reply is parsed as
        // WXOrderPrePayBean.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.getWXOrderPrePay(body);
    }


    /**
     *          外部催收,系统自动发送,不需要发短信
     */
    public void SendRemind(String orderGid, final ResultCallback<StatusBean<Void>, Object> callback){
        // orderGid is the whole payload of SendRemind.
        String json = ParamUtils.generateParams(orderGid, "FitApp.FitOrderDomain", "SendRemind", false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        newTokenHttpMethods.SendRemind(body).enqueue(new ResponseCallback<>(callback));
    }
    /**
     *        确认收货
     */
    public Call<ResponseBean<CollectArticleBean.ObjectDataBean,Object>> ConfirmReceipt(String json){
        // The order to confirm is named in the caller's JSON.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.ConfirmReceipt(body);
    }

    /**
     *        单品喜欢
     */
    public Call<ResponseBean<IntegerResultBean,Object>> AddFitProdFav(String json){
        // The reply is an IntegerResultBean, the same type collectOrLike returns.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.AddFitProdFav(body);
    }

    /**
     *        单品取消喜欢
     */
    public Call<ResponseBean<CollectArticleBean.ObjectDataBean,Object>> DeleteFitProdFav(String json){
        // Counterpart of AddFitProdFav; the reply is typed with CollectArticleBean.ObjectDataBean
        // instead.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.DeleteFitProdFav(body);
    }
    /**
     *        获取商品
     */
    public Call<ResponseBean<GetFitProdDetailListBean,Object>> GetFitProdDetailList(String json){
        // The products to load are named in the caller's JSON.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.GetFitProdDetailList(body);
    }

    /**
     *        获取支付列表
     */
    public Call<ResponseBean<List<GetPayChannelListBean>,Object>> GetPayChannelList(String json){
        // The reply is a list of GetPayChannelListBean.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.GetPayChannelList(body);
    }

    /**
     *        获取新版商品详情
     */
    public Call<ResponseBean<ProductBean,Object>> GetFitProdNewDetail(String json){
        // The product is named in the caller's JSON; the reply is parsed as ProductBean.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.GetFitProdNewDetail(body);
    }

    /**
     *        获取搭配详情
     */
    public  Call<ResponseBean<List<ProdGroupListBean>, Object>> GetProdSuitIsCheck(String json){
        // Same list type as GetProdDetailSuit further down.
        RequestBody body=RequestBody.create(MediaType.parse(JSON_TYPE),json);
        return newTokenHttpMethods.GetProdSuitIsCheck(body);
    }

    /**
     *        分享店铺信息
     */
    public  Call<ResponseBean<GetFitShopInfoBean,Object>> GetFitShopInfo(String json){
        // The shop is named in the caller's JSON.
        RequestBody body=RequestBody.create(MediaType.parse(JSON_TYPE),json);
        return newTokenHttpMethods.GetFitShopInfo(body);
    }


    /**
     *        加入购物车
     */
    public void  AddFitCart(String prodGid, String skuName, String qty, String shareGid, final ResultCallback<StatusBean<String>, Object> callback){
        // ProdGid, SkuName and Qty are always sent, Qty as the caller's string; ShareGid is added
        // only when non-empty.
        Map<String,Object> paramsMap = new HashMap<>();
        paramsMap.put("ProdGid",prodGid);
        paramsMap.put("SkuName",skuName);
        paramsMap.put("Qty",qty);
        if (!TextUtils.isEmpty(shareGid)){
            paramsMap.put("ShareGid",shareGid);
        }
        String json = ParamUtils.generateParams(paramsMap, "FitApp.FitCartDomain", "AddFitCart", false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        newTokenHttpMethods.AddFitCart(body).enqueue(new ResponseCallback<>(callback));
    }

    /**
     *        获取购物车数量数据
     */
    public Call<ResponseBean<Integer,Object>> GetFitCartCount(String json){
        // The reply's data is a bare Integer inside ResponseBean.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.GetFitCartCount(body);
    }
    /**
     *        获取街道列表
     */
    public  Call<ResponseBean<List<StreetBean>,Object>> getFitShopStreet(String json){
        // The reply is a list of StreetBean.
        RequestBody body= RequestBody.create(MediaType.parse(JSON_TYPE),json);
        return newTokenHttpMethods.getFitShopStreet(body);
    }

    /**
     *        获取橱窗列表
     */
    public  Call<ResponseBean<List<ShowCaseBean>,Object>> getShowCase(String json){
        // The reply is a list of ShowCaseBean.
        RequestBody body= RequestBody.create(MediaType.parse(JSON_TYPE),json);
        return newTokenHttpMethods.getShowCase(body);
    }


    /**
     *        获取衣设计商品列表
     */
    public  Call<ResponseBean<DesignDetailBean,Object>> getShowCaseProductList(String json){
        // The showcase and paging are given in the caller's JSON.
        RequestBody body= RequestBody.create(MediaType.parse(JSON_TYPE),json);
        return newTokenHttpMethods.getShowCaseProductList(body);
    }

    /**
     *        添加收藏或点赞
     */
    public  Call<ResponseBean<IntegerResultBean,Object>> collectOrLike(String json){
        // Whether it is a collect or a like is decided by the caller's JSON.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE),json);
        return newTokenHttpMethods.collectOrLike(body);
    }
    /**
     *        删除收藏或点赞
     */
    public  Call<ResponseBean<IntegerResultBean,Object>> cancelCollectOrLike(String json){
        // Counterpart of collectOrLike with the same reply type.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE),json);
        return newTokenHttpMethods.cancelCollectOrLike(body);
    }
    /**
     *        店铺街获取店铺首页
     */
    public Call<ResponseBean<ShopInfoBean, Object>> getShopInfo(String json){
        // The shop is named in the caller's JSON.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.getShopInfo(body);
    }
    /**
     *        品牌商品列表
     */

    public Call<ResponseBean<BrandProductListBean,Object>> getBrandProductList(String json){
        // The brand, paging and filters are given in the caller's JSON.
        RequestBody body=RequestBody.create(MediaType.parse(JSON_TYPE),json);
        return newTokenHttpMethods.getBrandProductList(body);
    }

    /**
     *        获取品类
     */
    public Call<ResponseBean<List<CategoryBean>,Object>> getSingleProductCategory(String json){
        // The reply is a list of CategoryBean.
        RequestBody body=RequestBody.create(MediaType.parse(JSON_TYPE),json);
        return newTokenHttpMethods.getSingleProductCategory(body);
    }

    /**
     *          获取用户信息
     */
    public Call<ResponseBean<UserInfoBean, Object>> getUserInfo(String customerGid) {
        // Builds the envelope from customerGid but, unlike the enqueueing methods, returns the
        // Call for the caller to run.
        String json = ParamUtils.generateParams(customerGid, "FitApp.FitCustomerDomain", "GetFitCustomerInfo", false);
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.getUserInfo(body);
    }

    /**
     *          完善用户信息
     */
    public  Call<ResponseBean<UserInfoBean, Object>> UpdateUserInfo(Map<String,Object> userInfoBean){
        // The whole map becomes the payload, so every entry the caller puts in it is sent to
        // EditFitCustomer.
        String json = ParamUtils.generateParams(userInfoBean, "FitApp.FitCustomerDomain", "EditFitCustomer", false);
        RequestBody body=RequestBody.create(MediaType.parse(JSON_TYPE),json);
        return newTokenHttpMethods.UpdateUserInfo(body);
    }
    /**
     *          认证查询
     */
    public  Call<ResponseBean<CollectArticleBean.ObjectDataBean,Object>> getZhiMaSearch(String certNo){
        // certNo is the whole payload of ZhiMaSearch.
        String json = ParamUtils.generateParams(certNo, "FitApp.FitCustomerDomain", "ZhiMaSearch", false);
        RequestBody body=RequestBody.create(MediaType.parse(JSON_TYPE),json);
        return newTokenHttpMethods.getZhiMaSearch(body);
    }
    /**
     *          芝麻信用认证登录
     */
    public  Call<ResponseBean<ZhiMaInfo, Object>> getZhiMaAuthentication(String CertName,String CertNo){
        // Name and certificate number go under CertName and CertNo.
        HashMap<String ,Object> map = new HashMap<>();
        map.put("CertName",CertName);
        map.put("CertNo",CertNo);
        String json = ParamUtils.generateParams(map, "FitApp.FitCustomerDomain", "ZhiMaAuthentication", false);
        RequestBody body=RequestBody.create(MediaType.parse(JSON_TYPE),json);
        return newTokenHttpMethods.getZhiMaAuthentication(body);
    }
    /**
     *          意见反馈
     */
    public Call<ResponseBean<CollectArticleBean.ObjectDataBean,Object>> AddFeedBack(String advise,String content){
        // Null or empty inputs become empty strings, so both keys are always present; advise fills
        // Content and content fills ContactInfo.
        HashMap<String ,Object> map = new HashMap<>();
        map.put("Content",TextUtils.isEmpty(advise) ? "" :advise);
        map.put("ContactInfo",TextUtils.isEmpty(content) ? "" :content);
        // Type is the fixed label for the user-side client.
        map.put("Type","用户端");
        String json = ParamUtils.generateParams(map, "FitApp.FitFeedBackDomain", "SubmitFeedBack", false);
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.AddFeedBack(body);
    }

    /**
     *          获取融云token
     */
    public void getRongToken(String json ,final ResultCallback<Map<String, String>, Object> callback){
        // The json argument is treated as a payload and wrapped again by generateParams under
        // FitApp.RongCloudDomain and GetToken, so the caller passes only the payload part.
        String param=ParamUtils.generateParams(json,"FitApp.RongCloudDomain","GetToken",false);
        RequestBody body=RequestBody.create(MediaType.parse(JSON_TYPE),param);
        newTokenHttpMethods.getRongToken(body).enqueue(new ResponseCallback<>(callback));
    }

    /**
     *          获取我的相册
     */
    public void getMyAlbum(final ResultCallback<List<AlbumInfoBeanForAll>, Object> callback){
        // Empty-string payload; nothing user-specific is added in this method.
        String json = ParamUtils.generateParams("", "FitApp.FitCustomerPhotoDomain", "GetPhotoList", false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        newTokenHttpMethods.getMyAlbum(body).enqueue(new ResponseCallback<>(callback));
    }

    /**
     *           验证码登陆
     */
    public void phoneVerifyLogin(Map<String,String> map , final ResultCallback<LoginBean, Object> callback){
        // The caller's map is the whole payload of LoginByVerifyCode.
        String param = ParamUtils.generateParams(map, "FitApp.FitCustomerLoginDomain", "LoginByVerifyCode", false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param);
        newTokenHttpMethods.phoneVerifyLogin(body).enqueue(new ResponseCallback<>(callback));
    }

    /**
     *           获取验证码
     */
    public void getVerifyCode(String phone, String type, final ResultCallback<CollectArticleBean.ObjectDataBean, Object> callback) {
        // Phone and Type are sent; Type tells the server which kind of code is wanted.
        HashMap<String ,Object> map = new HashMap<>();
        map.put("Phone",phone);
        map.put("Type",type);
        String json = ParamUtils.generateParams(map, "FitApp.FitCustomerDomain", "SendVerifyCode", false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        newTokenHttpMethods.getVerifyCode(body).enqueue(new ResponseCallback<>(callback));
    }
    /**
     *           查询注册手机号/邀请码是否正确
     */
    public void getExistsPhoneOrInvited(String phone ,final ResultCallback<CollectArticleBean.ObjectDataBean, Object> callback){
        // The phone string alone is the payload of CheckCustomerPhone.
        String param=ParamUtils.generateParams(phone,"FitApp.FitCustomerDomain","CheckCustomerPhone",false);
        RequestBody body=RequestBody.create(MediaType.parse(JSON_TYPE),param);
        newTokenHttpMethods.getExistsPhoneOrInvited(body).enqueue(new ResponseCallback<>(callback));
    }


    /**
     *          查询手机号
     */
    public void GetByMobile(String moblie ,final ResultCallback<ObjectStatusBean, Object> callback){
        // Single Mobile key sent to the share-record domain.
        Map<String ,Object> map = new HashMap<>();
        map.put("Mobile",moblie);
        String param=ParamUtils.generateParams(map,"FitApp.FitCustomerShareRecordDomain","GetByMobile",false);
        RequestBody body=RequestBody.create(MediaType.parse(JSON_TYPE),param);
        newTokenHttpMethods.GetByMobile(body).enqueue(new ResponseCallback<>(callback));
    }




    /**
     *           密码登录
     */
    public void pwdLogin(String userId, String password, final ResultCallback<LoginBean, Object> callback){
        // UserId and Password are sent as given; unlike WalletPay, no hashing happens here.
        HashMap<String ,Object> map = new HashMap<>();
        map.put("UserId",userId);
        map.put("Password",password);
        String json = ParamUtils.generateParams(map, "FitApp.FitCustomerLoginDomain", "Login", false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        newTokenHttpMethods.pwdLogin(body).enqueue(new ResponseCallback<>(callback));
    }

    /**
     * 验证邀请码是否有效
     */
    public void verifyInvitationCode(String invitedCode, final ResultCallback<StringStatusBean, Object> callback){
        // invitedCode alone is the payload of CheckValidateCode.
        String json = ParamUtils.generateParams(invitedCode, "FitApp.FitCustomerDomain", "CheckValidateCode", false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        newTokenHttpMethods.verifyInvitationCode(body).enqueue(new ResponseCallback<>(callback));
    }

    /**
     *           注册
     */
    public void registerInfo(Map<String, String> map, final ResultCallback<CollectArticleBean.ObjectDataBean, Object> callback){
        // The map passes through as the payload of Register.
        String json = ParamUtils.generateParams(map, "FitApp.FitCustomerDomain", "Register", false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        newTokenHttpMethods.registerInfo(body).enqueue(new ResponseCallback<>(callback));
    }

    /**
     *          忘记密码
     */
    public void forgetPass(String phone ,String code,String IsVerify,String password,final ResultCallback<CollectArticleBean.ObjectDataBean, Object> callback){
        // Keys are filled as phone to LoginName, IsVerify unchanged, code to VerifyCode and
        // password to NewPassword; the parameter order (phone, code, IsVerify, password) differs
        // from the key order, so call sites must follow the signature.
        HashMap<String ,Object> map = new HashMap<>();
        map.put("LoginName",phone);
        map.put("IsVerify",IsVerify);
        map.put("VerifyCode",code);
        map.put("NewPassword",password);
        String param=ParamUtils.generateParams(map,"FitApp.FitCustomerDomain","ForgetPassword",false);
        RequestBody body=RequestBody.create(MediaType.parse(JSON_TYPE),param);
        newTokenHttpMethods.forgetPass(body).enqueue(new ResponseCallback<>(callback));
    }

    /**
     *          修改密码
     */
    public void updatePwd(String oldPwd, String newPwd, final ResultCallback<CollectArticleBean.ObjectDataBean, Object> callback){
        // Old and new passwords plus the logged-in user's gid, read from ParamUtils.getLoginInfo
        // at call time, so a login must be saved before calling.
        Map<String,Object> map = new HashMap<>();
        map.put("Password",oldPwd);
        map.put("NewPassword",newPwd);
        map.put("UserGid", ParamUtils.getLoginInfo().getUserGid());
        String json = ParamUtils.generateParams(map, "FitApp.FitCustomerDomain", "ModifyPassword", false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        newTokenHttpMethods.updatePwd(body).enqueue(new ResponseCallback<>(callback));
    }

    /**
     *           获取我的收藏
     */
    public void getMyCollection(String productType, int page, final ResultCallback<BrandProductListBean, Object> callback){
        // Requests the given page with 10 rows.
        Map<String,Object> params = new HashMap<>();
        params.put("CurrentPage",page);
        params.put("PageSize",10);
        // FilterItems is a list of Column/Operator/Value maps; here a single item requires
        // ProdType to equal productType.
        List<Map<String, Object>> filterItems = new ArrayList<>();
        Map<String, Object> filters1 = new HashMap<>();
        filters1.put("Column", "ProdType");
        filters1.put("Operator", "=");
        filters1.put("Value", productType);


        filterItems.add(filters1);
        params.put("FilterItems",filterItems);
        String json = ParamUtils.generateParams(params, "FitApp.FitProdFavDomain", "GetProdFavList", false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        newTokenHttpMethods.getMyCollection(body).enqueue(new ResponseCallback<>(callback));
    }

    public void GetProdDZFavList(int page,String CustomerGid,final ResultCallback<List<ProductGiveLikeBean>, Object> callback ){
        // Same paging and filter-list shape as getMyCollection, with page size 10.
        Map<String,Object> params = new HashMap<>();
        params.put("CurrentPage",page);
        params.put("PageSize",10);
        List<Map<String, Object>> filterItems = new ArrayList<>();
        // First filter fixes ProdType to the Chinese label for single-item likes; the second
        // restricts CustomerGid to the given customer, so two filter items are sent.
        Map<String, Object> filters1 = new HashMap<>();
        filters1.put("Column", "ProdType");
        filters1.put("Operator", "=");
        filters1.put("Value", "单品点赞");
        Map<String, Object> filters2 = new HashMap<>();
        filters2.put("Column", "CustomerGid");
        filters2.put("Operator", "=");
        filters2.put("Value", CustomerGid);

        filterItems.add(filters1);
        filterItems.add(filters2);
        params.put("FilterItems",filterItems);
        String json = ParamUtils.generateParams(params, "FitApp.FitProdFavDomain", "GetProdDZFavList", false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        newTokenHttpMethods.GetProdDZFavList(body).enqueue(new ResponseCallback<>(callback));


    }


    /**
     *          我的关注
     */
    public void getMyAttention(final ResultCallback<List<ShopAttentionBean>, Object> callback){
        // Empty-string payload for GetFitShopFollowList.
        String json = ParamUtils.generateParams("", "FitApp.FitShopDomain", "GetFitShopFollowList", false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        newTokenHttpMethods.getMyAttention(body).enqueue(new ResponseCallback<>(callback));
    }

    /**
     *           推荐品牌
     */
    public void getRecommendBrand(final ResultCallback<List<ShopAttentionBean>, Object> callback){
        // Empty-string payload for GetFitShopNotFollowList.
        String json = ParamUtils.generateParams("", "FitApp.FitShopDomain", "GetFitShopNotFollowList", false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        newTokenHttpMethods.getRecommendBrand(body).enqueue(new ResponseCallback<>(callback));
    }

    public void GetBrandsModel (String shopGid,final ResultCallback<ShopStatusInfoBean, Object> callback){
        // shopGid alone is the payload; it goes through the interface method getBrandsMode.
        String json=ParamUtils.generateParams(shopGid,"FitApp.FitShopDomain","GetFitShopInfo",false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        newTokenHttpMethods.getBrandsMode(body).enqueue(new ResponseCallback<>(callback));
    }

    /**
     *           全部品牌
     */
    public void GetFitShopList(final ResultCallback<List<ShopAttentionBean>, Object> callback){
        // Goes through the getRecommendBrand interface method; only the envelope's method name
        // GetFitShopList differs, and both decode into List<ShopAttentionBean>.
        String json = ParamUtils.generateParams("", "FitApp.FitShopDomain", "GetFitShopList", false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        newTokenHttpMethods.getRecommendBrand(body).enqueue(new ResponseCallback<>(callback));
    }

    /**
     *           添加关注品牌
     */
    public void addAttentionBrand(String shopGid, final ResultCallback<CollectArticleBean.ObjectDataBean, Object> callback){
        // shopGid alone is the payload of AddShopFollow.
        String json = ParamUtils.generateParams(shopGid, "FitApp.FitShopDomain", "AddShopFollow", false);
        RequestBody body= RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);
        newTokenHttpMethods.addAttentionBrand(body).enqueue(new ResponseCallback<>(callback));
    }
    /**
     *           删除关注品牌
     */
    public void cancelAttentionBrand(String shopGid, final ResultCallback<CollectArticleBean.ObjectDataBean, Object> callback){
        // shopGid alone is the payload of RemoveShopFollow.
        String json = ParamUtils.generateParams(shopGid, "FitApp.FitShopDomain", "RemoveShopFollow", false);
        RequestBody body= RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);
        newTokenHttpMethods.cancelAttentionBrand(body).enqueue(new ResponseCallback<>(callback));
    }



    /**
     *          删除相册图片
     */
    public void deleteUserPhoto(String imageGid,final ResultCallback<CollectArticleBean.ObjectDataBean, Object> callback){
        // imageGid alone is the payload of DeleteImage.
        String json = ParamUtils.generateParams(imageGid, "FitApp.FitCustomerPhotoDomain", "DeleteImage", false);
        RequestBody body= RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);
        newTokenHttpMethods.deleteUserPhoto(body).enqueue(new ResponseCallback<>(callback));
    }

    /**
     *          添加相册图片
     */
    public void addUserPhoto(String url,String type,final ResultCallback<CollectArticleBean.ObjectDataBean, Object> callback){
        // The image address and its photo type go under ImageUrl and PhotoType.
        Map<String,Object> params = new HashMap<>();
        params.put("ImageUrl",url);
        params.put("PhotoType",type);
        String json = ParamUtils.generateParams(params, "FitApp.FitCustomerPhotoDomain", "AddImage", false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        newTokenHttpMethods.addUserPhoto(body).enqueue(new ResponseCallback<>(callback));
    }
    /**
     *          品牌页
     */
    public void GetFitShopMenuConfig(String shopGid, final ResultCallback<BrandColumnBean,Object>callback){
        // shopGid alone is the payload.
        String json = ParamUtils.generateParams(shopGid, "FitApp.FitShopCategoryDomain", "GetFitShopMenuConfig", false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        newTokenHttpMethods.GetFitShopMenuConfig(body).enqueue(new ResponseCallback<>(callback));
    }
    /**
     *          获取足迹列表
     */
    public void GetFitFootPrintList (int currenPage,final ResultCallback<List<FootprintListBean>,Object>callback){
         // Page size 20; Gid is the logged-in user's gid from ParamUtils.getLoginInfo, read at
         // call time.
         Map<String,Object> params = new HashMap<>();
        params.put("CurrentPage",currenPage);
        params.put("PageSize",20);
        params.put("Gid",ParamUtils.getLoginInfo().getUserGid());
        String param = ParamUtils.generateParams(params, "FitApp.FitFootPrintDomain", "GetFitFootPrintList", false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param);
        newTokenHttpMethods.GetFitFootPrintList(body).enqueue(new ResponseCallback<>(callback));
    }
    public void DeleteFitFootPrint(String Gid,final ResultCallback<CollectArticleBean.ObjectDataBean,Object>callback){
        // Gid alone is the payload of DeleteFitFootPrint.
        String json = ParamUtils.generateParams(Gid, "FitApp.FitFootPrintDomain", "DeleteFitFootPrint", false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        newTokenHttpMethods.DeleteFitFootPrint(body).enqueue(new ResponseCallback<>(callback));

    }

    /**
     *          修改手机号
     */
    public void ModifyPhone(String oldphone ,String code ,String newphone, final ResultCallback<CollectArticleBean.ObjectDataBean,Object> callback){
        // Phone and NewPhone are each added only when non-empty while VerifyCode is always sent,
        // so a call may carry only the old phone, only the new one, or both, each with the code.
        Map<String ,Object> map =new HashMap<>();
        if (!TextUtils.isEmpty(oldphone )){
            map.put("Phone",oldphone);
        }
        map.put("VerifyCode",code);
        if (!TextUtils.isEmpty(newphone)){
            map.put("NewPhone",newphone);
        }
        String json = ParamUtils.generateParams(map, "FitApp.FitCustomerDomain", "ModifyPhone", false);
        RequestBody body=RequestBody.create(MediaType.parse(JSON_TYPE),json);
        newTokenHttpMethods.ModifyPhone(body).enqueue(new ResponseCallback<>(callback));
    }

    /**
     *          我的优惠券
     */
    public void GetFitUserCoupon(int page,String type,final ResultCallback<CouponMultiBean,Object>callback){
        // Page size 10; type is sent under Tag.
        Map<String,Object> params = new HashMap<>();
        params.put("PageSize",10);
        params.put("CurrentPage",page);
        params.put("Tag",type);
        String json = ParamUtils.generateParams(params, "FitApp.FitCouponDomain", "GetFitUserCoupon", false);
        RequestBody body=RequestBody.create(MediaType.parse(JSON_TYPE),json);
        newTokenHttpMethods.GetFitUserCoupon(body).enqueue(new ResponseCallback<>(callback));


    }
    /**
     *           AXB进入后获取信息
     */
    public  void GetFitAsstModel(String AsstGid, final ResultCallback<AsstInfoBean,Object>callback){
        // AsstGid alone is the payload of GetFitAsstModel.
        String json = ParamUtils.generateParams(AsstGid, "FitApp.FitAsstDomain", "GetFitAsstModel", false);
        RequestBody body=RequestBody.create(MediaType.parse(JSON_TYPE),json);
        newTokenHttpMethods.GetFitAsstModel(body).enqueue(new ResponseCallback<>(callback));
    }
    /**
     *            小助手获取顾客信息
     */
    public void  GetCustomerInfoByPhone(String phone,final ResultCallback<CustomerUserBean,Object>callback){
        // The phone alone is the payload of GetFitCustomerModelByPhone.
        String json = ParamUtils.generateParams(phone, "FitApp.FitCustomerDomain", "GetFitCustomerModelByPhone", false);
        RequestBody body= RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);
        newTokenHttpMethods.GetCustomerInfoByPhone(body).enqueue(new ResponseCallback<>(callback));
    }

    /**
     *          小助手为顾客推送优惠券
     */
    public void  GetDonation(String CustomerGid,String CouponGid, final ResultCallback<CollectArticleBean.ObjectDataBean,Object>callback){
        // Coupon and customer gids go under CouponGid and CustomerGid for SendFitCoupon.
        Map<String,Object> params= new HashMap<>();
        params.put("CouponGid",CouponGid);
        params.put("CustomerGid",CustomerGid);
        String json = ParamUtils.generateParams(params, "FitApp.FitCouponDomain", "SendFitCoupon", false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        newTokenHttpMethods.GetDonation(body).enqueue(new ResponseCallback<>(callback));
    }
    /**
     *          获取优惠券详情
     */
    public void GetFitCouponDetail(String Gid,final ResultCallback<CouponListBean,Object>callback){
        // Gid alone is the payload of GetFitCouponDetail.
        String json = ParamUtils.generateParams(Gid, "FitApp.FitCouponDomain", "GetFitCouponDetail", false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        newTokenHttpMethods.GetFitCouponDetail(body).enqueue(new ResponseCallback<>(callback));
    }
    /**
     *          绑定账号
     */

    public void BindApp(String AppType, String Uid, String OpenId, String UnionId, String NickName, String Status, final ResultCallback<CollectArticleBean.ObjectDataBean,Object>callback){
        // Six keys are sent; OpenId goes under the key Openid, spelled with a lowercase i.
        Map<String,Object> params = new HashMap<>();
        params.put("NickName",NickName);
        params.put("Status",Status);
        params.put("AppType",AppType);
        params.put("UnionId",UnionId);
        params.put("Openid",OpenId);
        params.put("Uid",Uid);
        String json = ParamUtils.generateParams(params, "FitApp.FitCustomerLoginDomain", "BindApp", false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        newTokenHttpMethods.BindApp(body).enqueue(new ResponseCallback<>(callback));
    }

    /**
     *          app绑定
     */

    public void LoginByApp(Map<String ,String>map,final Callback<ResponseBean<LoginBean,Object>> callback){
        // Takes a plain Retrofit Callback rather than a ResultCallback, so there is no
        // ResponseCallback adaptation: the caller gets the raw Response<ResponseBean<LoginBean,
        // Object>> and must handle HTTP errors and a null body itself.
        String json = ParamUtils.generateParams(map, "FitApp.FitCustomerLoginDomain", "LoginByApp", false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        newTokenHttpMethods.LoginByApp(body). enqueue(callback);
    }


    /**
     *          获取七牛云token
     */

    public void GetUploadToken(final ResultCallback<QiNiuResultBean,Object>callback){
        String json = ParamUtils.generateParams("", "FitApp.QiniuDomain", "GetUploadToken", false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        newTokenHttpMethods.GetUploadToken(body).enqueue(new ResponseCallback<>(callback));
    }

    /**
     *          自动登陆
     */
    public void LoginDefault(final ResultCallback<LoginBean,Object>callback){
        Map<String,Object> map = new HashMap<>();
        // UserId is the phone stored under APP_USER_PHONE (empty when none) and UserGid comes from
        // ParamUtils.getLoginInfo, so both reflect the last saved login.
        map.put("UserId",PrefsHelper.getInstance().getString("APP_USER_PHONE", ""));
        map.put("UserGid",ParamUtils.getLoginInfo().getUserGid());
        String json = ParamUtils.generateParams(map, "FitApp.FitCustomerLoginDomain", "LoginDefault", false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        newTokenHttpMethods.LoginDefault(body).enqueue(new ResponseCallback<>(callback));
    }
    /**
     *          自动登陆
     */
    public Call<ResponseBean<LoginBean, Object>> LoginDefault(String json){
        // Overload for callers that already built the full JSON; it returns the Call instead of
        // enqueueing.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return newTokenHttpMethods.LoginDefault(body);
    }

    /**
     *          系统推荐搭配
     */
    public Call<ResponseBean<List<ProdGroupListBean>, Object>> GetProdDetailSuit(String json){
        // Same list type as GetProdSuitIsCheck above.
        RequestBody body=RequestBody.create(MediaType.parse(JSON_TYPE),json);
        return newTokenHttpMethods.GetProdDetailSuit(body);
    }

    /**
     *           获取任务分组
     */
    public void GetTaskGroups(final ResultCallback<GetTaskGroupsBean, Object> callback){
        // Empty-string payload for GetTaskGroups.
        String json = ParamUtils.generateParams("", "CmsApp.CmsAppUserDomain", "GetTaskGroups", false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        newTokenHttpMethods.GetTaskGroups(body).enqueue(new ResponseCallback<>(callback));
    }
    /**
     *          获取用户积分
     */
    public Call<ResponseBean<Integer,Object>>GetUserPoint(String json){
        // The reply's data is a bare Integer.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return newTokenHttpMethods.GetUserPoint(body);
    }

    /**
     *          获取任务
     */
    public void GetEverydayTasks(final ResultCallback<GetEverydayTasksBean, Object> callback){
        // Passes true as the last generateParams argument, unlike GetTaskGroups.
        String json = ParamUtils.generateParams("", "CmsApp.CmsAppUserDomain", "GetEverydayTasks",true );
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        newTokenHttpMethods.GetEverydayTasks(body).enqueue(new ResponseCallback<>(callback));
    }
    /**
     *          签到
     */
    public void ActivityCheck(final ResultCallback<ActivityCheckBean, Object> callback){
        // The payload is the fixed text for a normal check-in; no date or user is added here.
        String json = ParamUtils.generateParams("正常签到", "FitApp.FitCustomerCheckDomain", "ActivityCheck", true);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        newTokenHttpMethods.ActivityCheck(body).enqueue(new ResponseCallback<>(callback));
    }

    /**
     *          顶部搜索词
     */
    public Call<ResponseBean<GetSearchTopListBean, Object>> GetSearchTopList(String json){
        // The reply is parsed as GetSearchTopListBean.
        RequestBody body=RequestBody.create(MediaType.parse(JSON_TYPE),json);
        return newTokenHttpMethods.GetSearchTopList(body);
    }
    /**
     *          搜索结果
     */
    public Call<ResponseBean<GetSearchProdListBean, Object>> GetSearchProdList(String json){
        // Keyword, paging and filters all live in the caller's JSON.
        RequestBody body=RequestBody.create(MediaType.parse(JSON_TYPE),json);
        return newTokenHttpMethods.GetSearchProdList(body);
    }
    /**
     *          自动补全搜索词
     */
    public void GetSearchCompleteList(String keyword, final ResultCallback<List<GetSearchCompleteListBean>, Object> callback){
        // Keyword plus TopCount 10, which caps the number of suggestions requested; sent to
        // FsoApp.SearchProdV2Domain rather than a FitApp domain.
        Map<String,Object> map=new HashMap<>();
        map.put("Keyword",keyword);
        map.put("TopCount",10);
        String json = ParamUtils.generateParams(map, "FsoApp.SearchProdV2Domain", "GetSearchCompleteList", false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        newTokenHttpMethods.GetSearchCompleteList(body).enqueue(new ResponseCallback<>(callback));
    }
    /**
     *          用户浏览记录
     */
    public Call<ResponseBean<GetSearchArticleListBean, Object>> GetSearchArticleList(String json){
        // Paging for the history list lives in the caller's JSON.
        RequestBody body=RequestBody.create(MediaType.parse(JSON_TYPE),json);
        return newTokenHttpMethods.GetSearchArticleList(body);
    }

    /**
     *           相关搜索词
     */

    public Call<ResponseBean<List<GetSearchReferralListBean>, Object>> GetSearchReferralList(String json){
        // The reply is a list of GetSearchReferralListBean.
        RequestBody body=RequestBody.create(MediaType.parse(JSON_TYPE),json);
        return newTokenHttpMethods.GetSearchReferralList(body);
    }

    /**
     *           筛选条件
     */

    public Call<ResponseBean<GetListBean, Object>> GetList(String json){
        // The reply is parsed as GetListBean.
        RequestBody body=RequestBody.create(MediaType.parse(JSON_TYPE),json);
        return newTokenHttpMethods.GetList(body);
    }

    /**
     *            筛选分类
     */

    public Call<ResponseBean<List<GetClassCategoryListBean>, Object>> GetClassCategoryList(String json){
        // The reply is a list of GetClassCategoryListBean.
        RequestBody body=RequestBody.create(MediaType.parse(JSON_TYPE),json);
        return newTokenHttpMethods.GetClassCategoryList(body);
    }

    /**
     *           属性
     */

    public Call<ResponseBean<List<GetProdFilterAggreListBean>, Object>> GetProdFilterAggreList(String json){
        // The reply is a list of GetProdFilterAggreListBean.
        RequestBody body=RequestBody.create(MediaType.parse(JSON_TYPE),json);
        return newTokenHttpMethods.GetProdFilterAggreList(body);
    }

    /**
     *            获取搭配
     */

    public Call<ResponseBean<GetProdGroupBean, Object>> GetProdGroup(String json){
        // The reply is parsed as GetProdGroupBean.
        RequestBody body=RequestBody.create(MediaType.parse(JSON_TYPE),json);
        return newTokenHttpMethods.GetProdGroup(body);
    }

    /**
     *           获取配置表
     */
    public void GetFitConfig(String json, final ResultCallback<GetFitConfigBean, Object> callback){
        // The argument is wrapped by generateParams, so callers pass only the payload, and json1
        // is what is posted.
        String json1 = ParamUtils.generateParams(json, "FitApp.FitAsstDomain", "GetFitConfig", false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json1);
        newTokenHttpMethods.GetFitConfig(body).enqueue(new ResponseCallback<>(callback));
    }
    /**
     *            获取发票
     */
    public Call<ResponseBean<SearchInviceByOrderNOBean, Object>> SearchInviceByOrderNO(String json){
        // The order number is in the caller's JSON.
        RequestBody body=RequestBody.create(MediaType.parse(JSON_TYPE),json);
        return newTokenHttpMethods.SearchInviceByOrderNO(body);
    }
    /**
     *            检测银联
     */
    public Call<ResponseBean<GetUnionpayPrepayBean, Object>> GetUnionpayPrepay(String json){
        // The order to prepay is named in the caller's JSON.
        RequestBody body=RequestBody.create(MediaType.parse(JSON_TYPE),json);
        return newTokenHttpMethods.GetUnionpayPrepay(body);
    }
    /**
     *            获取pick
     */
    public Call<ResponseBean<GetAXBAsstPhoneBean, Object>> GetAXBAsstPhone(String json){
        // The reply is parsed as GetAXBAsstPhoneBean.
        RequestBody body=RequestBody.create(MediaType.parse(JSON_TYPE),json);
        return newTokenHttpMethods.GetAXBAsstPhone(body);
    }

    /**
     *            获取签到宝
     */

    public void GetShopPoint (final ResultCallback<List<GetShopPointBean>, Object> callback){
       // Passes null as the payload, unlike the empty string used by most no-argument calls; how
       // null is written is up to ParamUtils.generateParams.
       String json = ParamUtils.generateParams(null, "CmsApp.CmsAppUserDomain", "GetShopPoint", false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        newTokenHttpMethods.GetShopPoint(body).enqueue(new ResponseCallback<>(callback));
    }

    /**
     *            线下导购扫描'
     */
    public Call<ResponseBean<CollectArticleBean.ObjectDataBean,Object>> Scan(String json){
        // The scanned data is in the caller's JSON.
        RequestBody body=RequestBody.create(MediaType.parse(JSON_TYPE),json);
        return newTokenHttpMethods.Scan(body);
    }

    /**
     *            订单分享页面
     */
    public void GetShareOrderLists(String shareGid,final ResultCallback<TrialPacketBean, Object> callback){
        // shareGid alone is the payload; the method name sent is GetShareFitCart.
        String json = ParamUtils.generateParams(shareGid, "FitApp.ShareDomain", "GetShareFitCart", false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        newTokenHttpMethods.GetShareOrderLists(body).enqueue(new ResponseCallback<>(callback));
    }
    /**
     *            添加多个商品到购物车
     */
    public void ListAddFitCart(List<Map<String, Object>> list,ResultCallback<StringStatusBean,Object>callback){

        // The whole list is the payload; each map describes one cart line with keys chosen by the
        // caller.
        String json = ParamUtils.generateParams(list, "FitApp.FitCartDomain", "ListAddFitCart", false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        newTokenHttpMethods.ListAddFitCart(body).enqueue(new ResponseCallback<>(callback));
    }
    /**
     *            添加多个商品到购物车
     */
    public void AddFitCartByMultiple(List<Map<String, Object>> lists, ResultCallback<StringStatusBean,Object>callback){
        // Same list payload as ListAddFitCart, sent as AddFitCartByMultiple.
        String json = ParamUtils.generateParams(lists, "FitApp.FitCartDomain", "AddFitCartByMultiple", false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        newTokenHttpMethods.AddFitCartByMultiple(body).enqueue(new ResponseCallback<>(callback));
    }
    /**
     *            发起支付
     */
    public  void PreOrderPay(String groupNo,String tradeCode,ResultCallback<StringStatusBean,Object>callback) {
        // groupNo is sent under GroupGid and tradeCode under PayType.
        Map<String ,Object> map=new HashMap<>();
        map.put("GroupGid",groupNo);
        map.put("PayType",tradeCode);
        String json = ParamUtils.generateParams(map, "FitApp.FitOrderDomain", "PreOrderPay", false);
        RequestBody body=RequestBody.create(MediaType.parse(JSON_TYPE),json);
        newTokenHttpMethods.PreOrderPay(body).enqueue(new ResponseCallback<>(callback));

    }

    public  void CheckProdStatus(String preOrderNo, int SubmitType, String OrderType, final ResultCallback<StringStatusBean,Object>callback){
        // SubmitType is always sent as an int; the PreOrderNo key is added only when the OrderType
        // argument is non-empty and then carries that argument, while the OrderType key always
        // carries the preOrderNo argument.
        Map<String ,Object> map=new HashMap<>();
        map.put("SubmitType",SubmitType);
        if (!TextUtils.isEmpty(OrderType)){
            map.put("PreOrderNo",OrderType);
        }
        map.put("OrderType",preOrderNo);
        String json = ParamUtils.generateParams(map, "FitApp.FitProdDomain", "CheckProdStatus", false);
        RequestBody body=RequestBody.create(MediaType.parse(JSON_TYPE),json);
        newTokenHttpMethods.CheckProdStatus(body).enqueue(new ResponseCallback<>(callback));
    }


    public void  CheckFitOrder(String OrderNo,String PreOrderNo,String IsShowPay,String AsstPushGid,final ResultCallback<StringStatusBean,Object>callback) {
        // OrderNo is sent under PreOrderNo and PreOrderNo under PreOrderGid.
        Map<String, Object> map = new HashMap<>();
        map.put("PreOrderNo", OrderNo);
        map.put("PreOrderGid", PreOrderNo);
        map.put("IsShowPay",IsShowPay);

        // IsShowPay must not be null, since equals is called on it; only the exact text 否 adds
        // AsstPushGid, and 是 or any other value leaves it out.
        if (IsShowPay.equals("否")) {
            map.put("AsstPushGid",AsstPushGid);

        }

        String json = ParamUtils.generateParams(map, "FitApp.FitOrderDomain", "CheckFitOrder", false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        newTokenHttpMethods.CheckFitOrder(body).enqueue(new ResponseCallback<>(callback));
    }
    public  void GetFitCustomerAddressByPreNo(String json,final ResultCallback<AddressBean,Object>callback){
        // The argument is a payload wrapped again by generateParams; json1 is what is posted.
        String json1 = ParamUtils.generateParams(json, "FitApp.FitCustomerAddressDomain", "GetFitCustomerAddressByPreNo", false);
        RequestBody body=RequestBody.create(MediaType.parse(JSON_TYPE),json1);
        newTokenHttpMethods.GetFitCustomerAddressByPreNo(body).enqueue(new ResponseCallback<>(callback));
    }

    /**
     *            新闻分享记录
     */
    public void AddShareRecord(String shareType,String articleGid,final ResultCallback<CollectArticleBean.ObjectDataBean,Object>callback){
        // articleGid and shareType go under ArticleGid and ShareType.
        Map<String ,Object> map = new HashMap<>();
        map.put("ArticleGid",articleGid);
        map.put("ShareType",shareType);
        String json = ParamUtils.generateParams(map, "CmsApp.CmsArticleDomain", "AddShareRecord", false);
        RequestBody body=RequestBody.create(MediaType.parse(JSON_TYPE),json);
        newTokenHttpMethods.AddShareRecord(body).enqueue(new ResponseCallback<>(callback));
    }
    /**
     *            通讯录
     */
    public void GetNewAddressBookList(String QueryItem,boolean IsNotPage,int CurrentPage,final ResultCallback<GetNewAddressBookList,Object>callback){
        Map<String, Object> map =  new HashMap<>();
        // QueryItem is sent only when non-empty; page size is 20 and IsNotPage is sent as a JSON
        // boolean.
        if (!TextUtils.isEmpty(QueryItem)){
            map.put("QueryItem",QueryItem);
        }
        map.put("CurrentPage",CurrentPage);
        map.put("PageSize",20);
        map.put("IsNotPage",IsNotPage);
        String json=ParamUtils.generateParams(map,"CmsApp.CmsFollowDomain","GetNewAddressBookList",true);
        RequestBody body=RequestBody.create(MediaType.parse(JSON_TYPE),json);
        newTokenHttpMethods.GetNewAddressBookList(body).enqueue(new ResponseCallback<>(callback));
    }

    /**
     *            关联人
     */
    public void GetRelevantList(String QueryItem,int CurrentPage,final ResultCallback<GetNewAddressBookList,Object>callback) {
        Map<String, Object> map = new HashMap<>();
        // Unlike GetNewAddressBookList, QueryItem is always put, even when null or empty; page
        // size 20.
        map.put("QueryItem",QueryItem);
        map.put("CurrentPage", CurrentPage);
        map.put("PageSize", 20);
        String json = ParamUtils.generateParams(map, "CmsApp.CmsFollowDomain", "GetRelevantList", true);
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        newTokenHttpMethods.GetRelevantList(body).enqueue(new ResponseCallback<>(callback));
    }

    /**
     *        获取推荐用户
     */
    public void GetRecommendCustomer(String json ,final ResultCallback<List<FriendBean>,Object>callback){
        // Caller-built JSON, enqueued at once; the reply list holds FriendBean entries.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        newTokenHttpMethods.GetRecommendCustomer(body).enqueue(new ResponseCallback<>(callback));
    }

    /**
     *        置顶
     */
    public Call<ResponseBean<CommonBean,Object>> SetUserNote(String json){
        // The entry to pin is named in the caller's JSON; the reply is parsed as CommonBean.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.SetUserNote(body);
    }
    /**
     *        获取全部订单列表
     */
    public Call<ResponseBean<List<OrderListBean>,Integer>> GetOrderList(String json){
        // The second type argument of ResponseBean is Integer here rather than Object.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.GetOrderList(body);
    }

    /**
     *        获取全部订单列表
     */
    public Call<NewOrderListBean> NewGetOrderList(String json){
        // Unlike GetOrderList, the reply is decoded straight into NewOrderListBean without a
        // ResponseBean wrapper.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.NewGetOrderList(body);
    }

    /**
     *        横向滚动
     */
    public Call<NewBlogbean> GetCmsBlog(String json){
        // Shares NewBlogbean with getBlogAndRecommendCustomerNew and GetFashionTagBlogsNew, so one
        // feed adapter can show all three.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.GetCmsBlog(body);
    }

    /**
     *          自动更新
     */
    public Call<CheckVersionBean> getCheckVersion(String currentVersion, String appCode) {
        // The version check uses networkRequest with two string arguments, the current version
        // first.
        return networkRequest.getCheckVersion(currentVersion, appCode);
    }

    /**
     *          首页
     */
    public Call<NewBlogbean> getBlogAndRecommendCustomerNew(String json){
        // The feed request is passed through unchanged; see GetCmsBlog for the shared reply type.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.getBlogAndRecommendCustomerNew(body);
    }
    /**
     *        标签
     */
    public Call<NewBlogbean> GetFashionTagBlogsNew(String json){
        // The tag and paging are given in the caller's JSON.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.GetFashionTagBlogsNew(body);
    }
    /**
     *          搜索订单
     */
    public void SearchOrder(String Keyword, int CurrentPage,final ResultCallback<List<OrderListBean>,Object>callback) {
        // Keyword with the given page and 10 rows, sent with the true flag.
        Map<String, Object> map = new HashMap<>();
        map.put("Keyword",Keyword);
        map.put("CurrentPage", CurrentPage);
        map.put("PageSize", 10);
        String json = ParamUtils.generateParams(map, "FitApp.FitOrderDomain", "SearchOrder", true);
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        newTokenHttpMethods.SearchOrder(body).enqueue(new ResponseCallback<>(callback));
    }

    /**
     *        全部退货
     */
    public Call<ResponseBean<CollectArticleBean.ObjectDataBean,Object>> ReturnAllOrder(String json){
        // The order to return is named in the caller's JSON.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.ReturnAllOrder(body);
    }
    /**
     *        全部售后
     */
    public Call<ResponseBean<CreateFitReturnOrderBean,Object>> CreateReturnOrderAll(String json){
        // Same reply type as CreateFitReturnOrder.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.CreateReturnOrderAll(body);
    }

    /**
     *           获取消息详情
     */
    public void GetMessageCountDetail(final ResultCallback<List<PushBean>,Object>callback){
        // Empty-string payload with the true flag; the reply is a list of PushBean.
        String json = ParamUtils.generateParams("", "CmsApp.CmsFollowDomain", "GetMessageCountDetail", true);
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        newTokenHttpMethods.GetMessageCountDetail(body).enqueue(new ResponseCallback<>(callback));
    }

    /**
     *          领取赠品
     */
    public void GetGiftList(String GiftRuleGid,String SelectGifts,final  ResultCallback<ChooseGiftBean,Object>callback){
        // Asks for up to 1000 rows on page 1, so all gifts of the rule arrive in one response.
        Map<String ,Object> map = new HashMap<>();
        map.put("RowsCount",1000);
        map.put("PageCount",1);
        map.put("RuleGid",GiftRuleGid);
        // SelectGifts arrives as a JSON string and is parsed with Gson into List<AllSelectGift>,
        // so it is embedded as an array rather than a quoted string; the anonymous TypeToken
        // subclass keeps the list's element type. A null string yields null, and malformed JSON
        // throws JsonSyntaxException before any request is made.
        Type typeRef = new TypeToken<List<AllSelectGift>>(){}.getType();
        map.put("SelectGifts",new Gson().fromJson(SelectGifts,typeRef));
        String json = ParamUtils.generateParams(map, "FitMarket.FitMarketDomain", "NewGetGiftList", true);
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        newTokenHttpMethods.GetGiftList(body).enqueue(new ResponseCallback<>(callback));
    }

    /**
     *        检测认证
     */
    public Call<ResponseBean<DetectAuthBean, Object>> DetectAuth(String json){
        // The reply is parsed as DetectAuthBean.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.DetectAuth(body);
    }

    /**
     *        检测是否需要复验
     */
    public Call<ResponseBean<CollectArticleBean.ObjectDataBean,Object>> CheckIsAuthentication(String json){
        // The check is described in the caller's JSON.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.CheckIsAuthentication(body);
    }


    /**
     *        获取提审信息
     */
    public Call<ResponseBean<CollectArticleBean.ObjectDataBean,Object>> GetDetectInfo(String json){
        // The reply is typed with CollectArticleBean.ObjectDataBean.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        return newTokenHttpMethods.GetDetectInfo(body);
    }
    /**
     *        获取秒杀商品
     */

    public void GetProdActivityDetail(int CurrentPage,final ResultCallback<PageBean,Object>callback){
        // Page size 10, sent with the true flag.
        Map<String,Object> params= new HashMap<>();
        params.put("PageSize",10);
        params.put("CurrentPage",CurrentPage);
        String json = ParamUtils.generateParams(params, "FitApp.FitProdActivityDomain", "GetProdActivityDetail", true);
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        newTokenHttpMethods.GetProdActivityDetail(body).enqueue(new ResponseCallback<>(callback));
    }
    /**
     *      选中商品进购物车
     */
    public void AddFitKillCart(List<Map<String, Object>> buyCarts,final ResultCallback<CommonBean,Object>callback){
        // The buyCarts list is the payload; the method name sent is AddFitBuyCart.
        String json = ParamUtils.generateParams(buyCarts, "FitApp.FitCartDomain", "AddFitBuyCart", true);
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        newTokenHttpMethods.AddFitKillCart(body).enqueue(new ResponseCallback<>(callback));
    }
    /**
     *      已保存的搭配详情
     */
    public void GitProdPackage(String packageGid, String suitGid, String hasSync,String packageType,String grayScaleType,final ResultCallback<ProdPackageBean,Object>callback){
        Map<String ,Object> map= new HashMap<>();
        map.put("PackageGid",packageGid);
        // An empty suitGid is replaced by the fixed gid literal, so PackageGroupGid is always
        // present.
        map.put("PackageGroupGid",TextUtils.isEmpty(suitGid) ? "00000000-0000-0000-0000-000000000000" : suitGid);
        // hasSync is sent under the key Type.
        map.put("Type",hasSync);
        // CartList is sent as a nested object. The OrderType expression below groups as
        // empty(packageType) || ("2" && empty(grayScaleType)) because && binds tighter than ||: ""
        // gives 1, "2" with no order gives 1, "2" with order X gives 2, and "3" gives 3.
        Map<String,Object> cartListMap = new HashMap<>();

        // 订单类型为空，或为 "2" 却没有订单号时，按 "1" 处理
        cartListMap.put("OrderType",(TextUtils.isEmpty(packageType) || "2".equals(packageType) && TextUtils.isEmpty(grayScaleType) )? "1" :packageType);
        // OrderNo is added in exactly the case the OrderType line keeps as 2, so the two
        // conditions must change together.
        if ("2".equals(packageType) && !TextUtils.isEmpty(grayScaleType)) {
            cartListMap.put("OrderNo", grayScaleType);
        }
        map.put("CartList",cartListMap);

        String json = ParamUtils.generateParams(map, "FitApp.FitProdPackageDomain", "GitProdPackage", false);
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        newTokenHttpMethods.GitProdPackage(body).enqueue(new ResponseCallback<>(callback));
    }
    /**
     *      加入整个搭配
     */
    public boolean AddOrEditFitCartByPackage(ProdPackageBean prodPackageBean, String shareGid, String packageGroupGid, int gotQty, String fromWhere,final ResultCallback<StringStatusBean,Object>callback){
        // Builds one cart line per product of the package and posts them as one list. The returned
        // boolean only tells whether a request was sent: false means a product with both SkuGid
        // and SkuName empty was found and nothing was posted, true means the request was enqueued
        // and the server's answer is still to come through callback.
        List<Map<String,Object>> lists = new ArrayList<>();
        boolean flag = true;
        // An empty product list passes the loop untouched, so an empty list is still posted and
        // true is returned.
        for (ProdListBean prodListBean : prodPackageBean.getProdList()){
            // A product counts as unchosen only when both SkuGid and SkuName are empty; either one
            // is enough. The break stops at the first such product and discards the lines already
            // built.
            if (TextUtils.isEmpty(prodListBean.getSkuGid()) && TextUtils.isEmpty(prodListBean.getSkuName())){
                flag = false;
                break;
            }

            Map<String,Object> params = new HashMap<>();
            params.put("PackageGid",prodPackageBean.getPackage().getPackageGid());
            params.put("SkuName",prodListBean.getSkuName());
            params.put("ProdGid",prodListBean.getProdGid());
            // Empty shareGid and packageGroupGid are replaced by the fixed gid literal, so every
            // line carries both keys.
            params.put("ShareGid",TextUtils.isEmpty(shareGid) ? "00000000-0000-0000-0000-000000000000" : shareGid);
            params.put("PackageGroupGid",TextUtils.isEmpty(packageGroupGid) ? "00000000-0000-0000-0000-000000000000": packageGroupGid);
            // Quantity per line is the product's own count in the package times gotQty, sent as a
            // string: 2 per package and 3 packages give "6".
            params.put("Qty",String.valueOf(prodListBean.getQty() * gotQty));

            lists.add(params);
        }
        if (!flag){
            return false;
        }else {
            // Any fromWhere other than exactly "add", including null, goes to
            // EditFitCartByPackage.
            if ("add".equals(fromWhere)){
                String json = ParamUtils.generateParams(lists, "FitApp.FitCartDomain", "AddFitCartByPackage", false);
                RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
                newTokenHttpMethods.AddFitCartByPackage(body).enqueue(new ResponseCallback<>(callback));
            }else {
                String json = ParamUtils.generateParams(lists, "FitApp.FitCartDomain", "EditFitCartByPackage", false);
                RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
                newTokenHttpMethods.EditFitCartByPackage(body).enqueue(new ResponseCallback<>(callback));
            }
            return true;
        }


    }

    /**
     *      修改搭配数量
     */
    public void EditFitPackageCartQty(String packageGid, String packageGroupGid, int qty,final ResultCallback<DoubleResultBean,Object>callback){
        Map<String,Object> map= new HashMap<>();
        // Qty is converted to a string before sending.
        map.put("PackageGid",packageGid);
        map.put("PackageGroupGid",packageGroupGid);
        map.put("Qty",String.valueOf(qty));
        String json = ParamUtils.generateParams(map, "FitApp.FitCartDomain", "EditFitPackageCartQty", false);
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        newTokenHttpMethods.EditFitPackageCartQty(body).enqueue(new ResponseCallback<>(callback));
    }

    /**
     *      删除购物车内的数据
     */
    public void  DeleteFitPackageCart(String json,final ResultCallback<DoubleResultBean,Object>callback){
        // Caller-built JSON, enqueued at once; the reply shares DoubleResultBean with the other
        // cart edits.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        newTokenHttpMethods.DeleteFitPackageCart(body).enqueue(new ResponseCallback<>(callback));
    }

    /**
     *      获取首页悬浮框
     */
    public void AppFloatingWindow(final ResultCallback<AppFloatingWindowBean,Object>callback){
        // Empty-string payload with the true flag.
        String json = ParamUtils.generateParams("", "FitCfg.CfgPageDomain", "AppFloatingWindow", true);
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        newTokenHttpMethods.AppFloatingWindow(body).enqueue(new ResponseCallback<>(callback));
    }

    /**
     *      红包活动
     */
    public void  RedActivityEntre(final ResultCallback<RainBean,Object>callback){
        // The payload is a fixed GUID literal, so every call sends the same id.
        String json = ParamUtils.generateParams("C4067F4F-ADC8-446C-ACC7-021C60106EEC", "FitAct.ActDomain", "RedActivityEntre", true);
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        newTokenHttpMethods.RedActivityEntre(body).enqueue(new ResponseCallback<>(callback));
    }

    /**
     *      礼包一键加购
     */
    public void  AllListToCart(List<Map<String, Object>>list,final ResultCallback<StringStatusBean,Object>callback){
        // The whole list is the payload of AllListToCart.
        String json = ParamUtils.generateParams(list, "FitApp.FitCartDomain", "AllListToCart", false);
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        newTokenHttpMethods.AllListToCart(body).enqueue(new ResponseCallback<>(callback));
    }

    /**
     *     组合搭配商品一键换购
     */
    public void  GetFitCartByPackage(ProdPackageBean prodPackageBean,int qty,String packagegroupGid,final ResultCallback<List<ProdListBean>, Object>callback){
        // One line per product, each with the same qty passed in rather than multiplied by the
        // product's own count as in AddOrEditFitCartByPackage; Qty stays an int, and
        // packagegroupGid is sent as given with no default.
        List<Map<String, Object>> lists = new ArrayList<>();
        for (ProdListBean prodListBean : prodPackageBean.getProdList()){
            Map<String ,Object> params = new HashMap<>();
            params.put("ProdGid",prodListBean.getProdGid());
            params.put("SkuName",prodListBean.getSkuName());
            params.put("Qty",qty);
            params.put("PackageGid",prodPackageBean.getPackage().getPackageGid());
            params.put("PackageGroupGid",packagegroupGid);
            lists.add(params);

        }
        String json = ParamUtils.generateParams(lists, "FitApp.FitCartDomain", "GetFitCartByPackage", false);
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        newTokenHttpMethods.GetFitCartByPackage(body).enqueue(new ResponseCallback<>(callback));
    }

    /**
     *      组合搭配商品一键购买
     */
    public void GitBuyProdPackage(String packageGid, ProdListBean prodListBean,final ResultCallback<ProdPackageBean, Object>callback){
        // PackageQty is the product bean's qty; each SKU in its PackageSkuList becomes a line with
        // that same qty as a string, so qty 2 with three SKUs gives three lines of "2".
        Map<String,Object> peremeters = new HashMap<>();
        peremeters.put("PackageGid",packageGid);
        peremeters.put("PackageQty",prodListBean.getQty());

        List<Map<String,Object>> prodList = new ArrayList<>();
        for (PackageSkuListBean mSku : prodListBean.getPackageSkuList()){
            Map<String ,Object> prodMap = new HashMap<>();
            prodMap.put("SkuGid",mSku.getSkuGid());
            prodMap.put("Qty",String.valueOf(prodListBean.getQty()));
            prodList.add(prodMap);
        }
        peremeters.put("ProdList",prodList);
        String json = ParamUtils.generateParams(peremeters, "FitApp.FitProdPackageDomain", "GitBuyProdPackage", false);
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        newTokenHttpMethods.GitBuyProdPackage(body).enqueue(new ResponseCallback<>(callback));
    }

    /**
     *      获取钱包余额
     */
    public void GetCustomerWalletBalance(final ResultCallback<BalanceBean,Object>callback){
        // Empty-string payload for GetCustomerWalletBalance.
        String json = ParamUtils.generateParams("", "FitDsm.DsmWalletDomain", "GetCustomerWalletBalance", false);
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        newTokenHttpMethods.GetCustomerWalletBalance(body).enqueue(new ResponseCallback<>(callback));
    }
    /**
     *      检测是否有钱包密码
     */

    public void CheckWalletPassword (final ResultCallback<Boolean,String>callback){
     String json = ParamUtils.generateParams("", "FitDsm.DsmWalletDomain", "CheckWalletPassword", false);
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        // Uses its own Callback to reduce the reply to a Boolean: onSuccess receives
        // isHasException together with the exception message, or empty text, so true means the
        // server reported an exception and the string explains it.
        newTokenHttpMethods.CheckWalletPassword(body).enqueue(new Callback<ResponseBean<Void, Object>>() {
            @Override
            public void onResponse(Call<ResponseBean<Void, Object>> call, Response<ResponseBean<Void, Object>> response) {
                // A null Response or a null body, which Retrofit gives for non-2xx replies, ends
                // in onFail with the data-error text.
                if (response == null){
                    callback.onFail("数据异常");
                    return;
                }
                ResponseBean<Void, Object> responseBean = response.body();
                if (responseBean == null){
                    callback.onFail("数据异常");
                    return;
                }
                // s stays empty when there is no exception object, so callers never receive null
                // as the message.
                String s = "";
                if (responseBean.getException() != null) {
                    s = responseBean.getException().getMessage();
                }
                callback.onSuccess(responseBean.isHasException(),s);
            }

            @Override
            public void onFailure(Call<ResponseBean<Void, Object>> call, Throwable t) {
                // Transport failures such as no connection end in onFail with the network-error
                // text; the Throwable itself is dropped.
                callback.onFail("网络错误");
            }
        });
    }

    /**
     *      发起钱包支付
     */
    public void  WalletPay(String pwd,String groupNo,double payAmount,final ResultCallback<StringStatusBean,Object>callback){
        // The password is never sent as typed: the stored user gid, lowercased, is put in front of
        // pwd and the MD5 of that text is sent, so gid AB-1 with pwd 1234 hashes the text
        // ab-11234.
        String gid = PrefsHelper.getInstance().getString("app_user_gid").toLowerCase();
        String s = gid + pwd;
        String md5 = MD5Util.encode(s);
        Map<String ,Object> params = new HashMap<>();
        params.put("GroupNo",groupNo);
        // The amount is formatted to two decimals with the device's default locale, so 12.5
        // becomes 12.50 and 3.456 becomes 3.46; in a locale whose decimal separator is a comma the
        // text contains a comma.
        params.put("PayAmount",String.format(Locale.getDefault(), "%.2f", payAmount));
        params.put("Password",md5);
        String json = ParamUtils.generateParams(params, "FitDsm.DsmWalletDomain", "WalletPay", false);
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        newTokenHttpMethods.WalletPay(body).enqueue(new ResponseCallback<>(callback));
    }

    /**
     *      获取秒杀时间
     */
    public void GetProdActivityTime(String customerGid,final ResultCallback<List<SeckillActivityTimeBean>,Object>callback){
        // customerGid alone is the payload of GetProdActivityTime.
        String json = ParamUtils.generateParams(customerGid, "FitApp.FitProdActivityDomain", "GetProdActivityTime", false);
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        newTokenHttpMethods.GetProdActivityTime(body).enqueue(new ResponseCallback<>(callback));
    }

    /**
     *      获取秒杀商品列表
     */

    public void GetNewActivityDetail(String activityGid, int page, final ResultCallback<PageBean,String>callback) {
        Map<String ,Object> map = new HashMap<>();
        // Page size 10 and the activity gid under ActivityGid.
        map.put("CurrentPage",page);
        map.put("PageSize",10);
        map.put("ActivityGid",activityGid);
        String json = ParamUtils.generateParams(map, "FitApp.FitProdActivityDomain", "GetNewActivityDetail", false);
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        // Its own Callback replaces ResponseCallback so the second callback value can be the
        // response's activity status rather than the usual extra data.
        newTokenHttpMethods.GetNewActivityDetail(body).enqueue(new Callback<ResponseBean<PageBean, Object>>() {
            @Override
            public void onResponse(Call<ResponseBean<PageBean, Object>> call, Response<ResponseBean<PageBean, Object>> response) {
                if (response == null){
                    callback.onFail("数据异常");
                    return;
                }
                ResponseBean<PageBean, Object> body = response.body();
                if (body == null){
                    callback.onFail("数据异常");
                    return;
                }
                // On success the page data and activity status go to onSuccess; otherwise
                // getException() must be non-null, since its message is read directly and passed
                // to onFail.
                if (!body.isHasException()){
                    callback.onSuccess(body.getObjectData(), body.getActivityStatus());
                }else{
                    String msg = body.getException().getMessage();
                    callback.onFail(msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBean<PageBean, Object>> call, Throwable t) {
                // The stack trace is printed before onFail, unlike CheckWalletPassword.
                t.printStackTrace();
                callback.onFail("网络错误");
            }
        });

    }

    /**
     *      秒杀下单后查询是否已支付
     */

    public void CheckKillOrder(String KillOrderGroupGid,final ResultCallback<StringStatusBean, Object> callback){
        // KillOrderGroupGid alone is the payload of CheckKillOrder.
        String json = ParamUtils.generateParams(KillOrderGroupGid, "FitApp.FitOrderDomain", "CheckKillOrder", false);
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        newTokenHttpMethods.CheckKillOrder(body).enqueue(new ResponseCallback<>(callback));
    }
    /**
     *      点击兑换
     */
    public void ExchangeCoupon(String CouponCode,final ResultCallback<StringStatusBean, Object> callback){
        // Single CouponCode key.
        Map<String ,Object> params = new HashMap<>();
        params.put("CouponCode",CouponCode);
        String json = ParamUtils.generateParams(params, "FitApp.FitCouponDomain", "ExchangeCoupon", false);
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        newTokenHttpMethods.ExchangeCoupon(body).enqueue(new ResponseCallback<>(callback));
    }
    /**
     *      售后原因
     */
    public void GetFitOrderClosedCauseList(final ResultCallback<List<GetFitOrderClosedCauseList>, Object> callback) {
        // Empty-string payload; the reply is a list of closing causes.
        String json = ParamUtils.generateParams("", "FitApp.FitPreOrderDomain", "GetFitOrderClosedCauseList", false);
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        newTokenHttpMethods.GetFitOrderClosedCauseList(body).enqueue(new ResponseCallback<>(callback));
    }

    /**
     *      获取店铺分类详情
     */
    public void GetShopCategoryDetail(String ShopagId,String brandGid,final ResultCallback<BrandSortBean, Object> callback) {
        Map<String ,Object> params = new HashMap<>();
        // brandGid only chooses the mode and is never sent itself: when it is non-empty and
        // differs from the fixed gid literal, ShopagId goes under BrandGid, Brand gets the brand
        // label and ShopGid the literal; otherwise ShopagId goes under ShopGid, BrandGid gets the
        // literal and Brand is empty.
        boolean flag = !TextUtils.isEmpty(brandGid) && !TextUtils.equals(brandGid,"00000000-0000-0000-0000-000000000000");
        params.put("ShopGid",flag ? "00000000-0000-0000-0000-000000000000":ShopagId);
        params.put("BrandGid",flag ? ShopagId:"00000000-0000-0000-0000-000000000000");
        params.put("Brand",flag ? "品牌" :"");
        String json = ParamUtils.generateParams(params, "FitApp.FitShopCategoryDomain", "GetShopCategoryDetail", false);
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        newTokenHttpMethods.GetShopCategoryDetail(body).enqueue(new ResponseCallback<>(callback));
    }

    /**
     *      更换地址
     */
    public void UpdateOrderAddress(String OrderGid,String AddressGid,String OrderType,final ResultCallback<ObjectStatusBean, Object> callback){
        // Order, address and order type are each sent under their own key.
        Map<String ,Object> params = new HashMap<>();
        params.put("OrderGid",OrderGid);
        params.put("AddressGid",AddressGid);
        params.put("OrderType",OrderType);
        String json = ParamUtils.generateParams(params, "FitApp.FitCustomerAddressDomain", "UpdateOrderAddress", false);
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        newTokenHttpMethods.UpdateOrderAddress(body).enqueue(new ResponseCallback<>(callback));
    }
    /**
     *      添加记录
     */
    public void AddCmsShareManageClick(String ShareGid,final ResultCallback<ObjectStatusBean, Object> callback){
        // ShareGid alone is the payload of AddCmsShareManageClick.
        String json = ParamUtils.generateParams(ShareGid, "CmsApp.CmsShareManageClickDomain", "AddCmsShareManageClick", false);
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        newTokenHttpMethods.AddCmsShareManageClick(body).enqueue(new ResponseCallback<>(callback));
    }

    /**
     *      是否需要抽奖
     */
    public void PaySuccess(String PayNo, String OrderNo,final ResultCallback<ObjectStatusBean, Object> callback){
        // PayType is fixed to the consumption-card label, so this method only ever reports that
        // kind of payment.
        Map<String ,Object> params = new HashMap<>();
        params.put("OrderNo",OrderNo);
        params.put("PayNo",PayNo);
        params.put("PayType","消费卡支付");
        String json = ParamUtils.generateParams(params, "FitApp.FitOrderDomain", "PaySuccess", false);
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        newTokenHttpMethods.PaySuccess(body).enqueue(new ResponseCallback<>(callback));
    }

    /**
     *      查询包
     */
    public void GetOrderExpressageInfoByGroupNo(String groupno,final ResultCallback<PackageListBean, Void> callback){
        // groupno alone is the payload; the callback's second type is Void.
        String json = ParamUtils.generateParams(groupno, "FitApp.CommonDomain", "GetOrderExpressageInfoByGroupNo", false);
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        newTokenHttpMethods.GetOrderExpressageInfoByGroupNo(body).enqueue(new ResponseCallback<>(callback));
    }

    /**
     *      手动输入快递单号
     */
    public void UpdateExpressInfo(String Gid,String ExpressGid,String ExpressNo,final ResultCallback<StatusBean<Void>, Object> callback){
        // Same three keys as WriteExpressInfo, sent as UpdateExpressInfo.
        Map<String ,Object> params = new HashMap<>();
        params.put("Gid",Gid);
        params.put("ExpressGid",ExpressGid);
        params.put("ExpressNo",ExpressNo);
        String json = ParamUtils.generateParams(params, "FitApp.FitReturnOrderDomain", "UpdateExpressInfo", false);
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        newTokenHttpMethods.UpdateExpressInfo(body).enqueue(new ResponseCallback<>(callback));
    }
    /**
     *      发起支付的时候获取时间
     */
    public void GetPayOrderTime(String groupGid,String payType,final ResultCallback<StatusBean<Integer>, Void> callback){
        // GroupGid and the pay type under Type; the reply is an integer wrapped in StatusBean.
        Map<String ,Object> map = new HashMap<>();
        map.put("GroupGid",groupGid);
        map.put("Type",payType);
        String json = ParamUtils.generateParams(map, "FitApp.FitOrderDomain", "GetPayOrderTime", false);
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        newTokenHttpMethods.GetPayOrderTime(body).enqueue(new ResponseCallback<>(callback));
    }


    /**
     *      服务页面
     */
    public void GetReturnOrderType(String orderGid ,String orderDetailGid,final ResultCallback<StatusBean<ReturnStatusBean>, Object> callback){
        // Both the order gid and the order-detail gid are sent.
        Map<String ,Object> map = new HashMap<>();
        map.put("OrderGid",orderGid);
        map.put("OrderDetailGid",orderDetailGid);
        String json = ParamUtils.generateParams(map, "FitApp.FitReturnOrderDomain", "GetReturnOrderType", false);
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        newTokenHttpMethods.GetReturnOrderType(body).enqueue(new ResponseCallback<>(callback));
    }

    /**
     *      服务原因
     */
    public void GetReturnReason(String orderDetailGid ,final ResultCallback<StatusBean<List<String>>, Object> callback){

        // orderDetailGid alone is the payload; the reply is a list of reason strings inside
        // StatusBean.
        String json = ParamUtils.generateParams(orderDetailGid, "FitApp.FitReturnOrderDomain", "GetReturnReason", false);
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        newTokenHttpMethods.GetReturnReason(body).enqueue(new ResponseCallback<>(callback));
    }


    /**
     *      我的界面配置模块
     */
    public void GetFitAppModuleList(final ResultCallback<GetFitAppModuleListBean, Object> callback){
        // ModuleCode is fixed to MyHomePage_More, so only that module group is requested.
        Map<String ,Object> map = new HashMap<>();
        map.put("ModuleCode","MyHomePage_More");
        String json = ParamUtils.generateParams(map, "FitApp.FitAppModuleDomain", "GetFitAppModuleList", false);
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        newTokenHttpMethods.GetFitAppModuleList(body).enqueue(new ResponseCallback<>(callback));
    }
    /**
     *      获取分享信息
     */
    public void GetCmsShareManage(String gid, final ResultCallback<ShareReordBean, Object> callback){
        // gid alone is the payload of GetCmsShareManage.
        String json = ParamUtils.generateParams(gid, "CmsApp.CmsWebpageActionDomain", "GetCmsShareManage", false);
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        newTokenHttpMethods.GetCmsShareManage(body).enqueue(new ResponseCallback<>(callback));
    }
    /**
     *      缺货登记
     */
    public void NoticeSupply(String data ,final ResultCallback<StatusBean<Object>, Void> callback){
        // data is the payload, sent with the true flag.
        String json = ParamUtils.generateParams(data, "FitApp.FitProdDomain", "NoticeSupply", true);
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        newTokenHttpMethods.NoticeSupply(body).enqueue(new ResponseCallback<>(callback));
    }

    /**
     *      分类
     */
    public void GetShopCategory(final ResultCallback<List<ClassifyBean>, Object> callback){
        // The fixed gid literal goes under the lowercase key shopGid, sent to
        // BasicApp.NavigationDomain as GetSearchNavigationList.
        Map<String ,Object> map = new HashMap<>();
        map.put("shopGid","00000000-0000-0000-0000-000000000000");
        String json = ParamUtils.generateParams(map, "BasicApp.NavigationDomain", "GetSearchNavigationList", true);
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        newTokenHttpMethods.GetShopCategory(body).enqueue(new ResponseCallback<>(callback));
    }


    /**
     * Enqueues and also returns the Call, so the caller can cancel an outdated search; because the
     * Call has already been enqueued, running it again throws IllegalStateException, and a repeat
     * needs clone().
     */
    public Call GetSearchProdList2(String json, final ResultCallback<BaseListBean<NewSearchProdListBean>, List<SearchTagBean>> callback) {
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        Call<ResponseBean<BaseListBean<NewSearchProdListBean>, List<SearchTagBean>>> call = newTokenHttpMethods.GetSearchProdList2(body);
        call.enqueue(new ResponseCallback<>(callback));
        return call;
    }

    public void GetSearchBlogList (String json, final ResultCallback<BaseListBean<BaseBlogBean>, Object> callback) {
        // Caller-built JSON, enqueued at once; the reply is a BaseListBean of BaseBlogBean.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        newTokenHttpMethods.GetSearchBlogList(body).enqueue(new ResponseCallback<>(callback));
    }

    /**
     *        获取商品SKU属性
     */
    public void GetProdSkuAttrs(String ProdGid, final ResultCallback<ProdSkuAttr, Object> callback) {
        // ProdGid alone is the payload, sent with the true flag.
        String json = ParamUtils.generateParams(ProdGid, "BasicApp.ProdDomain", "GetProdSkuAttrs", true);
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        newTokenHttpMethods.GetProdSkuAttrs(body).enqueue(new ResponseCallback<>(callback));
    }

    /**
     *          搜索悬浮框
     */

    public void SearchDiscovery(final ResultCallback<SearchDiscoveryBean,Object>callback){
        // The fixed gid literal is the payload, sent with the true flag.
        String json = ParamUtils.generateParams("00000000-0000-0000-0000-000000000000", "FitCfg.CfgPageDomain", "SearchDiscovery", true);
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        newTokenHttpMethods.SearchDiscovery(body).enqueue(new ResponseCallback<>(callback));
    }
    /**
     *       获取我的页面 模块数据
     */

    public void GetFitAppModuleDESEncryptList( final ResultCallback<ModuleBean, Void>callback){
        // Requests the MyHomePage module with two group codes joined by a comma in a single
        // string.
        Map<String ,Object> map = new HashMap<>();
        map.put("ModuleCode","MyHomePage");
        map.put("AssignGroupCodes","MyHomePage_FashionService,MyHomePage_MyService");
        String json = ParamUtils.generateParams(map, "FitApp.FitAppModuleDomain", "GetFitAppModuleDESEncryptList", true);
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        newTokenHttpMethods.GetFitAppModuleDESEncryptList(body).enqueue(new ResponseCallback<>(callback));


    }
    /**
     *      获取增值服务
     *
     */
    public void GetValueAddedService(final ResultCallback<AddedServiceBean,Object>callback){
        // Empty-string payload with the true flag.
        String json = ParamUtils.generateParams("", "BasicApp.ProdDomain", "GetValueAddedService", true);
        RequestBody body =RequestBody.create(MediaType.parse(JSON_TYPE),json);
        newTokenHttpMethods.GetValueAddedService(body).enqueue(new ResponseCallback<>(callback));
    }

    /**
     *      生成试搭单
     *
     */
    public void CreateFitPreOrderByProd( List<ImmediateFittingBean> trial, final ResultCallback<List<OrderShopBean>,Object>callback){
        // The list of ImmediateFittingBean objects is serialized as the payload; the reply is a
        // list of OrderShopBean, the same type as getOrderData.
        String json = ParamUtils.generateParams(trial, "FitApp.FitPreOrderDomain", "CreateFitPreOrderByProd", true);
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        newTokenHttpMethods.CreateFitPreOrderByProd(body).enqueue(new ResponseCallback<>(callback));
    }

    /**
     *      提交订单
     */
    public void SubmitFitPreOrderByProd(String json, final ResultCallback<StatusBean<String>,Object>callback){
        // Caller-built JSON, enqueued at once; the reply is a StatusBean<String>.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        newTokenHttpMethods.SubmitFitPreOrderByProd(body).enqueue(new ResponseCallback<>(callback));
    }
    /**
     *      获取服务
     */
    public void GetAsstServiceType(final ResultCallback<GetAsstServiceTypeBean,Object>callback){
        // Empty-string payload for GetAsstServiceType.
        String json=ParamUtils.generateParams("","FitApp.FitPreOrderDomain","GetAsstServiceType",false);
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        newTokenHttpMethods.GetAsstServiceType(body).enqueue(new ResponseCallback<>(callback));
    }
    /**
     *     获取历史抬头
     */
    public void GetInvoiceTitle(String json,final ResultCallback<List<HistoryHeaderBean>,Object>callback){

        // Caller-built JSON, enqueued at once; the reply is a list of HistoryHeaderBean.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        newTokenHttpMethods.GetInvoiceTitle(body).enqueue(new ResponseCallback<>(callback));
    }

    /**
     *     获取自己的抬头
     */
    public void GetInvoiceDefault(String json,final ResultCallback<GetInvoiceDefaultBean,Object>callback){
        // Caller-built JSON, enqueued at once.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        newTokenHttpMethods.GetInvoiceDefault(body).enqueue(new ResponseCallback<>(callback));
    }

    /**
     *     查询发票抬头是否已存在
     */
    public void QueryInvoiceTitle(String json,final ResultCallback<QueryInvoiceTitleBean,Object>callback){
        // Caller-built JSON, enqueued at once; the answer comes back as QueryInvoiceTitleBean.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        newTokenHttpMethods.QueryInvoiceTitle(body).enqueue(new ResponseCallback<>(callback));
    }

    /**
     *     保存发票
     */
    public void SaveOrderInvoice(String json,final ResultCallback<StatusBean<Object>,Void>callback){
        // Caller-built JSON, enqueued at once; the callback's second type is Void.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        newTokenHttpMethods.SaveOrderInvoice(body).enqueue(new ResponseCallback<>(callback));
    }

    /**
     *     获取店铺客服账号
     */
    public void GetShopAccountListForH5(String shopGid,final ResultCallback<SobotTitleBean,Void>callback){
        // shopGid is sent under ShopGid with the true flag, to the domain name exactly as written.
        Map<String ,Object>map=new HashMap<>();
        map.put("ShopGid",shopGid);
        String json=ParamUtils.generateParams(map,"FitCenter.FitShopServiceAccountDomian","GetShopAccountListForH5",true);
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        newTokenHttpMethods.GetShopAccountListForH5(body).enqueue(new ResponseCallback<>(callback));
    }

    /**
     *     获取asst
     */
    public void GetAsstLocationInfo(String json,final ResultCallback<AsstLocation,Void>callback){
        // Caller-built JSON, enqueued at once; the reply is parsed as AsstLocation.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE), json);
        newTokenHttpMethods.GetAsstLocationInfo(body).enqueue(new ResponseCallback<>(callback));
    }
}
