/*
 * Builds the two NavDirections that leave the restaurant details dialog. One carries a store id to
 * the detail search screen, and the other carries an ElectronicStampScreenType to the electronic
 * stamp store screen. Each factory returns a private data class that pairs an ActionIds entry with
 * a Bundle built on each read.
 */
package app.restaurant.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.IdRes
import androidx.navigation.NavDirections
import app.navigation.ActionIds
import jp.syteren.domain.entity.core.type.ElectronicStampScreenType
import java.io.Serializable

class DialogRestaurantDetailsDirections {
    companion object {
        fun toDetailSearchRestaurant(
            storeId: Int
        ): NavDirections = ActionDialogRestaurantDetailsFragmentToDetailSearchRestaurantFragment(storeId)

        fun toStoreRestaurantElectronic(
            ElectronicStampScreenType: ElectronicStampScreenType
        ): NavDirections = ActionDialogRestaurantDetailsFragmentToStoreRestaurantElectronicFragment(ElectronicStampScreenType)
    }

    private data class ActionDialogRestaurantDetailsFragmentToDetailSearchRestaurantFragment(
        private val storeId: Int
    ) : NavDirections {
        @IdRes
        override val actionId: Int = ActionIds.actionDialogRestaurantDetailsFragmentToDetailSearchRestaurantFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The key "storeId" is the one that DetailSearchRestaurantFragmentArgs.fromBundle
                // requires. Without it, fromBundle throws.
                result.putInt("storeId", storeId)
                return result
            }
    }

    private data class ActionDialogRestaurantDetailsFragmentToStoreRestaurantElectronicFragment(
        private val ElectronicStampScreenType: ElectronicStampScreenType
    ) : NavDirections {
        @IdRes
        override val actionId: Int = ActionIds.actionDialogRestaurantDetailsFragmentToStoreRestaurantElectronicFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The Parcelable check runs first and looks at the value's runtime class. An enum
                // value is Serializable through java.lang.Enum, so it is stored with
                // putSerializable and the exception below is not reached.
                if (Parcelable::class.java.isAssignableFrom(this.ElectronicStampScreenType.javaClass)) {
                    result.putParcelable("ElectronicStampScreenType", this.ElectronicStampScreenType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(this.ElectronicStampScreenType.javaClass)) {
                    result.putSerializable("ElectronicStampScreenType", this.ElectronicStampScreenType as Serializable)
                } else {
                    throw UnsupportedOperationException(this.ElectronicStampScreenType.javaClass.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }
}
