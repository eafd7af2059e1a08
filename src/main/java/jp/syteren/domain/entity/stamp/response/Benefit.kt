/*
 * Moshi-decoded benefit whose fields are all nullable, including the nested ChallengeOptions,
 * State and Coupon objects; the raw genre number is turned into an enum only when it is read.
 */
package jp.syteren.domain.entity.stamp.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.syteren.domain.entity.core.coupon.response.Coupon
import jp.syteren.domain.entity.stamp.type.StampGiftDistributeType

@JsonClass(generateAdapter = true)
data class Benefit(
    @Json(name = "id") val id: Int?,
    @Json(name = "challenge_options") val challengeOptions: ChallengeOptions?,
    @Json(name = "details") val details: String?,
    @Json(name = "genre") val genre: Int?,
    @Json(name = "stamp_id") val stampId: Int?,
    @Json(name = "state") val state: State?,
    @Json(name = "coupon") val coupon: Coupon?,
    @Json(name = "thumbnail_path") val thumbnailPath: String?

) {
    /**
     * Worked out again on every read by a linear search of StampGiftDistributeType values for a
     * matching id; it is null when genre is null or when no entry has that id.
     */
    val stampGiftDistributeType: StampGiftDistributeType?
        get() = genre?.let { genreId ->
            StampGiftDistributeType.values().find { it.id == genreId }
        }
}
