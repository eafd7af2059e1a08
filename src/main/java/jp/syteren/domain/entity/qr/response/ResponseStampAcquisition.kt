/*
 * Moshi-generated wrapper for a response whose stamp_acquisition object may be absent or null.
 */
package jp.syteren.domain.entity.qr.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResponseStampAcquisition(
    @Json(name = "stamp_acquisition")
    val stampAcquisition: StampAcquisition?
)
