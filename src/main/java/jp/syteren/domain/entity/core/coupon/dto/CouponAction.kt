/*
 * Bundles coupon UI callbacks; dialog and favorite-list handlers default to no-ops, so callers may
 * omit them.
 */
package jp.syteren.domain.entity.core.coupon.dto

import jp.syteren.domain.entity.core.coupon.response.Coupon

data class CouponAction (
    val navCouponTopRight: (Coupon) -> Unit,
    val couponDetails: (Pair<Int, String?>) -> Unit,
    val dialogSelectCoupon: () -> Unit = {},
    val navFavoriteList: () -> Unit = {}
)
