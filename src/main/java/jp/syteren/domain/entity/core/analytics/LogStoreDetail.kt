package jp.syteren.domain.entity.core.analytics

import jp.syteren.domain.entity.core.store.response.StoreDetail

class LogStoreDetail(
    override val analyticsEventType: AnalyticsEventType,
    private val storeDetail: StoreDetail,
) : AnalyticsDataFactory {

    // Nothing is logged unless both the store id and name are known
    override fun create(): Map<String, Any>? {
        val id = storeDetail.id ?: return null
        val name = storeDetail.name ?: return null
        return mapOf(
            "shop_id" to id,
            "shop_name" to name,
            "is_favorite" to if (storeDetail.isFavorite == true) 1 else 0,
        )
    }
}
