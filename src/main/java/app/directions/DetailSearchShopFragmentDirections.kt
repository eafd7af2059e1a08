/*
 * Builds the navigation requests that leave the detail search shop screen. Each companion factory
 * wraps its parameters in a private data class and pairs it with an action ID from NavActionIds.
 * That class's arguments getter writes the parameters into a new Bundle, under fixed string keys,
 * every time it is read. Callers only see the NavDirections interface. The back action carries no
 * arguments, so it uses ActionOnlyNavDirections directly.
 */
package app.directions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import jp.syteren.domain.entity.core.type.ElectronicStampScreenType
import java.io.Serializable
import navigation.NavActionIds

class DetailSearchShopFragmentDirections private constructor() {
  /**
   * Writes couponId and couponName under the same keys that
   * StoreShopCouponDetailsFragmentArgs.fromBundle requires. A null couponName is still stored, so
   * the key is present and reads back as null.
   */
  private data class ActionDetailSearchShopFragmentToDialogShopDetailsFragment(
    val couponId: Int,
    val couponName: String?,
  ) : NavDirections {
    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        result.putInt("couponId", this.couponId)
        result.putString("couponName", this.couponName)
        return result
      }

    override val actionId: Int = NavActionIds.actionDetailSearchShopFragmentToDialogShopDetailsFragment
  }

  private data class ActionDetailSearchShopFragmentToNavElectoricStamp(
    val ElectronicStampScreenType: ElectronicStampScreenType,
  ) : NavDirections {
    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // Picks the Bundle write by the runtime class of the value, trying Parcelable first and
        // then Serializable. An enum lands in the Serializable branch because Java enums implement
        // Serializable. Any other type throws when arguments is read, not when the action is
        // created.
        if (Parcelable::class.java.isAssignableFrom(this.ElectronicStampScreenType::class.java)) {
          result.putParcelable("ElectronicStampScreenType",
              this.ElectronicStampScreenType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(this.ElectronicStampScreenType::class.java)) {
          result.putSerializable("ElectronicStampScreenType",
              this.ElectronicStampScreenType as Serializable)
        } else {
          throw UnsupportedOperationException(this.ElectronicStampScreenType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    override val actionId: Int = NavActionIds.actionDetailSearchShopFragmentToNavElectoricStamp
  }

  /**
   * Passes the URL through unchanged, with no check on its form.
   */
  private data class ActionDetailSearchShopFragmentToNavFloorWebView(
    val url: String,
  ) : NavDirections {
    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        result.putString("url", this.url)
        return result
      }

    override val actionId: Int = NavActionIds.actionDetailSearchShopFragmentToNavFloorWebView
  }

  /**
   * Puts storeId under the key that DetailSearchShopFragmentArgs.fromBundle reads.
   */
  private data class ActionDetailSearchShopFragmentToUseCitizenServiceShopFragment(
    val storeId: Int,
  ) : NavDirections {
    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        result.putInt("storeId", this.storeId)
        return result
      }

    override val actionId: Int = NavActionIds.actionDetailSearchShopFragmentToUseCitizenServiceShopFragment
  }

  /**
   * These factories are the only way to get these actions from outside, because the outer
   * constructor and all the action classes are private.
   */
  companion object {
    fun toDialogShopDetails(
      couponId: Int,
      couponName: String?,
    ): NavDirections = ActionDetailSearchShopFragmentToDialogShopDetailsFragment(couponId, couponName)

    fun toBack(): NavDirections = ActionOnlyNavDirections(NavActionIds.actionDetailSearchShopFragmentToBack)

    fun toNavElectronicStamp(ElectronicStampScreenType: ElectronicStampScreenType): NavDirections =
        ActionDetailSearchShopFragmentToNavElectoricStamp(ElectronicStampScreenType)

    fun toNavFloorWebView(url: String): NavDirections = ActionDetailSearchShopFragmentToNavFloorWebView(url)

    fun toUseCitizenServiceShop(storeId: Int): NavDirections =
        ActionDetailSearchShopFragmentToUseCitizenServiceShopFragment(storeId)
  }
}
