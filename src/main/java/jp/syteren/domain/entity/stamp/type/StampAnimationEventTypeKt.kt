@file:JvmName("StampAnimationEventTypeKt")

package jp.syteren.domain.entity.stamp.type

/**
 * スタンプ獲得中はtrueを返す
 *
 * キューの先頭[StampAnimationEventType.StampAnimationStart], [StampAnimationEventType.StampAnimationRunning]は共に開始以降実行アニメーションが終了していないので獲得中とする
 *
 * @receiver スタンプアニメーションキュー
 * @return: StampAnimationEventType.StampAnimationStartまたはStampAnimationEventType.StampAnimationRunningの場合はtrue, 他はfalse
 */
fun List<StampAnimationEventType>?.isStampAnimating(): Boolean =
    listOf(
        StampAnimationEventType.StampAnimationStart,
        StampAnimationEventType.StampAnimationRunning
    ).contains(
        this?.firstOrNull()
    )
