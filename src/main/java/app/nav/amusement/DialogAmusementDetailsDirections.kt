/*
 * Builds the two navigation requests that leave the amusement details dialog: back to detail
 * search with a store id, or on to the electronic stamp screen with a screen type. Each request is
 * a private data class whose actionId comes from AmusementActionIds and whose arguments getter
 * creates a new Bundle on each read. The companion functions are the only way to obtain one, since
 * the constructor is private.
 */
package app.nav.amusement

import amusement.AmusementActionIds
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import jp.syteren.domain.entity.core.type.ElectronicStampScreenType

public class DialogAmusementDetailsDirections private constructor() {
  public companion object {
    public fun toDetailSearch(storeId: Int): NavDirections =
        ActionDialogAmusementDetailsFragmentToDetailSearchAmusementFragment(storeId)
    
    public fun toElectronicStamp(type: ElectronicStampScreenType): NavDirections =
        ActionDialogAmusementDetailsFragmentToStoreAmusementCouponElectronicFragment(type)
  }
  
  private data class ActionDialogAmusementDetailsFragmentToDetailSearchAmusementFragment(
    public val storeId: Int,
  ) : NavDirections {
    public override val actionId: Int = AmusementActionIds.toDetailSearchFromDialog
    
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // "storeId" is the key DetailSearchAmusementFragmentArgs.fromBundle checks for, so that
        // reader finds the value under the name it expects.
        result.putInt("storeId", this.storeId)
        return result
      }
  }
  
  private data class ActionDialogAmusementDetailsFragmentToStoreAmusementCouponElectronicFragment(
    public val ElectronicStampScreenType: ElectronicStampScreenType,
  ) : NavDirections {
    public override val actionId: Int = AmusementActionIds.toElectronicStampFromDialog
    
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check runs on the runtime class of the value, not on the declared type
        if (Parcelable::class.java.isAssignableFrom(this.ElectronicStampScreenType.javaClass)) {
          result.putParcelable("ElectronicStampScreenType",
              this.ElectronicStampScreenType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(this.ElectronicStampScreenType.javaClass)) {
          result.putSerializable("ElectronicStampScreenType",
              this.ElectronicStampScreenType as Serializable)
        } else {
          throw UnsupportedOperationException(this.ElectronicStampScreenType.javaClass.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }
}
