/*
 * Builds the navigation directions for two destinations reachable from the coupon details dialog:
 * an electronic stamp screen and a store details screen. Callers use the companion factories,
 * which return private NavDirections objects. The navigation controller then reads actionId and
 * arguments from them. Each read of arguments builds a new Bundle under the keys the target
 * screens look up. Equality and hashing use only the carried value, so two directions holding the
 * same value compare equal.
 */
package app.ui.store

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import coupon.R
import jp.syteren.domain.entity.core.type.ElectronicStampScreenType
import java.io.Serializable

class ActionDialogNavDirections {

    private class ToCouponElectronicAction(
            private val ElectronicStampScreenType: ElectronicStampScreenType,
    ) : NavDirections {

        override val actionId: Int = R.id.action_dialog_coupon_details_fragment_to_coupon_electronic_fragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The check uses the runtime class of the value, so a Parcelable value is stored
                // as Parcelable first. A Kotlin enum value falls through to the Serializable
                // branch, because java.lang.Enum implements Serializable.
                if (Parcelable::class.java.isAssignableFrom(this.ElectronicStampScreenType::class.java)) {
                    result.putParcelable("ElectronicStampScreenType", this.ElectronicStampScreenType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(this.ElectronicStampScreenType::class.java)) {
                    result.putSerializable("ElectronicStampScreenType", this.ElectronicStampScreenType as Serializable)
                } else {
                    // This fails when arguments is read during navigation, not when the direction
                    // is created.
                    throw UnsupportedOperationException(this.ElectronicStampScreenType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ToCouponElectronicAction)
                return false
            if (ElectronicStampScreenType != other.ElectronicStampScreenType)
                return false
            return true
        }

        override fun hashCode(): Int {
            return ElectronicStampScreenType.hashCode()
        }

        override fun toString() =
            "ActionDialogCouponDetailsFragmentToCouponElectronicFragment(ElectronicStampScreenType=$ElectronicStampScreenType)"
    }

    private class ToStoreDetailsAction(
            private val storeId: Int,
    ) : NavDirections {

        override val actionId: Int = R.id.action_dialog_coupon_details_fragment_to_store_details_fragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The key "storeId" must match the key StoreDetailsFragmentArgs.fromBundle
                // requires, or that call throws.
                result.putInt("storeId", storeId)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ToStoreDetailsAction)
                return false
            if (storeId != other.storeId)
                return false
            return true
        }

        override fun hashCode(): Int {
            return storeId.hashCode()
        }

        override fun toString() =
            "ActionDialogCouponDetailsFragmentToStoreDetailsFragment(storeId=" + storeId +
                    ")"
    }

    companion object {
        /**
         * This is the only way to obtain this direction, because the implementing class is
         * private.
         */
        fun toCouponElectronic(
                ElectronicStampScreenType: ElectronicStampScreenType,
        ): NavDirections = ToCouponElectronicAction(ElectronicStampScreenType)

        fun toStoreDetails(
                storeId: Int,
        ): NavDirections = ToStoreDetailsAction(storeId)
    }
}
