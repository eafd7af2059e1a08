/*
 * Lists event benefit states, each with an optional message string id; only Available has none.
 */
package jp.syteren.domain.entity.stamp.type

import jp.syteren.domain.entity.stamp.R

/**
 * イベント特典状態
 *
 * @property textId: 未獲得以外のときに表示されるアイコン内メッセージ文字列id
 */
enum class StampBenefitStateType(val textId: Int?) {
    Available(null),
    OverLottery(R.string.over_lottery),
    Acquired(R.string.already_acquired),
    Shortage(R.string.shortage_stamp_count),
    Lost(R.string.lost);
}
