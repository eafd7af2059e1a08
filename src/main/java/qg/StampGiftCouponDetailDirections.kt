/*
 * Creates the two navigation actions that leave the coupon detail screen: one to store details
 * carrying four Int values, and one to the main activity carrying a MainActivityControlType.
 * Callers get plain NavDirections from the companion factories. The private data classes supply
 * the action id and build a fresh argument Bundle on every read, and two actions with equal field
 * values compare equal.
 */
package qg

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import jp.syteren.domain.entity.core.type.MainActivityControlType
import pg.ActionIds
import java.io.Serializable

class StampGiftCouponDetailDirections {
    companion object {
        fun toStoreDetails(
            storeId: Int,
            stampCardId: Int,
            requiredStampsCount: Int,
            giftId: Int
        ): NavDirections {
            return ActionCouponDetailToStoreDetails(
                storeId,
                stampCardId,
                requiredStampsCount,
                giftId
            )
        }

        fun toMainActivity(
            control: MainActivityControlType
        ): NavDirections {
            return ActionCouponDetailToMainActivity(
                control
            )
        }
    }

    private data class ActionCouponDetailToStoreDetails(
        val storeId: Int,
        val stampCardId: Int,
        val requiredStampsCount: Int,
        val giftId: Int
    ) : NavDirections {
        override val actionId: Int =
                ActionIds.couponDetailToStoreDetails

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // These four keys are exactly the ones
                // StampGiftStoreDetailsFragmentArgs.fromBundle requires, and a missing or renamed
                // key makes it throw.
                result.putInt("storeId", this.storeId)
                result.putInt("stampCardId", this.stampCardId)
                result.putInt("requiredStampsCount", this.requiredStampsCount)
                result.putInt("giftId", this.giftId)
                return result
            }

        override fun toString(): String =
                "ActionStampGiftCouponDetailToStampGiftStoreDetailsFragment(storeId=$storeId, stampCardId=$stampCardId, requiredStampsCount=$requiredStampsCount, giftId=$giftId)"
    }

    private data class ActionCouponDetailToMainActivity(
        val control: MainActivityControlType
    ) : NavDirections {
        override val actionId: Int =
                ActionIds.couponDetailToMainActivity

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The check tests the declared type rather than the value, so the branch is fixed
                // for the whole type. An enum type lands in the Serializable branch because every
                // Java enum implements Serializable.
                if (Parcelable::class.java.isAssignableFrom(MainActivityControlType::class.java)) {
                    result.putParcelable("control", this.control as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(MainActivityControlType::class.java)) {
                    result.putSerializable("control", this.control as Serializable)
                } else {
                    // This is reached only if the type is neither Parcelable nor Serializable, so
                    // the failure shows up when arguments is read, not when toMainActivity is
                    // called.
                    throw UnsupportedOperationException(MainActivityControlType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }

        override fun toString(): String =
                "ActionStampGiftCouponDetailToNavMainActivity(control=$control)"
    }
}
