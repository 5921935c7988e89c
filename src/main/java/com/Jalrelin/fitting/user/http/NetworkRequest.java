/*
 * Declares the app server's Retrofit endpoints. Each abstract method names a relative path and
 * says how its arguments travel: as URL query parameters (@Query, @QueryMap), as a ready-built
 * request body (@Body RequestBody), or as a whole URL (@Url). Retrofit turns the interface into a
 * proxy, and each method returns an unsent Call that the caller enqueues or executes once. Many
 * body-taking calls wrap their result in ResponseBean with two per-call type arguments. The
 * interface holds no state: base URL, converters and headers come from the Retrofit instance that
 * creates the proxy.
 */
package com.Jalrelin.fitting.user.http;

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
import com.Jalrelin.fitting.user.wxapi.WXOrderPrePayBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The app server's calls behind {@link BaseLoader}: each posts to the path named after it; the
 * server answers JSON read into the return type.
 */
public interface NetworkRequest {

    @GET
    Call<ResponseBody> getDownloadFile(@Url String fileUrl);

    /**
     * A POST with no body: tags, pageSize and current are URL-encoded into the query string in
     * declaration order. For example, tags "a", pageSize 10 and current 1 give
     * queryArticle?tags=a&pageSize=10&current=1.
     */
    @POST("queryArticle")
    Call<ArticleBean> queryArticle(@Query("tags") String tags, @Query("pageSize") int pageSize, @Query("current") int current);

    /**
     * Carries no parameters of its own. ApiService.Api declares the same path and return type on
     * the instance NewTokenHttpMethods provides, so the two reach different hosts if those base
     * URLs differ.
     */
    @POST("getMyTrialPocket")
    Call<MyTrialPocketBean> getMyTrialPocket();

    /**
     * Differs from getMyTrialPocket by one word in the path, sends a body, and wraps its data in
     * ResponseBean; Retrofit treats the two as unrelated endpoints.
     */
    @POST("getMyTrialPacket")
    Call<ResponseBean<TrialPacketBean, Object>> getMyTrialPacket(@Body RequestBody body);

    /**
     * trialId, a primitive, is always sent. The token is passed explicitly beside it, and a null
     * token is silently dropped from the URL.
     */
    @POST("deleteTrialPocket")
    Call<PublicBean> deleteTrialPocket(@Query("trialId") int trialId, @Query("token") String token);

    /**
     * deleteSingleProduct, deleteSelectedProduct, clearInvalidProduct, modifySelectedStatus and
     * modifyProductNum all carry DoubleResultBean as data, so a change to that bean changes what
     * every one of these callers reads.
     */
    @POST("deleteSingleProduct")
    Call<ResponseBean<DoubleResultBean, Object>> deleteSingleProduct(@Body RequestBody body);

    @POST("deleteSelectedProduct")
    Call<ResponseBean<DoubleResultBean, Object>> deleteSelectedProduct(@Body RequestBody body);

    @POST("clearInvalidProduct")
    Call<ResponseBean<DoubleResultBean, Object>> clearInvalidProduct(@Body RequestBody body);

    @POST("modifySelectedStatus")
    Call<ResponseBean<DoubleResultBean, Object>> modifySelectedStatus(@Body RequestBody body);

    /**
     * selectTrialPocket and selectTrialPocketByBrandsId send the same single trialId parameter;
     * only the path tells them apart.
     */
    @POST("selectTrialPocket")
    Call<PublicBean> selectTrialPocket(@Query("trialId") int trialId);

    /**
     * The count is taken as a String and sent exactly as the caller formats it: "3" gives
     * number=3.
     */
    @POST("upTrialPocketNumber")
    Call<PublicBean> upTrialPocketNumber(@Query("trialId") int trialId, @Query("number") String number);

    @POST("modifyProductNum")
    Call<ResponseBean<DoubleResultBean, Object>> modifyProductNum(@Body RequestBody body);

    @POST("selectTrialPocketByBrandsId")
    Call<PublicBean> selectTrialPocketByBrandsId(@Query("trialId") int trialId);

    /**
     * Takes no input and returns one UserAddressBean. getUserAddress further down takes a body and
     * returns a list of AddressBean instead.
     */
    @POST("getUserDefaultAddress")
    Call<UserAddressBean> getUserDefaultAddress();

    /**
     * productGid is a String id, unlike the int order ids of the nearby calls.
     */
    @POST("getAttributes")
    Call<AttributesBean> getAttributes(@Query("productGid") String productGid);

    /**
     * Each map entry becomes one query parameter, its value converted to text by the Retrofit
     * instance's string converter. A null key or value makes Retrofit fail the call, so absent
     * fields must be left out of the map.
     */
    @POST("addOrders")
    Call<OrdersBean> addOrders(@QueryMap Map<String, Object> params);

    /**
     * Follows the same query-map rules as addOrders; only the path and the FittingOrdersBean
     * result differ.
     */
    @POST("addFittingOrders")
    Call<FittingOrdersBean> addFittingOrders(@QueryMap Map<String, Object> params);

    /**
     * orderNo is an int here, as in getLogisticsInfo, remindShip, delOrders and delFittingOrder,
     * so these calls cannot carry an order number above Integer.MAX_VALUE (2147483647).
     */
    @POST("getFittingOrderDetail")
    Call<FittingOrderDetailBean> getFittingOrderDetail(@Query("orderNo") int orderNo);

    /**
     * The phone is text and the order id an int; orderID is always in the URL, while a null phone
     * drops out.
     */
    @POST("getCallForUsersAXBByPhone")
    Call<CallForUsersAXBBean> getCallForUsersAXBByPhone(@Query("phone") String phone, @Query("orderID") int orderID);

    /**
     * Pages by currentIndex and pageSize, both always sent; getOrdersRefunds and getUserMessage
     * use the same pair.
     */
    @POST("getProcessingFittingOrders")
    Call<ProcessingFittingOrdersBean> getProcessingFittingOrders(@Query("currentIndex") int currentIndex, @Query("pageSize") int pageSize);

    /**
     * Retrofit sends the annotation value, not the Java method name. Renaming the method leaves
     * the request untouched, but the path string must keep this exact spelling.
     */
    @POST("cancalFittingOrder")
    Call<PublicBean> cancalFittingOrder(@Query("orderID") int orderID);

    /**
     * Both this call and getBuyNowProductListByOrderForAPK answer with MyTrialPocketBean; this one
     * is keyed by a trial id, the other by an order id.
     */
    @POST("getBuyNowProductLists")
    Call<MyTrialPocketBean> getBuyNowProductLists(@Query("trialId") int trialId);

    @POST("getBuyNowProductListByOrderForAPK")
    Call<MyTrialPocketBean> getBuyNowProductListByOrderForAPK(@Query("orderID") int orderID);

    /**
     * addFittingOrderComment and addOrderComment take query maps, so the comment text travels
     * URL-encoded in the query string rather than in a body.
     */
    @POST("addFittingOrderComment")
    Call<PublicBean> addFittingOrderComment(@QueryMap Map<String, Object> params);

    @POST("cancelOrders")
    Call<PublicBean> cancelOrders(@Query("orderId") int orderId);

    /**
     * getOrderDetail, getOrderDetails and the later GetOrderDetail and GetOrderDetail2 are four
     * distinct paths with four different result types.
     */
    @POST("getOrderDetail")
    Call<OrderDetailBean> getOrderDetail(@Query("orderId") int orderId);

    @POST("getLogisticsInfo")
    Call<LogisticsBean> getLogisticsInfo(@Query("orderNo") int orderNo);

    @POST("remindShip")
    Call<PublicBean> remindShip(@Query("orderNo") int orderNo);

    /**
     * updateOrderStatus, addOrdersRefund and updateOrdersRefund take free-form maps. The keys
     * become parameter names verbatim, and nothing here checks their spelling or presence.
     */
    @POST("updateOrderStatus")
    Call<PublicBean> updateOrderStatus(@QueryMap Map<String, Object> params);

    @POST("getRefundReason")
    Call<RefundReasonBean> getRefundReason();

    @POST("addOrdersRefund")
    Call<PublicBean> addOrdersRefund(@QueryMap Map<String, Object> params);

    /**
     * Keyed by a String orderDetailUuid, not an int order number.
     */
    @POST("getOrdersRefundLog")
    Call<OrdersRefundLogBean> getOrdersRefundLog(@Query("orderDetailUuid") String orderDetailUuid);

    @POST("getDeliveryCompany")
    Call<DeliveryCompanyBean> getDeliveryCompany();

    @POST("updateOrdersRefund")
    Call<PublicBean> updateOrdersRefund(@QueryMap Map<String, Object> params);

    @POST("getOrders")
    Call<MyWrdrobeOrdersBean> getOrders(@QueryMap Map<String, Object> params);

    /**
     * delOrders and delFittingOrder take the same int orderNo but go to different paths.
     */
    @POST("delOrders")
    Call<PublicBean> delOrders(@Query("orderNo") int orderNo);

    @POST("delFittingOrder")
    Call<PublicBean> delFittingOrder(@Query("orderNo") int orderNo);

    @POST("getOrdersRefunds")
    Call<MyWrdrobeRefundsOrdersBean> getOrdersRefunds(@Query("currentIndex") int currentIndex, @Query("pageSize") int pageSize);

    @POST("addOrderComment")
    Call<PublicBean> addOrderComment(@QueryMap Map<String, Object> params);

    /**
     * A single configUuid string selects the configuration; a null value sends the request with no
     * parameter at all.
     */
    @POST("getConfig")
    Call<ConfigBean> getConfig(@Query("configUuid") String configUuid);

    @POST("getUserMessage")
    Call<UserMessageBean> getUserMessage(@Query("currentIndex") int currentIndex, @Query("pageSize") int pageSize);

    /**
     * Answers with VoildInvitationBean, not the PublicBean most of the nearby query-style write
     * calls use.
     */
    @POST("cancelArticleCollection")
    Call<VoildInvitationBean> cancelArticleCollection(@Query("articleId") int articleId);

    /**
     * status is always sent; a null marketingType is dropped from the URL.
     */
    @POST("updateMarketingFuntion")
    Call<PublicBean> updateMarketingFuntion(@Query("marketingType") String marketingType, @Query("status") int status);

    /**
     * The Java parameter order sets the query order: pageSize 20 and pageNumber 1 give
     * getOrderLists?pageSize=20&pageNumber=1.
     */
    @POST("getOrderLists")
    Call<ProcessingFittingOrdersBean2> getOrderLists(@Query("pageSize") int pageSize, @Query("pageNumber") int pageNumber);

    /**
     * Another free-form query map, so the caller alone decides which article filters are sent.
     */
    @POST("getIndexArticle")
    Call<IndexArticleBean> getIndexArticle(@QueryMap Map<String, Object> param);

    /**
     * The trailing s makes this a separate path from getOrderDetail, with OrderDetailBean2 as its
     * result.
     */
    @POST("getOrderDetails")
    Call<OrderDetailBean2> getOrderDetails(@Query("orderId") int orderId);

    @POST("shareCustomerAddOrders")
    Call<ShareCustomerAddOrdersBean> shareCustomerAddOrders(@QueryMap Map<String, Object> params);

    @POST("tipsForFittingOrders")
    Call<BaseIntBean> tipsForFittingOrders(@QueryMap Map<String, Object> param);

    /**
     * The whole payload is one string sent as a single URL-encoded query value named param.
     */
    @POST("pushCoupon")
    Call<BaseBean> pushCoupon(@Query("param") String param);

    /**
     * Overloaded with the next method on the same path. Retrofit keys each Java method separately,
     * so the argument list the caller uses picks both the request shape (query parameters here)
     * and the result type (ActivityInfoBean).
     */
    @POST("getMarket")
    Call<ActivityInfoBean> getMarket(@Query("cfgGid") String cfgGid, @Query("moduleType") String moduleType, @Query("page") int page, @Query("tag") String tag);

    /**
     * This overload of getMarket sends a prebuilt body and reads the reply as ResponseBean of
     * ActiveBean.
     */
    @POST("getMarket")
    Call<ResponseBean<ActiveBean, Object>> getMarket(@Body RequestBody body);

    @POST("getMarketNew")
    Call<ActivityInfoBean> getMarketNew(@QueryMap HashMap<String, Object> param);

    /**
     * Takes the same cfgGid, moduleType and page as the query form of getMarket, minus tag, and
     * posts them to getObject.
     */
    @POST("getObject")
    Call<BaseBean> getObject(@Query("cfgGid") String cfgGid, @Query("moduleType") String moduleType, @Query("page") int page);

    @POST("getShoppingSortData")
    Call<BrandUIBean> getShoppingSortData();

    @POST("getProductScreen")
    Call<GetProductScreenBean> getProductScreen();

    /**
     * Five query parameters, sent in this order. The last key goes out spelled attributs, and a
     * null attributs string is simply omitted.
     */
    @POST("getProductBySynthesize")
    Call<GetProductBySynthesizeBean> getProductBySynthesize(@Query("brandsGid") String brandsGid, @Query("priceType") int priceType, @Query("composite") int composite, @Query("current") int current, @Query("attributs") String attributs);

    /**
     * Takes the first three parameters of getProductBySynthesize without paging or attributes.
     */
    @POST("queryFashion")
    Call<QueryFashionBean> queryFashion(@Query("brandsGid") String brandsGid, @Query("priceType") int priceType, @Query("composite") int composite);

    /**
     * speech and specialtyGid are both strings; either one is omitted from the URL when null.
     */
    @POST("addUserVideo")
    Call<BaseBean> addUserVideo(@Query("speech") String speech, @Query("specialtyGid") String specialtyGid);

    @POST("getCustomerMpoints")
    Call<GetCustomerMpointsBean> getCustomerMpoints();

    /**
     * shareType is an int, so it is always sent alongside articleGid.
     */
    @POST("getArticleShare")
    Call<PublicBean> getArticleShare(@Query("articleGid") String articleGid, @Query("shareType") int shareType);

    /**
     * The token request takes a free-form map, so its fields are whatever the caller puts in.
     */
    @POST("getAuthorizeToken")
    Call<DiscoverToken> getAuthorizeToken(@QueryMap Map<String, Object> params);

    /**
     * Typed Object, so the runtime shape of the reply depends entirely on the Retrofit converter;
     * callers have to inspect it themselves.
     */
    @POST("getSignCode")
    Call<Object> getSignCode();

    @POST("getFashionHomeInfo")
    Call<FashionHomeInfoBean> getFashionHomeInfo(@Body RequestBody body);

    @POST("getBlogAndRecommendCustomer")
    Call<BlogAndRecommendCustomerBean> getBlogAndRecommendCustomer(@Body RequestBody body);

    @POST("getCmsTopic")
    Call<CmsTopicBean> getCmsTopic(@Body RequestBody body);

    /**
     * Paths from here often start with a capital letter. Retrofit sends each path exactly as
     * spelled, so case is part of the endpoint.
     */
    @POST("GetCmsFollowBlogs")
    Call<CmsFollowBlogsBean> GetCmsFollowBlogs(@Body RequestBody body);

    @POST("GetCmsTopicBlogs")
    Call<CmsTopicBlogsBean> GetCmsTopicBlogs(@Body RequestBody body);

    @POST("GetAddressBookList")
    Call<GetAddressBookListBean> GetAddressBookList(@Body RequestBody body);

    @POST("GetCommentList")
    Call<GetCommentListBean> GetCommentList(@Body RequestBody body);

    @POST("GetMessageCount")
    Call<GetMessageCountBean> GetMessageCount(@Body RequestBody body);

    /**
     * The data is a StatusBean wrapping PersonalCenterBean inside ResponseBean, so callers unwrap
     * twice to reach the fields.
     */
    @POST("GetPersonalCenterData")
    Call<ResponseBean<StatusBean<PersonalCenterBean>, Object>> GetPersonalCenterData(@Body RequestBody body);

    @POST("GetThumbupAndComment")
    Call<GetMyReplyNotice> GetThumbupAndComment(@Body RequestBody body);

    @POST("AddCmsBlogReply")
    Call<AddCmsBlogReplyBean> AddCmsBlogReply(@Body RequestBody body);

    /**
     * PagedArticleList and the other paged article calls carry their page numbers inside the
     * prebuilt body, so the caller that builds it holds all the paging state.
     */
    @POST("PagedArticleList")
    Call<PagedArticleListBean> PagedArticleList(@Body RequestBody body);

    @POST("GetArticleDetail")
    Call<GetArticleDetailBean> GetArticleDetail(@Body RequestBody body);

    @POST("CollectArticle")
    Call<CollectArticleBean> CollectArticle(@Body RequestBody body);

    /**
     * DeleteCollectArticle, AddCmsArticleReply and many later write calls reuse CollectArticleBean
     * as their result type, so a field added to it for one call appears in the replies of all of
     * them.
     */
    @POST("DeleteCollectArticle")
    Call<CollectArticleBean> DeleteCollectArticle(@Body RequestBody body);

    @POST("AddCmsArticleReply")
    Call<CollectArticleBean> AddCmsArticleReply(@Body RequestBody body);

    @POST("PagedReplyByArticle")
    Call<PagedReplyByArticleBean> PagedReplyByArticle(@Body RequestBody body);

    @POST("PageMyCollectArticle")
    Call<PageMyCollectArticleBean> PageMyCollectArticle(@Body RequestBody body);

    @POST("PageMyFootPrintArticle")
    Call<PageMyFootPrintArticleBean> PageMyFootPrintArticle(@Body RequestBody body);

    @POST("DeleteMyFootPrint")
    Call<CollectArticleBean> DeleteMyFootPrint(@Body RequestBody body);

    @POST("ArticleReplyLike")
    Call<CollectArticleBean> ArticleReplyLike(@Body RequestBody body);

    @POST("DeleteArticleReplyLike")
    Call<CollectArticleBean> DeleteArticleReplyLike(@Body RequestBody body);

    @POST("DeleteArticleReply")
    Call<CollectArticleBean> DeleteArticleReply(@Body RequestBody body);

    @POST("PagedReplyByRoot")
    Call<PagedReplyByRootBean> PagedReplyByRoot(@Body RequestBody body);

    @POST("EditUserCategory")
    Call<CollectArticleBean> EditUserCategory(@Body RequestBody body);

    @POST("PagedFollowedList")
    Call<AddFunsBean> PagedFollowedList(@Body RequestBody body);

    @POST("AddCmsFollow")
    Call<DataGetResponse> AddCmsFollow(@Body RequestBody body);

    @POST("PersonalCmsBlog")
    Call<DiscoverStateBean> PersonalCmsBlog(@Body RequestBody body);

    @POST("GetCmsSysNotice")
    Call<GetCmsSysNoticeBean> GetCmsSysNotice(@Body RequestBody body);

    @POST("GetHotCmsTopic")
    Call<GetHotCmsTopicBean> GetHotCmsTopic(@Body RequestBody body);

    @POST("postBaseBean")
    Call<PostBaseBean> postBaseBean(@Body RequestBody body);

    /**
     * Like GetPersonalCenterData, the data is a StatusBean around the typed value, so the reply
     * needs two unwraps.
     */
    @POST("GetFollowRelation")
    Call<ResponseBean<StatusBean<FollowRelationBean>, Object>> GetFollowRelation(@Body RequestBody body);

    @POST("GetNewFansList")
    Call<GetNewFansListBean> GetNewFansList(@Body RequestBody body);

    @POST("GetCommentListByGid")
    Call<GetCommentListByGidBean> GetCommentListByGid(@Body RequestBody body);

    /**
     * NewFragment reaches this call through BaseLoader.GetCmsCategory and builds its tabs from
     * objectData.myCategories in the reply.
     */
    @POST("GetCmsCategory")
    Call<GetCmsCategoryBean> GetCmsCategory(@Body RequestBody body);

    @POST("GetCmsCreativityCityTagTypeList")
    Call<GetCmsCreativityCityTagTypeListBean> GetCmsCreativityCityTagTypeList(@Body RequestBody body);

    @POST("GetCmsCreativityCityList")
    Call<GetCmsCreativityCityListBean> GetCmsCreativityCityList(@Body RequestBody body);

    @POST("GetCmsCreativityCityDetail")
    Call<GetCmsCreativityCityDetailBean> GetCmsCreativityCityDetail(@Body RequestBody body);

    @POST("GetCmsBeautyPicList")
    Call<GetCmsBeautyPicListBean> GetCmsBeautyPicList(@Body RequestBody body);

    @POST("GetModules")
    Call<GetModulesBean> GetModules(@Body RequestBody body);

    @POST("GetCmsCreativityCityUserList")
    Call<GetCmsCreativityCityUserListBean> GetCmsCreativityCityUserList(@Body RequestBody body);

    @POST("AddCmsCreativityCityAttention")
    Call<CollectArticleBean> AddCmsCreativityCityAttention(@Body RequestBody body);

    @POST("AddCmsChatGroup")
    Call<AddCmsChatGroupBean> AddCmsChatGroup(@Body RequestBody body);

    @POST("GetCmsChatGroupUserList")
    Call<GetCmsChatGroupUserListBean> GetCmsChatGroupUserList(@Body RequestBody body);

    /**
     * GetChatGroupDetail and GetMyCmsChatGroup wrap their beans in ResponseBean, unlike the
     * neighbouring chat-group calls, so their callers read the data through the wrapper.
     */
    @POST("GetChatGroupDetail")
    Call<ResponseBean<ChatGroupDetailBean, Object>> GetChatGroupDetail(@Body RequestBody body);

    @POST("GetMyCmsChatGroup")
    Call<ResponseBean<GetMyChatsBean, Object>> GetMyCmsChatGroup(@Body RequestBody body);

    @POST("GetMyJoinCmsChatGroup")
    Call<GetMyCmsChatGroupbEAN> GetMyJoinCmsChatGroup(@Body RequestBody body);

    /**
     * The data type is the nested ObjectDataBean of GetRecommendChatGroupBean, so the reply is
     * read straight into that inner type.
     */
    @POST("GetRecommendChatGroup")
    Call<ResponseBean<GetRecommendChatGroupBean.ObjectDataBean, Object>> GetRecommendChatGroup(@Body RequestBody body);

    @POST("UpCmsChatGroup")
    Call<CollectArticleBean> UpCmsChatGroup(@Body RequestBody body);

    @POST("RemoveChatGroupMember")
    Call<CollectArticleBean> RemoveChatGroupMember(@Body RequestBody body);

    @POST("AddMemberToChatGroup")
    Call<CollectArticleBean> AddMemberToChatGroup(@Body RequestBody body);

    @POST("GetCmsCreativityCityFansList")
    Call<GetCmsCreativityCityFansListBean> GetCmsCreativityCityFansList(@Body RequestBody body);

    @POST("GetCreativityCityBlogs")
    Call<GetCreativityCityBlogsBean> GetCreativityCityBlogs(@Body RequestBody body);

    @POST("GetFashionTags")
    Call<GetFashionTagsBean> GetFashionTags(@Body RequestBody body);

    @POST("SetFashionTags")
    Call<CollectArticleBean> SetFashionTags(@Body RequestBody body);

    /**
     * Shares GetCreativityCityBlogsBean with GetCreativityCityBlogs, so both blog lists parse into
     * one shape.
     */
    @POST("GetFashionTagBlogs")
    Call<GetCreativityCityBlogsBean> GetFashionTagBlogs(@Body RequestBody body);

    /**
     * GetAttentionCityList and GetRecommendCityList both return GetCmsCreativityCityListBean, the
     * same type GetCmsCreativityCityList uses.
     */
    @POST("GetAttentionCityList")
    Call<GetCmsCreativityCityListBean> GetAttentionCityList(@Body RequestBody body);

    @POST("GetRecommendCityList")
    Call<GetCmsCreativityCityListBean> GetRecommendCityList(@Body RequestBody body);

    @POST("GetFashionTagMembers")
    Call<GetFashionTagMembersBean> GetFashionTagMembers(@Body RequestBody body);

    @POST("GetTopicList")
    Call<GetTopicListBean> GetTopicList(@Body RequestBody body);

    @POST("DismissChatGroup")
    Call<CollectArticleBean> DismissChatGroup(@Body RequestBody body);

    @POST("GetMatchingWebpage")
    Call<ResponseBean<StatusBean<UniversalNewBean>, Object>> GetMatchingWebpage(@Body RequestBody body);

    @POST("GetBlogLikeUser")
    Call<GetBlogLikeUserBean> GetBlogLikeUser(@Body RequestBody body);

    @POST("AddProdGroupUserRecord")
    Call<RecordBrandClickBean> AddProdGroupUserRecord(@Body RequestBody body);

    @POST("MyFashionTags")
    Call<MyFashionTagsBeans> MyFashionTags(@Body RequestBody body);

    /**
     * The kick candidates share GetCmsChatGroupUserListBean with GetCmsChatGroupUserList.
     */
    @POST("GetKickCmsChatGroupUserList")
    Call<GetCmsChatGroupUserListBean> GetKickCmsChatGroupUserList(@Body RequestBody body);

    @POST("GetFitCoupon")
    Call<CollectArticleBean> GetFitCoupon(@Body RequestBody body);

    @POST("AddShopFollow")
    Call<CollectArticleBean> AddShopFollow(@Body RequestBody body);

    @POST("RemoveShopFollow")
    Call<CollectArticleBean> RemoveShopFollow(@Body RequestBody body);

    /**
     * From here on nearly every call wraps its data in ResponseBean. Both type arguments are
     * chosen per call, and most set the second to Object, leaving that part untyped.
     */
    @POST("GetFitReturnOrderModel")
    Call<ResponseBean<FitReturnOrderBean, Object>> GetFitReturnOrderModel(@Body RequestBody body);

    @POST("GetExpressDetail")
    Call<ResponseBean<ExpressStepTotalBean, Object>> GetExpressDetail(@Body RequestBody body);

    /**
     * Returns its own bean unwrapped, while GetFitReturnOrderModel just above is wrapped in
     * ResponseBean.
     */
    @POST("GetFitReturnOrder")
    Call<GetFitReturnOrderBean> GetFitReturnOrder(@Body RequestBody body);

    /**
     * StatusBean of Void means this reply carries no typed value at all; only the wrapper's own
     * fields can be read.
     */
    @POST("RevokeFitReturnOrderByType")
    Call<ResponseBean<StatusBean<Void>, Object>> RevokeFitReturnOrderByType(@Body RequestBody body);

    /**
     * The data is a BaseListBean of ExpressCompanyBean, so the list sits one level inside the
     * data.
     */
    @POST("GetFitExpress")
    Call<ResponseBean<BaseListBean<ExpressCompanyBean>, Object>> GetFitExpress(@Body RequestBody body);

    /**
     * CreateShareUrl and GetPersonInfoByShortUrl each nest a StatusBean, one around a share-link
     * result and the other around link info.
     */
    @POST("CreateShareUrl")
    Call<ResponseBean<StatusBean<ShareLinkResultBean>, Object>> CreateShareUrl(@Body RequestBody body);

    @POST("GetPersonInfoByShortUrl")
    Call<ResponseBean<StatusBean<LinkInfoBean>, Object>> GetPersonInfoByShortUrl(@Body RequestBody body);

    /**
     * CollectArticleBean.ObjectDataBean serves as the data of many write calls below, such as
     * UpdatePreOrderStatus, DeleteFitOrder and the address calls; changing it affects all of them.
     */
    @POST("UpdateReturnOrderReceivePlaceInfo")
    Call<ResponseBean<CollectArticleBean.ObjectDataBean, Object>> UpdateReturnOrderReceivePlaceInfo(@Body RequestBody body);

    @POST("UpdateReturnOrderStatus")
    Call<ResponseBean<StatusBean<Void>, Object>> UpdateReturnOrderStatus(@Body RequestBody body);

    @POST("WriteExpressInfo")
    Call<ResponseBean<StatusBean<Void>, Object>> WriteExpressInfo(@Body RequestBody body);

    @POST("GetSinglePreOrderInfo")
    Call<ResponseBean<SinglePrePreOrderInfoBean, Object>> GetSinglePreOrderInfo(@Body RequestBody body);

    /**
     * Differs from getOrderDetail only in the case of its first letter. Since the path is sent
     * exactly as written, the two are separate requests with different result types.
     */
    @POST("GetOrderDetail")
    Call<ResponseBean<OrderTotalDetailBean, Object>> GetOrderDetail(@Body RequestBody body);

    @POST("GetOrderDetail2")
    Call<ResponseBean<NewGetOrderDetailBean, Object>> GetOrderDetail2(@Body RequestBody body);

    @POST("UpdatePreOrderStatus")
    Call<ResponseBean<CollectArticleBean.ObjectDataBean, Object>> UpdatePreOrderStatus(@Body RequestBody body);

    @POST("GetMyCustomerInfo")
    Call<ResponseBean<MyCustomerInfoBean, Object>> GetMyCustomerInfo(@Body RequestBody body);

    @POST("DeleteFitOrder")
    Call<ResponseBean<CollectArticleBean.ObjectDataBean, Object>> DeleteFitOrder(@Body RequestBody body);

    @POST("CreateFitReturnOrder")
    Call<ResponseBean<CreateFitReturnOrderBean, Object>> CreateFitReturnOrder(@Body RequestBody body);

    /**
     * The data is a plain List of OrderShopBean; CreateFitPreOrderByProd further down returns the
     * same type.
     */
    @POST("getOrderData")
    Call<ResponseBean<List<OrderShopBean>, Object>> getOrderData(@Body RequestBody body);

    /**
     * The data is the list of AddressBean; single-address writes such as addUserAddress answer
     * with the shared ObjectDataBean.
     */
    @POST("getUserAddress")
    Call<ResponseBean<List<AddressBean>, Object>> getUserAddress(@Body RequestBody body);

    @POST("addUserAddress")
    Call<ResponseBean<CollectArticleBean.ObjectDataBean, Object>> addUserAddress(@Body RequestBody body);

    @POST("createOrder")
    Call<ResponseBean<SubmitOrderBean, Object>> createOrder(@Body RequestBody body);

    @POST("deleteUserAddress")
    Call<ResponseBean<CollectArticleBean.ObjectDataBean, Object>> deleteUserAddress(@Body RequestBody body);

    @POST("updateUserAddress")
    Call<ResponseBean<CollectArticleBean.ObjectDataBean, Object>> updateUserAddress(@Body RequestBody body);

    /**
     * The data is a list of ProvinceBean.
     */
    @POST("getCity")
    Call<ResponseBean<List<ProvinceBean>, Object>> getCity(@Body RequestBody body);

    @POST("getFittingList_All")
    Call<ResponseBean<AsstTotalBean, Object>> getFittingList_All(@Body RequestBody body);

    @POST("testDetection")
    Call<ResponseBean<AsstTimeTestBean, Object>> testDetection(@Body RequestBody body);

    @POST("updateFittingRemarkName")
    Call<ResponseBean<CollectArticleBean.ObjectDataBean, Object>> updateFittingRemarkName(@Body RequestBody body);

    @POST("getOrderEvaluation")
    Call<ResponseBean<OrderTotalDetailBean, Object>> getOrderEvaluation(@Body RequestBody body);

    @POST("comment")
    Call<ResponseBean<CollectArticleBean.ObjectDataBean, Object>> comment(@Body RequestBody body);

    /**
     * The data is a StatusBean of String, the same shape AddFitCart and SubmitFitPreOrderByProd
     * use.
     */
    @POST("createFittingOrders")
    Call<ResponseBean<StatusBean<String>, Object>> createFittingOrders(@Body RequestBody body);

    @POST("changeAttrProduct")
    Call<ResponseBean<ProdDetailAttrBean, Object>> changeAttrProduct(@Body RequestBody body);

    @POST("getProductDetail")
    Call<ResponseBean<ProductAttrBean, Object>> getProductDetail(@Body RequestBody body);

    @POST("getInvoiceInfo")
    Call<ResponseBean<InvoiceBean, Object>> getInvoiceInfo(@Body RequestBody body);

    /**
     * Reuses AddCmsChatGroupBean.ObjectDataBean as its data type.
     */
    @POST("saveInvoiceInfo")
    Call<ResponseBean<AddCmsChatGroupBean.ObjectDataBean, Object>> saveInvoiceInfo(@Body RequestBody body);

    @POST("saveAttrChange")
    Call<ResponseBean<DoubleResultBean, Object>> saveAttrChange(@Body RequestBody body);

    @POST("getSkuInfo")
    Call<ResponseBean<SkuInfo, Object>> getSkuInfo(@Body RequestBody body);

    @POST("getWXOrderPrePay")
    Call<ResponseBean<WXOrderPrePayBean, Object>> getWXOrderPrePay(@Body RequestBody body);

    @POST("SendRemind")
    Call<ResponseBean<StatusBean<Void>, Object>> SendRemind(@Body RequestBody body);

    @POST("ConfirmReceipt")
    Call<ResponseBean<CollectArticleBean.ObjectDataBean, Object>> ConfirmReceipt(@Body RequestBody body);

    /**
     * AddFitProdFav answers with IntegerResultBean while DeleteFitProdFav answers with the shared
     * ObjectDataBean, so add and delete replies must be read differently.
     */
    @POST("AddFitProdFav")
    Call<ResponseBean<IntegerResultBean, Object>> AddFitProdFav(@Body RequestBody body);

    @POST("DeleteFitProdFav")
    Call<ResponseBean<CollectArticleBean.ObjectDataBean, Object>> DeleteFitProdFav(@Body RequestBody body);

    @POST("GetFitProdDetailList")
    Call<ResponseBean<GetFitProdDetailListBean, Object>> GetFitProdDetailList(@Body RequestBody body);

    @POST("GetPayChannelList")
    Call<ResponseBean<List<GetPayChannelListBean>, Object>> GetPayChannelList(@Body RequestBody body);

    @POST("GetFitProdNewDetail")
    Call<ResponseBean<ProductBean, Object>> GetFitProdNewDetail(@Body RequestBody body);

    @POST("GetProdSuitIsCheck")
    Call<ResponseBean<List<ProdGroupListBean>, Object>> GetProdSuitIsCheck(@Body RequestBody body);

    @POST("GetFitShopInfo")
    Call<ResponseBean<GetFitShopInfoBean, Object>> GetFitShopInfo(@Body RequestBody body);

    @POST("AddFitCart")
    Call<ResponseBean<StatusBean<String>, Object>> AddFitCart(@Body RequestBody body);

    /**
     * The count is a boxed Integer. When the reply leaves it unset it is null, and unboxing it
     * into an int throws NullPointerException.
     */
    @POST("GetFitCartCount")
    Call<ResponseBean<Integer, Object>> GetFitCartCount(@Body RequestBody body);

    /**
     * The data is a List of StreetBean, the element type StreetSectionAdapter displays.
     */
    @POST("getFitShopStreet")
    Call<ResponseBean<List<StreetBean>, Object>> getFitShopStreet(@Body RequestBody body);

    @POST("getShowCase")
    Call<ResponseBean<List<ShowCaseBean>, Object>> getShowCase(@Body RequestBody body);

    @POST("getShowCaseProductList")
    Call<ResponseBean<DesignDetailBean, Object>> getShowCaseProductList(@Body RequestBody body);

    /**
     * collectOrLike and cancelCollectOrLike share one result type, IntegerResultBean.
     */
    @POST("collectOrLike")
    Call<ResponseBean<IntegerResultBean, Object>> collectOrLike(@Body RequestBody body);

    @POST("cancelCollectOrLike")
    Call<ResponseBean<IntegerResultBean, Object>> cancelCollectOrLike(@Body RequestBody body);

    @POST("getShopInfo")
    Call<ResponseBean<ShopInfoBean, Object>> getShopInfo(@Body RequestBody body);

    @POST("getBrandProductList")
    Call<ResponseBean<BrandProductListBean, Object>> getBrandProductList(@Body RequestBody body);

    @POST("getSingleProductCategory")
    Call<ResponseBean<List<CategoryBean>, Object>> getSingleProductCategory(@Body RequestBody body);

    /**
     * getUserInfo and UpdateUserInfo both return UserInfoBean, so an update reply has the same
     * shape as a fresh fetch.
     */
    @POST("getUserInfo")
    Call<ResponseBean<UserInfoBean, Object>> getUserInfo(@Body RequestBody body);

    @POST("UpdateUserInfo")
    Call<ResponseBean<UserInfoBean, Object>> UpdateUserInfo(@Body RequestBody body);

    @POST("getZhiMaSearch")
    Call<ResponseBean<CollectArticleBean.ObjectDataBean, Object>> getZhiMaSearch(@Body RequestBody body);

    @POST("getZhiMaAuthentication")
    Call<ResponseBean<ZhiMaInfo, Object>> getZhiMaAuthentication(@Body RequestBody body);

    @POST("AddFeedBack")
    Call<ResponseBean<CollectArticleBean.ObjectDataBean, Object>> AddFeedBack(@Body RequestBody body);

    /**
     * The data is a plain Map of String to String rather than a bean.
     */
    @POST("getRongToken")
    Call<ResponseBean<Map<String, String>, Object>> getRongToken(@Body RequestBody body);

    @POST("getMyAlbum")
    Call<ResponseBean<List<AlbumInfoBeanForAll>, Object>> getMyAlbum(@Body RequestBody body);

    /**
     * phoneVerifyLogin, pwdLogin, LoginByApp and LoginDefault all answer with LoginBean, so each
     * login path can be handled by the same code.
     */
    @POST("phoneVerifyLogin")
    Call<ResponseBean<LoginBean, Object>> phoneVerifyLogin(@Body RequestBody body);

    @POST("getVerifyCode")
    Call<ResponseBean<CollectArticleBean.ObjectDataBean, Object>> getVerifyCode(@Body RequestBody body);

    @POST("getExistsPhoneOrInvited")
    Call<ResponseBean<CollectArticleBean.ObjectDataBean, Object>> getExistsPhoneOrInvited(@Body RequestBody body);

    /**
     * ObjectStatusBean is also the data of UpdateOrderAddress, AddCmsShareManageClick and
     * PaySuccess.
     */
    @POST("GetByMobile")
    Call<ResponseBean<ObjectStatusBean, Object>> GetByMobile(@Body RequestBody body);

    @POST("pwdLogin")
    Call<ResponseBean<LoginBean, Object>> pwdLogin(@Body RequestBody body);

    @POST("verifyInvitationCode")
    Call<ResponseBean<StringStatusBean, Object>> verifyInvitationCode(@Body RequestBody body);

    @POST("registerInfo")
    Call<ResponseBean<CollectArticleBean.ObjectDataBean, Object>> registerInfo(@Body RequestBody body);

    @POST("forgetPass")
    Call<ResponseBean<CollectArticleBean.ObjectDataBean, Object>> forgetPass(@Body RequestBody body);

    @POST("updatePwd")
    Call<ResponseBean<CollectArticleBean.ObjectDataBean, Object>> updatePwd(@Body RequestBody body);

    @POST("getMyCollection")
    Call<ResponseBean<BrandProductListBean, Object>> getMyCollection(@Body RequestBody body);

    /**
     * GetProdDZFavList, getMyAttention and getRecommendBrand return plain lists as data; the
     * latter two share ShopAttentionBean.
     */
    @POST("GetProdDZFavList")
    Call<ResponseBean<List<ProductGiveLikeBean>, Object>> GetProdDZFavList(@Body RequestBody body);

    @POST("getMyAttention")
    Call<ResponseBean<List<ShopAttentionBean>, Object>> getMyAttention(@Body RequestBody body);

    @POST("getRecommendBrand")
    Call<ResponseBean<List<ShopAttentionBean>, Object>> getRecommendBrand(@Body RequestBody body);

    @POST("getBrandsMode")
    Call<ResponseBean<ShopStatusInfoBean, Object>> getBrandsMode(@Body RequestBody body);

    @POST("addAttentionBrand")
    Call<ResponseBean<CollectArticleBean.ObjectDataBean, Object>> addAttentionBrand(@Body RequestBody body);

    @POST("cancelAttentionBrand")
    Call<ResponseBean<CollectArticleBean.ObjectDataBean, Object>> cancelAttentionBrand(@Body RequestBody body);

    @POST("deleteUserPhoto")
    Call<ResponseBean<CollectArticleBean.ObjectDataBean, Object>> deleteUserPhoto(@Body RequestBody body);

    @POST("addUserPhoto")
    Call<ResponseBean<CollectArticleBean.ObjectDataBean, Object>> addUserPhoto(@Body RequestBody body);

    @POST("GetFitShopMenuConfig")
    Call<ResponseBean<BrandColumnBean, Object>> GetFitShopMenuConfig(@Body RequestBody body);

    @POST("GetFitFootPrintList")
    Call<ResponseBean<List<FootprintListBean>, Object>> GetFitFootPrintList(@Body RequestBody body);

    @POST("DeleteFitFootPrint")
    Call<ResponseBean<CollectArticleBean.ObjectDataBean, Object>> DeleteFitFootPrint(@Body RequestBody body);

    @POST("ModifyPhone")
    Call<ResponseBean<CollectArticleBean.ObjectDataBean, Object>> ModifyPhone(@Body RequestBody body);

    @POST("GetFitUserCoupon")
    Call<ResponseBean<CouponMultiBean, Object>> GetFitUserCoupon(@Body RequestBody body);

    @POST("GetFitAsstModel")
    Call<ResponseBean<AsstInfoBean, Object>> GetFitAsstModel(@Body RequestBody body);

    @POST("GetCustomerInfoByPhone")
    Call<ResponseBean<CustomerUserBean, Object>> GetCustomerInfoByPhone(@Body RequestBody body);

    @POST("GetDonation")
    Call<ResponseBean<CollectArticleBean.ObjectDataBean, Object>> GetDonation(@Body RequestBody body);

    @POST("GetFitCouponDetail")
    Call<ResponseBean<CouponListBean, Object>> GetFitCouponDetail(@Body RequestBody body);

    @POST("BindApp")
    Call<ResponseBean<CollectArticleBean.ObjectDataBean, Object>> BindApp(@Body RequestBody body);

    @POST("LoginByApp")
    Call<ResponseBean<LoginBean, Object>> LoginByApp(@Body RequestBody body);

    /**
     * The data is QiNiuResultBean from the storage package.
     */
    @POST("GetUploadToken")
    Call<ResponseBean<QiNiuResultBean, Object>> GetUploadToken(@Body RequestBody body);

    @POST("LoginDefault")
    Call<ResponseBean<LoginBean, Object>> LoginDefault(@Body RequestBody body);

    @POST("GetProdDetailSuit")
    Call<ResponseBean<List<ProdGroupListBean>, Object>> GetProdDetailSuit(@Body RequestBody body);

    @POST("GetTaskGroups")
    Call<ResponseBean<GetTaskGroupsBean, Object>> GetTaskGroups(@Body RequestBody body);

    /**
     * Another boxed Integer as data, so the same null check applies before unboxing.
     */
    @POST("GetUserPoint")
    Call<ResponseBean<Integer, Object>> GetUserPoint(@Body RequestBody body);

    @POST("GetEverydayTasks")
    Call<ResponseBean<GetEverydayTasksBean, Object>> GetEverydayTasks(@Body RequestBody body);

    @POST("ActivityCheck")
    Call<ResponseBean<ActivityCheckBean, Object>> ActivityCheck(@Body RequestBody body);

    @POST("GetSearchTopList")
    Call<ResponseBean<GetSearchTopListBean, Object>> GetSearchTopList(@Body RequestBody body);

    @POST("GetSearchProdList")
    Call<ResponseBean<GetSearchProdListBean, Object>> GetSearchProdList(@Body RequestBody body);

    @POST("GetSearchCompleteList")
    Call<ResponseBean<List<GetSearchCompleteListBean>, Object>> GetSearchCompleteList(@Body RequestBody body);

    @POST("GetSearchArticleList")
    Call<ResponseBean<GetSearchArticleListBean, Object>> GetSearchArticleList(@Body RequestBody body);

    @POST("GetSearchReferralList")
    Call<ResponseBean<List<GetSearchReferralListBean>, Object>> GetSearchReferralList(@Body RequestBody body);

    @POST("GetList")
    Call<ResponseBean<GetListBean, Object>> GetList(@Body RequestBody body);

    @POST("GetClassCategoryList")
    Call<ResponseBean<List<GetClassCategoryListBean>, Object>> GetClassCategoryList(@Body RequestBody body);

    @POST("GetProdFilterAggreList")
    Call<ResponseBean<List<GetProdFilterAggreListBean>, Object>> GetProdFilterAggreList(@Body RequestBody body);

    @POST("GetProdGroup")
    Call<ResponseBean<GetProdGroupBean, Object>> GetProdGroup(@Body RequestBody body);

    @POST("GetFitConfig")
    Call<ResponseBean<GetFitConfigBean, Object>> GetFitConfig(@Body RequestBody body);

    @POST("SearchInviceByOrderNO")
    Call<ResponseBean<SearchInviceByOrderNOBean, Object>> SearchInviceByOrderNO(@Body RequestBody body);

    @POST("GetUnionpayPrepay")
    Call<ResponseBean<GetUnionpayPrepayBean, Object>> GetUnionpayPrepay(@Body RequestBody body);

    @POST("GetAXBAsstPhone")
    Call<ResponseBean<GetAXBAsstPhoneBean, Object>> GetAXBAsstPhone(@Body RequestBody body);

    @POST("GetShopPoint")
    Call<ResponseBean<List<GetShopPointBean>, Object>> GetShopPoint(@Body RequestBody body);

    @POST("Scan")
    Call<ResponseBean<CollectArticleBean.ObjectDataBean, Object>> Scan(@Body RequestBody body);

    /**
     * Reuses TrialPacketBean, the data type of getMyTrialPacket.
     */
    @POST("GetShareOrderLists")
    Call<ResponseBean<TrialPacketBean, Object>> GetShareOrderLists(@Body RequestBody body);

    /**
     * ListAddFitCart, AddFitCartByMultiple, PreOrderPay, CheckProdStatus and CheckFitOrder all
     * carry StringStatusBean as data.
     */
    @POST("ListAddFitCart")
    Call<ResponseBean<StringStatusBean, Object>> ListAddFitCart(@Body RequestBody body);

    @POST("AddFitCartByMultiple")
    Call<ResponseBean<StringStatusBean, Object>> AddFitCartByMultiple(@Body RequestBody body);

    @POST("PreOrderPay")
    Call<ResponseBean<StringStatusBean, Object>> PreOrderPay(@Body RequestBody body);

    @POST("CheckProdStatus")
    Call<ResponseBean<StringStatusBean, Object>> CheckProdStatus(@Body RequestBody body);

    @POST("CheckFitOrder")
    Call<ResponseBean<StringStatusBean, Object>> CheckFitOrder(@Body RequestBody body);

    @POST("GetFitCustomerAddressByPreNo")
    Call<ResponseBean<AddressBean, Object>> GetFitCustomerAddressByPreNo(@Body RequestBody body);

    @POST("AddShareRecord")
    Call<ResponseBean<CollectArticleBean.ObjectDataBean, Object>> AddShareRecord(@Body RequestBody body);

    @POST("GetNewAddressBookList")
    Call<ResponseBean<GetNewAddressBookList, Object>> GetNewAddressBookList(@Body RequestBody body);

    @POST("GetRelevantList")
    Call<ResponseBean<GetNewAddressBookList, Object>> GetRelevantList(@Body RequestBody body);

    @POST("GetRecommendCustomer")
    Call<ResponseBean<List<FriendBean>, Object>> GetRecommendCustomer(@Body RequestBody body);

    @POST("SetUserNote")
    Call<ResponseBean<CommonBean, Object>> SetUserNote(@Body RequestBody body);

    /**
     * Unlike the other ResponseBean calls, the second type argument here is Integer, so that part
     * of the reply is read as a number.
     */
    @POST("GetOrderList")
    Call<ResponseBean<List<OrderListBean>, Integer>> GetOrderList(@Body RequestBody body);

    /**
     * Returns NewOrderListBean unwrapped, not a ResponseBean like GetOrderList.
     */
    @POST("NewGetOrderList")
    Call<NewOrderListBean> NewGetOrderList(@Body RequestBody body);

    /**
     * GetCmsBlog, getBlogAndRecommendCustomerNew and GetFashionTagBlogsNew all return NewBlogbean,
     * so their replies share one shape.
     */
    @POST("GetCmsBlog")
    Call<NewBlogbean> GetCmsBlog(@Body RequestBody body);

    /**
     * Back to query parameters among the body calls: currentVersion and appCode go into the URL,
     * and either is dropped when null.
     */
    @POST("getCheckVersion")
    Call<CheckVersionBean> getCheckVersion(@Query("currentVersion") String currentVersion, @Query("appCode") String appCode);

    @POST("getBlogAndRecommendCustomerNew")
    Call<NewBlogbean> getBlogAndRecommendCustomerNew(@Body RequestBody body);

    @POST("GetFashionTagBlogsNew")
    Call<NewBlogbean> GetFashionTagBlogsNew(@Body RequestBody body);

    /**
     * Returns the same list of OrderListBean as GetOrderList, but with Object as the second type
     * argument instead of Integer.
     */
    @POST("SearchOrder")
    Call<ResponseBean<List<OrderListBean>, Object>> SearchOrder(@Body RequestBody body);

    @POST("ReturnAllOrder")
    Call<ResponseBean<CollectArticleBean.ObjectDataBean, Object>> ReturnAllOrder(@Body RequestBody body);

    @POST("CreateReturnOrderAll")
    Call<ResponseBean<CreateFitReturnOrderBean, Object>> CreateReturnOrderAll(@Body RequestBody body);

    @POST("GetMessageCountDetail")
    Call<ResponseBean<List<PushBean>, Object>> GetMessageCountDetail(@Body RequestBody body);

    @POST("GetGiftList")
    Call<ResponseBean<ChooseGiftBean, Object>> GetGiftList(@Body RequestBody body);

    @POST("DetectAuth")
    Call<ResponseBean<DetectAuthBean, Object>> DetectAuth(@Body RequestBody body);

    @POST("CheckIsAuthentication")
    Call<ResponseBean<CollectArticleBean.ObjectDataBean, Object>> CheckIsAuthentication(@Body RequestBody body);

    @POST("GetDetectInfo")
    Call<ResponseBean<CollectArticleBean.ObjectDataBean, Object>> GetDetectInfo(@Body RequestBody body);

    /**
     * GetProdActivityDetail and GetNewActivityDetail both answer with PageBean from the seckill
     * package.
     */
    @POST("GetProdActivityDetail")
    Call<ResponseBean<PageBean, Object>> GetProdActivityDetail(@Body RequestBody body);

    @POST("AddFitKillCart")
    Call<ResponseBean<CommonBean, Object>> AddFitKillCart(@Body RequestBody body);

    /**
     * GitProdPackage and GitBuyProdPackage are sent with exactly these path spellings and both
     * return ProdPackageBean.
     */
    @POST("GitProdPackage")
    Call<ResponseBean<ProdPackageBean, Object>> GitProdPackage(@Body RequestBody body);

    @POST("AddFitCartByPackage")
    Call<ResponseBean<StringStatusBean, Object>> AddFitCartByPackage(@Body RequestBody body);

    @POST("EditFitCartByPackage")
    Call<ResponseBean<StringStatusBean, Object>> EditFitCartByPackage(@Body RequestBody body);

    /**
     * EditFitPackageCartQty and DeleteFitPackageCart return DoubleResultBean, like the
     * trial-pocket edits at the top of the interface.
     */
    @POST("EditFitPackageCartQty")
    Call<ResponseBean<DoubleResultBean, Object>> EditFitPackageCartQty(@Body RequestBody body);

    @POST("DeleteFitPackageCart")
    Call<ResponseBean<DoubleResultBean, Object>> DeleteFitPackageCart(@Body RequestBody body);

    @POST("AppFloatingWindow")
    Call<ResponseBean<AppFloatingWindowBean, Object>> AppFloatingWindow(@Body RequestBody body);

    @POST("RedActivityEntre")
    Call<ResponseBean<RainBean, Object>> RedActivityEntre(@Body RequestBody body);

    @POST("AllListToCart")
    Call<ResponseBean<StringStatusBean, Object>> AllListToCart(@Body RequestBody body);

    @POST("GetFitCartByPackage")
    Call<ResponseBean<List<ProdListBean>, Object>> GetFitCartByPackage(@Body RequestBody body);

    @POST("GitBuyProdPackage")
    Call<ResponseBean<ProdPackageBean, Object>> GitBuyProdPackage(@Body RequestBody body);

    @POST("GetCustomerWalletBalance")
    Call<ResponseBean<BalanceBean, Object>> GetCustomerWalletBalance(@Body RequestBody body);

    /**
     * The data slot is Void, so nothing typed comes back; the caller can only read the
     * ResponseBean wrapper itself.
     */
    @POST("CheckWalletPassword")
    Call<ResponseBean<Void, Object>> CheckWalletPassword(@Body RequestBody body);

    @POST("WalletPay")
    Call<ResponseBean<StringStatusBean, Object>> WalletPay(@Body RequestBody body);

    /**
     * The data is a list of SeckillActivityTimeBean.
     */
    @POST("GetProdActivityTime")
    Call<ResponseBean<List<SeckillActivityTimeBean>, Object>> GetProdActivityTime(@Body RequestBody body);

    @POST("GetNewActivityDetail")
    Call<ResponseBean<PageBean, Object>> GetNewActivityDetail(@Body RequestBody body);

    @POST("CheckKillOrder")
    Call<ResponseBean<StringStatusBean, Object>> CheckKillOrder(@Body RequestBody body);

    @POST("ExchangeCoupon")
    Call<ResponseBean<StringStatusBean, Object>> ExchangeCoupon(@Body RequestBody body);

    @POST("GetFitOrderClosedCauseList")
    Call<ResponseBean<List<GetFitOrderClosedCauseList>, Object>> GetFitOrderClosedCauseList(@Body RequestBody body);

    @POST("GetShopCategoryDetail")
    Call<ResponseBean<BrandSortBean, Object>> GetShopCategoryDetail(@Body RequestBody body);

    @POST("UpdateOrderAddress")
    Call<ResponseBean<ObjectStatusBean, Object>> UpdateOrderAddress(@Body RequestBody body);

    @POST("AddCmsShareManageClick")
    Call<ResponseBean<ObjectStatusBean, Object>> AddCmsShareManageClick(@Body RequestBody body);

    @POST("PaySuccess")
    Call<ResponseBean<ObjectStatusBean, Object>> PaySuccess(@Body RequestBody body);

    /**
     * The second type argument is Void, so only the PackageListBean data is typed in this reply.
     */
    @POST("GetOrderExpressageInfoByGroupNo")
    Call<ResponseBean<PackageListBean, Void>> GetOrderExpressageInfoByGroupNo(@Body RequestBody body);

    @POST("UpdateExpressInfo")
    Call<ResponseBean<StatusBean<Void>, Object>> UpdateExpressInfo(@Body RequestBody body);

    /**
     * The data is a StatusBean holding a boxed Integer, so the inner value can be null when
     * absent.
     */
    @POST("GetPayOrderTime")
    Call<ResponseBean<StatusBean<Integer>, Void>> GetPayOrderTime(@Body RequestBody body);

    @POST("GetReturnOrderType")
    Call<ResponseBean<StatusBean<ReturnStatusBean>, Object>> GetReturnOrderType(@Body RequestBody body);

    /**
     * The data is a StatusBean holding a List of String.
     */
    @POST("GetReturnReason")
    Call<ResponseBean<StatusBean<List<String>>, Object>> GetReturnReason(@Body RequestBody body);

    @POST("GetFitAppModuleList")
    Call<ResponseBean<GetFitAppModuleListBean, Object>> GetFitAppModuleList(@Body RequestBody body);

    @POST("GetCmsShareManage")
    Call<ResponseBean<ShareReordBean, Object>> GetCmsShareManage(@Body RequestBody body);

    @POST("NoticeSupply")
    Call<ResponseBean<StatusBean<Object>, Void>> NoticeSupply(@Body RequestBody body);

    @POST("GetShopCategory")
    Call<ResponseBean<List<ClassifyBean>, Object>> GetShopCategory(@Body RequestBody body);

    /**
     * The only call whose second type argument is a list, SearchTagBean entries, read alongside
     * the paged product data in BaseListBean.
     */
    @POST("GetSearchProdList2")
    Call<ResponseBean<BaseListBean<NewSearchProdListBean>, List<SearchTagBean>>> GetSearchProdList2(@Body RequestBody body);

    @POST("GetSearchBlogList")
    Call<ResponseBean<BaseListBean<BaseBlogBean>, Object>> GetSearchBlogList(@Body RequestBody body);

    @POST("GetProdSkuAttrs")
    Call<ResponseBean<ProdSkuAttr, Object>> GetProdSkuAttrs(@Body RequestBody body);

    @POST("SearchDiscovery")
    Call<ResponseBean<SearchDiscoveryBean, Object>> SearchDiscovery(@Body RequestBody body);

    /**
     * The data is ModuleBean and the second type argument is Void.
     */
    @POST("GetFitAppModuleDESEncryptList")
    Call<ResponseBean<ModuleBean, Void>> GetFitAppModuleDESEncryptList(@Body RequestBody body);

    @POST("GetValueAddedService")
    Call<ResponseBean<AddedServiceBean, Object>> GetValueAddedService(@Body RequestBody body);

    /**
     * CreateFitPreOrderByProd returns the same list of OrderShopBean as getOrderData, and
     * SubmitFitPreOrderByProd a StatusBean of String like createFittingOrders.
     */
    @POST("CreateFitPreOrderByProd")
    Call<ResponseBean<List<OrderShopBean>, Object>> CreateFitPreOrderByProd(@Body RequestBody body);

    @POST("SubmitFitPreOrderByProd")
    Call<ResponseBean<StatusBean<String>, Object>> SubmitFitPreOrderByProd(@Body RequestBody body);

    @POST("GetAsstServiceType")
    Call<ResponseBean<GetAsstServiceTypeBean, Object>> GetAsstServiceType(@Body RequestBody body);

    @POST("GetInvoiceTitle")
    Call<ResponseBean<List<HistoryHeaderBean>, Object>> GetInvoiceTitle(@Body RequestBody body);

    @POST("GetInvoiceDefault")
    Call<ResponseBean<GetInvoiceDefaultBean, Object>> GetInvoiceDefault(@Body RequestBody body);

    @POST("QueryInvoiceTitle")
    Call<ResponseBean<QueryInvoiceTitleBean, Object>> QueryInvoiceTitle(@Body RequestBody body);

    /**
     * Like NoticeSupply, the data is a StatusBean of Object with Void as the second type argument.
     */
    @POST("SaveOrderInvoice")
    Call<ResponseBean<StatusBean<Object>, Void>> SaveOrderInvoice(@Body RequestBody body);

    /**
     * The data is SobotTitleBean from the userinfo package, with Void as the second type argument.
     */
    @POST("GetShopAccountListForH5")
    Call<ResponseBean<SobotTitleBean, Void>> GetShopAccountListForH5(@Body RequestBody body);

    /**
     * The data is AsstLocation, again with Void as the second type argument.
     */
    @POST("GetAsstLocationInfo")
    Call<ResponseBean<AsstLocation, Void>> GetAsstLocationInfo(@Body RequestBody body);
}
