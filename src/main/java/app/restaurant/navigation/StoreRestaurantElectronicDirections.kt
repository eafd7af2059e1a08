/*
 * Builds the single NavDirections from the store restaurant electronic screen to the main
 * activity. It carries a MainActivityControlType under the key "control", and the receiver must
 * read it with the matching getParcelable or getSerializable call.
 */
package app.restaurant.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.IdRes
import androidx.navigation.NavDirections
import app.navigation.ActionIds
import jp.syteren.domain.entity.core.type.MainActivityControlType
import java.io.Serializable

class StoreRestaurantElectronicDirections {
    companion object {
        fun toMainActivity(
            control: MainActivityControlType
        ): NavDirections = ActionStoreRestaurantElectronicFragmentToNavMainActivity(control)
    }

    private data class ActionStoreRestaurantElectronicFragmentToNavMainActivity(
        private val control: MainActivityControlType
    ) : NavDirections {
        @IdRes
        override val actionId: Int = ActionIds.actionStoreRestaurantElectronicFragmentToNavMainActivity

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // This test looks at the declared MainActivityControlType class, not at the
                // value's runtime class. So for a given build every call takes the same branch,
                // whatever subclass is passed.
                if (Parcelable::class.java.isAssignableFrom(MainActivityControlType::class.java)) {
                    result.putParcelable("control", control as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(MainActivityControlType::class.java)) {
                    result.putSerializable("control", control as Serializable)
                } else {
                    // This is reached only if MainActivityControlType implements neither
                    // interface. Because the check is on the type, it throws on every call or on
                    // none.
                    throw UnsupportedOperationException(MainActivityControlType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }
}
