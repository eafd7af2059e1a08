package jp.syteren.domain.entity.stamp.type

import jp.syteren.domain.entity.stamp.R
import jp.syteren.domain.entity.stamp.dto.StampGiftAction

/**
 * スタンプ獲得景品種別
 */
enum class StampGiftProductType(
    val couponAcquiredDialogConfirmButtonId: Int,
    val couponAcquiredDialogCancelButtonId: Int?,
    val navDecision: (StampGiftAction) -> () -> Unit
) {
    /**
     * 金魚
     */
    Fish(
        R.string.stamp_gift_add_to_aquarium,
        null,
        { it.navGiftToAquarium }
    ),

    /**
     * クーポン
     */
    Coupon(
        R.string.toCouponList,
        R.string.back_to_stamp_card,
        { it.navCouponList }
    )
}
