/*
 * Builds the single navigation action from the citizen-service screen to the main activity. It
 * wraps a MainActivityControlType, which is stored in the Bundle under "control" as Parcelable or
 * Serializable according to the declared type.
 */
package qg

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import jp.syteren.domain.entity.core.type.MainActivityControlType
import pg.ActionIds
import java.io.Serializable

class StampGiftUseCitizenServiceDirections {
    companion object {
        fun toMainActivity(
            control: MainActivityControlType
        ): NavDirections {
            return ActionUseCitizenServiceToMainActivity(
                control
            )
        }
    }

    /**
     * As a data class, two instances with the same control are equal and share a hash code.
     */
    private data class ActionUseCitizenServiceToMainActivity(
        val control: MainActivityControlType
    ) : NavDirections {
        override val actionId: Int =
                ActionIds.useCitizenServiceToMainActivity

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The branch depends only on the declared class. An enum lands in the Serializable
                // branch since Java enums implement Serializable, and a type with neither
                // interface throws when arguments is read.
                if (Parcelable::class.java.isAssignableFrom(MainActivityControlType::class.java)) {
                    result.putParcelable("control", this.control as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(MainActivityControlType::class.java)) {
                    result.putSerializable("control", this.control as Serializable)
                } else {
                    throw UnsupportedOperationException(MainActivityControlType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }

        override fun toString(): String =
                "ActionStampGiftUseCitizenServiceFragmentToNavMainActivity(control=$control)"
    }
}
