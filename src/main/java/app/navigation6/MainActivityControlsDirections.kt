/*
 * Builds the one action that passes a MainActivityControlType under the key control. The
 * Parcelable or Serializable branch is chosen from the declared MainActivityControlType class, not
 * from the value's runtime class as the stamp actions do. Because of that, every value of the type
 * takes the same branch. arguments builds a new Bundle on each read, and two actions are equal
 * when their controls are equal.
 */
package app.navigation6

import android.os.Bundle
import android.os.Parcelable
import app.navigation_ids.NavigationIds
import androidx.navigation.NavDirections
import jp.syteren.domain.entity.core.type.MainActivityControlType
import java.io.Serializable

class MainActivityControlsDirections private constructor() {
  private class ActionToNavMainActivity(
    val control: MainActivityControlType
  ) : NavDirections {
    override val actionId: Int get() = NavigationIds.actionStoreCitizenCouponElectronicFragmentToNavMainActivity

    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(MainActivityControlType::class.java)) {
        result.putParcelable("control", this.control as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(MainActivityControlType::class.java)) {
        result.putSerializable("control", this.control as Serializable)
      } else {
        // If the declared type is neither Parcelable nor Serializable, this throws on every read
        // of arguments.
        throw UnsupportedOperationException(MainActivityControlType::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionToNavMainActivity) return false
      if (this.control != other.control) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      // The hash is the control's own hashCode, which stays consistent with equals comparing only
      // control.
      var result = control.hashCode()
      return result
    }

    override fun toString(): String =
        """ActionStoreCitizenCouponElectronicFragmentToNavMainActivity(control=${this.control})"""
  }

  companion object {
    /**
     * Each call creates a new action; equal controls produce equal actions.
     */
    fun toNavMainActivity(control: MainActivityControlType): NavDirections =
        ActionToNavMainActivity(control)
  }
}
