package jp.syteren.domain.entity.core.store.type

import jp.syteren.domain.entity.core.R
import jp.syteren.domain.entity.core.sunshineInterface.TabPagerEntity

/**
 * 店舗タイプの列挙型
 */
enum class StoreTabType(override val tabText: Int) : TabPagerEntity<Int> {
    // 店舗詳細
    StoreDetail(R.string.store_detail),

    // 市民サービス
    CitizenService(R.string.citizen_service),

    // クーポン
    Coupon(R.string.coupon);

}
