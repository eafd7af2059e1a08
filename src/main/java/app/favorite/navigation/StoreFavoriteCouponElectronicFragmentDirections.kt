/*
 * Builds the single direction from the electronic coupon screen to the main activity, carrying a
 * MainActivityControlType under the "control" key. The private data class is reached only through
 * actionToNavMainActivity and is seen as NavDirections. On every access, its arguments getter
 * chooses the Bundle write method from the interfaces the type implements.
 */
package app.favorite.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.navigation.NavigationActionIds
import jp.syteren.domain.entity.core.type.MainActivityControlType
import java.io.Serializable

class StoreFavoriteCouponElectronicFragmentDirections {

    private data class ActionStoreFavoriteCouponElectronicFragmentToNavMainActivity(
        val control: MainActivityControlType
    ) : NavDirections {
        override val actionId: Int =
            NavigationActionIds.actionStoreFavoriteCouponElectronicFragmentToNavMainActivity

        override val arguments: Bundle
            get() {
                val __result = Bundle()
                // Parcelable wins over Serializable when the type implements both. An enum goes
                // through putSerializable because Java enums are Serializable.
                if (Parcelable::class.java.isAssignableFrom(MainActivityControlType::class.java)) {
                    __result.putParcelable("control", this@ActionStoreFavoriteCouponElectronicFragmentToNavMainActivity.control as
                            Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(MainActivityControlType::class.java)) {
                    __result.putSerializable("control", this@ActionStoreFavoriteCouponElectronicFragmentToNavMainActivity.control as
                            Serializable)
                } else {
                    // This is reached only when the type implements neither interface, and then it
                    // is thrown on every arguments read.
                    throw UnsupportedOperationException(MainActivityControlType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return __result
            }
    }

    companion object {
        fun actionToNavMainActivity(control: MainActivityControlType): NavDirections =
            ActionStoreFavoriteCouponElectronicFragmentToNavMainActivity(control)
    }
}
