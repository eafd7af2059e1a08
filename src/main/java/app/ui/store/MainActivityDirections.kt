/*
 * Builds navigation directions that carry a MainActivityControlType to the main activity
 * destination. The companion factory returns them as plain NavDirections and keeps the concrete
 * class private. Its arguments bundle stores the control under the key "control". How the control
 * is stored depends on its type: Parcelable first, then Serializable. A type that is neither makes
 * reading the arguments throw.
 */
package app.ui.store

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import jp.syteren.domain.entity.core.type.MainActivityControlType
import storeui.R

class MainActivityDirections {
    companion object ActionFactory {
        fun mainActivityAction(control: MainActivityControlType): NavDirections =
            ActionUseCitizenServiceFragmentToNavMainActivity(control)
    }

    private data class ActionUseCitizenServiceFragmentToNavMainActivity(
        val control: MainActivityControlType
    ) : NavDirections {
        override val actionId: Int = R.id.action_useCitizenServiceFragment_to_nav_main_activity

        fun e(): Int = actionId

        override val arguments: Bundle get() {
            val result = Bundle()
            // An enum type is Serializable, so it takes the second branch unless it also
            // implements Parcelable; the check uses the declared class, so every instance takes
            // the same branch.
            @Suppress("UNCHECKED_CAST")
            if (Parcelable::class.java.isAssignableFrom(MainActivityControlType::class.java)) {
                result.putParcelable("control", this.control as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(MainActivityControlType::class.java)) {
                result.putSerializable("control", this.control as Serializable)
            } else {
                throw UnsupportedOperationException(MainActivityControlType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }
}
