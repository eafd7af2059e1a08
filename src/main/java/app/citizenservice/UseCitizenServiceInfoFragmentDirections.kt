/*
 * Builds the NavDirections that leave the citizen-service info screen for the main activity,
 * carrying one control value. The action id comes from ActionIds. The argument bundle is rebuilt
 * on every read of arguments, choosing Parcelable or Serializable storage by checking the control
 * type's class at runtime. Two actions are equal when their control values are equal.
 */
package app.citizenservice

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.ui.args.ActionIds
import jp.syteren.domain.entity.core.type.MainActivityControlType
import java.io.Serializable

class UseCitizenServiceInfoFragmentDirections {


    companion object {
        /**
         * Callers see only the NavDirections interface, while the concrete class stays private.
         */
        fun actionToMainActivity(control: MainActivityControlType): NavDirections =
            ActionToMainActivity(control)
    }
    


    private class ActionToMainActivity(
        private val control: MainActivityControlType,
    ) : NavDirections {
        override val actionId: Int = ActionIds.actionUseCitizenServiceInfoFragmentToNavMainActivity

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The checks run in order, so Parcelable wins when the type implements both; a
                // type with neither makes every read of arguments throw.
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

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UseCitizenServiceInfoFragmentDirections.ActionToMainActivity) return false
            
            return control == other.control
        }

        override fun hashCode(): Int = control.hashCode()


        override fun toString(): String =
            "ActionUseCitizenServiceInfoFragmentToNavMainActivity(control=$control)"
    }
    
}
