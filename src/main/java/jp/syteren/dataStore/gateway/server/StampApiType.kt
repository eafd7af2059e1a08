/*
 * Declares Retrofit suspend endpoints for stamp cards and the aquarium under /api/v1. It reads
 * fish, stamp cards and one card's benefits. It posts the app launch, benefit acquisition, QR
 * stamp acquisition, citizen service use and two event-executed reports. No route here has a
 * /guest variant, so every call expects a signed-in user. Calls return the raw Retrofit Response
 * and leave the status and body checks to the caller.
 */
package jp.syteren.dataStore.gateway.server

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

import jp.syteren.domain.entity.aquarium.response.ResponseFishes
import jp.syteren.domain.entity.core.response.ResponseMessage
import jp.syteren.domain.entity.core.store.request.RequestUseCitizenService
import jp.syteren.domain.entity.core.store.response.ResponseUseCitizenService
import jp.syteren.domain.entity.qr.request.RequestZenlaTo
import jp.syteren.domain.entity.qr.response.ResponseStampAcquisition
import jp.syteren.domain.entity.stamp.request.RequestBenefitAcquisition
import jp.syteren.domain.entity.stamp.request.RequestFishAnimationExecuted
import jp.syteren.domain.entity.stamp.request.RequestStampAnimationExecuted
import jp.syteren.domain.entity.stamp.response.ResponseAppLaunch
import jp.syteren.domain.entity.stamp.response.ResponseBenefitAcquisition
import jp.syteren.domain.entity.stamp.response.ResponseBenefitList
import jp.syteren.domain.entity.stamp.response.ResponseStampCardList

/**
 * postAppLaunch is a POST with no body, so only its path and any headers the client adds make up
 * the request. getBenefitList puts stampCardId into the {stampCard} segment, so 5 gives
 * /api/v1/stamp_cards/5/benefits. Both event-executed calls and postFishAnimationExecuted reply
 * with only a ResponseMessage.
 */
interface StampApiType {
    /**
     * AquariumFish - GET: /api/v1/user/aquarium/fish
     */
    @GET("/api/v1/user/aquarium/fish")
    suspend fun getAquariumFish(): Response<ResponseFishes>

    /**
     * AppLaunch - POST: /api/v1/user/on/app/launch
     */
    @POST("/api/v1/user/on/app/launch")
    suspend fun postAppLaunch(): Response<ResponseAppLaunch>

    /**
     * AquariumEvent - POST: /api/v1/user/aquarium/event/executed
     */
    @POST("/api/v1/user/aquarium/event/executed")
    suspend fun postFishAnimationExecuted(
        @Body requestFishAnimationExecuted: RequestFishAnimationExecuted
    ): Response<ResponseMessage>


    /**
     * StampCards - GET: /api/v1/stamp_cards
     */
    @GET("/api/v1/stamp_cards")
    suspend fun getStampCardList(): Response<ResponseStampCardList>

    /**
     * StampCards/Benefits - GET: /api/v1/stamp_cards/{stampCard}/benefits
     */
    @GET("/api/v1/stamp_cards/{stampCard}/benefits")
    suspend fun getBenefitList(
        @Path(value = "stampCard") stampCardId: Int
    ): Response<ResponseBenefitList>

    /**
     * BenefitAcquisition - POST: /api/v1/user/benefit/acquisition
     */
    @POST("/api/v1/user/benefit/acquisition")
    suspend fun postBenefitAcquisition(
        @Body requestBenefitAcquisition: RequestBenefitAcquisition
    ): Response<ResponseBenefitAcquisition>

    /**
     * ZenlaTo - POST: /api/v1/user/qrcode/stamp/acquisition
     */
    @POST("/api/v1/user/qrcode/stamp/acquisition")
    suspend fun postStampAcquisition(
        @Body requestZenlaTo: RequestZenlaTo
    ): Response<ResponseStampAcquisition>

    /**
     * Reports a stamp event as executed in the same form as postFishAnimationExecuted: a request
     * body goes in and a ResponseMessage comes back.
     */
    @POST("/api/v1/user/stamp/event/executed")
    suspend fun postStampAnimationExecuted(
        @Body requestStampAnimationExecuted: RequestStampAnimationExecuted
    ): Response<ResponseMessage>

    /**
     * UseCitizenService - POST: /api/v1/user/citizen_service/use
     */
    @POST("/api/v1/user/citizen_service/use")
    suspend fun postUseCitizenService(
        @Body requestUseCitizenService: RequestUseCitizenService
    ): Response<ResponseUseCitizenService>
}
