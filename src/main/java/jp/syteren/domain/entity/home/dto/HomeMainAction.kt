/*
 * Bundles the home screen's navigation and analytics callbacks, and routes taps on menus and news
 * to the right one.
 */
package jp.syteren.domain.entity.home.dto

import jp.syteren.domain.entity.core.analytics.AnalyticsDataFactory
import jp.syteren.domain.entity.home.response.HomeMenu
import jp.syteren.domain.entity.home.response.HomeNews

data class HomeMainAction(
    val navSearchMain: (String) -> Unit,
    val navCitizen: () -> Unit,
    val navShopService: () -> Unit,
    val navAmusementOther: () -> Unit,
    val navRestaurant: () -> Unit,
    val navFavorite: () -> Unit,
    val navCouponList: () -> Unit,
    val navCitizenServiceStamp: () -> Unit,
    val navInfoList: (Boolean) -> Unit,
    private val navInfoNative: (Int) -> Unit,
    private val navInfoWebView: (Pair<String, Int?>) -> Unit,
    val navMenuWeb: (String) -> Unit,
    val navAuth: () -> Unit,
    val analyticsAction: (AnalyticsDataFactory) -> Unit,
    val updatePromptDialog: () -> Unit,
    val navWebViewCitizenESStamp: () -> Unit
) {
    /**
     * HomeMenuのクリック時のイベント
     *
     * @param homeMenu HomeMenu
     */
    fun navIconButton(homeMenu: HomeMenu) {
        // Logs the tap before navigating.
        analyticsAction(LogHomeLink(homeMenu))
        // A menu with a URL opens that URL as a web page, and a menu without one opens the info
        // list with false.
        homeMenu.url?.let(navMenuWeb) ?: navInfoList(false)
    }

    /**
     * HomeNewsクリック時のイベント
     *
     * @param homeNews HomeNews
     */
    fun navInfoDetail(homeNews: HomeNews) {
        // A blank or missing webview URL falls back to the native detail screen by news id. If the
        // id is also null, nothing happens.
        homeNews.webviewUrl?.takeIf(String::isNotBlank)?.let {
            navInfoWebView(it to homeNews.storeId)
        } ?: homeNews.id?.let(navInfoNative)
    }
}
