package jp.syteren.domain.entity.stamp.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * スタンプ種類ごとの全特典取得で指定される型
 */
@JsonClass(generateAdapter = true)
data class ResponseBenefitList(
    @Json(name = "benefit_groups")
    val benefitGroups: List<BenefitGroup>?
)
