/*
 * Request body built through Moshi's generated adapter, sending one benefit id as benefit_id.
 */
package jp.syteren.domain.entity.stamp.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RequestBenefitAcquisition(
    @Json(name = "benefit_id")
    val benefitId: Int
)
