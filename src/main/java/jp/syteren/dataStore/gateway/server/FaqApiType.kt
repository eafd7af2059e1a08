/*
 * Declares a single Retrofit suspend GET that returns the FAQ as a raw Response<ResponseFaq>.
 */
package jp.syteren.dataStore.gateway.server

import retrofit2.Response
import retrofit2.http.GET

import jp.syteren.domain.entity.myPage.response.ResponseFaq

interface FaqApiType {
    /**
     * Faq - GET: "/api/v1/faq"
     */
    @GET("/api/v1/faq")
    suspend fun getFaq() : Response<ResponseFaq>
}
