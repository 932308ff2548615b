/*
 * Declares the app's REST endpoints for Retrofit. Each method yields a Call that WinItApiCalls
 * either executes or hands back raw. Paths that start with "/" resolve from the host root. Paths
 * without it, such as "v2/products/winners", "giveaways/active", "giveaways/redeem/..." and
 * "v2/message_cards", are appended to the base URL's own path, as Retrofit resolves relative
 * paths. Several methods carry a No-Authentication header, and login also supplies its own
 * Authorization and UUID headers.
 */
package com.gardania.sears.shopyourway.rest;

import com.gardania.sears.shopyourway.model.UserBirthday;
import com.gardania.sears.shopyourway.model.UserDataResponse;
import com.gardania.sears.shopyourway.rest.requests.RequestAddItem;
import com.gardania.sears.shopyourway.rest.requests.RequestUpdateXtraShareStatus;
import com.gardania.sears.shopyourway.rest.responses.CategoryListResponse;
import com.gardania.sears.shopyourway.rest.responses.DetailResponse;
import com.gardania.sears.shopyourway.rest.responses.DetailedResponse;
import com.gardania.sears.shopyourway.rest.responses.ItemListResponse;
import com.gardania.sears.shopyourway.rest.responses.ItemsListResponse;
import com.gardania.sears.shopyourway.rest.responses.ListWithMetaResponse;
import com.gardania.sears.shopyourway.rest.responses.ObjectWithMetaResponse;
import com.gardania.sears.shopyourway.rest.responses.OptionListResponse;
import com.gardania.sears.shopyourway.rest.responses.ProductListResponse;
import com.gardania.sears.shopyourway.rest.responses.ProductsResponse;
import com.gardania.sears.shopyourway.rest.responses.SimpleResponse;
import com.gardania.sears.shopyourway.rest.responses.SingleDataResponse;
import com.gardania.sears.shopyourway.rest.responses.SingleItemResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface WinItApiService {

    @DELETE("/lists/{list_id}/list_products/{list_product_id}")
    Call<ListWithMetaResponse> deleteItemFromMyList(@Path("list_id") int list_id, @Path("list_product_id") int product_id);

    @POST("/lists/{list_id}/list_products")
    Call<ListWithMetaResponse> addItemsToMyList(@Path("list_id") int list_id, @Body ArrayList<RequestAddItem> itemsArray);


    @GET("/users/login")
    @Headers({"No-Authentication: true"})
    Call<ObjectWithMetaResponse> login(@Header("Authorization") String authorization, @Header("UUID") String UUID);

    @GET("/users/logout")
    Call<SingleDataResponse> logout();

    @GET("/users/me")
    Call<ObjectWithMetaResponse> me();

    @GET("/lists")
    Call<ProductListResponse> lists();

    @GET("/products")
    @Headers({"No-Authentication: true"})
    Call<ProductsResponse> getProducts(@Query("q") String searchString, @Query("limit") int limit, @Query("page") int page, @Query("product_id") String product_id);

    @GET("/products/trending")
    @Headers({"No-Authentication: true"})
    Call<ProductsResponse> getProductsToLove(@Query("limit") int limit, @Query("page") int page);

    @GET("v2/products/winners")
    @Headers({"No-Authentication: true"})
    Call<OptionListResponse> getWinnersList(@Query("limit") int limit, @Query("page") int page, @Query("start") String start);

    @GET("/settings")
    @Headers({"No-Authentication: true"})
    Call<SingleDataResponse> settings();

    @GET("/lists/{list_id}/list_products")
    Call<ListWithMetaResponse> getWishlistItems(@Path("list_id") int list_id);

    @GET("/promotions/active")
    @Headers({"No-Authentication: true"})
    Call<ItemListResponse> fetchActivePromotions();

    @GET("/promotions/active")
    Call<ItemListResponse> getAdditionalPromotions(@Query("additionalType") String additional, @Query("isSpinnable") boolean isSpinnable);

    @POST("/v2/lists/{list_id}/list_products/{list_product_id}/spin/add_bonus")
    Call<SimpleResponse> addBonusSpinToProduct(@Path("list_id") int list_id, @Path("list_product_id") int product_id, @Query("bonusId") int bonusId);

    @GET("/v2/lists/{list_id}/list_products/{list_product_id}/spin")
    Call<DetailResponse> spin(@Path("list_id") int list_id, @Path("list_product_id") int product_id);

    @POST("/v2/lists/{list_id}/list_products/{list_product_id}/spin/result_viewed")
    Call<DetailResponse> resultsViewed(@Path("list_id") int list_id, @Path("list_product_id") int product_id);

    @GET("/v2/promotions/{promotion_code}/spin")
    Call<DetailResponse> bonusGameSpin(@Path("promotion_code") String promotion_code);

    @POST("/v2/promotions/{promotion_code}/spin/result_viewed")
    Call<DetailResponse> bonusGameResultViewed(@Path("promotion_code") String promotion_code);

    @GET("/v2/users/birthday")
    Call<UserDataResponse> fetchBirthday();

    @POST("/v2/users/birthday")
    Call<UserBirthday> updateBirthday(@Body UserBirthday userBirthday);

    @GET("giveaways/active")
    Call<ItemsListResponse> fetchActiveGiveaways();

    @POST("giveaways/redeem/{alias}/{surprisePoints}")
    Call<DetailResponse> redeemGiveaways(@Path("alias") String alias, @Path("surprisePoints") boolean surprisePoints);

    @GET("v2/message_cards")
    Call<CategoryListResponse> fetchMessageCards();

    @GET("/v1/social_media/{platform}/share/{id}")
    Call<SingleItemResponse> fetchXtraShareData(@Path("platform") String platform, @Path("id") String id);

    @GET("/v1/social_media/{platform}/share_text")
    Call<Object> fetchShareText(@Path("platform") String platform);

    @PUT("/v1/social_media/{platform}/share/{id}")
    Call<DetailedResponse> updateXtraShareStatus(@Path("platform") String platform, @Path("id") String id, @Body RequestUpdateXtraShareStatus request);
}
