/*
 * Moshi-serialized request body with keys qrcode_id and token, built from a ResponseZenlaTo whose
 * stampId becomes the qrcode id.
 */
package jp.syteren.domain.entity.qr.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.syteren.domain.entity.core.qr.response.ResponseZenlaTo

@JsonClass(generateAdapter = true)
data class RequestZenlaTo(
    @Json(name = "qrcode_id")
    val qrcodeId: Int,
    @Json(name = "token")
    val token: String,

    ) {
    companion object {

        /**
         * Returns null when either stampId or token is null, so callers must handle the missing
         * request.
         */
        fun create(responseZenlaTo: ResponseZenlaTo): RequestZenlaTo? {

            val qrcodeId = responseZenlaTo.stampId ?: return null
            val token = responseZenlaTo.token ?: return null

            return RequestZenlaTo(
                qrcodeId,
                token
            )
        }

    }
}
