/*
 * Declares Retrofit suspend endpoints for the user's account: fetching the profile and
 * registration state, an auth check, registering and updating with the same
 * RegisterUserInfoRequest body, changing the passcode, logging out and withdrawing.
 */
package jp.syteren.dataStore.gateway.server

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

import jp.syteren.domain.entity.auth.ResponseUserRegistered
import jp.syteren.domain.entity.core.response.ResponseMessage
import jp.syteren.domain.entity.core.userInfo.request.RegisterUserInfoRequest
import jp.syteren.domain.entity.core.userInfo.response.ResponseUserInfo
import jp.syteren.domain.entity.myPage.request.RequestChangePassword

/**
 * The doc comments give shortened paths, but the annotation holds the path that is sent, and every
 * path here starts with /api/v1. postLogout and postWithdrawal send no body. Those two calls, the
 * auth check and the passcode change return only a ResponseMessage, so the Response status is
 * their main result.
 */
interface UserApiType {
    /**
     * User - GET: /user
     */
    @GET("/api/v1/user")
    suspend fun getUserInfo(): Response<ResponseUserInfo>

    /**
     * User - GET: /user/is_registered
     */
    @GET("/api/v1/user/is_registered")
    suspend fun getIsRegistered(): Response<ResponseUserRegistered>

    /**
     * User - GET: /auth_check
     */
    @GET("/api/v1/auth_check")
    suspend fun getAuthCheck(): Response<ResponseMessage>

    /**
     * Register - POST: /register
     */
    @POST("/api/v1/register")
    suspend fun postRegister(@Body registerUserInfoRequest: RegisterUserInfoRequest)
            : Response<ResponseUserInfo>

    /**
     * Update User - POST: /user/update
     */
    @POST("/api/v1/user/update")
    suspend fun postUpdateUserInfo(@Body registerUserInfoRequest: RegisterUserInfoRequest)
            : Response<ResponseUserInfo>

    /**
     * Change PassCode - POST /user/passcode/update
     */
    @POST("/api/v1/user/passcode/update")
    suspend fun postChangePassword(@Body requestChangePassword: RequestChangePassword)
            : Response<ResponseMessage>

    /**
     * Logout - POST /logout
     */
    @POST("/api/v1/logout")
    suspend fun postLogout(): Response<ResponseMessage>

    /**
     * Withdraw - POST /api/v1/withdraw
     */
    @POST("/api/v1/withdraw")
    suspend fun postWithdrawal(): Response<ResponseMessage>
}
