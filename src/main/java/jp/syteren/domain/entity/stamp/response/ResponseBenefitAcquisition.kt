package jp.syteren.domain.entity.stamp.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 特典交換で返却される型
 */
@JsonClass(generateAdapter = true)
data class ResponseBenefitAcquisition(
    @Json(name = "benefit_acquisition")
    val benefitAcquisition: BenefitAcquisition?
)
