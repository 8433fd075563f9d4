/*
 * Retrofit API declaring the app's REST calls: catalog data (occasions, sub occasions, banners,
 * products and their format options), basket, profile, orders, wish list, saved designs and
 * authentication. Each method is a suspend function returning a Retrofit Response, so callers get
 * the status code and must check it before using the body, which is null on a failed call.
 * Relative paths resolve against the base URL set in RemoteServiceFactory. Each {name} segment is
 * filled from its @Path argument, and @Query arguments become URL parameters.
 */
package com.lorlavik.android.data.remote

import com.lorlavik.android.models.local.BannerSubOccasion
import com.lorlavik.android.models.local.Basket
import com.lorlavik.android.models.local.Draft
import com.lorlavik.android.models.local.Occasion
import com.lorlavik.android.models.local.Order
import com.lorlavik.android.models.local.SubOccasion
import com.lorlavik.android.models.local.Token
import com.lorlavik.android.models.local.User
import com.lorlavik.android.models.local.home.HomeItem
import com.lorlavik.android.models.local.product.DeliveryDates
import com.lorlavik.android.models.local.product.Product
import com.lorlavik.android.models.local.product.format.additionnal.TypeEnvelope
import com.lorlavik.android.models.local.product.format.additionnal.TypeImageText
import com.lorlavik.android.models.local.product.format.additionnal.TypeWrapperPrices
import com.lorlavik.android.models.remote.AddFavoriteData
import com.lorlavik.android.models.remote.AutologToken
import com.lorlavik.android.models.remote.DraftRename
import com.lorlavik.android.models.remote.RequestResult
import com.lorlavik.android.models.remote.SampleData
import com.lorlavik.android.models.remote.SaveDesign
import com.lorlavik.android.models.remote.SignInData
import com.lorlavik.android.models.remote.SignUpData
import com.lorlavik.android.models.remote.SocialLogin
import com.lorlavik.android.models.remote.TokenData
import com.lorlavik.android.models.remote.VirtualSampleData

import java.util.HashMap

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface RemoteService {

    @GET("occasions")
    suspend fun getOccasions(): Response<List<Occasion>>

    /**
     * occasionId fills the {occasionId} segment, so 12 gives occasion/12/sub_occasions.
     */
    @GET("occasion/{occasionId}/sub_occasions")
    suspend fun getSubOccasions(@Path(value = "occasionId") occasionId: Int): Response<List<SubOccasion>>

    @GET("sub_occasion/{subOccasionId}/banners")
    suspend fun getBanners(@Path(value = "subOccasionId") subOccasionId: Int): Response<List<BannerSubOccasion>>

    @GET("sub_occasion/{subOccasionId}/products")
    suspend fun getProducts(@Path(value = "subOccasionId") subOccasionId: Int): Response<List<Product>>

    /**
     * Same URL as getProducts. Retrofit leaves out a null tags or format parameter, so passing
     * both as null makes the same request as getProducts.
     */
    @GET("sub_occasion/{subOccasionId}/products")
    suspend fun getProductsWithTags(@Path(value = "subOccasionId") subOccasionId: Int,
                                    @Query("tags") tags: String?,
                                    @Query("format") format: String?): Response<List<Product>>

    @GET("home")
    suspend fun getHome(): Response<List<HomeItem>>

    /**
     * ptid is an Int and tid a Long, so 4 and 90 with null tags request product/4/90.
     */
    @GET("product/{ptid}/{tid}")
    suspend fun getProduct(@Path(value = "ptid") ptid: Int,
                           @Path(value = "tid") tid: Long,
                           @Query("tags") tags: String?): Response<Product>

    /**
     * format is a numeric path segment here, unlike the String format query of
     * getProductsWithTags.
     */
    @GET("product/prices/{ptid}/{tid}/{format}")
    suspend fun getPricesProduct(@Path(value = "ptid") ptid: Int,
                                 @Path(value = "tid") tid: Long,
                                 @Path(value = "format") format: Int): Response<TypeWrapperPrices>

    @GET("product/envelopes/{ptid}/{tid}/{format}")
    suspend fun getEnvelopesProduct(@Path(value = "ptid") ptid: Int,
                                    @Path(value = "tid") tid: Long,
                                    @Path(value = "format") format: Int): Response<List<TypeEnvelope>>

    /**
     * encoded = true puts endpoint into the path without escaping, so a value holding a slash adds
     * path segments. The last segment comes from formatType.
     */
    @GET("product/{endpoint}/{ptid}/{tid}/{format}/{virtual}")
    suspend fun getDefaultAdditionalsByEndpoint(@Path(value = "endpoint", encoded = true) endpoint: String,
                               @Path(value = "ptid") ptid: Int,
                               @Path(value = "tid") tid: Long,
                               @Path(value = "format") format: Int,
                               @Path(value = "virtual") formatType: String): Response<List<TypeImageText>>

    /**
     * Same URL template as the four-segment getDefaultAdditionalsByEndpoint below, but this one
     * parses the body as a single TypeImageText instead of a list.
     */
    @GET("product/{endpoint}/{ptid}/{tid}/{format}")
    suspend fun getDefaultAdditionalByEndpoint(@Path(value = "endpoint", encoded = true) endpoint: String,
                                               @Path(value = "ptid") ptid: Int,
                                               @Path(value = "tid") tid: Long,
                                               @Path(value = "format") format: Int): Response<TypeImageText>

    /**
     * Overload of the five-segment variant above, without the trailing virtual segment.
     */
    @GET("product/{endpoint}/{ptid}/{tid}/{format}")
    suspend fun getDefaultAdditionalsByEndpoint(@Path(value = "endpoint", encoded = true) endpoint: String,
                               @Path(value = "ptid") ptid: Int,
                               @Path(value = "tid") tid: Long,
                               @Path(value = "format") format: Int): Response<List<TypeImageText>>

    /**
     * The type argument fills the {virtual} segment.
     */
    @GET("product/engagements/{ptid}/{tid}/{format}/{virtual}")
    suspend fun getEngagementsProduct(@Path(value = "ptid") ptid: Int,
                                      @Path(value = "tid") tid: Long,
                                      @Path(value = "format") format: Int,
                                      @Path(value = "virtual") type: String): Response<List<TypeImageText>>

    /**
     * Here the type string comes first in the path, before ptid, tid and format.
     */
    @GET("product/delivery_dates/{type}/{ptid}/{tid}/{format}")
    suspend fun getDeliveryDates(@Path(value = "type") type: String,
                                 @Path(value = "ptid") ptid: Int,
                                 @Path(value = "tid") tid: Long,
                                 @Path(value = "format") format: Int): Response<DeliveryDates>

    // Basket
    @GET("basket")
    suspend fun getBasket(@Query("uid") uid: Int?,
                          @Query("basket_id") basketId: String? = null): Response<Basket>

    // Profile
    @GET("me")
    suspend fun getProfile(): Response<User>

    /**
     * Gson serializes the SampleData body, and the reply is read as a flat string-to-string map.
     */
    @POST("sample")
    suspend fun getSampleUrl(@Body sampleData: SampleData): Response<HashMap<String,String>>

    @POST("virtual_card_sample")
    suspend fun getVirtualSampleUrl(@Body virtualSampleData: VirtualSampleData): Response<HashMap<String,String>>

    /**
     * Sends the map as the JSON body and reads a string map back.
     */
    @POST("deep_link")
    suspend fun deeplinkTags(@Body url: HashMap<String,String>): Response<HashMap<String,String>>

    // Orders
    @GET("orders_history")
    suspend fun getOrders(@Query("limit") limit: Int,
                          @Query("offset") offset: Int): Response<List<Order>>

    // WishList
    @DELETE("wish/{ptid}/{tid}")
    suspend fun removeFavorite(@Path(value = "ptid") ptid: Int,
                               @Path(value = "tid") tid: Long):
            Response<RequestResult>

    @POST("wish")
    suspend fun addFavorite(@Body socialLogin: AddFavoriteData): Response<RequestResult>

    /**
     * Favorites come back as full Product objects.
     */
    @GET("wishes")
    suspend fun getFavorites(): Response<List<Product>>

    // Draft
    @GET("saved_design")
    suspend fun getDrafts(): Response<List<Draft>>

    @DELETE("saved_design/{did}")
    suspend fun deleteDraft(@Path(value = "did") did: Int): Response<RequestResult>

    /**
     * Renaming is a POST to the same path that deleteDraft calls with DELETE.
     */
    @POST("saved_design/{did}")
    suspend fun renameDraft(@Path(value = "did") did: Int, @Body draftRename: DraftRename): Response<RequestResult>

    @POST("saved_design/{did}/duplicate")
    suspend fun duplicateDraft(@Path(value = "did") did: Int): Response<RequestResult>

    // Autolog
    @GET("autolog_token")
    suspend fun getAutologToken(): Response<AutologToken>

    // POST
    @POST("social_login")
    suspend fun socialLogin(@Body socialLogin: SocialLogin): Response<Token>

    /**
     * signIn and getClientToken both POST to token and both parse a Token; only the body type
     * differs.
     */
    @POST("token")
    suspend fun signIn(@Body signUpData: SignInData): Response<Token>

    /**
     * Sign-up answers with a RequestResult, not a Token.
     */
    @POST("signup")
    suspend fun signUp(@Body signUpData: SignUpData): Response<RequestResult>

    /**
     * The map is sent as a JSON object body.
     */
    @POST("check_email")
    suspend fun checkEmail(@Body email: HashMap<String,String>): Response<RequestResult>

    @POST("token")
    suspend fun getClientToken(@Body tokenData: TokenData): Response<Token>

    @POST("lost_password")
    suspend fun resetPassword(@Body email: HashMap<String,String>): Response<RequestResult>

    /**
     * Uses the saved_design path like getDrafts, but as a POST with a SaveDesign body, and it
     * reads a string map back.
     */
    @POST("saved_design")
    suspend fun saveDesign(@Body saveDesign: SaveDesign): Response<HashMap<String,String>>

}
