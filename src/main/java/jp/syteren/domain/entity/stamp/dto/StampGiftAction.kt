/*
 * Groups three no-argument callbacks into one value: gift, stamp list and coupon navigation.
 */
package jp.syteren.domain.entity.stamp.dto

data class StampGiftAction(
    val navGiftToAquarium: () -> Unit,
    val backToStampList: () -> Unit,
    val navCouponList: () -> Unit,
)
