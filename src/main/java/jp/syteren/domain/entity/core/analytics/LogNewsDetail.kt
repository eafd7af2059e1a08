/*
 * Builds the news detail payload from a NewsEntity. The id and name are required, and the shop
 * fields are optional.
 */
package jp.syteren.domain.entity.core.analytics

import jp.syteren.domain.entity.core.response.NewsEntity

/**
 * お知らせ詳細表示用のAnalyticsデータ工場(NewsEntityに依存)
 */
class LogNewsDetail(
    override val analyticsEventType: AnalyticsEventType,
    private val newsEntity: NewsEntity
) : AnalyticsDataFactory {

    override fun create(): Map<String, Any>? {
        val newsId = newsEntity.id() ?: return null
        val newsName = newsEntity.name() ?: return null

        val storeId = newsEntity.storeId()
        val storeName = newsEntity.storeName()
        // listOfNotNull drops the null shop pairs. So a news item without a store yields only
        // news_id and news_title, and storeId is converted with toInt.
        return listOfNotNull(
            "news_id" to newsId,
            "news_title" to newsName,
            storeId?.let { "shop_id" to it.toInt() },
            storeName?.let { "shop_name" to it }
        ).toMap().toMutableMap()
    }
}
