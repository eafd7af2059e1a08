/*
 * Creates the NavDirections from the use-citizen-service deep-link screen to the main activity,
 * carrying one MainActivityControlType under the "control" key. createAction is the only way to
 * build it. The private action builds a new Bundle each time arguments is read, and it is equal to
 * another action when their control values are equal.
 */
package app.deeplink

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import jp.syteren.domain.entity.core.type.MainActivityControlType
import deeplinkresources.ActionIds

class UseCitizenServiceDirections private constructor() {
    companion object UseCitizenServiceFactory {
        fun createAction(control: MainActivityControlType): NavDirections {
            return UseCitizenServiceMainAction(control)
        }
    }

    private class UseCitizenServiceMainAction(
        private val control: MainActivityControlType,
    ) : NavDirections {
        override val actionId = ActionIds.actionUseCitizenServiceDeepLinkFragmentToNavMainActivity

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The test uses the declared type rather than the class of this.control, so every
                // value takes the same branch. An enum type lands in the Serializable branch,
                // because Java enums implement Serializable.
                if (Parcelable::class.java.isAssignableFrom(MainActivityControlType::class.java)) {
                    @Suppress("UNCHECKED_CAST")
                    result.putParcelable("control", this.control as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(MainActivityControlType::class.java)) {
                    result.putSerializable("control", this.control)
                } else {
                    // Only reached if MainActivityControlType implements neither interface, and
                    // then on every read of arguments, not inside createAction.
                    throw UnsupportedOperationException(
                        MainActivityControlType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UseCitizenServiceMainAction) return false

            return this.control == other.control
        }

        override fun hashCode(): Int {
            var result = control.hashCode()

            return result
        }

        override fun toString(): String {
            return "ActionUseCitizenServiceDeepLinkFragmentToNavMainActivity(control=$control)"
        }
    }

}
