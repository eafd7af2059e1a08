package jp.syteren.domain.entity.myPage.type

import jp.syteren.domain.entity.myPage.R

/**
 * Group a tutorial step belongs to, with the string resource id of its label
 */
enum class TutorialStepGroup(val labelTextId: Int) {
    /**
     * Reordering entries changes each group's ordinal and values() position.
     */
    CitizenCard(R.string.citizenCard),
    Stamp(R.string.stamp),
    Coupon(R.string.coupon),
    ;
}
