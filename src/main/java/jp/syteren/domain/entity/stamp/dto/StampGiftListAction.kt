/*
 * Wraps one callback that takes a pair of integers to open a gift detail.
 */
package jp.syteren.domain.entity.stamp.dto

data class StampGiftListAction(
    val navGiftDetail: (Pair<Int, Int>) -> Unit
)
