/*
 * Declares Retrofit suspend endpoints for stores: category lists for shops, restaurants and
 * amusement, citizen service stores, favorites, text search, single-store detail, and adding or
 * removing a favorite. Most reads have a twin under /guest for users who are not signed in. The
 * citizen service list and the favorite list have no such twin. Every list call, search included,
 * parses into the same ResponseStoreList.
 */
package jp.syteren.dataStore.gateway.server

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import jp.syteren.domain.entity.core.response.ResponseMessage
import jp.syteren.domain.entity.core.store.response.ResponseStoreDetail
import jp.syteren.domain.entity.store.core.response.RequestStoreFavorite
import jp.syteren.domain.entity.store.core.response.ResponseStoreList

/**
 * getStoreSearchList sends search as a query parameter that Retrofit URL-encodes, and because the
 * type is a non-null String an empty string is still sent, as search with no value. getStoreDetail
 * puts storeId into the path, so 12 gives /api/v1/stores/12, or /guest/api/v1/stores/12 for the
 * guest call. Removing a favorite is a POST to a delete path with the same RequestStoreFavorite
 * body that creation uses, and both favorite writes return only a ResponseMessage.
 */
interface StoreApiType {
    /**
     * Shop(店舗一覧) - GET: /api/v1/stores/shop
     */
    @GET("/api/v1/stores/shop")
    suspend fun getStoreShopList()
                : Response<ResponseStoreList>

    /**
     * Shop(店舗一覧) - GET: /guest/api/v1/stores/shop (未ログイン時の動作)
     */
    @GET("/guest/api/v1/stores/shop")
    suspend fun getStoreShopListGuest()
                : Response<ResponseStoreList>

    /**
     * Restaurant(店舗一覧) - GET: /api/v1/stores/restaurant
     */
    @GET("/api/v1/stores/restaurant")
    suspend fun getStoreRestaurantList()
                : Response<ResponseStoreList>

    /**
     * Restaurant(店舗一覧) - GET: /guest/api/v1/stores/restaurant (未ログイン時の動作)
     */
    @GET("/guest/api/v1/stores/restaurant")
    suspend fun getStoreRestaurantListGuest()
                : Response<ResponseStoreList>

    /**
     * Amusement(店舗一覧) - GET: /api/v1/stores/amusement
     */
    @GET("/api/v1/stores/amusement")
    suspend fun getStoreAmusementList()
                : Response<ResponseStoreList>

    /**
     * Amusement(店舗一覧) - GET: /guest/api/v1/stores/amusement (未ログイン時の動作)
     */
    @GET("/guest/api/v1/stores/amusement")
    suspend fun getStoreAmusementListGuest()
                : Response<ResponseStoreList>

    /**
     * AreaStoreList(店舗一覧(行政サービス)) - GET: /api/v1/stores/citizen_service
     */
    @GET("/api/v1/stores/citizen_service")
    suspend fun getStoreCitizenServiceList()
                : Response<ResponseStoreList>

    /**
     * FavoriteStore(お気に入り店舗一覧) - GET: /api/v1/stores/favorites
     */
    @GET("/api/v1/stores/favorites")
    suspend fun getStoreFavoriteList()
                : Response<ResponseStoreList>

    /**
     * StoreSearch(店舗検索) - GET: /api/v1/stores/search
     */
    @GET("/api/v1/stores/search")
    suspend fun getStoreSearchList(
        @Query("search") search: String
    ): Response<ResponseStoreList>

    /**
     * Guest Store Search 店舗検索(未ログイン時) - GET: /guest/api/v1/stores/search
     */
    @GET("/guest/api/v1/stores/search")
    suspend fun getStoreSearchListGuest(
        @Query("search") search: String
    ): Response<ResponseStoreList>

    /**
     * Store - GET: /api/v1/stores/{storeId}
     */
    @GET("/api/v1/stores/{storeId}")
    suspend fun getStoreDetail(
        @Path("storeId") storeId: Int
    ): Response<ResponseStoreDetail>

    /**
     * Store - GET: /guest/api/v1/stores/{storeId} (未ログイン時の動作)
     */
    @GET("/guest/api/v1/stores/{storeId}")
    suspend fun getStoreDetailGuest(
        @Path("storeId") storeId: Int
    ): Response<ResponseStoreDetail>

    /**
     * FavoriteStore - POST: /api/v1/stores/favorites/create
     */
    @POST("/api/v1/stores/favorites/create")
    suspend fun postStoreAddFavorite(@Body requestStoreFavorite: RequestStoreFavorite)
            : Response<ResponseMessage>

    /**
     * FavoriteStore - POST: /api/v1/stores/favorites/delete
     */
    @POST("/api/v1/stores/favorites/delete")
    suspend fun deleteStoreFavorite(@Body requestStoreFavorite: RequestStoreFavorite)
            : Response<ResponseMessage>
}
