/*
 * Declares Retrofit suspend endpoints for announcements, with a signed-in route and a guest route
 * for both the list and a single item; each call returns the raw Retrofit Response, so callers
 * check the status and body themselves.
 */
package jp.syteren.dataStore.gateway.server

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

import jp.syteren.domain.entity.info.responce.ResponseDetailInfo
import jp.syteren.domain.entity.info.responce.ResponseListInfo

/**
 * isPickup is sent as the integer query parameter is_pickup, and announcementId is put into the
 * path, so 7 gives /api/v1/announcements/7; the guest variants use the same paths under /guest
 * with the same parameters.
 */
interface AnnouncementApiType {
    /**
     * Announcement - GET: /api/v1/announcements
     */
    @GET("/api/v1/announcements")
    suspend fun getListInfo(@Query("is_pickup") isPickup: Int): Response<ResponseListInfo>

    /**
     * Announcement - GET: /id
     */
    @GET("/api/v1/announcements/{announcementId}")
    suspend fun getDetailInfo(
        @Path("announcementId") announcementId: Int
    ): Response<ResponseDetailInfo>

    /**
     * Guest Announcement - GET: /guest/api/v1/announcements (未ログイン時の動作)
     */
    @GET("/guest/api/v1/announcements")
    suspend fun getListInfoGuest(
        @Query("is_pickup") isPickup: Int
    ): Response<ResponseListInfo>

    /**
     * Guest Announcement - GET: /id (未ログイン時の動作)
     */
    @GET("/guest/api/v1/announcements/{announcementId}")
    suspend fun getDetailInfoGuest(
        @Path("announcementId") announcementId: Int
    ): Response<ResponseDetailInfo>
}
