/*
 * Request body for using coupons, holding a set of selected coupon ids and an optional head count.
 * The analytics callback is marked transient, so JSON serialization skips it.
 */
package jp.syteren.domain.entity.core.coupon.request

import com.squareup.moshi.Json
import jp.syteren.domain.entity.core.analytics.AnalyticsDataFactory
import jp.syteren.domain.entity.core.coupon.response.Coupon

data class RequestCouponUse(
    // 使用クーポンID
    @Json(name = "coupon_ids") val couponIds: Set<Int> = setOf(),
    // 利用人数
    @Json(name = "usage_count") var usageCount: Int? = null,

    @Transient
    val analyticsAction: (AnalyticsDataFactory) -> Unit = { }
) {
    // Returns a copy without this coupon's id and leaves the receiver unchanged. A coupon that is
    // not selected gives an equal copy.
    fun changeCansel(coupon: Coupon): RequestCouponUse {
        return copy(
            couponIds = this.couponIds.minus(coupon.id)
        )
    }

    // Because ids live in a Set, selecting the same coupon twice keeps a single entry.
    fun changeSelecting(coupon: Coupon): RequestCouponUse {
        return copy(
            couponIds = this.couponIds.plus(coupon.id)
        )
    }

    val isExistSelectingCoupon get() = this.couponIds.isNotEmpty()

    fun isSelectingCoupon(coupon: Coupon): Boolean {
        return this.couponIds.contains(coupon.id)
    }
}
