package jp.syteren.domain.entity.stamp.type

import jp.syteren.domain.entity.stamp.R

/**
 * スタンプ景品配布種別
 */
enum class StampGiftDistributeType(
    val id: Int,
    val noteTextId: Int,
    val confirmDialogTitleId: Int,
    val confirmDialogTextId: Int,
    val giftReceiveAnimationId: Int,
) {
    /**
     * 一括配布
     */
    All(
        1,
        R.string.distribute_all,
        R.string.confirm_stamp_gift_all,
        R.string.exchangeNotice,
        R.raw.animation_gift_all
    ),

    /**
     * 抽選あり
     */
    Lottery(
        2,
        R.string.distribute_lottery,
        R.string.confirm_stamp_gift_lottery,
        R.string.participationNotice,
        R.raw.animation_gift_lottery
    );
}
