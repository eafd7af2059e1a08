package jp.syteren.domain.entity.myPage.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * FAQ
 *
 * @property question question
 * @property answer answer
 */
@JsonClass(generateAdapter = true)
data class Faq(
    @Json(name = "question")
    val question: String?,
    @Json(name = "answer")
    val answer: String?
)
