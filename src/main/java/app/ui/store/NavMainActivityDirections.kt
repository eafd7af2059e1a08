/*
 * Builds the direction from the electronic stamp screen to the main activity destination. It
 * carries a MainActivityControlType under the key "control". Equality, hashing and toString depend
 * on that single value.
 */
package app.ui.store

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import coupon.R
import jp.syteren.domain.entity.core.type.MainActivityControlType
import java.io.Serializable

class NavMainActivityDirections {

    private class ToNavMainActivityAction(
            private val control: MainActivityControlType,
    ) : NavDirections {

        override val actionId: Int = R.id.action_couponElectronicFragment_to_nav_main_activity

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Unlike the stamp direction, this check uses the declared type
                // MainActivityControlType, not the runtime class. The chosen branch is therefore
                // the same for every value of this type.
                if (Parcelable::class.java.isAssignableFrom(MainActivityControlType::class.java)) {
                    result.putParcelable("control", control as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(MainActivityControlType::class.java)) {
                    result.putSerializable("control", control as Serializable)
                } else {
                    // This is reached only when MainActivityControlType is neither Parcelable nor
                    // Serializable. In that case every read of arguments throws.
                    throw UnsupportedOperationException(MainActivityControlType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ToNavMainActivityAction)
                return false
            if (control != other.control)
                return false
            return true
        }

        /**
         * The hash comes only from control, in line with equals.
         */
        override fun hashCode(): Int = control.hashCode()

        override fun toString() =
            "ActionCouponElectronicFragmentToNavMainActivity(control=" + control + ")"
    }

    companion object {
        fun toNavMainActivity(
                control: MainActivityControlType,
        ): NavDirections = ToNavMainActivityAction(control)
    }
}
