package jp.syteren.domain.entity.stamp.type

import jp.syteren.domain.entity.stamp.R

/**
 * スタンプくじ抽選結果種別
 *
 * 当選
 * 非当選
 *
 */
enum class StampLotteryResultType(
    val isAcquisition: Boolean,
    val resultImageId: Int,
    val resultTextId: Int,
    val resultMessageId: List<Int>
) {
    /**
     * 当選
     */
    Win(
        true,
        R.drawable.ic_lottery_win,
        R.string.stamp_lottery_win,
        listOf(
            R.string.stamp_get_coupon_title,
            R.string.stamp_get_coupon_message
        )
    ),

    /**
     * 非当選
     */
    Lose(
        false,
        R.drawable.ic_lottery_lose,
        R.string.stamp_lottery_lose,
        listOf(R.string.stamp_lottery_lose_message)
    ),
}
