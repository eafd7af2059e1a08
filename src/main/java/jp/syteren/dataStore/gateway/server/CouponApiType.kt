/*
 * Declares Retrofit suspend endpoints for coupons: listing all coupons, marking one as used, and
 * listing, adding and removing favorites.
 */
package jp.syteren.dataStore.gateway.server

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

import jp.syteren.domain.entity.core.coupon.request.RequestCouponUse
import jp.syteren.domain.entity.core.response.ResponseMessage
import jp.syteren.domain.entity.coupon.request.RequestCouponFavorite
import jp.syteren.domain.entity.coupon.response.ResponseListCoupon

/**
 * Both list calls parse into ResponseListCoupon and all three POST calls return ResponseMessage,
 * so a caller can tell the replies apart only by which method it called; removing a favorite is a
 * POST to a delete path with the same RequestCouponFavorite body as adding one, not an HTTP
 * DELETE, and request bodies are serialized by whatever converter the Retrofit instance is built
 * with.
 */
interface CouponApiType {
    /**
     * Coupon - GET: /api/v1/coupons
     */
    @GET("/api/v1/coupons")
    suspend fun getListCoupon()
                : Response<ResponseListCoupon>

    /**
     * Coupon - POST: /api/v1/coupons/use
     */
    @POST("/api/v1/coupons/use")
    suspend fun postCouponUse(@Body requestCouponUse: RequestCouponUse)
            : Response<ResponseMessage>

    /**
     * FavoriteCoupon - GET: /api/v1/coupons/favorites
     */
    @GET("/api/v1/coupons/favorites")
    suspend fun getListCouponFavorite()
                : Response<ResponseListCoupon>

    /**
     * FavoriteCoupon - POST: /api/v1/coupons/favorites/create
     */
    @POST("/api/v1/coupons/favorites/create")
    suspend fun postCouponAddFavorite(@Body requestCouponFavorite: RequestCouponFavorite)
            : Response<ResponseMessage>

    /**
     * FavoriteCoupon - POST: /api/v1/coupons/favorites/delete
     */
    @POST("/api/v1/coupons/favorites/delete")
    suspend fun deleteCouponFavorite(@Body requestCouponFavorite: RequestCouponFavorite)
            : Response<ResponseMessage>
}
