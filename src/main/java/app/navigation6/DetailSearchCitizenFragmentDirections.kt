/*
 * Builds NavDirections for five destinations. The dialog action carries a coupon id and name, the
 * web view action a URL, the citizen service action a store id, and the electronic stamp action a
 * screen type; toBack carries nothing. Each arguments read assembles a new Bundle from the stored
 * fields. equals and hashCode compare only those fields, so two actions of the same class with
 * equal values are equal.
 */
package app.navigation6

import android.os.Bundle
import android.os.Parcelable
import app.navigation_ids.NavigationIds
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import jp.syteren.domain.entity.core.type.ElectronicStampScreenType
import java.io.Serializable

/**
 * Each action pairs the id in actionId with the argument Bundle built by arguments. The factories
 * below return only NavDirections, so the action classes stay private.
 */
class DetailSearchCitizenFragmentDirections private constructor() {
  /**
   * couponName is written even when null, so the Bundle always holds both the couponId and
   * couponName keys. StoreCitizenCouponDetailsFragmentArgs.fromBundle throws when either of these
   * keys is absent.
   */
  private class ActionToDialogCitizenDetails(
    val couponId: Int,
    val couponName: String?
  ) : NavDirections {
    override val actionId: Int get() = NavigationIds.actionDetailSearchCitizenFragmentToDialogCitizenDetailsFragment

    override val arguments: Bundle get() {
      // A new Bundle on every read, so changes a caller makes to one returned Bundle do not show
      // up in later reads.
      val result = Bundle()
      result.putInt("couponId", this.couponId)
      result.putString("couponName", this.couponName)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionToDialogCitizenDetails) return false
      if (this.couponId != other.couponId) {
        return false
      }
      if (this.couponName != other.couponName) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var result = couponId
      // Example: couponId 3 with a null couponName hashes to 31 * 3 + 0 = 93; an equal id and name
      // always give an equal hash.
      result = 31 * result + (couponName?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        """ActionDetailSearchCitizenFragmentToDialogCitizenDetailsFragment(couponId=${this.couponId}, couponName=${this.couponName})"""
  }

  private class ActionToNavFloorWebView(
    val url: String
  ) : NavDirections {
    override val actionId: Int get() = NavigationIds.actionDetailSearchCitizenFragmentToNavFloorWebView

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("url", this.url)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionToNavFloorWebView) return false
      if (this.url != other.url) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var result = url.hashCode()
      return result
    }

    override fun toString(): String =
        """ActionDetailSearchCitizenFragmentToNavFloorWebView(url=${this.url})"""
  }

  /**
   * Writes storeId under the same key that UseCitizenServiceCitizenFragmentArgs.fromBundle
   * requires.
   */
  private class ActionToUseCitizenService(
    val storeId: Int
  ) : NavDirections {
    override val actionId: Int get() = NavigationIds.actionDetailSearchCitizenFragmentToUseCitizenServiceCitizenFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putInt("storeId", this.storeId)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionToUseCitizenService) return false
      if (this.storeId != other.storeId) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      // The hash is the store id itself, e.g. storeId 42 hashes to 42.
      var result = storeId
      return result
    }

    override fun toString(): String =
        """ActionDetailSearchCitizenFragmentToUseCitizenServiceCitizenFragment(storeId=${this.storeId})"""
  }

  private class ActionToNavElectronicStamp(
    val electronicStampScreenType: ElectronicStampScreenType
  ) : NavDirections {
    override val actionId: Int get() = NavigationIds.actionDetailSearchCitizenFragmentToNavElectronicStamp

    override val arguments: Bundle get() {
      val result = Bundle()
      // The branch is chosen from the value's runtime class, and Parcelable is tried before
      // Serializable. An enum value is Serializable through java.lang.Enum, so it takes the second
      // branch unless it also implements Parcelable.
      if (Parcelable::class.java.isAssignableFrom(this.electronicStampScreenType.javaClass)) {
        result.putParcelable("ElectronicStampScreenType", this.electronicStampScreenType as
            Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(this.electronicStampScreenType.javaClass)) {
        result.putSerializable("ElectronicStampScreenType", this.electronicStampScreenType as
            Serializable)
      } else {
        // This failure shows up only when arguments is read, not when toNavElectronicStamp creates
        // the action.
        throw UnsupportedOperationException(this.electronicStampScreenType.javaClass.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionToNavElectronicStamp) return false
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
        """ActionDetailSearchCitizenFragmentToNavElectoricStamp(ElectronicStampScreenType=${this.electronicStampScreenType})"""
  }

  companion object {
    /**
     * couponName may be null and is passed through unchanged.
     */
    fun toDialogCitizenDetails(couponId: Int, couponName: String?): NavDirections =
        ActionToDialogCitizenDetails(
        couponId, couponName)

    /**
     * ActionOnlyNavDirections carries only the id and an empty argument Bundle.
     */
    fun toBack(): NavDirections = ActionOnlyNavDirections(NavigationIds.actionDetailSearchCitizenFragmentToBack)

    fun toNavElectronicStamp(electronicStampScreenType: ElectronicStampScreenType): NavDirections =
        ActionToNavElectronicStamp(electronicStampScreenType)

    fun toNavFloorWebView(url: String): NavDirections = ActionToNavFloorWebView(url)

    fun toUseCitizenService(storeId: Int): NavDirections = ActionToUseCitizenService(storeId)
  }
}
