/*
 * Builds the NavDirections that lead away from the detail search restaurant screen. Each factory
 * in the companion wraps its arguments in a private data class, which pairs an id from ActionIds
 * with a Bundle. A NavController reads that actionId and those arguments when it navigates. The
 * Bundle keys are the contract with the receiving screens, so a key renamed here but not where it
 * is read breaks the destination's fromBundle. Because these are data classes, two directions
 * built from equal arguments compare equal.
 */
package app.restaurant.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.IdRes
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.navigation.ActionIds
import jp.syteren.domain.entity.core.type.ElectronicStampScreenType
import java.io.Serializable

class DetailSearchRestaurantFragmentDirections {
    companion object {
        // Action that carries no arguments
        fun toDefaultAction(): NavDirections = ActionOnlyNavDirections(ActionIds.detailSearchRestaurantFragmentDefaultAction)

        /**
         * couponName may be null. putString still stores the key, so
         * StoreRestaurantCouponDetailsFragmentArgs.fromBundle finds "couponName" present and reads
         * back null instead of throwing.
         */
        fun toDialogRestaurantDetails(
            couponId: Int,
            couponName: String?
        ): NavDirections = ActionDetailSearchRestaurantFragmentToDialogRestaurantDetailsFragment(couponId, couponName)

        fun toElectronicStamp(
            ElectronicStampScreenType: ElectronicStampScreenType
        ): NavDirections =
            ActionDetailSearchRestaurantFragmentToNavElectoricStamp(ElectronicStampScreenType)

        fun toFloorWebView(
            url: String
        ): NavDirections =
            ActionDetailSearchRestaurantFragmentToNavFloorWebView(url)

        fun toCitizenServiceRestaurant(
            storeId: Int
        ): NavDirections =
            ActionDetailSearchRestaurantFragmentToUseCitizenServiceRestaurantFragment(storeId)
    }

    private data class ActionDetailSearchRestaurantFragmentToDialogRestaurantDetailsFragment(
        private val couponId: Int,
        private val couponName: String?
    ) : NavDirections {
        @IdRes
        override val actionId: Int = ActionIds.actionDetailSearchRestaurantFragmentToDialogRestaurantDetailsFragment

        /**
         * A new Bundle is built on every read, so changes made to one returned Bundle do not show
         * up in later reads.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("couponId", couponId)
                result.putString("couponName", couponName)
                return result
            }
    }

    private data class ActionDetailSearchRestaurantFragmentToNavElectoricStamp(
        private val ElectronicStampScreenType: ElectronicStampScreenType
    ) : NavDirections {
        @IdRes
        override val actionId: Int = ActionIds.actionDetailSearchRestaurantFragmentToNavElectoricStamp

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The test uses the value's runtime class, and Parcelable is tried before
                // Serializable. A value that implements both is therefore stored with
                // putParcelable.
                if (Parcelable::class.java.isAssignableFrom(this.ElectronicStampScreenType.javaClass)) {
                    result.putParcelable("ElectronicStampScreenType", this.ElectronicStampScreenType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(this.ElectronicStampScreenType.javaClass)) {
                    result.putSerializable("ElectronicStampScreenType", this.ElectronicStampScreenType as Serializable)
                } else {
                    // This branch is reached only when the value is neither Parcelable nor
                    // Serializable. A Kotlin enum value inherits Serializable from java.lang.Enum,
                    // so it takes the putSerializable branch above.
                    throw UnsupportedOperationException(this.ElectronicStampScreenType.javaClass.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    private data class ActionDetailSearchRestaurantFragmentToNavFloorWebView(
        private val url: String
    ) : NavDirections {
        @IdRes
        override val actionId: Int = ActionIds.actionDetailSearchRestaurantFragmentToNavFloorWebView

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("url", url)
                return result
            }
    }

    private data class ActionDetailSearchRestaurantFragmentToUseCitizenServiceRestaurantFragment(
        private val storeId: Int
    ) : NavDirections {
        @IdRes
        override val actionId: Int = ActionIds.actionDetailSearchRestaurantFragmentToUseCitizenServiceRestaurantFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The key "storeId" is the one UseCitizenServiceRestaurantFragmentArgs.fromBundle
                // requires. If it is absent there, fromBundle throws IllegalArgumentException.
                result.putInt("storeId", storeId)
                return result
            }
    }
}
