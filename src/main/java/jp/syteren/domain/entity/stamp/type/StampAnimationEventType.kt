/*
 * Defines the stamp animation queue states, each listing the types allowed directly before it,
 * where null means an empty queue. The states form a cycle: KawausoAnimationStart, then
 * StampAnimationStart, then Running, then End. StampAnimationStart can also follow an empty queue
 * or End. QueueSize is seven.
 */
package jp.syteren.domain.entity.stamp.type

/**
 * スタンプアニメーションの状態種別
 *
 * [prevEventType] は直前に許容されるイベント種別 (null はキューが空の状態)
 */
sealed class StampAnimationEventType(
    val prevEventType: List<Class<out StampAnimationEventType>?>
) {

    /**
     * カワウソアニメーションの開始
     */
    object KawausoAnimationStart :
        StampAnimationEventType(listOf(null, StampAnimationEnd::class.java))

    /**
     * 台座画面到着
     */
    object StampAnimationStart : StampAnimationEventType(
        listOf(
            null,
            KawausoAnimationStart::class.java,
            StampAnimationEnd::class.java
        )
    )

    /**
     * アニメーションの実行中
     */
    object StampAnimationRunning :
        StampAnimationEventType(listOf(StampAnimationStart::class.java))

    /**
     * 対象スタンプ全体のアニメーション終了
     */
    data class StampAnimationEnd(
        val hasAcquiredStamp: Boolean
    ) : StampAnimationEventType(listOf(StampAnimationRunning::class.java))

    companion object {

        /**
         * スタンプアニメーションキューのサイズ
         * */
        const val QueueSize: Int = 7
    }
}
