/*
 * Builds the extra parameters for a coupon event. It returns null as soon as the coupon's name,
 * storeIds or storeNames is null. Otherwise the ids and names go in as lists built by toList(),
 * together with the coupon id and name.
 */
package jp.syteren.domain.entity.core.analytics

import jp.syteren.domain.entity.core.coupon.response.Coupon

class LogCoupon(
    override val analyticsEventType: AnalyticsEventType,
    private val coupon: Coupon
) : AnalyticsDataFactory {

    /**
     * 追加イベントを生成
     * @return 追加イベント情報
     */
    override fun create(): Map<String, Any?>? {
        return when {
            coupon.name != null -> {
                val shopIds = coupon.storeIds?.toList()
                when {
                    shopIds != null -> {
                        val shopNames = coupon.storeNames?.toList()
                        when {
                            shopNames != null -> {
                                // is_favorite is 1 only when isFavorite is exactly true; both
                                // false and null give 0.
                                mapOf(
                                    "coupon_id" to coupon.id,
                                    "coupon_name" to coupon.name,
                                    "shop_ids" to shopIds,
                                    "shop_names" to shopNames,
                                    "is_favorite" to if (coupon.isFavorite == true) 1 else 0
                                )
                            }
                            else -> null
                        }
                    }
                    else -> null
                }
            }
            else -> null
        }
    }
}
