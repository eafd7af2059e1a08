/*
 * Builds the two directions that leave the favorite details dialog: back to the detail screen with
 * a store id, or on to the electronic coupon screen with a screen type. Both are private data
 * classes exposed through companion factories as NavDirections, so two instances with equal
 * arguments compare equal. Each arguments getter makes a fresh Bundle whose keys must match the
 * destination's reader.
 */
package app.favorite.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.navigation.NavigationActionIds
import jp.syteren.domain.entity.core.type.ElectronicStampScreenType
import java.io.Serializable

class DialogFavoriteDetailsFragmentDirections {

    private data class ActionDialogFavoriteDetailsFragmentToDetailSearchFavoriteFragment(
        val storeId: Int
    ) : NavDirections {
        override val actionId: Int =
                NavigationActionIds.actionDialogFavoriteDetailsFragmentToDetailSearchFavoriteFragment

        override val arguments: Bundle
            get() {
                val __result = Bundle()
                // The value is written under "storeId", the key
                // DetailSearchFavoriteFragmentArgs.fromBundle requires, so this round trip
                // restores the same store.
                __result.putInt("storeId", this@ActionDialogFavoriteDetailsFragmentToDetailSearchFavoriteFragment.storeId)
                return __result
            }
    }

    private data class ActionDialogFavoriteDetailsFragmentToStoreFavoriteCouponElectronicFragment(
        val ElectronicStampScreenType: ElectronicStampScreenType
    ) : NavDirections {
        override val actionId: Int =
                NavigationActionIds.actionDialogFavoriteDetailsFragmentToStoreFavoriteCouponElectronicFragment

        override val arguments: Bundle
            get() {
                val __result = Bundle()
                // ElectronicStampScreenType::class here is the property's runtime class
                if (Parcelable::class.java.isAssignableFrom(ElectronicStampScreenType::class.java)) {
                    __result.putParcelable("ElectronicStampScreenType",
                            this@ActionDialogFavoriteDetailsFragmentToStoreFavoriteCouponElectronicFragment.ElectronicStampScreenType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ElectronicStampScreenType::class.java)) {
                    __result.putSerializable("ElectronicStampScreenType",
                            this@ActionDialogFavoriteDetailsFragmentToStoreFavoriteCouponElectronicFragment.ElectronicStampScreenType as Serializable)
                } else {
                    // This is raised lazily when the arguments are read, which happens at
                    // navigation time rather than at the factory call.
                    throw UnsupportedOperationException(
                            ElectronicStampScreenType::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum.")
                }
                return __result
            }
    }

    companion object {
        fun actionToDetailSearchFavorite(storeId: Int): NavDirections =
            ActionDialogFavoriteDetailsFragmentToDetailSearchFavoriteFragment(storeId)

        fun actionToElectronicStamp(electronicStampScreenType: ElectronicStampScreenType): NavDirections =
            ActionDialogFavoriteDetailsFragmentToStoreFavoriteCouponElectronicFragment(electronicStampScreenType)
    }
}
