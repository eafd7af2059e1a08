/*
 * Wraps a MainActivityControlType in the action that goes from the citizen service search screen
 * to the main activity destination. The arguments getter stores it under "control" on every read.
 */
package app.nav.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import jp.syteren.domain.entity.core.type.MainActivityControlType
import java.io.Serializable
import app.nav.ids.NavActionIds

public class UseCitizenServiceSearchDirections private constructor() {
    @Suppress("unused")
    private data class ToNavMainActivityFromUseCitizenAction(
        public val control: MainActivityControlType,
    ) : NavDirections {
        /**
         * Uses its own action id, nMainActivityFromUseCitizen, while its Bundle layout is the same
         * as StoreMainCouponElectronicDirections' control action.
         */
        override val actionId: Int = NavActionIds.nMainActivityFromUseCitizen

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The branch depends on the declared type, not on the value passed in. A
                // Parcelable declaration wins, and an enum goes through Serializable.
                if (Parcelable::class.java.isAssignableFrom(MainActivityControlType::class.java)) {
                    result.putParcelable("control", this.control as Parcelable)
                } else if(Serializable::class.java.isAssignableFrom(MainActivityControlType::class.java)) {
                    result.putSerializable("control", this.control as Serializable)
                } else {
                    throw UnsupportedOperationException("${MainActivityControlType::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }

        override fun hashCode(): Int {
            var result = control.hashCode()
            return result
        }

        override fun toString(): String =
                "ActionUseCitizenServiceSearchFragmentToNavMainActivity(control=$control)"
    }

    /**
     * There is a single factory here, and it accepts any MainActivityControlType value without
     * checking it.
     */
    public companion object {
        /**
         * Gets NavDirections for route 'toNavMainActivity'
         * @return NavDirections
         * @param control an MainActivityControlType
         */
        @JvmStatic
        public fun toNavMainActivity(control: MainActivityControlType): NavDirections =
                ToNavMainActivityFromUseCitizenAction(control)
    }
}
