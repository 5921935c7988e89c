/*
 * Wraps the Retrofit interface Api in plain methods, one per endpoint, each forwarding its
 * arguments unchanged and returning the unsent Call. The proxy is made once per ApiService
 * instance from the Retrofit instance that NewTokenHttpMethods.getInstance() supplies, so the base
 * URL, headers and converters all come from there. Every endpoint is a POST whose arguments go
 * into the URL query string; none sends a body. Callers enqueue or execute the returned Call. A
 * Call runs only once, so a retry needs call.clone().
 */
package com.Jalrelin.fitting.user.http;

import com.Jalrelin.fitting.user.entities.brand.ProductByBrandIdBean;
import com.Jalrelin.fitting.user.entities.brand.ProductInfoBean;
import com.Jalrelin.fitting.user.entities.home.BrandBean;
import com.Jalrelin.fitting.user.entities.home.ProductListBean;
import com.Jalrelin.fitting.user.entities.login.PublicBean;
import com.Jalrelin.fitting.user.entities.userinfo.MyTrialPocketBean;
import com.Jalrelin.fitting.user.trialPocket.bean.InvoiceContentBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The product, collection, photo and trial-pocket calls of the app's first API; each posts to the
 * path named after it on the app's server.
 */
public class ApiService {

    /**
     * Created when the ApiService is constructed. Retrofit parses a method's annotations the first
     * time that method is invoked, so a bad annotation shows up at call time, not here.
     */
    private final Api api = NewTokenHttpMethods.getInstance().create(Api.class);

    /**
     * A primitive id is always sent: brandId 42 gives addBrandCollection?brandId=42. Only a null
     * object argument can be left out of the URL.
     */
    public Call<PublicBean> addBrandCollection(int brandId) {
        return api.addBrandCollection(brandId);
    }

    public Call<PublicBean> addCollection(int productId) {
        return api.addCollection(productId);
    }

    public Call<PublicBean> addLike(int productId) {
        return api.addLike(productId);
    }

    public Call<PublicBean> addPhoto(String url) {
        return api.addPhoto(url);
    }

    public Call<PublicBean> addSuitToPocket(int suitId) {
        return api.addSuitToPocket(suitId);
    }

    public Call<PublicBean> addSuitTrialPocket(int suitId) {
        return api.addSuitTrialPocket(suitId);
    }

    /**
     * Both ids are always sent, in declaration order: productId 7 and suitId 0 give
     * addToPocket?productId=7&suitId=0.
     */
    public Call<PublicBean> addToPocket(int productId, int suitId) {
        return api.addToPocket(productId, suitId);
    }

    public Call<PublicBean> addToTrialPocket(int productId, int suitId) {
        return api.addToTrialPocket(productId, suitId);
    }

    public Call<PublicBean> addTrialPocket(int productId, int suitId) {
        return api.addTrialPocket(productId, suitId);
    }

    public Call<PublicBean> cancelCollection(int productId) {
        return api.cancelCollection(productId);
    }

    public Call<PublicBean> cancelLike(int productId) {
        return api.cancelLike(productId);
    }

    /**
     * The string is URL-encoded as a single query value; a null imgUrl drops the parameter from
     * the request.
     */
    public Call<PublicBean> deleteImage(String imgUrl) {
        return api.deleteImage(imgUrl);
    }

    public Call<PublicBean> deletePhoto(int photoId) {
        return api.deletePhoto(photoId);
    }

    public Call<BrandBean> getBrandList(String userId) {
        return api.getBrandList(userId);
    }

    public Call<InvoiceContentBean> getInvoiceContent() {
        return api.getInvoiceContent();
    }

    public Call<MyTrialPocketBean> getMyTrialPocket() {
        return api.getMyTrialPocket();
    }

    public Call<ProductInfoBean> getProductInfo(int productId) {
        return api.getProductInfo(productId);
    }

    /**
     * Every map entry becomes its own query parameter. A null key or value makes Retrofit fail the
     * call, so optional fields must be left out of the map rather than set to null.
     */
    public Call<ProductByBrandIdBean> getProductsByBrand(Map<String, Object> params) {
        return api.getProductsByBrand(params);
    }

    public Call<MyTrialPocketBean> getTrialPocket() {
        return api.getTrialPocket();
    }

    public Call<PublicBean> likeProduct(int productId) {
        return api.likeProduct(productId);
    }

    public Call<PublicBean> likeSuit(int suitId) {
        return api.likeSuit(suitId);
    }

    /**
     * Two ints, id and type, are sent together, and the reply is read into the shared PublicBean.
     */
    public Call<PublicBean> queryFavorite(int id, int type) {
        return api.queryFavorite(id, type);
    }

    public Call<PublicBean> removeBrandCollection(int brandId) {
        return api.removeBrandCollection(brandId);
    }

    public Call<PublicBean> removeCollection(int productId) {
        return api.removeCollection(productId);
    }

    /**
     * productId is a String here, unlike the int in addToPocket, so the caller's text is sent as
     * written.
     */
    public Call<PublicBean> removeFromPocket(String productId, int suitId) {
        return api.removeFromPocket(productId, suitId);
    }

    public Call<PublicBean> removeFromTrialPocket(String productId, int suitId) {
        return api.removeFromTrialPocket(productId, suitId);
    }

    public Call<PublicBean> removeTrialPocket(String productId, int suitId) {
        return api.removeTrialPocket(productId, suitId);
    }

    public Call<PublicBean> savePhotoUrl(String url) {
        return api.savePhotoUrl(url);
    }

    /**
     * Retrofit encodes spaces and non-ASCII characters in key for the query string; pageIndex,
     * being an int, is always sent.
     */
    public Call<ProductListBean> searchProducts(String key, int pageIndex) {
        return api.searchProducts(key, pageIndex);
    }

    public Call<PublicBean> unlikeProduct(int productId) {
        return api.unlikeProduct(productId);
    }

    public Call<PublicBean> unlikeSuit(int suitId) {
        return api.unlikeSuit(suitId);
    }

    /**
     * Package-private, so only code in this package can create a proxy from it; Retrofit can only
     * build proxies for interfaces.
     */
    interface Api {

        @POST("addBrandCollection")
        Call<PublicBean> addBrandCollection(@Query("brandId") int brandId);

        @POST("addCollection")
        Call<PublicBean> addCollection(@Query("productId") int productId);

        @POST("addLike")
        Call<PublicBean> addLike(@Query("productId") int productId);

        @POST("addPhoto")
        Call<PublicBean> addPhoto(@Query("url") String url);

        @POST("addSuitToPocket")
        Call<PublicBean> addSuitToPocket(@Query("suitId") int suitId);

        @POST("addSuitTrialPocket")
        Call<PublicBean> addSuitTrialPocket(@Query("suitId") int suitId);

        @POST("addToPocket")
        Call<PublicBean> addToPocket(@Query("productId") int productId, @Query("suitId") int suitId);

        @POST("addToTrialPocket")
        Call<PublicBean> addToTrialPocket(@Query("productId") int productId, @Query("suitId") int suitId);

        @POST("addTrialPocket")
        Call<PublicBean> addTrialPocket(@Query("productId") int productId, @Query("suitId") int suitId);

        @POST("cancelCollection")
        Call<PublicBean> cancelCollection(@Query("productId") int productId);

        @POST("cancelLike")
        Call<PublicBean> cancelLike(@Query("productId") int productId);

        @POST("deleteImage")
        Call<PublicBean> deleteImage(@Query("imgUrl") String imgUrl);

        @POST("deletePhoto")
        Call<PublicBean> deletePhoto(@Query("photoId") int photoId);

        @POST("getBrandList")
        Call<BrandBean> getBrandList(@Query("userId") String userId);

        /**
         * Takes no parameters, so the request carries nothing beyond what the Retrofit instance
         * itself adds.
         */
        @POST("getInvoiceContent")
        Call<InvoiceContentBean> getInvoiceContent();

        @POST("getMyTrialPocket")
        Call<MyTrialPocketBean> getMyTrialPocket();

        @POST("getProductInfo")
        Call<ProductInfoBean> getProductInfo(@Query("productId") int productId);

        @POST("getProductsByBrand")
        Call<ProductByBrandIdBean> getProductsByBrand(@QueryMap Map<String, Object> params);

        @POST("getTrialPocket")
        Call<MyTrialPocketBean> getTrialPocket();

        @POST("likeProduct")
        Call<PublicBean> likeProduct(@Query("productId") int productId);

        @POST("likeSuit")
        Call<PublicBean> likeSuit(@Query("suitId") int suitId);

        @POST("queryFavorite")
        Call<PublicBean> queryFavorite(@Query("id") int id, @Query("type") int type);

        @POST("removeBrandCollection")
        Call<PublicBean> removeBrandCollection(@Query("brandId") int brandId);

        @POST("removeCollection")
        Call<PublicBean> removeCollection(@Query("productId") int productId);

        @POST("removeFromPocket")
        Call<PublicBean> removeFromPocket(@Query("productId") String productId, @Query("suitId") int suitId);

        @POST("removeFromTrialPocket")
        Call<PublicBean> removeFromTrialPocket(@Query("productId") String productId, @Query("suitId") int suitId);

        @POST("removeTrialPocket")
        Call<PublicBean> removeTrialPocket(@Query("productId") String productId, @Query("suitId") int suitId);

        @POST("savePhotoUrl")
        Call<PublicBean> savePhotoUrl(@Query("url") String url);

        @POST("searchProducts")
        Call<ProductListBean> searchProducts(@Query("key") String key, @Query("pageIndex") int pageIndex);

        @POST("unlikeProduct")
        Call<PublicBean> unlikeProduct(@Query("productId") int productId);

        @POST("unlikeSuit")
        Call<PublicBean> unlikeSuit(@Query("suitId") int suitId);
    }
}
