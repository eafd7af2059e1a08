package jp.syteren.domain.entity.stamp.type

import jp.syteren.domain.entity.stamp.R

/**
 * スタンプ配布種別
 *
 */
enum class StampOrganizerType(
    val stampLimitTextArrayId: Int,
    val stampCatchCopyTextId: Int,
) {
    /**
     * 市役所
     */
    CitizenService(
        R.array.citizen_service_stamp_limit,
        R.string.citizen_service_stamp_catch_copy
    ),

    /**
     * スタンプラリー
     */
    Rally(
        R.array.stamp_rally_stamp_limit,
        R.string.stamp_rally_stamp_catch_copy
    ),

    /**
     * 店舗
     */
    Store(
        R.array.store_stamp_limit,
        R.string.store_stamp_catch_copy,
    );

}
