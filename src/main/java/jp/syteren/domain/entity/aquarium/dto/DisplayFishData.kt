package jp.syteren.domain.entity.aquarium.dto

/**
 *  水槽に表示されているFishの情報
 */
data class DisplayFishData(
    /** 画像 */
    val image: Int,
    /** 名前のリソースID */
    val name: Int,
    /** 説明文 */
    val description: Int,
    /** 分類 */
    val classification: Int,
    /** 生息域リソースID */
    val habitat: Int,
    /** 大きさ */
    val size: Int
)
