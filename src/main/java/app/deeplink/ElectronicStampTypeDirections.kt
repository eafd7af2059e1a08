/*
 * Creates the NavDirections from the deep-link coupon details dialog to the deep-link coupon
 * electronic screen, carrying an ElectronicStampScreenType under the "ElectronicStampScreenType"
 * key. createAction in the companion is the only path to the private action class. That class
 * packs the value into a new Bundle on each read of arguments and compares by that value alone,
 * with hashCode taken from the same value.
 */
package app.deeplink

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import jp.syteren.domain.entity.core.type.ElectronicStampScreenType
import deeplinkresources.ActionIds

class ElectronicStampTypeDirections private constructor() {
    companion object ElectronicStampScreenFactory {
        fun createAction(type: ElectronicStampScreenType): NavDirections {
            return ElectronicStampScreenAction(type)
        }
    }

    private class ElectronicStampScreenAction(
        private val screenType: ElectronicStampScreenType,
    ) : NavDirections {
        override val actionId = ActionIds.actionDialogDeepLinkCouponDetailsFragmentToDeepLinkCouponElectronicFragment

        // The value's runtime class decides how it is stored.
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable wins when the runtime class implements both interfaces. An enum value
                // fails here and falls to the Serializable branch, because Java enums are
                // Serializable.
                if (Parcelable::class.java.isAssignableFrom(this.screenType.javaClass)) {
                    @Suppress("UNCHECKED_CAST")
                    result.putParcelable("ElectronicStampScreenType", this.screenType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(this.screenType.javaClass)) {
                    result.putSerializable("ElectronicStampScreenType", this.screenType)
                } else {
                    // Thrown from inside the getter, so a type with neither interface fails only
                    // when navigation reads the arguments, not when createAction runs.
                    throw UnsupportedOperationException(
                        this.screenType.javaClass.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ElectronicStampScreenAction) return false

            // Equality defers to ElectronicStampScreenType's equals, which also governs the
            // matching hashCode below.
            if (this.screenType != other.screenType) return false
            return true
        }

        override fun hashCode(): Int {
            var result = screenType.hashCode()

            return result
        }

        override fun toString(): String {
            return "ActionDialogDeepLinkCouponDetailsFragmentToDeepLinkCouponElectronicFragment(ElectronicStampScreenType=$screenType)"
        }
    }

}
