/*
 * Wraps the stamp card list response together with earned fish. It shows only the fish dialog when
 * a fish is flagged and no CitizenService card stamp both needs animation and is a reward. It is
 * false when that card or its stamps are absent.
 */
package jp.syteren.domain.entity.stamp.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import jp.syteren.domain.entity.core.stamp.type.FishItem
import jp.syteren.domain.entity.stamp.type.StampOrganizerType

/**
 * スタンプカード種類一覧取得で指定される型
 */
@JsonClass(generateAdapter = true)
data class ResponseStampCardList(
    @Json(name = "stamp_cards")
    val stampCards: List<StampCard>?,
    
    @Json(name = "fishes")
    val fishes: List<FishItem>?
) {
    /**
     * 魚獲得ダイヤログだけ表示したい場合に利用
     */
    fun isNeedOnlyFishRewardDialog() = fishes?.any { it.needsDialogExecution == true } == true
            && (stampCards?.firstOrNull { it.stampOrganizerType == StampOrganizerType.CitizenService }
        ?.stamps)?.all { it.needsAnimationExecution == false || it.isReward == false } == true

    /**
     * Only the first flagged fish's id is passed on, and nothing is called if its id is null.
     */
    fun showFishDialog(showDialog: (Int) -> Unit) {
        fishes?.firstOrNull { it.needsDialogExecution == true }?.let {
            it.id?.let(showDialog)
        }
    }
}
