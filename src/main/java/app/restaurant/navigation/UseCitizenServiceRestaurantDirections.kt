/*
 * Builds the single NavDirections from the use citizen service restaurant screen to the main
 * activity. It stores its MainActivityControlType argument under "control" in a Bundle that is
 * built again each time arguments is read.
 */
package app.restaurant.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.IdRes
import androidx.navigation.NavDirections
import app.navigation.ActionIds
import jp.syteren.domain.entity.core.type.MainActivityControlType
import java.io.Serializable

class UseCitizenServiceRestaurantDirections {
    companion object {
        fun toMainActivity(
            control: MainActivityControlType
        ): NavDirections = ActionUseCitizenServiceRestaurantFragmentToNavMainActivity(control)
    }

    private data class ActionUseCitizenServiceRestaurantFragmentToNavMainActivity(
        private val control: MainActivityControlType
    ) : NavDirections {
        @IdRes
        override val actionId: Int = ActionIds.actionUseCitizenServiceRestaurantFragmentToNavMainActivity

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The Parcelable and Serializable tests use the declared MainActivityControlType
                // class instead of the value's runtime class. The branch is therefore the same for
                // every value, and Parcelable wins if the type implements both.
                if (Parcelable::class.java.isAssignableFrom(MainActivityControlType::class.java)) {
                    result.putParcelable("control", control as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(MainActivityControlType::class.java)) {
                    result.putSerializable("control", control as Serializable)
                } else {
                    // This throws only when MainActivityControlType is neither Parcelable nor
                    // Serializable. Since the check is on the type, either every call fails or
                    // none does.
                    throw UnsupportedOperationException(MainActivityControlType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }
}
