package jp.syteren.domain.entity.core.analytics

/**
 * These group the events in AnalyticsEventType. Karte appears there only with Identify events, and
 * Aquarium only with tap_object and get_new_object.
 */
enum class AnalyticsDomainType {

    Coupon,

    CitizenService,

    User,

    Karte,

    /**
     * 水族館
     */
    Aquarium,

    /**
     * Qr読み取り
     */
    Qr,

    /**
     * スタンプ
     */
    Stamp,

    /**
     * 特典
     */
    Reward,

    /**
     * 検索
     * */
    Search,

    /**
     * 店舗
     * */
    Store,

    /**
     * ニュース
     * */
    News,

    /**
     * 画面表示
     */
    View,

    /**
     * ホーム画面
     */
    Home,

    /**
     * Dスタンプ
     */
    DStamp
}
