/*
 * Moshi-decoded group of benefits that share one required stamp count, which sets both the group's
 * list key and its product type.
 */
package jp.syteren.domain.entity.stamp.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.syteren.domain.entity.stamp.type.StampGiftProductType
import kotlin.random.Random

@JsonClass(generateAdapter = true)
data class BenefitGroup(
    @Json(name = "benefits") val benefits: List<Benefit>?,
    @Json(name = "required_stamps_count") val requiredStampsCount: Int?
) {

    companion object {
        /**
         * The one exact count that selects Fish; any other value, null included, selects Coupon.
         */
        private const val fishGivenBenefitCount = 20
    }

    // Falls back to a random key when the count is missing
    val listKey = requiredStampsCount?.toInt() ?: Random.nextInt()

    /**
     * Matched by equality in when, so a count of 20 gives Fish, while 19, 21 or null all fall to
     * Coupon.
     */
    fun stampGiftProductType(): StampGiftProductType =
        when (requiredStampsCount) {
            fishGivenBenefitCount -> StampGiftProductType.Fish
            else -> StampGiftProductType.Coupon
        }
}
