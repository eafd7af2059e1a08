/*
 * Names analytics screens in snake case, so each constant's name can serve directly as a string
 * value, and holds the shared key string for such values.
 */
package jp.syteren.domain.entity.core.analytics

enum class ViewAnalyticsType {
    home,
    search_top,
    favorite_store,
    worker_service,
    shop,
    restaurant,
    amusement,
    store_search_result,
    store_detail,
    worker_service_use,
    news,
    news_detail,
    coupon_list,
    favorite_coupon,
    coupon_detail,
    coupon_use,
    stamp,
    achieve,
    complete_card,
    reward,
    reward_detail,
    get_coupon,
    get_fish,
    aquarium,
    qr,
    qr_store,
    my_page,
    sign_up,
    terms_of_service,
    privacy_policy,
    login,
    user_edit,
    update_worker_passcode,
    help,
    withdrawal,
    finish_withdrawal,
    /**
     * This semicolon ends the constant list so the companion object can follow.
     */
    ;

    companion object {
        /**
         * Being const, it is inlined at compile time and can be used in annotations.
         */
        const val ViewTypeKey = "screen_name"
    }
}
