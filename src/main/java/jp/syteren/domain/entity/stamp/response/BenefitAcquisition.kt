/*
 * Moshi-decoded reply holding a nullable result flag for a benefit acquisition.
 */
package jp.syteren.domain.entity.stamp.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BenefitAcquisition(
    @Json(name = "result") val result: Boolean?
)
