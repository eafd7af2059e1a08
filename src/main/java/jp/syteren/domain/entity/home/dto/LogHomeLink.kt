package jp.syteren.domain.entity.home.dto

import jp.syteren.domain.entity.core.analytics.AnalyticsDataFactory
import jp.syteren.domain.entity.core.analytics.AnalyticsEventType
import jp.syteren.domain.entity.home.response.HomeMenu

/**
 * A tap on a home menu link. Nothing is logged for a menu without a title.
 */
class LogHomeLink(
    private val homeMenu: HomeMenu
) : AnalyticsDataFactory {

    override val analyticsEventType = AnalyticsEventType.tap_home_link

    override fun create(): Map<String, Any>? {
        val title = homeMenu.title ?: return null
        return mapOf("link_title" to title) + (homeMenu.url?.let { mapOf("link_url" to it) } ?: emptyMap())
    }
}
