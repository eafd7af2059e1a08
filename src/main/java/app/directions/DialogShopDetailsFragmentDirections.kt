/*
 * Builds the two navigation requests that leave the shop details dialog. One goes back to the
 * detail search shop screen with a store ID; the other goes on to the store shop coupon electronic
 * screen with a stamp screen type. Both factories return private data classes, which pair an
 * action ID from NavActionIds with a fresh Bundle built on each read of arguments.
 */
package app.directions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import jp.syteren.domain.entity.core.type.ElectronicStampScreenType
import java.io.Serializable
import navigation.NavActionIds

class DialogShopDetailsFragmentDirections private constructor() {
  private data class ActionDialogShopDetailsFragmentToDetailSearchShopFragment(
    val storeId: Int,
  ) : NavDirections {
    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // Uses the storeId key that DetailSearchShopFragmentArgs.fromBundle requires, so that
        // screen can open from this dialog.
        result.putInt("storeId", this.storeId)
        return result
      }

    override val actionId: Int = NavActionIds.actionDialogShopDetailsFragmentToDetailSearchShopFragment
  }

  private data class ActionDialogShopDetailsFragmentToStoreShopCouponElectronicFragment(
    val ElectronicStampScreenType: ElectronicStampScreenType,
  ) : NavDirections {
    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // Tries Parcelable before Serializable, so a type that implements both is stored as
        // Parcelable. A type that implements neither throws UnsupportedOperationException, but
        // only when arguments is read, for example by the navigation call.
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

    override val actionId: Int = NavActionIds.actionDialogShopDetailsFragmentToStoreShopCouponElectronicFragment
  }

  companion object {
    fun toDetailSearchShop(storeId: Int): NavDirections =
        ActionDialogShopDetailsFragmentToDetailSearchShopFragment(storeId)

    fun toStoreShopCouponElectronic(ElectronicStampScreenType: ElectronicStampScreenType):
        NavDirections = ActionDialogShopDetailsFragmentToStoreShopCouponElectronicFragment(ElectronicStampScreenType)
  }
}
