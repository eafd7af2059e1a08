package jp.syteren.domain.entity.myPage.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * FAQ response
 *
 * @property faq faq list
 */
@JsonClass(generateAdapter = true)
data class ResponseFaq(
    @Json(name = "faq")
    val faq: List<Faq>?
)
