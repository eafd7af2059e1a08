/*
 * Bundles two optional navigation callbacks for a coupon detail screen. A title tap prefers the
 * web callback with the coupon's event URL, then falls back to the store callback.
 */
package jp.syteren.domain.entity.core.coupon.dto

import jp.syteren.domain.entity.core.coupon.response.Coupon

data class CouponDetailAction(
    val navToWeb: ((String) -> Unit)?,
    val navStore: ((Int) -> Unit)?
) {
    /**
     * True when a present callback matches an enabled link on the coupon. The two checks are
     * combined with OR, so either one is enough.
     */
    fun availableTitleAction(coupon: Coupon): Boolean {
        return navStore != null && coupon.isEnabledStoreLink() || navToWeb != null && coupon.isEnabledEventLink()
    }

    /**
     * クーポンタイトルをタップ
     */
    fun navCouponTitle(coupon: Coupon) {
        // This flag makes the store fallback run only when no web navigation happened. A coupon
        // with an event URL but no web callback still falls through to its first store id.
        var isNavigated = false
        coupon.eventUrl?.let { url ->
            navToWeb?.let {
                isNavigated = true
                it(url)
            }
        }
        if (!isNavigated) {
            coupon.storeIds?.firstOrNull()?.let { storeId ->
                navStore?.invoke(storeId)
            }
        }
    }
}
