/*
 * Builds the navigation directions that lead away from the favorite detail screen, each one an
 * action id plus an argument Bundle. Callers reach them only through the companion factories,
 * which wrap their parameters in private data classes and return them as NavDirections. A
 * NavController then reads actionId and arguments when navigating. Every arguments getter builds a
 * new Bundle on each access from the values captured at construction. The ids come from
 * NavigationActionIds, and each Bundle key has to match what the destination's argument reader
 * expects.
 */
package app.favorite.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.navigation.NavigationActionIds
import jp.syteren.domain.entity.core.type.ElectronicStampScreenType
import java.io.Serializable

class DetailSearchFavoriteFragmentDirections {

    /**
     * Its "couponId" and "couponName" keys are the ones
     * StoreFavoriteCouponDetailsFragmentArgs.fromBundle requires. A null couponName is still
     * stored under its key, so that reader gets null rather than throwing.
     */
    private data class ActionDetailSearchFavoriteFragmentToDialogFavoriteDetailsFragment(
        val couponId: Int,
        val couponName: String?
    ) : NavDirections {
        override val actionId: Int =
            NavigationActionIds.actionDetailSearchFavoriteFragmentToDialogFavoriteDetailsFragment

        override val arguments: Bundle
            get() {
                val __result = Bundle()
                __result.putInt("couponId", this@ActionDetailSearchFavoriteFragmentToDialogFavoriteDetailsFragment.couponId)
                __result.putString("couponName", this@ActionDetailSearchFavoriteFragmentToDialogFavoriteDetailsFragment.couponName)
                return __result
            }
    }

    private data class ActionDetailSearchFavoriteFragmentToNavElectoricStamp(
        val ElectronicStampScreenType: ElectronicStampScreenType
    ) : NavDirections {
        override val actionId: Int =
            NavigationActionIds.actionDetailSearchFavoriteFragmentToNavElectronicStamp

        override val arguments: Bundle
            get() {
                val __result = Bundle()
                // ElectronicStampScreenType::class here is the property's runtime class
                if (Parcelable::class.java.isAssignableFrom(ElectronicStampScreenType::class.java)) {
                    __result.putParcelable("ElectronicStampScreenType",
                            this@ActionDetailSearchFavoriteFragmentToNavElectoricStamp.ElectronicStampScreenType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ElectronicStampScreenType::class.java)) {
                    __result.putSerializable("ElectronicStampScreenType",
                            this@ActionDetailSearchFavoriteFragmentToNavElectoricStamp.ElectronicStampScreenType as Serializable)
                } else {
                    // This is thrown from the getter, so the failure surfaces when navigation
                    // reads the arguments, not when the action is created.
                    throw UnsupportedOperationException(
                            ElectronicStampScreenType::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum.")
                }
                return __result
            }
    }

    private data class ActionDetailSearchFavoriteFragmentToNavFloorWebView(
        val url: String
    ) : NavDirections {
        override val actionId: Int =
            NavigationActionIds.actionDetailSearchFavoriteFragmentToNavFloorWebView

        override val arguments: Bundle
            get() {
                val __result = Bundle()
                __result.putString("url", this@ActionDetailSearchFavoriteFragmentToNavFloorWebView.url)
                return __result
            }
    }

    private data class ActionDetailSearchFavoriteFragmentToUseCitizenServiceFavoriteFragment(
        val storeId: Int
    ) : NavDirections {
        override val actionId: Int =
                NavigationActionIds.actionDetailSearchFavoriteFragmentToUseCitizenServiceFavoriteFragment

        override val arguments: Bundle
            get() {
                val __result = Bundle()
                // This is the same "storeId" key that
                // UseCitizenServiceFavoriteFragmentArgs.fromBundle requires.
                __result.putInt("storeId", this@ActionDetailSearchFavoriteFragmentToUseCitizenServiceFavoriteFragment.storeId)
                return __result
            }
    }

    companion object {
        fun actionToDialogFavoriteDetails(couponId: Int, couponName: String?): NavDirections =
            ActionDetailSearchFavoriteFragmentToDialogFavoriteDetailsFragment(couponId, couponName)

        /**
         * This action carries no arguments, and ActionOnlyNavDirections returns an empty Bundle
         * for it.
         */
        fun actionWithoutArguments(): NavDirections = ActionOnlyNavDirections(
            NavigationActionIds.actionDetailSearchFavoriteFragmentWithoutArguments
        )

        fun actionToElectronicStamp(electronicStampScreenType: ElectronicStampScreenType): NavDirections =
            ActionDetailSearchFavoriteFragmentToNavElectoricStamp(electronicStampScreenType)

        /**
         * The url is stored as given, and a blank string is not rejected here.
         */
        fun actionToWebView(url: String): NavDirections =
            ActionDetailSearchFavoriteFragmentToNavFloorWebView(url)

        fun actionToCitizenServiceFavorite(storeId: Int): NavDirections =
            ActionDetailSearchFavoriteFragmentToUseCitizenServiceFavoriteFragment(storeId)
    }
}
