/*
 * Lists every analytics event by name. Each entry is tagged with an AnalyticsMethodType and an
 * AnalyticsDomainType, plus the flags isNeedKarte and isNeedFirebase, which default to true. No
 * entry overrides either flag, so both are true for every event. The method type and domain are
 * the only data that separate entries.
 */
package jp.syteren.domain.entity.core.analytics

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming the entries, so each name value stays
 * exactly as written.
 */
@Keep
enum class AnalyticsEventType(
    val methodType: AnalyticsMethodType,
    val analyticsDomainType: AnalyticsDomainType,
    val isNeedKarte: Boolean = true,
    val isNeedFirebase: Boolean = true
) {

    /**
     * 画面遷移
     */
    present_screen(
        methodType = AnalyticsMethodType.View,
        analyticsDomainType = AnalyticsDomainType.View
    ),

    /**
     * All six coupon events share Track and the Coupon domain and differ only by name.
     */
    present_coupon(
        methodType = AnalyticsMethodType.Track,
        analyticsDomainType = AnalyticsDomainType.Coupon,
    ),

    use_coupon(
        methodType = AnalyticsMethodType.Track,
        analyticsDomainType = AnalyticsDomainType.Coupon,
    ),

    select_coupon(
        methodType = AnalyticsMethodType.Track,
        analyticsDomainType = AnalyticsDomainType.Coupon,
    ),

    deselect_coupon(
        methodType = AnalyticsMethodType.Track,
        analyticsDomainType = AnalyticsDomainType.Coupon,
    ),

    favorite_coupon_toggle(
        methodType = AnalyticsMethodType.Track,
        analyticsDomainType = AnalyticsDomainType.Coupon,
    ),

    cancel_coupon(
        methodType = AnalyticsMethodType.Track,
        analyticsDomainType = AnalyticsDomainType.Coupon,
    ),

    /**
     * Three CitizenService events, all reported with Track.
     */
    use_worker_pass(
        methodType = AnalyticsMethodType.Track,
        analyticsDomainType = AnalyticsDomainType.CitizenService
    ),

    update_passcode(
        methodType = AnalyticsMethodType.Track,
        analyticsDomainType = AnalyticsDomainType.CitizenService
    ),

    cancel_worker_pass(
        methodType = AnalyticsMethodType.Track,
        analyticsDomainType = AnalyticsDomainType.CitizenService
    ),

    /**
     * The four User-domain events, all reported with Track.
     */
    login(
        methodType = AnalyticsMethodType.Track,
        analyticsDomainType = AnalyticsDomainType.User
    ),

    logout(
        methodType = AnalyticsMethodType.Track,
        analyticsDomainType = AnalyticsDomainType.User
    ),

    leave(
        methodType = AnalyticsMethodType.Track,
        analyticsDomainType = AnalyticsDomainType.User,
    ),

    change_profile(
        methodType = AnalyticsMethodType.Track,
        analyticsDomainType = AnalyticsDomainType.User
    ),

    /**
     * These four Karte-domain entries are the only ones using Identify. Every other event uses
     * Track except present_screen, which uses View.
     */
    register(
        methodType = AnalyticsMethodType.Identify,
        analyticsDomainType = AnalyticsDomainType.Karte,
    ),

    update_user(
        methodType = AnalyticsMethodType.Identify,
        analyticsDomainType = AnalyticsDomainType.Karte,
    ),

    login_machipass_user(
        methodType = AnalyticsMethodType.Identify,
        analyticsDomainType = AnalyticsDomainType.Karte,
    ),

    send_effective_year_of_citizen(
        methodType = AnalyticsMethodType.Identify,
        analyticsDomainType = AnalyticsDomainType.Karte,
    ),

    /**
     * The two Aquarium-domain events.
     */
    tap_object(
        methodType = AnalyticsMethodType.Track,
        analyticsDomainType = AnalyticsDomainType.Aquarium,
    ),

    get_new_object(
        methodType = AnalyticsMethodType.Track,
        analyticsDomainType = AnalyticsDomainType.Aquarium,
    ),

    /**
     * The only Qr-domain event.
     */
    scan_qr(
        methodType = AnalyticsMethodType.Track,
        analyticsDomainType = AnalyticsDomainType.Qr,
    ),

    /**
     * The only Stamp-domain event. Stamp-screen events belong to DStamp instead.
     */
    get_stamp(
        methodType = AnalyticsMethodType.Track,
        analyticsDomainType = AnalyticsDomainType.Stamp,
    ),

    /**
     * The three Reward-domain events.
     */
    get_stamp_reward(
        methodType = AnalyticsMethodType.Track,
        analyticsDomainType = AnalyticsDomainType.Reward,
    ),

    apply_stamp_reward(
        methodType = AnalyticsMethodType.Track,
        analyticsDomainType = AnalyticsDomainType.Reward,
    ),

    lottery_result(
        methodType = AnalyticsMethodType.Track,
        analyticsDomainType = AnalyticsDomainType.Reward,
    ),

    /**
     * Search holds a search and a filter event each for news and for shops.
     */
    search_news(
        methodType = AnalyticsMethodType.Track,
        analyticsDomainType = AnalyticsDomainType.Search
    ),

    search_shop(
        methodType = AnalyticsMethodType.Track,
        analyticsDomainType = AnalyticsDomainType.Search
    ),

    filter_news(
        methodType = AnalyticsMethodType.Track,
        analyticsDomainType = AnalyticsDomainType.Search
    ),

    filter_shop(
        methodType = AnalyticsMethodType.Track,
        analyticsDomainType = AnalyticsDomainType.Search
    ),

    /**
     * The two Store-domain events.
     */
    present_shop(
        methodType = AnalyticsMethodType.Track,
        analyticsDomainType = AnalyticsDomainType.Store
    ),

    favorite_shop_toggle(
        methodType = AnalyticsMethodType.Track,
        analyticsDomainType = AnalyticsDomainType.Store
    ),

    /**
     * Reports with Track and the News domain, not View, even though its name starts with present.
     */
    present_news(
        methodType = AnalyticsMethodType.Track,
        analyticsDomainType = AnalyticsDomainType.News
    ),

    /**
     * The only Home-domain event.
     */
    tap_home_link(
        methodType = AnalyticsMethodType.Track,
        analyticsDomainType = AnalyticsDomainType.Home
    ),

    /**
     * The four DStamp-domain events. Presenting the stamp screen is reported with Track, not View.
     */
    present_dstamp_screen(
        methodType = AnalyticsMethodType.Track,
        analyticsDomainType = AnalyticsDomainType.DStamp
    ),

    press_worker_pass_dstamp(
        methodType = AnalyticsMethodType.Track,
        analyticsDomainType = AnalyticsDomainType.DStamp
    ),

    press_coupon_dstamp(
        methodType = AnalyticsMethodType.Track,
        analyticsDomainType = AnalyticsDomainType.DStamp
    ),

    press_other_dstamp(
        methodType = AnalyticsMethodType.Track,
        analyticsDomainType = AnalyticsDomainType.DStamp
    )
}
