/*
 * Declares Retrofit suspend GETs for the home screen data, one for signed-in users and one under
 * /guest, both parsed into ResponseHome.
 */
package jp.syteren.dataStore.gateway.server

import retrofit2.Response
import retrofit2.http.GET

import jp.syteren.domain.entity.home.response.ResponseHome

interface HomeApiType {
    /**
     * Home - GET: /api/v1/home
     */
    @GET("/api/v1/home")
    suspend fun getHome(): Response<ResponseHome>

    /**
     * Guest Home - GET: /guest/api/v1/home (未ログイン時の動作)
     */
    @GET("/guest/api/v1/home")
    suspend fun getHomeGuest(): Response<ResponseHome>
}
