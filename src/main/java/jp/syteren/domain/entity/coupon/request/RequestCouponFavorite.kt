/*
 * Builds the body of a coupon favorite request, which Moshi serializes with the id under
 * coupon_id; create returns null when no coupon is given.
 */
package jp.syteren.domain.entity.coupon.request

import com.squareup.moshi.Json
import jp.syteren.domain.entity.core.coupon.response.Coupon

/**
 * クーポンお気に入りリクエスト用データクラス
 */
data class RequestCouponFavorite(
    @Json(name = "coupon_id")
    val couponId: Int? = null
) {
    companion object {
        /**
         * RequestCouponFavorite生成
         */
        fun create(coupon: Coupon?) = coupon?.run { RequestCouponFavorite(couponId = id) }
    }
}
