/*
 * Selects which coupon list to query: the main list or favorites.
 */
package jp.syteren.domain.entity.core.coupon.type

enum class CouponQueryType() {
    Main,

    Favorite
}
