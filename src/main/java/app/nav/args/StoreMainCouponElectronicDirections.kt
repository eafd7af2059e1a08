/*
 * Wraps a MainActivityControlType in the action that goes from the electronic coupon screen to the
 * main activity destination. The value is stored under "control", as Parcelable or Serializable
 * depending on that type's declaration.
 */
package app.nav.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import jp.syteren.domain.entity.core.type.MainActivityControlType
import java.io.Serializable
import app.nav.ids.NavActionIds

public class StoreMainCouponElectronicDirections private constructor() {
    @Suppress("unused")
    private data class ToNavMainActivityFromStoreCouponAction(
        public val control: MainActivityControlType,
    ) : NavDirections {
        override val actionId: Int = NavActionIds.nMainActivityFromStoreCoupon

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Unlike the stamp actions, this tests the declared type MainActivityControlType
                // rather than the runtime class of control. The branch taken is therefore the same
                // for every value, and an enum declaration lands in the Serializable branch.
                if (Parcelable::class.java.isAssignableFrom(MainActivityControlType::class.java)) {
                    result.putParcelable("control", this.control as Parcelable)
                } else if(Serializable::class.java.isAssignableFrom(MainActivityControlType::class.java)) {
                    result.putSerializable("control", this.control as Serializable)
                } else {
                    // If the type is neither Parcelable nor Serializable, every read of arguments
                    // throws, not just some reads.
                    throw UnsupportedOperationException("${MainActivityControlType::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }

        /**
         * The hash delegates to control, so actions built with the same control value hash and
         * compare as equal.
         */
        override fun hashCode(): Int {
            var result = control.hashCode()
            return result
        }

        override fun toString(): String =
                "ActionStoreMainCouponElectronicFragmentToNavMainActivity(control=$control)"
    }

    public companion object {
        /**
         * Gets NavDirections for route 'toNavMainActivity'
         * @return NavDirections
         * @param control an MainActivityControlType
         */
        @JvmStatic
        public fun toNavMainActivity(control: MainActivityControlType): NavDirections =
                ToNavMainActivityFromStoreCouponAction(control)
    }
}
