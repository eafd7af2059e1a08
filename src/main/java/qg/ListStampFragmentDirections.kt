/*
 * Builds the navigation action from the stamp list to a coupon detail screen. toCouponDetail is
 * the only entry point. Its private data class keeps the three Int values and copies them into a
 * new Bundle each time the framework reads arguments.
 */
package qg

import android.os.Bundle
import androidx.navigation.NavDirections
import pg.ActionIds

class ListStampFragmentDirections {
    companion object {
        fun toCouponDetail(
            stampCardId: Int,
            requiredStampsCount: Int,
            giftId: Int
        ): NavDirections {
            return ActionListStampToCouponDetail(
                stampCardId,
                requiredStampsCount,
                giftId
            )
        }
    }

    private data class ActionListStampToCouponDetail(
        val stampCardId: Int,
        val requiredStampsCount: Int,
        val giftId: Int
    ) : NavDirections {
        override val actionId: Int =
                ActionIds.listStampToCouponDetail

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // These keys match the ones StampGiftCouponDetailFragmentArgs.fromBundle requires,
                // so renaming one side makes that method throw.
                result.putInt("stampCardId", this.stampCardId)
                result.putInt("requiredStampsCount", this.requiredStampsCount)
                result.putInt("giftId", this.giftId)
                return result
            }

        override fun toString(): String =
                "ActionListStampFragmentToStampGiftCouponDetail(stampCardId=$stampCardId, requiredStampsCount=$requiredStampsCount, giftId=$giftId)"
    }
}
