/*
 * Builds two NavDirections. One goes to the store detail destination with an Int storeId, and the
 * other goes to an electronic coupon destination with an ElectronicStampScreenType. Each action
 * compares and hashes only its carried value, so two actions of the same class with equal values
 * are interchangeable.
 */
package app.navigation6

import android.os.Bundle
import android.os.Parcelable
import app.navigation_ids.NavigationIds
import androidx.navigation.NavDirections
import jp.syteren.domain.entity.core.type.ElectronicStampScreenType
import java.io.Serializable

/**
 * Actions leaving this dialog. Each NavDirections carries the id from actionId and the arguments from arguments.
 */
class DialogCitizenDetailsFragmentDirections private constructor() {
  /**
   * Its storeId key is the one that DetailSearchCitizenFragmentArgs.fromBundle requires, so the
   * target can rebuild its argument from this Bundle.
   */
  private class ActionToDetailSearchCitizen(
    val storeId: Int
  ) : NavDirections {
    override val actionId: Int get() = NavigationIds.actionDialogCitizenDetailsFragmentToDetailSearchCitizenFragment

    override val arguments: Bundle get() {
      // Built anew on every read of arguments.
      val result = Bundle()
      result.putInt("storeId", this.storeId)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionToDetailSearchCitizen) return false
      if (this.storeId != other.storeId) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      // Example: storeId 42 hashes to 42, so equal store ids give equal hashes.
      var result = storeId
      return result
    }

    override fun toString(): String =
        """ActionDialogCitizenDetailsFragmentToDetailSearchCitizenFragment(storeId=${this.storeId})"""
  }

  private class ActionToCouponElectronic(
    val electronicStampScreenType: ElectronicStampScreenType
  ) : NavDirections {
    override val actionId: Int get() = NavigationIds.actionDialogCitizenDetailsFragmentToStoreCitizenCouponElectronicFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      // Parcelable is checked against the value's runtime class before Serializable. The key is
      // ElectronicStampScreenType with a capital E, the same key the stamp action in
      // DetailSearchCitizenFragmentDirections writes.
      if (Parcelable::class.java.isAssignableFrom(this.electronicStampScreenType.javaClass)) {
        result.putParcelable("ElectronicStampScreenType", this.electronicStampScreenType as
            Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(this.electronicStampScreenType.javaClass)) {
        result.putSerializable("ElectronicStampScreenType", this.electronicStampScreenType as
            Serializable)
      } else {
        // Raised when arguments builds the Bundle, not when toCouponElectronic creates the action.
        throw UnsupportedOperationException(this.electronicStampScreenType.javaClass.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionToCouponElectronic) return false
      // Delegates to ElectronicStampScreenType.equals, and hashCode below uses the same value, so
      // equals and hashCode stay consistent.
      if (this.electronicStampScreenType != other.electronicStampScreenType) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var result = electronicStampScreenType.hashCode()
      return result
    }

    override fun toString(): String =
        """ActionDialogCitizenDetailsFragmentToStoreCitizenCouponElectronicFragment(ElectronicStampScreenType=${this.electronicStampScreenType})"""
  }

  companion object {
    /**
     * Each call creates a new action; equal store ids produce equal actions.
     */
    fun toDetailSearchCitizen(storeId: Int): NavDirections = ActionToDetailSearchCitizen(storeId)

    fun toCouponElectronic(electronicStampScreenType: ElectronicStampScreenType): NavDirections =
        ActionToCouponElectronic(electronicStampScreenType)
  }
}
