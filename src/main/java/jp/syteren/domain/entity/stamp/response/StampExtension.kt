/*
 * Chooses the progress badge a stamp shows, from three facts: whether it holds the card's last
 * position, whether it is a reward, and whether it counts as acquired. An acquired stamp that
 * still needs its animation counts as acquired only while the animation event queue reports that
 * stamps are animating. Because of that, the result for the same stamp can change as the queue
 * changes. Each decision is logged together with its inputs.
 */
package jp.syteren.domain.entity.stamp.response

import logging.AppLog
import jp.syteren.domain.entity.core.stamp.response.Stamp
import jp.syteren.domain.entity.stamp.type.StampAnimationEventType
import jp.syteren.domain.entity.stamp.type.StampProgressType
import jp.syteren.domain.entity.stamp.type.isStampAnimating

fun Stamp.getStampProgressType(
    stampCard: StampCard,
    stampAnimationEventQueue: List<StampAnimationEventType>?
): StampProgressType? {
    // A stamp with no position gets no badge. entity keeps the non-null position for the log line.
    val entity = position ?: return null
    // The goal is the stamp whose position equals the stamp count, so positions are 1-based. On a
    // 10-stamp card, position 10 is the goal and position 3 is an ordinary stamp.
    val progressType: StampProgressType? = if (position == stampCard.stamps?.size) {
        if (hasAcquiredWithAnimation(stampAnimationEventQueue)) {
            if (isReward == true) {
                StampProgressType.GoalPrizeAchieved
            } else {
                StampProgressType.GoalAchieved
            }
        } else {
            if (isReward == true) {
                StampProgressType.GoalPrize
            } else {
                StampProgressType.Goal
            }
        }
    } else {
        if (isReward == true) {
            if (hasAcquiredWithAnimation(stampAnimationEventQueue)) {
                StampProgressType.PrizeAchieved
            } else {
                StampProgressType.Prize
            }
        } else {
            // An ordinary stamp that does not yet count as acquired gets no badge.
            if (hasAcquiredWithAnimation(stampAnimationEventQueue)) {
                StampProgressType.Achieved
            } else {
                null
            }
        }
    }
    AppLog.logger.log("StampProgressType::position:${position}::stampCard:${stampCard}::stampAnimationEventQueue:${stampAnimationEventQueue}::progressType:${progressType?.name}entity:${entity}")
    return progressType
}

private fun Stamp.hasAcquiredWithAnimation(stampAnimationEventQueue: List<StampAnimationEventType>?): Boolean {
    return hasAcquired == true && (needsAnimationExecution == false || stampAnimationEventQueue.isStampAnimating())
}
