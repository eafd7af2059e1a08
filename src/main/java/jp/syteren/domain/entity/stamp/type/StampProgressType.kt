/*
 * Pairs each of seven stamp progress states with a drawable resource id and an isArchived flag,
 * which is true only for the four Achieved states.
 */
package jp.syteren.domain.entity.stamp.type

import jp.syteren.domain.entity.stamp.R

enum class StampProgressType(val imageId: Int, val isArchived: Boolean) {
    Achieved(R.drawable.ic_stamp, true),
    PrizeAchieved(R.drawable.ic_stamp_acquired_orange, true),
    GoalPrizeAchieved(R.drawable.ic_stamp_acquired_goal_orange, true),
    GoalAchieved(R.drawable.ic_stamp_goal_orange, true),
    Prize(R.drawable.ic_stamp_acquired, false),
    GoalPrize(R.drawable.ic_stamp_acquired_goal, false),
    Goal(R.drawable.ic_stamp_goal, false)
}
