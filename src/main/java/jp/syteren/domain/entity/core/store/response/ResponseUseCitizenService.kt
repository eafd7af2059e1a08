/*
 * Models the reply to using a citizen service, read by Moshi, and turns it into an optional
 * main-activity action based only on whether stamps were acquired.
 */
package jp.syteren.domain.entity.core.store.response

import jp.syteren.domain.entity.core.stamp.response.Stamp
import jp.syteren.domain.entity.core.type.MainActivityControlType

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 区民からのサービス利用 のレスポンスエンティティ
 */
@JsonClass(generateAdapter = true)
data class ResponseUseCitizenService(
    /* 獲得したスタンプ */
    @Json(name = "acquired_stamps")
    val acquiredStamps: List<Stamp>?,
    /* スタンプカードID */
    @Json(name = "stamp_card_id")
    val stampCardId: Int?,
) {
    /**
     * アクティビティ操作タイプ 設定
     *
     * 獲得したスタンプがある場合のみスタンプカード一覧を表示する
     *
     */
    fun navAcquiredStamp(): MainActivityControlType? {
        // Null and empty lists both mean no stamps, so both give null.
        return if (!acquiredStamps.isNullOrEmpty()) {
            MainActivityControlType.ShowStampCardList
        } else {
            null
        }
    }
}
